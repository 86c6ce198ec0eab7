package com.solsalor;

/**
 * Frames read from a reader, each linked to its parent frame after loading.
 */
public class Sequence {
	final Skeleton[] frames;

	final int mode;

	Sequence(Buffer reader, int count) {
		this.frames = new Skeleton[count];
		this.mode = reader.readUnsignedByte();

		for (int i = 0; i < this.frames.length; i++) {
			Skeleton frame = new Skeleton(this.mode, reader, false);
			this.frames[i] = frame;
		}

		// Parents are linked only after all frames exist, because a type can refer to a later
		// frame.
		linkParents();
	}

	void linkParents() {
		Skeleton[] classList = this.frames;

		for (int i = 0; i < classList.length; i++) {
			Skeleton cls = classList[i];

			// A negative type means the frame has no parent, and otherwise it is an index into
			// frames.
			if (cls.type >= 0) {
				cls.parent = this.frames[cls.type];
			}
		}
	}

	/**
	 * Sets each bone's root to its pose at frame of the skeletal animation chunk (whose cell rows
	 * are these bones, in order).
	 */
	void bindSkeleton(MapChunk chunk, int frame) {
		for (int i = 0; i < this.frames.length; i++) {
			chunk.applyTransform(frame, this.frames[i], i, 0);
		}
	}

	public int size() {
		return this.frames.length;
	}

	Skeleton frameAt(int i) {
		return i >= size() ? null : this.frames[i];
	}

	Skeleton[] getFrames() {
		return this.frames;
	}

	void read(RenderModel scene, int i) {
		readSelected(scene, i, null, false);
	}

	void readSelected(RenderModel scene, int bones, boolean[] on, boolean not) {
		int boneType = scene.readBoneCount();
		int boneCount = 0;

		Skeleton[] frames = getFrames();
		for (int i = 0; i < frames.length; i++) {
			Skeleton frame = frames[i];

			// A null mask writes every frame, and otherwise a frame is written only when its mask
			// entry equals not.
			if (on == null || not == on[boneCount]) {
				scene.writeBone(bones, frame, boneCount, boneType);
			}

			boneCount++;
		}
	}
}
