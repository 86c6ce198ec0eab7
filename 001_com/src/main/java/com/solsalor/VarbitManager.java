/*
 * Applies a varbit change. A few ids first drive side effects on panels, preferences and widgets,
 * and these see the raw value. The value is then limited to the varbit's bit range, posted as a
 * VarbitChanged event, stored in preferences and the config builder, and written into its parent
 * varp in MenuProcessor.configs. getVarbitValue reads that same bit range back.
 */
package com.solsalor;

import net.runelite.api.Skill;
import net.runelite.api.events.VarbitChanged;

class VarbitManager {

static AdvancedMemoryCache cache = new AdvancedMemoryCache(64);

/**
 * Nulls every static field. Static initializers do not run again, so these fields stay null
 * afterwards.
 */
public static void reset() {
cache=null;
offsets=null;
errorTestCommand=null;
cookiePrefix=null;
}
static String errorTestCommand="::errortest";
static String cookiePrefix="cookieprefix";

static int[] offsets = { 8, 11, 4, 6, 9, 7, 10, 0 };
static final void updateVarbit(int value, int id) {
	// A value of -1 clears the stacked experience. Otherwise a negative total is first reset to 0
	// before the value is added.
	if(id==5959) {
		if(value==-1)
		FilterPanel.stackedXp=-1;
		else {
			if(FilterPanel.stackedXp<0)FilterPanel.stackedXp=0;
			FilterPanel.stackedXp+=value;
		// The skill follows xpDrawCount: 0 gives attack, 1 gives ranged, and anything else gives
		// magic.
		if(FilterPanel.goalEnabled)
		FilterPanel.addExperience(FilterPanel.xpDrawCount == 0 ? 
			Skill.ATTACK.ordinal() : 
			(FilterPanel.xpDrawCount == 1 ? Skill.RANGED.ordinal() : Skill.MAGIC.ordinal()), value, true);
		}
	}else if (id == 8921) {
		TaskRelicPanel.filterActive = value == 1;
	}else if(id==4898) {
		Preferences.instance.firstValue = value;
		Preferences.instance
				.refresh(-1);
		Preferences.instance
				.markDirty(true);
	}else if(id==4899 && value>0) {
		Preferences.instance.secondValue = value;
		Preferences.instance
		.refresh(-1);
		Preferences.instance
		.markDirty(true);
	}else if(id==3124) {	
		Widget2 el1=Client.lookupWidget(7405568);	
				Widget2 el2 = Client.lookupWidget(7405581);
		if(el1!=null) {
			// Each step adds 14 to a base of 15, so a value of 2 gives 43.
			int size=15+value*14;
			el1.fixedHeight=size;
			el1.height=size;
			if(el2!=null) {
				el2.fixedHeight=size;
				el2.height=size;
			}
		}
	}
	else if(id==5960) {
		FilterPanel.xpDrawCount=value;
	}
	else if(id==4500) {
		Widget2 el1 = Client.lookupWidget(0x640000);	
		if(el1!=null)
		el1.alpha = value;
	}else if(id==4501) {
			Widget2 el1 = Client.lookupWidget(0x640000);	
			if(el1!=null)
			el1.fontId = value;
	}
	
	else if(id==10030) {
		TaskRelicPanel.leagueNumber=value;
	}
	else if(id==6255) {
		Client.varpValue=value;
	}
	else if(id==6256) {
		Client.varpFlag=value==1;
	}
	VarbitBitRange bitRange = VarbitBitRange
			.getVarbit(id);
	int index = bitRange.index;
	int high = bitRange.mostSignificantBit;
	int low = bitRange.leastSignificantBit;
	int mask = BitMasks.MASKS[high
			- low];
	
	// negative or out-of-range values are stored as zero
	if (~value <= -1 && mask >= value) {
		;
	} else {
		value = 0;
	}
	// lowaddr covers the varbit's bits within the varp. With low 3 and mask 7 it is 56, so a value
	// of 5 is stored as 40.
	int lowaddr = mask << low;
	if(id==2393) {
		Widget2 w=Client.lookupWidget(0x2240041);
		if(w!=null) w.spriteId=value==1 ? 1624 : 442;
	}
		VarbitChanged varbitChange = 
				new VarbitChanged();
		varbitChange
				.setVarbitId(id);
		varbitChange.setVarpId(-1);
		varbitChange.setValue(value);
		Client.getInstance()
				.getCallbacks()
				.post(varbitChange);
		Preferences.store.setVarp(id, value, true);
		if(value==14815) {
			Preferences.instance.update(value);
		}	

		// The settings interface (605) shows the new value of a setting kept in this varbit.
		com.solsalor.config.ItemMenuBuilder.updateConfig(id, value, true);
		// place the value into its bit range of the parent varp
		ConfigSprite.setConfig((value << low & lowaddr) | (~lowaddr & MenuProcessor.configs[index]), index);
}
public static int getVarbitValue(int varp) {
	VarbitBitRange varbitBitRange = VarbitBitRange
			.getVarbit(varp);
	int i = varbitBitRange.index;
	int high = varbitBitRange.mostSignificantBit;
	int low = varbitBitRange.leastSignificantBit;
	int mask = BitMasks.MASKS[high
			- low];
	// Shifting right by low and then masking undoes the write made in updateVarbit.
	return MenuProcessor.configs[i] >> low & mask;
}
}
