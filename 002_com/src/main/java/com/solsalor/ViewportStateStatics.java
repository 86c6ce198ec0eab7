package com.solsalor;

/**
 * Static members that stood in {@link ViewportState}: a queued-entry write and a clear of statics
 * that calls it. Nothing calls them, and what they use is declared in no file (QueuedEntry,
 * EntryRegistry, the field auxiliaryTable), so this file stays out of the build until it is.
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
