package com.solsalor;

// Holds the constant id pair table, the shared settings fields, and the helpers
// that apply table updates, reset actor groups and clear state.
final class RenderConfig {
   private static final int[][] idPairs = new int[][]{
      {588, 9850}, {589, 9803}, {590, 9804}, {591, 9810}, {592, 9864}, {593, 9864}, {594, 9864}, {595, 9786},
      {596, 9827}, {597, 9827}, {598, 9780}, {599, 9827}, {600, 9835}, {601, 9835}, {602, 9865}, {603, 9815},
      {604, 9864}, {605, 9840}, {606, 9840}, {607, 9840}, {608, 9840}, {609, 9870}, {610, 9775}, {611, 9775},
      {612, 9845}, {613, 9765}, {614, 9790}, {615, 9785}, {616, 9795}, {617, 9800}
   };
   // Looks up the replacement for a code in the code table; unmapped codes pass through unchanged.
   private static final int mapCode(int code) {
      for (int[] pair : idPairs) {
         if (pair[0] == code) {
            return pair[1];
         }
      }
      return code;
   }

   public static int defaultLimit = 5;
   static int pendingCount = 0;
   public static int maxLimit = 5;
   static String gcCommand = "::gc";
   static String nullText = "null";
   static int frameCounter;
   static int selectedIndex = -1;
   static int mode;
   /** Whether GL vertex data carries normals (TileRenderer's normal pointer, GlRenderer's overlay). */
   static boolean useNormals;
   /** Whether the GL scene lights are drawn (LightManager); the settings plug-in's lighting option. */
   static boolean lightingEnabled = true;

   /**
    * Restarts the animation of every widget of an interface group, as a widget's animation update does
    * (ClientGameTick: animationState 1, animationFrame and animationCycle 0); the group is loaded first.
    */
   static void resetGroup(int groupIndex) {
      // Invalid group indices do nothing, without error.
      if (GameCanvas.loadInterface(groupIndex)) {
         Widget2[] group = AbstractRenderer.tileSprites[groupIndex];

         // Since ~x is -x-1, ~length < ~index means index < length; length 3 visits 0, 1, 2.
         for(int index = 0; ~group.length < ~index; ++index) {
            Widget2 actor;
            if ((actor = group[index]) != null) {
               actor.animationState = 1;
               actor.animationFrame = 0;
               actor.animationCycle = 0;
            }
         }
      }
   }
}
