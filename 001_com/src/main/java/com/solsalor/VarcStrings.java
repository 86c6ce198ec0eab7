package com.solsalor;

/** The client string variables by id (set by the interface changes of type 2; Client.getVarcStrValue reads them). */
final class VarcStrings {
    static final String[] values = new String[2000];

    private VarcStrings() {
    }
}
