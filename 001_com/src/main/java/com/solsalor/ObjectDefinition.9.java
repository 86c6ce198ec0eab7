package com.solsalor;
import net.runelite.api.ObjectComposition;

public final class ObjectDefinition implements ObjectComposition {

	public int[] types;
	private int lightness = 0;
	
	private int contourOffset;
	boolean inverted;
	int objectId;
	int cacheExpiry = -1;
	boolean reducedContrast = false;
	private int contrast;
	private short mapSpriteId;
	private byte shadowMode;
	int actionFlag;
	private boolean disableCulling;
	CacheEntry getModel(int type, int orientation, int[][] colorsFrom, int shape, int offset, int[][] colorsTo, boolean flag,
            AlphaImage widget, byte interactType, boolean applyCache, int id) {
try {
    // While cacheExpiry is ahead of the clock, the shared entry comes back with a null renderable.
    // A failed load sets this 1500 cycles ahead, so the load is not retried every frame.
    if (this.cacheExpiry > clock.cycle) {
        sceneCache.entry.renderable = null;
        return sceneCache.entry;
    }

    if (interactType >= -5) {
        return null;
    }

    if (!flags.loadingEnabled) {
       long key;
       if (this.types != null) {
          // Example: objectId 5, type 2, shape 10 gives 5120 + 2 + 80 = 5202. Without types the
          // shape is dropped, giving 5122.
          key = ((long)shape << 3) + (((long)this.objectId << 10) + type);
       } else {
          key = ((long)this.objectId << 10) + type;
       }

       boolean copyNeeded;
       if (flag && this.disableCulling) {
          // separate cache slot for models that are copied before use
          key |= Long.MIN_VALUE;
          copyNeeded = true;
       } else {
          copyNeeded = false;
       }

       Object model = ClientGlobals.modelCache.get(key);
       if (null == model) {
          Model2 base = this.loadModel(type, shape, -1);
          if (base == null) {
             this.cacheExpiry = clock.cycle + 1500;
             sceneCache.entry.renderable = null;
             return sceneCache.entry;
          }

          base.load();
          // Only shape 10 with a type above 3 is scaled.
          if (shape == 10 && type > 3) {
        	  base.scale(256);
          }

          if (!copyNeeded) {
             // Lighting example: lightness 10 and contrast 20 give ambient 74 and contrast 868, or
             // 788 when reducedContrast is set. Line 66 must use the same formula.
             model = new LitModel(base, 64 + this.lightness, (this.reducedContrast ? 1 : 5) * this.contrast + 768, -50, -10, -50);
          } else {
             base.ambient = (short)(64 + this.lightness);
             model = base;
             base.contrast = (short)(768 + (this.reducedContrast ? 1 : 5) * this.contrast);
             base.finish();
          }

          ClientGlobals.modelCache.put(model, key);
       }

       // Copy before recoloring so the cached base model is not changed.
       if (copyNeeded) {
          model = ((Model2)model).copy();
       }

       // This product is an int. A negative contourOffset skips the recolor, and so does any value
       // of 32768 or more, because 32768 * 65536 overflows to a negative number.
       if (this.contourOffset * 65536 >= 0) {
          if (!(model instanceof LitModel)) {
             if (model instanceof Model2) {
                model = ((Model2)model).recolor(colorsFrom, orientation, offset, id, true, this.contourOffset * 65536);
             }
          } else {
             model = ((LitModel)model).recolor(colorsFrom, orientation, offset, id, true, this.contourOffset * 65536);
          }
       }

       // Every call returns the same sceneCache.entry and overwrites it, so callers must use the
       // result before calling again.
       sceneCache.entry.renderable = (Renderable)model;
       return sceneCache.entry;
    } else {
       long key;
       if (null != this.types) {
          key = (long)type + ((long)this.objectId << 10) + ((long)shape << 3);
       } else {
          key = ((long)this.objectId << 10) + type;
       }

       CacheEntry cached = (CacheEntry)ClientGlobals.modelCache.get(key);
       AbstractRenderer base;
       AlphaImage alpha;
       if (null == cached) {
          base = buildModel(type, false, true, shape);
          if (base == null) {
             this.cacheExpiry = clock.cycle + 1500;
             sceneCache.entry.renderable = null;
             sceneCache.entry.alpha = null;
             return sceneCache.entry;
          }

          if (shape == 10 && type > 3) {
        	  base.scale(256);
          }

          if (applyCache) {
             alpha = base.applyAlpha(widget);
          } else {
             alpha = null;
          }

          CacheEntry entry = new CacheEntry();
          entry.renderable = base;
          entry.alpha = alpha;
          ClientGlobals.modelCache.put(entry, key);
       } else {
          base = (AbstractRenderer)cached.renderable;
          alpha = cached.alpha;
       }

       boolean clickable = this.disableCulling & flag;
       AbstractRenderer derived = base.derive(this.shadowMode != 3, this.shadowMode == 0, true, true, true, true, !clickable, true, true, true, true);
       if (this.shadowMode != 0) {
    	   derived.applyModifiers(this.shadowMode, this.mapSpriteId, base, colorsFrom, colorsTo, orientation, offset, id);
       }

	derived.configure(this.actionFlag == 0 && !this.inverted, true, true, true, this.actionFlag == 0, true, false);
       sceneCache.entry.renderable = derived;
       derived.clickable = clickable;
       sceneCache.entry.alpha = alpha;
       return sceneCache.entry;
    }
} catch (RuntimeException e) {
    // Array arguments are logged only as "{...}" or "null".
    throw clock.report(e, "pb.A(" + type + "," + orientation + "," + (colorsFrom != null ? "{...}" : "null") + "," + shape + "," + offset + "," + (colorsTo != null ? "{...}" : "null") + "," + flag + "," + (widget != null ? "{...}" : "null") + "," + interactType + "," + applyCache + "," + id + ")");
}
}
}
