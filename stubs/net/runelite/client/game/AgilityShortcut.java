/*
 * Stand-in for outside code that no package registry serves: the agility shortcuts of the world
 * and the ids of their obstacle objects. Only the members that this project's code calls
 * (Obstacles). The shortcut table itself is that outside code's data and is not in this project,
 * so the stand-in lists no shortcuts.
 */
package net.runelite.client.game;

public enum AgilityShortcut
{
    ;

    private final int[] obstacleIds;

    AgilityShortcut(int... obstacleIds)
    {
        this.obstacleIds = obstacleIds;
    }

    public int[] getObstacleIds()
    {
        return obstacleIds;
    }
}
