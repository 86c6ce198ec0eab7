/*
 * Builds a lookup from each Skill ordinal to a small case number, 1 through 24, so a switch over
 * Skill can branch on a fixed int instead of the ordinal itself. The array is sized from
 * Skill.values() when the class loads, so every ordinal present at run time has a slot.
 */
package com.solsalor;

import net.runelite.api.Skill;

/**
 * Holds only static data filled once in the static initializer; it has no instances or methods.
 */
class SkillSwitchMap {

   // Maps each Skill ordinal to its case index in a switch over Skill
   static final int[] $SwitchMap$net$runelite$api$Skill = new int[Skill.values().length];

   static {
      // Each assignment has its own catch, so a constant missing from the Skill enum at run time
      // leaves only that slot at 0 and the later entries still load.
      try {
         // ATTACK gets case 1; the case numbers follow the order of this block, not the enum's
         // ordinals.
         $SwitchMap$net$runelite$api$Skill[Skill.ATTACK.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$net$runelite$api$Skill[Skill.MINING.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$net$runelite$api$Skill[Skill.WOODCUTTING.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$net$runelite$api$Skill[Skill.DEFENCE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$net$runelite$api$Skill[Skill.MAGIC.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$net$runelite$api$Skill[Skill.RANGED.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$net$runelite$api$Skill[Skill.HITPOINTS.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$net$runelite$api$Skill[Skill.AGILITY.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$net$runelite$api$Skill[Skill.STRENGTH.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$net$runelite$api$Skill[Skill.PRAYER.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$net$runelite$api$Skill[Skill.SLAYER.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$net$runelite$api$Skill[Skill.FISHING.ordinal()] = 12;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$net$runelite$api$Skill[Skill.RUNECRAFT.ordinal()] = 13;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$net$runelite$api$Skill[Skill.HERBLORE.ordinal()] = 14;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$net$runelite$api$Skill[Skill.FIREMAKING.ordinal()] = 15;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$net$runelite$api$Skill[Skill.CONSTRUCTION.ordinal()] = 16;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$net$runelite$api$Skill[Skill.HUNTER.ordinal()] = 17;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$net$runelite$api$Skill[Skill.COOKING.ordinal()] = 18;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$net$runelite$api$Skill[Skill.FARMING.ordinal()] = 19;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$net$runelite$api$Skill[Skill.CRAFTING.ordinal()] = 20;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$net$runelite$api$Skill[Skill.SMITHING.ordinal()] = 21;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$net$runelite$api$Skill[Skill.THIEVING.ordinal()] = 22;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$net$runelite$api$Skill[Skill.FLETCHING.ordinal()] = 23;
      } catch (NoSuchFieldError e) {}
      try {
         // SAILING is the last case at 24; any Skill not named in this block keeps 0, which
         // matches no case.
         $SwitchMap$net$runelite$api$Skill[Skill.SAILING.ordinal()] = 24;
      } catch (NoSuchFieldError e) {}
   }

}
