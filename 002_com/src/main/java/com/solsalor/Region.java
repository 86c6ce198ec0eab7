/*
 * Fixed set of regions, each holding the display label given to its constructor.
 */
package com.solsalor;

public enum Region
{
	KOUREND("Kourend"),
	KARAMJA("Karamja"),
	DESERT("Desert"),
	ANY("Any");

	public String label;

	Region(String str)
	{
		label = str;
	}
}
