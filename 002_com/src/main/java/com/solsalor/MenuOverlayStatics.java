/*
 * Draws a pop-up option menu in one of two styles and, from the top-level call, one level of
 * submenu for the hovered option. Both style branches first place the menu from stored fields:
 * they pull it back inside the viewport or the fixed limits and write the clamped value back, so
 * later frames start from it. They then draw the frame, a title and one text line per visible
 * option. A line turns to the hover colour when the mouse sits in its row. With no list given, the
 * method walks Client.menuEntries twice. The first pass finds the hovered parentless entry and
 * resets submenuState, and the second draws rows and collects that entry's children. The method
 * then calls itself with those children.
 */
package com.solsalor;

import java.util.ArrayList;

import net.runelite.api.events.MenuOpened;

/*
 * A static method that stood in MenuOverlay, with the class comment and the
 * imports that were its own: nothing calls drawMenu (RegionLoader.updateFrame draws MenuManager's
 * live menu through MenuRenderer.drawPanel; Client.menuEntries, the MiniMenuOption list it draws, is
 * filled by no file), and it uses names declared in no file (submenuState with menuEntryCount,
 * parent, children and drawSubmenuHeader; menuFlags.active; MenuTarget.defaultTarget; drawHeader;
 * MenuText.optionLabel; MenuRegion.setArea; Rasterizer/AltRasterizer.fillHighlight;
 * AltRasterizer.drawRectOutline). Its fields (sceneFlags, menuPos and its other names) stay in
 * MenuOverlay. This file stays out of the build.
 */
final class MenuOverlayStatics {

    /**
     * clearScene only decides whether sceneFlags is cleared. A null options list means the
     * top-level menu: it is read from Client.menuEntries and the default position fields. A
     * non-null list is drawn as a submenu from the list position fields, and that call never
     * recurses again.
     */
    static void drawMenu(int clearScene, ArrayList<MiniMenuOption> options) {
        // Client.menuOpened is set after drawing, so the MenuOpened event with the instance's
        // entries is posted once per opening rather than every frame.
        if (Client.runeliteEnabled && !Client.menuOpened) {
            MenuOpened opened = new MenuOpened();
            opened.setMenuEntries(Client.getInstance().getMenuEntries());
            Client.getInstance().getCallbacks().post(opened);
        }

        // A submenu call counts its own list. The top-level count comes from submenuState, and
        // every row position and visible-row limit below is computed from it.
        int optionCount = options != null ? options.size() : submenuState.menuEntryCount();
        int submenuFound = 0;
        int spare = 0;
        int submenuY = 0;
        int menuY;
        int menuHeight;
        int menuX;
        int backgroundColor;
        int menuWidth;

        if (!Client.useCompactMenu) {
            menuY = options != null ? menuPos.listY : menuPos.defaultY;
            // The debug allowance of 30 is added only to the default height. A submenu keeps its
            // stored list height even though its lines also get the id suffix.
            menuHeight = options != null ? menuSize.listHeight : menuSize.defaultHeight + (Client.menuDebug ? 30 : 0);
            menuX = options != null ? menuOrigin.listX : menuOrigin.defaultX;
            backgroundColor = 6116423;
            menuWidth = options != null ? menuBounds.listWidth : menuBounds.defaultWidth;
            // In resized mode the limits come from the viewport; otherwise the fixed limits 503
            // and 765 are used.
            if (Client.isResized > 0) {
                // menuY is clamped only when menuWidth itself is smaller than viewportWidth, so a
                // menu too large to fit is left where it is. For example, with viewportWidth 500,
                // menuY 470 and menuWidth 60, 530 > 500, so menuY becomes 440 and is stored back.
                if (menuY + menuWidth > Client.viewportWidth - 0 && menuWidth < Client.viewportWidth - 0) {
                    if (options != null) {
                        menuY = menuPos.listY = Client.viewportWidth - 0 - menuWidth;
                    } else {
                        menuY = menuPos.defaultY = Client.viewportWidth - 0 - menuWidth;
                    }
                }

                // This clamp applies only when Client.clampMenu is set, and it keeps a 15 margin.
                // For example, with viewportHeight 800, menuHeight 120 and menuX 700, 820 > 785,
                // so menuX becomes 665.
                if (Client.clampMenu && menuX + menuHeight > Client.viewportHeight - 15) {
                    if (options != null) {
                        menuX = menuOrigin.listX = Client.viewportHeight - 15 - menuHeight;
                    } else {
                        menuX = menuOrigin.defaultX = Client.viewportHeight - 15 - menuHeight;
                    }
                }
            } else {
                // Same rule against the fixed limit: with menuY 480 and menuWidth 60, 540 > 503,
                // so menuY becomes 443.
                if (menuY + menuWidth > 503 && menuWidth < 503) {
                    if (options != null) {
                        menuY = menuPos.listY = 503 - menuWidth;
                    } else {
                        menuY = menuPos.defaultY = 503 - menuWidth;
                    }
                }

                // Unlike the check above, this one has no size test. A menuHeight above 765
                // therefore makes menuX negative.
                if (menuX + menuHeight > 765) {
                    if (options != null) {
                        menuX = menuOrigin.listX = 765 - menuHeight;
                    } else {
                        menuX = menuOrigin.defaultX = 765 - menuHeight;
                    }
                }
            }

            // menuFlags.active switches every drawing call from Rasterizer to ClipDrawing or
            // AltRasterizer. The shapes stay the same: a filled body, a 16-high title strip inset
            // by 1, and an outline starting 18 below the top.
            if (!menuFlags.active) {
                Rasterizer.fillRect(menuX, menuY, menuHeight, menuWidth, backgroundColor, Client.fontSet);
                Rasterizer.fillRect(menuX + 1, menuY + 1, menuHeight - 2, 16, 0, Client.fontSet);
                Rasterizer.drawRectOutline(menuX + 1, menuY + 18, menuHeight - 2, menuWidth - 19, 0, Client.fontSet);
            } else {
                ClipDrawing.fillRect(menuX, menuY, menuHeight, menuWidth, backgroundColor);
                ClipDrawing.fillRect(menuX + 1, menuY + 1, menuHeight - 2, 16, 0);
                AltRasterizer.drawRectOutline(menuX + 1, menuY + 18, menuHeight - 2, menuWidth - 19, 0, Client.fontSet);
            }
            // The title is the target of the first option's parent. This needs a non-empty list
            // whose first entry has a parent, which holds for the children list passed in the
            // recursive call. The title is drawn in the background colour.
            Client.getFont().drawString(options != null ? options.get(0).getParent().getTarget() : MenuTarget.defaultTarget, menuX + 3, menuY + 14, backgroundColor, -1);
            int mouseY = Client.mouseY;
            // The horizontal mouse position is read from TilePaint.bufferCount, and the vertical
            // one from Client.mouseY.
            int mouseX = TilePaint.bufferCount;

            // The recursive call passes -117, which is below -113, so drawing the submenu keeps
            // sceneFlags; the top-level caller's value decides.
            if (clearScene >= -113) {
                sceneFlags = null;
            }

            int drawIndex = 0;
            // The header gets the same base, menuY + 31, that the row formula below adds to every
            // line.
            drawHeader(optionCount, menuY + 31);
            if (options != null) {
                for (MiniMenuOption option : options) {
                    // Only optionCount - Client.scrollOffset rows are drawn. With 4 options and
                    // scrollOffset 1, three rows appear.
                    if (drawIndex >= optionCount - Client.scrollOffset) {
                        break;
                    }

                    // Rows are laid out upward from the bottom. With optionCount 4, scrollOffset 0
                    // and menuY 100, index 0 lands at 3*15+131 = 176 and index 3 at 131.
                    int lineY = (-drawIndex - 1 + (optionCount - Client.scrollOffset)) * 15 + menuY + 31;
                    int lineColor = 16777215;
                    // Since ~a > ~b holds exactly when a < b, the test is menuX < mouseX < menuX +
                    // menuHeight and lineY - 13 < mouseY < lineY + 3. That window is 15 pixels
                    // tall, matching the row pitch, so at most one row is hovered.
                    if (~menuX > ~mouseX && ~mouseX > ~(menuX + menuHeight) && -13 + lineY < mouseY && ~mouseY > ~(3 + lineY)) {
                        lineColor = 16776960;
                    }

                    String label = MenuText.optionLabel(option);
                    // With menuDebug on, the option id is appended in parentheses after the label.
                    Client.getFont().drawString(label + (Client.menuDebug ? " (" + option.id + ")" : ""), menuX + 3, lineY, lineColor, 0);
                    drawIndex++;
                }
            } else {
                // Remember the hovered top-level option so its children can be collected
                for (MiniMenuOption option = (MiniMenuOption) Client.menuEntries.first(); option != null; option = (MiniMenuOption) Client.menuEntries.next()) {
                    // Only parentless entries take a line. This pass uses the same scrolled
                    // positions as the drawing pass, and only visible rows can be hovered.
                    if (option.getParent() == null) {
                        int lineY = (-drawIndex - 1 + (optionCount - Client.scrollOffset)) * 15 + menuY + 31;
                        // Row windows do not overlap, so at most one parentless entry can match.
                        // Its match replaces submenuState.children with a fresh empty list, which
                        // stops children from an earlier frame from piling up.
                        if (drawIndex < optionCount - Client.scrollOffset && ~menuX > ~mouseX && ~mouseX > ~(menuX + menuHeight) && -13 + lineY < mouseY && ~mouseY > ~(3 + lineY)) {
                            submenuState.parent = option;
                            submenuState.children = new ArrayList<>();
                            submenuFound = 1;
                            // submenuY keeps the hovered row's baseline so the submenu header can
                            // be placed beside it after both passes.
                            submenuY = lineY;
                        }
                        drawIndex++;
                    }
                }

                // The second pass starts iteration over again with first(). Entries with a parent
                // are never drawn here, and they are collected only when their parent is the entry
                // found hovered in this call.
                int lineIndex = 0;
                for (MiniMenuOption option = (MiniMenuOption) Client.menuEntries.first(); option != null; option = (MiniMenuOption) Client.menuEntries.next()) {
                    if (option.getParent() != null) {
                        if (option.getParent() == submenuState.parent && submenuFound != 0) {
                            submenuState.children.add(option);
                        }
                    } else {
                        // Once the visible-row limit is reached the loop stops. Entries after that
                        // point, children included, are not visited.
                        if (lineIndex >= optionCount - Client.scrollOffset) {
                            break;
                        }

                        int lineY = (-lineIndex - 1 + (optionCount - Client.scrollOffset)) * 15 + menuY + 31;
                        int lineColor = 16777215;
                        if (~menuX > ~mouseX && ~mouseX > ~(menuX + menuHeight) && -13 + lineY < mouseY && ~mouseY > ~(3 + lineY)) {
                            lineColor = 16776960;
                        }

                        String label = MenuText.optionLabel(option);
                        Client.getFont().drawString(label + (Client.menuDebug ? " (" + option.id + ")" : ""), menuX + 3, lineY, lineColor, 0);
                        lineIndex++;
                    }
                }
            }

            // The flag stays set across frames, which keeps the MenuOpened post at the top from
            // repeating.
            if (!Client.menuOpened) {
                Client.menuOpened = true;
            }

            // The area is always set from the default position fields, even in a submenu call,
            // where the list fields were used for drawing.
            MenuRegion.setArea(menuOrigin.defaultX, menuPos.defaultY, menuBounds.defaultWidth, menuSize.defaultHeight);
        } else {
            // The compact style repeats the same placement and clamping rules as the classic
            // branch; only the frame, the colours and the hover highlight differ.
            menuY = options != null ? menuPos.listY : menuPos.defaultY;
            menuHeight = options != null ? menuSize.listHeight : menuSize.defaultHeight + (Client.menuDebug ? 30 : 0);
            menuX = options != null ? menuOrigin.listX : menuOrigin.defaultX;
            backgroundColor = 6116423;
            menuWidth = options != null ? menuBounds.listWidth : menuBounds.defaultWidth;
            if (Client.isResized > 0) {
                if (menuY + menuWidth > Client.viewportWidth - 0 && menuWidth < Client.viewportWidth - 0) {
                    if (options != null) {
                        menuY = menuPos.listY = Client.viewportWidth - 0 - menuWidth;
                    } else {
                        menuY = menuPos.defaultY = Client.viewportWidth - 0 - menuWidth;
                    }
                }

                if (Client.clampMenu && menuX + menuHeight > Client.viewportHeight - 15) {
                    if (options != null) {
                        menuX = menuOrigin.listX = Client.viewportHeight - 15 - menuHeight;
                    } else {
                        menuX = menuOrigin.defaultX = Client.viewportHeight - 15 - menuHeight;
                    }
                }
            } else {
                if (menuY + menuWidth > 503 && menuWidth < 503) {
                    if (options != null) {
                        menuY = menuPos.listY = 503 - menuWidth;
                    } else {
                        menuY = menuPos.defaultY = 503 - menuWidth;
                    }
                }

                if (menuX + menuHeight > 765) {
                    if (options != null) {
                        menuX = menuOrigin.listX = 765 - menuHeight;
                    } else {
                        menuX = menuOrigin.defaultX = 765 - menuHeight;
                    }
                }
            }

            // drawX and drawY are the clamped origin, and all panel rectangles below are offsets
            // from it.
            int drawY = menuY;
            int drawX = menuX;
            if (!menuFlags.active) {
                // The panel is built from single-pixel rows. Rows 0 to 2 narrow by 4, 2 and 0 to
                // round the top corners. A body fill runs from row 2, and rows 1 to 17 each get
                // their own colour across the title area.
                Rasterizer.fillRect(drawX + 2, drawY, menuHeight - 4, 1, 7170651, Client.fontSet);
                Rasterizer.fillRect(drawX + 1, drawY + 1, menuHeight - 2, 1, 7170651, Client.fontSet);
                Rasterizer.fillRect(drawX, drawY + 2, menuHeight, menuWidth - 2, 7170651, Client.fontSet);
                Rasterizer.fillRect(drawX + 1, drawY + 3, menuHeight - 2, menuWidth - 4, 2827810, Client.fontSet);
                Rasterizer.fillRect(drawX + 3, drawY + 1, menuHeight - 6, 1, 3288610, Client.fontSet);
                Rasterizer.fillRect(drawX + 3, drawY + 2, menuHeight - 6, 1, 2763035, Client.fontSet);
                Rasterizer.fillRect(drawX + 3, drawY + 3, menuHeight - 6, 1, 2762267, Client.fontSet);
                Rasterizer.fillRect(drawX + 3, drawY + 4, menuHeight - 6, 1, 2433302, Client.fontSet);
                Rasterizer.fillRect(drawX + 2, drawY + 5, menuHeight - 4, 1, 2170389, Client.fontSet);
                Rasterizer.fillRect(drawX + 2, drawY + 6, menuHeight - 4, 1, 1973010, Client.fontSet);
                Rasterizer.fillRect(drawX + 2, drawY + 7, menuHeight - 4, 1, 1709838, Client.fontSet);
                Rasterizer.fillRect(drawX + 2, drawY + 8, menuHeight - 4, 1, 1380875, Client.fontSet);
                Rasterizer.fillRect(drawX + 2, drawY + 9, menuHeight - 4, 1, 1380875, Client.fontSet);
                Rasterizer.fillRect(drawX + 2, drawY + 10, menuHeight - 4, 1, 1051912, Client.fontSet);
                Rasterizer.fillRect(drawX + 2, drawY + 11, menuHeight - 4, 1, 592388, Client.fontSet);
                Rasterizer.fillRect(drawX + 2, drawY + 12, menuHeight - 4, 1, 526083, Client.fontSet);
                Rasterizer.fillRect(drawX + 2, drawY + 13, menuHeight - 4, 1, 592388, Client.fontSet);
                Rasterizer.fillRect(drawX + 2, drawY + 14, menuHeight - 4, 1, 460802, Client.fontSet);
                Rasterizer.fillRect(drawX + 2, drawY + 15, menuHeight - 4, 1, 592388, Client.fontSet);
                Rasterizer.fillRect(drawX + 2, drawY + 16, menuHeight - 4, 1, 460802, Client.fontSet);
                Rasterizer.fillRect(drawX + 2, drawY + 17, menuHeight - 4, 1, 592388, Client.fontSet);
                // These single pixels soften the top-left and top-right corners over the strips
                // drawn above.
                Rasterizer.fillRect(drawX + 2, drawY + 1, 1, 1, 2828060, Client.fontSet);
                Rasterizer.fillRect(drawX + 1, drawY + 2, 2, 1, 2828060, Client.fontSet);
                Rasterizer.fillRect(drawX + menuHeight - 3, drawY + 1, 1, 1, 2828060, Client.fontSet);
                Rasterizer.fillRect(drawX + menuHeight - 3, drawY + 2, 2, 1, 2828060, Client.fontSet);
                // The option area starts 19 below the top, as a border rectangle with an inner
                // fill inset by one more pixel on each side.
                Rasterizer.fillRect(drawX + 2, drawY + 19, menuHeight - 4, menuWidth - 21, 5392957, Client.fontSet);
                Rasterizer.fillRect(drawX + 3, drawY + 20, menuHeight - 6, menuWidth - 23, 2828060, Client.fontSet);
                // Each bottom corner is shaped by six pixel writes, mirrored left and right at
                // menuHeight - 1 to menuHeight - 3.
                Rasterizer.fillRect(drawX, drawY + menuWidth - 1, 1, 1, 2959394, Client.fontSet);
                Rasterizer.fillRect(drawX, drawY + menuWidth - 2, 1, 1, 5392957, Client.fontSet);
                Rasterizer.fillRect(drawX + 1, drawY + menuWidth - 1, 1, 1, 5392957, Client.fontSet);
                Rasterizer.fillRect(drawX + 1, drawY + menuWidth - 3, 1, 1, 7235423, Client.fontSet);
                Rasterizer.fillRect(drawX + 1, drawY + menuWidth - 2, 2, 1, 7235423, Client.fontSet);
                Rasterizer.fillRect(drawX + 2, drawY + menuWidth - 3, 1, 1, 3025439, Client.fontSet);
                Rasterizer.fillRect(drawX + menuHeight - 1, drawY + menuWidth - 1, 1, 1, 2959394, Client.fontSet);
                Rasterizer.fillRect(drawX + menuHeight - 1, drawY + menuWidth - 2, 1, 1, 5392957, Client.fontSet);
                Rasterizer.fillRect(drawX + menuHeight - 2, drawY + menuWidth - 1, 1, 1, 5392957, Client.fontSet);
                Rasterizer.fillRect(drawX + menuHeight - 2, drawY + menuWidth - 3, 1, 1, 7235423, Client.fontSet);
                Rasterizer.fillRect(drawX + menuHeight - 3, drawY + menuWidth - 2, 2, 1, 7235423, Client.fontSet);
                Rasterizer.fillRect(drawX + menuHeight - 3, drawY + menuWidth - 3, 1, 1, 3025439, Client.fontSet);
            } else {
                // Same panel as the Rasterizer sequence above, drawn through ClipDrawing and
                // without the font set argument.
                ClipDrawing.fillRect(drawX + 2, drawY, menuHeight - 4, 1, 7170651);
                ClipDrawing.fillRect(drawX + 1, drawY + 1, menuHeight - 2, 1, 7170651);
                ClipDrawing.fillRect(drawX, drawY + 2, menuHeight, menuWidth - 2, 7170651);
                ClipDrawing.fillRect(drawX + 1, drawY + 3, menuHeight - 2, menuWidth - 4, 2827810);
                ClipDrawing.fillRect(drawX + 3, drawY + 1, menuHeight - 6, 1, 3288610);
                ClipDrawing.fillRect(drawX + 3, drawY + 2, menuHeight - 6, 1, 2763035);
                ClipDrawing.fillRect(drawX + 3, drawY + 3, menuHeight - 6, 1, 2762267);
                ClipDrawing.fillRect(drawX + 3, drawY + 4, menuHeight - 6, 1, 2433302);
                ClipDrawing.fillRect(drawX + 2, drawY + 5, menuHeight - 4, 1, 2170389);
                ClipDrawing.fillRect(drawX + 2, drawY + 6, menuHeight - 4, 1, 1973010);
                ClipDrawing.fillRect(drawX + 2, drawY + 7, menuHeight - 4, 1, 1709838);
                ClipDrawing.fillRect(drawX + 2, drawY + 8, menuHeight - 4, 1, 1380875);
                ClipDrawing.fillRect(drawX + 2, drawY + 9, menuHeight - 4, 1, 1380875);
                ClipDrawing.fillRect(drawX + 2, drawY + 10, menuHeight - 4, 1, 1051912);
                ClipDrawing.fillRect(drawX + 2, drawY + 11, menuHeight - 4, 1, 592388);
                ClipDrawing.fillRect(drawX + 2, drawY + 12, menuHeight - 4, 1, 526083);
                ClipDrawing.fillRect(drawX + 2, drawY + 13, menuHeight - 4, 1, 592388);
                ClipDrawing.fillRect(drawX + 2, drawY + 14, menuHeight - 4, 1, 460802);
                ClipDrawing.fillRect(drawX + 2, drawY + 15, menuHeight - 4, 1, 592388);
                ClipDrawing.fillRect(drawX + 2, drawY + 16, menuHeight - 4, 1, 460802);
                ClipDrawing.fillRect(drawX + 2, drawY + 17, menuHeight - 4, 1, 592388);
                ClipDrawing.fillRect(drawX + 2, drawY + 1, 1, 1, 2828060);
                ClipDrawing.fillRect(drawX + 1, drawY + 2, 2, 1, 2828060);
                ClipDrawing.fillRect(drawX + menuHeight - 3, drawY + 1, 1, 1, 2828060);
                ClipDrawing.fillRect(drawX + menuHeight - 3, drawY + 2, 2, 1, 2828060);
                ClipDrawing.fillRect(drawX + 2, drawY + 19, menuHeight - 4, menuWidth - 21, 5392957);
                ClipDrawing.fillRect(drawX + 3, drawY + 20, menuHeight - 6, menuWidth - 23, 2828060);
                ClipDrawing.fillRect(drawX, drawY + menuWidth - 1, 1, 1, 2959394);
                ClipDrawing.fillRect(drawX, drawY + menuWidth - 2, 1, 1, 5392957);
                ClipDrawing.fillRect(drawX + 1, drawY + menuWidth - 1, 1, 1, 5392957);
                ClipDrawing.fillRect(drawX + 1, drawY + menuWidth - 3, 1, 1, 7235423);
                ClipDrawing.fillRect(drawX + 1, drawY + menuWidth - 2, 2, 1, 7235423);
                ClipDrawing.fillRect(drawX + 2, drawY + menuWidth - 3, 1, 1, 3025439);
                ClipDrawing.fillRect(drawX + menuHeight - 1, drawY + menuWidth - 1, 1, 1, 2959394);
                ClipDrawing.fillRect(drawX + menuHeight - 1, drawY + menuWidth - 2, 1, 1, 5392957);
                ClipDrawing.fillRect(drawX + menuHeight - 2, drawY + menuWidth - 1, 1, 1, 5392957);
                ClipDrawing.fillRect(drawX + menuHeight - 2, drawY + menuWidth - 3, 1, 1, 7235423);
                ClipDrawing.fillRect(drawX + menuHeight - 3, drawY + menuWidth - 2, 2, 1, 7235423);
                ClipDrawing.fillRect(drawX + menuHeight - 3, drawY + menuWidth - 3, 1, 1, 3025439);
            }
            Client.getFont().drawString(options != null ? options.get(0).getParent().getTarget() : MenuTarget.defaultTarget, 3 + menuX, menuY + 14, backgroundColor, -1);
            int mouseY = Client.mouseY;
            int mouseX = TilePaint.bufferCount;
            // The header is drawn before the rows here, the same base as the classic style.
            drawHeader(optionCount, menuY + 31);
            int drawIndex = 0;
            if (options != null) {
                for (MiniMenuOption option : options) {
                    if (drawIndex >= optionCount - Client.scrollOffset) {
                        break;
                    }

                    int lineY = (-drawIndex - 1 + (optionCount - Client.scrollOffset)) * 15 + menuY + 31;
                    // The compact style uses its own default and hover text colours, and it also
                    // paints a highlight bar behind the hovered row.
                    int lineColor = 13023381;
                    String label = MenuText.optionLabel(option);
                    if (~menuX > ~mouseX && ~mouseX > ~(menuX + menuHeight) && -13 + lineY < mouseY && ~mouseY > ~(3 + lineY)) {
                        if (!menuFlags.active) {
                            // A label equal to "Cancel", ignoring case, gets a bar 12 high from
                            // lineY - 10. Every other label gets one 14 high from lineY - 11. The
                            // bar is drawn before the text so the text stays on top.
                            if (label.equalsIgnoreCase("Cancel")) {
                                Rasterizer.fillHighlight(drawX + 3, lineY - 10, menuHeight - 6, 12, 7301469);
                            } else {
                                Rasterizer.fillHighlight(drawX + 3, lineY - 11, menuHeight - 6, 14, 7301469);
                            }
                        } else if (label.equalsIgnoreCase("Cancel")) {
                            AltRasterizer.fillHighlight(drawX + 3, lineY - 10, menuHeight - 6, 12, 7301469);
                        } else {
                            AltRasterizer.fillHighlight(drawX + 3, lineY - 11, menuHeight - 6, 14, 7301469);
                        }
                        lineColor = 15656390;
                    }

                    Client.getFont().drawString(label + (Client.menuDebug ? " (" + option.id + ")" : ""), menuX + 3, lineY, lineColor, 0);
                    drawIndex++;
                }
            } else {
                // Remember the hovered top-level option so its children can be collected
                for (MiniMenuOption option = (MiniMenuOption) Client.menuEntries.first(); option != null; option = (MiniMenuOption) Client.menuEntries.next()) {
                    if (option.getParent() == null) {
                        int lineY = (-drawIndex - 1 + (optionCount - Client.scrollOffset)) * 15 + menuY + 31;
                        // Same selection as in the classic branch: only a visible parentless row
                        // under the mouse becomes submenuState.parent.
                        if (drawIndex < optionCount - Client.scrollOffset && ~menuX > ~mouseX && ~mouseX > ~(menuX + menuHeight) && -13 + lineY < mouseY && ~mouseY > ~(3 + lineY)) {
                            submenuState.parent = option;
                            submenuState.children = new ArrayList<>();
                            submenuFound = 1;
                            submenuY = lineY;
                        }
                        drawIndex++;
                    }
                }

                int lineIndex = 0;
                for (MiniMenuOption option = (MiniMenuOption) Client.menuEntries.first(); option != null; option = (MiniMenuOption) Client.menuEntries.next()) {
                    if (option.getParent() != null) {
                        if (option.getParent() == submenuState.parent && submenuFound != 0) {
                            submenuState.children.add(option);
                        }
                    } else {
                        if (lineIndex >= optionCount - Client.scrollOffset) {
                            break;
                        }

                        // Same bottom-up row formula as the classic branch, so the hover pass and
                        // the drawing pass agree on each row's position.
                        int lineY = (-lineIndex - 1 + (optionCount - Client.scrollOffset)) * 15 + menuY + 31;
                        int lineColor = 13023381;
                        String label = MenuText.optionLabel(option);
                        if (~menuX > ~mouseX && ~mouseX > ~(menuX + menuHeight) && -13 + lineY < mouseY && ~mouseY > ~(3 + lineY)) {
                            if (!menuFlags.active) {
                                if (label.equalsIgnoreCase("Cancel")) {
                                    Rasterizer.fillHighlight(drawX + 3, lineY - 10, menuHeight - 6, 12, 7301469);
                                } else {
                                    Rasterizer.fillHighlight(drawX + 3, lineY - 11, menuHeight - 6, 14, 7301469);
                                }
                            } else if (label.equalsIgnoreCase("Cancel")) {
                                AltRasterizer.fillHighlight(drawX + 3, lineY - 10, menuHeight - 6, 12, 7301469);
                            } else {
                                AltRasterizer.fillHighlight(drawX + 3, lineY - 11, menuHeight - 6, 14, 7301469);
                            }
                            lineColor = 15656390;
                        }

                        Client.getFont().drawString(label + (Client.menuDebug ? " (" + option.id + ")" : ""), menuX + 3, lineY, lineColor, 0);
                        lineIndex++;
                    }
                }
            }

            // As in the classic branch, this keeps the MenuOpened post from repeating.
            if (!Client.menuOpened) {
                Client.menuOpened = true;
            }

            MenuRegion.setArea(menuOrigin.defaultX, menuPos.defaultY, menuBounds.defaultWidth, menuSize.defaultHeight);
        }

        // Draw the submenu of the hovered option
        if (options == null && submenuState.children != null && submenuState.children.size() > 0) {
            // The header is drawn only when a row is hovered in this call. If none is, children
            // kept from an earlier call are still drawn below, but without the header.
            if (submenuFound != 0) {
                submenuState.drawSubmenuHeader(submenuY);
            }
            // Passing a non-null list skips this block in the nested call, so recursion goes one
            // level deep. Passing -117 leaves sceneFlags untouched.
            drawMenu(-117, submenuState.children);
        }
    }
}
