/*
 * Decodes small definitions of four values (frame, zoom and two offsets) from an opcode stream and
 * caches them by id. getModel returns a cached instance when one exists; otherwise it reads file i
 * of group 31 from the config archive, decodes it if found, and caches the result. Static buffer
 * and indices arrays are created at class load, and unload releases them along with sprite.
 */
package com.solsalor;

public final class Model {
	
	 public static int[] buffer = new int[5000];
	    static int[] indices;
	    static int limit;
	    static int counter;
	    static AbstractSprite cachedSprite = null;
	    int frame;
	    int zoom;
	    int offsetX;
	    int offsetY;
	    static AbstractSprite sprite;
    static {
       	Model.limit = 100;
       	Model.indices = new int[400];
    }
    
    public static void unload() {
        Model.buffer = null;
        Model.indices = null;
        Model.sprite = null;
    }
    
    public Model() {
        this.frame = 0;
        this.zoom = 2048;
        this.offsetX = 0;
        this.offsetY = 2048;
    }
    
    void decode(final Buffer byteBuffer) {
        while (true) {
            final int uByte = byteBuffer.readUnsignedByte();
            // opcode 0 ends the definition
            if (uByte == 0) {
                return;
            }
            this.decodeOpcode(byteBuffer, uByte);
        }
    }
    
    /**
     * An unknown opcode reads no operand, so the byte after it is then read as the next opcode.
     */
    private void decodeOpcode(final Buffer byteBuffer, final int n) {
        if (n == 1) {
            this.frame = byteBuffer.readUnsignedByte();
        }
        else if (n == 2) {
            this.offsetY = byteBuffer.readUnsignedShort();
        }
        else if (n == 3) {
            this.zoom = byteBuffer.readUnsignedShort();
        }
        else if (n == 4) {
            this.offsetX = byteBuffer.readSignedShort();
        }
    }

    static Model getModel(final int i) {
        final Model sprite = (Model)Caches.modelCache.get(i);
        if (sprite != null) {
            return sprite;
        }
        // If no file exists, the instance keeps its constructor defaults and is still cached, so
        // later lookups for the same id skip the archive.
        final byte[] bytes = Archive.configs.getFile(31, i);
        final Model model = new Model();
        if (bytes != null) {
            model.decode(new Buffer(bytes));
        }
        Caches.modelCache.put(model, i);
        return model;
    }
}
