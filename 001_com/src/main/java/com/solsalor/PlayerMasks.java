package com.solsalor;

/**
 * The update blocks of one player in the player update, after its mask (GameCanvas.refreshHealthBars
 * reads the mask: 0x10 and 0x4000 only say that a second and third mask byte follow). The blocks
 * come in the order of their bits below.
 */
final class PlayerMasks {
    /** u8 length, then that many bytes: the appearance block Player.decodeAppearance reads. */
    static final int APPEARANCE = 0x1;
    /** u16 sequence (65535 none), u8 delay in cycles. */
    static final int ANIMATION = 0x2;
    /** u16 the actor faced (AbstractActor.interacting: below 32768 an npc, else 32768 + player; 65535 none). */
    static final int INTERACTING = 0x4;
    /** u16 spot animation (65535 none), u16 height, u16 delay in cycles. */
    static final int GRAPHIC = 0x8;

    static void notifyPlayer(int mask, int index, byte check, Player player) {
        if ((mask & APPEARANCE) != 0) {
            byte[] block = new byte[Network.inBuffer.readUnsignedByte()];
            Network.inBuffer.readBytes(block, 0, block.length);
            AppearanceCache.buffers[index] = new Buffer(block);
            player.decodeAppearance(AppearanceCache.buffers[index]);
        }
        if ((mask & ANIMATION) != 0) {
            int sequence = Network.inBuffer.readUnsignedShort();
            int delay = Network.inBuffer.readUnsignedByte();
            AnimationManager.updateAnimation(0, delay, sequence == 65535 ? -1 : sequence, player, Client.topLevelWorldView);
        }
        if ((mask & INTERACTING) != 0) {
            int target = Network.inBuffer.readUnsignedShort();
            player.interacting = target == 65535 ? -1 : target;
        }
        if ((mask & GRAPHIC) != 0) {
            int graphic = Network.inBuffer.readUnsignedShort();
            int height = Network.inBuffer.readUnsignedShort();
            player.setGraphic(0, graphic, height, Network.inBuffer.readUnsignedShort());
        }
    }
}
