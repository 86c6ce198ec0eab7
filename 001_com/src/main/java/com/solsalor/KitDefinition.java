package com.solsalor;

/**
 * One identity kit: a body part a player's look can hold instead of an item (hair, jaw, torso,
 * arms, hands, legs, feet). PlayerAppearance stores a kit as its id plus 256 in an equipment
 * slot. Kits are read from group 3 of the config archive and kept in a small cache by id.
 */
final class KitDefinition extends Node2 {
    static final AdvancedMemoryCache kitCache = new AdvancedMemoryCache(64);
    private static int count = -1;

    /**
     * The equipment body part this kit is for, matched against the default kit slots when a new
     * look is made; -1 until decoded.
     */
    int bodyPartId = -1;
    /**
     * Set for kits that the default look must not pick.
     */
    boolean nonSelectable = false;
    private int[] models;
    private short[] recolorFrom;
    private short[] recolorTo;
    private short[] retextureFrom;
    private short[] retextureTo;
    private final int[] chatheadModels = {-1, -1, -1, -1, -1};

    /**
     * Returns the cached kit, else decodes it from the config archive and caches it. A missing
     * file gives a kit with its defaults.
     */
    static KitDefinition get(int id) {
        KitDefinition kit = (KitDefinition) kitCache.get(id);
        if (kit != null) {
            return kit;
        }
        byte[] data = Archive.configs.getFile(3, id);
        kit = new KitDefinition();
        if (data != null) {
            kit.decode(new Buffer(data));
        }
        kitCache.put(kit, id);
        return kit;
    }

    /**
     * Number of kits in the config archive, read once.
     */
    static int count() {
        if (count == -1) {
            count = Archive.configs.getFileIdCount(3);
        }
        return count;
    }

    void decode(Buffer buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte();
            if (opcode == 0) {
                return;
            }
            decodeOpcode(buffer, opcode);
        }
    }

    private void decodeOpcode(Buffer buffer, int opcode) {
        if (opcode == 1) {
            bodyPartId = buffer.readUnsignedByte();
        } else if (opcode == 2) {
            int length = buffer.readUnsignedByte();
            models = new int[length];
            for (int i = 0; i < length; i++) {
                models[i] = buffer.readUnsignedShort();
            }
        } else if (opcode == 3) {
            nonSelectable = true;
        } else if (opcode == 40) {
            int length = buffer.readUnsignedByte();
            recolorFrom = new short[length];
            recolorTo = new short[length];
            for (int i = 0; i < length; i++) {
                recolorFrom[i] = (short) buffer.readUnsignedShort();
                recolorTo[i] = (short) buffer.readUnsignedShort();
            }
        } else if (opcode == 41) {
            int length = buffer.readUnsignedByte();
            retextureFrom = new short[length];
            retextureTo = new short[length];
            for (int i = 0; i < length; i++) {
                retextureFrom[i] = (short) buffer.readUnsignedShort();
                retextureTo[i] = (short) buffer.readUnsignedShort();
            }
        } else if (opcode >= 60 && opcode < 70) {
            chatheadModels[opcode - 60] = buffer.readUnsignedShort();
        }
    }

    /**
     * Whether every body model of this kit is loaded; a kit with no models is ready.
     */
    boolean isReady(int guard) {
        if (models == null) {
            return true;
        }
        boolean ready = true;
        for (int model : models) {
            if (!Client.getModelArchive(model).isLoaded(0, model)) {
                ready = false;
            }
        }
        return ready;
    }

    /**
     * Whether every chathead model of this kit is loaded.
     */
    boolean hasModelTag(int guard) {
        boolean ready = true;
        for (int model : chatheadModels) {
            if (model != -1 && !Client.getModelArchive(model).isLoaded(0, model)) {
                ready = false;
            }
        }
        return ready;
    }

    /**
     * The body model: this kit's models merged, then recoloured and retextured. Null when the kit
     * has no models. The torso, hair, jaw, gender and weapon arguments are what PlayerAppearance
     * knows about the rest of the look; this build does not vary with them.
     */
    Model2 buildKitModel(byte guard, boolean longTorso, int hairKit, boolean jaw, boolean female, boolean specialHands) {
        if (models == null) {
            return null;
        }
        Model2[] parts = new Model2[models.length];
        for (int i = 0; i < models.length; i++) {
            parts[i] = Model2.load(Client.getModelArchive(models[i]), models[i], 0);
        }
        Model2 model = parts.length == 1 ? parts[0] : new Model2(parts, parts.length);
        return recolor(model);
    }

    /**
     * The chathead model: the chathead models merged, recoloured and retextured.
     */
    Model2 getWornModel(boolean guard) {
        Model2[] parts = new Model2[chatheadModels.length];
        int length = 0;
        for (int model : chatheadModels) {
            if (model != -1) {
                parts[length++] = Model2.load(Client.getModelArchive(model), model, 0);
            }
        }
        return recolor(new Model2(parts, length));
    }

    private Model2 recolor(Model2 model) {
        if (model == null) {
            return null;
        }
        if (recolorFrom != null) {
            for (int i = 0; i < recolorFrom.length; i++) {
                model.recolor(recolorFrom[i], recolorTo[i]);
            }
        }
        if (retextureFrom != null) {
            for (int i = 0; i < retextureFrom.length; i++) {
                model.retexture(retextureFrom[i], retextureTo[i]);
            }
        }
        return model;
    }
}
