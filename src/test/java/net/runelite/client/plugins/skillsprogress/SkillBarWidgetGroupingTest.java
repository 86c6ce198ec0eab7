/*
 * Checks that SkillBarWidgetGrouping recognises, by identity, exactly the five widgets it was
 * built with, and follows a replaced goal foreground.
 */
package net.runelite.client.plugins.skillsprogress;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;

import net.runelite.api.widgets.Widget;
import org.junit.jupiter.api.Test;

class SkillBarWidgetGroupingTest
{
    /**
     * Each proxy equals only itself; any other call returns 0, so every proxy has the same
     * hashCode and only equals tells them apart.
     */
    private static Widget widget()
    {
        return (Widget) Proxy.newProxyInstance(Widget.class.getClassLoader(), new Class<?>[]{Widget.class},
            (proxy, method, args) -> method.getName().equals("equals") ? proxy == args[0] : 0);
    }

    @Test
    void containsEachOfItsFiveWidgetsAndNoOther()
    {
        Widget[] parts = {widget(), widget(), widget(), widget(), widget()};
        SkillBarWidgetGrouping grouping = new SkillBarWidgetGrouping(parts[0], parts[1], parts[2], parts[3], parts[4]);
        for (Widget part : parts)
        {
            assertTrue(grouping.contains(part));
        }
        assertFalse(grouping.contains(widget()));

        // The fifth constructor argument is the goal foreground: once that slot is null, its old
        // widget no longer matches and null does.
        grouping.setGoalForeground(null);
        assertFalse(grouping.contains(parts[4]));
        assertTrue(grouping.contains(null));
    }
}
