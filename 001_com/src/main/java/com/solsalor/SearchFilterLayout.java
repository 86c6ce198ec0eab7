/*
 * Lays out one row of three widgets per AIQType in widget group 740 and filters the rows by search
 * text. setFilter stores the text and, if the group is loaded, calls layoutWidgets. That method
 * clones the template row for each further type, hides rows the filter rejects, packs the visible
 * rows upward and stores the expanded array in AbstractRenderer.tileSprites.
 */
package com.solsalor;

public class SearchFilterLayout {

    // Widgets of the first layout, reused as templates for every later layout
    public static Widget2[] widgets = null;
    /**
     * Matched case-insensitively as a substring; it must not be null, and the empty string matches
     * every row.
     */
    public static String filter = "";
    public static boolean defaultHidden = true;

    /**
     * Takes effect at once only when group 740 is loaded; otherwise it applies at the next
     * layoutWidgets call.
     */
    public static void setFilter(String str) {
        filter = str;
        if (Client.isWidgetGroupLoaded(740)) {
            layoutWidgets(AbstractRenderer.tileSprites[740]);
        }
    }


    public static Widget2[] layoutWidgets(Widget2[] widgets) {
        // Only the first array passed in is kept, and later calls rebuild from it, so clones start
        // from unshifted template positions instead of compounding earlier offsets.
        if(SearchFilterLayout.widgets == null) {
            SearchFilterLayout.widgets = widgets;
        }
        widgets = SearchFilterLayout.widgets;
        Widget2 titleWidget = widgets[1];
        Widget2 templateAIQ = widgets[18 + 1];
        Widget2 templateAIQDropdown = widgets[18 + 2];
        Widget2 templateAIQCheckbox = widgets[18 + 3];
        Widget2 AIQ = widgets[3];

        if(AIQ != null) {
            AIQ.hidden = defaultHidden;
        }

        if(titleWidget != null && templateAIQ != null && templateAIQDropdown != null && templateAIQCheckbox != null) {
            // Adds three slots for each type beyond the first, because the first type uses the
            // template row itself; with four types, nine slots are added.
            Widget2[] newWidgets = new Widget2[widgets.length + (AIQType.values().length - 1) * 3];
            System.arraycopy(widgets, 0, newWidgets, 0, 18 + 4);
            int hidden = 0;
            boolean filtered = !"AIQ".toLowerCase().contains(filter.toLowerCase());
            templateAIQ.setHidden(filtered);
            templateAIQDropdown.setHidden(filtered);
            templateAIQCheckbox.setHidden(filtered);
            if(filtered) {
                hidden++;
            }
            int offset = 18 + 4;
            Widget2 previous = newWidgets[offset - 1];
            // Clones get consecutive uids, starting just after the uid of widget 21.
            int uid = previous.uid + 1;
            int index = 1;
            for (int i = 1; i < AIQType.values().length; i++) {
                Widget2 newAIQ       = templateAIQ.copy();
                Widget2 newDropdown  = templateAIQDropdown.copy();
                Widget2 newCheckbox  = templateAIQCheckbox.copy();

                // Each row shifts 45 units per earlier visible row. The hidden count is updated
                // only after this row is placed, so a hidden row keeps a slot that the next
                // visible row reuses. With the template and type 1 both hidden, type 2 lands at
                // 45*(2-2)=0.
                newAIQ.y += 45 * (index - hidden);
                newAIQ.layoutY += 45 * (index - hidden);
                newAIQ.originalY += 45 * (index - hidden);
                newAIQ.uid = uid++;
                newDropdown.y += 45 * (index - hidden);
                newDropdown.layoutY += 45 * (index - hidden);
                newDropdown.originalY += 45 * (index - hidden);
                // puts a space between each character of the type name
                newDropdown.label = AIQType.values()[i].name().replace("", " ").trim();
                newDropdown.uid = uid++;
                newCheckbox.originalY += 45 * (index - hidden);
                newCheckbox.layoutY += 45 * (index - hidden);
                newCheckbox.y += 45 * (index - hidden);
                newCheckbox.label = AIQType.values()[i].description;
                newCheckbox.uid = uid++;

                newWidgets[offset++] = newAIQ;
                newWidgets[offset++] = newDropdown;
                newWidgets[offset++] = newCheckbox;

                // A row stays visible if the filter appears in either its enum text or its
                // description.
                boolean typeFiltered = !AIQType.values()[i].toString().toLowerCase().contains(filter.toLowerCase())
                        && !AIQType.values()[i].description.toLowerCase().contains(filter.toLowerCase());
                newAIQ.setHidden(typeFiltered);
                newDropdown.setHidden(typeFiltered);
                newCheckbox.setHidden(typeFiltered);
                if(typeFiltered) {
                    hidden++;
                }
                index += 1;
            }

            // Allows 47 units per visible row, less 15; with three types and none hidden, this
            // gives 47*3-15=126.
            titleWidget.scrollHeight = 47 * (index - hidden) - 15;

            // Replaces the stored group so later lookups see the expanded array, then revalidates
            // the layout from the title widget.
            AbstractRenderer.tileSprites[740] = newWidgets;
            InterfaceManager.revalidate(titleWidget, 740);
            return newWidgets;
        }
        // If any template widget is missing, the cached array is returned unchanged.
        return widgets;
    }

}
