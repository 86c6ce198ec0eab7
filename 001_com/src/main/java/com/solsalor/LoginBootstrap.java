/*
 * Holds login-related static text and flags and provides static helpers: one takes the next typed
 * key from KeyboardHandler's ring buffer, one waits on a cache request and closes the frame once
 * it finishes, and one clears the scene selection and labels.
 */
package com.solsalor;

import java.awt.Frame;

final class LoginBootstrap extends GameBootstrap {
    static String memLabel = "Mem:";
    static String loggedInText = " has logged in.";
    static int pendingCount = 0;
    static boolean loggedIn = false;
    byte[] data;
    Buffer bufferRef;
    int type;

    static boolean tryAdvance(final int bump) {
        try {
            synchronized (KeyboardHandler.instance) {
                // The two complements are unequal exactly when poll end and read index differ, so
                // this means the buffer has an unread key.
                if (~KeyboardHandler.typedPollEnd != ~KeyboardHandler.typedReadIndex) {
                    KeyboardHandler.lastKey = KeyboardHandler.typedKeyCodes[KeyboardHandler.typedReadIndex];
                    KeyboardHandler.lastChar = KeyboardHandler.typedChars[KeyboardHandler.typedReadIndex];
                    // read index wraps around a 128-slot ring
                    KeyboardHandler.typedReadIndex = 1 + KeyboardHandler.typedReadIndex & 0x7f;
                    // A bump below 58 reads one more key by recursing with 68, which does not
                    // recurse again; e.g. bump 10 consumes up to two keys.
                    if (bump < 58) {
                        LoginBootstrap.tryAdvance(68);
                    }
                    return true;
                }
            }
            return false;
        } catch (final RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "c.F(" + bump + ')');
        }
    }

    static void runLoop(final Frame frame, final CacheManager cacheManager) {
        while (true) {
            final QueueNode queue = cacheManager.request(frame);
            // Flags 0 means pending and is polled every 10 ms; any value other than 1 requests
            // again after 100 ms.
            while (queue.flags == 0) {
                GroundItemRenderer.pause(10L);
            }
            if (queue.flags == 1) {
                frame.setVisible(false);
                frame.dispose();
                return;
            }
            GroundItemRenderer.pause(100L);
        }
    }

    public static void resetState(final byte triggered) {
        try {
            Client.topLevelWorldView.scene.selection = null;
            LoginBootstrap.memLabel = null;
            // Only a value above 33 also clears loggedInText.
            if (triggered > 33) {
                LoginBootstrap.loggedInText = null;
            }
        } catch (final RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, ("c.P(" + triggered + ')'));
        }
    }
}
