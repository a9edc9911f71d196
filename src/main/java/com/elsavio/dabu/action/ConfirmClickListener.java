/*
 * Dialog button listener that forwards each click, with the value captured at creation, to the
 * owning UpdateChecker's onConfirmUpdate; instances come only from create().
 */
package com.elsavio.dabu.action;

import android.content.DialogInterface;

/**
 * 升级点击确定下载按钮
 * 
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {
	private final UpdateChecker owner;
	private final String value;

	private ConfirmClickListener(UpdateChecker owner, String value) {
		this.owner = owner;
		this.value = value;
	}

	public static DialogInterface.OnClickListener create(UpdateChecker owner, String value) {
		return new ConfirmClickListener(owner, value);
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.onConfirmUpdate(value, dialog, which);
	}
}
