package com.solsalor;

import java.awt.Component;

abstract class ComponentRotation {

    static int counterA = 2;
    static int counterB = 0;

    abstract int getRotation();
    abstract void attach(Component c);
    abstract void detach(Component c);


}
