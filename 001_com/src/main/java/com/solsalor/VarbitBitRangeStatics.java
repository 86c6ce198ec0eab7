/*
 * Decodes a saved preferences block from a Buffer into static option holders, and checks one value
 * against a shared sentinel. The block opens with a format byte from 0 to 11, which fixes how many
 * bytes must remain and which trailing fields exist; each newer format adds fields after the older
 * ones. Fields are read strictly in sequence, so the order of the reads is the layout: moving or
 * dropping one shifts every later field.
 */
package com.solsalor;

import java.awt.event.KeyEvent;
import net.runelite.api.VarbitComposition;

/*
 * Static members that stood in {@link VarbitBitRange}: nothing in the build calls
 * them (readPreferences only from ClientStartupStatics, itself out of the build), and what they use is
 * declared in no file (the preference holders OptionRegistry, ViewOptions, RenderOptions,
 * InterfaceOptions, DetailLevel, InputOptions, PreferenceState, ChatOptions, PivotSettings, CurrentPivot,
 * LevelSetting, ClampedSetting, PrimaryDimension, SecondaryDimension, ExtraSetting, OptionalFeature,
 * TrailingOption; Buffer.array), so this file stays out of the build until they are. checkValue's only
 * caller is 001 ModelLightingDefinition.updateMusicTrack, a KEEP OUT copy; it reads StateHolder.sentinel
 * and Archives.archiveLoader, which no file declares. (setNodeHeightHint is in
 * VarbitBitRange.)
 */
final class VarbitBitRangeStatics {

   /**
    * Changes no option when the buffer is empty, the format is above 11, or too few bytes remain;
    * in the last two cases the format byte is still consumed.
    */
   static void readPreferences(Buffer buffer, int optionBase) {
      try {
         // ~n equals -n-1, so this holds when at least one byte remains after pos.
         if(-2 >= ~(-buffer.pos + buffer.array.length)) {
            int format = buffer.readUnsignedByte();
            int requiredLength;
            // ~format >= -12 means format <= 11, so only formats 0 through 11 go on.
            if(format >= 0 && ~format >= -12) {
               // number of bytes the block occupies for each format
               if(format == 11) {
                  requiredLength = 33;
               } else if(format != 10) {
                  // Each ~format == -k test picks format k-1 (-9 is format 8, -6 format 5);
                  // formats 6 and 4 fall to the else branches, giving 28 and 24, and format 0 gets
                  // 19.
                  if(format == 9) {
                     requiredLength = 31;
                  } else if(~format == -9) {
                     requiredLength = 30;
                  } else if(~format == -8) {
                     requiredLength = 29;
                  } else if(-7 != ~format) {
                     if(~format == -6) {
                        requiredLength = 28;
                     } else if(-5 != ~format) {
                        if(-4 == ~format) {
                           requiredLength = 23;
                        } else if(-3 == ~format) {
                           requiredLength = 22;
                        } else if(1 == format) {
                           requiredLength = 23;
                        } else {
                           requiredLength = 19;
                        }
                     } else {
                        requiredLength = 24;
                     }
                  } else {
                     requiredLength = 28;
                  }
               } else {
                  requiredLength = 32;
               }

               // Complementing both sides reverses the test: this is remaining >= requiredLength,
               // counted after the format byte, so format 5 needs at least 28 bytes left.
               if(~(buffer.array.length - buffer.pos) <= ~requiredLength) {
                  GameBootstrap.version = buffer.readUnsignedByte();
                  // A version of 1 or more is capped at 4, and 0 becomes 1, so it always ends
                  // between 1 and 4.
                  if(-2 >= ~GameBootstrap.version) {
                     if(-5 > ~GameBootstrap.version) {
                        GameBootstrap.version = 4;
                     }
                  } else {
                     GameBootstrap.version = 1;
                  }

                  OptionRegistry.setOption(optionBase + 97, 1 == buffer.readUnsignedByte());
                  ViewOptions.optionEnabled = buffer.readUnsignedByte() == 1;
                  // Bytes read and dropped keep the position aligned with the layout.
                  buffer.readUnsignedByte();
                  buffer.readUnsignedByte();
                  RenderOptions.optionEnabled = buffer.readUnsignedByte() == 1;
                  buffer.readUnsignedByte();
                  buffer.readUnsignedByte();
                  InterfaceOptions.optionEnabled = 1 == buffer.readUnsignedByte();
                  DetailLevel.level = buffer.readUnsignedByte();
                  if(2 < DetailLevel.level) {
                     DetailLevel.level = 2;
                  }

                  // Formats 0 and 1 store this flag with a spare byte after it.
                  if(format < 2) {
                     InputOptions.optionEnabled = ~buffer.readUnsignedByte() == -2;
                     buffer.readUnsignedByte();
                  } else {
                     InputOptions.optionEnabled = -2 == ~buffer.readUnsignedByte();
                  }

                  PreferenceState.loaded = true;
                  ChatOptions.optionEnabled = ~buffer.readUnsignedByte() == -2;
                  PivotSettings.pivot = buffer.readUnsignedByte();
                  // ~pivot < -3 means pivot > 2, so the pivot is capped at 2 before it is copied
                  // to the current pivot.
                  if(~PivotSettings.pivot < -3) {
                     PivotSettings.pivot = 2;
                  }

                  CurrentPivot.pivot = PivotSettings.pivot;
                  Client.preferenceFlag = ~buffer.readUnsignedByte() == -2;
                  ClientScriptEvent.soundEffectVolume = buffer.readUnsignedByte();
                  // ~v < -128 means v > 127, so the volume is capped at 127, as is the clamped
                  // setting below.
                  if(~ClientScriptEvent.soundEffectVolume < -128) {
                     ClientScriptEvent.soundEffectVolume = 127;
                  }

                  LevelSetting.value = buffer.readUnsignedByte();
                  ClampedSetting.value = buffer.readUnsignedByte();
                  if(-128 > ~ClampedSetting.value) {
                     ClampedSetting.value = 127;
                  }

                  if(~format <= -2) {
                     PrimaryDimension.value = buffer.readUnsignedShort();
                     SecondaryDimension.value = buffer.readUnsignedShort();
                  }

                  // Only formats 3, 4 and 5 carry a spare byte here.
                  if(-4 >= ~format && ~format > -7) {
                     buffer.readUnsignedByte();
                  }

                  if(~format <= -5) {
                     int spriteMode = buffer.readUnsignedByte();
                     // When SoundStream.bufferSize is below 96, the stored sprite mode is ignored and 0
                     // is used.
                     if(-97 < ~SoundStream.bufferSize) {
                        spriteMode = 0;
                     }

                     PointSpriteConfig.setSpriteMode(spriteMode);
                  }

                  // From format 5 a four-byte int follows; the later single bytes arrive at
                  // formats 6 through 11 in turn.
                  if(~format <= -6) {
                     SceneRenderer.tickCount = buffer.readInt();
                  }

                  if(6 <= format) {
                     Node2.startupFlag = buffer.readUnsignedByte();
                  }

                  if(~format <= -8) {
                     SceneRenderer.debugEnabled = 1 == buffer.readUnsignedByte();
                  }

                  if(8 <= format) {
                     LoaderThread.cacheValid = ~buffer.readUnsignedByte() == -2;
                  }

                  if(9 <= format) {
                     ExtraSetting.value = buffer.readUnsignedByte();
                  }

                  if(10 <= format) {
                     OptionalFeature.enabled = 0 != buffer.readUnsignedByte();
                  }

                  if(-12 >= ~format) {
                     // ~b != -1 means b != 0, so any non-zero byte enables this option, where most
                     // flags above need exactly 1.
                     TrailingOption.enabled = ~buffer.readUnsignedByte() != -1;
                  }
               }
            }

         }
      } catch (RuntimeException e) {
         // Any runtime exception is rethrown wrapped with the arguments, the buffer shown only as
         // present or null.
         throw ErrorReporter.wrap(e, "kk.F(" + (buffer != null?"{...}":"null") + "," + optionBase + ")");
      }
   }

   static boolean checkValue(int value) {
      try {
         // ~sentinel is -sentinel-1, so with sentinel 5 every value except -6 returns true at
         // once; only -6 asks the archive loader.
         return value != ~StateHolder.sentinel || Archives.archiveLoader.isLoaded(-128);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "kk.A(" + value + ")");
      }
   }

}
