package com.solsalor;

import java.io.IOException;
import java.net.Socket;

/**
 * The login exchange, run once a cycle while the game state is 20 (the login screen's check has
 * passed). Stage 0 opens the connection to Client.selectedHost:serverPort through the sign link
 * and sends the login block ItemNode.sendPacket builds (the username's name key as its long, the
 * password as its string), which moves to stage 1; stage 1 reads the server's answer code into
 * Network.loginStatus; stage 2 reads the initial state of an accepted login and enters the game.
 * A refusal, a failed connection (status -1) or an answer that does not come in time returns to
 * the login screen with the status kept for it.
 */
final class LoginExchange {
    /** The answer code of an accepted login. */
    static final int ACCEPTED = 2;
    /** Cycles the answer may take (50 a second) before the attempt is given up. */
    static final int TIMEOUT = 1500;

    /** The sign link's request for the socket, while it is being opened. */
    static QueueNode connectRequest;

    static void process() {
        try {
            if (Network.loginStage == 0) {
                if (connectRequest == null) {
                    connectRequest = GameShell.signLink.openSocket(Client.selectedHost, Client.serverPort);
                }
                if (connectRequest.flags == 0) {
                    return;
                }
                QueueNode request = connectRequest;
                connectRequest = null;
                if (request.flags != 1) {
                    refuse(-1);
                    return;
                }
                Network.socket = new SocketStream((Socket) request.result, GameShell.signLink);
                ItemNode.sendPacket(0, 10603, 0, 0, Client.password, NameEncoder.stringToLong(Client.username), 0);
                Network.socket.write(Network.outBuffer.data, 0, Network.outBuffer.pos);
                Network.outBuffer.pos = 0;
                return;
            }
            if (++Network.loginTicks > TIMEOUT) {
                refuse(-1);
                return;
            }
            if (Network.loginStage == 1) {
                if (Network.socket.available() < 1) {
                    return;
                }
                Network.loginStatus = Network.socket.read();
                if (Network.loginStatus != ACCEPTED) {
                    refuse(Network.loginStatus);
                    return;
                }
                Network.loginStage = 2;
            }
            // The initial state: rights, members flag, the local player's index (two bytes).
            if (Network.socket.available() < 4) {
                return;
            }
            Network.socket.read(Network.inBuffer.data, 0, 4);
            Network.inBuffer.pos = 0;
            Client.playerRights = Network.inBuffer.readUnsignedByte();
            Client.members = Network.inBuffer.readUnsignedByte() == 1;
            Client.membership = Client.members ? Membership.MEMBERS : Membership.FREE;
            Client.localPlayerIndex = Network.inBuffer.readUnsignedShort();
            Network.inBuffer.pos = 0;
            Network.outBuffer.pos = 0;
            Network.packetSize = 0;
            Network.idleTicks = 0;
            Network.ticksSinceFlush = 0;
            Network.loginStage = 0;
            PacketReader.opcode = -1;
            LoginHelper.enterWorld();
            Client.setGameState(30);
        } catch (IOException e) {
            refuse(-1);
        }
    }

    /** Closes the connection and returns to the login screen; status is the answer code, or -1. */
    static void refuse(int status) {
        connectRequest = null;
        Network.loginStage = 0;
        Network.loginTicks = 0;
        Network.dropClient();
        Network.loginStatus = status;
    }
}
