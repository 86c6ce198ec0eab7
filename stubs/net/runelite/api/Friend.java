/*
 * Stand-in for the friend type of the outside client API (not served by any registry): a name on
 * the friends list.
 */
package net.runelite.api;

public interface Friend extends Nameable
{
}
