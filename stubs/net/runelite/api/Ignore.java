/*
 * Stand-in for the ignore type of the outside client API (not served by any registry): a name on
 * the ignore list.
 */
package net.runelite.api;

public interface Ignore extends Nameable
{
}
