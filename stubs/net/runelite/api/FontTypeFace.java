/*
 * Stand-in for the font interface of the outside client API (not served by any registry): the
 * project's widgets only hand it out, so it has no members.
 */
package net.runelite.api;

public interface FontTypeFace
{
}
