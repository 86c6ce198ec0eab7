package com.solsalor;

/**
 * One animated channel of a skeletal animation (MapChunk): a rotation, translation or scale
 * component of one bone, given as keys (frame, value). Between two keys the value moves in a
 * straight line; before the first key it holds the first value, after the last the last value.
 *
 * Read as an unsigned short key count, then for each key its frame (unsigned short) and value
 * (float). The version the animation passes does not change the layout.
 */
final class Cell {

    int[] keyFrames;
    float[] keyValues;
    /** The value at each frame from 0 to the last key, filled by prepare. */
    float[] samples;

    void decode(Buffer buffer, int version) {
        int count = buffer.readUnsignedShort();
        keyFrames = new int[count];
        keyValues = new float[count];
        for (int i = 0; i < count; i++) {
            keyFrames[i] = buffer.readUnsignedShort();
            keyValues[i] = buffer.readFloat();
        }
    }

    void prepare() {
        if (keyFrames.length == 0) {
            samples = new float[0];
            return;
        }
        int last = keyFrames[keyFrames.length - 1];
        samples = new float[last + 1];
        for (int frame = 0; frame <= last; frame++) {
            samples[frame] = interpolate(frame);
        }
    }

    float valueAt(int frame) {
        if (samples != null && frame >= 0 && frame < samples.length) {
            return samples[frame];
        }
        return interpolate(frame);
    }

    private float interpolate(int frame) {
        int count = keyFrames.length;
        if (count == 0) {
            return 0f;
        }
        if (frame <= keyFrames[0]) {
            return keyValues[0];
        }
        for (int i = 1; i < count; i++) {
            if (frame <= keyFrames[i]) {
                int from = keyFrames[i - 1];
                float t = (float) (frame - from) / (keyFrames[i] - from);
                return keyValues[i - 1] + (keyValues[i] - keyValues[i - 1]) * t;
            }
        }
        return keyValues[count - 1];
    }
}
