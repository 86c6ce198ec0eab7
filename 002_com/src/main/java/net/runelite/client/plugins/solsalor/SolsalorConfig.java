/*
 * Declares the persisted settings of the Solsalor plugin; RuneLite's ConfigManager backs this
 * interface with a proxy that returns the stored value for each keyName and falls back to the
 * default method body when nothing is stored. The six items in the HD section are passed together
 * to Client.setHDOptions, and the last three feed the client options and the draw distance.
 */
package net.runelite.client.plugins.solsalor;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.ConfigSection;
import net.runelite.client.config.Range;

/**
 * SolsalorPlugin.onConfigChanged matches on the group "hd". Renaming it stops setting changes from
 * being applied.
 */
@ConfigGroup("hd")
public interface SolsalorConfig extends Config
{
	/**
	 * Items name this constant in their section attribute to be grouped under this heading; the
	 * string value is the section's key.
	 */
	@ConfigSection(
		name = "Solsalor Native HD",
		description = "Settings for Solsalor's native HD mode",
		position = 0
	)
	String hdSection = "solsalorHdSection";

	/**
	 * The keyName, not the method name, is the key the value is stored under, so renaming the
	 * method keeps saved values while changing keyName does not.
	 */
	@ConfigItem(
		position = 1,
		keyName = "shadowsEnabled",
		name = "Enable Entity Shadows",
		description = "Add shadows to Players/NPC's",
		section = hdSection
	)
	default boolean shadowsEnabled()
	{
		return true;
	}

	@ConfigItem(
		position = 2,
		keyName = "groundTextures",
		name = "Enable Ground Textures",
		description = "Turns on the high definition ground textures",
		section = hdSection
	)
	default boolean groundTexturesEnabled()
	{
		return true;
	}

	@ConfigItem(
		position = 3,
		keyName = "groundBlending",
		name = "Enable Ground blending",
		description = "Blends tiles/paths to make them look smoother",
		section = hdSection
	)
	default boolean groundBlendingEnabled()
	{
		return true;
	}

	@ConfigItem(
		position = 4,
		keyName = "objectShadows",
		name = "Enable Object Shadows",
		description = "Turns off shadows on objects",
		section = hdSection
	)
	default boolean objectShadowsEnabled()
	{
		return true;
	}

	@ConfigItem(
		position = 5,
		keyName = "toggleLighting",
		name = "Enable Lighting",
		description = "Enables the brighter Open GL lighting",
		section = hdSection
	)
	default boolean enableLighting()
	{
		return true;
	}


	/**
	 * Fog depth is the last argument to setHDOptions; the default of 0 differs from the -1 the
	 * plugin passes when it shuts down.
	 */
	@Range(
		max = 100
	)
	@ConfigItem(
		keyName = "fogDepth",
		name = "Fog depth",
		description = "Distance from the scene edge the fog starts",
		position = 5,
		section = hdSection
	)
	default int fogDepth()
	{
		return 0;
	}


	/**
	 * Having no section, this item and the ones below it appear outside the HD heading.
	 */
	@ConfigItem(
		keyName = "disableAnims",
		name = "Disable idle animations",
		description = "Animations are disabled in dense areas for improved FPS "
	)
	default boolean disableAnims()
	{
		return false;
	}

	/**
	 * Bounded to 12 through 90; the plugin only writes this value to the scene while the GPU
	 * renderer is off.
	 */
	@Range(
		max = 90,
		min = 12
	)
	@ConfigItem(
		keyName = "drawDistance",
		name = "Draw Distance",
		description = "Configures the draw distance of the client (Higher values may affect FPS)"
	)
	default int drawDistance()
	{
		return 25;
	}

	/**
	 * Passed as the first argument of setClientOptions, with disableAnims as the second.
	 */
	@ConfigItem(
		keyName = "fastRegion",
		name = "Fast Region Loading (Experimental)",
		description = "Loads regions much faster than normal"
	)
	default boolean fastRegions()
	{
		return false;
	}
}
