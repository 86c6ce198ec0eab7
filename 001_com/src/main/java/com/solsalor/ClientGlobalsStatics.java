package com.solsalor;

/**
 * A static member that stood in {@link ClientGlobals}: nothing calls it, and it uses a name declared in
 * no file (Channel.openChannel), so this file stays out of the build until it is. (The release of
 * ClientGlobals' statics and its SceneState field are in ClientGlobals.)
 */
final class ClientGlobalsStatics {

   /**
    * Only a level below -78 closes channel 7 for the id; any other level does nothing.
    */
   static void closeChannel(int level, int id) {
      try {
         if (level < -78) {
            Channel.openChannel(7, id).close();
         }

      } catch (RuntimeException e) {
         // Runtime failures are rethrown through ErrorReporter.wrap, tagged with the method and
         // both arguments.
         throw ErrorReporter.wrap(e, "he.C(" + level + "," + id + ")");
      }
   }

}
