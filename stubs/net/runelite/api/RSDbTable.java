/*
 * Stand-in for outside code that no package registry serves: a database table of the cache. It
 * holds only the members that this project's code calls or implements.
 */
package net.runelite.api;

import java.util.List;

public interface RSDbTable
{
    List getColumns();
}
