/*
 * Prints the action command of every received action event to standard output, after the text
 * "Selected: ".
 */
package com.solsalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionLogger implements ActionListener {
   @Override
   public void actionPerformed(ActionEvent event) {
      System.out.println("Selected: " + event.getActionCommand());
   }
}
