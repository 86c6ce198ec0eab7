package com.solsalor;

/**
 * Static members that stood in {@link SceneItemLayer} and that nothing calls, moved here unchanged:
 * the category buffer load of archive 26, the combat level colour tag of a level difference (the
 * player menu's formatLevelText, now in PlayerMenuBuilderStatics, named it so). The names they read
 * (PacketBuffer, ArchiveStore, SlightlyLowerColor, MuchHigherColor, SlightlyHigherColor,
 * EqualLevelColor, FarHigherColor, LowerColor, MuchLowerColor, FarLowerColor) exist in no file, so this
 * file stays out of the build until they do. (computeTintColors, the tint colour floats, is back in
 * SceneItemLayer.)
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
}
