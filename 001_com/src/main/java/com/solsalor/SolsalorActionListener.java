package com.solsalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event is ignored; the stored Solsalor reference is never read here.
 */
class SolsalorActionListener implements ActionListener {

	final Solsalor solsalor;

	SolsalorActionListener(Solsalor solsalor) {
		this.solsalor = solsalor;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {

	}

}
