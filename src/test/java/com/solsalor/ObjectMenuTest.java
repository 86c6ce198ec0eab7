package com.solsalor;

import static com.solsalor.ClientStartTest.cycleUntil;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.runelite.api.MenuAction;

import org.junit.jupiter.api.Test;

/**
 * A loc's options, headless against the game-server stand-in: with the mouse on a drawn box the
 * tick's menu holds the box's option over Walk here (the draw's pick, Viewport), and the option chosen
 * walks to the box and sends the loc option packet.
 */
class ObjectMenuTest {

    @Test
    void theMouseOnABoxListsItsOptionAndChoosingItSendsTheLocOption() throws Exception {
        try (GameServerStandIn server = new GameServerStandIn("127.0.0.1", 0, GameServerStandIn.newKeyPair())) {
            Client client = ClientStartTest.startClient(server);
            Client.username = "opener";
            Client.password = "secret";
            Client.submitLogin();
            // The mouse on a drawn loc, once the scene shows it.
            cycleUntil(client, () -> Client.gameState == 30 && Client.localPlayer != null && Client.localPlayer.x != 0
                    && SceneState.frameCount > 0 && mouseOn(Client.topLevelWorldView, 2, StandInScenery.BOX));
            WorldView view = Client.topLevelWorldView;
            assertEquals(2, ObjectHash.typeOf(ClickState.tags[ClickState.tagCount - 1]));

            List<MenuEntryImpl> entries = new ArrayList<>();
            cycleUntil(client, () -> menuHolds(entries, StandInScenery.OPTION));
            MenuEntryImpl open = entries.stream().filter(e -> e.option.equals(StandInScenery.OPTION)).findFirst().orElse(null);
            assertNotNull(open);
            assertEquals("Box", open.target);
            assertEquals(MenuAction.GAME_OBJECT_FIRST_OPTION, open.getType());
            assertEquals(StandInScenery.BOX, open.getIdentifier());
            assertTrue(entries.stream().anyMatch(e -> e.option.equals("Walk here")));
            // The loc's option is on top: a left click runs it.
            assertEquals(open, MenuManager.getHoveredEntry());

            Network.outBuffer.pos = 0;
            ActionExecutor.execute(open, view);
            byte[] sent = Arrays.copyOf(Network.outBuffer.data, Network.outBuffer.pos);
            int x = view.baseX + open.param0;
            int y = view.baseY + open.param1;
            assertArrayEquals(new byte[] {ActionExecutor.OBJECT_OP, 1, 0, 0, (byte) x, (byte) (x >> 8), (byte) y, (byte) (y >> 8)},
                    Arrays.copyOfRange(sent, sent.length - 8, sent.length));
        }
    }

    @Test
    void theBigChestKeepsItsName() {
        Archive configs = Archive.configs;
        Archive.configs = configs(null);
        try {
            assertEquals("Larran's Big Chest", ObjectDefinition.getDefinition(33016).name);
        } finally {
            Archive.configs = configs;
        }
    }

    @Test
    void theLootbeamTakesTheFieldsOfItsSource() {
        Archive configs = Archive.configs;
        // Definition 30030 is two tiles wide (opcode 14).
        Archive.configs = configs(new byte[] {14, 2, 0});
        try {
            assertEquals(2, ObjectDefinition.getDefinition(42988).sizeX);
        } finally {
            Archive.configs = configs;
        }
    }

    /** A config archive that holds object definition 30030 as given, and no other file. */
    private static Archive configs(byte[] definition30030) {
        return new Archive(null, false, false) {
            @Override
            byte[] getFile(int group, int file) {
                return group == 6 && file == 30030 ? definition30030 : null;
            }

            @Override
            int getFileCount(int group) {
                return 0;
            }
        };
    }

    /**
     * Puts the mouse on a point of the game view that shows something on the floor and where the
     * draw's pick finds, on top, the thing of that kind (ObjectHash: 0 a player, 1 an npc, 2 a loc)
     * and id (-1: any); false when there is none.
     */
    static boolean mouseOn(WorldView view, int kind, int id) {
        ClientState.frameBuffer.makeCurrent();
        Client.fillArea(0, 0, 765, 503, 0);
        Client.drawView(view);
        int[] pixels = ClipDrawing.pixels.clone();
        int w = ClipDrawing.width;
        for (int at = 3 * w; at < pixels.length - 3 * w; at += 7) {
            if (isShown(pixels, at) && isShown(pixels, at - 3) && isShown(pixels, at + 3) && isShown(pixels, at - 3 * w)
                    && isShown(pixels, at + 3 * w)) {
                Client.mouseX = at % w;
                Client.mouseY = at / w;
                Client.drawView(view);
                long tag = ClickState.tagCount > 0 ? ClickState.tags[ClickState.tagCount - 1] : 0L;
                if (ClickState.tagCount > 0 && ObjectHash.typeOf(tag) == kind && (id == -1 || ObjectHash.idFromHash(tag) == id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Puts the tick's menu, bottom row first, into entries: true when it holds the option. */
    static boolean menuHolds(List<MenuEntryImpl> entries, String option) {
        entries.clear();
        for (HashNode node = MenuManager.menuQueue.first(); node != null; node = MenuManager.menuQueue.next()) {
            entries.add((MenuEntryImpl) node);
        }
        return entries.stream().anyMatch(e -> e.option.equals(option));
    }

    /** Whether the pixel shows something on the floor: neither black nor the floor's grey. */
    private static boolean isShown(int[] pixels, int at) {
        return (pixels[at] & 0xffffff) != 0 && (pixels[at] & 0xffffff) != StandInCache.FLOOR_RGB;
    }
}
