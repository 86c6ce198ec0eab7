package com.solsalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event is ignored; the stored Client reference is never read here.
 */
class SolsalorActionListener implements ActionListener {

	final Client solsalor;

	SolsalorActionListener(Client solsalor) {
		this.solsalor = solsalor;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {

	}

}
