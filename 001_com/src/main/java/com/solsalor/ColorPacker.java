/*
 * Parses hex color strings into AWT colors and packs 6/3/7-bit color parts into 16 bits. pack
 * stores the third part lowered by min(g, b/2), and unpack does not undo that step. adjust
 * reverses it with invertDelta before shifting the value.
 */
package com.solsalor;

import java.awt.Color;
import java.util.regex.Pattern;

/**
 * Utility class for color parsing and packed-color helpers
 */
public class ColorPacker {

    private static final Pattern PX = Pattern.compile("^(#|0x)?[0-9a-fA-F]{1,8}");
    private static final Pattern PW = Pattern.compile("^(#|0x)?[0-9a-fA-F]{7,8}");

    /** Parse a color string using hex rules */
    public static Color parseColor( String value) {
        // Strings of up to six digits with either prefix are decoded as opaque RGB. Longer ones go
        // through Long.decode with alpha kept, so "#80FF0000" gives alpha 0x80 and red 255. Bad
        // input yields null.
        if (!value.startsWith("#") && !value.startsWith("0x"))
            value = "#"+value;
        if( (value.length() <= 7 && value.startsWith("#"))
                || (value.length() <= 8 && value.startsWith("0x")) )
        {
            try {
                return Color.decode(value);
            }catch (NumberFormatException e){
                return null;
            }
        }
        try {
            Long val = Long.decode(value);
            return new Color(val.intValue(), true);
        }catch (NumberFormatException e){
            return null;
        }

    }

    /** Keep the lowest 7 bits of a value */
    public static int maskLow7(int val) {
        return val & 0x7F;
    }

    /**
     * Finds the smallest c in 0..127 whose lowered value equals current. With target 3 and current
     * 97 this is c = 100. When no c reaches current, the nearest c is chosen, which is 127 if none
     * gets there.
     */
    private static int invertDelta(int current, int target) {
        if (target == 0) {
            return current;
        }
        int c = 0;
        while (c <= 127) {
            int result = c - Math.min(target, c / 2);
            if (result == current) {
                return c;
            }
            c++;
        }
        c = current;
        while (c <= 127) {
            int result = c - Math.min(target, c / 2);
            if (result >= current) {
                int c2 = c - 1;
                if (c > 0 && c > current) {
                    int alternateResult = c2 - Math.min( target, c2 / 2);

                    //if alternateResult is at least as close to current value return c2
                    if (Math.abs(current - alternateResult) <= Math.abs(current - result)) {
                        return c2;
                    }
                }
                return c;
            }
            c++;
        }
        return 127;
    }
    
    /**
     * Example: 5601 holds 5/3/97. Recovering 100 and adding 10 gives 110, which is stored again as
     * 107.
     */
    public static int adjust(int val, int adjust){
        int[] rgba = unpack(val);
        int r = rgba[0];
        int g = rgba[1];
        int b = invertDelta(rgba[2], g);
        
        b = Math.max(0, Math.min(127, b + adjust));
        
        return pack(new int[]{r, g, b});
    }
    

    /** Pack 6/3/7-bit parts into a 16-bit packed color */
    public static int pack(int[] rgb) {
        int r = rgb[0], g = rgb[1], b = rgb[2];
        // For r=5, g=3, b=100 this gives 5<<10 | 3<<7 | 97 = 5601. Each field is clamped, not
        // wrapped.
        int adjC = b - Math.min(g, b / 2);
        return Math.max(0, Math.min(63, r)) << 10 | Math.max(0, Math.min(7, g)) << 7 | Math.max(0, Math.min(127, adjC));
    }

    /** Unpack a 16-bit packed color into its 6/3/7-bit parts */
    public static int[] unpack(int pcol) {

        int mr = 0x3F;
        int mg = 0x07;
        int mb = 0x7F;

        int unpackedr = pcol >> 10 & mr;
        int unpackedg = pcol >> 7 & mg;
        int unpackedb = pcol & mb;
        
        return new int[]{unpackedr, unpackedg, unpackedb};
    }
    
    /** Encode the color */
    public static int encodeParts(int[] parts){
        // This writes the lowered value back into the caller's array. Unlike pack, it masks
        // out-of-range parts instead of clamping them, so r=70 becomes 6.
        parts[2] -= Math.min(parts[1], parts[2] / 2);
        return ((parts[0] & 63) << 10) +
               ((parts[1] &  7) << 7) +
               (parts[2] & 127);
    }
}
