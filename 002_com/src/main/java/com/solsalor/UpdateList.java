/*
 * Holds update-list entry fields plus shared static settings; reset clears the message and holder
 * and, for a nonzero flag, changes the limit.
 */
package com.solsalor;

final class UpdateList extends BaseList {

   static int counter = 0;
   static boolean enabled = true;
   static String loadedMessage = "Loaded update list";
   static int limit = 20;
   static OutputBuffer holder;
   String name;
   int index;
   String description;

   public static void reset(int flag) {
      try {
         loadedMessage = null;
         holder = null;
         if(flag != 0) {
            limit = 89;
         }

      } catch (RuntimeException e) {
         // Any runtime failure is rethrown through wrapException, labelled with the flag value.
         throw wrapException(e, "ba.A(" + flag + ')');
      }
   }

}
