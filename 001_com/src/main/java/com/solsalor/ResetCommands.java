package com.solsalor;

/**
 * The text of the chat command that shows the frame rate (FrameState.resetState; BufferedRandomFile's
 * "::fpsoff" hides it). BufferManagerStatics, out of the build, holds the same text as its tag.
 */
final class ResetCommands {

    static String TAG_RESET = "::fpson";

    private ResetCommands() {
    }
}
