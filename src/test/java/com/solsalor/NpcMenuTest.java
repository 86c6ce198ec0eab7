package com.solsalor;

import static com.solsalor.ClientStartTest.cycleUntil;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.runelite.api.MenuAction;

import org.junit.jupiter.api.Test;

/**
 * The npcs, headless against the game-server stand-in: the npc update adds the two it sends with its
 * definition; with the mouse on a drawn one the tick's menu holds the definition's options over Walk
 * here (EntityRenderer.drawNpc), and Talk-to sends the npc option packet.
 */
class NpcMenuTest {

    @Test
    void anNpcTheStandInSendsIsAddedAndItsMenuHoldsItsOptions() throws Exception {
        try (GameServerStandIn server = new GameServerStandIn("127.0.0.1", 0, GameServerStandIn.newKeyPair())) {
            Client client = ClientStartTest.startClient(server);
            Client.username = "talker";
            Client.password = "secret";
            Client.submitLogin();
            cycleUntil(client, () -> Client.gameState == 30 && Client.topLevelWorldView.npcCount == 2
                    && SceneState.frameCount > 0);
            WorldView view = Client.topLevelWorldView;
            cycleUntil(client, () -> ObjectMenuTest.mouseOn(view, 1, -1));
            Npc npc = (Npc) view.npcs.get(StandInNpcs.PLACES[0][0]);
            assertEquals("Villager", npc.getName());

            List<MenuEntryImpl> entries = new ArrayList<>();
            cycleUntil(client, () -> ObjectMenuTest.menuHolds(entries, "Talk-to"));
            List<String> options = new ArrayList<>();
            for (MenuEntryImpl entry : entries) {
                options.add(entry.option);
            }
            // From the bottom row up: the npc's options over Walk here, Examine sorted under it.
            assertEquals(List.of("Cancel", "Examine", "Walk here", "Talk-to", "Attack"), options);
            MenuEntryImpl talk = entries.get(3);
            assertTrue(talk.target.contains("Villager"));
            assertEquals(MenuAction.NPC_FIRST_OPTION, talk.getType());

            Network.outBuffer.pos = 0;
            ActionExecutor.execute(talk, view);
            byte[] sent = Arrays.copyOf(Network.outBuffer.data, Network.outBuffer.pos);
            int index = talk.getIdentifier();
            assertArrayEquals(new byte[] {ActionExecutor.NPC_OP, 1, (byte) index, (byte) (index >> 8)},
                    Arrays.copyOfRange(sent, sent.length - 4, sent.length));
        }
    }
}
