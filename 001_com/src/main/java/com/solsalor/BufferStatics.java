package com.solsalor;

/**
 * Static members that stood in {@link Buffer} but have nothing to do with buffers: a scene object
 * lookup and a network state change (the menu option label is MenuEntryImpl.describeOption). Nothing calls them under these names, and the classes they
 * use (ObjectRef, TileObject, the network's setState) do not exist yet, so this file stays out of
 * the build until they do.
 */
final class BufferStatics {

	static Object pendingAction;

  static final TileObject objectAt(int x, int y, int z, SceneTiles tiles) {
    ObjectRef ref = tiles.objects[x][y][z];
    return ref != null && ref.object != null ? ref.object : null;
  }

  static final void setStateByte(byte check, int state) {
    try {
    if (check != 14) {
          pendingAction = null;
    }

    Client.network.setState(state);
    } catch (RuntimeException e) {
      throw ErrorReporter.wrap(e, "wa.OC(" + check + ',' + state + ')');
    }
  }
}
