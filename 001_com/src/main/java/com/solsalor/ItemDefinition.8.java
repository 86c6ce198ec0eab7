package com.solsalor;

import java.util.HashMap;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.ItemComposition;

public final class ItemDefinition implements ColorTextureOverride, ItemComposition {
   int itemId;

   String name;
   private byte[] texturePalette;
   public short[] colorFind;
   public short[] colorReplace;
   private short[] textureFind;
   short[] textureReplace;
   public int femaleModel;
   private int femaleHeadModel;
   public int faceColorOverride;
   public int alternateSecondaryModelId;
   private int inventoryModel;
   int placeholder = -2;
   int cost = 1;
   int modelZoom;
   int xan2d;
   int yan2d;
   int zan2d;
   int offsetX;
   int offsetY;
   boolean members;
   public String[][] interfaceOptions = null;
   String[] groundActions;
   String[] inventoryActions;
   private int ambientSoundId = 0;
   private int ambientSoundId2;
   private int ambientSoundValue;
   int team = 0;

   public int weight;
   public int wearPos1;
   public int wearPos2;
   public int wearPos3;
   private int inventoryScale;

   /**
    * Keyed by item id, then by param id.
    */
   public static final HashMap<Integer, HashMap<Integer, String>> colorOverrides = new HashMap<>();

   boolean enlargedModel = false;

   public int alternateModelId;
   public int altOverlayModelId = -1;
   private int alternateTertiaryModelId = -1;
   private int alternateTranslateX;
   private int alternateTranslateY;
   private int alternateTranslateZ;
   private int alternateTransformSlot = -1;
   public int animationSet;
   int[] countCo2;
   int[] countAmounts;

   String getParam(String defaultValue, int paramId) {
      // && binds tighter than ||, so an override entry for this param is enough to enter even when
      // modelParams is null.
      if (this.modelParams != null || colorOverrides.containsKey(this.itemId) && colorOverrides.get(this.itemId).containsKey(paramId)) {
         // Params 451-458 are served from the local override table when the item has one
         if (paramId >= 451 && paramId <= 458 && colorOverrides.containsKey(this.itemId)) {
            return colorOverrides.get(this.itemId).getOrDefault(paramId, defaultValue);
         } else {
            AudioChannel param = (AudioChannel)modelParams.get(paramId);
            return null != param?param.value:defaultValue;
         }
      } else {
         return defaultValue;
      }
   }

   ItemDefinition getCountVariant(int stackSize, int dummy) {
      try {
         // The remainder throws ArithmeticException when (-28 - dummy) / 48 is zero, i.e. for
         // dummy from -75 to 19, and the catch below reports it.
         int unused = 58 % ((-28 - dummy) / 48);
         // ~stackSize is -stackSize - 1, so stacks of 1 or fewer always keep this definition.
         if (this.countCo2 == null || -2 <= ~stackSize) {
            return this;
         }

         int variantId = -1;
         // Reads exactly 10 entries, so countAmounts and countCo2 need at least 10. The last
         // qualifying entry wins: amounts {2, 5, 10, 0, ...} with a stack of 7 pick countCo2[1].
         for (int index = 0; 10 > index; ++index) {
            // The ~ test means the amount is not 0; zero amounts mark unused slots.
            if (this.countAmounts[index] <= stackSize && -1 != ~this.countAmounts[index]) {
               variantId = this.countCo2[index];
            }
         }

         // variantId is still -1, so no amount matched.
         if (0 == ~variantId) {
            return this;
         } else {
            return fromItemId(variantId);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.report(e, "h.H(" + stackSize + "," + dummy + ")");
      }
   }

   int getDropOptionIndex() {
      // -1 disables the shift option, while the default of -2 reaches the "Drop" check. That check
      // reads slot 4, so inventoryActions needs at least 5 entries.
      if (this.placeholder != -1 && this.inventoryActions != null) {
         if (placeholder >= 0) {
            if (placeholder >= this.inventoryActions.length) {
               System.err.println("Out of bounds shift-op index.");
               return -1;
            }

            if (this.inventoryActions[placeholder] != null) {
               return placeholder;
            }
         } else if ("Drop".equalsIgnoreCase(this.inventoryActions[4])) {
            // A negative index falls back to a "Drop" action in the last slot
            return 4;
         }

         return -1;
      } else {
         return -1;
      }
   }

   boolean modelsReady(boolean alternate) {
      int secondModel = this.femaleModel;
      int primaryModel = this.faceColorOverride;
      int thirdModel = this.ambientSoundId2;
      if (alternate) {
         thirdModel = this.alternateTertiaryModelId;
         primaryModel = this.alternateModelId;
         secondModel = this.alternateSecondaryModelId;
      }

      // With no primary model nothing else is checked. Each id that is not -1 must be loaded.
      // Below revision 602 the small model cache also counts as loaded.
      if (primaryModel != -1) {
         boolean ready = true;
         if (!(Client.revision > 474 && this.enlargedModel?ModelCache.largeModels:Client.getModelData(primaryModel)).isLoaded(0, primaryModel)) {
            if (Client.revision < 602) {
               if (!ModelCache.smallModels.isLoaded(0, primaryModel)) {
                  ready = false;
               }
            } else {
               ready = false;
            }
         }

         if (secondModel != -1 && !(Client.revision > 474 && this.enlargedModel?ModelCache.largeModels:Client.getModelData(secondModel)).isLoaded(0, secondModel)) {
            if (Client.revision < 602) {
               if (!ModelCache.smallModels.isLoaded(0, secondModel)) {
                  ready = false;
               }
            } else {
               ready = false;
            }
         }

         if (-1 != thirdModel && !(Client.revision > 474 && this.enlargedModel?ModelCache.largeModels:Client.getModelData(thirdModel)).isLoaded(0, thirdModel)) {
            if (Client.revision < 602) {
               if (!ModelCache.smallModels.isLoaded(0, thirdModel)) {
                  ready = false;
               }
            } else {
               ready = false;
            }
         }

         return ready;
      } else {
         return true;
      }
   }

   // Copies the item's data from source and its 2D display settings from template
   void copyFrom(byte check, ItemDefinition source, ItemDefinition template) {
      try {
         this.texturePalette = source.texturePalette;
         this.femaleHeadModel = source.femaleHeadModel;
         this.modelParams = source.modelParams;
         this.ambientSoundId2 = source.ambientSoundId2;
         this.alternateModelId = source.alternateModelId;
         this.ambientSoundValue = source.ambientSoundValue;
         // A new array, so writing "Discard" into slot 4 never changes the source's actions.
         this.inventoryActions = new String[5];
         this.inventoryModel = template.inventoryModel;
         this.modelZoom = template.modelZoom;
         // cost ends up 0 only when check is 69, otherwise 109.
         this.cost = 0;
         this.team = source.team;
         this.alternateTransformSlot = source.alternateTransformSlot;
         this.colorReplace = source.colorReplace;
         this.zan2d = template.zan2d;
         this.femaleModel = source.femaleModel;
         this.xan2d = template.xan2d;
         this.inventoryScale = source.inventoryScale;
         this.animationSet = source.animationSet;
         this.ambientSoundId = source.ambientSoundId;
         this.yan2d = template.yan2d;
         this.offsetY = template.offsetY;
         this.altOverlayModelId = source.altOverlayModelId;
         this.alternateTranslateX = source.alternateTranslateX;
         this.colorFind = source.colorFind;
         this.alternateTranslateY = source.alternateTranslateY;
         this.alternateTranslateZ = source.alternateTranslateZ;
         this.offsetX = template.offsetX;
         if (check != 69) {
            this.cost = 109;
         }

         this.faceColorOverride = source.faceColorOverride;
         this.alternateSecondaryModelId = source.alternateSecondaryModelId;
         this.name = source.name;
         this.textureReplace = source.textureReplace;
         this.textureFind = source.textureFind;
         this.groundActions = source.groundActions;
         this.members = source.members;
         this.alternateTertiaryModelId = source.alternateTertiaryModelId;
         if (null != source.inventoryActions) {
            // The ~ test means index < 4, so only the first four actions are copied. Slot 4 is
            // always "Discard".
            for (int index = 0; -5 < ~index; ++index) {
               this.inventoryActions[index] = source.inventoryActions[index];
            }
         }

         if (source.interfaceOptions != null) {
            this.interfaceOptions = new String[5][];
            // Copies the first four rows, which must exist, and leaves row 4 null. The row arrays
            // stay shared with source.
            System.arraycopy(source.interfaceOptions, 0, this.interfaceOptions, 0, 4);
         } else {
            this.interfaceOptions = null;
         }

         this.inventoryActions[4] = "Discard";
         this.wearPos1 = source.wearPos1;
         this.wearPos2 = source.wearPos2;
         this.wearPos3 = source.wearPos3;
         this.weight = source.weight;
      } catch (RuntimeException e) {
         throw ErrorReporter.report(e, "h.J(" + check + "," + (source != null?"{...}":"null") + "," + (template != null?"{...}":"null") + ")");
      }
   }

}
