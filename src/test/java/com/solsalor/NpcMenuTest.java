/*
 * Besides the headless npc menu test, checks npc model building and definitions. A spot
 * animation's frame is applied to the built model. A per-npc recolour is cached apart from the
 * plain model. A definition id loaded for two revisions keeps each archive's data. The left and
 * right idle rotate animations are held separately. Tests that swap static archives or revisions
 * restore them in finally blocks.
 */
package com.solsalor;

import static com.solsalor.ClientStartTest.cycleUntil;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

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
            // Kind 1 is an npc and -1 accepts any id, per mouseOn.
            cycleUntil(client, () -> ObjectMenuTest.mouseOn(view, 1, -1));
            Npc npc = (Npc) view.npcs.get(StandInNpcs.PLACES[0][0]);
            assertEquals("Villager", npc.getName());

            List<MenuEntryImpl> entries = new ArrayList<>();
            // menuHolds copies the queue bottom row first, so index 3 below is Talk-to and the
            // last entry is the top.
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

            // With the write position at zero, the buffer holds only what executing the entry
            // writes.
            Network.outBuffer.pos = 0;
            ActionExecutor.execute(talk, view);
            byte[] sent = Arrays.copyOf(Network.outBuffer.data, Network.outBuffer.pos);
            // The packet ends with its opcode, 1, then the npc's index low byte first: index 258
            // would give 2, 1.
            int index = talk.getIdentifier();
            assertArrayEquals(new byte[] {ActionExecutor.NPC_OP, 1, (byte) index, (byte) (index >> 8)},
                    Arrays.copyOfRange(sent, sent.length - 4, sent.length));
        }
    }

    /** A definition of the one labelled model (SequenceDefinitionTest), its colour 0x1234 recoloured to itself. */
    private static NpcDefinition labelledNpc(int id) {
        NpcDefinition definition = new NpcDefinition();
        definition.npcId = id;
        definition.modelIds = new int[] {id};
        definition.recolorFrom = new short[] {0x1234};
        definition.recolorTo = new short[] {0x1234};
        return definition;
    }

    private static RenderModel build(NpcDefinition definition, SpotAnimation[] spots, Npc npc) {
        return (RenderModel) definition.getModel(spots, -1, (byte) 0, 0, -1, 0, 0, null, 0, null, npc);
    }

    @Test
    void anNpcWithASpotAnimationIsBuiltWithItsFrameApplied() throws IOException {
        int savedRevision = Client.animationRevision;
        // The sequence below is cached under 474L << 32 | 9001, so the revision is set to 474 to
        // match it.
        Client.animationRevision = 474;
        try {
            NpcDefinition definition = labelledNpc(9001);
            // Model 9001 is put in the npc model cache so building finds it without the archive.
            ModelCaches.npcModels.put(SequenceDefinitionTest.labelledModel().toModel(64, 850, -30, -50, -30), 9001);
            // The spot animation 9001 runs sequence 9001: the one frame that moves label 1 by +10 on x.
            LocType spot = new LocType();
            spot.animationId = 9001;
            // The spot definition whose animationId is 9001 is cached under key 9001.
            WidgetNodeImpl.widgetCache.put(spot, 9001);
            SequenceDefinition.cache.put(SequenceDefinitionTest.moveLabelOne(), 474L << 32 | 9001);
            SpotAnimation active = new SpotAnimation(9001, 0, 0, 0);
            active.nextFrame = -1;

            RenderModel model = build(definition, new SpotAnimation[] {active}, null);
            assertNotNull(model);
            // The frame's +10 on label 1 takes vertex 0's x to 110.
            assertEquals(110, model.verticesX[0]);
        } finally {
            Client.animationRevision = savedRevision;
        }
    }

    @Test
    void anNpcsCustomModelIsCachedApartFromItsPlainOne() {
        Archive saved = Client.legacyModelArchive;
        // An archive that reports every file loaded and serves the labelled model only for group
        // 9002.
        Client.legacyModelArchive = new Archive(null, false, false) {
            @Override
            boolean isFileLoaded(int file, int group) {
                return true;
            }

            @Override
            byte[] getFile(int group, int file) {
                try {
                    return group == 9002 ? SequenceDefinitionTest.labelledModelFile() : null;
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        try {
            NpcDefinition definition = labelledNpc(9002);
            Npc custom = new Npc(0);
            // The npc's overrides carry the colour 0x2345, so its model differs from the
            // definition's.
            custom.setModelOverrides(new NpcOverrideData(2, null, new short[] {0x2345}, null, false));
            RenderModel recoloured = build(definition, null, custom);
            RenderModel plain = build(definition, null, null);
            // The recoloured and plain models must differ, so neither build reuses the other's
            // cached model, while a second custom build gives the same colours as the first.
            assertFalse(Arrays.equals(recoloured.faceColors1, plain.faceColors1));
            assertEquals(recoloured.faceColors1[0], build(definition, null, custom).faceColors1[0]);
        } finally {
            Client.legacyModelArchive = saved;
        }
    }

    @Test
    void anIdLoadedForBothRevisionsKeepsEachArchivesDefinition() {
        Archive saved = Archive.configs;
        int savedRevision = Client.cacheRevision;
        // Every load is a definition with opcode 2 and a name, then 0 to end it; group 9 gives
        // "Old", any other group "New".
        Archive.configs = new Archive(null, false, false) {
            @Override
            byte[] load(int group, int file) {
                Buffer buffer = new Buffer(16);
                buffer.writeByte(2);
                buffer.writeString(group == 9 ? "Old" : "New");
                buffer.writeByte(0);
                return Arrays.copyOf(buffer.data, buffer.pos);
            }
        };
        // With cacheRevision 602, loading id 9003 for 474 and then 602 must read different groups
        // and keep both results apart.
        Client.cacheRevision = 602;
        try {
            assertEquals("Old", NpcDefinition.loadNpcMode(9003, 474).getName());
            assertEquals("New", NpcDefinition.loadNpcMode(9003, 602).getName());
        } finally {
            Archive.configs = saved;
            Client.cacheRevision = savedRevision;
        }
    }

    @Test
    void theIdleRotateAnimationsToEachSideAreKeptApart() {
        Npc npc = new Npc(0);
        npc.setIdleRotateLeft(10);
        npc.setIdleRotateRight(20);
        assertEquals(10, npc.getIdleRotateLeft());
        assertEquals(20, npc.getIdleRotateRight());
        // The turn in place to the right (MovementUpdater) plays the right one.
        assertEquals(20, npc.turnRightAnimation);
    }
}
