package com.solsalor;

import net.runelite.api.ObjectComposition;

final class ObjectDefinition implements ObjectComposition {
  int objectId;
  public int varbitId;
  public int varpId;
  public int[] types;
  public int[] models;
  int[] impostorIds;

  private int offsetX;
  private int offsetY;
  private int offsetZ;

  private int ambientScale;
  private int diffuseScale;
  private int iconHeight;

  private short[] colorsTo;
  private short[] colorsFrom;
  private short[] recolorFind;
  private short[] faceColors;
  private byte[] faceSkins;

  private boolean isRotated;

  boolean contouredGround = false;


  boolean isModelReady(int dummy, int type) {
    try {
      if (this.types != null) {
        for (int var5 = 0; ~var5 > ~this.types.length; ++var5) {
          if (~type == ~this.types[var5]) {
            return Client.getModelSource(contouredGround).loadModelData(0, this.models[var5] & '\uffff');
          }
        }

        return true;
      } else if (null == this.models) {
        return true;
      } else if (-11 != ~type) {
        return true;
      } else {
        boolean var4 = true;

        for (int var3 = 0; this.models.length > var3; ++var3) {
          // &= does not short-circuit, so loadModelData is called for every model even after one
          // reports not ready.
          var4 &= Client.getModelSource(contouredGround).loadModelData(0, '\uffff' & this.models[var3]);
        }

        return var4;
      }
    } catch (RuntimeException runtimeException) {
      throw ErrorReporter.report(runtimeException, "pb.H(" + dummy + ',' + type + ')');
    }
  }


  // Resolves the variant of this object selected by its varbit or varp; the last entry is the default.
  ObjectDefinition getImpostor() {
    int varVal = -1;
    if (this.varbitId != -1) {
      varVal = Varbits.getValue(64835055, this.varbitId);
    } else if (this.varpId != -1) {
      varVal = ConfigTable.configs[this.varpId];
    }

    if (objectId == 1535) {
      varVal = ConfigTable.configs[1170];
    }

    if (objectId == 31681 && ConfigTable.configs[1169] == 1) {
      return loadObjectDefinition(31673);
    }

    // Selects the entry only when 0 <= varVal < length - 1 and it is not -1. Any other value,
    // including -1 when no varbit or varp is set, falls through to the final entry. impostorIds
    // must be non-null and non-empty.
    if (~varVal <= -1 && ~varVal > -this.impostorIds.length && 0 != ~this.impostorIds[varVal]) {
      if (this.impostorIds[varVal] == -1) {
        return this;
      } else {
        ObjectDefinition def = loadObjectDefinition(this.impostorIds[varVal]);
        return def == null ? null : def;
      }
    } else if (this.impostorIds[-1 + this.impostorIds.length] == -1) {
      return this;
    } else {
      ObjectDefinition def = loadObjectDefinition(this.impostorIds[-1 + this.impostorIds.length]);
      return def == null ? null : def;
    }
  }

  public MergedModelData getModel(int rotation, int type, int flag) {
    return getModel(rotation, type, flag, null, null);
  }

  public MergedModelData getModel(int rotation, int type, int flag, short[] face, short[] alphas) {
    try {
      MergedModelData ourModelData = null;
      boolean swapped = this.isRotated;
      // Type 2 with a rotation above 3 toggles mirroring, so the raw rotation must be tested
      // before it is masked below.
      if (-3 == ~type && 3 < rotation) {
        swapped = !swapped;
      }

      if (null != this.types) {
        int ourMapType = -1;

        for (int var8 = 0; this.types.length > var8; ++var8) {
          if (type == this.types[var8]) {
            ourMapType = var8;
            break;
          }
        }

        if (~ourMapType == 0) {
          return null;
        }

        int ourModelID = this.models[ourMapType];
        if (swapped) {
          // Mirrored models are cached under id + 65536, so mirrored and unmirrored copies never
          // share a cache slot. The & 0xffff below strips this before loading.
          ourModelID += 65536;
        }

        ourModelData = (MergedModelData) ModelStore.archive.getModelData(ourModelID);
        if (null == ourModelData) {
          ourModelData = MergedModelData.fromArchive(Client.getModelSource(contouredGround), ourModelID & '\uffff', 0, -1, contouredGround ? 474 : 602);
          if (null == ourModelData) {
            return null;
          }

          if (swapped) {
            ourModelData.mirror();
          }

          ModelStore.archive.cacheModel(ourModelData, ourModelID);
        }
      } else {
        if (-11 != ~type) {
          return null;
        }

        if (this.models == null) {
          return null;
        }

        int var12 = this.models.length;

        for (int var13 = 0; ~var13 > ~var12; ++var13) {
          int var9 = this.models[var13];
          if (swapped) {
            var9 += 65536;
          }

          ourModelData = (MergedModelData) ModelStore.archive.getModelData(var9);
          if (ourModelData == null) {
            ourModelData = MergedModelData.fromArchive(Client.getModelSource(contouredGround), '\uffff' & var9, 0, -1, contouredGround ? 474 : 602);
            if (ourModelData == null) {
              return null;
            }

            if (swapped) {
              ourModelData.mirror();
            }

            ModelStore.archive.cacheModel(ourModelData, var9);
          }

          // Only lists of several models go into the shared ModelCache.cachedModels array. They
          // are merged once all have loaded.
          if (1 < var12) {
            ModelCache.cachedModels[var13] = ourModelData;
          }
        }

        if (~var12 < -2) {
          ourModelData = new MergedModelData(ModelCache.cachedModels, var12);
        }
      }

      // A value of 128 is the neutral setting for each lighting field, and setLighting runs only
      // when one of them differs.
      boolean var10 = 128 != this.ambientScale || ~this.iconHeight != -129 || 128 != this.diffuseScale;
      boolean var11 = 0 != this.offsetX || ~this.offsetY != -1 || 0 != this.offsetZ;
      // The second flag is true only when flag equals ~rotation (e.g. rotation 0, flag -1) and
      // there is no lighting or offset change.
      MergedModelData var14 = new MergedModelData(ourModelData, flag == ~rotation && !var10 && !var11, null == this.colorsFrom && null == face, null == this.recolorFind, true);
      if (~type == -5 && rotation > 3) {
        var14.scale(256);
        var14.move(45, 0, -45);
      }

      // Masking maps 4–7 onto 0–3: 1 rotates 90, 2 rotates 180, 3 rotates 270, and 0 leaves the
      // model as is.
      rotation &= 3;
      if (-2 != ~rotation) {
        if (-3 != ~rotation) {
          if (3 == rotation) {
            var14.rotate270();
          }
        } else {
          var14.rotate180();
        }
      } else {
        var14.rotate90();
      }

      int var15;
      // Caller recolors replace the definition's own. alphas must be at least as long as face.
      if (null != face) {
        for (var15 = 0; face.length > var15; ++var15) {
          var14.recolor(face[var15], alphas[var15]);
        }
      } else if (null != this.colorsFrom) {
        for (var15 = 0; this.colorsFrom.length > var15; ++var15) {
          if (null != this.faceSkins && this.faceSkins.length > var15) {
            // The faceSkins byte is read unsigned, giving an index from 0 to 255.
            var14.recolor(this.colorsFrom[var15], ColorTable.colorsTo['\u00ff' & this.faceSkins[var15]]);
          } else {
            var14.recolor(this.colorsFrom[var15], this.colorsTo[var15]);
          }
        }
      }

      if (null != this.recolorFind) {
        for (var15 = 0; this.recolorFind.length > var15; ++var15) {
          var14.retexture(this.recolorFind[var15], this.faceColors[var15]);
        }
      }

      if (var10) {
        var14.setLighting(this.ambientScale, this.iconHeight, this.diffuseScale);
      }

      if (var11) {
        var14.move(this.offsetX, this.offsetY, this.offsetZ);
      }

      return var14;
    } catch (RuntimeException runtimeException) {
      throw ErrorReporter.report(runtimeException, "pb.O(" + rotation + ',' + type + ',' + flag + ')');
    }
  }

}
