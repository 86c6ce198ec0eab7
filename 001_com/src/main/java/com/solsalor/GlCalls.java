/*
 * Static helpers that reset or swap the current GL state and push a changed config value into
 * client-wide fields. bind stores a state in GlContext and clears currentState unless check is -6,
 * while clearCurrent clears it only when passed -1. apply reconfigures the renderer and advances
 * the clock, then maps selected config ids to attack options or masked values. It also copies the
 * value into other fields chosen by the config definition's pendingValue. Each method rethrows
 * runtime failures wrapped with its arguments.
 */
package com.solsalor;

final class GlCalls {

    static int slotE;

    static int mode;

    static int slotF;

    static GlState currentState = null;

    public static void clearCurrent(int i) {
        try {
            // Any argument other than -1 returns without touching currentState.
            if (i != -1) {
                return;
            }
            currentState = null;
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "gl.B(" + i + ')');
        }
    }

    static void bind(GlState state, int check) {
        try {
            GlContext.state = state;
            // Only the value -6 leaves currentState as it was.
            if (check != -6) {
                GlCalls.currentState = null;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "gl.C(" + (state != null ? "{...}" : "null") + ',' + check + ')');
        }
    }
    static void apply(int check, int configId) {
        try {
            Renderer.configure(false);
            Clock.advance(8);
            // Values below 38 also overwrite mode with 118.
            if (check < 38) {
                GlCalls.mode = 118;
            }
            // configId must index inside configs; otherwise the resulting exception is wrapped
            // below.
            int id = MenuProcessor.configs[configId];
            switch (configId) {
                case 1306:
                    // The loop scans every constant without breaking, so if ids repeat the last
                    // match wins; no match leaves the field unchanged.
                    for (int i = 0; i < AttackOption.values().length; i++) {
                        AttackOption objectRef = AttackOption.values()[i];
                        if (id == objectRef.getId()) {
                            Client.npcAttackOption = objectRef;
                        }
                    }
                    break;

                case 1107:
                    for (int i = 0; i < AttackOption.values().length; i++) {
                        AttackOption object = AttackOption.values()[i];
                        if (id == object.getId()) {
                            Client.clickMode = object;
                        }
                    }
                    break;

                case 1501:
                    // -1 is kept as a sentinel; other values keep their low 15 bits, e.g. 40000 &
                    // 32767 = 7232.
                    if (id == -1) {
                        Client.wideConfigValue = -1;
                    } else {
                        Client.wideConfigValue = id & 32767;
                    }
                    break;

                case 1500:
                    // -1 is kept as a sentinel; other values keep their low 11 bits, e.g. 3000 &
                    // 2047 = 952.
                    if (id == -1) {
                        Client.shortConfigValue = -1;
                    } else {
                        Client.shortConfigValue = id & 2047;
                    }
                    break;
            }
            ConfigDef cfg = ObjectCache.getOrLoad(configId);
            // A pendingValue of 0 skips all copying; 6, 5 and 9 each select one target field.
            if (cfg.pendingValue != 0) {
                if (6 == cfg.pendingValue) {
                    Player.configMirror = id;
                }
                // ~x == -6 means x == 5
                if (-6 == ~cfg.pendingValue) {
                    CacheDownloader.frameIndex = id;
                }

                // ~x == -10 means x == 9
                if (-10 == ~cfg.pendingValue) {
                    Session.configMirror = id;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "gl.A(" + check + ',' + configId + ')');
        }
    }

}
