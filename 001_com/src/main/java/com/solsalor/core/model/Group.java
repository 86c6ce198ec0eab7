package com.solsalor.core.model;

import com.solsalor.config.lookup.Counters;
import com.solsalor.config.lookup.ItemEntry;

import java.util.ArrayList;
import java.util.Arrays;

public enum Group
{
    ;

    public final ItemEntry items[];
    public final String title;

    private     final Kind kind;

    Group(ItemEntry[] items, String title, Kind kind)
    {
        this.kind = kind;
        this.items = items;
        this.title = title;

        // Each item adds one to Counters.counter, plus one more when its variant is not -1. For example,
        // three items with one variant of -1 add five.
        for ( ItemEntry each: items )
        {
            Counters.counter += 1;
            if ( each.getVariant() != -1 ) Counters.counter += 1;
        }
    }
    Group(ItemEntry item, String title, Kind kind)
    {
        this.kind = kind;
        this.items = new ItemEntry[] { item };
        if ( item.getVariant() != -1 ) Counters.counter += 1;
        Counters.counter += 1;
        this.title = title;
    }
    /**
     * Adds only one per id, never the extra. The constructors without a title below add nothing to
     * Counters.counter.
     */
    Group(int[] ids, String title, Kind kind)
    {
        this.kind = kind;
        ItemEntry[] items = new ItemEntry[ids.length];
        for ( int i=0; i < ids.length; i++ )
        {
            items[i] = new ItemEntry(ids[i]);
            Counters.counter += 1;
        }
        this.items = items;
        this.title = title;
    }
    Group(int[] ids, Kind kind)
    {
        this.kind = kind;
        ItemEntry[] items = new ItemEntry[ids.length];
        for ( int i=0; i < ids.length; i++ )
            items[i] = new ItemEntry(ids[i]);
        this.items = items;
        this.title = null;
    }
    Group(int id, Kind kind)
    {
        this.kind = kind;
        this.items = new ItemEntry[1];
        this.items[0] = new ItemEntry(id);
        this.title = null;
    }
    Group(int id, Kind kind, int[] submenu)
    {
        this.kind = kind;
        this.items = new ItemEntry[1];
        this.items[0] = new ItemEntry(id, -1, submenu);
        this.title = null;
    }

    // Collects the items of every group of the given kind; with firstOnly, just each group's first item.
    public static ArrayList<ItemEntry> itemsOf( final Kind kind, final boolean firstOnly )
    {
        final ArrayList<ItemEntry> result = new ArrayList<>();
        // Groups are visited in declaration order, so the result keeps that order.
        for ( final Group group: values() )
            if ( group.kind == kind ) {
                // A group built from an empty array has no items[0], so firstOnly throws
                // ArrayIndexOutOfBoundsException for it.
                if(firstOnly)
                    result.add(group.items[0]);
                else
                    result.addAll(Arrays.asList(group.items));
            }
        return result;
    }
}
