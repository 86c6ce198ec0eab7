package com.solsalor;

final class OverlayRenderer extends RenderSurface {

    static int counter = 0;
    static int total;
    static float ratio;
    private boolean flipX = true;
    private boolean flipY = true;

    public OverlayRenderer() {
        super(1, false);
    }

    static void handleOverlayClick() {
        // Clicking a selected overlay toggles its blacklist entry, capped at 500 entries, then
        // saves and clears the selection.
        if (Client.selectedOverlay != -1 && ObjectDefinition.tileFlags[82]) {
            if (Client.overlayBlacklist.contains(Client.selectedOverlay)) {
                // Integer.valueOf selects remove(Object), which removes the overlay id; a bare int
                // would call remove(index) instead.
                Client.overlayBlacklist.remove(Integer.valueOf(Client.selectedOverlay));
            } else if (Client.overlayBlacklist.size() >= 500) {
                Dispatcher.sendSystemMessage(Client.localPlayer.username, "You have too many item overlays blacklisted, try removing some.", 0);
            } else {
                Client.overlayBlacklist.add(Client.selectedOverlay);
            }
            Preferences2.save();
            Client.selectedOverlay = -1;
        } else if (Client.pendingMenuOption != null) {
            Dispatcher.handleSelection(Client.pendingMenuOption);
        } else {
            Dispatcher.handleSelection((MiniMenuOption) Client.menuTree.current.node);
        }
    }

    static void bind(MenuTarget target, MenuTarget source, MenuLabel label) {
        MenuState.target = target;
        MenuLabelState.label = label;
        ChannelMixer.source = source;
        if (ChannelMixer.source != null) {
            ClientSession.pendingAction = ChannelMixer.source.getActionCode(1);
        }

        if (MenuState.target != null) {
            Client.activeTarget = MenuState.target.getActionCode(1);
        }
    }

    @Override
    void applyFlags(int index, DataBuffer buffer, boolean flag) {
        try {
            // ~index == -1 holds only for index 0, -2 for 1 and -3 for 2; any other index changes
            // nothing.
            if (-1 == ~index) {
                // ~v == -2 and -2 == ~v both mean v == 1, so each axis is enabled only by a flag
                // value of exactly 1.
                this.flipX = -2 == ~buffer.readFlags();
            } else if (-2 == ~index) {
                this.flipY = buffer.readFlags() == 1;
            } else if (-3 == ~index) {
                this.flipZ = ~buffer.readFlags() == -2;
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ej.A(" + index + "," + (buffer != null ? "{...}" : "null") + "," + flag + ")");
        }
    }

    @Override
    int[][] transformRows(int count, int rowSize) {
        try {
            int[][] result = TripleConfig.allocateRows((byte) 54, rowSize);
            if (TripleConfig.active) {
                // A vertical flip reads the row offset - rowSize instead of rowSize.
                int[][] src = getRows(!this.flipY ? rowSize : -rowSize + Transform.offset, 0, (byte) -105);
                int[] srcA = src[0];
                int[] srcC = src[2];
                int[] srcB = src[1];
                int[] dstB = result[1];
                int[] dstC = result[2];
                int[] dstA = result[0];
                if (this.flipX) {
                    for (int i = 0; Dimensions.size > i; i++) {
                        // Mirrors horizontally: with viewOffset 9, dst[0] takes src[9] and dst[9]
                        // takes src[0].
                        dstA[i] = srcA[Client.viewOffset - i];
                        dstB[i] = srcB[-i + Client.viewOffset];
                        dstC[i] = srcC[Client.viewOffset - i];
                    }
                } else {
                    // ~size < ~j is the same test as j < size.
                    for (int j = 0; ~Dimensions.size < ~j; j++) {
                        dstA[j] = srcA[j];
                        dstB[j] = srcB[j];
                        dstC[j] = srcC[j];
                    }
                }
            }
            return result;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ej.T(" + count + "," + rowSize + ")");
        }
    }

    @Override
    int[] transformRow(int count, byte rowSize) {
        try {
            // Throws ArithmeticException whenever rowSize is between -5 and 65, because the
            // divisor truncates to zero; the exception is then wrapped below.
            int guard = -34 / ((-30 + rowSize) / 36);
            int[] result = RowCache.getRowData(-16409, count);
            if (RowCache.active) {
                int[] src = getRow(0, !this.flipY ? count : Transform.offset - count, 32755);
                if (!this.flipX) {
                    System.arraycopy(src, 0, result, 0, Dimensions.size);
                } else {
                    for (int j = 0; j < Dimensions.size; j++) {
                        result[j] = src[-j + Client.viewOffset];
                    }
                }
            }

            return result;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ej.D(" + count + "," + rowSize + ")");
        }
    }
}
