/*
 * Holds shared statics for menu labels, a scene origin and a memory cache, and converts RGB
 * colours into packed 16-bit HSL. packHsl needs no other state. clearStatics and clearCaches set
 * static references here and in several stores to null, and wrap any runtime exception with a tag
 * naming the method and its arguments.
 */
package com.solsalor;

final class SceneObjects {

    static Coordinate origin = new Coordinate(0, 0);

    static AdvancedMemoryCache cache = new AdvancedMemoryCache(128);

    static MenuTarget target = null;
    static String highlightTag = "<col=ffff00>";
    static MenuOption[] optionBuffer;
    static String arrowTag = " -> <col=ffffff>";
    static int menuIndex = 0;

    static String walkHere = "Walk here";

    // Converts an RGB colour into the packed 16-bit HSL format (6 bits hue, 3 bits saturation, 7 bits lightness).
    static int packHsl(int defaultHue, int rgb) {
        int sat;
        int lum;
        int hue;
        try {
            // Each channel is divided by 256, so components run from 0 up to 255/256 and never
            // reach 1.0.
            double r = (0xff & rgb >> 16) / 256.0;
            double g = (0xff & rgb >> 8) / 256.0;
            double hueFraction = 0.0;
            double b = (0xff & rgb) / 256.0;
            double min = r;
            // For grey input, where min equals max, defaultHue is used as the saturation before
            // scaling, so a defaultHue of 0 gives grey a saturation of 0.
            double sat0 = defaultHue;
            double max = r;
            if (r > g) {
                min = g;
            }
            if (b < min) {
                min = b;
            }
            if (g > r) {
                max = g;
            }
            if (b > max) {
                max = b;
            }
            double l = (min + max) / 2.0;
            if (min != max) {
                if (0.5 > l) {
                    sat0 = (-min + max) / (min + max);
                }
                if (l >= 0.5) {
                    sat0 = (-min + max) / (2.0 - max - min);
                }
                if (max == r) {
                    // Hue is measured in sixths of the colour wheel, from 0 to 6. A negative
                    // red-sector value is wrapped by adding 6.
                    hueFraction = (g - b) / (-min + max);
                    if (hueFraction < 0.0) {
                        hueFraction += 6.0;
                    }
                } else if (g == max) {
                    hueFraction = 2.0 + (-r + b) / (max - min);
                } else if (max == b) {
                    hueFraction = 4.0 + (-g + r) / (-min + max);
                }
            }
            sat = (int) (sat0 * 256.0);
            lum = (int) (256.0 * l);
            double h = hueFraction / 6.0;
            if (0 > lum) {
                lum = 0;
            } else if (~lum < -256) {
                lum = 255;
            }
            hue = (int) (h * 256.0);
            // ~sat <= -1 is the same test as sat >= 0, so saturation is clamped to the range 0 to
            // 255.
            if (~sat <= -1) {
                if (sat > 255) {
                    sat = 255;
                }
            } else {
                sat = 0;
            }
            // Very bright colours lose saturation in steps
            if (-244 <= ~lum) {
                if (~lum >= -218) {
                    if (-193 > ~lum) {
                        sat >>= 2;
                    } else if (~lum < -180) {
                        sat >>= 1;
                    }
                } else {
                    sat >>= 3;
                }
            } else {
                sat >>= 4;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ib.A(" + defaultHue + "," + rgb + ")");
        }
        // Example: white 0xffffff with defaultHue 0 gives lum 255, sat 0 and hue 0, which packs to
        // 255 >> 1 = 127.
        return (hue >> 2 << 10) + (sat >> 5 << 7) + (lum >> 1);
    }

    public static void clearStatics(int key) {
        try {
            // Any key other than 30351 calls addObject before the fields are cleared.
            if (key != 30351) {
                addObject(-73, -127, -26, 43, 67, 125, 38, 80, null, -92, true, 27L, 0L, 0);
            }
            walkHere = null;
            arrowTag = null;
            target = null;
            Client.menuCache = null;
            highlightTag = null;
            cache = null;
            optionBuffer = null;
            origin = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ib.B(" + key + ")");
        }
    }

    static void clearCaches(int key) {
        try {
            // key is used only in the error tag.
            MouseInput.cachedInts = null;
            TextureStore.textures = null;
            FontCache.cache = null;
            AdvancedMemoryCache.entries = null;
            DialogChatBuilder.overlayRotations = null;
            SampleRecorder.regionData = null;
            ModelStore.models = null;
            SoundStore.sounds = null;
            SpriteStore.sprites = null;
            MapStore.regions = null;
            AnimationStore.frames = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ib.D(" + key + ")");
        }
    }

}
