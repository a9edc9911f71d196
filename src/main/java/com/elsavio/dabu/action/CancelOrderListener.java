/*
 * Handles the reply to OrderManager.cancelOrder. It dismisses the progress dialog and re-enables
 * the button. When both code and incode report success, it marks the entity not ordered with
 * status 3 and disables the button under the yes_cancel_by text. Any non-empty server message is
 * shown, and a failed or messageless reply gets a fixed failure text.
 */
package com.elsavio.dabu.action;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Button;

import com.citic.daburead.R;
import com.elsavio.dabu.bean.BaoyueResponse;
import com.elsavio.dabu.bean.StringResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

	class CancelOrderListener implements OnRequestListener<StringResponse> {
		final OrderManager owner;
		final ProgressDialog progressDialog;
		final Button button;
		final BaoyueResponse.BaoyueEntity entity;

		CancelOrderListener(OrderManager owner, ProgressDialog progressDialog, Button button, BaoyueResponse.BaoyueEntity entity) {
			this.owner = owner;
			this.progressDialog = progressDialog;
			this.button = button;
			this.entity = entity;
		}

		@Override
		public void onResult(int requestCode, boolean success, StringResponse result, String errorMsg) {
			if (owner.activity != null) {
				try {
					// dismiss() can throw IllegalArgumentException when the dialog's window is
					// already gone; catching it keeps the rest of the callback running.
					progressDialog.dismiss();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
				button.setEnabled(true);
				if (success && result != null && result.getMessage() != null) {
					if (result.codeSuccess() && result.incodeSuccess()) {
						entity.setIsordered("0");
						entity.setStatus(3);
						button.setEnabled(false);
						button.setText(owner.activity.getString(R.string.yes_cancel_by));
					}
					if (!TextUtils.isEmpty(result.getMessage())) {
						owner.activity.showMessage(result.getMessage());
					}
				} else {
					owner.activity.showMessage("取消失败，请稍后再试");
				}
			}
		}

	}
