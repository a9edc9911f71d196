/*
 * Dialog button listener that, for a non-empty url, starts a new UpdateDownloader with the owning
 * UpdateChecker's context; an empty url makes the click do nothing.
 */
package com.elsavio.dabu.action;

import android.content.DialogInterface;
import android.text.TextUtils;

class DownloadClickListener implements DialogInterface.OnClickListener {
	final UpdateChecker owner;
	final String url;

	DownloadClickListener(UpdateChecker owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!TextUtils.isEmpty(url)) {
			UpdateDownloader downloader = new UpdateDownloader(url, owner.getCtx());
			downloader.start();
		}
	}

}
