/*
 * Stand-in for outside code that no package registry serves: a type that the client interface
 * (Client) names. It holds only the members that this project's code calls or implements.
 */
package net.runelite.api.vars;

public enum AccountType
{
}
