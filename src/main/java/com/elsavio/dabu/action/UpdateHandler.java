/*
 * Runs the UI side of UpdateDownloader on its looper. MSG_START shows the notification and records
 * the length. MSG_PROGRESS turns bytes into a percentage for the progress bar and reposts the
 * notification. MSG_FINISHED installs the file and removes the notification.
 */
package com.elsavio.dabu.action;

import android.os.Handler;
import android.os.Message;

import com.citic.daburead.R;
import com.elsavio.dabu.util.FileUtils;

import java.io.File;

class UpdateHandler extends Handler {
	final UpdateDownloader owner;

	UpdateHandler(UpdateDownloader owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case UpdateDownloader.MSG_START:
			owner.showNotification();
			owner.totalLength = msg.getData().getLong("totalLen");
			break;
		case UpdateDownloader.MSG_PROGRESS:
			long finishLength = msg.getData().getLong("totalFinish");
			owner.notification.contentView.setInt(R.id.pb_version_download, "setMax", 100);
			// finish * 100 / total, so 1048576 of 4194304 bytes gives 25.
			int percentage = (int) (finishLength * 100 / owner.totalLength);
			owner.notification.contentView.setInt(R.id.pb_version_download, "setProgress", percentage);
			owner.notificationManager.notify(UpdateDownloader.NOTIFICATION_TAG, owner.notificationId, owner.notification);
			break;
		case UpdateDownloader.MSG_FINISHED:
			FileUtils.installApk((File) msg.obj, owner.ctx);
			owner.notificationManager.cancel(UpdateDownloader.NOTIFICATION_TAG, owner.notificationId);
			break;
		}
	}

}
