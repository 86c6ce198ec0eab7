package com.solsalor;

import java.util.ArrayList;
import java.util.Arrays;

import net.runelite.api.Point;
import net.runelite.api.Skill;

/**
 * The panel beside the minimap: the XP drops (gains per skill, drawn rising over the overlay widget
 * and dropped once they have risen through it), the orb counters the server's varps set, and the
 * minimap's sprite, zoom and place.
 */
public final class FilterPanel {

    /** Frames a drop takes to rise through the overlay. */
    static final int DROP_FRAMES = 100;

    // XP drops
    static int stackedXp = -1;
    static boolean goalEnabled;
    static int xpDrawCount;
    static int currentSkillIndex;
    static Widget2 overlayWidget;

    /** The last XP the server sent per skill; -1 until the first. */
    static final int[] skillXp = new int[Skill.values().length];

    /** The drops on screen, oldest first. */
    static final ArrayList<Drop> drops = new ArrayList<>();

    static {
        Arrays.fill(skillXp, -1);
    }

    // orbs
    static int orbCountA;
    static int orbCountB;
    static int orbCountC;
    static int minimapAngleOffset;
    static int fadeLevel;
    static boolean fadingOut;

    // minimap
    public static PixelSprite minimapWidget;
    public static boolean minimapEnabled;
    static boolean minimapDirty;
    static boolean minimapDirty2;
    static double minimapZoom = 4.0;
    static int minimapX;
    static int minimapY;
    static int minimapWidth;
    static int minimapHeight;

    static final class Drop {
        final int skill;
        int xp;
        int age;

        Drop(int skill, int xp) {
            this.skill = skill;
            this.xp = xp;
        }
    }

    /**
     * Shows a gain of xp in the skill. With stack set, a gain in the same skill as the newest drop
     * still in its first tenth is added to that drop.
     */
    static void addExperience(int skill, int xp, boolean stack) {
        if (xp <= 0) {
            return;
        }
        Drop newest = drops.isEmpty() ? null : drops.get(drops.size() - 1);
        if (stack && newest != null && newest.skill == skill && newest.age < DROP_FRAMES / 10) {
            newest.xp += xp;
        } else {
            drops.add(new Drop(skill, xp));
        }
    }

    /** Takes the skill's XP from the server; a rise over the last value shows as a drop. */
    static void process(int skill, int xp, boolean stack) {
        int last = skillXp[skill];
        skillXp[skill] = xp;
        if (last >= 0 && xp > last) {
            addExperience(skill, xp - last, stack);
        }
    }

    /** Forgets the drops and the XP seen so far (at start-up); the argument is unused. */
    static void process(int key) {
        drops.clear();
        Arrays.fill(skillXp, -1);
    }

    /** Makes xp the skill's last seen XP, so no drop shows for the change up to it. */
    static void reset(int xp, int skill) {
        skillXp[skill] = xp;
    }

    static int getSelectedSkill() {
        return currentSkillIndex;
    }

    static int getSelectedSkillXp() {
        return Math.max(skillXp[currentSkillIndex], 0);
    }

    /** Ages the drops by a frame and lets go of those that have risen through the overlay. */
    static void updateDrops() {
        for (int i = drops.size() - 1; i >= 0; i--) {
            Drop drop = drops.get(i);
            if (++drop.age >= DROP_FRAMES) {
                drops.remove(i);
            }
        }
    }

    /**
     * Draws the drops right-aligned in the box from (x, y), each rising from the bottom with its
     * age; the style argument is unused.
     */
    static void drawOverlay(int x, int y, int style, int width, int height) {
        TextFont font = Client.getRegularFont();
        for (Drop drop : drops) {
            String text = "+" + drop.xp;
            int textY = y + height - drop.age * height / DROP_FRAMES;
            font.drawString(text, x + width - font.getTextWidth(text), textY, 0xffffff, 0);
        }
    }

    public static void setMinimapZoom(double zoom) {
        minimapZoom = zoom;
    }

    /** The minimap's scale against its default zoom of 4. */
    static double getZoomScale() {
        return minimapZoom / 4.0;
    }

    public static Point getMinimapLocation() {
        return new Point(minimapX, minimapY);
    }

    public static int getWidgetWidth() {
        return minimapWidth;
    }

    public static int getWidgetHeight() {
        return minimapHeight;
    }
}
