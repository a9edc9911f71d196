/*
 * Turns the worker thread's download messages into main-thread effects: it calls the owning
 * FileDownloader's callback, shows an error toast and sends its local broadcasts, reading the
 * task's fields directly.
 */
package com.elsavio.dabu.action;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.elsavio.dabu.util.ToastUtils;

/**
 * 处理下载消息的Handler
 */
class DownloadHandler extends Handler {

    final FileDownloader task;


    DownloadHandler(FileDownloader task) {
        // Binding to the main looper means every handleMessage call runs on the UI thread
        // whichever thread sent the message, so callbacks, toasts and broadcasts all happen where
        // UI work is allowed.
        super(Looper.getMainLooper());
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case FileDownloader.MSG_COMPLETE:
                if (task.callback != null) {
                    task.callback.onSuccess((String) msg.obj);
                }
                if (task.context != null) {
                    task.broadcastComplete();
                }
                break;
            case FileDownloader.MSG_PROGRESS:
                int percent = msg.getData().getInt("progress");
                if (task.context != null) {
                    task.broadcastProgress(percent);
                }
                break;
            case FileDownloader.MSG_ERROR:
                if (msg.obj != null && msg.obj instanceof String && task.context != null) {
                    ToastUtils.showToast(task.context, (String) msg.obj);
                }
                // The url is null when the error was posted before the constructor assigned it, so
                // onFail is skipped then while the toast and failure broadcast still happen.
                String url = msg.getData().getString("url");
                if (task.callback != null &&
                        !TextUtils.isEmpty(url)) {
                    task.callback.onFail(url);
                }
                if (task.context != null) {
                    task.broadcastFailure();
                }
                break;
            // MSG_TOTAL_LENGTH arrives here and is ignored.
            default:
                break;
        }
    }
}
