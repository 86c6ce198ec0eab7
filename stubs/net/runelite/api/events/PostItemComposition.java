/*
 * Stand-in for outside code that no package registry serves: an event posted to the plug-ins
 * (Callbacks.post). It holds only the values the client gives it, in the form the client gives
 * them (constructor or setters), and their getters.
 */
package net.runelite.api.events;

import net.runelite.api.ItemComposition;

public class PostItemComposition
{
    private ItemComposition itemComposition;

    public ItemComposition getItemComposition()
    {
        return itemComposition;
    }

    public void setItemComposition(ItemComposition itemComposition)
    {
        this.itemComposition = itemComposition;
    }
}
