/*
 * Holds the fields of one NPC type and rewrites a freshly decoded instance so that chosen ids get
 * different names, menu options, icons, models, recolour tables, sizes and animations. The single
 * method runs in fixed stages. First a switch makes simple per-id edits. Then a long if/else chain
 * lets many ids borrow appearance from another definition obtained through loadNpc. Range-based
 * edits come next and apply on top of whatever the chain did. Last, every definition gets the
 * optional 20000 shift on stand and walk animations, and its walk animation is copied into all
 * three turn fields. Some edits depend on Client.revision, and for one id the returned object is
 * not the argument, so callers must keep the return value.
 */
package com.solsalor;
import net.runelite.api.NPCComposition;

/**
 * Definition of an NPC type.
 */
public final class NpcDefinition implements NPCComposition {
    /**
     * Display name. applyOverrides replaces it for renamed ids and for every pet that borrows
     * another definition's look, so a pet keeps the borrowed models but never the borrowed name.
     */
    public String name;
    /**
     * Starts at 1. applyOverrides sets it to 1 for most pets, to 2 for 5547 and 5113, or copies it
     * from a base definition. It is set independently of the sizeX and sizeY scale values.
     */
    int size = 1;
    /**
     * Forced to false for a fixed list of ids near the end of applyOverrides; no branch ever sets
     * it to true.
     */
    boolean rotates;
    /**
     * Menu option slots, indexed from 0. Branches either write into the decoded array in place,
     * which needs it non-null and at least as long as the highest index written (up to 4), or
     * replace it with a fresh array so that every slot they do not assign is null. Writing null
     * into a slot is how a branch removes an option.
     */
    String[] actions;
    /**
     * Overridden only for 4420, 7036 and 7039.
     */
    int combatLevel;
    /**
     * When this is true at the end of applyOverrides, 20000 is added to walkAnimation and
     * standAnimation. Many pet branches set it to false so their borrowed animation ids are used
     * unshifted.
     */
    boolean offsetAnimations = false;
    /**
     * Set to false for 11744, 12227 and 12229; applyOverrides never sets it to true.
     */
    boolean enabled;
    /**
     * Set to true by pet branches, almost always together with drawMapDot = false (5112 leaves
     * drawMapDot as decoded). The range block for 7337 to 7350 and 2127 to 2129 also sets it.
     */
    boolean isFollower = false;
    /**
     * Defaults to true. It is cleared only for 8643 and for 5113, the overlay entry that also has
     * options 0 to 3 removed.
     */
    boolean isInteractable = true;
    /**
     * Set only for 10568 and 10569.
     */
    boolean specialVariant = false;
    /**
     * Set only for 11418 and 11419, always together with customEffect.
     */
    boolean effectVariant = false;
    /**
     * Copied from the base definition in most borrowing branches. It is forced to 0 for 7707, 9440
     * and 9445 and to 32 for 5033. The 5105 branch does not copy it, so that pet keeps its decoded
     * value.
     */
    int ambient;
    /**
     * Replaced only for 2108, 4397, 7304 and 7941; applyOverrides only stores the number.
     */
    int iconId;
    /**
     * The key of every override decision, so it must already hold the type's id when
     * applyOverrides runs. The 5033 branch reassigns it on the object it switches to, so the later
     * range checks still see 5033.
     */
    int npcId;
    /**
     * Cleared for followers. 5114 and 5115 copy it from their base instead, and 5112 leaves it
     * untouched.
     */
    boolean drawMapDot;
    /**
     * Set together with a specific effectId for three id groups (values 11, 37 and 19). It is also
     * set for 11418, 11419, 11784 to 11787, 10572 and 5113, whose effectId stays -1.
     */
    boolean customEffect = false;
    int effectId = -1;
    /**
     * Set for 5025, 5113, 10572 and 10574, and for 2668, 7413 and 12210 through their own else
     * branch.
     */
    boolean overlayMode = false;
    /**
     * Set only for 11770 and 11771.
     */
    boolean altRender = false;
    /**
     * Set only for 11698 and 11699.
     */
    boolean altRenderVariant = false;
    /**
     * Stays -1 unless overlayMode is also set: 5113 gets 80, and 10572 and 10574 get 90.
     */
    int overlayValue = -1;
    /**
     * Set only by the 5113 branch, alongside its other overlay flags.
     */
    boolean overlayExtra = false;
    /**
     * Only the 5034 branch touches it, setting it to null while borrowing models from 1873. The
     * recoloured variants 5389 to 5393 keep their decoded head models.
     */
    int[] headModels;
    /**
     * Defaults to -1. Any value set anywhere in applyOverrides is shifted by 20000 at the end if
     * offsetAnimations is true, so -1 would become 19999.
     */
    int standAnimation = -1;
    /**
     * Its final value also becomes all three turn fields, so changing the walk id changes turning
     * as well.
     */
    int walkAnimation = -1;
    /**
     * The last step replaces whatever is stored in this field and the next two, including values
     * copied from a base definition, with walkAnimation.
     */
    int turnAroundAnimation = -1;
    int turnLeftAnimation = -1;
    int turnRightAnimation = -1;
    /**
     * Paired by index with textureTo. Every branch either copies both arrays from the same base or
     * builds both as ten-entry arrays, so the two lengths stay equal.
     */
    public short[] textureFrom;
    /**
     * The replacement values for textureFrom, index for index. The 5389 to 5393 branches fill it
     * with a mix of Client.packHsl results and literal values.
     */
    public short[] textureTo;
    /**
     * A private scale value, together with sizeY. Pets either copy it, set a fixed number such as
     * 50, or divide the base value and truncate: for example, 128 / 1.7 = 75.29, which is stored
     * as 75.
     */
    private int sizeX;
    private int sizeY;
    /**
     * Model ids. Most borrowing branches assign the base array itself, so both definitions then
     * share one array object. 9436, 9437 and 9438 clone it before changing entry 0, and 5109
     * builds a new array, so the base array is left untouched.
     */
    private int[] models;

    /**
     * Applies the client's own overrides (names, menu actions, models and
     * animations) to a decoded definition.
     */
    private static NpcDefinition applyOverrides(NpcDefinition def) {
        // First stage: a switch of independent per-id edits, all made in place. Cases that assign
        // def.actions = new String[10] wipe the decoded options first; the other cases assume the
        // decoded array already has the slot. Ids here can be edited again by the chain below. For
        // example, 7941 gets its name and icon here and its stand animation and option 3 later.
        switch (def.npcId) {
            case 306:
                def.name = "Solsalor guide";
                break;
            case 308:
                def.actions[3] = "Toggle KDR";
                break;
            case 317:
            case 7317:
                def.actions[3] = "Trade";
                break;
            // These six ids write slot 4, so their decoded option array must have at least five
            // entries.
            case 401:
            case 403:
            case 405:
            case 6798:
            case 7663:
            case 8623:
                def.actions[4] = "Cancel-task";
                break;
            // Both slots 3 and 4 are replaced for this group. 3549 below gets the same pair plus
            // slot 2.
            case 734:
            case 736:
            case 3552:
            case 3555:
            case 3558:
                def.actions[3] = "Lure";
                def.actions[4] = "Knock-out";
                break;
            case 1012:
                def.actions[2] = "Buy-mithril-seeds";
                def.actions[3] = "View-statistics";
                break;
            // The fresh ten-slot array means only option 0 survives; every other decoded option
            // becomes null.
            case 1400:
                def.actions = new String[10];
                def.actions[0] = "Talk-to";
                break;
            case 1617:
                def.actions = new String[10];
                def.actions[0] = "Reclaim";
                break;
            case 2108:
                def.iconId = 593;
                break;
            case 2143:
                def.actions[3] = "Metamorphosis";
                break;
            case 2213:
                def.standAnimation = 2561;
                break;
            case 2455:
                // These animations change only on revisions above 474; at 474 or below the decoded
                // values remain.
                if (Client.revision > 474) {
                    def.standAnimation = 808;
                    def.walkAnimation = 819;
                }
                break;
            case 2462:
                def.actions[2] = "Trade";
                break;
            case 2540:
            case 2541:
                def.actions = new String[10];
                def.actions[2] = "Pickpocket";
                break;
            case 3097:
                def.actions[2] = "Trade-supplies";
                def.actions[3] = "Trade-gardening";
                def.actions[4] = "Trade-exclusives";
                break;
            case 3211:
                def.actions = new String[10];
                def.actions[0] = "Trade-in Silk";
                break;
            case 3216:
                def.name = "Combat master";
                break;
            case 3319:
                def.name = "Brother Osric";
                break;
            case 3533:
                def.actions[2] = "Trade";
                break;
            case 3549:
                def.actions[2] = "Pickpocket";
                def.actions[3] = "Lure";
                def.actions[4] = "Knock-out";
                break;
            case 4420:
                def.name = "Tournament manager";
                // The whole option list is rebuilt, and the combat level is zeroed here as well.
                def.actions = new String[10];
                def.actions[0] = "Talk-to";
                def.actions[2] = "Join-tournament";
                def.actions[3] = "Spectate-tournament";
                def.combatLevel = 0;
                break;
            case 4683:
                def.name = "Sir Loyle T";
                def.actions = new String[10];
                def.actions[0] = "Talk-to";
                def.actions[2] = "Trade";
                break;
            case 4771:
                def.name = "Achievement manager";
                def.actions = new String[10];
                def.actions[0] = "Talk-to";
                def.actions[2] = "View-rewards";
                def.actions[3] = "Claim-dailies";
                break;
            case 4967:
                def.actions[2] = "Follow";
                break;
            case 5450:
                def.actions = new String[10];
                def.actions[0] = "Talk-to";
                def.actions[2] = "Decant";
                break;
            case 5454:
                def.name = "Orvin";
                break;
            case 5523:
                def.name = "Vote manager";
                def.actions = new String[10];
                def.actions[0] = "Talk-to";
                def.actions[2] = "Trade";
                break;
            case 5734:
                def.actions = new String[10];
                def.actions[0] = "Talk-to";
                def.actions[2] = "Trade";
                def.actions[3] = "View Implings Caught";
                break;
            case 5978:
                def.name = "Account guardian";
                break;
            case 6292:
                def.name = "Demon of Darkness";
                break;
            case 6318:
                def.name = "Demon of Light";
                break;
            case 6321:
                def.name = "Demon of Balance";
                break;
            case 6567:
                def.name = "Tamsel";
                break;
            case 6568:
                def.name = "Brevik";
                break;
            case 6569:
                def.name = "Quorl";
                break;
            case 6570:
                def.name = "Yendra";
                break;
            case 6571:
                def.name = "Halvard";
                break;
            case 6602:
                def.name = "Miro";
                break;
            case 6621:
                // Stand becomes -1 while walk gets a real id. The turn fields later copy that walk
                // id.
                def.standAnimation = -1;
                def.walkAnimation = 6123;
                break;
            // 6797 gets both a new name and the same slot-4 option that the 401 group receives.
            case 6797:
                def.name = "Slayer master";
                def.actions[4] = "Cancel-task";
                break;
            case 7036:
                def.name = "Crystal demon";
                def.combatLevel = 138;
                break;
            case 7039:
                def.name = "Crystal dragon";
                def.combatLevel = 328;
                break;
            case 7304:
                def.name = "Donation manager";
                def.actions = new String[10];
                def.actions[0] = "Talk-to";
                def.actions[2] = "Check-donations";
                def.actions[3] = "Visit-store";
                def.actions[4] = "Donator-zone";
                def.iconId = 590;
                break;
            case 7316:
                def.name = "Lost item manager";
                def.actions = new String[10];
                def.actions[0] = "Talk-to";
                def.actions[2] = "Trade";
                break;
            // These ids get the same two follower options that the range 7337 to 7350 receives in
            // the final stage, but without the follower flags.
            case 7334:
            case 9398:
            case 11401:
                def.actions[2] = "Metamorphosis";
                def.actions[3] = "Pick-up";
                break;
            case 7384:
                def.name = "Corvane";
                break;
            case 7385:
                def.name = "Tessik";
                break;
            case 7386:
                def.name = "Ulden";
                break;
            case 7533:
                def.name = "Abyssal portal";
                break;
            case 7540:
            case 7541:
            case 7542:
            case 7543:
            case 7544:
            case 7545:
                def.name = "Tekton";
                break;
            case 7561:
            case 7562:
            case 7563:
                def.name = "Muttadile";
                break;
            case 7565:
            case 7566:
            case 7567:
                def.name = "Vasa Nistirio";
                break;
            case 7576:
            case 7577:
            case 7578:
            case 7579:
                def.actions[3] = "Restore";
                break;
            case 7941:
                def.name = "Fenwick";
                def.iconId = 588;
                break;
            case 7987:
                def.name = "Mr. Daily";
                def.actions[2] = "View-tasks";
                def.actions[3] = "Open-shop";
                break;
            case 8129:
                def.name = "Garric";
                def.actions = new String[10];
                def.actions[0] = "Talk-to";
                break;
            case 8324:
                def.actions[0] = "Talk-to";
                break;
            case 8325:
                def.actions[0] = "Talk-to";
                def.actions[2] = "Travel";
                break;
            // Copies five animations from 5314 onto 8480 without touching its models. The braces
            // give this case its own scope, because Java switch cases share one scope and the
            // 11472 case also declares a local named base.
            case 8480:
                {
                    NpcDefinition base = loadNpc(5314);
                    def.standAnimation = base.standAnimation;
                    def.walkAnimation = base.walkAnimation;
                    def.turnRightAnimation = base.turnRightAnimation;
                    def.turnLeftAnimation = base.turnLeftAnimation;
                    def.turnAroundAnimation = base.turnAroundAnimation;
                    break;
                }
            case 8546:
            case 8547:
                def.standAnimation = 101;
                def.walkAnimation = 105;
                break;
            case 8643:
                def.isInteractable = false;
                break;
            case 8680:
                def.name = "Lottery manager";
                def.actions[0] = "Talk-to";
                def.actions[2] = "Buy ticket";
                break;
            case 9021:
            case 9022:
            case 9023:
                def.name = "Crystalline Hunllef";
                break;
            case 9035:
            case 9036:
            case 9037:
                def.name = "Corrupted Hunllef";
                break;
            case 9049:
            case 9050:
                def.name = "Zalcano";
                break;
            case 9461:
            case 9462:
            case 9463:
            case 9464:
                def.actions[3] = "Instance";
                break;
            case 10476:
                def.name = "Leagues Tutor";
                def.actions[2] = "Trade";
                break;
            case 10568:
            case 10569:
                def.specialVariant = true;
                break;
            case 11247:
                def.actions[2] = "Gamble cape";
                break;
            case 11418:
            case 11419:
                def.customEffect = true;
                def.effectVariant = true;
                break;
            case 11455:
                def.standAnimation = 9374;
                break;
            // Only stand and walk are taken from 11468 here. The turn fields are filled from walk
            // at the end anyway.
            case 11472:
                {
                    NpcDefinition base = loadNpc(11468);
                    def.standAnimation = base.standAnimation;
                    def.walkAnimation = base.walkAnimation;
                    break;
                }
            case 11698:
            case 11699:
                def.altRenderVariant = true;
                break;
            // 7705 is absent from this list, so it falls through to default unchanged.
            case 11700:
            case 11701:
            case 11702:
            case 11703:
            case 11704:
            case 11706:
            case 11707:
                def.customEffect = true;
                def.effectId = 11;
                break;
            case 11735:
                def.standAnimation = -1;
                break;
            // 11744 is only disabled; its other fields stay as decoded.
            case 11744:
                def.enabled = false;
                break;
            case 11748:
            case 11749:
            case 11753:
            case 11754:
            case 11756:
            case 11757:
            case 11805:
                def.customEffect = true;
                def.effectId = 37;
                break;
            case 11755:
            case 11758:
                def.customEffect = true;
                def.effectId = 19;
                break;
            case 11770:
            case 11771:
                def.altRender = true;
                break;
            case 11784:
            case 11785:
            case 11786:
            case 11787:
                def.customEffect = true;
                break;
            case 12227:
            case 12229:
                def.enabled = false;
                break;
            default:
                break;
        }
        // Second stage: one if/else chain, so each id takes at most one branch here. The chain
        // nests by exclusion, and each excluded group is handled by that level's final else: 2577
        // to 2579 by the revision-602 model swap, 2668, 7413 and 12210 by overlayMode, 7707, 9440
        // and 9445 by ambient 0, 7674, 388, 8010 and 8011 by the follower block, and 11236, 11240,
        // 11241 and 11242 by fixed animations.
        if (def.npcId == 4397) {
            def.name = "Teleport wizard";
            def.actions[2] = "Previous";
            def.actions[3] = "Set-home";
            // 4397 always takes 7307's recolour arrays. On revision 474 or lower it also takes
            // 7307's models and its stand and walk animations, with offsetAnimations cleared so
            // those borrowed ids are not shifted by 20000 at the end. Above 474 the decoded models
            // and animations stay.
            NpcDefinition base = loadNpc(7307);
            def.textureFrom = base.textureFrom;
            def.textureTo = base.textureTo;
            if (Client.revision <= 474) {
                def.models = base.models;
                def.standAnimation = base.standAnimation;
                def.walkAnimation = base.walkAnimation;
                def.offsetAnimations = false;
            }
            def.iconId = 58;
        } else if (def.npcId != 2577 && def.npcId != 2578 && def.npcId != 2579) {
            if (def.npcId == 2583) {
                def.actions[2] = "Previous";
            } else if (def.npcId == 5790) {
                def.actions[2] = "Travel";
            } else if (def.npcId == 5000) {
                // This is the template most pets repeat. It borrows models, recolours, animations
                // and ambient from a base id, renames the pet, rewrites options 0 to 3 with 1 and
                // 3 removed, and marks it as a follower without a map dot. Writing slots 0 to 3
                // needs the decoded option array to have at least four entries.
                NpcDefinition base = loadNpc(7526);
                def.name = "Baby vanguard";
                def.actions[0] = "Pet";
                def.actions[1] = null;
                def.actions[2] = "Pick-up";
                def.actions[3] = null;
                def.models = base.models;
                def.textureFrom = base.textureFrom;
                def.textureTo = base.textureTo;
                def.standAnimation = base.standAnimation;
                def.walkAnimation = base.walkAnimation;
                def.turnRightAnimation = base.turnRightAnimation;
                def.turnLeftAnimation = base.turnLeftAnimation;
                def.turnAroundAnimation = base.turnAroundAnimation;
                def.ambient = base.ambient;
                // A fixed 50 by 50 scale with size 1, ignoring the base's own scale values.
                def.sizeX = 50;
                def.sizeY = 50;
                def.size = 1;
                def.offsetAnimations = false;
                def.drawMapDot = false;
                def.isFollower = true;
            } else if (def.npcId == 5001) {
                NpcDefinition base = loadNpc(7700);
                def.name = "JalRek-Jad";
                def.actions[0] = "Pet";
                def.actions[1] = null;
                def.actions[2] = "Pick-up";
                def.actions[3] = null;
                def.models = base.models;
                def.textureFrom = base.textureFrom;
                def.textureTo = base.textureTo;
                def.standAnimation = base.standAnimation;
                def.walkAnimation = base.walkAnimation;
                def.turnRightAnimation = base.turnRightAnimation;
                def.turnLeftAnimation = base.turnLeftAnimation;
                def.turnAroundAnimation = base.turnAroundAnimation;
                def.ambient = base.ambient;
                def.sizeX = 21;
                def.sizeY = 21;
                def.size = 1;
                def.offsetAnimations = false;
                def.drawMapDot = false;
                def.isFollower = true;
            } else if (def.npcId == 5002) {
                // Unlike 5000 and 5001, this branch leaves offsetAnimations as decoded. If that
                // value is true, the borrowed stand and walk ids are shifted by 20000 at the end.
                NpcDefinition base = loadNpc(3836);
                def.name = "House";
                def.actions[0] = "Pet";
                def.actions[1] = null;
                def.actions[2] = "Pick-up";
                def.actions[3] = null;
                def.models = base.models;
                def.textureFrom = base.textureFrom;
                def.textureTo = base.textureTo;
                def.standAnimation = base.standAnimation;
                def.walkAnimation = base.walkAnimation;
                def.turnRightAnimation = base.turnRightAnimation;
                def.turnLeftAnimation = base.turnLeftAnimation;
                def.turnAroundAnimation = base.turnAroundAnimation;
                def.ambient = base.ambient;
                def.sizeX = 40;
                def.sizeY = 40;
                def.size = 1;
                def.drawMapDot = false;
                def.isFollower = true;
            } else if (def.npcId == 5003) {
                // This pet fills all five slots 0 to 4, so it needs a decoded option array of at
                // least five entries. Its size and scale come straight from base 2902.
                NpcDefinition base = loadNpc(2902);
                def.name = "Stray dog";
                def.actions[0] = "Shoo-away";
                def.actions[1] = null;
                def.actions[2] = "Pick-up";
                def.actions[3] = "Metamorphosis";
                def.actions[4] = "Pet";
                def.models = base.models;
                def.textureFrom = base.textureFrom;
                def.textureTo = base.textureTo;
                def.standAnimation = base.standAnimation;
                def.walkAnimation = base.walkAnimation;
                def.turnRightAnimation = base.turnRightAnimation;
                def.turnLeftAnimation = base.turnLeftAnimation;
                def.turnAroundAnimation = base.turnAroundAnimation;
                def.ambient = base.ambient;
                def.sizeX = base.sizeX;
                def.sizeY = base.sizeY;
                def.size = base.size;
                def.drawMapDot = false;
                def.isFollower = true;
            } else if (def.npcId == 5004) {
                NpcDefinition base = loadNpc(6077);
                def.name = "Gnome child";
                def.actions[0] = "Talk-to";
                def.actions[1] = null;
                def.actions[2] = "Pick-up";
                def.actions[3] = null;
                def.models = base.models;
                def.textureFrom = base.textureFrom;
                def.textureTo = base.textureTo;
                def.standAnimation = base.standAnimation;
                def.walkAnimation = base.walkAnimation;
                def.turnRightAnimation = base.turnRightAnimation;
                def.turnLeftAnimation = base.turnLeftAnimation;
                def.turnAroundAnimation = base.turnAroundAnimation;
                def.ambient = base.ambient;
                def.sizeX = base.sizeX;
                def.sizeY = base.sizeY;
                def.size = base.size;
                def.drawMapDot = false;
                def.isFollower = true;
            } else if (def.npcId == 5022) {
                // 5022, 5023 and 5024 differ only in base id, name and scale: 50, 40 and 30
                // respectively.
                NpcDefinition base = loadNpc(7858);
                def.name = "Baby Justiciar";
                def.actions[0] = "Pray-to";
                def.actions[1] = null;
                def.actions[2] = "Metamorphosis";
                def.actions[3] = "Pick-up";
                def.models = base.models;
                def.textureFrom = base.textureFrom;
                def.textureTo = base.textureTo;
                def.standAnimation = base.standAnimation;
                def.walkAnimation = base.walkAnimation;
                def.turnRightAnimation = base.turnRightAnimation;
                def.turnLeftAnimation = base.turnLeftAnimation;
                def.turnAroundAnimation = base.turnAroundAnimation;
                def.ambient = base.ambient;
                def.sizeX = 50;
                def.sizeY = 50;
                def.size = 1;
                def.offsetAnimations = false;
                def.drawMapDot = false;
                def.isFollower = true;
            } else if (def.npcId == 5023) {
                NpcDefinition base = loadNpc(7859);
                def.name = "Baby Derwen";
                def.actions[0] = "Pray-to";
                def.actions[1] = null;
                def.actions[2] = "Metamorphosis";
                def.actions[3] = "Pick-up";
                def.models = base.models;
                def.textureFrom = base.textureFrom;
                def.textureTo = base.textureTo;
                def.standAnimation = base.standAnimation;
                def.walkAnimation = base.walkAnimation;
                def.turnRightAnimation = base.turnRightAnimation;
                def.turnLeftAnimation = base.turnLeftAnimation;
                def.turnAroundAnimation = base.turnAroundAnimation;
                def.ambient = base.ambient;
                def.sizeX = 40;
                def.sizeY = 40;
                def.size = 1;
                def.offsetAnimations = false;
                def.drawMapDot = false;
                def.isFollower = true;
            } else if (def.npcId == 5024) {
                NpcDefinition base = loadNpc(7860);
                def.name = "Baby Porazdir";
                def.actions[0] = "Pray-to";
                def.actions[1] = null;
                def.actions[2] = "Metamorphosis";
                def.actions[3] = "Pick-up";
                def.models = base.models;
                def.textureFrom = base.textureFrom;
                def.textureTo = base.textureTo;
                def.standAnimation = base.standAnimation;
                def.walkAnimation = base.walkAnimation;
                def.turnRightAnimation = base.turnRightAnimation;
                def.turnLeftAnimation = base.turnLeftAnimation;
                def.turnAroundAnimation = base.turnAroundAnimation;
                def.ambient = base.ambient;
                def.sizeX = 30;
                def.sizeY = 30;
                def.size = 1;
                def.offsetAnimations = false;
                def.drawMapDot = false;
                def.isFollower = true;
            } else if (def.npcId == 5547) {
                // 5547 only gets size 2; nothing else about it changes here.
                def.size = 2;
            } else if (def.npcId != 2668 && def.npcId != 7413 && def.npcId != 12210) {
                if (def.npcId == 5025) {
                    // Uses the same base as 5113 below, but only sets overlayMode and clears
                    // options 0 to 3. It keeps interaction, effect flags and size 1.
                    NpcDefinition base = loadNpc(7709);
                    def.name = "";
                    def.actions[0] = null;
                    def.actions[1] = null;
                    def.actions[2] = null;
                    def.actions[3] = null;
                    def.overlayMode = true;
                    def.models = base.models;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.standAnimation = base.standAnimation;
                    def.walkAnimation = base.walkAnimation;
                    def.turnRightAnimation = base.turnRightAnimation;
                    def.turnLeftAnimation = base.turnLeftAnimation;
                    def.turnAroundAnimation = base.turnAroundAnimation;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = 1;
                } else if (def.npcId >= 5026 && def.npcId <= 5031) {
                    // Maps 5026 to 5031 onto base ids in order: 5026 to 830, 5027 to 833, 5028 to
                    // 834, 5029 to 843, 5030 to 847. The last fallback, 848, is reached only by
                    // 5031 inside this range.
                    NpcDefinition base = loadNpc(def.npcId == 5026 ? 830
                            : def.npcId == 5027 ? 833
                            : def.npcId == 5028 ? 834 : def.npcId == 5029 ? 843 : def.npcId == 5030 ? 847 : 848);
                    // Peng leaves option 1 as decoded, unlike most pets, which clear it.
                    def.name = "Peng";
                    def.actions[0] = "Exercise";
                    def.actions[2] = "Metamorphosis";
                    def.actions[3] = "Pick-up";
                    def.models = base.models;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.standAnimation = base.standAnimation;
                    def.walkAnimation = base.walkAnimation;
                    def.turnRightAnimation = base.turnRightAnimation;
                    def.turnLeftAnimation = base.turnLeftAnimation;
                    def.turnAroundAnimation = base.turnAroundAnimation;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = base.size;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5032) {
                    // Option 0 is left as decoded; only slots 1 to 3 are rewritten.
                    NpcDefinition base = loadNpc(5726);
                    def.name = "Sheep";
                    def.actions[1] = null;
                    def.actions[2] = "Pick-up";
                    def.actions[3] = null;
                    def.models = base.models;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.standAnimation = base.standAnimation;
                    def.walkAnimation = base.walkAnimation;
                    def.turnRightAnimation = base.turnRightAnimation;
                    def.turnLeftAnimation = base.turnLeftAnimation;
                    def.turnAroundAnimation = base.turnAroundAnimation;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = base.size;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5033) {
                    // For 5033, def is replaced by the object ObjectCopier.copy returns for 3599's
                    // definition. Every later step works on that object, and it is what
                    // applyOverrides returns, so the caller must use the return value rather than
                    // its argument.
                    def = (NpcDefinition) ObjectCopier.copy(loadNpc(3599));
                    // Reassigned so that the range checks in the final stage, and any caller, see
                    // 5033 instead of the source id.
                    def.npcId = 5033;
                    def.name = "'The Guns'";
                    // A five-slot array: slots 0 and 2 are named, 1 and 3 are set to null
                    // explicitly, and 4 is null by default.
                    def.actions = new String[5];
                    def.actions[0] = "Stroke";
                    def.actions[1] = null;
                    def.actions[2] = "Pick-up";
                    def.actions[3] = null;
                    def.sizeX = 70;
                    def.sizeY = 70;
                    def.size = 1;
                    def.drawMapDot = false;
                    def.ambient = 32;
                    def.isFollower = true;
                } else if (def.npcId == 11807) {
                    // 11807 sits in this chain only as a plain option rebuild on a fresh ten-slot
                    // array; it borrows nothing.
                    def.actions = new String[10];
                    def.actions[0] = "Talk-to";
                    def.actions[2] = "Trade";
                } else if (def.npcId == 5034) {
                    NpcDefinition base = loadNpc(1873);
                    def.name = "Lil K'Klik";
                    def.actions[0] = "Talk-to";
                    def.actions[1] = null;
                    def.actions[2] = "Pick-up";
                    def.actions[3] = "Metamorphosis";
                    def.models = base.models;
                    // Only this branch drops head models. The 5389 to 5393 variants of the same
                    // pet keep theirs.
                    def.headModels = null;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.standAnimation = base.standAnimation;
                    def.walkAnimation = base.walkAnimation;
                    def.turnRightAnimation = base.turnRightAnimation;
                    def.turnLeftAnimation = base.turnLeftAnimation;
                    def.turnAroundAnimation = base.turnAroundAnimation;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = base.size;
                    // Walk is set to the stand id just copied, so walking uses the same animation
                    // id as standing. The last step then puts that id into all three turn fields
                    // too.
                    def.walkAnimation = def.standAnimation;
                    def.offsetAnimations = false;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5389) {
                    // 5389 to 5393 repeat the 5034 body with their own recolour tables: the same
                    // ten source entries in textureFrom, each with ten replacements. The body
                    // below copies no recolour fields from base 1873, so these arrays survive.
                    def.textureFrom = new short[]{29980, 29976, 27934, 27819, -23672, -25718, -25970, -26094, -26218, -26214};
                    def.textureTo = new short[]{0, 12, 32, 32,
                            (short) Client.packHsl(10,
                            0, 0),
                            (short) Client.packHsl(15,
                            0, 0),
                            (short) Client.packHsl(20,
                            0, 0),
                            (short) Client.packHsl(25,
                            0, 0),
                            (short) Client.packHsl(30,
                            0, 0),
                            (short) Client.packHsl(35,
                            0, 0)};
                    NpcDefinition base = loadNpc(1873);
                    def.name = "Lil K'Klik";
                    def.actions[0] = "Talk-to";
                    def.actions[1] = null;
                    def.actions[2] = "Pick-up";
                    def.actions[3] = "Metamorphosis";
                    def.models = base.models;
                    def.standAnimation = base.standAnimation;
                    def.walkAnimation = base.walkAnimation;
                    def.turnRightAnimation = base.turnRightAnimation;
                    def.turnLeftAnimation = base.turnLeftAnimation;
                    def.turnAroundAnimation = base.turnAroundAnimation;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = base.size;
                    def.walkAnimation = def.standAnimation;
                    def.offsetAnimations = false;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5390) {
                    def.textureFrom = new short[]{29980, 29976, 27934, 27819, -23672, -25718, -25970, -26094, -26218, -26214};
                    // Here the first four replacements come from Client.packHsl and the last six
                    // are literals, the reverse of the 5389 layout.
                    def.textureTo = new short[]{(short) Client.packHsl(25,
                            0, 0),
                            (short) Client.packHsl(28,
                            0, 0),
                            (short) Client.packHsl(31,
                            0, 0),
                            (short) Client.packHsl(34,
                            0, 0), 0, 4, 8, 12, 16, 20};
                    NpcDefinition base = loadNpc(1873);
                    def.name = "Lil K'Klik";
                    def.actions[0] = "Talk-to";
                    def.actions[1] = null;
                    def.actions[2] = "Pick-up";
                    def.actions[3] = "Metamorphosis";
                    def.models = base.models;
                    def.standAnimation = base.standAnimation;
                    def.walkAnimation = base.walkAnimation;
                    def.turnRightAnimation = base.turnRightAnimation;
                    def.turnLeftAnimation = base.turnLeftAnimation;
                    def.turnAroundAnimation = base.turnAroundAnimation;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = base.size;
                    def.walkAnimation = def.standAnimation;
                    def.offsetAnimations = false;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5391) {
                    def.textureFrom = new short[]{29980, 29976, 27934, 27819, -23672, -25718, -25970, -26094, -26218, -26214};
                    // All ten replacements come from Client.packHsl, each called with equal first
                    // and third arguments.
                    def.textureTo = new short[]{(short) Client.packHsl(38,
                            0, 38),
                            (short) Client.packHsl(42,
                            0, 42),
                            (short) Client.packHsl(40,
                            0, 40),
                            (short) Client.packHsl(43,
                            0, 43),
                            (short) Client.packHsl(12,
                            0, 12),
                            (short) Client.packHsl(18,
                            0, 18),
                            (short) Client.packHsl(22,
                            0, 22),
                            (short) Client.packHsl(26,
                            0, 26),
                            (short) Client.packHsl(30,
                            0, 30),
                            (short) Client.packHsl(32,
                            0, 32)};
                    NpcDefinition base = loadNpc(1873);
                    def.name = "Lil K'Klik";
                    def.actions[0] = "Talk-to";
                    def.actions[1] = null;
                    def.actions[2] = "Pick-up";
                    def.actions[3] = "Metamorphosis";
                    def.models = base.models;
                    def.standAnimation = base.standAnimation;
                    def.walkAnimation = base.walkAnimation;
                    def.turnRightAnimation = base.turnRightAnimation;
                    def.turnLeftAnimation = base.turnLeftAnimation;
                    def.turnAroundAnimation = base.turnAroundAnimation;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = base.size;
                    def.walkAnimation = def.standAnimation;
                    def.offsetAnimations = false;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5392) {
                    def.textureFrom = new short[]{29980, 29976, 27934, 27819, -23672, -25718, -25970, -26094, -26218, -26214};
                    def.textureTo = new short[]{(short) Client.packHsl(120,
                            60, 30),
                            (short) Client.packHsl(122,
                            61, 30),
                            (short) Client.packHsl(124,
                            62, 31),
                            (short) Client.packHsl(126,
                            63, 31),
                            (short) Client.packHsl(120,
                            120, 120),
                            (short) Client.packHsl(115,
                            115, 115),
                            (short) Client.packHsl(110,
                            110, 110),
                            (short) Client.packHsl(105,
                            105, 105),
                            (short) Client.packHsl(100,
                            100, 100),
                            (short) Client.packHsl(95,
                            95, 95)};
                    NpcDefinition base = loadNpc(1873);
                    def.name = "Lil K'Klik";
                    def.actions[0] = "Talk-to";
                    def.actions[1] = null;
                    def.actions[2] = "Pick-up";
                    def.actions[3] = "Metamorphosis";
                    def.models = base.models;
                    def.standAnimation = base.standAnimation;
                    def.walkAnimation = base.walkAnimation;
                    def.turnRightAnimation = base.turnRightAnimation;
                    def.turnLeftAnimation = base.turnLeftAnimation;
                    def.turnAroundAnimation = base.turnAroundAnimation;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = base.size;
                    def.walkAnimation = def.standAnimation;
                    def.offsetAnimations = false;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5393) {
                    def.textureFrom = new short[]{29980, 29976, 27934, 27819, -23672, -25718, -25970, -26094, -26218, -26214};
                    // Same layout as 5390: four Client.packHsl results followed by the same six
                    // literals.
                    def.textureTo = new short[]{(short) Client.packHsl(0,
                            25, 15),
                            (short) Client.packHsl(0,
                            28, 16),
                            (short) Client.packHsl(0,
                            30, 17),
                            (short) Client.packHsl(0,
                            32, 18), 0, 4, 8, 12, 16, 20};
                    NpcDefinition base = loadNpc(1873);
                    def.name = "Lil K'Klik";
                    def.actions[0] = "Talk-to";
                    def.actions[1] = null;
                    def.actions[2] = "Pick-up";
                    def.actions[3] = "Metamorphosis";
                    def.models = base.models;
                    def.standAnimation = base.standAnimation;
                    def.walkAnimation = base.walkAnimation;
                    def.turnRightAnimation = base.turnRightAnimation;
                    def.turnLeftAnimation = base.turnLeftAnimation;
                    def.turnAroundAnimation = base.turnAroundAnimation;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = base.size;
                    def.walkAnimation = def.standAnimation;
                    def.offsetAnimations = false;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5035) {
                    // A standard pet borrow from 8041 with options 0 to 3 rewritten and the
                    // animation offset switched off.
                    NpcDefinition base = loadNpc(8041);
                    def.name = "Golden retriever";
                    def.actions[0] = "Pet";
                    def.actions[1] = null;
                    def.actions[2] = "Pick-up";
                    def.actions[3] = "Metamorphosis";
                    def.models = base.models;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.standAnimation = base.standAnimation;
                    def.walkAnimation = base.walkAnimation;
                    def.turnRightAnimation = base.turnRightAnimation;
                    def.turnLeftAnimation = base.turnLeftAnimation;
                    def.turnAroundAnimation = base.turnAroundAnimation;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = base.size;
                    def.offsetAnimations = false;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5104) {
                    // Only options 0 to 2 are touched, so slot 3 keeps its decoded text.
                    NpcDefinition base = loadNpc(8633);
                    def.name = "Baby Mimic";
                    def.actions[0] = "Pet";
                    def.actions[1] = null;
                    def.actions[2] = "Pick-up";
                    def.models = base.models;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.standAnimation = base.standAnimation;
                    def.walkAnimation = base.walkAnimation;
                    def.turnRightAnimation = base.turnRightAnimation;
                    def.turnLeftAnimation = base.turnLeftAnimation;
                    def.turnAroundAnimation = base.turnAroundAnimation;
                    def.ambient = base.ambient;
                    def.sizeX = 20;
                    def.sizeY = 20;
                    def.size = 1;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5105) {
                    // Scaled to seven tenths of the base with truncation; for example, a base
                    // sizeX of 128 gives 89.6, stored as 89. Ambient is not copied, so the decoded
                    // ambient stays.
                    NpcDefinition base = loadNpc(5489);
                    def.name = "Balloon Animal";
                    def.actions[0] = "Pick-up";
                    def.actions[1] = null;
                    def.models = base.models;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.standAnimation = base.standAnimation;
                    def.walkAnimation = base.walkAnimation;
                    def.turnRightAnimation = base.turnRightAnimation;
                    def.turnLeftAnimation = base.turnLeftAnimation;
                    def.turnAroundAnimation = base.turnAroundAnimation;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.sizeX = (int) (def.sizeX * 0.7);
                    def.sizeY = (int) (def.sizeY * 0.7);
                    def.size = 1;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5106) {
                    NpcDefinition base = loadNpc(2125);
                    def.name = "Badger";
                    def.actions[0] = "Pick-up";
                    def.actions[1] = null;
                    def.models = base.models;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.standAnimation = base.standAnimation;
                    def.walkAnimation = base.walkAnimation;
                    def.turnRightAnimation = base.turnRightAnimation;
                    def.turnLeftAnimation = base.turnLeftAnimation;
                    def.turnAroundAnimation = base.turnAroundAnimation;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = base.size;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5107) {
                    // Fixed stand and walk ids replace the base's. 5108 below uses the same pair
                    // with base 1241.
                    NpcDefinition base = loadNpc(1240);
                    def.name = "Cute Creature";
                    def.actions[0] = "Pick-up";
                    def.actions[1] = null;
                    def.models = base.models;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.standAnimation = 4472;
                    def.walkAnimation = 4473;
                    def.turnRightAnimation = base.turnRightAnimation;
                    def.turnLeftAnimation = base.turnLeftAnimation;
                    def.turnAroundAnimation = base.turnAroundAnimation;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = base.size;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5108) {
                    NpcDefinition base = loadNpc(1241);
                    def.name = "Evil Creature";
                    def.actions[0] = "Pick-up";
                    def.actions[1] = null;
                    def.models = base.models;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.standAnimation = 4472;
                    def.walkAnimation = 4473;
                    def.turnRightAnimation = base.turnRightAnimation;
                    def.turnLeftAnimation = base.turnLeftAnimation;
                    def.turnAroundAnimation = base.turnAroundAnimation;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = base.size;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5112) {
                    // Scale divided by 1.5 and truncated, so 128 becomes 85. Only isFollower is
                    // set; drawMapDot keeps its decoded value.
                    NpcDefinition base = loadNpc(6319);
                    def.name = "Tree Spirit";
                    def.actions[0] = "Pick-up";
                    def.actions[1] = null;
                    def.models = base.models;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.standAnimation = base.standAnimation;
                    def.walkAnimation = base.walkAnimation;
                    def.turnRightAnimation = base.turnRightAnimation;
                    def.turnLeftAnimation = base.turnLeftAnimation;
                    def.turnAroundAnimation = base.turnAroundAnimation;
                    def.ambient = base.ambient;
                    def.sizeX = (int) (base.sizeX / 1.5);
                    def.sizeY = (int) (base.sizeY / 1.5);
                    def.size = 1;
                    def.isFollower = true;
                } else if (def.npcId == 5110) {
                    // Divided by 1.7 rather than 1.5: a base of 128 gives 75.
                    NpcDefinition base = loadNpc(2994);
                    def.name = "Lobster";
                    def.actions[0] = "Pick-up";
                    def.actions[1] = null;
                    def.models = base.models;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.standAnimation = base.standAnimation;
                    def.walkAnimation = base.walkAnimation;
                    def.turnRightAnimation = base.turnRightAnimation;
                    def.turnLeftAnimation = base.turnLeftAnimation;
                    def.turnAroundAnimation = base.turnAroundAnimation;
                    def.ambient = base.ambient;
                    def.sizeX = (int) (base.sizeX / 1.7);
                    def.sizeY = (int) (base.sizeY / 1.7);
                    def.size = 1;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5111) {
                    NpcDefinition base = loadNpc(537);
                    def.name = "Zygomite";
                    def.actions[0] = "Pick-up";
                    def.actions[1] = null;
                    def.models = base.models;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.standAnimation = base.standAnimation;
                    def.walkAnimation = base.walkAnimation;
                    def.turnRightAnimation = base.turnRightAnimation;
                    def.turnLeftAnimation = base.turnLeftAnimation;
                    def.turnAroundAnimation = base.turnAroundAnimation;
                    def.ambient = base.ambient;
                    def.sizeX = (int) (base.sizeX / 1.5);
                    def.sizeY = (int) (base.sizeY / 1.5);
                    def.size = 1;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5113) {
                    // Same base as 5025, but this one is also size 2, non-interactable, flagged
                    // customEffect and overlayExtra, and has overlayValue 80.
                    NpcDefinition base = loadNpc(7709);
                    def.name = "";
                    def.actions[0] = null;
                    def.actions[1] = null;
                    def.actions[2] = null;
                    def.actions[3] = null;
                    def.models = base.models;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.standAnimation = base.standAnimation;
                    def.walkAnimation = base.walkAnimation;
                    def.turnRightAnimation = base.turnRightAnimation;
                    def.turnLeftAnimation = base.turnLeftAnimation;
                    def.turnAroundAnimation = base.turnAroundAnimation;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = 2;
                    def.overlayExtra = true;
                    def.customEffect = true;
                    def.overlayMode = true;
                    def.isInteractable = false;
                    def.overlayValue = 80;
                } else if (def.npcId == 5114) {
                    // The whole option array is taken from 7039 by reference, so this definition
                    // and the base share one actions array, and writing a slot through either
                    // changes both. No follower flags are set, and the map dot follows the base.
                    NpcDefinition base = loadNpc(7039);
                    def.name = "Reanimated dragon";
                    def.actions = base.actions;
                    def.models = base.models;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.standAnimation = base.standAnimation;
                    def.walkAnimation = base.walkAnimation;
                    def.turnRightAnimation = base.turnRightAnimation;
                    def.turnLeftAnimation = base.turnLeftAnimation;
                    def.turnAroundAnimation = base.turnAroundAnimation;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = base.size;
                    def.drawMapDot = base.drawMapDot;
                } else if (def.npcId == 5115) {
                    NpcDefinition base = loadNpc(7036);
                    def.name = "Reanimated demon";
                    def.actions = base.actions;
                    def.models = base.models;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.standAnimation = base.standAnimation;
                    def.walkAnimation = base.walkAnimation;
                    def.turnRightAnimation = base.turnRightAnimation;
                    def.turnLeftAnimation = base.turnLeftAnimation;
                    def.turnAroundAnimation = base.turnAroundAnimation;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = base.size;
                    def.drawMapDot = base.drawMapDot;
                } else if (def.npcId == 10572) {
                    // Of the pair, only 10572 gets customEffect; both get overlayMode with value
                    // 90.
                    def.customEffect = true;
                    def.overlayMode = true;
                    def.overlayValue = 90;
                } else if (def.npcId == 10574) {
                    def.overlayMode = true;
                    def.overlayValue = 90;
                } else if (def.npcId == 6657) {
                    // 6657 is edited in place with options and follower flags but keeps its own
                    // models. 5109 below uses it as a base.
                    def.actions[0] = "Pick-up";
                    def.actions[1] = null;
                    def.actions[2] = "Metamorphosis";
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 5109) {
                    NpcDefinition base = loadNpc(6657);
                    def.name = "Pet Rock";
                    def.actions[0] = "Pick-up";
                    def.actions[1] = null;
                    def.actions[2] = "Metamorphosis";
                    // A new two-entry array holding 6657's first model plus 41452, so 6657's own
                    // array is unchanged. This requires 6657 to have at least one model.
                    def.models = new int[]{base.models[0], 41452};
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    def.standAnimation = base.standAnimation;
                    def.walkAnimation = base.walkAnimation;
                    def.turnRightAnimation = base.turnRightAnimation;
                    def.turnLeftAnimation = base.turnLeftAnimation;
                    def.turnAroundAnimation = base.turnAroundAnimation;
                    def.ambient = base.ambient;
                    def.sizeX = base.sizeX;
                    def.sizeY = base.sizeY;
                    def.size = base.size;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 8337) {
                    def.actions[2] = "Metamorphosis";
                    def.actions[3] = "Pick-up";
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId >= 1580 && def.npcId <= 1586) {
                    // The inner switch picks a base id and a name. 1582, 1583 and 1584 share one
                    // name but borrow from three different bases.
                    int baseId = 0;
                    String petName = "";
                    switch (def.npcId) {
                        case 1580:
                            baseId = 8361;
                            petName = "Lil' Maiden";
                            break;
                        case 1581:
                            baseId = 8359;
                            petName = "Lil' Bloat";
                            break;
                        case 1582:
                            baseId = 8355;
                            petName = "Lil' Nylocas";
                            break;
                        case 1583:
                            baseId = 8356;
                            petName = "Lil' Nylocas";
                            break;
                        case 1584:
                            baseId = 8357;
                            petName = "Lil' Nylocas";
                            break;
                        case 1585:
                            baseId = 8387;
                            petName = "Lil' Sotetseg";
                            break;
                        case 1586:
                            baseId = 8340;
                            petName = "Lil' Xarpus";
                            break;
                        default:
                            break;
                    }
                    NpcDefinition base = loadNpc(baseId);
                    def.name = petName;
                    def.actions[1] = null;
                    def.actions[2] = "Metamorphosis";
                    def.actions[3] = "Pick-up";
                    def.models = base.models;
                    def.textureFrom = base.textureFrom;
                    def.textureTo = base.textureTo;
                    // 1581 alone uses the fixed stand id 8082; the others take the base's stand
                    // id.
                    def.standAnimation = def.npcId == 1581 ? 8082 : base.standAnimation;
                    def.walkAnimation = base.walkAnimation;
                    def.turnRightAnimation = base.turnRightAnimation;
                    def.turnLeftAnimation = base.turnLeftAnimation;
                    def.turnAroundAnimation = base.turnAroundAnimation;
                    def.ambient = base.ambient;
                    // Pets are shrunk versions of the boss models
                    double scale = def.npcId == 1580 ? 4.0 : def.npcId == 1586 ? 3.5 : 5.0;
                    // The divisor is 4.0 for 1580, 3.5 for 1586 and 5.0 otherwise. A base sizeX of
                    // 128 gives 32, 36 (from 36.57) and 25 (from 25.6).
                    def.sizeX = (int) (base.sizeX / scale);
                    def.sizeY = (int) (base.sizeY / scale);
                    def.size = 1;
                    def.offsetAnimations = false;
                    def.drawMapDot = false;
                    def.isFollower = true;
                } else if (def.npcId == 7052) {
                    // Fresh ten-slot array, so only options 0 and 2 remain.
                    def.actions = new String[10];
                    def.actions[0] = "Talk-to";
                    def.actions[2] = "Trade";
                } else if (def.npcId != 7707 && def.npcId != 9440 && def.npcId != 9445) {
                    if (def.npcId == 9437) {
                        NpcDefinition base = loadNpc(9443);
                        // The array is cloned so that lowering entry 0 by 6 changes only this
                        // definition's models, not the array held by 9443's definition. For
                        // example, a base first model of 1000 becomes 994 here.
                        def.models = (int[]) base.models.clone();
                        def.textureFrom = base.textureFrom;
                        def.textureTo = base.textureTo;
                        def.standAnimation = base.standAnimation;
                        def.walkAnimation = base.walkAnimation;
                        def.turnRightAnimation = base.turnRightAnimation;
                        def.turnLeftAnimation = base.turnLeftAnimation;
                        def.turnAroundAnimation = base.turnAroundAnimation;
                        def.ambient = base.ambient;
                        def.models[0] = base.models[0] - 6;
                        def.sizeX = base.sizeX;
                        def.sizeY = base.sizeY;
                        def.size = base.size;
                    } else if (def.npcId == 9436) {
                        NpcDefinition base = loadNpc(9445);
                        // Clone, then add 1 to the first model id, with the scale doubled: a base
                        // sizeX of 64 becomes 128. The base 9445 itself only gets ambient 0 in
                        // this chain.
                        def.models = (int[]) base.models.clone();
                        def.textureFrom = base.textureFrom;
                        def.textureTo = base.textureTo;
                        def.standAnimation = base.standAnimation;
                        def.walkAnimation = base.walkAnimation;
                        def.turnRightAnimation = base.turnRightAnimation;
                        def.turnLeftAnimation = base.turnLeftAnimation;
                        def.turnAroundAnimation = base.turnAroundAnimation;
                        def.ambient = base.ambient;
                        def.models[0] = base.models[0] + 1;
                        def.sizeX = base.sizeX * 2;
                        def.sizeY = base.sizeY * 2;
                        def.size = base.size;
                    } else if (def.npcId == 9438) {
                        NpcDefinition base = loadNpc(9445);
                        // Same base as 9436, but adds 2 to the first model and keeps the base
                        // scale.
                        def.models = (int[]) base.models.clone();
                        def.textureFrom = base.textureFrom;
                        def.textureTo = base.textureTo;
                        def.standAnimation = base.standAnimation;
                        def.walkAnimation = base.walkAnimation;
                        def.turnRightAnimation = base.turnRightAnimation;
                        def.turnLeftAnimation = base.turnLeftAnimation;
                        def.turnAroundAnimation = base.turnAroundAnimation;
                        def.ambient = base.ambient;
                        def.models[0] = base.models[0] + 2;
                        def.sizeX = base.sizeX;
                        def.sizeY = base.sizeY;
                        def.size = base.size;
                    } else if (def.npcId != 7674 && def.npcId != 388 && def.npcId != 8010 && def.npcId != 8011) {
                        if (def.npcId == 7941) {
                            // The second edit for 7941, applied on top of the name and icon set in
                            // the switch.
                            def.standAnimation = 808;
                            def.actions[3] = "Trade";
                        } else if (def.npcId == 7369) {
                            def.actions[2] = "Crush";
                        } else if (def.npcId == 11233) {
                            def.standAnimation = 7053;
                            def.walkAnimation = 7052;
                        } else if (def.npcId != 11236 && def.npcId != 11240 && def.npcId != 11241 && def.npcId != 11242) {
                            if (def.npcId == 9387) {
                                def.actions[0] = "Talk-to";
                            } else if (def.npcId >= 9425 && def.npcId <= 9433) {
                                def.name = "The Nightmare";
                            } else if (def.npcId == 11434) {
                                def.actions[3] = "Teleport";
                            }
                        } else {
                            def.standAnimation = 808;
                            def.walkAnimation = 1205;
                        }
                    } else {
                        // Follower block for 7674, 388, 8010 and 8011. Option 1 is left as
                        // decoded, and options 0, 2 and 3 are written in place.
                        def.actions[0] = "Talk-to";
                        def.actions[2] = "Metamorphosis";
                        def.actions[3] = "Pick-up";
                        def.drawMapDot = false;
                        def.isFollower = true;
                    }
                } else {
                    // Reached only by 7707, 9440 and 9445.
                    def.ambient = 0;
                }
            } else {
                // Reached only by 2668, 7413 and 12210.
                def.overlayMode = true;
            }
        } else if (Client.revision == 602) {
            // Reached only for 2577, 2578 and 2579, and only on revision 602. Every model entry
            // equal to 16252 is replaced with 33958 in place, which needs def.models to be
            // non-null.
            for (int i = 0; i < def.models.length; i++) {
                if (def.models[i] == 16252) {
                    def.models[i] = 33958;
                }
            }
        }
        // Third stage, run for every id after the chain. Because && binds tighter than ||, this
        // reads as 7337 to 7350 or 2127 to 2129. These ids get option slots 2 and 3 and the
        // follower flags regardless of the earlier stages.
        if (def.npcId >= 7337 && def.npcId <= 7350 || def.npcId >= 2127 && def.npcId <= 2129) {
            def.actions[2] = "Metamorphosis";
            def.actions[3] = "Pick-up";
            def.drawMapDot = false;
            def.isFollower = true;
        } else if (def.npcId == 12109) {
            def.standAnimation = 10046;
            def.walkAnimation = 10047;
        }
        // Applies on top of any earlier edits; the other ids keep their decoded rotates value.
        if (def.npcId >= 7553 && def.npcId <= 7555 || def.npcId == 7568 || def.npcId == 5914 || def.npcId == 7706
                || def.npcId == 11788) {
            def.rotates = false;
        }
        // Clears option 0 for 37 consecutive ids, which needs each of them to have a non-null
        // decoded option array.
        if (def.npcId >= 9054 && def.npcId <= 9090) {
            def.actions[0] = null;
        }
        if (def.npcId == 10477) {
            def.standAnimation = 808;
        }
        // Runs after every branch, so any stand or walk id set above, whether decoded, borrowed or
        // fixed, is shifted. For example, 808 becomes 20808 and -1 becomes 19999. Setting
        // offsetAnimations to false in a branch is the only way to keep its ids unshifted.
        if (def.offsetAnimations) {
            def.walkAnimation += 20000;
            def.standAnimation += 20000;
        }
        // Turning uses the walk animation
        def.turnAroundAnimation = def.walkAnimation;
        // This runs after the offset step, so the turn fields get the shifted walk id too: with
        // offsetAnimations true and walk 819, all three turn fields become 20819.
        def.turnRightAnimation = def.walkAnimation;
        def.turnLeftAnimation = def.walkAnimation;
        // For 5033 this is a different object from the argument; for every other id it is the
        // argument, edited in place.
        return def;
    }
}
