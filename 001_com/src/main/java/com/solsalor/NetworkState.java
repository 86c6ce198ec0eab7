package com.solsalor;

import java.util.HashMap;
import java.util.Map;

/**
 * The wave of a mode-31 map light (a ToneSynth read by GameCanvas.decodeRegion): the map file gives a
 * long key that packs the four wave parameters ToneSynth.setWaveform takes, 16 bits each from the
 * top: shape (primary), rate (secondary), amplitude (tertiary) and offset (quaternary). Decoded
 * waves are kept by key, since many lights of a region share one.
 */
final class NetworkState {
    private static final Map<Long, NetworkState> waves = new HashMap<>();

    final int primary;
    final int secondary;
    final int tertiary;
    final int quaternary;

    private NetworkState(long key) {
        primary = (int) (key >>> 48) & 0xffff;
        secondary = (int) (key >>> 32) & 0xffff;
        tertiary = (int) (key >>> 16) & 0xffff;
        quaternary = (int) key & 0xffff;
    }

    static synchronized NetworkState lookup(long key) {
        return waves.computeIfAbsent(key, NetworkState::new);
    }
}
