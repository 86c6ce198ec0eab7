package com.solsalor;

/**
 * Fills the sprite holders the scene overlays read over the actors (EntityOverlayRenderer,
 * SceneRenderer.drawHintArrows) from the sprite archive, by the group names the files keep for
 * them: the hint arrows (HintArrowSprites.sprites) from the group MenuFilter.headIconsHint
 * ("headicons_hint"), the players' head icons (HeadIconSprites.icons) from the group
 * SceneItemLayer.iconsSource ("headicons_pk"), the default health bars (HealthBar.defaultSprites)
 * from the group "hitbar_default" (the name ViewDebugger.hitbarDefault and HitbarRenderer.hitbarName
 * keep, both out of the build). A group the archive does not name leaves its holder
 * empty (null), and the overlays then draw no such sprite. No file names the hitsplat groups or the
 * extra head icons, so HitsplatSprites and HeadIconSprites.extraIcons stay empty.
 */
final class OverheadSprites {

    /** The sprite group of the default health bars (ViewDebugger.hitbarDefault). */
    private static final String HITBAR_GROUP = "hitbar_default";

    private OverheadSprites() {
    }

    /**
     * Run each frame before the overlays (Client.drawView): a holder still empty is tried again, so a
     * group that had not arrived yet is loaded once it has; a filled holder is kept.
     */
    static void load(Archive sprites) {
        if (sprites == null) {
            return;
        }
        if (HintArrowSprites.sprites == null) {
            HintArrowSprites.sprites = loadGroup(sprites, MenuFilter.headIconsHint);
        }
        if (HeadIconSprites.icons == null) {
            HeadIconSprites.icons = loadGroup(sprites, SceneItemLayer.iconsSource);
        }
        if (HealthBar.defaultSprites == null) {
            HealthBar.defaultSprites = loadGroup(sprites, HITBAR_GROUP);
        }
    }

    /** The sprites of the named group, or null when the archive has no group of that name. */
    private static AbstractSprite[] loadGroup(Archive sprites, String name) {
        if (name == null) {
            return null;
        }
        int group = sprites.getGroupId(name);
        return group < 0 ? null : SpriteLoader.loadAll(0, group, sprites);
    }
}
