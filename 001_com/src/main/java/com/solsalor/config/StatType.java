/*
 * Names the stat categories and resolves a string to one by matching, ignoring case, either the
 * display name or the constant name.
 */
package com.solsalor.config;

public enum StatType {
	STAMINA("Stamina"),
	PERFECTION("Perfection"),
	KILLCOUNT("Kill count"),
	MECHANICAL("Mechanical"),
	RESTRICTION("Restriction"),
	SPEED("Speed");

	final String name;

	StatType(String name) {
		this.name = name;
	}

	public static StatType fromName(String statName) {
		for (StatType stat : StatType.values()) {
			if (stat.name.equalsIgnoreCase(statName) || stat.name().equalsIgnoreCase(statName)) {
				return stat;
			}
		}

		// Null when nothing matches, including a null input.
		return null;
	}
}
