package com.solsalor;

/**
 * The chat tabs a message can be shown under, in tab order: ALL, then one tab per kind of chat.
 */
public enum ChatChannel
{
    ALL,
    GAME,
    PUBLIC,
    PRIVATE,
    CLAN,
    TRADE,
    YELL
}
