/*
 * Drives a leagues interface: a task list built by cloning one template row per filtered
 * achievement, filter buttons that change the tier, completion and region state, a relic panel and
 * HUD icons, and profile pages with trophy names and fixed top-25 rankings. All state sits in
 * static fields shared by every method. The cached widgets array and startIndex locate the
 * template row, and reset clears both so the next updateRewards call scans again.
 * handleFilterClick changes the filter fields and then calls updateRewards. updateRewards stores
 * the rebuilt child array in AbstractRenderer.tileSprites[719] and calls sendOptionClick to
 * refresh the client.
 */
package com.solsalor;

import java.util.ArrayList;

public class LeagueInterface {

	/**
	 * Indexed by Achievement ordinal; completionColor counts only the value 1 as completed, and
	 * reset replaces the array with a fresh zeroed one.
	 */
	public static int[] completedAchievements = new int[Achievement.getSize()];

	/**
	 * Seven slots, each holding a Relic ordinal or -1 when empty; slot i lines up with
	 * RelicTier.values()[i] in updateRelicWidgets, and updateRewards reads slots 2 and 4 for
	 * region colours.
	 */
	public static final int[] relicSlots =
	{
		-1, -1, -1, -1, -1, -1, -1
	};

	public static final AbstractSprite[] relicSprites = new AbstractSprite[Relic.getSize()];

	/**
	 * Paired by position with tierThresholds, so child 131 stays hidden until points reach
	 * TIER_7's minXp.
	 */
	public static final int[] relicWidgetIds =
	{
		131, 130, 129, 128, 127, 126, 125
	};

	/**
	 * Five progress-bar markers; the marker at position p is placed using RelicTier.values()[p +
	 * 1].minXp.
	 */
	public static final int[] milestoneMarkerIds =
	{
		120, 121, 122, 202, 206
	};

	public static final int[] tierThresholds =
	{
		RelicTier.TIER_7.minXp, RelicTier.TIER_6.minXp, RelicTier.TIER_5.minXp, RelicTier.TIER_4.minXp, RelicTier.TIER_3.minXp,
		RelicTier.TIER_2.minXp, RelicTier.TIER_1.minXp
	};

	/**
	 * Display strings that updateLeagueRankings uses by rank index next to the names array of the
	 * same league; " Points" is appended when shown.
	 */
	public static final String[] leagueOnePoints =
	{
		"37,020", "33,110", "31,380", "31,320",
		"24,600", "22,660", "22,430", "18,950",
		"18,600", "17,560", "17,020", "16,020",
		"14,400", "14,390", "13,900", "12,940",
		"12,800", "12,070", "12,010", "11,730",
		"11,520", "11,500", "11,220", "10,800",
		"10,650"
	};

	public static final String[] leagueOneNames =
	{
		"ExamplePlayer1", "ExamplePlayer2", "ExamplePlayer3", "ExamplePlayer4",
		"ExamplePlayer5", "ExamplePlayer6", "ExamplePlayer7", "ExamplePlayer8",
		"ExamplePlayer9", "ExamplePlayer10", "ExamplePlayer11", "ExamplePlayer12",
		"ExamplePlayer13", "ExamplePlayer14", "ExamplePlayer15", "ExamplePlayer16",
		"ExamplePlayer17", "ExamplePlayer18", "ExamplePlayer19", "ExamplePlayer20",
		"ExamplePlayer21", "ExamplePlayer22", "ExamplePlayer23", "ExamplePlayer24",
		"ExamplePlayer25"
	};

	public static final String[] leagueTwoPoints =
	{
		"39370", "31680", "31000", "30990",
		"26130", "25490", "24220", "21460",
		"21250", "21180", "20960", "20000",
		"18070", "17700", "17610", "17460",
		"17000", "16730", "16320", "16160",
		"15810", "15750", "15450", "15100",
		"15030"
	};

	public static final String[] leagueTwoNames =
	{
		"ExamplePlayer26", "ExamplePlayer27", "ExamplePlayer28", "ExamplePlayer6",
		"ExamplePlayer29", "ExamplePlayer30", "ExamplePlayer31", "ExamplePlayer32",
		"ExamplePlayer33", "ExamplePlayer34", "ExamplePlayer35", "ExamplePlayer17",
		"ExamplePlayer36", "ExamplePlayer37", "ExamplePlayer38", "ExamplePlayer39",
		"ExamplePlayer40", "ExamplePlayer41", "ExamplePlayer42", "ExamplePlayer43",
		"ExamplePlayer44", "N/A", "ExamplePlayer45", "ExamplePlayer46", "ExamplePlayer47"
	};

	/**
	 * Ascending and paired with trophyNames; formatLeagueTrophies keeps the last threshold met, so
	 * 6,000 points gives "Mithril".
	 */
	public static final int[] trophyThresholds =
	{
		100, 500, 2500, 5000, 12500, 20000, 30000
	};

	public static final String[] trophyNames =
	{
		"Bronze", "Iron", "Steel", "Mithril", "Adamant", "Rune",
		"Dragon"
	};

	/**
	 * -1 until updateRewards finds the template row; only reset sets it back.
	 */
	public static int startIndex = -1;
	public static int activeTab = -1;
	public static Widget2[] widgets = null;

	public static int selectedButton = -1;

	public static boolean dirty = false;

	/**
	 * 69 is the value handleFilterClick sets for the "All" tier option, while 0 to 4 run from Easy
	 * to Master; completionFilter uses 0 for incomplete, 1 for complete and 2 for all.
	 */
	public static int selectedTier = 69;
	public static int completionFilter = 2;
	public static int leagueIndex = 1;
	public static Region selectedRegion = null;

	/**
	 * leagueIndex, selectedButton and relicSlots keep their values across a reset.
	 */
	public static void reset() {
		LeagueInterface.completedAchievements = new int[Achievement.getSize()];
		selectedRegion = null;
		completionFilter = 2;
		selectedTier = 69;
		startIndex = -1;
		activeTab = -1;
		widgets = null;
	}

	/**
	 * Treats six children from startIndex as the template: entry container, icon, text, subtext,
	 * subject and subject icon. The first reward is written into the template itself, and each
	 * further reward gets five copies shifted down. Three rewards on a 200-child list return 200 +
	 * 2 * 5 = 210 children.
	 */
	public static Widget2[] updateRewards(final Widget2[] widgets, final boolean reset) {
		// Only the first array passed in is kept, so later arguments are ignored until reset
		// clears the cache.
		if(LeagueInterface.widgets == null) {
			LeagueInterface.widgets = widgets;
		}
		final Widget2[] widgetsIn = LeagueInterface.widgets;

		if(reset) {
			selectedTier = 69;
			final Widget2 wid0 = Client.lookupWidget(47120520);
			if(wid0 != null)
				wid0.text = "All";
			final Widget2 wid1 = Client.lookupWidget(47120525);
			if(wid1 != null)
				wid1.text = "All";
		}

		// The loop has no break, so the last child with alpha 220 decides; the template starts one
		// child before it.
		if(LeagueInterface.startIndex == -1) {
			LeagueInterface.widgets = widgetsIn;

			for(int i = 0; i < widgetsIn.length; i++) {
				final Widget2 child = widgetsIn[i];
				if(child.alpha == 220) {
					LeagueInterface.startIndex = i - 1;
				}

			}
		}

		Widget2 wid = widgetsIn[126];
		if(wid != null)
			wid.hidden = true;

		final Widget2 firstEntry = widgetsIn[LeagueInterface.startIndex];
		final Widget2 clonedIcon = widgetsIn[LeagueInterface.startIndex + 1];
		final Widget2 clonedText = widgetsIn[LeagueInterface.startIndex + 2];
		final Widget2 clonedSubtext = widgetsIn[LeagueInterface.startIndex + 3];
		final Widget2 clonedSubject = widgetsIn[LeagueInterface.startIndex + 4];
		final Widget2 clonedSubjectIcon = widgetsIn[LeagueInterface.startIndex + 5];

		clonedSubject.hidden = true;
		clonedSubject.spriteId = -1;

		// fix alignment
		clonedIcon.x = clonedIcon.originalX - 16;
		// Assigning from originalX instead of subtracting from x keeps the shift at 16 pixels
		// however often this runs.
		clonedText.x = clonedText.originalX - 16;
		clonedSubtext.x = clonedSubtext.originalX - 16;
		clonedSubjectIcon.x = clonedSubjectIcon.originalX - 16;

		final ArrayList<Achievement> rewards = Achievement.filter(selectedTier, completionFilter);

		if(clonedIcon == null || clonedText == null || clonedSubtext == null || clonedSubject == null || clonedSubjectIcon == null || firstEntry == null) {
			return widgetsIn;
		}
		// Math.max stops an empty reward list from shrinking the array: 0 rewards would give -5
		// extra slots, which becomes 0.
		final Widget2[] newList = new Widget2[widgetsIn.length + Math.max((rewards.size() - 1) * 5, 0)];

		// Copy all initial children
		if(LeagueInterface.startIndex + 6 >= 0) {
			// Copies everything up to and including the template row, which is startIndex + 6
			// children.
			System.arraycopy(widgetsIn, 0, newList, 0, LeagueInterface.startIndex + 6);
		}

		// With nothing to show, the template is hidden and the scroll height fixed at 240, and a
		// clone of the unchanged array is published.
		if(rewards.size() <= 0) {
			firstEntry.hidden = true;

			firstEntry.scrollHeight = 240;

			AbstractRenderer.tileSprites[719] = widgetsIn.clone();
			sendOptionClick(firstEntry, 719);
			return widgetsIn;
		}

		// Show the first entry again
		if(firstEntry.hidden) {
			firstEntry.hidden = false;
		}

		// Set the first entry to the first reward
		clonedText.text = LeagueInterface.completionColor(rewards.get(0)) + rewards.get(0).description;

		// A Karamja reward checks relic slot 2 and a Desert reward checks slot 4, and the region
		// shows red while that slot is empty. Any other region uses slot 0, which the slot != 0
		// test keeps green.
		int slot = rewards.get(0).region == Region.KARAMJA ? 2 : rewards.get(0).region == Region.DESERT ? 4 : 0;
		final String color = relicSlots[slot] < 0 && slot != 0 ? "C90000" : "52b337";

		clonedSubtext.text = "<col=ff981f>Reward: </col><col=ffffff>" + rewardPoints(rewards.get(0).tier) + " points                        <col=ff981f>Region: </col><col=" + color + ">" + rewards.get(0).region.label;
		clonedSubjectIcon.spriteId = rewardSpriteId(rewards.get(0).tier);

		int childId = LeagueInterface.startIndex + 6;
		// New uids carry on from the template's last child; each extra reward uses five, and the
		// trailing children are numbered after them.
		int id = newList[LeagueInterface.startIndex + 5].uid + 1;
		// Starts at 40 because the first reward fills the template's own position.
		int yOffset = 40;

		int numExpanded = 1;
		// Generate a unique entry for each further reward
		for(int i = 1; i < rewards.size(); i++) {
			// Every copy is taken from the template, so adding the running yOffset places it
			// absolutely rather than relative to the previous entry.
			Widget2 clonedIconCopy = clonedIcon.copy();
			Widget2 clonedTextCopy = clonedText.copy();
			Widget2 clonedSubtextCopy = clonedSubtext.copy();
			Widget2 clonedSubjectCopy = clonedSubject.copy();
			Widget2 clonedSubjectIconCopy = clonedSubjectIcon.copy();

			// Length of text description determines if we need to increase the offset
			boolean expanded = rewards.get(i).description.length() > 45;

			clonedIconCopy.y += yOffset;
			clonedIconCopy.originalY += yOffset;

			// Odd indices get the filled background while even ones keep the template's colour,
			// giving alternating stripes.
			if(i % 2 == 1) {
				// Only apply the background color every other entry
				clonedIconCopy.color = 4602929;
			}

			clonedIconCopy.uid = id++;
			if(expanded) {
				clonedIconCopy.setHeight(clonedIconCopy.originalHeight + (15));
			}

			clonedTextCopy.y += yOffset;
			clonedTextCopy.originalY += yOffset;

			if(expanded) {
				String[] split = TextWrapper.wrap((rewards.get(i).description), 40);
				if(split.length <= 1) {
					clonedTextCopy.text = LeagueInterface.completionColor(rewards.get(i)) + rewards.get(i).description;
					expanded = false;
				} else {
					clonedTextCopy.text = LeagueInterface.completionColor(rewards.get(i)) + split[0] + "<br>" + LeagueInterface.completionColor(rewards.get(i)) + split[1];
				}
			} else {
				clonedTextCopy.text = LeagueInterface.completionColor(rewards.get(i)) + rewards.get(i).description;
			}
			clonedTextCopy.uid = id++;

			// An expanded entry's subtext moves a further 15 pixels so it sits below the second
			// text line.
			clonedSubtextCopy.originalY += yOffset + (expanded ? 15 : 0);
			clonedSubtextCopy.y += yOffset + (expanded ? 15 : 0);

			slot = rewards.get(i).region == Region.KARAMJA ? 2 : rewards.get(i).region == Region.DESERT ? 4 : 0;
			final String color2 = relicSlots[slot] < 0 && slot != 0 ? "C90000" : "52b337";
			clonedSubtextCopy.text = "<col=ff981f>Reward: </col><col=ffffff>" + rewardPoints(rewards.get(i).tier) + " points                        <col=ff981f>Region: </col><col=" + color2 + ">" + rewards.get(i).region.label;
			clonedSubtextCopy.uid = id++;

			clonedSubjectCopy.originalY += yOffset;
			clonedSubjectCopy.y += yOffset;
			clonedSubjectCopy.uid = id++;

			clonedSubjectIconCopy.originalY += yOffset;
			clonedSubjectIconCopy.y += yOffset;
			clonedSubjectIconCopy.spriteId = rewardSpriteId(rewards.get(i).tier);
			clonedSubjectIconCopy.uid = id++;

			// Increase offset by 40 each time by default
			// Expanded text descriptions increase by 15 to account for double lines of text
			yOffset += expanded ? 55 : 40;

			newList[childId++] = clonedIconCopy;
			newList[childId++] = clonedTextCopy;
			newList[childId++] = clonedSubtextCopy;
			newList[childId++] = clonedSubjectCopy;
			newList[childId++] = clonedSubjectIconCopy;

			numExpanded++;
		}

		// Move the remaining children behind the new entries with fresh uids
		for(int i = LeagueInterface.startIndex + 6; i < widgetsIn.length; i++) {
			widgetsIn[i].uid = id++;
			newList[childId++] = widgetsIn[i];
		}

		// The total offset becomes the scroll height: three normal rewards give 40 + 40 + 40 =
		// 120.
		firstEntry.scrollHeight = yOffset;
		AbstractRenderer.tileSprites[719] = newList;
		sendOptionClick(firstEntry, 719);

		return newList;
	}

	/**
	 * Green marks a completed achievement and red any other flag value, including the default 0.
	 */
	public static String completionColor(final Achievement reward) {
		if(completedAchievements[reward.ordinal()] == 1)
			return "<col=00ff00>";
		return "<col=CC1010>";
	}

	/**
	 * The last argument to setScrollHeight is false only for options 735 and 739. The subject
	 * widget is refreshed, then any pending widget is refreshed and cleared, then the subject is
	 * updated, and the interface for the option is refreshed last.
	 */
	public static void sendOptionClick(final Widget2 widget, final int option) {
		Client.setScrollHeight(widget.uid, widget.scrollHeight, option != 735 && option != 739);

		final Widget2 subjectWidget = Client.lookupWidget(35913790);
		if(subjectWidget != null) {
			Client.refreshWidget(subjectWidget);
		}

		if(null != WidgetState.pendingWidget) {
			Client.refreshWidget(WidgetState.pendingWidget);
			WidgetState.pendingWidget = null;
		}

		if(subjectWidget != null) {
			WidgetUpdater.update(subjectWidget, false, 0x37);

		}

		Client.refreshInterface(option);
	}

	/**
	 * The tier is added to a base id, so tier 2 gives 1497.
	 */
	public static int rewardSpriteId(final int tier) {
		return 1495 + tier;
	}

	/**
	 * Tier 4 gives 500, tier 3 gives 250, tier 2 gives 100, tier 1 gives 50, and any other tier, 0
	 * included, gives 10.
	 */
	public static int rewardPoints(final int tier) {
		if(tier == 4) {
			return 500;
		} else if(tier == 3) {
			return 250;
		} else if(tier == 2) {
			return 100;
		} else if(tier == 1) {
			return 50;
		}
		return 10;
	}

	/**
	 * Widths are always 79; the height is 95 for tab 47120521, 80 for 47120538, and 50 for any
	 * other id.
	 */
	public static void resizeWidgets(final int interfaceId) {
		final Widget2 panel1 = Client.lookupWidget(47120513);
		final Widget2 panel2 = Client.lookupWidget(47120514);

		if(panel1 == null || panel2 == null)
			return;

		if(interfaceId == 47120521) {
			panel1.width = 79;
			panel2.width = 79;

			panel1.height = 95;
			panel2.height = 95;
		} else if(interfaceId == 47120538) {
			panel1.width = 79;
			panel2.width = 79;

			panel1.height = 80;
			panel2.height = 80;
		} else {
			panel1.width = 79;
			panel2.width = 79;

			panel1.height = 50;
			panel2.height = 50;
		}
	}

	/**
	 * On the region tab, index / 2 picks the Region, and an index past the last region selects
	 * none ("All"): index 4 picks Region.values()[2]. On the completion tab, 0, 2 and 4 are raised
	 * to 1, 3 and 5. On other tabs, odd indices up to 11 drop to the even tier option, so both
	 * clicks of a pair map to one option. Indices matching no case only rerun updateRewards.
	 */
	public static void handleFilterClick(int index) {
		if(activeTab == 47120538) {
			final Widget2 opt = Client.lookupWidget(47120537);
			if(opt != null) {
				selectedRegion = index / 2 >= Region.values().length ? null : Region.values()[index / 2];
				opt.text = selectedRegion == null ? "All":selectedRegion.label;
				Client.refreshWidget(opt);

				updateRewards(widgets, false);
			}
			return;
		}

		if(activeTab == 47120526) {
			switch(index) {
				case 0:
				case 2:
				case 4:
					index++;
					break;
			}
		} else {
			switch(index) {
				case 1:
				case 3:
				case 5:
				case 7:
				case 9:
				case 11:
					index--;
					break;
			}
		}

		switch(index) {
			case 0: { // Easy
				final Widget2 opt = Client.lookupWidget(47120520);
				if(opt != null)
					opt.text = "Easy";
				Client.refreshWidget(opt);
				selectedTier = 0;
				break;
			} case 1: { // Complete
				final Widget2 opt = Client.lookupWidget(47120525);
				if(opt != null)
					opt.text = "Complete";
				completionFilter = 1;
				Client.refreshWidget(opt);
				break;
			} case 2: { // Medium
				final Widget2 opt = Client.lookupWidget(47120520);
				if(opt != null)
					opt.text = "Medium";
				Client.refreshWidget(opt);
				selectedTier = 1;
				break;
			} case 3: { // Incomplete
				final Widget2 opt = Client.lookupWidget(47120525);
				if(opt != null)
					opt.text = "Incomplete";
				completionFilter = 0;
				Client.refreshWidget(opt);
				break;
			} case 4: { // Hard
				final Widget2 opt = Client.lookupWidget(47120520);
				if(opt != null)
					opt.text = "Hard";
				Client.refreshWidget(opt);
				selectedTier = 2;
				break;
			} case 5: { // All
				final Widget2 opt = Client.lookupWidget(47120525);
				if(opt != null)
					opt.text = "All";
				completionFilter = 2;
				Client.refreshWidget(opt);
				break;
			} case 6: { // Elite
				final Widget2 opt = Client.lookupWidget(47120520);
				if(opt != null)
					opt.text = "Elite";
				Client.refreshWidget(opt);
				selectedTier = 3;
				break;
			} case 8: { // Master
				final Widget2 opt = Client.lookupWidget(47120520);
				if(opt != null)
					opt.text = "Master";
				Client.refreshWidget(opt);
				selectedTier = 4;
				break;
			} case 10: { // All
				final Widget2 opt = Client.lookupWidget(47120520);
				if(opt != null)
					opt.text = "All";
				Client.refreshWidget(opt);
				selectedTier = 69;
				break;
			}
		}

		updateRewards(widgets, false);
	}

	/**
	 * The offset is taken from originalY, so the panel moves to 0, 96 or 48 pixels below its
	 * original spot without drifting on repeated calls.
	 */
	public static void setSelectedButton(final int index) {
		final Widget2 cornerPanel = Client.lookupWidget(47120512);
		if(cornerPanel != null) {
			if(index == 47120538) {
				cornerPanel.y = cornerPanel.originalY;
			} else if(index == 47120526) {
				cornerPanel.y = cornerPanel.originalY + 96;
			} else {
				cornerPanel.y = cornerPanel.originalY + 48;
			}
		}

		selectedButton = index;
	}

	/**
	 * Callers must pass a slot holding a relic ordinal, because the stored value is used directly
	 * as an index into relicSprites.
	 */
	public static void drawRelicSprite(final int slot) {
		if(CachedWidgetNode.cachedIndexE > 0)
			return;

		if(relicSprites[relicSlots[slot]] == null)
			return;

		AbstractSprite sprite = relicSprites[relicSlots[slot]];

		// The box sits 40 pixels above the viewport bottom and drops 140 when the chatbox is
		// hidden and its mode is above 0. Slots are 37 pixels apart for 35-pixel boxes, so slot 2
		// starts at x = 80.
		final int y = Client.viewportHeight - 40 - Widget2.getBottomOffset() + (Client.chatboxHidden && Client.chatboxMode > 0 ? 140 : 0);
		final int x = 6 + slot * 37;
		if(DisplaySettings.altRasterizer) {
			AltRasterizer.fillTranslucentRect(x, y, 35, 35, 1, 200);
			AltRasterizer.drawTranslucentRect(x + 1, y + 1, 33, 33, 1, 120);
		} else {
			Rasterizer.fillTranslucentRect(x, y, 35, 35, 1, 200);
			Rasterizer.drawTranslucentRect(x + 1, y + 1, 33, 33, 1, 120);
		}
		sprite.draw(x + 3, y + 2);
	}

	public static void updateRelicWidgets(final Widget2[] widgets) {
		final int currentPoints = MenuProcessor.configs[0xa2d];
		for(int i = 0; i < relicWidgetIds.length; i++) {
			// Each tier widget stays hidden while the points are below its threshold.
			widgets[relicWidgetIds[i]].hidden = currentPoints < tierThresholds[i];
		}

		for(int i = 0; i < Relic.getValues().size(); i++) {
			final Relic relic = Relic.values()[i];
			int relicIndex = relic.containerId + 1;
			if(relicIndex < widgets.length) {
				final RelicTier tier = relic.tier;

				widgets[relicIndex].spriteId = relic.spriteId;
				widgets[relicIndex + 1].text = Relic.values()[i].getDisplayName();
			}
		}

		// Runs after the name loop so equipped relics replace their default sprite with the active
		// one.
		for(int relicSlot : relicSlots) {
			if(relicSlot >= 0) {
				final Relic relic = Relic.values()[relicSlot];
				int relicIndex = relic.containerId + 1;
				if(relicIndex < widgets.length) {
					widgets[relicIndex].spriteId = relic.activeSpriteId;
				}
			}
		}

		// The first empty slot decides the message. With a tier minXp of 2,500 and 1,800 points,
		// it reads "700 points until next Relic!". Only when every slot is filled does the last
		// write leave "All Relics unlocked!".
		for(int i = 0; i < RelicTier.values().length; i++) {
			if(relicSlots[i] < 0) {
				if(currentPoints >= RelicTier.values()[i].minXp) {
					widgets[133].text = "You have a new Relic available!";
					break;
				} else {
					widgets[133].text = RelicTier.values()[i].minXp - currentPoints + " points until next Relic!";
					break;
				}
			} else {
				widgets[133].text = "All Relics unlocked!";
			}
		}

		final Widget2 progressBar = widgets[123];
		final int maxPoints = RelicTier.values()[RelicTier.getSize() - 1].minXp;
		int index = 1;

		for(int id : milestoneMarkerIds) {
			// The marker is placed at the tier's share of the top tier's minXp along the bar,
			// minus 5 to centre it. With 5,000 of 20,000, a bar width of 200 and bar x of 10, it
			// lands at 10 + 50 - 5 = 55.
			double offset = RelicTier.values()[index].minXp * 1.0 / maxPoints;
			widgets[id].setX((int) (progressBar.x + progressBar.originalWidth * offset) - 5);
			index++;
		}
	}

	public static void setRelicIcon(String rawRelicUsername) {
		final Widget2[] widgets = AbstractRenderer.tileSprites[721];

		try {
			// Spaces and "<br>" become underscores, apostrophes are dropped, and the result is
			// upper-cased to match a Relic constant name; an unknown name makes valueOf throw,
			// which the catch reports.
			String relicUsername = rawRelicUsername.replace(" ", "_").replace("'", "").replace("<br>", "_").toUpperCase();
			Relic relic = Relic.valueOf(relicUsername);
			// Without an inactive sprite, ids step by two per ordinal from 1521, so ordinal 3
			// gives 1527.
			int finalSpriteId = relic.inactiveSpriteId > -1 ? relic.inactiveSpriteId : 1521 + relic.ordinal() * 2;
			widgets[180].spriteId = finalSpriteId;
		} catch(Exception ex) {
			System.out.println("Failed to find relic..");
		}
	}

	public static void formatLeagueTrophies() {
		final Widget2 profileContainer = Client.lookupWidget(77791239);
		if(profileContainer != null) {
			int completedLeagues = 0;
			boolean nextLeaguesPoints = false;
			boolean nextLeaguesTrophies = false;

			// Works as a small state machine over the children. A "league points" label marks the
			// next child as the points value. A "trophy" label, seen once points are above 0,
			// marks the next child for the trophy name.
			for(final Widget2 child : profileContainer.children) {
				if(child != null) {
					if(child.text.toLowerCase().contains("league points")) {
						nextLeaguesPoints = true;
					} else if(nextLeaguesPoints) {
						nextLeaguesPoints = false;
						try {
							// Commas are stripped before parsing, so "12,500" becomes 12500 and
							// maps to "Adamant"; unparsable text gives 0, which turns off the
							// trophy step.
							completedLeagues = Integer.parseInt(child.text.replace(",", ""));
						} catch(final Exception ex) {
							completedLeagues = 0;
						}
					} else if(completedLeagues > 0 && child.text.toLowerCase().contains("trophy")) {
						nextLeaguesTrophies = true;
					} else if(nextLeaguesTrophies) {
						nextLeaguesTrophies = false;
						for(int i = 0; i < trophyThresholds.length; i++) {
							if(completedLeagues >= trophyThresholds[i]) {
								child.text = trophyNames[i];
							}
						}
					}
				}
			}
		}
	}

	public static void updateLeagueRankings() {
		final Widget2 title = Client.lookupWidget(77791237);
		if(title != null) {
			for(final Widget2 child : title.children) {
				if(child != null) {
					child.text = "League Top 25 Rankings";
				}
			}
		}

		final Widget2 rankingsContainer = Client.lookupWidget(77791239);
		if(null != rankingsContainer) {
			boolean hide = false;
			int index = 0;
			boolean currentPto = false;
			boolean nextName = false;

			// Each "Rank " label makes the next child a points value and the one after it a name,
			// and index advances after the name.
			for(final Widget2 child : rankingsContainer.children) {
				if(child != null) {
					if(hide) {
						child.hidden = true;
						continue;
					}

					// "Leagues II" also contains "Leagues I", so either header is rewritten to
					// match leagueIndex.
					if(child.text.contains("Leagues I")) {
						child.text = leagueIndex == 1 ? "Leagues I" : "Leagues II";
					}

					if(child.text.contains("Rank ")) {
						currentPto = true;
					} else if(currentPto) {
						child.text =
							(leagueIndex == 1 ? leagueOnePoints[index] : leagueTwoPoints[index])
								+
								" Points";
						currentPto = false;
						nextName = true;
					} else if(nextName) {
						nextName = false;
						child.text = leagueIndex == 1 ? leagueOneNames[index] : leagueTwoNames[index];
						index++;
					}

					// Hiding starts at the "rank 26" label itself, so it and every later child are
					// hidden before a 26th points child could read index 25.
					if(child.text.equalsIgnoreCase("rank 26")) {
						hide = true;
						child.hidden = true;
					}
				}
			}
		}
	}
}
