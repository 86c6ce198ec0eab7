/*
 * Enum whose constants each carry a settings tab, key, option type, numeric code, description,
 * range and label, all fixed once at construction.
 */
package com.solsalor.config;

public enum Setting {
	;
	
	public final SettingsTab group;
	public final String key;
	public final String description;
	public final OptionType type;
	public final int code;
	public final Range range;
	public final String label;
	
	Setting(SettingsTab group, String key, OptionType type, int code, String description, Range range) {
		this.group = group;
		this.key = key;
		this.type = type;
		this.code = code;
		this.description = description;
		this.range = range;
		// Constants built without a label get the empty string, so label is never null from this
		// constructor.
		this.label = "";
	}
	
	/**
	 * Identical to the six-argument constructor except the label is supplied.
	 */
	Setting(SettingsTab group, String key, OptionType type, int code, String description, Range range, String label) {
		this.group = group;
		this.key = key;
		this.type = type;
		this.code = code;
		this.description = description;
		this.range = range;
		this.label = label;
	}
	
}
