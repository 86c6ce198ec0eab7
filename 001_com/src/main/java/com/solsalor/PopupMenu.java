/*
 * Implements RuneLite's Menu as a popup submenu whose entries live in a MenuEntryImpl array that
 * the entry methods replace with new copies. layout must run after entries are set: it sizes the
 * box from them, keeps it vertically inside the canvas and places it beside the parent menu
 * described by MenuManager. The static helpers need a non-null hoveredEntry.
 */
package com.solsalor;

import java.util.Arrays;

import net.runelite.api.Menu;
import net.runelite.api.MenuEntry;

public class PopupMenu implements Menu {

	public static MenuEntryImpl hoveredEntry = null;	
	
	public static PopupMenu sharedInstance = null;
	
	public MenuEntryImpl entries[] = null;
	
	public int menuX;
	public int menuHeight;
	public int menuY;
	public int menuWidth;
	public Object owner = null;
	
	public PopupMenu(Object owner) {
		this.owner = owner;
	}
	
	public static int calculateWidth(MenuEntryImpl[] entries) {
		// Starts from the hovered entry's target with tags stripped, widens to the longest option
		// text, then adds 8 pixels of padding.
		int w = Client.getFont().getTextWidth(Client.stripTags(hoveredEntry.getTarget()));
		
		for (MenuEntryImpl entry : entries) {
			if (entry == null) continue;
			int tw =  Client.getFont().getTextWidth(MenuEntryImpl.describeOption(entry));
			if (tw > w) w = tw;
		}
		
		return w + 8;
	}
	
	public static int calculateHeight(MenuEntryImpl[] entries) {
		// 15 pixels per row plus a 22 or 26 pixel header; three rows with the small header give 45
		// + 22 = 67.
		int h = 15 * entries.length + (!MenuLayout.largeHeader
?
                22
				:
                26
						   );
		return h;
	}
	
	// Keeps the menu inside the canvas height
	public static int calculateY(MenuEntryImpl[] entries, int prefY) {
		int h = calculateHeight(entries);
		
		int y;
		// Comparing complements reverses the order, so this tests prefY + h > canvasHeight: with
		// canvas 500, h 67 and prefY 480, y becomes 433. The next test means prefY - 25 < 0.
		if (~(prefY + h) < ~Client.canvasHeight) {
			y = Client.canvasHeight - h;
		} else if (~(prefY - 25) > -1) {
			y = 0;
		} else {
			y = prefY - 25;
		}
		
		return y;
	}
	
	public void layout(int prefY) {
		menuY = calculateY(this.entries, prefY);

		menuWidth = calculateWidth(this.entries);
		menuHeight = calculateHeight(this.entries);
		
		// Open to the left of the parent menu, or to its right when there is no room
		menuX = MenuManager.menuX - menuWidth;
		if (menuX < 0) {
			menuX = MenuManager.menuX + MenuManager.menuWidth;
		}
	}
	
	@Override
	public MenuEntry createMenuEntry(int idx) {
		// With no array yet, idx is ignored and the blank entry becomes the only one.
		MenuEntryImpl entry = new MenuEntryImpl("", "", 30, 30L, 0, 0, false, -1);
		if (entries == null) {
			entries = new MenuEntryImpl[1];
			entries[0] = entry;
			return entries[0];
		}
		else {
			if (entries.length >= 500) return null;

			if (idx < 0) {
				// Negative indexes count from the end: with 3 entries, -1 appends at 3, -2 inserts
				// at 2, and -5 or lower returns null.
				idx = entries.length + idx + 1;
				if (idx < 0) return null;
			}
			
			if (idx < this.entries.length) {
				MenuEntry[] entries = new MenuEntry[this.entries.length + 1];
				
				for (int i = 0, j = 0; i < entries.length; i++) {
					if (i == idx) {
						entries[i] = entry;
					}
					else {
						entries[i] = this.entries[j];
						j++;
					}
				}
				
				// setMenuEntries builds a new array, so the entry is read back from this.entries.
				setMenuEntries(entries);
				
				return this.entries[idx];
			}
			else if (idx == this.entries.length) {
				MenuEntry[] entries = Arrays.copyOf(this.entries, this.entries.length + 1);
				entries[entries.length - 1] = entry;
				setMenuEntries(entries);
			}
			else {
				return null;
			}
		}
		return entries[idx];
	}
	
	@Override
	public MenuEntry[] getMenuEntries() {
		return entries;
	}
	
	@Override
	public void setMenuEntries(MenuEntry entries[]) {
		// Each element must be a MenuEntryImpl or the cast throws; nulls are kept but logged with
		// a stack trace.
		this.entries = new MenuEntryImpl[entries.length];
		for (int i = 0; i < entries.length; ++i) {
			this.entries[i] = (MenuEntryImpl) entries[i];
			if (this.entries[i] == null)
				System.err.println("NULL ENTRY DETECTED: " + Arrays.toString(Thread.currentThread().getStackTrace()));
		}
	}
	
	@Override
	public void removeMenuEntry(MenuEntry entry) {
		if (entries == null) return;
		if (entries.length == 0) return;
		if (entries.length == 1 && entries[0] == entry) {
			entries = new MenuEntryImpl[0];
		} else {
			// Entries match by identity; if none matches, j fills the copy before the last element
			// and the method returns with the menu unchanged.
			MenuEntryImpl entries[] = new MenuEntryImpl[this.entries.length - 1];
			
			for (int i = 0, j = 0; i < this.entries.length; i++) {
				if (this.entries[i] == entry) continue;
				if (j == entries.length) return;
				entries[j] = this.entries[i];
				j++;
			}
			
			setMenuEntries(entries);
		}
	}

	@Override
	public int getMenuX() {
		return menuX;
	}
	
	@Override
	public int getMenuY() {
		return menuY;
	}
	
	@Override
	public int getMenuWidth() {
		return menuWidth;
	}
	
	@Override
	public int getMenuHeight() {
		return menuHeight;
	}
}
