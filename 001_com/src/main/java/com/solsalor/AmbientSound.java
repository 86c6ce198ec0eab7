package com.solsalor;

import net.runelite.api.AmbientSoundEffect;

/**
 * Implements RuneLite's AmbientSoundEffect, so each instance is exposed through that API interface
 * as well as being a HashNode.
 */
final class AmbientSound extends HashNode implements AmbientSoundEffect {

	/**
	 * Static and final, so every ambient sound shares this one easing; it cannot be set per
	 * instance.
	 */
	static final Easing easing = Easing.field3891;
	static int defaultRange = 128;
	static boolean active;
	static long startTime = 0L;
	static int updateCount = 0;
	static SoundSystem soundSystem;
	static String iconTag = "<img=0>";
	static int lineCount = 0;
	static String text = "";
	static int cycle;
	static String closeParen = ")";
	int sourceId;
	int y;
	int radius;
	Bounds bounds;
	int rangeMin;
	int plane;
	Bounds outerBounds;
	int rangeMax;
	ObjectDefinition definition;
	int volume;
	int loopCount = 0;
	Npc npc;
	int soundId;
	int x;
	Player player;
	int distance;
	int fadeTimer;
	boolean looping;
	int priority;
	int[] samples;
	boolean stopped = false;
	Easing fadeInEasing;
	Easing fadeOutEasing;
	ObjectEffectType effectType;
	int soundFadeOutDuration;
	int soundFadeInDuration;
	Easing volumeEasing;
	static long lastUpdateTime;
	static long nextUpdateTime;
}
