/*
 * Stand-in for outside code that no package registry serves: the client's state as the plug-ins
 * see it. It holds only the members that this project's code calls or implements.
 */
package net.runelite.api;

public enum GameState
{
    LOGIN_SCREEN,
    LOADING,
    LOGGED_IN
}
