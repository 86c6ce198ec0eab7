package com.solsalor;

/**
 * A player in a world view: an actor with a name, combat level and appearance.
 */
final class Player extends AbstractActor implements net.runelite.api.Player, net.runelite.api.Friend, net.runelite.api.Ignore {
    /** The y of each interface root rectangle of the frame (RootLayout). */
    static int[] rootComponentY = new int[100];

    String username;
    /** The texts around a player's name in its menu label (PlayerMenuBuilder.addPlayerOptions): none in any file, so empty. */
    String title = "";
    String[] actions = {"", "", ""};
    /** Shown in place of the combat level ("skill: ") when not 0; no file sets it. */
    int attackOp;
    /** Added to the level range within which the player menu allows an attack (-1: no range); no file sets it. */
    int slot;
    /** The combat level the player can reach; the menu shows what it adds to the level when above it. No file sets it. */
    int maxCombatLevel;
    int combatLevel;
    int team;
    int rank;
    int headIcon = -1;
    int customHeadIcon = -1;
    /** The state IgnoreListHelper.resolveValue compares, and the value it gives for each case. */
    int currentState, defaultState, defaultValue, alternateValue;
    /** The local player's rank in the friends chat (ChatMember.addChangeRankOption). */
    static byte chatRank;
    /** The smoothing command's answer when it turns smoothing on: kept hidden in the files, not in them. */
    static String smoothingEnabledText;
    /** The local player's experience in each skill. */
    static int[] skillExperience = new int[net.runelite.api.Skill.values().length];
    PlayerAppearance appearance;
    /** The per-slot spot animations the appearance poses the model parts with; null for none. */
    SpotAnimation[] frameState;

    /** How far, in tiles, the sounds the player makes carry (AmbientSoundArea, WallObjectImpl.addSound); nothing sets it yet. */
    int soundRange;

    /**
     * Whether the sequence is one of the animations whose slot-10 and swapped body items take the
     * legacy (474) item models (PlayerAppearance.buildModel). The ids are in no file: none is.
     */
    static boolean isMembers(int sequenceId) {
        return false;
    }

    /**
     * Whether the sequence keeps its own body-slot items out of the look key
     * (PlayerAppearance.getModelKey). The ids are in no file: none is.
     */
    static boolean isOverrideItem(int sequenceId) {
        return false;
    }

    /** The group the player plays in; the player menu hides some entries from other groups. No file gives one: group 0. */
    int getGroup() {
        return 0;
    }

    /** The player's account type (its icon marks a player of another group); no file gives one: REGULAR. */
    AccountType2 getAccountType() {
        return AccountType2.REGULAR;
    }

    /** The player's name as its menu label shows it (both calls pass 0); a player has one name here. */
    String getAction(int index) {
        return username;
    }

    public int getIdlePoseAnimation() {
        return idleAnimation;
    }

    /**
     * Players always stand on a single tile.
     */
    int getSize() {
        return 1;
    }

    @Override
    public String getName() {
        return username;
    }

    /** A loaded player on the friends list is a friend (FriendContainer); the name is its only name. */
    @Override
    public String getPrevName() {
        return username;
    }

    @Override
    public int compareTo(Object other) {
        return String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(username), String.valueOf(((net.runelite.api.Nameable) other).getName()));
    }

    @Override
    public void setAnimation(int animation) {
        this.animation = animation;
    }

    @Override
    public void setActionFrame(int frame) {
        this.animationFrame = frame;
    }

    @Override
    protected boolean isNpc() {
        return false;
    }

    /**
     * A player is drawn once its appearance has arrived.
     */
    @Override
    boolean isVisible(byte check) {
        return appearance != null;
    }

    /**
     * Builds the player's model from its appearance and current sequences; null until the
     * appearance has arrived or while a part is still loading.
     */
    AbstractRenderer buildModel() {
        if (appearance == null) {
            return null;
        }
        SequenceDefinition sequence = getCurrentSequence();
        SequenceDefinition poseSequence = findEntry(sequence, getRevisionOrDefault());
        return appearance.buildModel(this, frameState, animationNextFrame, poseSequence, sequence, walkFrameCycle,
                walkNextFrame, -120, animationFrameCycle, true, animationFrame, walkFrame);
    }

    @Override
    public net.runelite.api.Model getModel() {
        return (net.runelite.api.Model) buildModel();
    }

    @Override
    public int getModelHeight() {
        return getHeight();
    }

    @Override
    public void setModelHeight(int modelHeight) {
    }

    /**
     * The height of the last model built, kept for the overhead text and bars.
     */
    @Override
    int computeRotation() {
        return height;
    }

    @Override
    void render(int orientation, Matrix4 matrix, int x, int y, int z, int pitch, int yaw, int roll, long hash, long tag) {
        AbstractRenderer model = buildModel();
        if (model != null) {
            height = model.computeRotation();
            model.render(orientation, matrix, x, y, z, pitch, yaw, roll, hash, tag);
        }
    }

    @Override
    void renderAt(int x, int y, int z, int pitch, int yaw) {
    }

    @Override
    void drawModel(int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int offsetX, int offsetY, int offsetZ, long hash, long tag, int cycle, PointSpriteConfig config, SceneTiles tiles) {
        drawModelWithFlags(orientation, pitchSin, pitchCos, yawSin, yawCos, offsetX, offsetY, offsetZ, hash, cycle, config, tiles, tag);
    }

    @Override
    void drawModelWithFlags(int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int offsetX, int offsetY, int offsetZ, long hash, int cycle, PointSpriteConfig config, SceneTiles tiles, long tag) {
        AbstractRenderer model = buildModel();
        if (model != null) {
            height = model.computeRotation();
            model.drawModelWithFlags(orientation, pitchSin, pitchCos, yawSin, yawCos, offsetX, offsetY, offsetZ, hash, cycle, config, tiles, tag);
        }
    }

    /**
     * Takes the look the player update sent (PlayerMasks' appearance block, kept in AppearanceCache):
     * u8 female (1 yes), s8 head icon, 12 u16 equipment (PlayerAppearance's ids: 0 empty, 256 + kit,
     * ITEM_ID_OFFSET + item), 5 u8 colours, u16 npc look (65535 none), string name, u8 combat level.
     */
    void decodeAppearance(Buffer buffer) {
        buffer.pos = 0;
        boolean female = buffer.readUnsignedByte() == 1;
        headIcon = buffer.readByte();
        int[] equipment = new int[12];
        for (int slot = 0; slot < equipment.length; slot++) {
            equipment[slot] = buffer.readUnsignedShort();
        }
        int[] colors = new int[5];
        for (int part = 0; part < colors.length; part++) {
            colors[part] = buffer.readUnsignedByte();
        }
        int npcLook = buffer.readUnsignedShort();
        username = buffer.readString();
        combatLevel = buffer.readUnsignedByte();
        if (appearance == null) {
            appearance = new PlayerAppearance();
        }
        appearance.set(colors, npcLook == 65535 ? -1 : npcLook, female, equipment, female ? 1 : 0);
    }
}
