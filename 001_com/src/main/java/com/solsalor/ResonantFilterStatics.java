/*
 * Unlinks hash nodes by a key taken from the top bits of their hash, and interprets a widget's
 * value script as a flat int program. evaluateScript reads tokens left to right: most tokens
 * produce an operand, and tokens 15, 16 and 17 pick how the next operand is combined with the
 * running result. Operands come from shared client state such as player stats, configs, widgets
 * and item prices. The running result is returned when a 0 token is reached.
 */
package com.solsalor;

import java.util.ArrayList;

/**
 * Members that stood in {@link ResonantFilter}: removeNodesWithKey and evaluateScript
 * (nothing calls them; HashTable, Player.statBase/boostedStats/realStats/statModifiers, ItemPricing, BoostTable,
 * PlayerState and R are in no file), so this file stays out of the build.
 */
final class ResonantFilterStatics {

   // Unlinks every node whose top 16 hash bits equal the given key.
   static final void removeNodesWithKey(byte unused, int key) {
      try {
         for(HashNode node = HashTable.nodeTable.getFirst(); node != null; node = HashTable.nodeTable.getNext()) {
            // Complementing both sides leaves the test as a plain equality: the node's bits 48 to
            // 63, masked to 16 bits, must equal key.
            if(~(node.hash >> 48 & '\uffff') == ~(long)key) {
               node.unlink();
            }
         }
      } catch (RuntimeException exception) {
         throw ErrorReporter.wrap(exception, "we.F(" + unused + ',' + key + ')');
      }
   }

   // Runs a widget's value script; returns -2 if the script is missing and -1 on failure.
   static final int evaluateScript(Widget2 component, int scriptIndex) {
      // -2 means there is no script at this index, which keeps it apart from the -1 of a failed
      // run.
      if(component.scriptOps == null || scriptIndex >= component.scriptOps.length) {
         return -2;
      } else {
         ArrayList itemList = new ArrayList();

         try {
            int[] instructions = component.scriptOps[scriptIndex];
            int nextOp = 0;
            int operator = 0;
            int cursor = 0;

            // The loop ends only at a 0 token or through an exception, such as reading past the
            // instruction array.
            while(true) {
               int operand = 0;
               int token = instructions[cursor++];
               if(token == 0) {
                  return operator;
               }

               // Tokens 15, 16 and 17 set mul to 1, 2 and 3. These stand for subtract, divide and
               // multiply, and they apply to the next operand only.
               int mul = 0;
               if(15 == token) {
                  mul = 1;
               }

               if(16 == token) {
                  mul = 2;
               }

               if(token == 1) {
                  operand = Player.statBase[instructions[cursor++]];
               }

               if(-18 == ~token) {
                  mul = 3;
               }

               if(token == 2) {
                  if(Client.viewMode == 1) {
                     operand = Player.boostedStats[instructions[cursor++]];
                  } else {
                     operand = Player.realStats[instructions[cursor++]];
                  }
               }

               if(token == 3) {
                  operand = Player.statModifiers[instructions[cursor++]];
               }

               int index;
               Widget2 widget;
               int itemId;
               int quantity;
               if(token == 4) {
                  // The widget id is packed from two instructions: the first shifted up 16 bits,
                  // plus the second.
                  widget = Client.lookupWidget((instructions[cursor++] << 16) + instructions[cursor++]);
                  itemId = instructions[cursor++];
                  if(-1 != itemId) {
                     ItemDefinition def = ItemDefinition.fromItemId(itemId);
                     boolean members = def.members;
                     quantity = ItemPricing.price(itemId);
                     operand += quantity;

                     // The complemented comparison reads as index < childIds.length. Child ids are
                     // matched as itemId + 1.
                     for(index = 0; ~widget.childIds.length < ~index; ++index) {
                        if(1 + itemId == widget.childIds[index]) {
                           operand += widget.childValues[index];
                        }
                     }
                  }
               }

               if(token == 5) {
                  index = instructions[cursor++];
                  operand = MenuProcessor.configs[index];
               }

               if(6 == token) {
                  if(Client.viewMode == 1) {
                     operand = ItemDefinition.itemBuffer[-1 + Player.boostedStats[instructions[cursor++]]];
                  } else {
                     operand = ItemDefinition.indexBuffer[-1 + Player.realStats[instructions[cursor++]]];
                  }
               }

               // The complemented tests below pick tokens 7, 8, 11, 13, 14, 18 and 19. Token 7
               // scales a config, so a config of 46875 gives 100.
               if(~token == -8) {
                  operand = 100 * MenuProcessor.configs[instructions[cursor++]] / 46875;
               }

               if(-9 == ~token) {
                  operand = Client.localPlayer.combatLevel;
               }

               if(9 == token) {
                  // Sums the 25 stats flagged in BoostTable, using boosted values only when all
                  // three client flags are on and viewMode is 1.
                  for(index = 0; index < 25; ++index) {
                     if(BoostTable.boosted[index] && Client.runeliteEnabled && Client.showBoosts && Client.viewMode == 1) {
                        operand += Player.boostedStats[index];
                     } else if (BoostTable.boosted[index]) {
                        operand += Player.realStats[index];
                     }
                  }
               }

               if(token == 10) {
                  widget = Client.lookupWidget((instructions[cursor++] << 16) + instructions[cursor++]);
                  itemId = instructions[cursor++];
                  quantity = instructions[3];
                  if(~itemId != 0) {
                     ItemDefinition itemDef = ItemDefinition.fromItemId(itemId);
                     boolean members = itemDef.members;
                     // A positive listed price, or a child slot holding itemId + 1, sets the
                     // operand to 999999999.
                     if(ItemPricing.listedPrice(quantity, itemList) <= 0) {
                        for(index = 0; ~widget.childIds.length < ~index; ++index) {
                           if(~widget.childIds[index] == ~(1 + itemId)) {
                              operand = 999999999;
                              break;
                           }
                        }
                     } else {
                        operand = 999999999;
                     }
                  }
               }

               if(-12 == ~token) {
                  operand = PlayerState.value;
               }

               if(12 == token) {
                  operand = R.pendingFlagD;
               }

               if(-14 == ~token) {
                  index = MenuProcessor.configs[instructions[cursor++]];
                  int bit = instructions[cursor++];
                  // Gives 1 when the given bit of the config is set, else 0. With a config of 5
                  // and bit 2, the result is 1.
                  operand = (~(index & 1 << bit) != -1) ? 1 : 0;
               }

               if(-15 == ~token) {
                  index = instructions[cursor++];
                  // Ids 1441 to 1443 are read straight from configs, and any other id goes through
                  // getVarbit.
                  if(index != 1441 && index != 1442 && index != 1443) {
                     operand = NpcDefinition.getVarbit(index);
                  } else {
                     operand = MenuProcessor.configs[index];
                  }
               }

               if(~token == -19) {
                  // The shift by 7 turns the fine position into tiles, so 640 becomes 5, and the
                  // region base is added.
                  operand = (Client.localPlayer.x >> 7) + Client.topLevelWorldView.baseX;
               }

               if(-20 == ~token) {
                  operand = (Client.localPlayer.y >> 7) + Client.topLevelWorldView.baseY;
               }

               if(token == 20) {
                  operand = instructions[cursor++];
               }

               // Without a pending operator, the operand is added. For example, the script [20, 5,
               // 16, 20, 2, 0] gives 5, then 5 / 2 = 2, and returns 2.
               if(0 == mul) {
                  if(0 == nextOp) {
                     operator += operand;
                  }

                  if(-2 == ~nextOp) {
                     operator -= operand;
                  }

                  // A zero divisor is skipped, so the result keeps its value.
                  if(2 == nextOp && ~operand != -1) {
                     operator /= operand;
                  }

                  if(nextOp == 3) {
                     operator *= operand;
                  }

                  // The operator lasts for one operand only, after which it goes back to addition.
                  nextOp = 0;
               } else {
                  nextOp = mul;
               }
            }
         } catch (Exception exception) {
            // Any exception, such as a bad array index or a null widget, ends the script with -1.
            return -1;
         }
      }
   }
}
