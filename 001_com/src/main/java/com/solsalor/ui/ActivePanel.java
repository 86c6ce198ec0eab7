package com.solsalor.ui;

/**
 * The settings screen's (interface 605) content container, child 29, that ItemMenuBuilder fills with a
 * tab's entries: an interface opened into 605 from interface 1030 goes there (InterfaceManager.openInterface).
 */
public final class ActivePanel {
    public static final int componentChild = 29;

    private ActivePanel() {
    }
}
