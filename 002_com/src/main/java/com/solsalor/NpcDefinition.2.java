/*
 * Looks up NPC definitions in one of two archives: the legacy archive 9 or the newer archive 37.
 * The choice depends on the id and on the client's cache revision. The raw bytes are decoded and
 * passed through finalizeDefinition. getNpcName checks Caches.npcCache first and builds a
 * definition only on a miss, then applies the impling and combat-level filters to produce a label.
 * loadNpcMode serves revision-specific lookups through Caches.npcRevisionCache and otherwise
 * defers to loadNpc.
 */
package com.solsalor;
import net.runelite.api.NPCComposition;

public final class NpcDefinition implements NPCComposition {
   public static int instanceCount = 0; 	
   /**
    * Holds archive 37's file count once read and caps which legacy ids may be swapped for an
    * alternate definition; zero means not yet read.
    */
   private static int highNpcLimit = 0;
   boolean newFormat = false;
   int npcId; 
   int combatLevel; 

   // Returns the NPC's display name, or an empty string when it is hidden by the given flags
   static String getNpcName(int id, boolean combatShow, boolean combatHideAndLevelConfig) {
      NpcDefinition npcDef = (NpcDefinition) Caches.npcCache.get(id);
      if (npcDef != null) {
         // Impling names are returned even when the combat filter would hide them, so this check
         // must come first.
         if (combatHideAndLevelConfig && npcDef.getName().toLowerCase().contains(" impling")) {
            return npcDef.getName();
         }
         // For example, with combatShow set, an NPC of combat level 1 yields an empty string.
         if (combatShow && npcDef.combatLevel <= 1) {
            return "";
         }
         return npcDef.getName();
      } else {
         boolean isLegacy = true;
         boolean isPlayerDesigned = id == 1552;
          
         // These ids are always read from the newer archive
         if (isPlayerDesigned || id == 2626 || (id >= 3689 && id <= 3694)) {
         	isLegacy = false;
         }
         
         byte[] npcData;
        
         // Zero marks an unread count, so an archive that reports zero files is queried again on
         // every miss.
         if (instanceCount == 0) {
        	 instanceCount = ArchiveLoader.instance.getFileCount(9);
         }
         if (highNpcLimit == 0) {
        	 highNpcLimit = ArchiveLoader.instance.getFileCount(37);
         }
         if (id == 9425) {
            id = 9428;
         } else if (id == 9424) {
            id = 9427;
         }
         // Uses the id after any remapping above, reading legacy ids from archive 9 and the others
         // from archive 37.
         npcData = ArchiveLoader.instance.load(isLegacy ? 9 : 37, id);
         npcDef = new NpcDefinition();
         npcDef.npcId = id;
         if (isLegacy) {
            npcDef.newFormat = false;
         } else if (isPlayerDesigned) {
            npcDef.newFormat = true;
         }

         boolean defaultB = !isLegacy;
         if (npcData != null) {
            try {
               npcDef.decode(new Buffer(npcData), defaultB);
            } catch (Exception e) {
            	// A decode failure is only logged, and whatever fields were decoded before it are
            	// still used.
            	System.out.println("index out of bounds: "+id);
            }
            // START CACHE
            
            if (Client.cacheRevision > 474 && isLegacy && id <= highNpcLimit) {
                Integer altId = Client.npcAltIds.getOrDefault(id, -1); // Default to -1 if not found
                if (altId >= 0 && altId != id) {
                     byte[] npcAltData = ArchiveLoader.instance.load(37, altId);
                     NpcDefinition groupNpcDef = new NpcDefinition();
                     groupNpcDef.decode(new Buffer(npcAltData), true);
                     groupNpcDef.npcId = id;
                     groupNpcDef.newFormat = true;
                     npcDef = groupNpcDef;
                }
            }
            // END CACHE
         }

         NpcDefinition result = finalizeDefinition(npcDef);
         if (result == null) {
            return "";
         } else if (combatHideAndLevelConfig && result.getName().toLowerCase().contains(" impling")) {
				return result.getName();
         } else if (combatShow && result.combatLevel <= 1) {
				return "";
         } else {
            return result.getName();
         }
      }
   }

   static NpcDefinition loadNpcMode(int id, int mode) {

      if(mode == -1){
         return loadNpc(id);
      }
      else if (mode <= 474 && Client.cacheRevision > 474) {
      	NpcDefinition cachedNpcDef = (NpcDefinition) Caches.npcRevisionCache.get(id);
      	if(cachedNpcDef != null){
      		return cachedNpcDef;            
      	}
      	byte[] npcData = ArchiveLoader.instance.load(9, id);
      	NpcDefinition npcDef = new NpcDefinition();
            npcDef.npcId = id;
      	npcDef.newFormat = false;
      	
      	
      	if (npcData != null) {
      		npcDef.decode(new Buffer(npcData), false);
      	}

      	NpcDefinition result = finalizeDefinition(npcDef);
      	Caches.npcRevisionCache.put(result, id);
      	return result;

      } else if (mode > 474 && Client.cacheRevision > 474) {
      	NpcDefinition cachedNpcDef = (NpcDefinition) Caches.npcRevisionCache.get(id);
      	if(cachedNpcDef != null){
      		return cachedNpcDef;            
      	}
      	byte[] npcData = ArchiveLoader.instance.load(37, id);
      	NpcDefinition npcDef = new NpcDefinition();
            npcDef.npcId = id;
      	npcDef.newFormat = true;
      	
      	
      	if (npcData != null) {
      		npcDef.decode(new Buffer(npcData), true);
      	}
      	
      	NpcDefinition result = finalizeDefinition(npcDef);
      	Caches.npcRevisionCache.put(result, id);
      	return result;
      }
      else {
      	// Reached when the client revision is 474 or lower, where the mode has no effect.
      	return loadNpc(id);
      }
   }
}
