package com.solsalor;

import net.runelite.api.Skill;
import net.runelite.api.events.GroundObjectChanged;
import net.runelite.api.events.GroundObjectSpawned;

/*
 * Static members that stood in {@link ConfigSprite}: nothing calls them, and
 * what they use is declared in no file (ScriptRunner.runTrigger, WidgetEvents.dispatch, VarpEntry,
 * VarpQueue), so this file stays out of the build until they are.
 * decode (nh.AA) has the form of the world-list decode that WorldListLoader calls as World.decode(4,
 * data) (its 002 copy as ScriptRunner.check(4, buffer)): the same (int, byte[]) boolean form, with the
 * same 4 its guard wants. Its answer is a version byte 1, a flag byte, the full list read by
 * runTrigger when the flag is 1, then the part dispatch reads; neither read is in any file, and the
 * built World.decode (written) reads another layout (the game-server stand-in's), so World.decode does
 * not hand on to it.
 */
final class ConfigSpriteStatics {

   static final boolean decode(int type, byte[] data) {
      try {
         if (type != 4) {
            return false;
         } else {
            Buffer buffer = new Buffer(data);
            if (1 != buffer.readUnsignedByte()) {
               return false;
            } else {
               // -2 == ~b means b == 1. Because type is 4 on this path, the argument below is -84
               // ^ 4 = -88.
               boolean hasTrigger = -2 == ~buffer.readUnsignedByte();
               if (hasTrigger) {
                  ScriptRunner.runTrigger(buffer, -84 ^ type);
               }

               WidgetEvents.dispatch(buffer, -14991);
               return true;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "nh.AA(" + type + ',' + (data != null ? "{...}" : "null") + ')');
      }
   }

   static final void setStatic(int first, int second, int third, int fourth, int fifth, int sixth, int seventh, int eighth, int ninth, int tenth, int i, int eleventh, int twelfth) {
      try {
         VarpEntry entry = new VarpEntry();
         // Nothing is queued unless i equals this exact value.
         if(i == -745213428) {
            entry.seventh = seventh;
            entry.fourth = fourth;
            entry.second = second;
            entry.sixth = sixth;
            entry.third = third;
            entry.ninth = ninth;
            entry.eleventh = eleventh;
            entry.fifth = fifth;
            entry.twelfth = twelfth;
            entry.eighth = eighth;
            entry.first = first;
            entry.tenth = tenth;
            VarpQueue.pending.enqueue(entry);
         }
      } catch (RuntimeException error) {
         throw ErrorReporter.wrap(error,
               "nh.V(" + first + ',' + second + ',' + third + ',' + fourth + ',' + fifth + ',' + sixth + ',' + seventh + ',' + eighth + ',' + ninth + ',' + tenth + ',' + i + ',' + eleventh + ',' + twelfth + ')');
      }
   }

}
