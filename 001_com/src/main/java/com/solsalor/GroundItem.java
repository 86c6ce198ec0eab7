/*
 * Represents an item lying on a map tile and exposes its id, quantity, timing and ownership
 * through the TileItem getters. Each draw rebuilds the item model from ItemDefinition using id and
 * amount, then stores the value from the model's computeRotation in modelHeight, which
 * getModelHeight and computeRotation later return. The static updateTile flood-fills from one tile
 * through SceneTiles.collisionFlags, using the routeX/routeY queue and stamping each reached tile
 * with a marker byte. While it does so, it raises roofHeight and widens the
 * roofMinX/MaxX/MinY/MaxY bounds for the given level. The static reset nulls the shared tables.
 */
package com.solsalor;

import java.util.concurrent.TimeUnit;

import net.runelite.api.Model;
import net.runelite.api.Node;
import net.runelite.api.TileItem;

/**
 * Instances carry only plain fields; the static members below are shared scene state that is
 * unrelated to any single item.
 */
final class GroundItem extends AbstractRenderer implements TileItem {

    /**
     * Holds the sentinel set in the initializer until render or drawModelWithFlags draws a model
     * and overwrites it.
     */
    private int modelHeight;
    int amount;
    int id;
    /**
     * Wall-clock milliseconds that getSpawnTime subtracts from System.currentTimeMillis().
     */
    long spawnMillis;
    int despawnTime;
    int visibleTime;
    int ownership;
    boolean isPrivate;

    {
        // Until the first successful draw, getModelHeight and computeRotation both report -32768.
        modelHeight = -32768;
    }

    /**
     * Any RuntimeException is rethrown through ErrorReporter.wrap, labelled with the type
     * argument.
     */
    public static void reset(byte type) {
        try {
            // After this runs, buffer, tileBuffer, flagTable, NULL_LABEL and tileCache are null,
            // so later readers must expect null; spawnCounter and despawnCounter keep their
            // values.
            buffer = null;
            if (type < 82) {
                // With x of -20, the bounds check in updateTile fails, so this call returns false
                // without marking any tile.
                updateTile((byte) -61, false, -20, 24, null, 124, Client.topLevelWorldView);
            }
            tileBuffer = null;
            flagTable = null;
            NULL_LABEL = null;
            tileCache = null;
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "uj.C(" + type + ")");
        }
    }

    /**
     * Starts with 1000 zeroed entries and is set to null by reset.
     */
    static int[] buffer = new int[1000];
    static int[] tileBuffer;

    static String NULL_LABEL = "null";

    // Spreads the marker from the start tile over connected tiles and widens the per-level bounds of the covered area.
    static boolean updateTile(byte type, boolean flag, int x, int y, MapTile[][][] sceneObjectTiles, int level,
                              WorldView view) {
        try {
            final SceneTiles tiles = view.scene;
            // When flag is true the marker is 1; otherwise it is the low byte of the counter, so a
            // counter of 300 gives 44.
            final byte marker = flag ? (byte) 1 : (byte) (0xff
                    & VarbitBitRange.counter);
            // The start must fall inside collisionFlags for the current plane; otherwise the
            // method skips to the final return false and changes nothing.
            if (view.plane < (tiles.collisionFlags).length && x >= 0 && x < (tiles.collisionFlags)[view.plane].length && y < (tiles.collisionFlags)[view.plane][x].length) {
                // A start tile already holding this marker means the fill has already covered it,
                // so no work is repeated.
                if (~marker == ~(tiles.collisionFlags)[view.plane][x][y]) {
                    return false;
                }
                // The fill only begins on a tile whose settings have bit 4 set.
                if (-1 == ~((view.scene.settings)[view.plane][x][y] & 4)) {
                    return false;
                }
                // head and tail index the routeX/routeY ring queue; entries between them wait to
                // be processed.
                int head = 0;
                int start = 0;
                SceneTiles.routeX[start] = x;
                // With type -9 or above, one nested call with type -29 runs first, and because -29
                // is below -9 that call does not recurse again.
                if (type < -9)
                    ;
                else {
                    updateTile((byte) -29, false, 59, 52, null, 75, view);
                }
                int tail = 1 + start;
                SceneTiles.routeY[start] = y;
                (tiles.collisionFlags)[view.plane][x][y] = marker;
                // The loop ends when head catches up with tail, which happens once no unmarked
                // neighbour remains to enqueue.
                while (~head != ~tail) {
                    // Each queue entry packs a coordinate in its low 16 bits and type codes in its
                    // upper bits; these masks split them back into primaryType, secondaryType,
                    // tertiaryType, tileX and tileY.
                    final int primaryType = (0xff724f
                            & SceneTiles.routeX[head])
                            >> 16;
                    final int secondaryType = 0xff
                            & SceneTiles.routeX[head]
                            >> 24;
                    final int tileX = SceneTiles.routeX[head]
                            & 0xffff;
                    final int tertiaryType = (SceneTiles.routeY[head]
                            & 0xff26c3) >> 16;
                    int tileY = SceneTiles.routeY[head]
                            & 0xffff;
                    // Indices wrap with & 0xfff, so the queue cycles through slots 0 to 4095.
                    head = 0xfff & 1 + head;
                    boolean open = false;
                    boolean covered = false;
                    // open tiles (bit 4 clear) are still examined for upper planes but never
                    // enqueue neighbours below.
                    if (0 == (view.scene.settings[view.plane][tileX][tileY] & 4)) {
                        open = true;
                    }
                // The label lets a matching object part skip the whole plane, not just the rest of
                // the part loop.
                find_same_height:
                    for (int upper = 1 + view.plane; 3 >= upper; upper++) {
                        // Only planes above the current one whose settings have bit 8 clear are
                        // considered; any other plane is passed over.
                        if (-1 == ~((view.scene.settings)[upper][tileX][tileY] & 8)) {
                            if (open && sceneObjectTiles[upper][tileX][tileY] != null) {
                                if (null != sceneObjectTiles[upper][tileX][tileY].wallObject) {
                                    // The wall's two orientations are compared with the direction
                                    // flag of each non-zero type code carried by this entry.
                                    int key = PathStepper.directionFlag(primaryType, (byte) 82);
                                    if (~sceneObjectTiles[upper][tileX][tileY].wallObject.orientationA == ~key
                                            || (sceneObjectTiles[upper][tileX][tileY].wallObject.orientationB) == key) {
                                        // A matching wall orientation skips this plane and moves on to
                                        // the next higher one.
                                        continue;
                                    }
                                    if (0 != secondaryType) {
                                        int secondaryKey = PathStepper.directionFlag(secondaryType, (byte) -93);
                                        if (secondaryKey == (sceneObjectTiles[upper][tileX][tileY].wallObject.orientationA)
                                                || ((sceneObjectTiles[upper][tileX][tileY].wallObject.orientationB)
                                                == secondaryKey))
                                            continue;
                                    }
                                    if (0 != tertiaryType) {
                                        int tertiaryKey = PathStepper.directionFlag(tertiaryType, (byte) 99);
                                        if (tertiaryKey == (sceneObjectTiles[upper][tileX][tileY].wallObject.orientationA)
                                                || (~(sceneObjectTiles[upper][tileX][tileY].wallObject.orientationB)
                                                == ~tertiaryKey))
                                            continue;
                                    }
                                }
                                // Parts are examined only when the tile is open and the wall test
                                // did not already skip the plane.
                                if ((sceneObjectTiles[upper][tileX][tileY].gameObjects) != null) {
                                    for (int partIndex = 0; (~(sceneObjectTiles[upper][tileX][tileY].objectCount) < ~partIndex); partIndex++) {
                                        int partType = SceneTiles.getShape(
                                                (sceneObjectTiles[upper][tileX][tileY].gameObjects[partIndex].flag));
                                        // A shape of 21 is compared as if it were 19.
                                        if (-22 == ~partType) {
                                            partType = 19;
                                        }
                                        // The key joins shape and rotation, so a shape of 10 with
                                        // rotation 2 gives 10 | 128 = 138.
                                        int partKey = (partType | SceneTiles.getRotation(
                                                (sceneObjectTiles[upper][tileX][tileY].gameObjects[partIndex].flag))
                                                << 6);
                                        if (~partKey == ~primaryType || (0 != secondaryType && partKey == secondaryType) || ((-1 != ~tertiaryType) && tertiaryType == partKey))
                                            continue find_same_height;
                                    }
                                }
                            }
                            // Reaching here means no orientation or part key matched, so this
                            // plane counts as covering the tile.
                            covered = true;
                            final MapTile sceneObjectTile = (sceneObjectTiles[upper]
                                    [tileX][tileY]);
                            // Objects spanning more than one tile have their whole footprint
                            // stamped on the upper plane, so later entries treat those tiles as
                            // already reached.
                            if (null != sceneObjectTile && ~sceneObjectTile.objectCount < -1) {
                                for (int partIndex = 0; (~sceneObjectTile.objectCount < ~partIndex); partIndex++) {
                                    final GameObjectImpl tilePart = sceneObjectTile.gameObjects[partIndex];
                                    if (~tilePart.maxX != ~tilePart.minX
                                            || ~tilePart.maxY != ~tilePart.minY) {
                                        // Both loops include the max bound, so a part with minX 3
                                        // and maxX 5 stamps three columns.
                                        for (int fillX = tilePart.minX;
                                             (~tilePart.maxX <= ~fillX); fillX++) {
                                            for (int fillY = tilePart.minY;
                                                 (~fillY >= ~tilePart.maxY); fillY++)
                                                (tiles.collisionFlags)[upper][fillX][fillY] = marker;
                                        }
                                    }
                                }
                            }
                            (tiles.collisionFlags)[upper][tileX][tileY] = marker;
                        }
                    }
                    // Each covered tile can raise roofHeight and widen the bounds for the level
                    // passed in, not for the plane being scanned.
                    if (covered) {
                        // Heights are read from the plane above the view's plane, and only a
                        // larger value replaces the stored maximum.
                        if (((tiles.tileHeights)[1 + view.plane][tileX][tileY])
                                > (SceneTiles.roofHeight)[level])
                            (SceneTiles.roofHeight)[level] = ((tiles.tileHeights)[1 + view.plane][tileX][tileY]);
                        // Tile coordinates are scaled by 128, so tileX 10 becomes 1280.
                        final int worldX = tileX << 7;
                        // A value below roofMinX only lowers the minimum and is not also compared
                        // with roofMaxX.
                        if (worldX >= (SceneTiles.roofMinX)[level]) {
                            if ((~(SceneTiles.roofMaxX)[level] > ~worldX))
                                (SceneTiles.roofMaxX)[level] = worldX;
                        } else
                            (SceneTiles.roofMinX)[level] = worldX;
                        final int worldY = tileY << 7;
                        // The Y bounds follow the same rule, lowering roofMinY first and raising
                        // roofMaxY only otherwise.
                        if ((~(SceneTiles.roofMinY)[level] < ~worldY))
                            (SceneTiles.roofMinY)[level] = worldY;
                        else if ((SceneTiles.roofMaxY)[level] < worldY)
                            (SceneTiles.roofMaxY)[level] = worldY;
                    }
                    // Only tiles with bit 4 set spread further, so the fill covers a connected
                    // bit-4 region plus its open border tiles.
                    if (!open) {
                        // The west neighbour needs tileX of at least 1 and must not yet carry the
                        // marker.
                        if (-2 >= ~tileX
                                && ((tiles.collisionFlags)[view.plane][-1 + tileX][tileY] != marker)) {
                            // Each enqueue ORs the neighbour coordinate with fixed upper-bit codes
                            // that the dequeue step later splits apart.
                            SceneTiles.routeX[tail] = BitMasks.or(BitMasks.or(tileX - 1, 1179648), -754974720);
                            SceneTiles.routeY[tail] = BitMasks.or(tileY, 1245184);
                            // Marking at enqueue time rather than at dequeue keeps each tile from
                            // entering the queue twice for one marker.
                            tail = 1 + tail & 0xfff;
                            (tiles.collisionFlags)[view.plane][tileX - 1][tileY] = marker;
                        }
                        // tileY now points at the row above; the three checks below handle the
                        // north-west, north and north-east tiles.
                        tileY++;
                        if ((view.getSizeY() > tileY)) {
                            // A diagonal is taken only when both tiles beside the corner have bit
                            // 4 clear.
                            if (-1 >= -tileX
                                    && (~marker != ~((tiles.collisionFlags)
                                    [view.plane][-1 + tileX][tileY]))
                                    && (~((view.scene.settings)[view.plane][tileX][tileY] & 4)
                                    == -1)
                                    && ((~((view.scene.settings)
                                    [view.plane][-1 + tileX][tileY - 1] & 4)
                                    == -1))) {
                                SceneTiles.routeX[tail]
                                        = BitMasks.or(1375731712,
                                        BitMasks.or(1179648, -1 + tileX));
                                SceneTiles.routeY[tail]
                                        = BitMasks.or(tileY, 1245184);
                                ((tiles.collisionFlags)
                                [view.plane][-1 + tileX][tileY]) = marker;
                                tail = 1 + tail & 0xfff;
                            }
                            // The straight north neighbour needs only to be unmarked, with no
                            // settings test.
                            if ((marker != ((tiles.collisionFlags)
                                    [view.plane][tileX][tileY]))) {
                                SceneTiles.routeX[tail]
                                        = BitMasks.or(318767104, BitMasks.or(tileX, 5373952));
                                SceneTiles.routeY[tail] = BitMasks.or(5439488, tileY);
                                tail = 0xfff & 1 + tail;
                                ((tiles.collisionFlags)
                                [view.plane][tileX][tileY]) = marker;
                            }
                            // The left side equals -(tileX + 2), so this holds when tileX + 1 <
                            // sizeX; with sizeX 104, tileX 102 passes and 103 fails.
                            if ((-(view.getSizeX() + 1) < ~(1 + tileX))
                                    && (marker != ((tiles.collisionFlags)
                                    [view.plane][tileX + 1][tileY]))
                                    && ((0 == ((view.scene.settings)
                                    [view.plane][tileX][tileY] & 4)))
                                    && (~((view.scene.settings)[view.plane]
                                    [1 + tileX][tileY - 1] & 4)
                                    == -1)) {
                                SceneTiles.routeX[tail]
                                        = BitMasks.or(-1845493760, BitMasks.or(5373952, tileX + 1));
                                SceneTiles.routeY[tail]
                                        = BitMasks.or(5439488, tileY);
                                ((tiles.collisionFlags)
                                [view.plane][tileX + 1][tileY]) = marker;
                                tail = 0xfff & tail + 1;
                            }
                        }
                        // Back on the original row, the east neighbour needs only to lie inside
                        // sizeX and be unmarked.
                        tileY--;
                        if ((view.getSizeX() > 1 + tileX)
                                && (marker != ((tiles.collisionFlags)
                                [view.plane][tileX + 1][tileY]))) {
                            SceneTiles.routeX[tail]
                                    = BitMasks.or(BitMasks.or(1 + tileX, 9568256), 1392508928);
                            SceneTiles.routeY[tail]
                                    = BitMasks.or(tileY, 9633792);
                            ((tiles.collisionFlags)
                            [view.plane][1 + tileX][tileY]) = marker;
                            tail = tail + 1 & 0xfff;
                        }
                        // tileY now points at the row below, which exists only when tileY is at
                        // least 0.
                        tileY--;
                        if (-1 >= ~tileY) {
                            // South-west follows the diagonal rule, testing the south tile and the
                            // west tile for bit 4 clear.
                            if ((0 <= tileX - 1)
                                    && (((tiles.collisionFlags)[view.plane]
                                    [-1 + tileX][tileY] != marker))
                                    && ((-1 == ~(((view.scene.settings)[view.plane][tileX][tileY]) & 4)))
                                    && (-1 == ~(((view.scene.settings)[view.plane][tileX - 1][1 + tileY]) & 4))) {
                                SceneTiles.routeX[tail]
                                        = BitMasks.or(BitMasks.or(-1 + tileX, 13762560), 301989888);
                                SceneTiles.routeY[tail]
                                        = BitMasks.or(tileY, 13828096);

                                ((tiles.collisionFlags)
                                [view.plane][-1 + tileX][tileY]) = marker;
                                tail = 0xfff & tail + 1;
                            }
                            // The straight south neighbour needs only to be unmarked.
                            if (marker != ((tiles.collisionFlags)
                                    [view.plane][tileX][tileY])) {
                                SceneTiles.routeX[tail]
                                        = BitMasks.or(BitMasks.or(tileX, 13762560), -1828716544);
                                SceneTiles.routeY[tail]
                                        = BitMasks.or(13828096, tileY);
                                tail = tail + 1 & 0xfff;
                                ((tiles.collisionFlags)
                                [view.plane][tileX][tileY])
                                        = marker;
                            }
                            // South-east is bounded like north-east, with tileX + 1 < sizeX, and
                            // tests the south and east tiles.
                            if (((-(view.getSizeX() + 1) < ~(tileX + 1)) && (marker != ((tiles.collisionFlags)
                                    [view.plane][tileX + 1][tileY])) && (~(4 & ((view.scene.settings)[view.plane][tileX][tileY])) == -1) && (-1 == ~((view.scene.settings)
                                    [view.plane]
                                    [1 + tileX][1 + tileY] & 4)))) {
                                SceneTiles.routeX[tail]
                                        = BitMasks.or(-771751936,
                                        BitMasks.or(tileX + 1, 9568256));
                                SceneTiles.routeY[tail]
                                        = BitMasks.or(9633792, tileY);
                                ((tiles.collisionFlags)
                                [view.plane][tileX + 1][tileY]) = marker;
                                tail = 0xfff & 1 + tail;
                            }
                        }
                    }
                }
                // The bounds are padded only when roofHeight differs from -1000000. For example, a
                // maximum of 200 becomes 210, and an X range of 1280 to 2560 becomes 1230 to 2610.
                if (-1000000
                        != (SceneTiles.roofHeight)[level]) {
                    (SceneTiles.roofHeight)[level] += 10;
                    (SceneTiles.roofMinX)[level] -= 50;
                    (SceneTiles.roofMaxX)[level] += 50;
                    (SceneTiles.roofMaxY)[level] += 50;
                    (SceneTiles.roofMinY)[level] -= 50;
                }
                // true tells the caller that a fill ran and the roof bounds for the level may have
                // changed.
                return true;
            }
            return false;
        } catch (RuntimeException runtimeexception) {
            // The wrapped message lists the arguments but prints only whether sceneObjectTiles is
            // null, not its contents.
            throw ErrorReporter.wrap(runtimeexception, ("uj.A(" + type + "," + flag + "," + x + "," + y + ","
                    + (sceneObjectTiles != null ? "{...}" : "null") + "," + level + ")"));
        }
    }

    /**
     * Nine entries, set to null by reset.
     */
    static int[] flagTable = {2, 0, 0, 2, 0, 0, 0, 4, 4};
    /**
     * These two counters are not touched by reset.
     */
    static int spawnCounter;
    static int despawnCounter;
    /**
     * Set to null by reset, like the other static tables above.
     */
    static TileCache tileCache;

    /**
     * All fields keep Java defaults except modelHeight, so the creator must fill id, amount and
     * the timing fields.
     */
    GroundItem() {
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getQuantity() {
        return amount;
    }

    @Override
    public int getSpawnTime() {
        // Truncates twice, to whole seconds and then to an int; 4500 ms elapsed gives 4 seconds, 4
        // / 0.6 = 6.67, returned as 6.
        return (int) (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - spawnMillis) / 0.6);
    }

    @Override
    public int getDespawnTime() {
        return despawnTime;
    }

    @Override
    public int getOwnership() {
        return ownership;
    }

    @Override
    public boolean isPrivate() {
        return isPrivate;
    }

    @Override
    public int getVisibleTime() {
        return visibleTime;
    }

    @Override
    public Model getModel() {
        // Uses the same buildModel arguments as render and drawModelWithFlags, so the returned
        // model matches what is drawn.
        return ItemDefinition.fromItemId(id).buildModel(124, -1, 0, null, amount, 0);
    }

    @Override
    public int getModelHeight() {
        // Returns the value cached by the last draw, or -32768 if none has completed.
        return modelHeight;
    }

    @Override
    public void setModelHeight(int modelHeight) {
        this.modelHeight = modelHeight;
    }

    @Override
    public int getAnimationHeightOffset() {
        // Ground items report no extra height offset.
        return 0;
    }

    @Override
    public Node getNext() {
        // Always null, as is getPrevious, and getHash is always 0, so callers cannot walk or key
        // items through these methods.
        return null;
    }

    @Override
    public Node getPrevious() {
        return null;
    }

    @Override
    public long getHash() {
        return 0;
    }

    @Override
    void render(int i, Matrix4 sceneMatrix, int j, int k, int m, int n, int p, int q, long l, long tag) {
        // The model is rebuilt from id and amount on each call; a null result draws nothing and
        // leaves modelHeight unchanged.
        RenderModel model = ItemDefinition.fromItemId(id).buildModel(124, -1, 0, null, amount, 0);
        if (null != model) {
            model.render(i, sceneMatrix, j, k, m, n, p, q, l, tag);
            // The value from computeRotation is cached so later getModelHeight and computeRotation
            // calls return it without rebuilding.
            modelHeight = model.computeRotation();
        }
    }

    /**
     * The body is empty, so this entry point draws nothing and does not update modelHeight.
     */
    @Override
    void renderAt(int i, int j, int k, int m, int n) {

    }

    @Override
    void drawModel(int i, int j, int k, int m, int n, int p, int q, int r, long l, long tag, int w, PointSpriteConfig config, SceneTiles sceneTiles) {
        // Passes the same arguments on, moving tag to the last position as drawModelWithFlags
        // expects.
        drawModelWithFlags(i, j, k, m, n, p, q, r, l, w, config, sceneTiles, tag);
    }

    @Override
    void drawModelWithFlags(int i, int j, int k, int m, int n, int p, int q,
                        int r, long l, int w, PointSpriteConfig pointSpriteConfig,
                        SceneTiles sceneTiles, long tag) {
        try {
            // Same model construction as render; a null model skips drawing.
            final RenderModel model
                    = ItemDefinition.fromItemId(id).buildModel(124, -1, 0, null, amount, 0);
            if (null != model) {
                model.drawModelWithFlags(i, j, k, m, n, p, q, r, l, w, pointSpriteConfig, sceneTiles, tag);
                // Updates the cached height just as render does, so both draw paths keep
                // getModelHeight current.
                modelHeight = model.computeRotation();
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, (
                    "uj.IA(" + i + "," + j + "," + k + "," + m + "," + n + "," + p + "," + q
                            + "," + r + "," + l + "," + w + "," + (pointSpriteConfig != null ? "{...}" : "null")
                            + ")"));
        }
    }

    @Override
    int computeRotation() {
        try {
            // Returns the cached modelHeight rather than building a model, so before any draw it
            // returns -32768.
            return modelHeight;
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "uj.MA()");
        }
    }
}
