/*
 * Loads one chunk's cell data from an archive, sorts it into per-offset cell bins, and later turns
 * it into a bone transform. The constructor reads a header and a model, then hands decoding to the
 * worker pool or runs it on the calling thread, depending on the static useThreads flag. decode
 * reads each cell, files it under floorCells or cells, and splits the per-cell fill work into
 * contiguous ranges. isLoaded polls the resulting futures. applyTransform builds a matrix from the
 * skeleton's bone values, which floor cells can override, using pooled quaternions and matrices.
 */
package com.solsalor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class MapChunk extends Node2 {
	public final ModelData2 model;
	/**
	 * Packs the archive group in the high 16 bits and the file in the low 16; for 0x00030005 the
	 * constructor reads group 3, file 5.
	 */
	final int key;
	public Cell[][] cells = null;
	Cell[][] floorCells = null;
	int boneIndex = 0;
	boolean hasRoad;
	Future loadTask;
	List pendingTasks;
    /**
     * Read by the constructor and by decode, it picks the worker pool or the calling thread for
     * decoding in every chunk.
     */
    public static boolean useThreads = false;
	/**
	 * Fixed when the class loads; decode divides the cell count by it to size its ranges.
	 */
	static int threadCount = WorkerPool.THREADS;
	
	MapChunk(Archive source, Archive compressor, int idx,
			boolean isLowDetail) {

		this.key = idx;


		byte[] idxBuff = source.getFile(this.key
				>> 16 & 65535, this.key & 65535);

		Buffer buffer = new Buffer(idxBuff);

		int strips = buffer.readUnsignedByte();

		int size = buffer.readUnsignedShort();

		byte[] data;
		// The detail flag only changes which argument of getFile receives size: (0, size) for low
		// detail, (size, 0) otherwise.
		if (isLowDetail) {
			data = compressor.getFile(0,
					size);
		} else {
			data = compressor.getFile(size,
					0);
		}

		this.model = new ModelData2(size, data,
				474, false);

		if (useThreads) {
			pendingTasks = new ArrayList();
			loadTask = WorkerPool.executor.submit(new DispatchTask(this, buffer, strips));
		} else {
			// With useThreads off, decoding finishes before the constructor returns and both
			// futures stay null, so isLoaded is immediately true.
			new DispatchTask(this, buffer, strips).call();
			loadTask = null;
			pendingTasks = null;
		}
	}

	

	void decode(Buffer buffer,
			int count) {
		// two header values that are not used
		buffer.readUnsignedShort();
		buffer.readUnsignedShort();
		boneIndex = buffer.readUnsignedByte();
		int cellsCount = buffer.readUnsignedShort();
		floorCells = new Cell[model.getExtraData().size()][];
		cells = new Cell[model.getCount()][];

		FillTask[] cellDecoders = new FillTask[cellsCount];
		for (int i = 0; i < cellsCount; i++) {
			int cellType = buffer.readUnsignedByte();

			Layer cellLayer = (Layer) EnumLookup.findById(getLayers(), cellType);
			if (cellLayer == null) {
				cellLayer = Layer.EMPTY;
			}

			int cellOffset = buffer.readShortSmart();
			Slot cellSlot = getSlot(buffer.readUnsignedByte());
			Cell cell = new Cell();
			cell.decode(buffer,
					count);
			cellDecoders[i] = new FillTask(this, cell, cellLayer,
					cellSlot, cellOffset);

			int weight = cellLayer.getWeight();

			Cell[][] toArray;
			if (cellLayer == Layer.FLOOR) {
				toArray = floorCells;
			} else {
				toArray = cells;
			}

			// A bin's length is the weight of the first cell seen at that offset; later cells at
			// the same offset reuse that bin unchanged.
			Cell[] bin = toArray[cellOffset];
			if (bin == null) {
				bin = toArray[cellOffset] = new Cell[weight];
			}
			if (cellLayer == Layer.ROAD) {
				hasRoad = true;
			}
		}

		// split the decoders into contiguous ranges, one per worker
		int size = cellsCount / threadCount;
		// Earlier ranges absorb the remainder, one extra each: 10 cells over 4 workers gives
		// [0,3), [3,6), [6,8) and [8,10).
		int extra = cellsCount % threadCount;
		int ln = 0;
		for (int i = 0; i < threadCount; i++) {
			int start = ln;
			ln += size;
			if (extra > 0) {
				ln++;
				extra--;
			}
			// With fewer cells than workers, ranges run out and the loop stops early: 2 cells over
			// 4 workers gives only [0,1) and [1,2), and 0 cells gives none.
			if (ln == start) {
				break;
			}
			if (useThreads) {
				pendingTasks.add(WorkerPool.executor.submit(new RangeTask(this,
						start, ln, cellDecoders)));
			} else {
				new RangeTask(this, start, ln, cellDecoders).call();
				loadTask = null;
				pendingTasks = null;
			}
		}
	}

	public boolean isLoaded() {
		if (this.loadTask == null && this.pendingTasks == null) {
			return true;
		}
		// loadTask is cleared only once it is done, and the list is examined after that, so
		// readiness is never decided from the list while the load is still running.
		if (loadTask != null) {
			if (!loadTask.isDone())
				return false;
			loadTask = null;
		}
		boolean ready = true;
		for (int i = 0; i < pendingTasks.size(); i++) {
			if (!((Future) pendingTasks.get(i)).isDone()) {
				ready = false;
			} else {
				// Finished futures are dropped, and i steps back so the element that shifts into
				// slot i is not skipped.
				pendingTasks.remove(i);
				i--;
			}
		}

		if (!ready) {
			//even if ready is false pendingTasks will be non-null
			return false;
		}
		pendingTasks = null;
		return true;
	}


	public int getBoneIndex() {
		return boneIndex;
	}

	public boolean hasRoad() {
		return hasRoad;
	}

	public void applyTransform(int visibleMask, Skeleton skeleton, int offsetY, int offsetX) {
		// offsetY goes to each helper as the floor-bin index and visibleMask as the position given
		// to valueAt; rotation and scale are multiplied into a fresh pooled matrix and translation
		// is written last.
		Matrix4 boneMatrix = obtainMatrix();
		applyRotation(boneMatrix,
				offsetY, skeleton, visibleMask);
		applyScale(boneMatrix,
				offsetY, skeleton, visibleMask);
		applyTranslation(boneMatrix,
				offsetY, skeleton, visibleMask);

		skeleton.setRoot(boneMatrix);
		boneMatrix.release();
	}

	void applyRotation(Matrix4 worldMatrix,
			int visibleMask, Skeleton skeleton, int offsetY) {
		float[] bone = skeleton.getMatrix(boneIndex);

		float d0 = bone[0];
		float d1 = bone[1];
		float d2 = bone[2];

		// Entries 0 to 2 of a floor bin override the bone's x, y and z angles; a missing bin or
		// entry keeps the skeleton's value.
		if (floorCells[visibleMask] != null) {
			Cell c1 = floorCells[visibleMask][0];
			Cell c2 = floorCells[visibleMask][1];
			Cell c3 = floorCells[visibleMask][2];
			if (c1 != null)
			d0 = c1.valueAt(offsetY);
			if (c2 != null)
			d1 = c2.valueAt(offsetY);
			if (c3 != null)
			d2 = c3.valueAt(offsetY);
		}

		Quaternion qx = obtainQuaternion();
		qx.setAxisAngle(1, 0, 0, d0);
		Quaternion qy = obtainQuaternion();
		qy.setAxisAngle(0, 1, 0, d1);
		Quaternion qz = obtainQuaternion();
		qz.setAxisAngle(0, 0, 1, d2);
		// The rotations are composed z, then x, then y; quaternion products do not commute, so
		// reordering them changes the result.
		Quaternion qz2 = obtainQuaternion();
		qz2.multiply(qz);
		qz2.multiply(qx);
		qz2.multiply(qy);

		Matrix4 matrix4 = obtainMatrix();
		matrix4.set(qz2);
		worldMatrix.multiply(matrix4);

		qx.release();
		qy.release();
		qz.release();
		qz2.release();
		matrix4.release();
	}

	public static Quaternion obtainQuaternion() {
		synchronized (Quaternion.pool) {
			// Each pool acts as a stack guarded by the pool array's lock: an empty pool allocates
			// a new object, otherwise the top entry is popped and reset.
			if (Quaternion.poolCount == 0) {
				return new Quaternion();
			}
			Quaternion.pool[--Quaternion.poolCount].reset();
			return Quaternion.pool[Quaternion.poolCount];
		}
	}

	public static Matrix4 obtainMatrix() {
		synchronized (Matrix4.pool) {
			if (Matrix4.poolCount == 0) {
				return new Matrix4();
			}
			Matrix4.pool[--Matrix4.poolCount].setIdentity();
			return Matrix4.pool[Matrix4.poolCount];
		}
	}

	static Slot getSlot(int slot) {
		// Unknown ids fall back to Slot.NONE, so callers never receive null.
		Slot element = (Slot)EnumLookup.findById(GeometryConstants.allDirections(), slot);
		if (element == null) {
			element = Slot.NONE;
		}

		return element;
	}

	void applyTranslation(
			Matrix4 matrix, int n, Skeleton skeleton, int chunkY) {

		float[] translation = skeleton.getPosition(boneIndex);

		float d0 = translation[0];
		float d1 = translation[1];
		float d2 = translation[2];
		// Entries 3 to 5 give the translation, written straight into elements 12 to 14 so it
		// replaces those values rather than composing with them.
		if (floorCells[n] != null) {
			Cell c4 = floorCells[n][3];
			Cell c5 = floorCells[n][4];
			Cell c6 = floorCells[n][5];
			if (c4 != null)
			d0 = c4.valueAt(chunkY);
			if (c5 != null)
			d1 = c5.valueAt(chunkY);
			if (c6 != null)
			d2 = c6.valueAt(chunkY);
		}

		matrix.elements[12] = d0;
		matrix.elements[13] = d1;
		matrix.elements[14] = d2;
	}

	void applyScale(
			Matrix4 matrix, int n, Skeleton skeleton, int chunkY) {

		float[] scale = skeleton.getDirection(boneIndex);

		float d0 = scale[0];
		float d1 = scale[1];
		float d2 = scale[2];
		// Entries 6 to 8 give the scale, so any floor bin read here must hold at least nine
		// entries.
		if (floorCells[n] != null) {
			Cell c4 = floorCells[n][6];
			Cell c5 = floorCells[n][7];
			Cell c6 = floorCells[n][8];
			if (c4 != null)
			d0 = c4.valueAt(chunkY);
			if (c5 != null)
			d1 = c5.valueAt(chunkY);
			if (c6 != null)
			d2 = c6.valueAt(chunkY);
		}

		Matrix4 ma = obtainMatrix();
		ma.setScale(d0, d1, d2);
		matrix.multiply(ma);
		ma.release();
	}

	/**
	 * A fresh array is built on each call; decode looks layer ids up in it and treats ids with no
	 * match as EMPTY.
	 */
	static Layer[] getLayers() {
        return new Layer[] {
            Layer.EMPTY,
            Layer.FLOOR,
            Layer.WALL,
            Layer.ROOF,
            Layer.ROAD,
            Layer.WATER,
        };
	}
}
