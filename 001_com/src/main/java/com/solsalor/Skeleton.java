package com.solsalor;

public class Skeleton {

    public final int type;
    public Skeleton parent;

    float[][] offsets;

    final Matrix4[] bones;

    boolean localDirty = true;
    boolean worldDirty = true;

    Matrix4[] worldBones;
    Matrix4[] localBones;
    Matrix4 rootBone = new Matrix4();
    Matrix4 worldRoot = new Matrix4();
    Matrix4 finalBones = new Matrix4();
    int finalIndex = -1;

    /** Pre-computed Euler angles for bind pose rotations */
    float[][] matrices;
    /** Pre-computed translation for bind pose */
    float[][] positions;
    /** Pre-computed scale for bind pose */
    float[][] directions;

    public Skeleton(int size, Buffer reader, boolean is_short_data) {
        // The stream starts with one int for type, which is read before any bone data.
        type = reader.readInt();

        bones = new Matrix4[size];
        worldBones = new Matrix4[bones.length];
        localBones = new Matrix4[bones.length];
        offsets = new float[bones.length][3];

        for (int i = 0; i < bones.length; i++) {

            // Each bone is a matrix followed by three offset floats, so this read order must match
            // the stream.
            bones[i] = new Matrix4(reader, is_short_data);
            offsets[i][0] = reader.readFloat();
            offsets[i][1] = reader.readFloat();
            offsets[i][2] = reader.readFloat();
        }

        // Runs last because it reads every bone loaded above.
        computeBindPose();
    }

    /**
     * Pre-compute Euler angles, translation, and scale for the bind pose.
     * Euler angles come from the inverted bone matrix, translation from
     * the bone's translation column.
     */
    void computeBindPose() {
        matrices = new float[bones.length][3];
        positions = new float[bones.length][3];
        directions = new float[bones.length][3];
        Matrix4 temp = MapChunk.obtainMatrix();
        for (int i = 0; i < bones.length; i++) {
            Matrix4 bone = getBone(i);
            // Euler angles from the inverted matrix
            temp.set(bone);
            temp.invert();
            matrices[i] = temp.getEulerAnglesZxy();
            // Translation column of the bone matrix
            positions[i][0] = bone.elements[12];
            positions[i][1] = bone.elements[13];
            positions[i][2] = bone.elements[14];
            // Keep scale from matrix columns
            directions[i] = bone.getScale();
        }
        // The pooled temp is returned only after the loop, since every bone reuses it.
        temp.release();
    }

    Matrix4 getBone(int index) {
        return bones[index];
    }

    Matrix4 getWorldBone(int index) {
        // Built once and then kept, and setRoot does not clear this cache. With a parent, the
        // parent must hold at least this many bones.
        if (worldBones[index] == null) {
            worldBones[index] = new Matrix4(getBone(index));
            if (parent != null)
                worldBones[index].multiply(parent.getWorldBone(index));
            else
                worldBones[index].multiply(Matrix4.IDENTITY);
        }
        return worldBones[index];
    }

    Matrix4 getLocalBone(int index) {
        if (localBones[index] == null) {
            // The local bone is the inverse of the world bone, cached the same way.
            localBones[index] = new Matrix4(getWorldBone(index));
            localBones[index].invert();
        }
        return localBones[index];
    }


    public Matrix4 getRoot() {
        return rootBone;
    }

    void setRoot(Matrix4 root) {
        rootBone.set(root);
        localDirty = true;
        worldDirty = true;
    }

    Matrix4 getWorldRoot() {

        if (localDirty) {
            worldRoot.set(getRoot());
            if (parent != null)
                worldRoot.multiply(parent.getWorldRoot());

            localDirty = false;
        }
        return worldRoot;
    }

    public Matrix4 getFinalBone(int index) {
        // Recomputed while the flag is set, which setRoot sets again, or when a different index is
        // asked for. Each call returns the same finalBones instance, so a caller that keeps it
        // should copy it.
        if (worldDirty || finalIndex != index) {
            finalBones.set(getLocalBone(index));
            finalBones.multiply(getWorldRoot());
            worldDirty = false;
            finalIndex = index;
        }
        return finalBones;
    }

    /** Pre-computed Euler angles for a bone's bind pose rotation */
    float[] getMatrix(int index) {
        return matrices[index];
    }

    float[] getPosition(int index) {
        return positions[index];
    }

    float[] getDirection(int index) {
        return directions[index];
    }
}
