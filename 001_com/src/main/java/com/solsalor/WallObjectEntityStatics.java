/*
 * Counts how many varp ids from a fixed set a given IdMatcher accepts. The set is built from
 * static fields, literal ids, the two Client varp tables, the relic list and the range 4727 to
 * 4999. With noOptions set, countMatches instead returns how many checks it makes. matchesIdList
 * compares the matcher's hits over TrackedVarps.ids with the size of a second list. The `cached`
 * field holds one matcher shared by all code that reads it, and clearCache empties it. Every id
 * that comes from a field is read at call time, so both counts follow the current values of those
 * fields.
 */
package com.solsalor;

import java.util.ArrayList;

/**
 * Static members that stood in {@link WallObjectEntity}: matchesIdList and
 * countMatches (tracked-varp id counts), the cached matcher and clearCache. Nothing calls them, and
 * they use IdMatcher, TrackedVarps and the Varp* holders (VarpOptions, VarpSlots, VarpDefaults,
 * VarpWidgets, VarpPanels, VarpToggles, VarpPairs, VarpFlags, VarpCounters, VarpStates) and
 * AdvancedMemoryCache.trackedVarp, which are declared in no file, so this file stays out of the build.
 */
final class WallObjectEntityStatics {

	/**
	 * Static, so one value is shared by every instance; clearCache() resets it to null.
	 */
	static IdMatcher cached;
	/**
	 * Returns true when the number of TrackedVarps.ids entries the matcher accepts equals
	 * ids.size(). A null ids list throws only after the loop has run. A null matcher throws on the
	 * first entry.
	 */
	public static boolean matchesIdList( IdMatcher entity, ArrayList<Integer> ids) {
		// ctr counts how many TrackedVarps.ids entries the matcher accepts. The ids argument is
		// used only for its size, never its contents. For example, five tracked ids with three
		// accepted and a list of three unrelated values still returns true.
		int ctr = 0;

		// The loop walks TrackedVarps.ids in its own iteration order. An id that appears twice in
		// that collection is checked twice, so it adds two when accepted.
		for (Integer i : TrackedVarps.ids) {
			// If TrackedVarps.ids is empty this call never runs, so a null matcher does not throw
			// in that case.
			if (entity.isIdMatch(i)) {
				++ctr;
			}
		}

		// With an empty TrackedVarps.ids, ctr stays 0, so the result is true only when ids is
		// empty too.
		return ctr == ids.size();
	}

	// Counts the tracked ids the matcher accepts; with noOptions every id is counted.
	static int countMatches( IdMatcher entity, boolean noOptions) {
		// count is local, so every call starts from zero. Each check below adds at most one, and
		// their order does not change the total. With noOptions the result is 439, or 443 at
		// revision 489 or above, plus both varp table lengths, plus the relics whose varpId is not
		// negative. For example, at revision 500 with tables of 3 and 2 and four such relics, the
		// result is 443 + 3 + 2 + 4 = 452.
		int count = 0;

          // isIdMatch is evaluated before noOptions, so entity must be non-null and is queried for
          // every id even when noOptions is true.
          if (entity.isIdMatch(VarpOptions.optionVarp) || noOptions) {
               // Ids that come from static fields are read when this method runs. A change to one
               // of those fields between two calls can change the result even with the same
               // matcher.
               count++;
          }

          // If two of these fields hold the same id, that id is checked once per field. It then
          // adds one for each field that holds it.
          if (entity.isIdMatch(Npc.tickCounter) || noOptions) {
			++count;
		}

		if (entity.isIdMatch(VarpSlots.slot0) || noOptions) {
			++count;
		}

		if (entity.isIdMatch(VarpSlots.slot1) || noOptions) {
			++count;
		}

		if (entity.isIdMatch(VarpSlots.slot3) || noOptions) {
			++count;
		}

		if (entity.isIdMatch(VarpSlots.slot2) || noOptions) {
			++count;
		}

		if (entity.isIdMatch(VarpSlots.slot4) || noOptions) {
			++count;
		}

		if (entity.isIdMatch(VarpSlots.slot5) || noOptions) {
			++count;
		}

		if (entity.isIdMatch(VarpSlots.slot6) || noOptions) {
			++count;
		}

		if (entity.isIdMatch(VarpSlots.slot7) || noOptions) {
			++count;
		}

          // The numbered Client fields are checked in ascending order of their suffix, with other
          // holders' fields and literal ids between them. Each check stands alone, so its position
          // affects only the order of the isIdMatch calls.
          if (entity.isIdMatch(Client.trackedVarp1) || noOptions) {
               count++;
          }

		if (entity.isIdMatch(VarpDefaults.defaultVarp) || noOptions) {
			++count;
		}

		if (entity.isIdMatch(Client.trackedVarp2) || noOptions) {
			++count;
		}

		if (entity.isIdMatch(VarpWidgets.widgetVarp) || noOptions) {
			++count;
		}

		if (entity.isIdMatch(VarpPanels.panelVarp) || noOptions) {
			++count;
		}

          if (entity.isIdMatch(VarpToggles.toggleVarp) || noOptions) {
               count++;
          }

		if (entity.isIdMatch(VarpPairs.firstVarp) || noOptions) {
			++count;
		}

		if (entity.isIdMatch(VarpPairs.secondVarp) || noOptions) {
			++count;
		}

		if (entity.isIdMatch(VarpFlags.firstFlagVarp) || noOptions) {
			++count;
		}

		if (entity.isIdMatch(VarpFlags.secondFlagVarp) || noOptions) {
			++count;
		}

		if (entity.isIdMatch(VarpCounters.counterVarp) || noOptions) {
			++count;
		}

          if (entity.isIdMatch(AdvancedMemoryCache.trackedVarp) || noOptions) {
               count++;
          }

		if (entity.isIdMatch(Client.trackedVarp3) || noOptions) {
			++count;
		}

		if (entity.isIdMatch(Client.trackedVarp4) || noOptions) {
			++count;
		}

		if (entity.isIdMatch(Client.trackedVarp5) || noOptions) {
			++count;
		}

		if (entity.isIdMatch(Client.trackedVarp6) || noOptions) {
			++count;
		}

          if (entity.isIdMatch(Client.trackedVarp7) || noOptions) {
               count++;
          }

          // These four ids are counted only when the revision is at least 489. The total with
          // noOptions therefore depends on the revision.
          if (Client.revision >= 489) {
               // At revision 489 or above, with noOptions set, these four checks add 4. Below 489
               // they add nothing, and isIdMatch is not called for these four ids at all.
               if (entity.isIdMatch(Client.trackedVarp8) || noOptions) {
                    count++;
               }

               if (entity.isIdMatch(Client.trackedVarp9) || noOptions) {
                    count++;
               }

               if (entity.isIdMatch(Client.trackedVarp10) || noOptions) {
                    count++;
               }

               if (entity.isIdMatch(Client.trackedVarp11) || noOptions) {
                    count++;
               }
          }

          // From here on, literal ids are mixed in with field ids. A literal gives the same id on
          // every call, whatever the revision or the state of the fields.
          if (entity.isIdMatch(1669) || noOptions) {
               count++;
          }

          if (entity.isIdMatch(3276) || noOptions) {
               count++;
          }

          if (entity.isIdMatch(2698) || noOptions) {
               count++;
          }

          if (entity.isIdMatch(2699) || noOptions) {
               count++;
          }

          if (entity.isIdMatch(2700) || noOptions) {
               count++;
          }

          if (entity.isIdMatch(2701) || noOptions) {
               count++;
          }

          if (entity.isIdMatch(2697) || noOptions) {
               count++;
          }

          if (entity.isIdMatch(2703) || noOptions) {
               count++;
          }

          if (entity.isIdMatch(2704) || noOptions) {
               count++;
          }

          if (entity.isIdMatch(3106) || noOptions) {
               count++;
          }

          if (entity.isIdMatch(2489) || noOptions) {
               count++;
          }

          if (entity.isIdMatch(2490) || noOptions) {
               count++;
          }

          if (entity.isIdMatch(2491) || noOptions) {
               count++;
          }

          if (entity.isIdMatch(2492) || noOptions) {
               count++;
          }

          if (entity.isIdMatch(2485) || noOptions) {
               count++;
          }

          if (entity.isIdMatch(2487) || noOptions) {
               count++;
          }

          if (entity.isIdMatch(2486) || noOptions) {
               count++;
          }

          if (entity.isIdMatch(2488) || noOptions) {
               count++;
          }

		// These ten checks run at every revision, with no guard.
		if (entity.isIdMatch(Client.trackedVarp12) || noOptions) {
			++count;
		}

		if (entity.isIdMatch(Client.trackedVarp13) || noOptions) {
			++count;
		}

		if (entity.isIdMatch(Client.trackedVarp14) || noOptions) {
			++count;
		}

		if (entity.isIdMatch(Client.trackedVarp15) || noOptions) {
			++count;
		}

		if (entity.isIdMatch(Client.trackedVarp16) || noOptions) {
			++count;
		}

		if (entity.isIdMatch(Client.trackedVarp17) || noOptions) {
			++count;
		}

		if (entity.isIdMatch(Client.trackedVarp18) || noOptions) {
			++count;
		}

		if (entity.isIdMatch(Client.trackedVarp19) || noOptions) {
			++count;
		}

		if (entity.isIdMatch(Client.trackedVarp20) || noOptions) {
			++count;
		}

		if (entity.isIdMatch(Client.trackedVarp21) || noOptions) {
			++count;
		}

          // Each index adds at most one. With noOptions this loop adds exactly
          // primaryVarpIds.length.
          for (int i = 0; i < Client.primaryVarpIds.length; i++) {
               // The loop bound reads primaryVarpIds.length, but the id comes from
               // getPrimaryVarpId(i). If that table is empty, the loop adds nothing, whether or
               // not noOptions is set.
               if (entity.isIdMatch(Client.getPrimaryVarpId(i)) || noOptions) {
                    ++count;
               }
          }

          // Same rule for the secondary table: with noOptions it adds secondaryVarpIds.length.
          for (int i = 0; i < Client.secondaryVarpIds.length; i++) {
               // Indexes run from 0 up to the current length, so an id at index 0 is checked like
               // any other entry.
               if (entity.isIdMatch(Client.getSecondaryVarpId(i)) || noOptions) {
                    ++count;
               }
          }

          // Fields 22 to 61 continue after the two table loops, so the table results sit between
          // the two runs of numbered fields.
          if (entity.isIdMatch(Client.trackedVarp22) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp23) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp24) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp25) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp26) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp27) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp28) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp29) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp30) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp31) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp32) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp33) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp34) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp35) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp36) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp37) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp38) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp39) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp40) || noOptions) {
               ++count;
          }

          // 1887 is the first of the literal ids mixed in with this run of numbered fields. Like
          // the others, it is checked on every call.
          if (entity.isIdMatch(1887) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp41) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(2605) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp42) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp43) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp44) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp45) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp46) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(1962) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp47) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp48) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp49) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp50) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp51) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp52) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp53) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp54) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp55) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp56) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp57) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp58) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp59) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp60) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp61) || noOptions) {
               ++count;
          }

          // Entries with a negative varpId are skipped even with noOptions, because the sign check
          // sits outside the OR. With noOptions this loop adds only the relics that have an id.
          for (int i = 0; i < Relic.getSize(); i++) {
               // Example: relics with varpIds 5, -1 and 8. With noOptions this adds 2. Without
               // noOptions, and a matcher that accepts only 8, it adds 1. isIdMatch is never
               // called for the relic with -1.
               if (Relic.values()[i].varpId >= 0 && (entity.isIdMatch(Relic.values()[i].varpId) || noOptions)) {
                    ++count;
               }
          }

          // The numbered fields resume after the relic loop, so the relic results count between
          // fields 61 and 62.
          if (entity.isIdMatch(Client.trackedVarp62) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp63) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp64) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp65) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp66) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp67) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp68) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp69) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp70) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp71) || noOptions) {
               ++count;
          }

          // These literal ids run 2683, 2840, 2841, 2838, 2839. Each is checked separately and
          // adds one when accepted.
          if (entity.isIdMatch(2683) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(2840) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(2841) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(2838) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(2839) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp72) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp73) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp74) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp75) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp76) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp77) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp78) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp79) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp80) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp81) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp82) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp83) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp84) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(1479) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(499) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(500) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp85) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp86) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp87) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp88) || noOptions) {
               ++count;
          }

          // 7420 is the largest literal id checked singly. It lies outside the 4727 to 4999 loop
          // below, so that loop never counts it a second time.
          if (entity.isIdMatch(7420) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp89) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(3333) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(3274) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(3103) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(3273) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(3104) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(3103) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(3105) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp90) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp91) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp92) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp93) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp94) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp95) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp96) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp97) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp98) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp99) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp100) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp101) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp102) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp103) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp104) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp105) || noOptions) {
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp106) || noOptions) {
               ++count;
          }

          // The id is recomputed on each call from the current Client.varpBase, so a change to
          // that base changes which id is checked.
          if (entity.isIdMatch(Client.varpBase + 1665) || noOptions) {
               // Example: with Client.varpBase 100, the id checked is 1765; with varpBase 0 it is
               // 1665. The addition uses int arithmetic, so a varpBase near Integer.MAX_VALUE
               // wraps to a negative id.
               ++count;
          }

          if (entity.isIdMatch(Client.trackedVarp107) || noOptions) {
               ++count;
          }

          // VarpStates.stateVarp is read like the other holder fields, once per call, at this
          // point.
          if (entity.isIdMatch(VarpStates.stateVarp) || noOptions) {
               count++;
          }

          if (entity.isIdMatch(2088) || noOptions) {
               // 2088 is the last single literal checked before the range loop.
               count++;
          }

          // Covers 4727 through 4999 inclusive: 5000 - 4727 = 273 ids. With noOptions this loop
          // alone adds 273.
          for (int i = 4727; i < 5000; i++) {
               // No literal id checked singly falls in 4727 to 4999. A field whose current value
               // lies in that range is counted both by its own check and by this loop.
               if (entity.isIdMatch(i) || noOptions) {
                    count++;
               }
          }

          if (entity.isIdMatch(2732) || noOptions) {
               // These three literal ids follow the range loop. Because each count is independent,
               // they add the same amount wherever they stand.
               count++;
          }

          if (entity.isIdMatch(2734) || noOptions) {
               count++;
          }

          if (entity.isIdMatch(3275) || noOptions) {
               // This is the last check. Its result is included in the count that is returned just
               // after it.
               count++;
          }

		// With noOptions the result equals the number of checks made. That number varies with
		// revision, both varp table lengths and the relic count, so it is not a constant.
		return count;
	}

	/**
	 * Affects every instance, since cached is static.
	 */
	public static void clearCache() {
		// After this, any code that reads `cached` sees null until it is assigned again. Nothing
		// in this class assigns it a matcher.
		cached = null;
	}
}
