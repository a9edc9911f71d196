/*
 * Forwards every version-check reply, with its request code, success flag, result and error text,
 * unchanged to the owning UpdateChecker's onResponse.
 */
package com.elsavio.dabu.action;

import com.elsavio.dabu.bean.VersionResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

class VersionCheckListener implements OnRequestListener<VersionResponse> {
	final UpdateChecker owner;

	VersionCheckListener(UpdateChecker owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(int requestCode, boolean success, VersionResponse result, String errorMsg) {
		owner.onResponse(requestCode, success, result, errorMsg);
	}

}
