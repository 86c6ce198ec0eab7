/*
 * Stand-in for outside code that no package registry serves: a database row of the cache. It holds
 * only the members that this project's code calls or implements.
 */
package net.runelite.api.dbtable;

public interface DBRowConfig
{
    int getTableID();
}
