package com.solsalor;

import java.util.Calendar;

/*
 * Static members that stood in {@link ScriptValue}: nothing calls them (initPool
 * only calls dispatch, reset only initPool), and the SmallViewHandler, LargeViewHandler and
 * PairViewHandler they use are declared in no file, so this file stays out of the build until they are.
 * dispatch picks a route search by size, as its 002 copy ScriptVar.checkMode does: LargeViewHandler.dispatchLarge
 * is PlayerAppearance.findPath (hh.C: the same fourteen parameter types in the same order, its byte guard 34 is
 * the (byte) 34 passed, its size parameter takes the count), PairViewHandler.dispatchDefault is WidgetUtil.findPath
 * (aa.A: the same thirteen parameter types in the same order; its moves test two tiles wide), but
 * SmallViewHandler.dispatchSmall, the one-tile search (int, int, int, -1001, ..., boolean ninth), is in no file.
 */
final class ScriptValueStatics {

    static void initPool(byte dummy) {
        try {
            if (dummy != 80) {
                dispatch(
                        88,
                        85,
                        -8,
                        true,
                        72,
                        29,
                        96,
                        6,
                        57,
                        -13,
                        15,
                        Client.topLevelWorldView);
            }
            Caches.pool = new NodeHashTable(32);
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrap(
                    runtimeException,
                    "" + dummy + ")");
        }
    }

    static boolean dispatch(
            int dummyA,
            int dummyB,
            int dummyC,
            boolean dummyD,
            int dummyE,
            int dummyF,
            int dummyG,
            int dummyH,
            int dummyI,
            int dummyJ,
            int dummyK,
            WorldView topLevelWorldView) {
        if (Client.worldViews.getViewCount() != 2) {
            return Client.worldViews.getViewCount() <= 2
                    ? SmallViewHandler.dispatchSmall(
                    dummyF,
                    dummyE,
                    dummyK,
                    -1001,
                    dummyJ,
                    dummyI,
                    dummyC,
                    dummyB,
                    dummyD,
                    dummyH,
                    dummyA,
                    dummyG,
                    topLevelWorldView)
                    : LargeViewHandler.dispatchLarge(
                    dummyJ,
                    (byte) 34,
                    dummyG,
                    dummyI,
                    dummyB,
                    Client.worldViews.getViewCount(),
                    dummyF,
                    dummyH,
                    dummyE,
                    dummyK,
                    dummyC,
                    dummyD,
                    dummyA,
                    topLevelWorldView);
        } else {
            return PairViewHandler.dispatchDefault(
                    dummyG,
                    dummyH,
                    dummyE,
                    dummyA,
                    dummyJ,
                    dummyD,
                    dummyC,
                    dummyB,
                    dummyF,
                    dummyI,
                    127,
                    dummyK,
                    topLevelWorldView);
        }
    }

    public static void reset(int dummy) {
        try {
            ScriptValue.calendar = null;
            if (dummy != 0) {
                initPool((byte) -90);
            }

            ScriptValue.cachedName = null;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrap(
                    runtimeException,
                    "" + dummy + ")");
        }
    }

}
