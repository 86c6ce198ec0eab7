package com.solsalor;

import java.util.ArrayList;

class ResonantFilter extends FilterBase {

   static int counter = 0;
   static byte[][] byteTables = null;
   private final int gain;
   private final int offset;
   private final int amplitudeStep;
   private int amplitude;
   private int weight;
   private int signal;

   ResonantFilter(int baseArg1, int baseArg2, int baseArg3, int baseArg4, int baseArg5, float exponent, float offsetValue, float gainValue) {
      super(baseArg1, baseArg2, baseArg3, baseArg4, baseArg5);

      try {
         this.gain = (int)(gainValue * 4096.0F);
         this.offset = (int)(offsetValue * 4096.0F);
         // 0.5 raised to -exponent equals 2 to the exponent, stored in 4.12 fixed point; exponent
         // 1 gives 8192.
         this.amplitudeStep = (int)(Math.pow(0.5D, (double)(-exponent)) * 4096.0D);
         this.amplitude = this.amplitudeStep;
      } catch (RuntimeException exception) {
         throw ErrorReporter.wrap(exception, "we.<init>(" + baseArg1 + ',' + baseArg2 + ',' + baseArg3 + ',' + baseArg4 + ',' + baseArg5 + ',' + exponent + ',' + offsetValue + ',' + gainValue + ')');
      }
   }

   public static void clearByteTables(byte unused) {
      byteTables = null;
   }

   // Unlinks every node whose top 16 hash bits equal the given key.
   static final void removeNodesWithKey(byte unused, int key) {
      try {
         for(HashNode node = HashTable.nodeTable.getFirst(); node != null; node = HashTable.nodeTable.getNext()) {
            // Comparing complements is the same as comparing the values, so this matches hash bits
            // 48 to 63 against the key.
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
      if(component.scriptOps == null || scriptIndex >= component.scriptOps.length) {
         return -2;
      } else {
         ArrayList itemList = new ArrayList();

         try {
            int[] instructions = component.scriptOps[scriptIndex];
            int nextOp = 0;
            int operator = 0;
            int cursor = 0;

            // Operands are folded left to right with no precedence; a 0 token ends the script and
            // returns the running total.
            while(true) {
               int operand = 0;
               int token = instructions[cursor++];
               if(token == 0) {
                  return operator;
               }

               int mul = 0;
               // Tokens 15, 16 and 17 read no operand; they set the operator for the next operand
               // to subtract, divide or multiply.
               if(15 == token) {
                  mul = 1;
               }

               if(16 == token) {
                  mul = 2;
               }

               if(token == 1) {
                  operand = Player.statBase[instructions[cursor++]];
               }

               // The complement test matches token 17.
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
                  widget = Client.lookupWidget((instructions[cursor++] << 16) + instructions[cursor++]);
                  itemId = instructions[cursor++];
                  if(-1 != itemId) {
                     ItemDefinition def = ItemDefinition.fromItemId(itemId);
                     boolean members = def.members;
                     quantity = ItemPricing.price(itemId);
                     operand += quantity;

                     // The complement comparison loops while index is below the array length.
                     for(index = 0; ~widget.childIds.length < ~index; ++index) {
                        // Child ids hold item id plus one, so an empty slot never matches.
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

               if(~token == -8) {
                  // Scales the config by 100/46875; a config of 46875 gives 100.
                  operand = 100 * MenuProcessor.configs[instructions[cursor++]] / 46875;
               }

               if(-9 == ~token) {
                  operand = Client.localPlayer.combatLevel;
               }

               if(9 == token) {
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
                  // The result is 1 when the given bit of the config is set, else 0.
                  operand = (~(index & 1 << bit) != -1) ? 1 : 0;
               }

               if(-15 == ~token) {
                  index = instructions[cursor++];
                  if(index != 1441 && index != 1442 && index != 1443) {
                     operand = NpcDefinition.getVarbit(index);
                  } else {
                     operand = MenuProcessor.configs[index];
                  }
               }

               if(~token == -19) {
                  // Shifting by 7 divides by 128; x 640 gives 5 before baseX is added.
                  operand = (Client.localPlayer.x >> 7) + Client.topLevelWorldView.baseX;
               }

               if(-20 == ~token) {
                  operand = (Client.localPlayer.y >> 7) + Client.topLevelWorldView.baseY;
               }

               if(token == 20) {
                  operand = instructions[cursor++];
               }

               // Only operand tokens reach here with mul 0; the pending operator is applied once
               // and then reset to add.
               if(0 == mul) {
                  if(0 == nextOp) {
                     operator += operand;
                  }

                  if(-2 == ~nextOp) {
                     operator -= operand;
                  }

                  // A zero divisor leaves the total unchanged.
                  if(2 == nextOp && ~operand != -1) {
                     operator /= operand;
                  }

                  if(nextOp == 3) {
                     operator *= operand;
                  }

                  nextOp = 0;
               } else {
                  nextOp = mul;
               }
            }
         } catch (Exception exception) {
            // Any failure, including an index past the end of the script or a table, yields -1.
            return -1;
         }
      }
   }

   static final boolean isPrintable(int character) {
      // Rejects codes below 32, 127, and 129 to 159; 128 passes.
      return character >= 32 && character != 127 && (character < 129 || character > 159);
   }

   // Quintic fade curve in 4.12 fixed point.
   static final int fade(int value) {
      // Computes 6t^5 - 15t^4 + 10t^3, with -61440 and 40960 being -15 and 10 in 4.12; t 2048
      // (0.5) gives 2048.
      return (value * (value * value >> 12) >> 12) * ((value * (-61440 + 6 * value) >> 12) + 40960) >> 12;
   }

   @Override
   final void processOctave(int value, int octave, int ignored) {
      // The first octave uses full weight; later octaves weight by gain times the previous
      // octave's signal.
      if(0 != octave) {
         this.weight = this.gain * this.signal >> 12;
         // The complement tests clamp the weight to 0 through 4096.
         if(-1 >= ~this.weight) {
            if(~this.weight < -4097) {
               this.weight = 4096;
            }
         } else {
            this.weight = 0;
         }

         // Signal is offset minus the absolute input, squared, so peaks sit where the input is
         // zero.
         this.signal = -(-1 >= ~value?value:-value) + this.offset;
         this.signal = this.signal * this.signal >> 12;
         this.signal = this.signal * this.weight >> 12;
         // Each later octave multiplies the amplitude by 2^exponent in 4.12.
         this.amplitude = this.amplitudeStep * this.amplitude >> 12;
      } else {
         this.weight = 4096;
         this.signal = -(-1 >= ~value?value:-value) + this.offset;
         this.signal = this.signal * this.signal >> 12;
      }

   }

}
