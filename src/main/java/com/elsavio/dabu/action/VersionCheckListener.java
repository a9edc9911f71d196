package com.elsavio.dabu.action;

import com.elsavio.dabu.bean.VersionReponse;
import com.elsavio.ibase.task.core.OnRequestListener;

class VersionCheckListener implements OnRequestListener<VersionReponse> {
	final UpdateChecker owner;

	VersionCheckListener(UpdateChecker owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(int requestCode, boolean success, VersionReponse result, String errorMsg) {
		owner.onVersionResult(success, result);
	}

}
