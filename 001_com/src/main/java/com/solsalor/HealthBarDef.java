/*
 * Loads health bar definitions by id from config group 33, decodes their opcode stream into
 * display settings, and loads their front and back sprites on demand. forId checks the definition
 * cache first; on a miss it builds a default instance, decodes and posts a PostHealthBarConfig
 * event only when data exists, then caches it. Sprites go through a second cache keyed by sprite
 * id. clearCaches empties both caches.
 */
package com.solsalor;

import net.runelite.api.HealthBarConfig;
import net.runelite.api.SpritePixels;
import net.runelite.api.events.PostHealthBarConfig;

public class HealthBarDef extends HashNode implements HealthBarConfig {

	static final AdvancedMemoryCache definitionCache = new AdvancedMemoryCache(64);
	/**
	 * Keyed by sprite id rather than health bar id, so definitions that use the same sprite id
	 * share one cached sprite.
	 */
	static final AdvancedMemoryCache spriteCache = new AdvancedMemoryCache(64);

	public static Archive indexArchive;

	public static Archive spriteArchive;

	public int id;

	public int priority;

	public int replacePriority;

	public int fadeStart;

	public int step;

	public int displayDuration;

	public int width;

	public int padding;

	int frontSpriteId;

	int backSpriteId;

	/**
	 * These defaults remain for any opcode the data omits, and for every field when no data
	 * exists; a sprite id of -1 means no sprite.
	 */
	HealthBarDef() {
		this.priority = 255;
		this.replacePriority = 255;
		this.fadeStart = -1;
		this.step = 1;
		this.displayDuration = 70;
		this.frontSpriteId = -1;
		this.backSpriteId = -1;
		this.width = 30;
		this.padding = 0;
	}

	public static HealthBarDef forId(int id) {
		HealthBarDef cached = (HealthBarDef) definitionCache.get(id);
		if (cached != null) {
			return cached;
		}
		// Health bar definitions are stored in group 33
		byte[] data = Archive.configs.getFile(33, id);
		cached = new HealthBarDef();
		cached.id = id;
		// Without data, the default instance is still cached and returned, but no event is posted.
		if (data != null) {
			cached.decode(new Buffer(data));
			PostHealthBarConfig postHealthBarConfig = new PostHealthBarConfig();
			postHealthBarConfig.setHealthBarConfig(cached);
			Client.getInstance().getCallbacks().post(postHealthBarConfig);
		}
		// The instance handed to the event is the one cached, so changes made through setPadding
		// persist for later lookups.
		definitionCache.put(cached, id);
		return cached;
	}

	/**
	 * After clearing, the next forId decodes again and posts a fresh event.
	 */
	public static void clearCaches() {
		definitionCache.clear();
		spriteCache.clear();
	}

	// Reads opcodes until the terminating 0
	void decode(Buffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte();
			if (opcode == 0) {
				return;
			}
			this.decodeOpcode(buffer, opcode);
		}
	}

	void decodeOpcode(Buffer buffer, int opcode) {
		if (opcode == 1) {
			// Opcodes 1 and 6 read their payload only to advance the buffer; the values are
			// discarded.
			buffer.readUnsignedShort();
		} else if (opcode == 2) {
			this.priority = buffer.readUnsignedByte();
		} else if (opcode == 3) {
			this.replacePriority = buffer.readUnsignedByte();
		} else if (opcode == 4) {
			// Opcode 4 carries no payload; it only sets the fade start to 0.
			this.fadeStart = 0;
		} else if (opcode == 5) {
			this.displayDuration = buffer.readUnsignedShort();
		} else if (opcode == 6) {
			buffer.readUnsignedByte();
		} else if (opcode == 7) {
			this.frontSpriteId = buffer.readOffset() + 1665;
		} else if (opcode == 8) {
			this.backSpriteId = buffer.readOffset() + 1665;
		} else if (opcode == 11) {
			// Opcodes 4 and 11 both set fadeStart, so whichever comes later in the stream wins.
			this.fadeStart = buffer.readUnsignedShort();
		} else if (opcode == 14) {
			this.width = buffer.readUnsignedByte();
		} else if (opcode == 15) {
			this.padding = buffer.readUnsignedByte();
		}
	}

	public AbstractSprite getFrontSprite() {
		if (this.frontSpriteId < 0) {
			return null;
		} else {
			AbstractSprite cached = (AbstractSprite) spriteCache.get(this.frontSpriteId);
			if (cached != null) {
				return cached;
			} else {
				// A null sprite is not cached, so a missing sprite is looked up again on every
				// call.
				cached = SpriteOverrides.getSprite(Archive.spriteArchive, this.frontSpriteId, 0);
				if (cached != null) {
					spriteCache.put(cached, this.frontSpriteId);
				}

				return cached;
			}
		}
	}

	public AbstractSprite getBackSprite() {
		if (this.backSpriteId < 0) {
			return null;
		} else {
			AbstractSprite cached = (AbstractSprite) spriteCache.get(this.backSpriteId);
			if (cached != null) {
				return cached;
			} else {
				cached = SpriteOverrides.getSprite(Archive.spriteArchive, this.backSpriteId, 0);
				if (cached != null) {
					spriteCache.put(cached, this.backSpriteId);
				}

				return cached;
			}
		}
	}

	@Override
	public SpritePixels getHealthBarFrontSprite() {
		// Delegates to the cached lookup, so this returns null when no front sprite id is set.
		return getFrontSprite();
	}

	@Override
	public SpritePixels getHealthBarBackSprite() {
		return getBackSprite();
	}

	@Override
	public int getHealthBarFrontSpriteId() {
		return frontSpriteId;
	}

	@Override
	public void setPadding(int padding) {
		this.padding = padding;
	}
}
