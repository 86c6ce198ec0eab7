/*
 * Chat tabs as enum constants, each with a fixed position, display name and filter id list plus
 * mutable visibility, active flag and mask; constants are singletons, so this mutable state is
 * shared program-wide.
 */
package com.solsalor;

public enum ChatMode {

	ALL(0, "All", new int[]{-1}),
	GAME(1, "Game", new int[]{1, 7, 0, 100, 105, 116}), PUBLIC(2, "Public", new int[]{1, 7, 2}),
	PRIVATE(3, "Private", new int[]{1, 7, 3, 5, 6}), CLAN(4, "Clan", new int[]{1, 7, 8, 9, 11}),
	TRADE(5, "Trade", new int[]{1, 7, 4, 8}), YELL(6, "Yell", new int[]{1, 7, 10, 15});

	private ChatMode(int position, String name, int[] filterIds) {
		this.position = position;
		this.name = name;
		this.filterIds = filterIds;
		active = false;
		visibility = ChatVisibility.SHOW_ALL;
		mask = 0;
	}

	private final int position;
	private final String name;
	private final int[] filterIds;
	private ChatVisibility visibility;
	private boolean active;
	private int mask;

	public String getName() {
		return name;
	}

	public int[] getFilterIds() {
		return filterIds;
	}

	public ChatVisibility getVisibility() {
		return visibility;
	}

	public void setVisibility(ChatVisibility visibility) {
		this.visibility = visibility;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
		// Activating sets the mask to 880 (20+40+20+400+400) and deactivating clears it to 0, so
		// the next setActive call overwrites any value set through setMask.
		mask = active ? 20 + 40 + 20 + 400 + 400 : 0;
	}

	public int getId() {
		// Ids follow declaration order, so ALL gives 35914038 and YELL 35914044.
		return 35914038 + ordinal();
	}

	public int getMask() {
		return mask;
	}

	public void setMask(int i) {
		this.mask = i;
	}

}
