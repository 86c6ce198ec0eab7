package com.solsalor;

/**
 * Static members that stood in {@link ViewportState}: a queued-entry write and a clear of statics
 * that calls it. Nothing calls them, and what they use is declared in no file (QueuedEntry,
 * EntryRegistry, the field auxiliaryTable), so this file stays out of the build until it is; their class,
 * ViewportState, is out of the build too (its GameState.active and DisplayControl are in no file).
 * queueEntry has the form of the keyed-node writes the build has joined (Archive.addNode, type 8):
 * EntryRegistry.obtain(10, i) is SoundStream.getItemNode(10, i), detach its markForRemoval, and its
 * three ints are ItemNode's spanStart, heightHint and widthHint. Its intValue is heightHint, as 002's
 * copies of LoginHelper.setHeightHint (PlayerUpdater.createNode: intValue for type 5) and of
 * ProjectileImpl.addItemNode (ClientProjectile, ra.I: intValue for heightHint) name it; going by the
 * order of the writes, which both of those copies keep, secondaryValue would be spanStart and
 * primaryValue widthHint (Archive.addNode writes spanStart, heightHint, widthHint in that order).
 */
final class ViewportStateStatics {


	static void queueEntry(int i, int primaryValue, int secondaryValue, int intValue) {
		QueuedEntry entry = EntryRegistry.obtain(10, i);
		entry.detach();
		entry.secondaryValue = secondaryValue;
		entry.intValue = intValue;
		entry.primaryValue = primaryValue;
	}


	public static void clear(byte code) {
		try {
			// After this call the arrays are null until they are reassigned.
			sceneFlags = null;
			auxiliaryTable = null;
			scratchBuffer = null;
			if(code != 24) {
				queueEntry(-74, 65, 51, 91);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "lf.B(" + code + ")");
		}
	}
}
