/*
 * Draws the overlays that sit on one actor in the 3D view: player names and head icons, NPC head
 * icons, hint arrows, overhead chat text, health and timer bars, and up to four hitsplats. Each
 * element is placed the same way. Projection.project is called with a height above the actor and
 * writes a screen point into the static ProjectedX.screenX and ProjectedY.screenY. The element is
 * drawn only when that x is 0 or more. Those statics are overwritten by every projection, so each
 * group of elements projects again before reading them. Overhead text is only queued in
 * OverheadTextBuffer here, and drawing a hitsplat also changes the actor's stored hitsplat
 * animation state.
 */
package com.solsalor;

import java.util.ArrayList;

/**
 * Holds no instance state; all work is done by static methods that read and write shared client
 * statics.
 */
final class EntityOverlayRenderer {
    /**
     * Static list shared by every call. drawEntity adds the key of each player whose name it draws
     * and skips any later name whose key is already present.
     */
    static final ArrayList<String> drawnPositions = new ArrayList<>();

    /**
     * slot picks the path: values below topLevelWorldView.playerCount are players, and higher
     * values are NPCs at npcIndices[slot - playerCount]. screenX and screenY are the viewport
     * origin added to projected points. screenWidth and originY are the viewport width and height
     * used when the clip is restored. originX and depth are only passed on to the projection.
     */
    static void drawEntity(AbstractActor entity,
                           int slot,
                           int screenY,
                           int screenWidth,
                           int screenX,
                           int originX,
                           int originY,
                           int depth,
                           int marker) {

        // When runeliteEnabled is set, the callback's draw result acts as a veto. A false result
        // skips every overlay for this actor.
        if (Client.runeliteEnabled && !Client.getInstance().getCallbacks().draw(entity, true)) {
            return;
        }

        if (null != entity && entity.isVisible((byte) 17)) {

            // An NPC whose transform resolves to null has nothing to show, so the method returns
            // before any player or shared overlay is drawn.
            if (entity instanceof Npc) {

                NpcDefinition definition = ((Npc) entity).definition;

                if (null != definition.transformIds) {
                    definition = definition.resolveTransform((byte) -93);
                }

                if (definition == null) {
                    return;
                }
            }

            // The entity is cast to Player only on the strength of the slot number, so callers
            // must pass player slots with Player instances.
            if (slot < Client.topLevelWorldView.playerCount) {
                Player player = (Player) entity;

                // The vertical offset of the next stacked icon above the head. Each drawn head
                // icon adds 25. With both a head icon and a custom head icon, they sit at -30 and
                // -55, and a hint arrow would use -80.
                int iconOffset = 30;
                boolean isFollowing = MapPoint.isKnown(player.username);
                boolean isPartyMember = PartyList.isMember(player.username);
                // Stored as 0 or 1 rather than a boolean. The local player is never counted as a
                // clan member, even when listed.
                int isClanMember = FriendsChatCache.members.hasMember(player.username) && !player.username.equalsIgnoreCase(Client.localPlayer.username) ? 1 : 0;
                boolean isSelf = player.username.equalsIgnoreCase(Client.localPlayer.username);

                // With the entity hider on, the local player can be hidden. Other players stay
                // visible if they are clan members, known to MapPoint or party members.
                if (Client.entityHiderEnabled && Client.hideLocalPlayer && isSelf) {
                    return;
                }

                if (Client.entityHiderEnabled && Client.hideOtherPlayers && !isSelf && isClanMember == 0 && !isFollowing && !isPartyMember) {
                    return;
                }

                // Projects only when there is something to draw above the head, 15 units above the
                // actor's height.
                if (player.headIcon != -1 || -1 != player.customHeadIcon || Client.highlightPlayerNames) {
                    Projection.project(
                            (byte) 122,
                            originY >> 1,
                            originX,
                            entity,
                            depth,
                            entity.getHeight() + 15,
                            screenWidth >> 1
                    );

                    if (-1 < ProjectedX.screenX) {

                        // A name is drawn only if its position key is not already in
                        // drawnPositions this frame. The key is x and y as text, split by a comma.
                        if (Client.highlightPlayerNames && marker != -1 && !Client.runeliteEnabled && !drawnPositions.contains("" + player.x + "," + player.y)) {

                            // Only players known to MapPoint or in the friends chat get a name,
                            // each in its own colour. Other players get none and add no key. The x
                            // shift of length * 3 roughly centres the text; an 8-character name
                            // moves 24 pixels left.
                            if (MapPoint.isKnown(player.username)) {
                                Client.getBoldFont().drawString(
                                        player.username,
                                        ProjectedX.screenX + screenX - player.username.length() * 3,
                                        screenY + ProjectedY.screenY,
                                        51283,
                                        0
                                );

                                drawnPositions.add("" + player.x + "," + player.y);
                            } else if (FriendsChatCache.members.hasMember(player.username)) {
                                Client.getBoldFont().drawString(
                                        player.username,
                                        ProjectedX.screenX + screenX - player.username.length() * 3,
                                        screenY + ProjectedY.screenY,
                                        11141375,
                                        0
                                );

                                drawnPositions.add("" + player.x + "," + player.y);
                            }
                        }

                        // extraIcons covers head icons from 1 up to its length. Anything else
                        // except -1 falls back to icons, including 0, if it is below that array's
                        // length.
                        if (HeadIconSprites.extraIcons != null && player.headIcon > 0 && player.headIcon < HeadIconSprites.extraIcons.length) {
                            HeadIconSprites.extraIcons[player.headIcon].drawSprite(-12 + ProjectedX.screenX + screenX, -iconOffset + screenY + ProjectedY.screenY);
                            iconOffset += 25;
                        } else if (0 != ~player.headIcon && HeadIconSprites.icons != null && player.headIcon < HeadIconSprites.icons.length) {

                            HeadIconSprites.icons[player.headIcon].drawSprite(-12 + ProjectedX.screenX + screenX, -iconOffset + screenY + ProjectedY.screenY);
                            iconOffset += 25;
                        }

                        if (player.customHeadIcon != -1) {
                            // The custom head icon indexes Npc.sprites and stacks above whatever
                            // head icon was just drawn.
                            Npc.sprites[player.customHeadIcon].drawSprite(-12 + screenX + ProjectedX.screenX, screenY - (-ProjectedY.screenY + iconOffset));
                            iconOffset += 25;
                        }

                    }
                }

                // The bitwise test is slot >= 0, and the loop runs while iconIndex <
                // hintIcons.length.
                if (~slot <= -1) {
                    HintArrow[] hintIcons = HintArrowList.arrows;

                    for (int iconIndex = 0; ~hintIcons.length < ~iconIndex; iconIndex++) {
                        HintArrow icon = hintIcons[iconIndex];

                        // The type test means type 10. Such arrows point at a player and match
                        // when their index equals this slot's player index.
                        if (null != icon && -11 == ~icon.type && Client.topLevelWorldView.playerIndices[slot] == icon.index) {
                            Projection.project(
                                    (byte) 122,
                                    originY >> 1,
                                    originX,
                                    entity,
                                    depth,
                                    entity.getHeight() + 15,
                                    screenWidth >> 1
                            );

                            if (ProjectedX.screenX > -1 && HintArrowSprites.sprites != null) {
                                // The arrow uses the current iconOffset, so it sits just above any
                                // head icons drawn for this player.
                                HintArrowSprites.sprites[icon.spriteIndex].drawSprite(screenX - (-ProjectedX.screenX + 12), screenY + (ProjectedY.screenY - iconOffset));
                            }
                        }
                    }
                }
            } else {
                NpcDefinition definition = ((Npc) entity).definition;

                // Hiding NPCs stops every NPC overlay, including text, bars and hitsplats, because
                // the method returns here.
                if (Client.entityHiderEnabled && Client.hideNpcs) {
                    return;
                }

                // NPC ids 11752 to 11758 are never hidden by the dead-NPC option.
                boolean raidBoss = entity instanceof Npc
                        && ((Npc) entity).getId() >= 11752
                        && ((Npc) entity).getId() <= 11758;
                if (Client.entityHiderEnabled && Client.hideDeadNpcs && ((Npc) entity).isDead() && !raidBoss) {
                    return;
                }

                if (definition.transformIds != null) {
                    definition = definition.resolveTransform((byte) 102);
                }

                // Each non-negative entry of modelIds2 is an archive id for a head icon. An id
                // equal to NpcDefinition.cacheLimit takes the sprite from Npc.sprites at
                // headIconIndices[i] when that index is in range. Any other id is loaded from the
                // sprite archive.
                if (definition.modelIds2 != null && definition.modelIds2.length > 0) {
                    for (int iconIndex = 0; iconIndex < definition.modelIds2.length; iconIndex++) {
                        if (definition.modelIds2[iconIndex] >= 0) {
                            int archiveId = definition.modelIds2[iconIndex];
                            short spriteIndex = definition.headIconIndices[iconIndex];
                            AbstractSprite sprite = archiveId == NpcDefinition.cacheLimit && Npc.sprites != null && Npc.sprites.length > spriteIndex ? Npc.sprites[spriteIndex] : Client.loadSprite(archiveId, Archive.spriteArchive);

                            if (sprite != null) {
                                int drawHeight;
                                // The bitwise test means rotationSpeed == -1. Here -1 means use
                                // the model height. Any other value is treated as the height
                                // itself, plus 15.
                                if (0 == ~definition.rotationSpeed) {
                                    drawHeight = 15 + entity.getHeight();
                                } else {
                                    drawHeight = 15 + definition.rotationSpeed;
                                }

                                Projection.project(
                                        (byte) 122,
                                        originY >> 1,
                                        originX,
                                        entity,
                                        depth,
                                        drawHeight,
                                        screenWidth >> 1
                                );

                                // The test is screenX >= 0. Every head icon of the NPC is drawn at
                                // the same -30 offset, so several icons overlap.
                                if (~ProjectedX.screenX < 0) {
                                    sprite.drawSprite(screenX + ProjectedX.screenX - 12, -30 + screenY + ProjectedY.screenY);
                                }
                            }
                        }
                    }
                }

                HintArrow[] hintIcons = HintArrowList.arrows;
                for (int iconIndex = 0; ~iconIndex > ~hintIcons.length; iconIndex++) {
                    HintArrow icon = hintIcons[iconIndex];
                    // Type 1 hint icons match this NPC's index. With blinkHintIcons set they only
                    // appear while GameClock.cycle % 20 is below 10.
                    if (null != icon && icon.type == 1 && ~icon.index == ~Client.topLevelWorldView.npcIndices[-Client.topLevelWorldView.playerCount + slot]) {
                        int drawHeight;
                        // Uses the same height rule as the head icons: rotationSpeed unless it is
                        // -1, then the model height, plus 15 in both cases.
                        if (-1 != definition.rotationSpeed) {
                            drawHeight = 15 + definition.rotationSpeed;
                        } else {
                            drawHeight = 15 + entity.getHeight();
                        }

                        Projection.project(
                                (byte) 122,
                                originY >> 1,
                                originX,
                                entity,
                                depth,
                                drawHeight,
                                screenWidth >> 1
                        );

                        if (HintArrowSprites.sprites != null && 0 > ~ProjectedX.screenX && (-11 < ~(GameShell.cycle % 20) || !Client.blinkHintIcons)) {
                            HintArrowSprites.sprites[icon.spriteIndex].drawSprite(-12 + screenX + ProjectedX.screenX, -28 + ProjectedY.screenY + screenY);
                        }
                    }
                }
            }

            // Text is only queued here, one slot per count. The half width, line height, projected
            // point, colour, effect and remaining cycles go into parallel arrays. Once 50 entries
            // are queued, further text is dropped for this frame.
            if (entity.overheadText != null) {
                if (slot < Client.topLevelWorldView.playerCount) {
                }

                Projection.project(
                        (byte) 122,
                        originY >> 1,
                        originX,
                        entity,
                        depth,
                        entity.getHeight(),
                        screenWidth >> 1
                );

                if (-1 < ProjectedX.screenX && OverheadTextCount.count < 50) {
                    OverheadTextBuffer.halfWidths[OverheadTextCount.count] = Client.getRegularFont().getTextWidth(entity.overheadText) / 2;
                    OverheadTextBuffer.heights[OverheadTextCount.count] = Client.getRegularFont().lineHeight;
                    OverheadTextBuffer.xs[OverheadTextCount.count] = ProjectedX.screenX;
                    OverheadTextBuffer.ys[OverheadTextCount.count] = ProjectedY.screenY;
                    OverheadTextBuffer.colorEffects[OverheadTextCount.count] = entity.overheadTextColor;
                    OverheadTextBuffer.moveEffects[OverheadTextCount.count] = entity.overheadTextEffect;
                    OverheadTextBuffer.remainingCycles[OverheadTextCount.count] = entity.overheadCycle;
                    OverheadTextBuffer.texts[OverheadTextCount.count] = entity.overheadText;
                    OverheadTextCount.count++;
                }
            }

            // Both flags read the untransformed definition. A locked NPC hides bars and hitsplats.
            // A follower-locked NPC hides only bars.
            int hideHealthBar = entity instanceof Npc && (((Npc) entity).definition.isLocked || ((Npc) entity).definition.isFollowerLocked) ? 1 : 0;
            int hideHitsplats = entity instanceof Npc && (((Npc) entity).definition.isLocked) ? 1 : 0;

            if (hideHealthBar == 0) {
                // A non-empty healthBars list is drawn by BarRenderer. The default bar below is
                // the fallback only when there is no such list, the delay has run out and the
                // default sprites are loaded.
                if (entity.healthBars != null && !entity.healthBars.isEmpty()) {
                    BarRenderer.drawHealthBars(
                            entity,
                            screenWidth,
                            originY,
                            originX,
                            depth,
                            screenX,
                            screenY
                    );
                } else if (hideHealthBar == 0 && entity.healthBarDelay <= 0 && HealthBar.defaultSprites != null) {
                    boolean forced = entity.isHealthBarForced();
                    int isFollower = entity instanceof Npc && (((Npc) entity).definition.isFollower) ? 1 : 0;

                    // Reads as: not a follower, and either healthBarCycle is still ahead of the
                    // current cycle or the bar is forced. Followers never get this bar.
                    if (~entity.healthBarCycle < ~GameShell.cycle && isFollower == 0 || forced && isFollower == 0) {
                        // Classic bars use sprites 1 (empty) and 0 (full). The other style uses 3
                        // and 2.
                        AbstractSprite emptyBar = HealthBar.defaultSprites[Client.classicHealthBars ? 1 : 3];
                        AbstractSprite fullBar = HealthBar.defaultSprites[Client.classicHealthBars ? 0 : 2];

                        int height;
                        if (entity instanceof Npc) {
                            Npc npc = ((Npc) entity);
                            // Per-NPC bar sprites are cached by configChangeId. A miss loads them
                            // and caches only a non-null result, so a failed load is retried on
                            // the next draw.
                            AbstractSprite[] sprites = (AbstractSprite[]) Caches.healthBarSprites.get(npc.definition.configChangeId);

                            if (sprites == null) {
                                sprites = SpriteLoader.loadAll(0, npc.definition.configChangeId, Archive.spriteArchive);

                                if (null != sprites) {
                                    Caches.healthBarSprites.put(sprites, npc.definition.configChangeId);
                                }
                            }

                            // The test is length == 2. Only an exact pair replaces the defaults,
                            // with index 0 as the empty bar and index 1 as the full bar.
                            if (null != sprites && ~sprites.length == -3) {
                                fullBar = sprites[1];
                                emptyBar = sprites[0];
                            }

                            NpcDefinition definition = npc.definition;
                            if (-1 == definition.rotationSpeed) {
                                height = entity.getHeight();
                            } else {
                                height = definition.rotationSpeed;
                            }
                        } else {
                            height = entity.getHeight();
                        }

                        // The bar sits the empty sprite's height plus 10 above the head.
                        Projection.project(
                                (byte) 122,
                                originY >> 1,
                                originX,
                                entity,
                                depth,
                                emptyBar.height + 10 + height,
                                screenWidth >> 1
                        );

                        if (-1 < ProjectedX.screenX) {
                            int maxHealth = entity.maxHealth;
                            // A dangerous NPC always gets one segment. Otherwise more health gives
                            // more segments, and a count of 2 is never chosen. For example,
                            // maxHealth 350 gives 4.
                            int segments = (entity instanceof Npc && ((Npc) entity).definition.isDangerous) ? 1 : maxHealth >= 1000 ? 6 : maxHealth >= 500 ? 5 : maxHealth >= 300 ? 4 : maxHealth >= 200 ? 3 : 1;
                            int barX = -(emptyBar.width >> 1) + ProjectedX.screenX + screenX;
                            int barY = ProjectedY.screenY + screenY - 3;

                            if (segments > 1) {
                                // Shifts left by half the extra segments so the whole row stays
                                // centred. With 30-pixel sprites and 4 segments, barX = x - 15 -
                                // 45, and the 120-pixel row spans x-60 to x+60.
                                barX -= fullBar.width * (segments - 1) / 2;
                            }

                            emptyBar.drawSprite(barX, barY);

                            if (segments > 1) {
                                for (int segment = 1; segment < segments; segment++) {
                                    emptyBar.drawSprite(barX + emptyBar.width * segment, barY);
                                }
                            }

                            // A healthRatio of 255 means full. With a 30-pixel sprite and ratio
                            // 128, ceil(15.06) gives 16, and 4 segments make 64 of 120 pixels.
                            int fillWidth = (int) Math.ceil((double) emptyBar.width * entity.healthRatio / 255.0D);
                            if (segments > 1) {
                                fillWidth *= segments;
                            }

                            // Clip to the filled part so the full bar only shows the remaining health
                            int barHeight = emptyBar.height;
                            if (!GlRenderer.enabled) {
                                ClipDrawing.clipRect(barX, barY, barX + fillWidth, barHeight + barY);
                            } else {
                                ClipDrawing.clipRect(barX, barY, barX + fillWidth, barY + barHeight);
                            }

                            fullBar.drawSprite(barX, barY);
                            if (segments > 1) {
                                for (int segment = 1; segment < segments; segment++) {
                                    fullBar.drawSprite(barX + fullBar.width * segment, barY);
                                }
                            }

                            // Restores the clip to the whole viewport. Leaving the narrow fill
                            // clip in place would cut off every later drawing. In software mode
                            // with interface style 634, the top edge is raised by 5.
                            if (GlRenderer.enabled) {
                                ClipDrawing.clipRect(screenX, screenY, screenWidth + screenX, screenY + originY);
                            } else {
                                ClipDrawing.clipRect(screenX, screenY - (Client.interfaceStyle == 634 ? 5 : 0), screenWidth + screenX, originY + screenY);
                            }
                        }
                    }

                    // The timer bar also shows for a forced follower. That is the case the health
                    // bar above excludes.
                    if (entity.timerEndCycle > GameShell.cycle || forced && isFollower != 0) {
                        Projection.project((byte) 122, originY >> 1, originX, entity, depth, 15 + entity.getHeight(), screenWidth >> 1);

                        if (-1 < ProjectedX.screenX) {
                            // NPC id 5113 gets a 6-pixel bar that is never drawn reversed. Other
                            // bars are 5 pixels high and 200 pixels wide, unless the definition
                            // has positive hitpoints, which then set the width.
                            int isLargeBar = entity instanceof Npc && ((Npc) entity).getId() == 5113 ? 1 : 0;
                            int barWidth = 200;
                            int barHeight = isLargeBar != 0 ? 6 : 5;
                            int remaining = entity.timerEndCycle - GameShell.cycle;

                            if (entity instanceof Npc && ((Npc) entity).definition.hitpoints > 0) {
                                barWidth = ((Npc) entity).definition.hitpoints;
                            }

                            int filled;
                            // A zero delay fills in proportion to fill over timerDuration.
                            // Otherwise the bar stays full until the remaining time passes the
                            // delay, then drains in whole steps of fill. Example: width 200,
                            // duration 100, fill 10, delay 20 and remaining 75 give overrun 55 and
                            // 45 / 10 = 4 steps, so 200 * 40 / 100 = 80. A fill of 0 gives 0.
                            if (entity.timerDelay == 0) {
                                filled = (int) (barWidth * ((double) entity.fill / (double) entity.timerDuration));
                            } else if (remaining <= entity.timerDelay) {
                                filled = barWidth;
                            } else {
                                int overrun = remaining - entity.timerDelay;
                                filled = barWidth * (entity.fill != 0 ? entity.fill * ((entity.timerDuration - overrun) / entity.fill) : 0) / entity.timerDuration;
                            }

                            int barX = ProjectedX.screenX + screenX - (barWidth >> 1);
                            int barY = ProjectedY.screenY + screenY - 3;

                            // Reversed bars put the filled part on the right and the background on
                            // the left. Normal bars are the other way round.
                            if (entity.reverse && isLargeBar == 0) {
                                if (GlRenderer.enabled) {
                                    ClipDrawing.fillRect(barX + barWidth - filled, barY, filled, barHeight, entity.timerFillColor);
                                    ClipDrawing.fillRect(barX, barY, barWidth - filled, barHeight, entity.timerBackgroundColor);
                                } else {
                                    ClipDrawing.fillRect(barX + barWidth - filled, barY, filled, barHeight, entity.timerFillColor);
                                    ClipDrawing.fillRect(barX, barY, barWidth - filled, barHeight, entity.timerBackgroundColor);
                                }
                            } else if (GlRenderer.enabled) {
                                ClipDrawing.fillRect(barX, barY, filled, barHeight, entity.timerFillColor);
                                ClipDrawing.fillRect(barX + filled, barY, barWidth - filled, barHeight, entity.timerBackgroundColor);
                            } else {
                                ClipDrawing.fillRect(barX, barY, filled, barHeight, entity.timerFillColor);
                                ClipDrawing.fillRect(barX + filled, barY, barWidth - filled, barHeight, entity.timerBackgroundColor);
                            }
                        }
                    }
                }
            }

            // The bitwise loop runs for slots 0 to 3. A slot is active while its stored cycle is
            // still greater than the current cycle.
            for (int splat = 0; ~splat > -5; splat++) {
                if (~entity.hitsplatCycles[splat] < ~GameShell.cycle) {
                    int splatHeight;
                    // Hitsplats sit at half the actor's height. For NPCs, half of rotationSpeed is
                    // used instead unless it is -1.
                    if (!(entity instanceof Npc)) {
                        splatHeight = entity.getHeight() / 2;
                    } else {
                        NpcDefinition definition = ((Npc) entity).definition;
                        if (~definition.rotationSpeed == 0) {
                            splatHeight = entity.getHeight() / 2;
                        } else {
                            splatHeight = definition.rotationSpeed / 2;
                        }
                    }

                    Projection.project((byte) 122, originY >> 1, originX, entity, depth, splatHeight, screenWidth >> 1);

                    if (-1 < ProjectedX.screenX) {
                        // Outside style 634, slot 0 stays centred, slot 1 moves up 20, slot 2
                        // moves up 10 and left 15, and slot 3 moves up 10 and right 15. Editing
                        // the projected statics is harmless because each slot projects again.
                        if (Client.interfaceStyle != 634) {
                            if (splat == 1) {
                                ProjectedY.screenY -= 20;
                            }
                            if (-3 == ~splat) {
                                ProjectedY.screenY -= 10;
                                ProjectedX.screenX -= 15;
                            }
                            if (3 == splat) {
                                ProjectedY.screenY -= 10;
                                ProjectedX.screenX += 15;
                            }
                        }

                        int type = entity.hitsplatTypes[splat];
                        // Players always get hitsplats. NPCs get them only when
                        // BarRenderer.isNotExcludedId accepts their id.
                        if (!(entity instanceof Npc) || BarRenderer.isNotExcludedId(((Npc) entity).getId())) {
                            int damage = entity.hitsplatDamage[splat];
                            // Type 14 bypasses the 554 and 634 styles and always takes the final
                            // branch below.
                            int isSkipped = type == 14 ? 1 : 0;

                            if (isSkipped == 0 && Client.interfaceStyle == 554) {

                                // Style 554 remaps by damage. Type 1 above 99 becomes 2. Type 2
                                // becomes 4 above 99 and 3 otherwise, so a type-2 hit of 150 uses
                                // sprite 4 with offsets 20 and 13.
                                if (type == 1) {

                                    if (damage > 99) {
                                        type = 2;
                                    }
                                } else if (type == 2) {

                                    if (damage > 99) {
                                        type = 4;
                                    } else {
                                        type = 3;
                                    }
                                }

                                int xOffset = type != 2 && type != 4 ? 12 : 20;
                                int yOffset = type != 2 && type != 4 ? 12 : 13;

                                // A type past the end of classicSprites falls back to sprite 1
                                // rather than indexing out of range.
                                if (HitsplatSprites.classicSprites != null && type >= HitsplatSprites.classicSprites.length) {
                                    type = 1;
                                }

                                if (hideHitsplats == 0 && HitsplatSprites.classicSprites != null) {
                                    HitsplatSprites.classicSprites[type].drawSprite(-xOffset + screenX + ProjectedX.screenX, screenY + ProjectedY.screenY - yOffset);

                                    // The regular or bold font is chosen only for highlighted hits
                                    // with font style 2 or 1. Everything else uses the small font.
                                    if (Client.hitsplatFontStyle == 2 && entity.hitsplatHighlighted[splat]) {
                                        Client.getRegularFont().drawCenteredString(Integer.toString(damage), -1 + ProjectedX.screenX + screenX, 3 + ProjectedY.screenY + screenY, 16777215, 0);
                                    } else if (Client.hitsplatFontStyle == 1 && entity.hitsplatHighlighted[splat]) {
                                        Client.getBoldFont().drawCenteredString(Integer.toString(damage), -1 + ProjectedX.screenX + screenX, 3 + ProjectedY.screenY + screenY, 16777215, 0);
                                    } else {
                                        Client.getSmallFont().drawCenteredString(Integer.toString(damage), -1 + ProjectedX.screenX + screenX, 3 + ProjectedY.screenY + screenY, 16777215, 0);
                                    }
                                }
                            } else if (isSkipped == 0 && Client.interfaceStyle == 634) {
                                int splatX = ProjectedX.screenX;
                                int splatY = ProjectedY.screenY;
                                if (splatX > -1) {
                                    // In style 634, slot n is placed 20 * n pixels lower, instead
                                    // of using the offsets applied above for other styles.
                                    switch (splat) {
                                        case 1:
                                            splatY += 20;
                                            break;
                                        case 2:
                                            splatY += 40;
                                            break;
                                        case 3:
                                            splatY += 60;
                                            break;
                                        case 4:
                                            splatY += 80;
                                            break;
                                        case 5:
                                            splatY += 100;
                                            break;
                                        case 6:
                                            splatY += 120;
                                            break;
                                        default:
                                            break;
                                    }

                                    AbstractActor target = entity;
                                    // Drawing advances the animation. The offset drops by one per
                                    // draw while the end cycle is less than 1000 cycles ahead.
                                    // Once it is below -26, alpha falls by 5 per draw and stops at
                                    // 0. This happens even when hitsplats are hidden.
                                    if (entity.hitsplatCycles[splat] < GameShell.cycle + 1000) {
                                        target.hitsplatOffsets[splat]--;
                                    }

                                    if (target.hitsplatOffsets[splat] < -26) {
                                        target.hitsplatAlphas[splat] -= 5;
                                    }

                                    if (target.hitsplatAlphas[splat] < 0) {
                                        target.hitsplatAlphas[splat] = 0;
                                    }

                                    if (hideHitsplats == 0) {
                                        drawHitsplat(splatX, splatY, String.valueOf(target.hitsplatDamage[splat]).length(), target.hitsplatTypes[splat], target.hitsplatVariants[splat], target.hitsplatDamage[splat], target.hitsplatOffsets[splat], target.hitsplatAlphas[splat], target.hitsplatSecondaryValues[splat]);
                                    }
                                }
                            } else {
                                int icon = entity.hitsplatSources[splat];
                                // With custom icons on, source 13 turns type 0 into 11, and
                                // sources 17 or 21 turn type 1 into 12. A later type check can
                                // then send these past the sprite table.
                                if (Client.customHitsplatIcons) {
                                    if (icon == 13 && type == 0) {
                                        type = 11;
                                    } else if ((icon == 17 || icon == 21) && type == 1) {
                                        type = 12;
                                    }
                                }

                                if (hideHitsplats == 0 && HitsplatSprites.sprites != null) {
                                    // A type past the sprite table is looked up as a
                                    // HitsplatDefinition numbered source minus 30, so source 45
                                    // gives definition 15. The parent's sprite is used when its
                                    // own is null. Any exception draws sprite 0 instead.
                                    if (type >= HitsplatSprites.sprites.length) {

                                        try {
                                            HitsplatDefinition hitsplat = HitsplatDefinition.forId(icon - 30);

                                            AbstractSprite sprite = hitsplat.getSprite();
                                            if (sprite == null) {
                                                HitsplatDefinition parent = hitsplat.getParent();
                                                if (parent != null) {
                                                    sprite = parent.getSprite();
                                                }
                                            }

                                            if (sprite != null) {
                                                sprite.drawSprite(-12 + screenX + ProjectedX.screenX, screenY + ProjectedY.screenY - 12);
                                            }
                                        } catch (Exception ioobe) {
                                            HitsplatSprites.sprites[0].drawSprite(-12 + screenX + ProjectedX.screenX, screenY + ProjectedY.screenY - 12);
                                        }
                                    } else {
                                        HitsplatSprites.sprites[type].drawSprite(-12 + screenX + ProjectedX.screenX, screenY + ProjectedY.screenY - 12);
                                    }

                                    if (Client.hitsplatFontStyle == 2 && entity.hitsplatHighlighted[splat]) {
                                        Client.getRegularFont().drawCenteredString(Integer.toString(damage), -1 + ProjectedX.screenX + screenX, 3 + ProjectedY.screenY + screenY, 16777215, 0);
                                    } else if (Client.hitsplatFontStyle == 1 && entity.hitsplatHighlighted[splat]) {
                                        Client.getBoldFont().drawCenteredString(Integer.toString(damage), -1 + ProjectedX.screenX + screenX, 3 + ProjectedY.screenY + screenY, 16777215, 0);
                                    } else {
                                        Client.getSmallFont().drawCenteredString(Integer.toString(damage), -1 + ProjectedX.screenX + screenX, 3 + ProjectedY.screenY + screenY, 16777215, 0);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws one hitsplat of interface style 634 at (x, y): the sprite of its type, moved by its
     * offset (which falls each draw, so the splat rises) and blended with its alpha (230 at the
     * start, 5 less each draw past offset -26), the damage centred on it, and a non-zero soak to the
     * right of the damage's digits. A variant one above the type marks the type's tinted version
     * (AbstractActor.applyHitsplat), which draws the next sprite where the table holds one.
     */
    private static void drawHitsplat(int x, int y, int digits, int type, int variant, int damage, int offset, int alpha, int soak) {
        AbstractSprite[] table = HitsplatSprites.sprites;
        int drawY = y + offset;
        if (table != null && table.length > 0) {
            // Types out of range use sprite 0. For example, type -1 or table.length both give
            // index 0.
            int index = type >= 0 && type < table.length ? type : 0;
            // Type 3 with variant 4 draws sprite 4 if the table has it. Otherwise it stays at
            // sprite 3.
            if (variant == type + 1 && index + 1 < table.length) {
                index++;
            }
            AbstractSprite sprite = table[index];
            if (sprite != null) {
                sprite.drawTinted(x - (sprite.width >> 1), drawY - (sprite.height >> 1), alpha);
            }
        }
        Client.getSmallFont().drawCenteredString(Integer.toString(damage), x, drawY + 4, 16777215, 0);
        if (soak > 0) {
            // The soak sits 4 pixels per damage digit plus 6 to the right, so damage 123 puts it
            // at x + 18.
            Client.getSmallFont().drawString(Integer.toString(soak), x + digits * 4 + 6, drawY + 4, 16776960, 0);
        }
    }
}
