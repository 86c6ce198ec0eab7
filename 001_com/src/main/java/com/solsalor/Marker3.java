/*
 * Two identity-compared instances, ON and OFF, which other packages cannot construct more of.
 */
package com.solsalor;

public class Marker3 {

    Marker3() {
        // multiton
    }
    public static final Marker3	ON	= new Marker3();

    public static final Marker3	OFF	= new Marker3();
}
