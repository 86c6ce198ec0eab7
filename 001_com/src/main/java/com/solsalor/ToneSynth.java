/*
 * Builds a pulsing colour intensity from a Buffer record. The Buffer constructor reads flag bits,
 * a position, a radius with its kernel, a packed colour looked up through Renderer.lightTable, and
 * a settings byte. That byte supplies a starting phase and a mode. applyMode turns the mode into
 * waveform fields, and update samples that waveform to set volume and scale the colour channels
 * into colorBuffer. Both constructors build the shared NoiseTable first when it is absent, since
 * waveform shape 3 reads it.
 */
package com.solsalor;

import com.solsalor.hooks.InterfaceHooks;
import net.runelite.api.widgets.ComponentID;

public final class ToneSynth {
    static int sampleCount = 0;
    static int seedValue = 0;
    static String errorMessage = "Unable to find ";
    /**
     * Holds the colour channels after update has scaled them by volume/255; update writes indexes
     * 0 to 2 only.
     */
    final float[] colorBuffer = new float[4];
    boolean highBit;
    boolean enabled = false;
    int z;
    int radius;
    int x;
    int level;
    int mode;
    short[] kernel;
    float volume;
    int y;
    float scale;
    boolean reversed;
    LightEmitter source;
    int pan;
    private int offset;
    private int shape;
    private int amplitude;
    private int rate;
    private int phase;

    public static void clearErrorMessage() {
        errorMessage = null;
    }

    public static void runScript(ClientScriptEvent event) {
        // After the script runs, the interface hooks are switched off only when the source
        // widget's group is 1457 and the first argument is the Integer 5629.
        ScriptRunner.execute(500000, event);
        if (event != null && event.source != null && event.arguments[0] instanceof Integer && ComponentID.TO_GROUP(event.source.uid) == 1457 && (Integer) event.arguments[0] == 5629) InterfaceHooks.setActive(false);
    }

    private ToneSynth() {
        try {
            if (NoiseTable.values == null) {
                TableBuilder.buildNoiseTable((byte) -90);
            }
            // mode is still 0 here, so applyMode takes its default branch: constant shape 0 at
            // full amplitude.
            applyMode(3);
        } catch (RuntimeException re) {
            throw ErrorReporter.wrap(re, "gi.<init>()");
        }
    }

    ToneSynth(Buffer buffer) {
        try {
        if (null == NoiseTable.values) TableBuilder.buildNoiseTable((byte) -94);

            level = buffer.readUnsignedByte();
            // -1 != ~x is true exactly when x is nonzero, so a flags byte of 0x1A gives highBit
            // true, reversed true and level 2.
            highBit = -1 != ~(level & 0x10);
            reversed = -1 != ~(level & 8);
            level &= 7;
            x = buffer.readUnsignedShort();
            y = buffer.readUnsignedShort();
            z = buffer.readUnsignedShort();
            radius = buffer.readUnsignedByte();
            // Must come after radius is read, because computeScale derives scale from it.
            computeScale(66);
            // Holds 2*radius+1 entries, so a radius of 3 reads seven unsigned shorts.
            kernel = new short[radius * 2 + 1];

            for (int i = 0; i < kernel.length; ++i) kernel[i] = (short) buffer.readUnsignedShort();

            pan = Renderer.lightTable[buffer.readUnsignedShort()];
            int settings = buffer.readUnsignedByte();
            // Moves settings bits 5 to 7 into phase bits 8 to 10; for example, settings 0xE0 gives
            // phase 0x700 (1792). The low five bits select the mode.
            phase = (settings << 3) & 0x700;
            mode = settings & 0x1f;
            // Mode 31 skips applyMode and leaves shape, rate, amplitude and offset at 0, so update
            // always computes a volume of 0.
            if (mode == 31) return;
            applyMode(3);
           } catch (RuntimeException re) {
            throw ErrorReporter.wrap(re, "gi.<init>(" + (buffer != null? "{...}" : "null") + ")");
        }
    }

    static void drawCircle(int c0x, int c1x, int c0y, int c1y, byte flipBit) {
        try {
        int guard = 25 % ((25 - flipBit) / 52);
        // Circles that lie fully inside the clip bounds skip per-pixel clipping
        if (~(c1x - c0x) <= ~ClipDrawing.clipLeft && ClipDrawing.clipRight >= c0x + c1x && c1y - c0x >= ClipDrawing.clipTop && ClipDrawing.clipBottom >= c0x + c1y) {
            LocDefinition.drawLabel(c1x, (byte)118, c0x, c0y, c1y);
        } else {
            RegionLoader.drawLine(c0y, c1y, c0x, 0, c1x);
        }
       } catch (RuntimeException re) {
            throw ErrorReporter.wrap(re, "gi.B(" + c0x + "," + c1x + "," + c0y + "," + c1y + "," + flipBit + ")");
        }
    }

    void setWaveform(byte guard, int shape, int rate, int amplitude, int offset) {
        try {
            this.shape = shape;
            this.amplitude = amplitude;
            this.offset = offset;
            int check = -4 % ((guard - 7) / 62);
            this.rate = rate;
      } catch (RuntimeException re) {
        throw ErrorReporter.wrap(re, "gi.F(" + guard + "," + shape + "," + rate + "," + amplitude + "," + offset + ")");
        }
    }

    private void computeScale(int guard) {
        try {
            // With radius 1, value is 192 and scale is 1/36864.
            int value = (radius << 7) + 64;
            scale = 1.0F / (value * value);
            int check = 9 % ((9 - guard) / 57);
        } catch (RuntimeException re) {
          throw ErrorReporter.wrap(re, "gi.C(" + guard + ")");
        }
    }

    void update(boolean flipBit, int value, int movementScale) {
        try {
        // Any movementScale other than -3696 also draws a circle with fixed arguments before the
        // waveform is sampled.
        if (movementScale != -3696) drawCircle(-127, -32, -68, -32, (byte)-77);

        // The position wraps modulo 2048. For example, phase 0, value 100 and rate 2048 give 4096,
        // which wraps to 0. A larger rate therefore cycles faster.
        int position = phase + ((value * rate) / 50);

        position &= 0x7ff;
        int frequency;
        // Shape 0 is constant 2048, shape 1 is sine-based around 1024, shape 2 is a rising ramp,
        // shape 3 is half the noise sample, shape 4 is a square wave (0 below position 1024, else
        // 2048), and shape 5 is a triangle that peaks near position 1024.
        switch (shape) {
            case 0:
            default:
                frequency = 2048;
                break;
            case 1:
                frequency = (Renderer.sinTable[position] >> 6) + 1024;
                break;
            case 3:
                frequency = NoiseTable.values[position] >> 1;
                break;
            case 4:
                frequency = (position >> 10) << 11;
                break;
            case 5:
                frequency = position < 1024 ? position : 2048 - position;
                frequency <<= 1;
                break;
            case 2:
                frequency = position;
                break;
        }
        // A true flipBit pins the waveform at its full value of 2048, whatever the shape.
        if (flipBit) frequency = 2048;

        // Computes (offset + frequency*amplitude/2048)/2048. Mode 10 at frequency 2048 gives
        // (1536+512)/2048 = 1.0, and at frequency 0 it gives 0.75.
        volume = ((offset + ((frequency * amplitude) >> 11)) / 2048.0F);

        float fval = volume / 255.0F;
        // Red comes from pan bits 16 to 23, green from bits 8 to 15 and blue from bits 0 to 7.
        // Each channel is multiplied by volume/255.
        colorBuffer[0] = (BitUtil.and(pan, 16771365) >> 16) * fval;
        colorBuffer[2] = fval * BitUtil.and(255, pan);
        colorBuffer[1] = (BitUtil.and(pan, 65511) >> 8) * fval;
      } catch (RuntimeException re) {
            throw ErrorReporter.wrap(re, "gi.A(" + flipBit + "," + value + "," + movementScale + ")");
        }
    }

    // Selects the waveform parameters for the current mode
    private void applyMode(int guard) {
        try {
            // Rate takes the values 2048, 4096 and 8192, setting cycle speed; offset plus
            // amplitude is 2048 in every case. Modes not listed, including 0 and 1, fall to the
            // constant full-level default.
            switch (mode) {
                case 2:
                    amplitude = 2048;
                    offset = 0;
                    shape = 1;
                    rate = 2048;
                    break;
                case 3:
                    offset = 0;
                    rate = 4096;
                    shape = 1;
                    amplitude = 2048;
                    break;
                case 4:
                    offset = 0;
                    amplitude = 2048;
                    shape = 4;
                    rate = 2048;
                    break;
                case 5:
                    shape = 4;
                    amplitude = 2048;
                    rate = 8192;
                    offset = 0;
                    break;
                case 12:
                    amplitude = 2048;
                    shape = 2;
                    rate = 2048;
                    offset = 0;
                    break;
                case 13:
                    rate = 8192;
                    amplitude = 2048;
                    shape = 2;
                    offset = 0;
                    break;
                case 10:
                    amplitude = 512;
                    shape = 3;
                    offset = 1536;
                    rate = 2048;
                    break;
                case 11:
                    shape = 3;
                    rate = 4096;
                    amplitude = 512;
                    offset = 1536;
                    break;
                case 6:
                    amplitude = 768;
                    offset = 1280;
                    shape = 3;
                    rate = 2048;
                    break;
                case 7:
                    amplitude = 768;
                    offset = 1280;
                    rate = 4096;
                    shape = 3;
                    break;
                case 8:
                    rate = 2048;
                    shape = 3;
                    amplitude = 1024;
                    offset = 1024;
                    break;
                case 9:
                    rate = 4096;
                    offset = 1024;
                    amplitude = 1024;
                    shape = 3;
                    break;
                default:
                    rate = 2048;
                    offset = 0;
                    amplitude = 2048;
                    shape = 0;
                    break;
                case 14:
                    rate = 2048;
                    offset = 1280;
                    shape = 1;
                    amplitude = 768;
                    break;
                case 15:
                    amplitude = 512;
                    rate = 4096;
                    offset = 1536;
                    shape = 1;
                    break;
                case 16:
                    rate = 8192;
                    offset = 1792;
                    shape = 1;
                    amplitude = 256;
                    break;
            }
            // Both constructors pass 3, so the phase read from the settings byte survives; any
            // other guard overwrites phase with -84.
            if (guard != 3) {
                phase = -84;
            }
        } catch (RuntimeException re) {
          throw ErrorReporter.wrap(re, "gi.G(" + guard + ")");
        }
    }
}
