package com.solsalor;

final class ImageCache extends Node2 {

    static Cache instance = new Cache(4);

    /**
     * After this call instance stays null until reassigned, so readers must check for null.
     */
    public static void clearInstance() {
        instance = null;
    }

}
