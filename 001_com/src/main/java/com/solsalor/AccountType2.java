/*
 * Maps numeric account-type ids to enum constants, each carrying an icon tag string that is null
 * for REGULAR. forId scans all constants for a matching id and falls back to REGULAR when none
 * matches.
 */
package com.solsalor;

public enum AccountType2
{
	REGULAR(0, null),
	IRONMAN(3, "<img=14>"),                // Iron Man
	ULTIMATE_IRONMAN(9, "<img=26>"),       // Ultimate Iron Man
	HARDCORE_IRONMAN(10, "<img=27>"),      // Hardcore Iron Man
	ELITE_IRONMAN(15, "<img=32>"),         // Elite Iron Man
	GROUP_IRONMAN(16, "<img=33>"),         // Group Iron Man
	CLASSIC_MODE(13, "<img=30>"),
	REALISM_MODE(18, "<img=35>"),
	LEAGUES(19, "<img=40>"),
	HC_GIM(20, "<img=41>"),
	MOBILE_IRONMAN(21, "<img=42>"),
	;
	private final int id;
	private final String icon;

	AccountType2(int id, String icon)
	{
		this.id = id;
		this.icon = icon;
	}

	public int getId()
	{
		return id;
	}

	/**
	 * Declaration order is not id order (CLASSIC_MODE with 13 follows the 16 entry), so the whole
	 * list is scanned; an unmatched id such as 5 or -1 returns REGULAR, the same as id 0.
	 */
	public static AccountType2 forId(int id)
	{
		for (AccountType2 type : values())
		{
			if (type.id == id)
			{
				return type;
			}
		}
		return REGULAR;
	}

	/**
	 * REGULAR returns null, so callers must handle a missing icon.
	 */
	public String getIcon()
	{
		return icon;
	}
}
