package com.solsalor;

/** The identifier an npc's examine row is added with (EntityRenderer.drawNpc); no file sets it. */
final class ExamineIdentifiers {
    static int examineId;

    private ExamineIdentifiers() {
    }
}
