/*
 * Sets Client.resizeRequested whenever the component it listens to is resized; the handler does
 * not use the stored client reference.
 */
package com.solsalor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class MenuResizeAdapter extends ComponentAdapter {
   final Client solsalor;

   MenuResizeAdapter(Client localSolsalor) {
      solsalor = localSolsalor;
   }

   @Override
   public void componentResized(ComponentEvent evt) {
      Client.resizeRequested = true;
   }
}
