/*
 * Enumerates the MAC and IP address kinds, each carrying a lowercase label.
 */
package com.solsalor;

public enum AddressType {MAC("mac"), IP("ip");
    final String type;

    AddressType(String type) {
        this.type = type;
    }
}
