package com.solsalor.core.model;

import java.util.ArrayList;
import java.util.Arrays;

public enum Group
{
    ;

    public final Item items[];
    public final String title;

    private     final Kind kind;

    Group(Item[] items, String title, Kind kind)
    {
        this.kind = kind;
        this.items = items;
        this.title = title;

        // Each item adds one to Tally.count, plus one more when its index is not -1. For example,
        // three items with one index of -1 add five.
        for ( Item each: items )
        {
            Tally.count += 1;
            if ( each.index != -1 ) Tally.count += 1;
        }
    }
    Group(Item item, String title, Kind kind)
    {
        this.kind = kind;
        this.items = new Item[] { item };
        if ( item.index != -1 ) Tally.count += 1;
        Tally.count += 1;
        this.title = title;
    }
    /**
     * Adds only one per id, never the extra. The constructors without a title below add nothing to
     * Tally.count.
     */
    Group(int[] ids, String title, Kind kind)
    {
        this.kind = kind;
        Item[] items = new Item[ids.length];
        for ( int i=0; i < ids.length; i++ )
        {
            items[i] = new Item(ids[i]);
            Tally.count += 1;
        }
        this.items = items;
        this.title = title;
    }
    Group(int[] ids, Kind kind)
    {
        this.kind = kind;
        Item[] items = new Item[ids.length];
        for ( int i=0; i < ids.length; i++ )
            items[i] = new Item(ids[i]);
        this.items = items;
        this.title = null;
    }
    Group(int id, Kind kind)
    {
        this.kind = kind;
        this.items = new Item[1];
        this.items[0] = new Item(id);
        this.title = null;
    }
    Group(int id, Kind kind, int[] submenu)
    {
        this.kind = kind;
        this.items = new Item[1];
        this.items[0] = new Item(id, -1, submenu);
        this.title = null;
    }

    // Collects the items of every group of the given kind; with firstOnly, just each group's first item.
    public static ArrayList<Item> itemsOf( final Kind kind, final boolean firstOnly )
    {
        final ArrayList<Item> result = new ArrayList<>();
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
