/*
 * Tests the login exchange against a loopback socket that plays the server. Each test sets a fresh
 * RSA key, the host, port and credentials in static fields, puts the client in state 20, and steps
 * LoginExchange.process until the state changes. The server side reads the request, decrypts its
 * RSA block with the private key and answers with fixed bytes, so a test can check what the client
 * sent and how it handles acceptance, refusal or no server.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LoginExchangeTest {
    private ServerSocket server;
    private RSAPrivateKey privateKey;
    private BigInteger savedModulus;
    private BigInteger savedExponent;

    @BeforeEach
    void start() throws Exception {
        // The client encrypts with the public modulus and exponent set below; the server side
        // decrypts with the private key kept in the field.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        privateKey = (RSAPrivateKey) pair.getPrivate();
        // The key fields are shared statics, saved here so the after-each hook can restore them.
        savedModulus = GradientPalette.modulus;
        savedExponent = FractalRenderer.rsaExponent;
        GradientPalette.modulus = ((RSAPublicKey) pair.getPublic()).getModulus();
        FractalRenderer.rsaExponent = ((RSAPublicKey) pair.getPublic()).getPublicExponent();
        // Port 0 picks a free port on loopback; a backlog of one is enough for the single
        // connection each test makes.
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Client.selectedHost = "127.0.0.1";
        Client.serverPort = server.getLocalPort();
        Client.username = "Alice";
        Client.password = "secret";
        // State 20 with stage 0 starts the exchange from its beginning; the loop below stops as
        // soon as the state leaves 20.
        Client.gameState = 20;
        Network.loginStage = 0;
    }

    @AfterEach
    void stop() throws Exception {
        GradientPalette.modulus = savedModulus;
        FractalRenderer.rsaExponent = savedExponent;
        // A refused or failed login leaves no socket, so one is closed only when it is still set.
        if (Network.socket != null) {
            Network.socket.close();
            Network.socket = null;
        }
        server.close();
    }

    /** Accepts the login, checks its block and answers with the given bytes; returns the block's fields. */
    private CompletableFuture<Buffer> answer(byte[] reply) {
        return CompletableFuture.supplyAsync(() -> {
            try (Socket socket = server.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                // The request starts with 36, then a length byte and the block; the block's first
                // byte is the block length minus one, and the rest is the ciphertext.
                assertEquals(36, in.readUnsignedByte());
                byte[] block = new byte[in.readUnsignedByte()];
                in.readFully(block);
                assertEquals(block.length - 1, block[0] & 0xff);
                // Raising the ciphertext to the private exponent modulo the modulus undoes the
                // client's encryption, giving the plain block read field by field below.
                byte[] plain = new BigInteger(Arrays.copyOfRange(block, 1, block.length))
                        .modPow(privateKey.getPrivateExponent(), privateKey.getModulus()).toByteArray();
                OutputStream out = socket.getOutputStream();
                out.write(reply);
                out.flush();
                // Held open until the client has read the answer.
                in.read();
                return new Buffer(plain);
            } catch (Exception e) {
                // Wrapped unchecked so a failed assertion or I/O error completes the future
                // exceptionally; only the accepted-login test waits on it and would see that.
                throw new RuntimeException(e);
            }
        });
    }

    private void runUntilSettled() throws Exception {
        // At most 400 steps of 5 ms, about two seconds, before giving up with the state unchanged.
        for (int i = 0; i < 400 && Client.gameState == 20; i++) {
            LoginExchange.process();
            Thread.sleep(5);
        }
    }

    @Test
    void anAcceptedLoginSendsTheCredentialsAndEntersTheGame() throws Exception {
        // Status 2 followed by 1, 1, 0, 7, which the asserts below expect the client to read as
        // rights 1, members on and player index 7.
        CompletableFuture<Buffer> server = answer(new byte[] {2, 1, 1, 0, 7});
        runUntilSettled();

        assertEquals(30, Client.gameState);
        assertEquals(2, Network.loginStatus);
        assertEquals(1, Client.playerRights);
        assertTrue(Client.members);
        assertEquals(7, Client.localPlayerIndex);
        assertNotNull(Network.socket);
        // Closing the client's socket ends the server side's blocking read, so its future can
        // finish.
        Network.socket.close();

        Buffer plain = server.get(5, TimeUnit.SECONDS);
        // The plain block as expected: 10, an int it skips, 464, the name as NameEncoder encodes
        // alice, another skipped int, then the password.
        assertEquals(10, plain.readUnsignedByte());
        plain.readInt();
        assertEquals(464, plain.readInt());
        assertEquals(NameEncoder.stringToLong("alice"), plain.readLong());
        plain.readInt();
        assertEquals("secret", plain.readString());
    }

    @Test
    void aRefusedLoginReturnsToTheLoginScreenWithItsCode() throws Exception {
        // A lone status 3 refuses: the client goes back to state 10, keeps 3 as the status and
        // drops its socket.
        answer(new byte[] {3});
        runUntilSettled();

        assertEquals(10, Client.gameState);
        assertEquals(3, Network.loginStatus);
        assertNull(Network.socket);
    }

    @Test
    void noServerIsAFailedConnection() throws Exception {
        // With the listener closed the connect fails, which the client records as status -1 and
        // state 10.
        server.close();
        runUntilSettled();

        assertEquals(10, Client.gameState);
        assertEquals(-1, Network.loginStatus);
        assertNull(Network.socket);
    }
}
