package com.solsalor;

/** The option text of an npc's examine row (EntityRenderer.drawNpc, menu action 1007). */
final class ExamineMenu {
    static String optionText = "Examine";

    private ExamineMenu() {
    }
}
