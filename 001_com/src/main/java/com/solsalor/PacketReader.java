package com.solsalor;

import java.io.IOException;
import java.util.Arrays;

/**
 * Reads the server's packets from the game connection into Network.inBuffer and hands each to
 * the handler that reads its fields. A packet is an opcode byte, then for a sized opcode a length
 * (one byte, or two high byte first), then the payload. The tick calls readPacket until it returns
 * false; a packet whose bytes have not all arrived stays in the socket until a later call.
 * The opcodes are this project's own (no file named them): 1 REBUILD_REGION,
 * 2 PLAYER_UPDATE, 3 NPC_UPDATE, 4 WORLD_ENTITIES, 5/6 VARP, 7 VARBIT, 8 GAME_MESSAGE, 9 LOGOUT,
 * 10/11 an interface opened in/closed from a parent component, 12 ROOT_INTERFACE (u16 group: the
 * top-level interface the others open in, the game frame; Client.openInterface(group)), 13/14
 * PLAY_MUSIC/PLAY_SOUND, 20 PLAYER_OPTION (a one-byte length, then u8 the option's slot 1 to 8, u8 1
 * when the option goes below the others, the option's text, a string; an empty text clears the slot:
 * the options PlayerMenuBuilder.addPlayerOptions adds on other players, CollisionMap.names).
 * NPC_UPDATE is the known npcs (LocDefinition.decodeTypes), the new npcs (LoginHelper.addNpcs, whose
 * bit layout is this project's: index, tile from the local player's, pending flag, definition id;
 * 65535 ends it), then the update blocks (ViewTransform.updateNpcs) and the removals.
 */
final class PacketReader {
    static final int REBUILD_REGION = 1;
    static final int PLAYER_UPDATE = 2;
    static final int NPC_UPDATE = 3;
    static final int WORLD_ENTITIES = 4;
    static final int VARP_SMALL = 5;
    static final int VARP_LARGE = 6;
    static final int VARBIT = 7;
    static final int GAME_MESSAGE = 8;
    static final int LOGOUT = 9;
    static final int OPEN_INTERFACE = 10;
    static final int CLOSE_INTERFACE = 11;
    static final int PLAY_MUSIC = 13;
    static final int PLAY_SOUND = 14;
    static final int ROOT_INTERFACE = 12;
    static final int PLAYER_OPTION = 20;

    /** A size of -1 is a one-byte length, -2 a two-byte length; opcodes not listed are -3 (none). */
    static final int[] SIZES = new int[256];

    static {
        Arrays.fill(SIZES, -3);
        SIZES[REBUILD_REGION] = 7;
        SIZES[PLAYER_UPDATE] = -2;
        SIZES[NPC_UPDATE] = -2;
        SIZES[WORLD_ENTITIES] = -2;
        SIZES[VARP_SMALL] = 3;
        SIZES[VARP_LARGE] = 6;
        SIZES[VARBIT] = 6;
        SIZES[GAME_MESSAGE] = -1;
        SIZES[LOGOUT] = 0;
        SIZES[OPEN_INTERFACE] = 7;
        SIZES[CLOSE_INTERFACE] = 4;
        SIZES[PLAY_MUSIC] = 2;
        SIZES[PLAY_SOUND] = 5;
        SIZES[ROOT_INTERFACE] = 2;
        SIZES[PLAYER_OPTION] = -1;
    }

    /** The opcode of the packet being read, -1 between packets. */
    static int opcode = -1;

    /**
     * Reads one whole packet and runs its handler: false when there is no connection, when the
     * packet has not fully arrived yet, or when the connection failed (the client is dropped).
     */
    static boolean readPacket(int guard) {
        SocketStream socket = Network.socket;
        if (socket == null) {
            return false;
        }
        try {
            if (opcode == -1) {
                if (socket.available() < 1) {
                    return false;
                }
                opcode = socket.read();
                Network.packetSize = SIZES[opcode];
                if (Network.packetSize == -3) {
                    throw new IOException("unknown opcode " + opcode);
                }
            }
            if (Network.packetSize == -1) {
                if (socket.available() < 1) {
                    return false;
                }
                Network.packetSize = socket.read();
            } else if (Network.packetSize == -2) {
                if (socket.available() < 2) {
                    return false;
                }
                Network.packetSize = socket.read() << 8 | socket.read();
                if (Network.packetSize > Network.inBuffer.data.length) {
                    throw new IOException("packet " + opcode + " too large: " + Network.packetSize);
                }
            }
            if (socket.available() < Network.packetSize) {
                return false;
            }
            Network.inBuffer.pos = 0;
            socket.read(Network.inBuffer.data, 0, Network.packetSize);
            Network.idleTicks = 0;
            int packet = opcode;
            opcode = -1;
            dispatch(packet);
            return true;
        } catch (IOException e) {
            opcode = -1;
            Network.dropClient();
            return false;
        }
    }

    /** Runs the handler of the packet now in Network.inBuffer (Network.packetSize bytes). */
    static void dispatch(int packet) {
        Buffer in = Network.inBuffer;
        WorldView view = Client.topLevelWorldView;
        switch (packet) {
            case REBUILD_REGION: {
                int chunkX = in.readUnsignedShort();
                int chunkY = in.readUnsignedShort();
                int plane = in.readUnsignedByte();
                int localX = in.readUnsignedByte();
                int localY = in.readUnsignedByte();
                // The regions the scene needs; the map groups are fetched while the state is 25.
                RegionCache.setRegions(chunkX, chunkY);
                RegionLoader.loadRegion(plane, chunkY, chunkX, localY, false, localX, true, view);
                break;
            }
            case PLAYER_UPDATE:
                FriendListHandler.finishPlayerUpdate((byte) -102, view);
                Client.serverTick();
                break;
            case NPC_UPDATE:
                PendingNpcs.count = 0;
                RemovedNpcs.count = 0;
                LocDefinition.decodeTypes((byte) 0, view);
                LoginHelper.addNpcs(view);
                in.finishBitAccess();
                ViewTransform.updateNpcs(view);
                RemovedNpcs.despawn(view);
                break;
            case WORLD_ENTITIES:
                // The reader reads new entities until its buffer ends, so it gets the payload alone.
                LocalWorldEntity.readWorldEntities(view, new Buffer(Arrays.copyOf(in.data, Network.packetSize)), 0);
                break;
            case VARP_SMALL: {
                int id = in.readUnsignedShort();
                ConfigSprite.setConfig(in.readByte(), id);
                break;
            }
            case VARP_LARGE: {
                int id = in.readUnsignedShort();
                ConfigSprite.setConfig(in.readInt(), id);
                break;
            }
            case VARBIT: {
                int id = in.readUnsignedShort();
                VarbitManager.updateVarbit(in.readInt(), id);
                break;
            }
            case GAME_MESSAGE:
                ChatMessages.addMessage("", in.readString(), 0);
                break;
            case LOGOUT:
                Network.dropClient();
                break;
            case OPEN_INTERFACE: {
                // The interface opened into a parent component (its packed id), as the api's openInterface.
                int interfaceId = in.readUnsignedShort();
                int componentId = in.readInt();
                InterfaceManager.openInterface(interfaceId, componentId, in.readUnsignedByte());
                break;
            }
            case CLOSE_INTERFACE: {
                // The interface open in that parent component is closed and unloaded.
                net.runelite.api.Node node = WidgetRegistry.openWidgets.get(in.readInt());
                if (node instanceof WidgetNodeImpl) {
                    InterfaceManager.closeInterface((WidgetNodeImpl) node, true);
                }
                break;
            }
            case PLAY_MUSIC: {
                // The music track (a group of the music archive) at the music volume, as the volume
                // setting starts it again (ConfigSprite, varp 168); kept even when muted; 65535 stops it.
                int track = in.readUnsignedShort();
                if (track == 65535) {
                    MusicPlayer.stop();
                    track = -1;
                } else if (track != MusicPlayer.currentTrack && AudioSettings.musicVolume != 0) {
                    MusicPlayer.play(true, track, 0, SoundSystem.musicArchive, false, AudioSettings.musicVolume, 2);
                }
                MusicPlayer.currentTrack = track;
                break;
            }
            case PLAY_SOUND: {
                // A sound effect heard from the local player: id, times played, delay.
                int id = in.readUnsignedShort();
                int loops = in.readUnsignedByte();
                SoundEffectQueue.queue(loops, id, in.readUnsignedShort(), -799, view, false);
                break;
            }
            case ROOT_INTERFACE:
                Client.openInterface(in.readUnsignedShort());
                break;
            case PLAYER_OPTION: {
                // A player option the server sets (the menu of another player shows it).
                int slot = in.readUnsignedByte() - 1;
                OptionFlags.deprioritized[slot] = in.readUnsignedByte() == 1;
                String text = in.readString();
                CollisionMap.names[slot] = text.isEmpty() ? null : text;
                break;
            }
            default:
                break;
        }
    }
}
