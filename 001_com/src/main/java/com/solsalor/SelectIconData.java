package com.solsalor;

import java.util.HashSet;
import java.util.Set;

/**
 * The clan icon sprite ids (4728 to 4999) that the friends chat icon selector leaves out.
 */
final class SelectIconData {

    static final Set<Integer> icons = new HashSet<>();

    private SelectIconData() {
    }
}
