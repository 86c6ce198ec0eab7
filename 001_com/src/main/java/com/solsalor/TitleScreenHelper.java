/*
 * Conditionally stores its second argument into the shared ClientGlobals.generation, reporting
 * runtime failures with both arguments attached.
 */
package com.solsalor;

final class TitleScreenHelper {
    
    static int stateIndex = 0;
    static String titleLog = "Opened title screen";
    
    static void setGlobalValue(int p1, int p2) {
        try {
            // A call with p1 of 100 or less does nothing; p1 of 101 or more writes p2.
            if(p1 >= 101) {
                // Every write to generation is made while holding ClientGlobals.lock.
                synchronized(ClientGlobals.lock) {
                    ClientGlobals.generation = p2;
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception,
                    "dl.D(" + p1 + "," + p2 + ")");
        }
    }
}
