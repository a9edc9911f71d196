/*
 * Dialog button listener whose click does nothing, for buttons that need a listener but no action.
 */
package com.elsavio.dabu.action;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {
	final UpdateChecker owner;

	EmptyClickListener(UpdateChecker owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
