/*
 * Shared stateless dialog button listener that hands every click to the static
 * UpdateChecker.onCancelClick; getInstance() returns the one instance for all dialogs.
 */
package com.elsavio.dabu.action;

import android.content.DialogInterface;

/**
 * 升级取消下载按钮监听器
 * 
 */
final class DismissClickListener implements DialogInterface.OnClickListener {
	private static final DismissClickListener INSTANCE = new DismissClickListener();

	private DismissClickListener() {
	}

	public static DialogInterface.OnClickListener getInstance() {
		return INSTANCE;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UpdateChecker.onCancelClick(dialog, which);
	}
}
