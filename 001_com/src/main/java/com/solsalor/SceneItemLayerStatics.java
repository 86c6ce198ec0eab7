package com.solsalor;

/**
 * Static members that stood in {@link SceneItemLayer} and that nothing calls, moved here unchanged:
 * the category buffer load of archive 26, the combat level colour tag of a level difference (the
 * player menu's formatLevelText, now in PlayerMenuBuilderStatics, named it so), and the tint colour
 * floats. The names they read (PacketBuffer, ArchiveStore, SlightlyLowerColor, MuchHigherColor,
 * SlightlyHigherColor, EqualLevelColor, FarHigherColor, LowerColor, MuchLowerColor, FarLowerColor,
 * TextFormat, TintSettings, ColorCache) exist in no file, so this file stays out of the build until
 * they do.
 */
final class SceneItemLayerStatics {

  static PacketBuffer loadBuffer(final byte direction, final int categoryID)
  {
    try
    {
      PacketBuffer archiveBuffer = (PacketBuffer) ByteUtil.archive.fetch(categoryID, 1400);
      if (archiveBuffer != null)
      {
        return archiveBuffer;
      }

      final byte[] loaded = ArchiveStore.store.load(26, categoryID);
      final PacketBuffer buf = new PacketBuffer();
      // A missing entry still yields an empty buffer, and that buffer is cached. Later calls then
      // return it without loading again.
      if (loaded != null)
      {
        buf.readBytes(new Buffer(loaded));
      }

      ByteUtil.archive.put(buf, categoryID, (byte) 59);
      return buf;
    }
    catch (final RuntimeException exception)
    {
      // The failure is rethrown with the arguments attached for context.
      throw ErrorReporter.wrap(exception, "jj.D(" + direction + "," + categoryID + ")");
    }
  }

  static String colorTag(final int base, final byte direction, final int offset)
  {
    try
    {
      int delta = -base + offset;

      // delta is offset minus base, and ~delta equals -delta-1, so the tiers are: below -9,
      // -9..-7, -6..-4, -3..-1, 0, 1..3, 4..6, 7..9, above 9. For example, base 50 and offset 55
      // gives delta 5 and the literal tag.
      if (8 >= ~delta)
      {
        if (5 >= ~delta)
        {
          if (~delta <= 2)
          {
            if (0 > delta)
            {
              return SlightlyLowerColor.tag; 
            }

            // Non-negative deltas return null unless direction is -52 or lower; negative deltas
            // ignore direction.
            if (direction > -52)
            {
              return null;
            }

            if (delta <= 9)
            {
              if (delta > 6)
              {
                return MuchHigherColor.tag;
              }

              if (~delta >= -4)
              {
                if (0 < delta)
                {
                  return SlightlyHigherColor.tag;
                }

                return EqualLevelColor.tag; 
              }

              return "<col=80ff00>"; 
            }

            return FarHigherColor.tag; 
          }
          return LowerColor.tag; 
        }

        return MuchLowerColor.tag; 
      }
      return FarLowerColor.tag; 
    }
    catch (final RuntimeException exception)
    {
      throw ErrorReporter.wrap(exception, "jj.E(" + base + "," + direction + "," + offset + ")");
    }
  }

  static float[] computeTintColors()
  {
    float scale = TextFormat.cachedLightA() + TextFormat.cachedLightB();
    int packed = TextFormat.cachedColor();

    float r = 0xFF & packed >> 16;
    r /= 255.0F;
 
    float g = ((packed & '\uff59') >> 8);
    g /= 255.0F;

    float b = (packed & 0xFF) / 255.0F;
 
    // Alpha is always 1.0.
    ColorCache.cachedFloats[3] = 1.0F;

    r = TintSettings.baseTint[0] * r * 0.58823526F * scale;
    
    g = scale * 0.58823526F * g * TintSettings.baseTint[1];
    b = TintSettings.baseTint[2] * b * 0.58823526F * scale;

    ColorCache.cachedFloats[2] = b;
    ColorCache.cachedFloats[0] = r;
    ColorCache.cachedFloats[1] = g;
    
    // This returns a shared array that is overwritten on each call, so callers must copy it if
    // they keep the values.
    return ColorCache.cachedFloats;
  }
}
