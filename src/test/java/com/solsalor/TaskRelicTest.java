package com.solsalor;

import static com.solsalor.ClientStartTest.cycleUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.widgets.ComponentID;

import org.junit.jupiter.api.Test;

/**
 * The task list and the relic screen, headless against the game-server stand-in: the server opens
 * each in the game view (OPEN_INTERFACE) and the client lays it out itself (TaskRelicPanel).
 */
class TaskRelicTest {

    @Test
    void theOpenedTaskListHoldsARowPerTaskAndTheRelicScreenThePointsToTheNextRelic() throws Exception {
        try (GameServerStandIn server = new GameServerStandIn("127.0.0.1", 0, GameServerStandIn.newKeyPair())) {
            Client client = ClientStartTest.startClient(server);
            Client.username = "tasker";
            Client.password = "secret";
            Client.submitLogin();
            cycleUntil(client, () -> Client.gameState == 30 && Client.lookupWidget(ComponentID.CHATBOX_INPUT) != null);

            server.command("open " + StandInLeague.TASKS);
            // Its group is fetched from the stand-in once asked for, and laid out as it loads (GameCanvas).
            cycleUntil(client, () -> open(StandInLeague.TASKS) && AbstractRenderer.tileSprites[StandInLeague.TASKS] != null);
            java.util.List<Achievement2> tasks = Achievement2.filter(69, 2);
            Widget2[] list = AbstractRenderer.tileSprites[StandInLeague.TASKS];
            // The template's seven children and the filter button (the first row), then five per
            // further task: its background, description, reward line, hidden widget and icon.
            assertEquals(8 + (tasks.size() - 1) * 5, list.length);
            assertEquals("<col=CC1010>" + tasks.get(0).description, list[3].text);
            assertEquals("<col=CC1010>" + tasks.get(1).description, list[9].text);
            assertEquals(list[2].originalY + 40, list[8].originalY);
            assertFalse(list[1].hidden);
            // A search whose first task wraps moves its reward line (child 4) 15 px down; one that
            // unwraps it again puts the line back.
            TaskRelicPanel.onSearch("golovanova");
            assertEquals(list[4].originalY + 15, list[4].y);
            TaskRelicPanel.onSearch("");
            assertEquals(list[4].originalY, list[4].y);
            // A search no task matches shows the template alone, not the rows of the last one.
            TaskRelicPanel.onSearch("no such task");
            assertEquals(8, AbstractRenderer.tileSprites[StandInLeague.TASKS].length);

            // The relic screen is filled when it opens with its group in the cache (InterfaceManager).
            cycleUntil(client, () -> InterfaceState.archive.isLoaded(StandInLeague.RELICS));
            MenuProcessor.configs[2605] = 100;
            TaskRelicPanel.relicStates[0] = Relic.CLUE_COMPASS.ordinal();
            server.command("open " + StandInLeague.RELICS);
            cycleUntil(client, () -> open(StandInLeague.RELICS));
            Widget2[] relics = AbstractRenderer.tileSprites[StandInLeague.RELICS];
            assertEquals((Tier.TIER_2.minPoints - 100) + " points until next Relic!", relics[133].text);
            assertTrue(relics[TaskRelicPanel.relicWidgetIds[5]].hidden);
            assertFalse(relics[TaskRelicPanel.relicWidgetIds[6]].hidden);
            // A relic no task rewards in slot 0 still counts as a slot: the tier 1 relic in slot 1
            // is from a lower tier, so the RELOADED icon is set.
            TaskRelicPanel.relicStates[0] = Relic.HARDCORE_HARVESTER.ordinal();
            TaskRelicPanel.relicStates[1] = Relic.TRICKSTER.ordinal();
            TaskRelicPanel.refreshProgressBar(relics);
            assertEquals(Relic.RELOADED.varpId, relics[Achievements.TIER_4_C.componentId + 1].intValue);
        }
    }

    /** Whether the interface is the one open in the game view. */
    private static boolean open(int interfaceId) {
        Object node = WidgetRegistry.openWidgets.get(StandInCache.GAME_FRAME << 16 | StandInCache.VIEWPORT);
        return node instanceof WidgetNodeImpl && ((WidgetNodeImpl) node).uid == interfaceId;
    }
}
