package com.solsalor;

/**
 * A static member that stood in {@link WidgetLayout} but has nothing to do with its layout: a
 * flag count over a ByteUtil that has no hasFlag, and a Flags class that exists nowhere. Nothing
 * calls it, so this file stays out of the build until they do.
 */
final class WidgetLayoutStatics {

  static int countFlagged(int i, ByteUtil util) {
    int flaggedCount = 0;

	  if (util.hasFlag(Flags.checkedFlag)) {
		  flaggedCount++;
	  }
	  return flaggedCount;
  }
}
