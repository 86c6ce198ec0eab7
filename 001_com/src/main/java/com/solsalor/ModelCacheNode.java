/*
 * Holds shared caches, text constants and a scratch int array, and switches which StateMachine in
 * ListenerTable is active. setSlot keeps NodeSlots.index and SlotSelection.value in step with the
 * active listener, which getFlags then reads. Instances wrap an int array read through valueAt.
 */
package com.solsalor;

final class ModelCacheNode extends Node2 {

	static int tempInts[] = new int[32];
	static AdvancedMemoryCache firstCache = new AdvancedMemoryCache(64);
	static AdvancedMemoryCache secondCache = new AdvancedMemoryCache(64);
	static AdvancedMemoryCache thirdCache = new AdvancedMemoryCache(64);
	private int values[];
	static String labelPrefix = " -> <col=00ffff>";
	static String titleImageName = "title.jpg";
	static String iconFolderName = "mod_icons";
	static String keyValueSeparator = ": ";
	static RenderConfig renderConfig;
	static String loadedMessage = "Loaded title screen";

	/**
	 * Nulls every static field; the argument only labels the wrapped error.
	 */
	public static void destroy(int i) {
		try {
			firstCache = null;
			secondCache = null;
			thirdCache = null;
			loadedMessage = null;
			titleImageName = null;
			keyValueSeparator = null;
			iconFolderName = null;
			labelPrefix = null;
			renderConfig = null;
			tempInts = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "cb.F(" + i + ")");
		}
	}

	static void setSlot(int slot, int state) {
		// state 4 falls back to state 2 / slot 2 when it is not enabled
		if (state == 4 && !ClientFlags.slotFourEnabled) {
			state = 2;
			slot = 2;
		}
		// Same state already active: the listener is told only when the slot changed, and state 0
		// never touches listeners[0].
		if (NodeSlots.index == state) {
			if (state != 0 && slot != SlotSelection.value) {
				ListenerTable.listeners[state].setValue(slot);
				SlotSelection.value = slot;
			}
		} else {
			// While slotsLocked, a switch to another state is ignored and index and slot stay as
			// they were.
			if (ClientState.slotsLocked) {
				return;
			}
			// The outgoing listener is reset before the incoming one is cleared and given the
			// slot; moving from state 2 to 3 resets listeners[2], then clears listeners[3].
			if (NodeSlots.index != 0) {
				ListenerTable.listeners[NodeSlots.index].reset();
			}
			// ~state is -1 only for 0, so this runs for any nonzero state.
			if (-1 != ~state) {
				StateMachine listener = ListenerTable.listeners[state];
				listener.clear();
				listener.setValue(slot);
			}
			NodeSlots.index = state;
			SlotSelection.value = slot;
		}
	}

	/**
	 * The steps of a texture bind that the current GL material does itself (1 the bind or upload,
	 * 2 the colour combine mode, 4 the alpha combine mode, 8 the texture matrix); 0 with none.
	 */
	static int getFlags() {
		return NodeSlots.index == 0 ? 0 : ListenerTable.listeners[NodeSlots.index].currentState();
	}

	int valueAt(int i, int index) {
		try {
			// ~index > -1 holds exactly when index is negative; a null array, negative or
			// too-large index gives -1, the same as a stored -1.
			if (null == values || -1 < ~index || index >= values.length) {
				return -1;
			}
			return values[index];
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					(new StringBuilder()).append("cb.S(").append(i).append(",")
							.append(index).append(")").toString());
		}
	}
}
