package com.solsalor;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.ItemComposition;

// Item definition: model ids and the colour/texture overrides applied when an item's model is built.
public final class ItemDefinition implements ColorTextureOverride, ItemComposition {

   int itemId;
   boolean enlargedModel = false;
   public int altOverlayModelId = -1;

   public short[] colorFind;

   public short[] colorReplace;

   short[] textureReplace;

   private short[] textureFind;

   private int altModelId = -1;
   public int animationSet;
   private int inventoryScale;


   int getIntParam(int defaultValue, int key) {
      if(this.modelParams == null) {
         // Key 1751 is never logged.
         if(Client.serverType == ServerType.LOCAL_SERVER && key != 1751) {
            System.out.println("NULL int PARAMS: default: " + defaultValue + " param val type: " + key + " item id: " + this.itemId);
         }

         return defaultValue;
      } else {
         IntNode intNode = (IntNode)this.modelParams.get(key);
         return null != intNode?intNode.value:defaultValue;
      }
   }

   ModelLoader buildModel(boolean useAlt, byte key) {
      try {
         int animationSet = this.animationSet;
         int inventoryScale = this.inventoryScale;

         // Callers must pass -109; any other value yields no model.
         if(key != -109) {
            return null;
         } else {
            if(useAlt) {
               // useAlt swaps both ids for their alt counterparts.
               animationSet = this.altOverlayModelId;
               inventoryScale = this.altModelId;
            }

            // Both models come from EnlargedModels.archive only above revision 474 with
            // enlargedModel set.
            boolean enlarged = Client.revision > 474 && this.enlargedModel;
            // inventoryScale serves as the base model id and animationSet as the overlay id.
            // Without a base model no model is built, even if an overlay id is set.
            if(-1 == inventoryScale) {
               return null;
            } else {
               ModelLoader model = ModelLoader.load(enlarged?EnlargedModels.archive:Client.getModelArchive(inventoryScale), inventoryScale, 0);

               if(model == null) {
                  System.out.println(")nullmodel "+inventoryScale);
                  return null;
               } else {
                  if(-1 != animationSet) {
                     ModelLoader overlayModel = ModelLoader.load(enlarged?EnlargedModels.archive:Client.getModelArchive(animationSet), animationSet, 0);
                     ModelLoader[] models = new ModelLoader[]{model, overlayModel};
                     model = new ModelLoader(models, 2);
                  }

                  int index;
                  if(this.colorReplace != null && null != this.colorFind) {
                     // Only pairs present in both arrays are applied; extra entries in the longer
                     // array are ignored.
                     for(index = 0; index < this.colorReplace.length; ++index) {
                        if(index < this.colorFind.length) {
                           model.recolor(this.colorReplace[index], this.colorFind[index]);
                        }
                     }
                  }

                  if(this.textureFind != null) {
                     // ~index > ~length equals index < length; for a length of 3, index 0 gives -1
                     // > -4. textureReplace must be at least as long as textureFind.
                     for(index = 0; ~index > ~this.textureFind.length; ++index) {
                        model.retexture(this.textureFind[index], this.textureReplace[index]);
                     }
                  }

                  return model;
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "h.A(" + useAlt + "," + key + ")");
      }
   }

}
