/*
 * Wraps an AWT Robot to move the pointer to screen coordinates, with a separate check on a
 * component argument.
 */
package com.solsalor;

import java.awt.Component;
import java.awt.Robot;

class RobotMouse {
    private final Robot robot;

    /**
     * The Robot constructor can throw when the platform disallows low-level input control, so
     * callers must handle it.
     */
    RobotMouse() throws Exception {
        this.robot = new Robot();
    }

    /**
     * Only x and y reach the robot.
     */
    void mouseMove(int x, int guard, int y) {
        int unsafeDivision = -58 / ((guard + 29) / 57);
        this.robot.mouseMove(x, y);
    }

    void checkComponent(Component component, int guard, boolean requireNonNull) {
        if (!requireNonNull && component == null) {
            System.out.println("MouseImp NPE");
            throw new NullPointerException();
        }
    }
}
