package com.solsalor;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.IterableHashTable;
import net.runelite.api.Node;
import net.runelite.api.ObjectComposition;

public final class ObjectDefinition implements ObjectComposition
{
    /**
     * Ids in this list make isAvailable return false even when ClientSettings is enabled.
     */
    public static final ArrayList<Integer> excludedIds;
    static
    {
        excludedIds = new ArrayList<>(List.of(
                Integer.valueOf(25913)
        ));
    }

    public int varbitId;
    public int varpId;
    int sizeX = 1;
    int mapIconId;
    int sizeY = 1;
    String[] actions;
    String name;
    int mapSceneId;
    public int[] impostorIds;
    int objectId;

    @Override
    public String getStringValue(int n) {
        return this.lookupString(  "",-23085,n);
    }
    @Override
    public int getIntValue(int n) {
        return lookupInt(-1, n, (byte)105);
    }
    // Returns the string param stored under the key n2, or the given default when absent.
    String lookupString(String string, int n, int n2) {
        try {
            // getStringValue always passes -23085, so it skips this check; any other value runs
            // checkWorldView first.
            if (n != -23085) {
                checkWorldView(108, -11, 57, Solsalor.topLevelWorldView.worldState);
            }
            // With no param table set, every lookup returns the given default.
            if (null == cachedAnimation) {
                return string;
            }
            // The cast assumes this key holds a StringNode; an IntNode stored by setValue(int,
            // int) throws ClassCastException, which is wrapped below.
            StringNode stringNode = (StringNode)cachedAnimation.get(n2);
            return stringNode == null ? string : stringNode.value;
        }
        catch (RuntimeException runtimeException) {
            // The message records only whether the default was null, never its text.
            throw ErrorReporter.wrap(runtimeException, "pb.E(" + (string != null ? "{...}" : "null") + "," + n + "," + n2 + ")");
        }
    }
    @Override
    public void setValue(int n, String string) {
        // Without a param table, values are silently dropped rather than stored.
        if (cachedAnimation == null) {
            return;
        }
        cachedAnimation.put(new StringNode(string), n);
    }
    @Override
    public void setValue(int n, int n2) {
        if (cachedAnimation == null) {
            return;
        }
        cachedAnimation.put(new IntNode(n2), n);
    }
    public boolean isAvailable() {
        return ClientSettings.enabled && !excludedIds.contains(objectId);
    }
    @Override
    public int getId() {
        return this.objectId;
    }
    @Override
    public String getName() {
        return this.name;
    }
    @Override
    public String[] getActions() {
        return this.actions;
    }
    @Override
    public int getMapSceneId() {
        return this.mapSceneId;
    }
    @Override
    public int getMapIconId() {
        return this.mapIconId;
    }
    @Override
    public int[] getImpostorIds() {
        return this.impostorIds;
    }
    @Override
    public ObjectComposition getImpostor() {
        return resolveImpostor();
    }
    @Override
    public int getVarbitId() {
        return this.varbitId;
    }
    @Override
    public int getVarPlayerId() {
        return this.varpId;
    }
    @Override
    public int getSizeX() {
        return this.sizeX;
    }
    @Override
    public int getSizeY() {
        return this.sizeY;
    }

	@Override
	public IterableHashTable<Node> getParams()
	{
		return cachedAnimation;
	}

    @Override
    public void setParams(IterableHashTable<Node> table) {
		// Anything other than a NodeHashTable throws ClassCastException; null passes and turns
		// params off.
		cachedAnimation = (NodeHashTable) table;
	}

}
