/*
 * Handles a request to close the window: with RuneLite enabled it shuts the client down at once,
 * otherwise it asks for confirmation first.
 */
package com.solsalor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

class WindowCloseListener extends WindowAdapter {
   final Client solsalor;

   WindowCloseListener(Client solsalor) {
      this.solsalor = solsalor;
   }

   @Override
   public void windowClosing(WindowEvent event) {
      if (Client.runeliteEnabled) {
         Client.shutdown();
      } else {
         String[] options = new String[]{"Yes", "No"};
         // -1 and 2 are JOptionPane's DEFAULT_OPTION and WARNING_MESSAGE. Choice 0 is "Yes";
         // choosing "No" or closing the dialog leaves the program running.
         int choice = JOptionPane.showOptionDialog(null, "Are you sure you wish to exit?", "Solsalor", -1, 2, null, options, options[1]);
         if (choice == 0) {
            Client.shutdown();
            System.exit(0);
         }
      }
   }
}
