package com.solsalor;

/**
 * Static members that stood in {@link TitleScreenHelper}: clearTitleScreen and
 * buildSettingsPacket. Nothing calls them, and they use WorldView.titleView, the
 * option holders (HudOptions, ChatOptions.filterEnabled, ClientContext.keyboardEnabled, CameraOptions,
 * SoundOptions, MenuOptions, ScreenOptions, InputOptions, FrameOptions, LoginOptions, PivotState,
 * RenderOptions.drawDistance, FogOptions, ViewportOptions, CanvasOptions, VolumeOptions, TooltipOptions,
 * MinimapOptions) and SceneState.getStateId, which are declared in no file, so this file stays out of
 * the build. (setGlobalValue, dl.D, is in TitleScreenHelper: its ClientGlobals.globalValue, an int
 * written under ClientGlobals.lock, is ClientGlobals.generation, the one int field of that class, a
 * volatile one that nothing else reads or writes.)
 */
final class TitleScreenHelperStatics {

    /**
     * p1 is used only in the error tag. If the overlay path throws, titleLog keeps its old text,
     * because it is cleared after the overlay.
     */
    public static void clearTitleScreen(int p1) {
        try {
            Client.topLevelWorldView.titleView.overlay = null;
            titleLog = null;

        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception,
                    "dl.A(" + p1 + ")");
        }
    }
    
    // 26 bytes, 2 shorts and 1 int fill the 34-byte buffer exactly
    static Buffer buildSettingsPacket() {
        // The write order is the packet layout, so adding, removing or reordering a write shifts
        // every field after it.
        Buffer buffer = new Buffer(34);
        buffer.writeByte(11);
        buffer.writeByte(GameBootstrap.version);
        // "!x ? 0 : 1" and "x ? 1 : 0" both write 1 for true, so flags keep one encoding.
        buffer.writeByte(!HudOptions.overlayEnabled
                ? 0 : 1);
        buffer.writeByte(ChatOptions.filterEnabled
                ? 1 : 0);
        buffer.writeByte(ClientContext.keyboardEnabled
                ? 1 : 0);
        buffer.writeByte(CameraOptions.zoomEnabled
                ? 1 : 0);
        buffer.writeByte(!Widget2.active
                ? 0 : 1);
        buffer.writeByte(!SoundOptions.musicEnabled
                ? 0 : 1);
        buffer.writeByte(MenuOptions.shiftClickEnabled
                ? 1 : 0);
        buffer.writeByte(!Node2.startupFlag
                ? 0 : 1);
        buffer.writeByte(ScreenOptions.brightness);
        buffer.writeByte(!InputOptions.mouseCameraEnabled
                ? 0 : 1);
        buffer.writeByte(FrameOptions.fpsShown
                ? 1 : 0);
        buffer.writeByte(LoginOptions.rememberUsername
                ? 1 : 0);
        buffer.writeByte(PivotState.pivot);
        buffer.writeByte(!Client.fixedMode
                ? 0 : 1);
        buffer.writeByte(ClientScriptEvent.soundEffectVolume);
        buffer.writeByte(RenderOptions.drawDistance);
        buffer.writeByte(FogOptions.fogDepth);
        buffer.writeShort(ViewportOptions.width);
        buffer.writeShort(CanvasOptions.height);
        buffer.writeByte(SceneState.getStateId());
        buffer.writeInt(SceneRenderer.tickCount);
        buffer.writeByte(ScriptValue.pivot);
        buffer.writeByte(SceneRenderer.debugEnabled
                ? 1 : 0);
        buffer.writeByte(!LoaderThread.cacheValid
                ? 0 : 1);
        buffer.writeByte(VolumeOptions.level);
        buffer.writeByte(TooltipOptions.tooltipsEnabled
                ? 1 : 0);
        buffer.writeByte(MinimapOptions.minimapEnabled
                ? 1 : 0);
        return buffer;
    }
}
