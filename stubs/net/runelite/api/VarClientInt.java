/*
 * Stand-in for the client int variable key of the outside client API (not served by any registry):
 * the client's main class takes it in its variable lookups, and no file reads anything from it.
 */
package net.runelite.api;

public interface VarClientInt
{
}
