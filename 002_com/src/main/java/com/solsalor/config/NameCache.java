package com.solsalor.config;

/**
 * The name kept for a boss whose npc has no definition loaded: Boss.getName falls back to it (a
 * null cache gives a null name).
 */
public final class NameCache {

    public String name;
}
