/*
 * Static helpers that set shared slot fields and offsets, forward a layout move, check texture
 * readiness, clear a registry and compute a greatest common divisor. Each method passes any
 * RuntimeException to ErrorReporter.wrap with a tag listing its arguments, where non-null objects
 * are shown as "{...}". Several methods take a flag that triggers an extra side effect only when
 * it differs from, or matches, a fixed value.
 */
package com.solsalor;

final class Helpers {
    static Widget2 actor;
    static int mode;
    static int step;

    static void applyMenuOffset(Element x, Element o, byte b0) {
        try {
            SecondarySlot.element = o;
            // (int)(Math.random() * 21.0) is 0..20, so i, j and k each fall in -10..10; a random
            // 0.5 gives 10.5, then 10, then 0.
            int i = (int) (Math.random() * 21.0) - 10;
            PrimarySlot.element = x;
            int j = (int) (Math.random() * 21.0) - 10;
            // configure is called through the field just set, so a null x throws
            // NullPointerException, which the catch wraps.
            PrimarySlot.element.configure(34);
            int k = (int) (Math.random() * 21.0) - 10;
            // 41.0 * random is in [0, 41), so l is -20..20 and the summed offsets range -30..30.
            int l = -20 + (int) (41.0 * Math.random());
            MachineSession.offset = j + l;
            // MachineSession.offset is set on every call; these two only when b0 is -67.
            if (b0 == -67) {
                MenuItem.value = i + l;
                TextureRegistry.offset = l + k;
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "og.F(" + (x != null ? "{...}" : "null") + "," + (o != null ? "{...}" : "null") + "," + b0 + ")");
        }
    }

    public static void resetActor() {
        actor = null;
    }

    static void applyLocationOffset(byte b, int i, int j, Location location, int k, int l,
                                    int i1) {
        try {
            // Any b other than 122 clears ActiveElement.element and, because 7 is not 255, also
            // sets mode to -56.
            if (b != 122)
                applyElement(null, 7);
            Layout.moveTo(i1, j, location.y, l, i, location.x, k);
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "og.A(" + b + "," + i + "," + j + "," + (location != null ? "{...}" : "null") + "," + k + "," + l + ","
                    + i1 + ")");
        }
    }

    static void applyElement(Element element, int i) {
        try {
            ActiveElement.element = element;
            if (i != 255)
                mode = -56;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "og.B(" + (element != null ? "{...}" : "null") + "," + i + ")");
        }
    }

    static void refreshTexture(int i, int j) {
        try {
            // The isReady result is discarded.
            if (j <= -65)
                TextureManager.getInstance(10, i).isReady();
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "og.C(" + i + "," + j + ")");
        }
    }

    static void resetTexture(int i) {
        try {
            // The registry is cleared on every call; actor is cleared only when i is not 21.
            ExperienceTable.registry.clearRegistry();
            if (i != 21)
                actor = null;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "og.G(" + i + ")");
        }
    }

    // Greatest common divisor of j and k; i is not used.
    static int gcd(int i, int j, int k) {
        try {
            int l;
            // Swap so k holds the larger value; if either is 0 the other is returned unchanged.
            if (k < j) {
                l = k;
                k = j;
                j = l;
            }
            // Euclid's loop: for 12 and 18, 18%12=6 then 12%6=0, returning 6.
            while (j != 0) {
                l = k % j;
                k = j;
                j = l;
            }
            return k;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "og.D(" + i + "," + j + "," + k + ")");
        }
    }
}
