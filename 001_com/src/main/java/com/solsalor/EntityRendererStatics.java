package com.solsalor;

/**
 * Static members that stood in {@link EntityRenderer} and that nothing calls:
 * the binding of two object references. Its names (ObjectRef, Diagnostics, RefState) exist in no
 * file, so this file stays out of the build until they do.
 * The right-click options of an npc (drawNpc) went back to EntityRenderer, called by the scene's
 * menu build (Viewport.addPickedEntries). Of the names it read, these stand in the build under
 * other names: ErrorReporter.gameCycle is GameShell.cycle (the cycle the api's getGameCycle gives);
 * TextFormat.format is SceneItemLayer.formatLevelText (jj.E colorTag, the level colour the player
 * menu calls by that name: the same (level, byte, local level) form, moved in from its holder) and
 * TextFormat.openTag SceneItemLayer.openTag (" (", which the player menu puts in the same place);
 * CombatText.levelLabel is ActionText.levelPrefix ("level-"); AbstractSprite.label is
 * AbstractSprite.arrowColored (" -> " and the npc's yellow: the 002 copy, NpcMenuRenderer, names it
 * npcPrefix); ItemUseMenu.optionText is ViewTables.label ("Use"); MenuColors.npcTag is
 * ColourUtils.yellowTag (that same yellow, among the menu's texts); WorldView.npcSlots.length is
 * WorldView.MAX_NPCS (the bound of an npc index, as MenuEntryImpl.getNpc bounds it). The names the player
 * menu (PlayerMenuBuilder.addPlayerOptions) declared for the same values are taken: TagStrings.closeTag
 * is MenuLabels.levelLabel (")" after the level), SpellSelection.spellName MenuText.selectedName and
 * SpellCastText.castOption SpellState.optionName (the selected spell's name and option). Declared where
 * the code names them, in no file otherwise: MenuActions.combatAction ("Attack"), ExamineMenu.optionText
 * ("Examine"); SelectionState.itemSelected, ItemSelection.selectedSlot, ExamineIdentifiers.examineId,
 * SpellTargeting.targetFlags and the definition's deathAnimationId,
 * optionIndex, readyAnimationId, walkAnimationId and spellAnimationId, which no file sets (their
 * Java defaults).
 */
final class EntityRendererStatics {

    static final void bind(byte marker, ObjectRef primary, ObjectRef secondary) {
        try {
            Diagnostics.primaryRef = primary;
            // The secondary reference is bound only when marker is -103 or lower; the primary is
            // always bound.
            if(marker <= -103) {
                RefState.secondaryRef = secondary;
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "u.D(" + marker + "," + (primary != null?"{...}":"null") + "," + (secondary != null?"{...}":"null") + ")");
        }
    }
}
