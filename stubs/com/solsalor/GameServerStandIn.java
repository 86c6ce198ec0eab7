/*
 * Stand-in for the game's server, which is not rebuilt: a small server on this machine that answers
 * what the client's own network code sends, in the client's own formats (as WorldListLoader.pollConnection,
 * CacheDownloader, ItemNode.sendPacket, LoginExchange and PacketReader read and write them). It tells a
 * connection by its first byte:
 * - 255 (the world list, then an int): status 0, a u16 length, then the list World.decode reads: the
 *   worlds of the stand-ins started together (main), each on its host, ids from 1;
 * - 2 or 3 (then three zeros): the cache download (CacheDownloader): 4-byte requests, [0 prefetch | 1
 *   urgent][u24 archive << 16 | group], answered from StandInCache in the order asked; [4, key, 0, 0]
 *   XORs every byte sent afterwards with the key; [2|3, 0, 0, 0] changes nothing;
 * - 36 (a login, ItemNode.sendPacket's block): the RSA block is opened with the stand-in's own key
 *   (the client is started with its public part: solsalor.rsa.modulus / solsalor.rsa.exponent). The
 *   first login of a name sets its password for the stand-in's run; a later login with another
 *   password is refused with 3 (wrong name or password), as is an empty name. An accepted login
 *   gets 2, rights 0, members 0 (a free account: the game tick, ClientGameTick, takes typed keys
 *   only from a member, and the stand-in sells no membership) and the local player's index, then REBUILD_REGION for the start tile,
 *   the game frame as the root interface (ROOT_INTERFACE, StandInCache.GAME_FRAME) with the logout
 *   tab opened in its side tab and the chat box (CHATBOX, its input line the typed text) in its container (OPEN_INTERFACE), a
 *   PLAYER_UPDATE placing the local player there with its appearance (its name, nothing worn) and,
 *   every 600 ms, an NPC_UPDATE (the packet the client waits for each tick), which adds two npcs on the
 *   first tick and walks one of them on the later ones (StandInNpcs). What the
 *   client sends in game is read and dropped, but for a click on the logout tab's button (packet 113,
 *   the widget op 1, with the button's packed id 182:6), which the stand-in answers with LOGOUT, and
 *   a walk (packet 50), after which each tick moves the local player a step along it (StandInWalk);
 *   an option chosen on a loc (ActionExecutor.OBJECT_OP) is logged (StandInOps), one on an npc
 *   (ActionExecutor.NPC_OP) printed (StandInNpcs). The players logged in see each other in each
 *   tick's PLAYER_UPDATE and get the player options at login; an option chosen on a player is logged
 *   (StandInPlayers).
 * The interfaces the server opens on its own side (no code in the client's files asks the server for
 * them: the side tabs' buttons run cache scripts) are opened from the stand-in's input when it is
 * started with --input: a line "open N [child]" opens interface N in the game frame's child
 * (OPEN_INTERFACE; by default the game view, VIEWPORT) in place of the one open there, "close
 * [child]" closes it (CLOSE_INTERFACE), for every player logged in; e.g. the task list and the relic
 * screen (StandInLeague, 719 and 721).
 * Run: java com.solsalor.GameServerStandIn [--keys FILE] [--input] [[host:]port ...] (host default 127.0.0.1,
 * port default the setting solsalor.port, else 43594); it prints the key settings for the client and
 * writes them to FILE as java options.
 */
package com.solsalor;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class GameServerStandIn implements AutoCloseable {
    public static final int DEFAULT_PORT = 43594;
    /** The tile the local player starts on (settings solsalor.standin.x / .y / .plane). */
    static final int START_X = Integer.getInteger("solsalor.standin.x", 3200);
    static final int START_Y = Integer.getInteger("solsalor.standin.y", 3200);
    static final int START_PLANE = Integer.getInteger("solsalor.standin.plane", 0);
    static final int TICK_MILLIS = 600;
    /** PacketReader's opcodes (that class is not in the build yet, so they are repeated here). */
    static final byte REBUILD_REGION = 1;
    static final byte PLAYER_UPDATE = 2;
    static final byte NPC_UPDATE = 3;
    static final byte LOGOUT = 9;
    static final byte OPEN_INTERFACE = 10;
    static final byte CLOSE_INTERFACE = 11;
    static final int CHATBOX = 137;
    static final byte ROOT_INTERFACE = 12;
    /** The click on the logout button as SceneUtil.addClientEvent writes it: op 1 (113), the packed id. */
    static final byte[] LOGOUT_CLICK = {113, 0, (byte) StandInCache.LOGOUT, 0, StandInCache.LOGOUT_BUTTON};

    final String host;
    final StandInCache cache = new StandInCache(START_X, START_Y);
    final BigInteger modulus;
    final BigInteger publicExponent;
    private final BigInteger privateExponent;
    private final ServerSocket server;
    /** The stand-ins the world list names, this one among them. */
    private volatile List<GameServerStandIn> worlds = List.of(this);
    private final Map<Long, String> passwords = new ConcurrentHashMap<>();
    private final AtomicInteger nextPlayerIndex = new AtomicInteger(1);
    private final AtomicInteger players = new AtomicInteger();
    /** Per player logged in, the packets its session sends at its next tick (the input's). */
    private final List<java.util.Queue<byte[]>> sessions = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The players logged in, who see each other (StandInPlayers). */
    private final StandInPlayers online = new StandInPlayers();

    /** Starts the stand-in on host:port (port 0 = any free port) with the key pair given. */
    public GameServerStandIn(String host, int port, KeyPair keys) throws IOException {
        this.host = host;
        this.modulus = ((RSAPublicKey) keys.getPublic()).getModulus();
        this.publicExponent = ((RSAPublicKey) keys.getPublic()).getPublicExponent();
        this.privateExponent = ((RSAPrivateKey) keys.getPrivate()).getPrivateExponent();
        StandInLeague.add(cache);
        // The chat box, opened in its container (ComponentID.CHATBOX_CONTAINER) at a login: its top
        // container and its input line (ComponentID.CHATBOX_INPUT, an empty text in the regular font
        // at its foot, whose text the client sets to the line typed: Client.handleKeyPress).
        cache.put(cache.interfaceArchive, CHATBOX, null, StandInCache.widget(0, -1, 0, 0, 512, 157, null),
                StandInCache.text(0, 8, 137, 496, 16, StandInFonts.REGULAR, "", 0xffffff, 0));
        server = new ServerSocket();
        server.bind(new InetSocketAddress(InetAddress.getByName(host), port));
        Thread acceptor = new Thread(this::accept, "game-server-stand-in " + host + ":" + getPort());
        acceptor.start();
    }

    /** A key pair whose modulus fits the client's login block (1024 bits). */
    public static KeyPair newKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getPort() {
        return server.getLocalPort();
    }

    void setWorlds(List<GameServerStandIn> worlds) {
        this.worlds = worlds;
    }

    /** The java options that point the client's login at this stand-in's key. */
    public String keyOptions() {
        return "-Dsolsalor.rsa.modulus=" + modulus + " -Dsolsalor.rsa.exponent=" + publicExponent;
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread connection = new Thread(() -> serve(socket), "game-server-stand-in connection");
                connection.setDaemon(true);
                connection.start();
            } catch (IOException e) {
                // closed, or one failed accept: the loop ends when the server socket is closed
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            s.setTcpNoDelay(true);
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            int first = in.read();
            if (first == 255) {
                in.readInt();
                out.write(worldList());
                out.flush();
            } else if (first == 2 || first == 3) {
                in.readFully(new byte[3]);
                serveCache(in, out);
            } else if (first == 36) {
                login(in, out, s);
            }
        } catch (IOException e) {
            // the client closed the connection
        }
    }

    /** Status 0, the u16 length, then the list in World.decode's layout. */
    byte[] worldList() {
        int size = 2;
        for (GameServerStandIn world : worlds) {
            size += 2 + 4 + world.host.length() + 1 + 1 + 1 + 2;
        }
        Buffer buffer = new Buffer(3 + size);
        buffer.writeByte(0);
        buffer.writeShortBE(size);
        buffer.writeShortBE(worlds.size());
        for (int i = 0; i < worlds.size(); i++) {
            GameServerStandIn world = worlds.get(i);
            buffer.writeShortBE(i + 1);
            buffer.writeInt(i == 0 ? WorldType.FREE.value : WorldType.MEMBERS.value);
            buffer.writeString(world.host);
            buffer.writeString("");
            buffer.writeByte(0);
            buffer.writeShortBE(world.players.get());
        }
        return buffer.data;
    }

    private void serveCache(DataInputStream in, OutputStream out) throws IOException {
        int key = 0;
        byte[] request = new byte[4];
        while (true) {
            in.readFully(request);
            int opcode = request[0] & 0xff;
            if (opcode == 4) {
                key = request[1] & 0xff;
            } else if (opcode == 0 || opcode == 1) {
                int archive = request[1] & 0xff;
                int group = (request[2] & 0xff) << 8 | request[3] & 0xff;
                byte[] answer = StandInCache.answer(archive, group, cache.container(archive, group));
                for (int i = 0; key != 0 && i < answer.length; i++) {
                    answer[i] ^= key;
                }
                out.write(answer);
                out.flush();
            }
        }
    }

    private void login(DataInputStream in, OutputStream out, Socket socket) throws IOException {
        byte[] block = new byte[in.readUnsignedByte()];
        in.readFully(block);
        byte[] cipher = Arrays.copyOfRange(block, 1, 1 + (block[0] & 0xff));
        Buffer plain = new Buffer(new BigInteger(cipher).modPow(privateExponent, modulus).toByteArray());
        if (plain.data.length < 30 || plain.readUnsignedByte() != 10) {
            return;
        }
        plain.readInt();
        plain.readInt();
        long name = plain.readLong();
        plain.readInt();
        String password = plain.readString();
        if (name == 0L || !password.equals(passwords.computeIfAbsent(name, n -> password))) {
            System.out.println("login of " + NameEncoder.longToName(name) + " refused: wrong name or password (3)");
            out.write(3);
            out.flush();
            return;
        }
        int index = nextPlayerIndex.getAndIncrement() & 2047;
        System.out.println("login of " + NameEncoder.longToName(name) + " accepted: player " + index);
        out.write(new byte[] {2, 0, 0, (byte) (index >> 8), (byte) index});
        players.incrementAndGet();
        java.util.Queue<byte[]> pending = new java.util.concurrent.ConcurrentLinkedQueue<>();
        sessions.add(pending);
        // The local player's walking (StandInWalk): its route is read from what the client sends.
        int base = ((START_X >> 3) - 6) * 8;
        int baseY = ((START_Y >> 3) - 6) * 8;
        StandInWalk walk = new StandInWalk(base, baseY, StandInPlayers.startX(index) - base, START_Y - baseY);
        StandInPlayers.Session seen = online.login(index, NameEncoder.longToName(name), walk);
        try {
            java.util.concurrent.atomic.AtomicBoolean logout = new java.util.concurrent.atomic.AtomicBoolean();
            // The npcs are placed from the local player's start tile (StandInPlayers.startX).
            StandInNpcs npcs = new StandInNpcs(StandInPlayers.startX(index) - START_X);
            StandInOps ops = new StandInOps(seen::nameOf);
            Thread drain = new Thread(() -> drain(socket, logout, walk, ops), "game-server-stand-in session");
            drain.setDaemon(true);
            drain.start();
            int chunkX = START_X >> 3;
            int chunkY = START_Y >> 3;
            out.write(new byte[] {REBUILD_REGION, (byte) (chunkX >> 8), (byte) chunkX, (byte) (chunkY >> 8),
                    (byte) chunkY, (byte) START_PLANE, (byte) (START_X - (chunkX - 6) * 8), (byte) (START_Y - (chunkY - 6) * 8)});
            out.write(new byte[] {ROOT_INTERFACE, (byte) (StandInCache.GAME_FRAME >> 8), (byte) StandInCache.GAME_FRAME});
            out.write(openInterface(StandInCache.LOGOUT, StandInCache.LOGOUT_TAB, 1));
            out.write(openInterface(CHATBOX, net.runelite.api.widgets.ComponentID.CHATBOX_CONTAINER & 0xffff, 1));
            out.write(placeLocalPlayer(START_PLANE, StandInPlayers.startX(index) - (chunkX - 6) * 8, START_Y - (chunkY - 6) * 8,
                    appearance(NameEncoder.longToName(name))));
            out.write(StandInPlayers.options());
            out.flush();
            while (!socket.isClosed() && drain.isAlive()) {
                if (logout.get()) {
                    System.out.println("logout of " + NameEncoder.longToName(name));
                    out.write(LOGOUT);
                    out.flush();
                    break;
                }
                for (byte[] packet = pending.poll(); packet != null; packet = pending.poll()) {
                    out.write(packet);
                }
                out.write(seen.update());
                out.write(npcs.nextUpdate());
                out.flush();
                Thread.sleep(TICK_MILLIS);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            online.logout(seen);
            sessions.remove(pending);
            players.decrementAndGet();
        }
    }

    /** OPEN_INTERFACE (PacketReader's reader): the interface, the frame's component it opens in, the type. */
    static byte[] openInterface(int interfaceId, int child, int type) {
        int component = StandInCache.GAME_FRAME << 16 | child;
        return new byte[] {OPEN_INTERFACE, (byte) (interfaceId >> 8), (byte) interfaceId, (byte) (component >> 24),
                (byte) (component >> 16), (byte) (component >> 8), (byte) component, (byte) type};
    }

    /** Runs a line of the stand-in's input ("open N [child]", "close [child]") for every player logged in. */
    void command(String line) {
        String[] words = line.trim().split("\\s+");
        boolean open = words[0].equals("open") && words.length >= 2 && words[1].matches("\\d+");
        int child = words.length == (open ? 3 : 2) && words[words.length - 1].matches("\\d+")
                ? Integer.parseInt(words[words.length - 1]) : StandInCache.VIEWPORT;
        if (!open && !words[0].equals("close")) {
            System.out.println("the stand-in's input takes: open N [child], close [child]");
            return;
        }
        // What is open there is closed first (the client's open keeps an interface already there).
        int component = StandInCache.GAME_FRAME << 16 | child;
        byte[] close = {CLOSE_INTERFACE, (byte) (component >> 24), (byte) (component >> 16), (byte) (component >> 8), (byte) component};
        for (java.util.Queue<byte[]> session : sessions) {
            session.add(close);
            if (open) {
                session.add(openInterface(Integer.parseInt(words[1]), child, 0));
            }
        }
    }

    /**
     * A PLAYER_UPDATE that places the local player on a scene tile, in the bits the client's
     * readers read: the local player changed, kind 3 (placed): plane, x, teleport,
     * y (7 bits each, Client.coordBits), no masks; no other players (count 0); the added-player
     * list ended by index 2047.
     */
    static byte[] placeLocalPlayer(int plane, int localX, int localY) {
        return placeLocalPlayer(plane, localX, localY, null);
    }

    /**
     * The same with the local player's masks when masks is not null: the masks-follow bit set and,
     * after the bit block, the mask bytes (PlayerMasks.notifyPlayer's blocks).
     */
    static byte[] placeLocalPlayer(int plane, int localX, int localY, byte[] masks) {
        return bitPacket(PLAYER_UPDATE, Arrays.asList(new int[][] {{1, 1}, {3, 2}, {plane, 2}, {localX, 7}, {1, 1}, {localY, 7},
                {masks == null ? 0 : 1, 1}, {0, 8}, {2047, 11}}), masks);
    }

    /**
     * A packet of the bit fields ({value, bit count} each, packed from the highest bit and padded to
     * whole bytes, as Buffer.readBits reads them), followed by the mask bytes when masks is not null:
     * the player and npc updates (StandInPlayers, StandInNpcs).
     */
    static byte[] bitPacket(byte opcode, List<int[]> fields, byte[] masks) {
        int count = 0;
        for (int[] field : fields) {
            count += field[1];
        }
        int size = (count + 7) / 8;
        int length = size + (masks == null ? 0 : masks.length);
        byte[] packet = new byte[3 + length];
        packet[0] = opcode;
        packet[1] = (byte) (length >> 8);
        packet[2] = (byte) length;
        int at = 0;
        for (int[] field : fields) {
            for (int bit = field[1] - 1; bit >= 0; bit--, at++) {
                packet[3 + at / 8] |= (field[0] >> bit & 1) << 7 - at % 8;
            }
        }
        if (masks != null) {
            System.arraycopy(masks, 0, packet, 3 + size, masks.length);
        }
        return packet;
    }

    /**
     * The appearance mask (0x1) of a player with nothing worn (Player.decodeAppearance's block):
     * male, no head icon, the 12 equipment slots holding the stand-in's body kits
     * (StandInKits), colours 0, no npc look, the name, combat level 3.
     */
    static byte[] appearance(String name) {
        Buffer block = new Buffer(64 + name.length());
        block.writeByte(0);
        block.writeByte(-1);
        for (int worn : StandInKits.equipment()) {
            block.writeShortBE(worn);
        }
        for (int colour = 0; colour < 5; colour++) {
            block.writeByte(0);
        }
        block.writeShortBE(65535);
        block.writeString(name);
        block.writeByte(3);
        byte[] masks = new byte[2 + block.pos];
        masks[0] = 1;
        masks[1] = (byte) block.pos;
        System.arraycopy(block.data, 0, masks, 2, block.pos);
        return masks;
    }

    /**
     * Reads and drops what the client sends in game, until it closes the connection; the bytes of
     * a click on the logout button set logout, a walk gives the local player its route and an option
     * on a loc, an npc or a player is logged (StandInOps).
     */
    private static void drain(Socket socket, java.util.concurrent.atomic.AtomicBoolean logout, StandInWalk walk, StandInOps ops) {
        try {
            InputStream in = socket.getInputStream();
            int matched = 0;
            for (int b = in.read(); b >= 0; b = in.read()) {
                // dropped, but for a walk (StandInWalk) and the logout click
                walk.accept((byte) b);
                ops.accept((byte) b);
                matched = (byte) b == LOGOUT_CLICK[matched] ? matched + 1 : (byte) b == LOGOUT_CLICK[0] ? 1 : 0;
                if (matched == LOGOUT_CLICK.length) {
                    logout.set(true);
                    matched = 0;
                }
            }
        } catch (IOException e) {
            // closed
        }
    }

    public static void main(String[] args) throws Exception {
        String keyFile = null;
        boolean input = false;
        List<String> addresses = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--keys") && i + 1 < args.length) {
                keyFile = args[++i];
            } else if (args[i].equals("--input")) {
                input = true;
            } else {
                addresses.add(args[i]);
            }
        }
        if (addresses.isEmpty()) {
            addresses.add(Integer.toString(Integer.getInteger("solsalor.port", DEFAULT_PORT)));
        }
        KeyPair keys = newKeyPair();
        List<GameServerStandIn> worlds = new ArrayList<>();
        for (String address : addresses) {
            int colon = address.lastIndexOf(':');
            String host = colon < 0 ? InetAddress.getLoopbackAddress().getHostAddress() : address.substring(0, colon);
            worlds.add(new GameServerStandIn(host, Integer.parseInt(address.substring(colon + 1)), keys));
        }
        for (GameServerStandIn world : worlds) {
            world.setWorlds(worlds);
            System.out.println("game server stand-in listening on " + world.host + ":" + world.getPort());
        }
        String options = worlds.get(0).keyOptions();
        System.out.println("start the client with: " + options);
        if (keyFile != null) {
            Files.write(Paths.get(keyFile), options.getBytes(StandardCharsets.US_ASCII));
        }
        java.io.BufferedReader lines = new java.io.BufferedReader(new java.io.InputStreamReader(System.in, StandardCharsets.US_ASCII));
        for (String line = input ? lines.readLine() : null; line != null; line = lines.readLine()) {
            for (GameServerStandIn world : worlds) {
                world.command(line);
            }
        }
    }
}
