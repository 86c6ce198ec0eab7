package com.solsalor;

/**
 * Static members that stood in {@link SceneItemLayer} and that nothing calls:
 * the category buffer load of archive 26. The names it reads (PacketBuffer, ArchiveStore) exist in no
 * file, so this file stays out of the build until they do. (computeTintColors, the tint colour floats,
 * is in SceneItemLayer; so is colorTag, the combat level colour tag of a level difference, as
 * formatLevelText, the name the player menu, PlayerMenuBuilder.addPlayerOptions, calls it by; the npc
 * menu, EntityRenderer.drawNpc, calls it too. Its tier tags SlightlyLowerColor, MuchHigherColor,
 * SlightlyHigherColor, EqualLevelColor, FarHigherColor, LowerColor, MuchLowerColor and FarLowerColor
 * are declared, each an empty text, as no file gives their colours.)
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
}
