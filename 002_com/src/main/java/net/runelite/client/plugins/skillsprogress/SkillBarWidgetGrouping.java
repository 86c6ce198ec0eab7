/*
 * Groups five widgets (bar layers, goal layers and a gray-out) with Lombok-generated constructor
 * and accessors.
 */
package net.runelite.client.plugins.skillsprogress;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Setter;
import net.runelite.api.widgets.Widget;

@AllArgsConstructor
@Data
@Setter
class SkillBarWidgetGrouping {
    private Widget grayOut99;
    private Widget barBackground;
    private Widget barForeground;
    private Widget goalBackground;
    private Widget goalForeground;

    /**
     * Matches by reference identity, so a null argument returns true whenever any slot is unset.
     */
    boolean contains(Widget widget) {
        return widget == barBackground || widget == barForeground || widget == goalBackground || widget == goalForeground || widget == grayOut99;
    }
}
