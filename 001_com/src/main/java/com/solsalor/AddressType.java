/*
 * Two address kinds, each carrying a lowercase string tag.
 */
package com.solsalor;

public enum AddressType {
    MAC("mac"),
    IP("ip");

    final String type;

    AddressType(String type) {
        this.type = type;
    }
}
