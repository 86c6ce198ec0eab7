/*
 * Runs chat commands typed in the client and also works as a background worker for cache reads and
 * writes. runCommand turns a leading ";;" into "::" and applies any local effect that matches,
 * such as settings toggles, frame and screen mode, volumes, opening web pages or clearing
 * collision flags. It then writes the command text, without its first two characters, to the
 * outgoing buffer under opcode 165. teleport builds a "::tele" command and sends it through
 * runCommand. The run method takes tasks from a shared queue while holding the queue's lock, waits
 * when the queue is empty, and clears each task's processing flag once its read or write is done.
 */
package com.solsalor;

import java.text.NumberFormat;
import java.util.Iterator;

final class ChatCommandHandler implements Runnable {

    public static final String[] commandNames = new String[]{
            "::cluescroll",
            "::logger",
            "::getvarp",
            "::setvarp",
            "::getvarb",
            "::setvarb",
            "::addxp",
            "::setstat",
            "::rlanim",
            "::rlgfx",
            "::transform",
            "::cape",
            "::sound",
            "::msg",
            "::setconf",
            "::getconf",
            "::runscriptargs",
            "::8ball"
    };

    /**
     * runCommand looks these entries up by index, for example knownCommands[25] for snow, so
     * inserting or removing an entry moves every later command onto a different handler.
     */
    private static final String[] knownCommands = {
            "::lowmemon"
            , "::lowmemoff",
            "::zoom0",
            "::zoom1",
            "::zoom2",
            "::zoom3",
            "::fullscreen",
            "::562frame",
            "::530frame",
            "::474frame",
            "::fullscreenon",
            "::fullscreenoff",
            "::vote",
            "junk123123412",
            "junk123123412",
            "junk123123412",
            "::donate",

            "::forum",
            "::forums",
            "::topic",
            "::thread",
            "::fov",

            "::rules",
            "::shop",
            "::store",
            "::snow",
            "::roof",
            "::var",
            "::plane",
            "::os",
            "::twitch",
            "::hitbox",
            "::loyalty",
            "::blend",
            "::blending"
            , "::texture",
            "::textures",
            "::youtube",
            "::screen",
            "::screeny",
            "::screenshot",
            "::java",
            "::javaversion",
            "::yt",
            "::noclip",

    };

    static boolean statusFlag = false;
    static int counter = 0;
    static int lastValue;
    static int[] cachedArray;
    static boolean varEnabled = false;
    static int cycle = 0;

    /**
     * Both the queue and pendingCount are changed only while holding this queue's monitor.
     * Producers must notify that monitor, or run keeps waiting.
     */
    private NodeQueue queue = new NodeQueue();
    /**
     * Counts tasks that are queued but not yet taken. run decrements it under the same lock that
     * it polls with.
     */
    private int pendingCount;
    /**
     * Checked before each task is taken, so the loop exits between tasks, never in the middle of
     * one.
     */
    private boolean stopped;

    /**
     * Only the exact guard value clears cachedArray. Any other value does nothing.
     */
    public static void resetCachedArray(int guard) {
        try {
            if (guard == -16222) {
                cachedArray = null;
            }
        } catch (RuntimeException e) {
            // The rethrown error carries a tag with the guard value, so the report shows which
            // argument came in.
            throw ErrorReporter.wrap(e, "k.I(" + guard + ")");
        }
    }

    static void teleport(int x, int y, int plane) {
        // Splits each coordinate into a 64-tile block and an offset inside it. For x=3222 and
        // y=3218 on plane 0, this builds "::tele 0,50,50,22,18".
        String command = "::tele " + plane + "," + (x >> 6) + "," + (y >> 6) + "," + (x & 63) + "," + (y & 63);
        runCommand(command);
    }

    static void runCommand(String cmd) {
        // replaceFirst takes a regex, but ";;" has no special characters. It swaps the first ";;"
        // found anywhere in the string, so ";;roof" becomes "::roof".
        String replacedCmd = cmd.replaceFirst(";;", "::");
        Runtime runtime;
        if (replacedCmd.equalsIgnoreCase(RenderConfig.gcCommand)) {
            ClientLog.flushCaches(8);
            for (int i = 0; i < 10; i++) {
                System.gc();
            }
            runtime = Runtime.getRuntime();
            // Used heap in KiB. With 268435456 bytes total and 58720256 free, this gives 204800.
            int memused = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
            ChatMessages.addMessage(null, LoginBootstrap.memLabel + memused + ToneSynthesizer.tag + ".. maxMem=" + SoundStream.bufferSize, 0);
        }

        if (replacedCmd.equalsIgnoreCase(Debug.TAG_CLUE)) {
            ClueHelper.toggleClue();
        }

        if (replacedCmd.equalsIgnoreCase(LogCommands.TAG_LOG)) {
            CanvasState.canvasReplaceRequested = true;
            Client.canvasReplaceSet();
        }

        if(replacedCmd.equalsIgnoreCase("::up10")){
            Client.upLimit+=10;
            Client.upOffset+=10;
        }

        if (replacedCmd.equalsIgnoreCase("::changedatatype")) {
            // Swaps between two revisions. 474 or lower becomes 602, and anything above becomes
            // 464.
            Client.setDataRevision(Client.revision <= 474 ? 602 : 464);
        }

        if (replacedCmd.equalsIgnoreCase(ResetCommands.TAG_RESET)) {
            FrameState.resetState = true;
        }

        if (replacedCmd.equalsIgnoreCase("::cachegfx")) {
            LocType.debugEnabled = !LocType.debugEnabled;
            ChatMessages.addMessage(null, "Cache animated graphics: " + (LocType.debugEnabled ? "enabled" : "disabled"), 0);
        }

        if (replacedCmd.startsWith("::zbuf")) {
            // Any text containing " 1" enables it, so "::zbuf 1" and "::zbuf 10" turn it on, while
            // "::zbuf" alone or "::zbuf 0" turn it off.
            boolean enabled = replacedCmd.contains(" 1");
            DepthBuffer.setEnabled(enabled);
            Rasterizer.setMode(enabled);
            ChatMessages.addMessage(null, "Z-buffering: " + (enabled ? "enabled" : "disabled"), 0);
        }

        if (replacedCmd.startsWith("::bitset")) {
            boolean enabled = replacedCmd.contains(" 1");
            SceneTiles.occlusionEnabled = enabled;
            ChatMessages.addMessage(null, "Bitset occlusion: " + (SceneTiles.occlusionEnabled ? "enabled" : "disabled"), 0);
        }


        if (replacedCmd.equalsIgnoreCase(BufferedRandomFile.fpsOffCommand)) {
            FrameState.resetState = false;
        }

        // The blocks up to here are separate ifs and all of them are checked. From the frame
        // commands onward, the else-if chain stops at the first match.
        if (replacedCmd.equalsIgnoreCase(knownCommands[0])) {
            Client.lowMemory = true;
            ProjectileImpl.enabled = false;
            Client.setTexturesEnabled(false);
            Client.setBlendingEnabled(false);

        }

        if (replacedCmd.equalsIgnoreCase(knownCommands[1])) {
            Client.lowMemory = false;
            ProjectileImpl.enabled = true;
            Client.setTexturesEnabled(true);
            Client.setBlendingEnabled(true);
        }


        if (replacedCmd.equalsIgnoreCase(knownCommands[6])) {

            // Mode 2 goes to 1. Every other mode, including 0, goes to 2.
            if (Client.screenMode == 2) {
                Client.setScreenMode(1);

            } else {
                Client.setScreenMode(2);
            }
        }

        if (replacedCmd.equalsIgnoreCase(knownCommands[7])) {
            // The canvas is replaced and the frame resized only when the frame version actually
            // changes while screenMode is 0. The version is stored either way.
            if (Client.frameVersion != 562 && Client.screenMode == 0) {
                CanvasState.canvasReplaceRequested = true;
                Client.canvasReplaceSet();
                Client.resizeFrame();
            }
            Client.frameVersion = 562;
            System.gc();

        } else if (replacedCmd.equalsIgnoreCase(knownCommands[8])) {

            if (Client.frameVersion != 525 && Client.screenMode == 0) {
                CanvasState.canvasReplaceRequested = true;
                Client.canvasReplaceSet();
                Client.resizeFrame();
            }
            Client.frameVersion = 525;
            System.gc();

        } else if (replacedCmd.equalsIgnoreCase(knownCommands[9])) {

            if (Client.frameVersion != 474 && Client.screenMode == 0) {
                CanvasState.canvasReplaceRequested = true;
                Client.canvasReplaceSet();
                Client.resizeFrame();
            }
            Client.frameVersion = 474;
            // Unlike the other two frame commands, this one also leaves fullscreen whenever
            // screenMode is above 0.
            if (Client.screenMode > 0) {
                Client.setFullscreen(false);
            }
            System.gc();
        } else if (replacedCmd.equalsIgnoreCase(knownCommands[10])) {
            if (Client.screenMode != 1) {
                Client.setScreenMode(1);
            }
        } else if (replacedCmd.equalsIgnoreCase(knownCommands[11])) {
            if (Client.screenMode > 0) {
                Client.setScreenMode(0);
            }
        } else if (replacedCmd.equalsIgnoreCase(knownCommands[12])) {
            Client.openUrl("https://www.game-portal.example/vote");
        } else if (replacedCmd.equalsIgnoreCase(knownCommands[13]) || replacedCmd.equalsIgnoreCase(knownCommands[14]) || replacedCmd.equalsIgnoreCase(knownCommands[15])) {
            Client.openUrl("https://www.game-portal.example/hiscores");
        } else if (replacedCmd.equalsIgnoreCase(knownCommands[16])) {
            Client.openUrl("https://www.game-portal.example/store");
        }


        else if (replacedCmd.equalsIgnoreCase(knownCommands[17]) ||  replacedCmd.equalsIgnoreCase(knownCommands[18])) {
            Client.openUrl("https://www.game-portal.example/forums");
        } else if (replacedCmd.startsWith(knownCommands[19])) {
            // The text after the command name is the topic. With nothing after it, the topic is
            // empty.
            String line = replacedCmd.substring(knownCommands[19].length()).trim();
            Client.openUrl("https://www.game-portal.example/forums/index.php?showtopic=" + line);
        } else if (replacedCmd.startsWith(knownCommands[20])) {
            String line = replacedCmd.substring(knownCommands[20].length()).trim();
            Client.openUrl("https://www.game-portal.example/forums/index.php?showtopic=" + line);
        } else if (replacedCmd.startsWith(knownCommands[22])) {
            Client.openUrl("https://www.game-portal.example/forums/topic/26642-official-rules/");
        } else if (replacedCmd.equalsIgnoreCase(knownCommands[23])) {
            Client.openUrl("https://www.game-portal.example/store");
        } else if (replacedCmd.equalsIgnoreCase(knownCommands[24])) {
            Client.openUrl("https://www.game-portal.example/store");
        } else if (replacedCmd.equalsIgnoreCase(knownCommands[25])) {
            MapRegion.snowEnabled = !MapRegion.snowEnabled;
            MapRegion.snowSetting = !MapRegion.snowSetting;
            // The fog colour follows snowEnabled, while snowSetting is toggled on its own and is
            // the value saved under "snow".
            Client.setFogColor(MapRegion.snowEnabled ? 10927843 : 12635882);
            Settings.putCustom("snow", MapRegion.snowSetting);


            ChatMessages.addMessage(null, "<col=FF0000>Snow has been toggled and will refresh when you relog or change regions!</col>", 0);
            // The object models, one cache that the top-level view and every view in Client.worldViews
            // share, and the lit scenery models are cleared, and the scene is built again (game
            // state 25), so that models are rebuilt with the new snow state.
            ModelCaches.objectModels.clear();
            Iterator<WorldView> it = Client.worldViews.iterator();
            while (it.hasNext()) {
                WorldView worldView = it.next();
                ModelCaches.objectModels.clear();

            }
            ModelCaches.litModels.clear();
            Settings.save();
            Client.setGameState(25);
        } else if (replacedCmd.equalsIgnoreCase(knownCommands[26])) {
            //toggleroofs
            Client.roofMode = Client.roofMode == 1 ? 2 : 1;
            ChatMessages.addMessage(null, "Roofs have been toggled.", 0);
        } else if (replacedCmd.equalsIgnoreCase(knownCommands[27])) {
            varEnabled = !varEnabled;
            ChatMessages.addMessage(null, "Var has been toggled.", 0);
        } else if (replacedCmd.equalsIgnoreCase(knownCommands[28])) {
            PlaneSettings.planeEnabled = !PlaneSettings.planeEnabled;
            ChatMessages.addMessage(null, "Plane has been toggled.", 0);
        } else if (replacedCmd.equalsIgnoreCase(knownCommands[29])) {
            ChatMessages.addMessage(null, "OS type: " + Client.os, 0);
        } else if (replacedCmd.startsWith(knownCommands[30])) {
            String line = replacedCmd.substring(knownCommands[30].length()).trim();
            Client.openUrl("https://www.twitch.tv/" + line);
        } else if (replacedCmd.startsWith(knownCommands[31])) {
            String line = replacedCmd.substring(knownCommands[31].length()).trim();
            Client.openUrl("https://www.hitbox.tv/" + line);
        } else if (replacedCmd.startsWith(knownCommands[32])) {
            Client.openUrl("https://www.game-portal.example/loyalty");
        } else if (replacedCmd.startsWith(knownCommands[33]) || replacedCmd.startsWith(knownCommands[34])) {
            // Only startsWith is used here, and it is case-sensitive, so "::blending" already
            // matches the "::blend" test. The equalsIgnoreCase branches accept any letter case.
            if (GlRenderer.enabled) {
                Client.setBlendingEnabled(!Client.blendingEnabled);
                ChatMessages.addMessage(null, "<col=ff0000>Blending has been turned " + (Client.blendingEnabled ? "ON" : "OFF") + ".", 0);
            } else {
                ChatMessages.addMessage(null, "<col=ff0000>You must have HD enabled to use the blending toggle.", 0);
            }
        } else if (replacedCmd.startsWith(knownCommands[35]) || replacedCmd.startsWith(knownCommands[36])) {
            if (GlRenderer.enabled) {
                Client.setTexturesEnabled(!Client.texturesEnabled);
                ChatMessages.addMessage(null, "<col=ff0000>Textures have been turned " + (Client.texturesEnabled ? "ON" : "OFF") + ".", 0);
            } else {
                ChatMessages.addMessage(null, "<col=ff0000>You must have HD enabled to use the texture toggle.", 0);
            }
        } else if (replacedCmd.startsWith("::rlt")) {

            // The number after "::rlt" may follow a space: "::rlt 5" and "::rlt5" both set 5. With
            // no number the value is kept.
            String line = replacedCmd.substring("::rlt".length());
            // With no number the old rltValue stays, but textures are still switched on.
            Client.rltValue = line.trim().isEmpty() ? Client.rltValue : ClientDrag.parse(line);
            Client.setTexturesEnabled(true);

        } else if (replacedCmd.startsWith("::rmo")) {

            // Clears item models and resets the top-level scene, then sets game state 25, the same
            // state the snow command uses to rebuild.
            ClientOptions.setMode(66);
            ItemDefinition.clearModels();
            Client.topLevelWorldView.scene.reset();
            Client.setGameState(25);
            LoginSettings.enabled = false;

        } else if (replacedCmd.startsWith(knownCommands[37])) {
            Client.openUrl("https://www.youtube.com/" + replacedCmd.substring(knownCommands[37].length()).trim());
        } else if (replacedCmd.startsWith(knownCommands[38]) || replacedCmd.startsWith(knownCommands[39]) || replacedCmd.startsWith(knownCommands[40])) {
            //screenshot
            Client.screenshotRequested = true;
        } else if (replacedCmd.startsWith(knownCommands[41]) || replacedCmd.startsWith(knownCommands[42])) {
            //java version
            ChatMessages.addMessage(null, "<col=ff0000>Java version: " + ChatCommandHandler.javaVersion() + ".", 0);
        } else if (replacedCmd.startsWith(knownCommands[43])) {
            String line = replacedCmd.substring(knownCommands[43].length()).trim();
            Client.openUrl("https://www.youtube.com/" + line);
        } else if (replacedCmd.startsWith(knownCommands[44])) {
            if (Client.localPlayer != null) {
                // Only players with rights value 2, or the username "owner" in any case, get the
                // flag clearing. Other players fall through, and the command is still sent.
                if (Client.playerRights == 2 || Client.localPlayer.username.equalsIgnoreCase("owner")) {
                    for (int plane = 0; plane < 4; plane++) {
                        // The loops start at 1 and stop before size minus 1, so the outer ring of
                        // tiles keeps its flags. With a size of 104, indexes 1 to 102 are cleared.
                        for (int x = 1; x < Client.topLevelWorldView.getSizeX() - 1; x++) {
                            for (int y = 1; y < Client.topLevelWorldView.getSizeY() - 1; y++) {
                                Client.topLevelWorldView.collisionMaps[plane].flags[x][y] = 0;
                            }
                        }
                    }
                }
            }
        }

        // Drag commands are ignored while Client.runeliteEnabled is set.
        if (replacedCmd.startsWith("::dragdistance ") && !Client.runeliteEnabled) {
            // The prefix includes the trailing space, so "::dragdistance" with nothing after it
            // never matches.
            String line = replacedCmd.substring("::dragdistance ".length());
            DragSettings.distance = ClientDrag.parse(line);
            ChatMessages.addMessage(null, "<col=ff0000>Your drag distance is now: " + DragSettings.distance, 0);
        }

        if (replacedCmd.startsWith("::dragtimer ") && !Client.runeliteEnabled) {
            String line = replacedCmd.substring("::dragtimer ".length());
            DragSettings.timer = ClientDrag.parse(line);
            ChatMessages.addMessage(null, "<col=ff0000>Your drag timer is now: " + DragSettings.timer, 0);
        }

        if (replacedCmd.equalsIgnoreCase("::dragreset") && !Client.runeliteEnabled) {
            //dragreset
            DragSettings.distance = 5;
            DragSettings.timer = 5;
            ChatMessages.addMessage(null, "<col=ff0000>Your drag setting have been reset.", 0);
        }

        if (replacedCmd.startsWith("::musicvolume")) {
            String line = replacedCmd.substring("::musicvolume".length());
            // A blank argument keeps the current volume, which is then clamped and saved again
            // unchanged.
            int volume = line.trim().isEmpty() ? AudioSettings.musicVolume : ClientDrag.parse(line);
            // The stored volume is clamped to 0 to 255, and the message shows the stored value.
            // For example, 300 stores 255 and reports 255.
            AudioSettings.musicVolume = volume <= 0 ? 0 : Math.min(volume, 255);
            ChatMessages.addMessage(null, "<col=ff0000>Your music volume has been set to: " + AudioSettings.musicVolume, 0);
            Settings.save();
        }

        if (replacedCmd.startsWith("::soundvolume")) {
            String line = replacedCmd.substring("::soundvolume".length());
            int volume = line.trim().isEmpty() ? ClientScriptEvent.soundEffectVolume : ClientDrag.parse(line);
            // Sound and area volumes clamp to 0 to 127, with the same stored-value message.
            ClientScriptEvent.soundEffectVolume = volume <= 0 ? 0 : Math.min(volume, 127);
            ChatMessages.addMessage(null, "<col=ff0000>Your sound effects volume has been set to: " + ClientScriptEvent.soundEffectVolume, 0);
            Settings.save();
        }

        if (replacedCmd.startsWith("::areavolume")) {
            String line = replacedCmd.substring("::areavolume".length());
            int volume = line.trim().isEmpty() ? AreaSoundSettings.volume : ClientDrag.parse(line);
            AreaSoundSettings.volume = volume <= 0 ? 0 : Math.min(volume, 127);
            ChatMessages.addMessage(null, "<col=ff0000>Your sound effects volume has been set to: " + AreaSoundSettings.volume, 0);
            Settings.save();
        }

        if (replacedCmd.equalsIgnoreCase(MapRegion.tweeningKey)) {
            if (!AnimationSettings.interpolationEnabled) {
                AnimationSettings.interpolationEnabled = true;
                if (Client.runeliteEnabled) {
                    ChatMessages.addMessage(null, "You can turn on smoothing through the Runelite Animation Smoothing plugin.", 0);
                } else {
                    ChatMessages.addMessage(null, Player.smoothingEnabledText, 0);
                }
            } else {
                AnimationSettings.interpolationEnabled = false;
                ChatMessages.addMessage(null, SmoothingText.disabledText, 0);
            }
        }

        if (replacedCmd.equalsIgnoreCase(MapRegion.orbsKey)) {
            // Each use flips orbsEnabled and reports the new state.
            if (!Client.orbsEnabled) {
                Client.orbsEnabled = true;
                ChatMessages.addMessage(null, "Orbs enabled!", 0);
            } else {
                Client.orbsEnabled = false;
                ChatMessages.addMessage(null, "Orbs disabled.", 0);
            }
        }

        // Every command gets here after local handling, including ones that matched nothing. A
        // zero byte is written as a placeholder, and i marks where the payload starts.
        Network.outBuffer.writeOpcode(165);
        Network.outBuffer.writeByte(0);
        int i = Network.outBuffer.pos;
        // Drops the two prefix characters, so "::snow" is sent as "snow".
        String edited = replacedCmd.substring(2);
        int length = edited.length();
        byte[] bytes = new byte[length];

        // Encode the command text as Windows-1252 bytes.
        for (int k = 0; k < length; k++) {
            char c = edited.charAt(k);
            // Characters 1 to 127 and 160 to 255 map to the byte with the same value. Character 0
            // falls through to the last else.
            if (c > 0 && c < 128 || c >= 160 && c <= 255) {
                bytes[k] = (byte) c;
            } else if (c == 8364) {
                bytes[k] = -128;
            } else if (c == 8218) {
                bytes[k] = -126;
            } else if (c == 402) {
                bytes[k] = -125;
            } else if (c == 8222) {
                bytes[k] = -124;
            } else if (c == 8230) {
                bytes[k] = -123;
            } else if (c == 8224) {
                bytes[k] = -122;
            } else if (c == 8225) {
                bytes[k] = -121;
            } else if (c == 710) {
                bytes[k] = -120;
            } else if (c == 8240) {
                bytes[k] = -119;
            } else if (c == 352) {
                bytes[k] = -118;
            } else if (c == 8249) {
                bytes[k] = -117;
            } else if (c == 338) {
                bytes[k] = -116;
            } else if (c == 381) {
                bytes[k] = -114;
            } else if (c == 8216) {
                bytes[k] = -111;
            } else if (c == 8217) {
                bytes[k] = -110;
            } else if (c == 8220) {
                bytes[k] = -109;
            } else if (c == 8221) {
                bytes[k] = -108;
            } else if (c == 8226) {
                bytes[k] = -107;
            } else if (c == 8211) {
                bytes[k] = -106;
            } else if (c == 8212) {
                bytes[k] = -105;
            } else if (c == 732) {
                bytes[k] = -104;
            } else if (c == 8482) {
                bytes[k] = -103;
            } else if (c == 353) {
                bytes[k] = -102;
            } else if (c == 8250) {
                bytes[k] = -101;
            } else if (c == 339) {
                bytes[k] = -100;
            } else if (c == 382) {
                bytes[k] = -98;
            } else if (c == 376) {
                bytes[k] = -97;
            } else {
                // Any character with no mapping is sent as 63, the '?' byte.
                bytes[k] = 63;
            }

        }

        Network.outBuffer.writeBytes(bytes);
        // The argument is the number of payload bytes written since i. For example, "snow" gives
        // 4.
        Network.outBuffer.writeBehind(-i + Network.outBuffer.pos);
    }

    private static double javaVersion() {
        String javaVersion = System.getProperty("java.version");
        // Keeps text up to the second dot, e.g. "1.8.0_292" gives 1.8 and "17.0.2" gives 17.0. A
        // version string without two dots, such as "21", is used whole.
        int secondDot = javaVersion.indexOf('.', javaVersion.indexOf('.') + 1);
        return Double.parseDouble(secondDot < 0 ? javaVersion : javaVersion.substring(0, secondDot));
    }

    @Override
    public void run() {
        try {
            for (; !stopped; ) {
                IdentityHashtable task;
                synchronized (queue) {
                    // poll returns null when the queue is empty, which leads to the wait below.
                    task = (IdentityHashtable) queue.poll();

                    if (null == task) {
                        try {
                            // wait releases the queue's lock until a producer notifies. An
                            // interrupt is ignored, and continue checks stopped again.
                            queue.wait();
                        } catch (InterruptedException interruptedexception) {
                        }

                        continue;
                    }

                    pendingCount--;
                }

                try {
                    // The type selects the operation: type 2 writes data at the key, and type 3
                    // reads bytes into data. Since ~x equals -x-1, -4 == ~type holds only for type
                    // 3. Any other type does no I/O.
                    if (task.type != 2) {
                        if (-4 == ~task.type)
                            task.data = task.cache.readBytes((int) task.key);
                    }
                    else
                        task.cache.writeBytes((int) task.key, task.data.length, task.data);
                } catch (Exception runtimeexception) {
                    // A failed read or write is reported and the loop goes on to the next task.
                    RegionLoader.reportError(null, runtimeexception);
                }

                // The flag is cleared even after a failure or an unhandled type, so anything
                // waiting on it is not left blocked.
                task.processing = false;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "k.run()");
        }
    }

    // Nothing calls it. The timed queue it named ClientNetwork.packetQueue
    // is Cache.expiry, where ItemNode.refreshExpiry files a node with its due time (the head is the oldest).
    static ItemNode nextPacket() {
        ItemNode varShare =
                (ItemNode) TilePaint.sceneCache.peekFirst();
        // Any node in the scene cache is taken first, with no time check, after being unlinked
        // from both of its lists.
        if (varShare != null) {
            varShare.unlink();
            varShare.unlink2();
            return varShare;
        }
        ItemNode affiliate;
        do {
            affiliate = (ItemNode) Cache.expiry.peekFirst();
            if (affiliate == null) {
                return null;
            }
            // The head is not yet due, so nothing later in the queue is returned either.
            if (affiliate.getTimestamp() > MonotonicClock.currentTimeMillis()) {
                return null;
            }
            // Each due head is unlinked before its key is tested. Heads whose top key bit is clear
            // are dropped, and the first one with that bit set, such as key 0x8000000000000005L,
            // is returned.
            affiliate.unlink();
            affiliate.unlink2();
        } while ((affiliate.key
                & 0x8000000000000000L) == 0L);

        return affiliate;
    }
}
