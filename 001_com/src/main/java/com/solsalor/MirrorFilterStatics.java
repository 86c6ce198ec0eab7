package com.solsalor;

/**
 * Members that stood in {@link MirrorFilter}: handleItemOverlayClick and setActiveWidgets (nothing calls them; VarbitStore, ItemOverlays, MenuState, GameActions, TargetEntity and the widget state holders are in no file), so this file stays out of the build.
 */
final class MirrorFilterStatics {

	/**
	 * Toggles the hovered item's overlay blacklist entry, or else hands the selected
	 * (or hovered) menu target to the game actions.
	 */
	static void handleItemOverlayClick(WorldView view) {
		if (Client.hoveredItemId != -1 && (ObjectDefinition.flags[82] || VarbitStore.getValue(14872) == 1)) {
			if (Client.blacklistedOverlays.contains(Client.hoveredItemId)) {
				// Integer.valueOf makes this call remove(Object) and not remove(int index), so the
				// ID is removed rather than the entry at that position.
				Client.blacklistedOverlays.remove(Integer.valueOf(Client.hoveredItemId));
			} else if (Client.blacklistedOverlays.size() >= 500) {
				ChatMessages.addMessage(Client.localPlayer.username,
						"You have too many item overlays blacklisted, try removing some.", 0);
			} else {
				Client.blacklistedOverlays.add(Integer.valueOf(Client.hoveredItemId));
			}
			ItemOverlays.onBlacklistChanged();
			Client.hoveredItemId = -1;
		} else if (MenuState.selectedTarget != null) {
			GameActions.handleTarget(MenuState.selectedTarget, view);
		} else {
			GameActions.handleTarget((TargetEntity) MenuState.hoveredEntry.action.arg, view);
		}
	}

	static void setActiveWidgets(Widget2 primary, Widget2 secondary, SceneContext context) {
		PrimaryWidgetState.primaryWidget = primary;
		ContextState.context = context;
		SecondaryWidgetState.secondaryWidget = secondary;
		// A null widget leaves the previous attachment in place.
		if (SecondaryWidgetState.secondaryWidget != null) {
			AttachmentState.secondaryAttachment = SecondaryWidgetState.secondaryWidget.getAttachment(1);
		}
		if (PrimaryWidgetState.primaryWidget != null) {
			Client.primaryAttachment = PrimaryWidgetState.primaryWidget.getAttachment(1);
		}
	}
}
