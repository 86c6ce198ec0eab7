package com.solsalor;

final class AudioChannel extends HashNode {
   public AudioChannel() {
   }
   AudioChannel(String value) {
      this.value = value;
   }

   // -2 maps to a fixed value; -1 only clamps the multiplier to [2, 126].
   static int adjust(int representation, int multiplier) {
      if (representation == -2) {
         return 12345678;
      }
      // True only when representation is -1.
      if (~representation == 0) {
         if (2 > multiplier) {
            multiplier = 2;
         } else if (~multiplier < -127) {
            multiplier = 126;
         }

         return multiplier;
      }

      // The low 7 bits are scaled by multiplier/128 and clamped to [2, 126]. For example, 0x1C40
      // with multiplier 64 gives 64*64>>7 = 32, so the result is 0x1C20.
      int prod = (((representation & 0x7f) * multiplier) >> 7);
      if (prod < 2) {
         prod = 2;
      } else if (prod > 126) {
         prod = 126;
      }

      // Bits above 15 are dropped, so the result stays below 0x10000.
      return (representation & 0xff80) + prod;
   }

   static String[] labels = new String[750];
   static String[] names = new String[750];
   static int state = 0;
   static int position = 0;
   static int initCount = 1;
   static boolean active = false;

   static int pending;

   static String closeColumnTag = "</col>";
   String value;  

   static void setOffset(int i) {
      // This test is true for any load stage except 0. Only stage 0 sets the player's volume
      // at once; otherwise the volume is stored for the piece being loaded.
      if (-1 != ~MusicPlayer.loadStage) {
         MusicPlayer.volume = i;
      } else {
         SoundClient.player.setup(128, i);
      }
   }
}
