/*
 * Applies a changed varbit value to the client. It first routes certain ids to side effects on
 * combat tracking, client flags, addon state and widget properties. It then limits the value to
 * the varbit's bit range, posts a VarbitChanged event, caches the value, and writes its bits back
 * into the parent config word. The static fields hold scratch state, and reset nulls the reference
 * fields among them.
 */
package com.solsalor;

import com.solsalor.addons.AddonState;
import com.solsalor.addons.VarbitCache;
import net.runelite.api.Skill;
import net.runelite.api.events.VarbitChanged;

class VarbitUpdater {

   static ScratchBuffer buffer = new ScratchBuffer(64);
   static int[] order = new int[]{8, 11, 4, 6, 9, 7, 10, 0};
   static String cookiePrefix = "cookieprefix";
   static String errorCommand = "::errortest";
   static int spare = 0;

   /**
    * Only reference fields are nulled; spare keeps its value.
    */
   public static void reset() {
      buffer = null;
      order = null;
      errorCommand = null;
      cookiePrefix = null;
   }

   /**
    * The special-case branches run on the raw value before range limiting, so they can act on
    * values that the config store later zeroes.
    */
   static final void onVarbitChanged(int value, int varbitId) {
      if(varbitId == 5959) {
         // A value of -1 clears the running damage total. Any other value is added, starting from
         // zero if the total had been cleared.
         if(value == -1) {
            CombatTracker.damageValue = -1;
         } else {
            if(CombatTracker.damageValue < 0) {
               CombatTracker.damageValue = 0;
            }

            CombatTracker.damageValue += value;
            if(CombatTracker.compassEnabled) {
               // A mapIconCount of 0 selects attack and 1 selects ranged; any other count selects
               // magic for the icon update.
               CombatTracker.updateSkillIcon(CombatTracker.mapIconCount == 0?Skill.ATTACK.ordinal():(CombatTracker.mapIconCount == 1?Skill.RANGED.ordinal():Skill.MAGIC.ordinal()), value, true);
            }
         }
      } else if(varbitId == 8921) {
         ClientFlags.dirty = value == 1;
      } else if(varbitId == 4898) {
         AddonState.pendingValue = value;
         AddonState.sync(-1);
         AddonState.flush(true);
      } else if(varbitId == 4899 && value > 0) {
         AddonState.pendingLevel = value;
         AddonState.sync(-1);
         AddonState.flush(true);
      } else if(varbitId == 3124) {
         Widget2 widget = Client.lookupWidget(7405568);
         Widget2 secondWidget = Client.lookupWidget(7405581);
         // The second widget is resized only when the first one exists.
         if(widget != null) {
            // Both widgets get the same square size; for example, a value of 2 gives 15 + 28 = 43.
            int size = 15 + value * 14;
            widget.width = size;
            widget.height = size;
            if(secondWidget != null) {
               secondWidget.width = size;
               secondWidget.height = size;
            }
         }
      } else if(varbitId == 5960) {
         CombatTracker.mapIconCount = value;
      } else if(varbitId == 4500) {
         Widget2 widget = Client.lookupWidget(6553600);
         if(widget != null) {
            widget.scrollY = value;
         }
      } else if(varbitId == 4501) {
         Widget2 widget = Client.lookupWidget(6553600);
         if(widget != null) {
            widget.alpha = value;
         }
      } else if(varbitId == 10030) {
         ClientFlags.leagueIndex = value;
      } else if(varbitId == 6255) {
         Client.pendingFlagA = value;
      } else if(varbitId == 6256) {
         Client.pendingFlagB = value == 1;
      }

      VarbitDefinition definition = VarbitDefinition.get(varbitId);
      int configId = definition.configId;
      int msb = definition.msb;
      int lsb = definition.lsb;
      // MASKS is indexed by the bit span msb - lsb of this varbit.
      int mask = BitMasks.MASKS[msb - lsb];
      // values outside the varbit's bit range are stored as zero
      if(~value > -1 || mask < value) {
         value = 0;
      }

      // Shifting the mask places it on the varbit's bits so it can be spliced into the config
      // word.
      mask <<= lsb;
      // This check sees the limited value, so an out-of-range value selects model 442.
      if(varbitId == 2393) {
         Widget2 widget = Client.lookupWidget(35913793);
         if(widget != null) {
            widget.modelId = value == 1?1624:442;
         }
      }

      // The event is posted before caching and before the config write, so listeners run while
      // MenuProcessor.configs still holds the old bits.
      VarbitChanged changed = new VarbitChanged();
      changed.setVarbitId(varbitId);
      changed.setVarpId(-1);
      changed.setValue(value);
      Client.getInstance().getCallbacks().post(changed);
      VarbitCache.put(varbitId, value, true);
      if(value == 14815) {
         AddonState.notify(value);
      }

      // replace the varbit's bits inside its parent config value
      ConfigSprite.setConfig(value << lsb & mask | ~mask & MenuProcessor.configs[configId], configId);
   }
}
