package com.solsalor;
import net.runelite.api.ObjectComposition;

public final class ObjectDefinition implements ObjectComposition {
   int objectId;
   public int varbitId;
   public int varpId;
   public int scaleX;
   public int scaleZ;
   public int scaleY;
   public short[] textureFrom;
   public short[] textureTo;
   public int[] types;
   public int[] models;
   public int[] impostorIds;
   public short[] recolorFind;
   public short[] faceTextures;
   private int translateX;
   private int translateY;
   private int translateZ;
   private boolean isRotated;
   private byte[] rawModelData;
   boolean flipped = false;

   boolean hasModels(int dummy, int type) {
      try {
         if (types != null) {
            for (int index = 0; index < types.length; index++) {
               if (type == types[index]) {
                  // Only the first matching type is checked, and no match counts as ready.
                  return Client.getModelIndex(flipped).isFileReady(0, models[index] & 65535);
               }
            }
            return true;
         }
         if (null == models)
            return true;
         if (-11 != ~type)
            return true;
         boolean bool = true;
         for (int index = 0; models.length > index; index++)
            bool &= (Client.getModelIndex(flipped).isFileReady(0, 65535 & models[index]));
         return bool;
      } catch (RuntimeException runtimeexception) {
         throw ErrorHandler.wrap(runtimeexception, "pb.H(" + dummy + ',' + type + ')');
      }
   }

   ObjectDefinition resolveImpostor() {
      int i = -1;
      if (varbitId != -1)
         i = NpcDefinition.getNpcVarbit(varbitId);
      else if (varpId != -1)
         i = Varps.configs[varpId];
      if (objectId == 1535) {
         i = Varps.configs[1170];
      }
      if (objectId == 31681 && Varps.configs[1169] == 1)
         return getDefinition(31673);
      // The index must be at least 0 and below the last slot, and the entry must not be -1; the
      // last slot is the fallback for any other state.
      if (~i <= -1 && ~i > -impostorIds.length && ~impostorIds[i] != 0) {
         if (impostorIds[i] == -1)
            return this;
         return getDefinition(impostorIds[i]);
      }
      // An empty impostorIds throws here.
      int lastId = impostorIds[-1 + impostorIds.length];
      if (lastId == -1)
         return this;
      return ~lastId == 0 ? null : getDefinition(lastId);
   }

   public Model2 getModel(int orientation, int type, int shading) {
      return buildModel(orientation, type, shading, null, null);
   }

   // Builds the model for the given orientation and placement type, then applies recolors, retextures, scale and offset
   public Model2 buildModel(int orientation, int type, int shading, short[] overrideFind, short[] overrideReplace) {
      try {
         Model2 merged = null;
         boolean rotate = isRotated;
         // For type 2, an orientation above 3 toggles mirroring.
         if (-3 == ~type && 3 < orientation) {
            rotate = !rotate;
         }

         if (null != types) {
            int typeIndex = -1;
            for (int index = 0; types.length > index; index++) {
               if (type == types[index]) {
                  typeIndex = index;
                  break;
               }
            }
            if (~typeIndex == 0)
               return null;
            int modelId = models[typeIndex];
            // Mirrored copies are cached under the model id plus 65536, so both variants can
            // coexist and "& 65535" recovers the file id; for example, model 1234 mirrored is
            // cached as 66770.
            if (rotate)
                  modelId += 65536;
            merged = (Model2) ModelCache.objectModels
                  .get(modelId);
            if (null == merged) {
               merged = Model2.load(Client.getModelIndex(flipped), modelId & 65535, 0, -1, flipped ? 474 : 602);
               if (null == merged)
                  return null;
               if (rotate)
                  merged.mirror();
               ModelCache.objectModels
                     .put(merged, modelId);
            }
         } else {
            // Without a types table, only type 10 (~type == -11) has a model.
            if (-11 != ~type)
               return null;
            if (models == null)
               return null;
            int count = models.length;
            for (int index = 0; ~index > ~count; index++) {
               int modelId = models[index];
               if (rotate)
                  modelId += 65536;
               merged = (Model2) ModelCache.objectModels.get(modelId);
               if (merged == null) {
                  merged = Model2.load(Client.getModelIndex(flipped), modelId & 65535, 0, -1, flipped ? 474 : 602);
                  if (merged == null)
                     return null;
                  if (rotate)
                     merged.mirror();
                  ModelCache.objectModels
                        .put(merged, modelId);
               }
               // The shared parts buffer is filled and merged only when there is more than one
               // model; a single model is used directly.
               if (1 < count)
                  ModelBuffer.parts[index] = merged;
            }
            if (~count < -2)
               merged = new Model2(ModelBuffer.parts, count);
         }
         // 128 on every axis is the identity scale, so scaling is skipped.
         int scaled = 128 == scaleX && ~scaleY == -129 && 128 == scaleZ ? 0 : 1;
         int translated = translateX == 0 && -1 == ~translateY && 0 == translateZ ? 0 : 1;
         Model2 transformed = new Model2(merged, shading == ~orientation && scaled == 0 && translated == 0, recolorFind == null && overrideFind == null, null == textureFrom, true);
         // For type 4, an orientation above 3 adds a half-quadrant turn and offset before the
         // quarter-turn step below.
         if (~type == -5 && orientation > 3) {
            transformed.rotateY(256);
            transformed.move(45, 0, -45);
         }
         // Only the low two bits choose the quarter turn; 0 leaves the model unrotated.
         orientation &= 3;
         if (-2 != ~orientation) {
            if (-3 != ~orientation) {
               if (3 == orientation) {
                  transformed.rotate270();
               }
            } else
               transformed.rotate180();
         } else
            transformed.rotate90();
         // Caller overrides replace the definition's own recolors entirely, and overrideReplace
         // must be at least as long as overrideFind.
         if (null != overrideFind) {
            for (int index = 0; overrideFind.length > index; index++)
               transformed.recolor(overrideFind[index], overrideReplace[index]);
         } else if (null != recolorFind) {
            for (int index = 0; recolorFind.length > index; index++) {
               if (null != rawModelData && rawModelData.length > index)
                  transformed.recolor(recolorFind[index], ColorTable.colors[0xff & rawModelData[index]]);
               else
                  transformed.recolor(recolorFind[index], faceTextures[index]);
            }
         }
         if (textureFrom != null) {
            for (int index = 0; textureFrom.length > index; index++) {
               transformed.retexture(textureFrom[index], textureTo[index]);
            }
         }
         // Scaling happens before translation, so offsets are not scaled.
         if (scaled != 0)
            transformed.scale(scaleX, scaleY, scaleZ);
         if (translated != 0)
            transformed.move(translateX, translateY, translateZ);
         return transformed;
      } catch (RuntimeException runtimeexception) {
         throw ErrorHandler.wrap(runtimeexception, "pb.O(" + orientation + ',' + type + ',' + shading + ')');
      }
   }
}
