package com.solsalor;

/**
 * Static members that stood in {@link NpcDefinition} but are no part of it and that nothing calls: a
 * label pick by revision and members, and an item name search into the search results. The holders
 * they read (Label, Labels, SearchState, SearchResults, NameSorter...) exist nowhere, so this file
 * stays out of the build until they do.
 */
final class NpcDefinitionStatics {

	/**
	 * The result depends only on Client.revision and members. For example, revision 475 with
	 * members false gives Labels.medium, while revision 474 with members false gives Labels.low.
	 */
	private static Label pickLabel(int index, boolean members) {
		if (Client.revision > 474) {
			return members ? Labels.high : Labels.medium;
		}
		return members ? Labels.medium : Labels.low;
	}

	static void collectItems(boolean tradeable, String query, int count) {
		try {
			short[] matches = new short[16];
			query = query.toLowerCase();
			int found = 0;

			// Because ~ reverses integer order, this is j < ItemDefinition.cacheSequence, so ids
			// 0 up to that value minus one are scanned.
			for (int j = 0; ~j > ~ItemDefinition.cacheSequence; ++j) {
				ItemDefinition item = ItemDefinition.fromItemId(j);
				if (!tradeable || item.isLinked) {
					// An item must have linkedNoteId and boughtTemplateId equal to -1 and maleOffset
					// equal to 0, since ~0 is -1. Both the name and the query are lowercased, so
					// matching ignores case.
					if (item.linkedNoteId == -1 && -1 == item.boughtTemplateId
							&& -1 == ~item.maleOffset
							&& item.name.toLowerCase().indexOf(query) != -1) {
						// Too many matches: drop the results
						if (~found <= -251) {
							SearchResults.matches = null;
							SearchState.count = -1;
							return;
						}

						// This is found >= matches.length. The array doubles, 16 to 32 to 64,
						// keeping the first found ids.
						if (~found <= ~matches.length) {
							short[] grown = new short[2 * matches.length];
							if (found >= 0) {
								System.arraycopy(matches, 0, grown, 0, found);
							}

							matches = grown;
						}

						matches[found++] = (short) j;
					}
				}
			}

			// The array can be longer than the count, so only the first SearchState.count slots
			// hold results.
			SearchResults.matches = matches;
			SearchScroll.offset = 0;
			SearchState.count = found;
			String[] names = new String[SearchState.count];

			for (int k = 0; SearchState.count > k; ++k) {
				names[k] = ItemDefinition
						.fromItemId(matches[k]).name;
			}

			int quotient = -44 / ((45 - count) / 33);
			NameSorter.sort(names,
					SearchResults.matches, 77);
		} catch (RuntimeException e) {
			// Only whether the query was null is reported, never its text.
			throw ErrorReporter.wrap(e, "me.J(" + tradeable + ',' + (query != null ? "{...}" : "null") + ',' + count + ')');
		}
	}
}
