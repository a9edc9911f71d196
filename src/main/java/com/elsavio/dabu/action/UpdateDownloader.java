/*
 * Downloads an update package on a background thread into a file named by hashing the URL's last
 * path segment plus ".apk", reporting to an UpdateHandler on the creating thread. The thread sends
 * MSG_START with the content length, MSG_PROGRESS with the byte count about every 200 KB, and
 * MSG_FINISHED with the file. The handler turns these into a notification, progress-bar updates
 * and an install. The static downloading flag makes start() ignore calls while any instance is
 * downloading.
 */
package com.elsavio.dabu.action;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.citic.daburead.R;
import com.elsavio.dabu.config.StoragePaths;
import com.elsavio.dabu.util.FileUtils;
import com.elsavio.dabu.util.LogUtil;
import com.elsavio.dabu.util.Md5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 升级下载
 *
 */
public class UpdateDownloader {
    /**
     * Static, so shared by every instance; the thread sets it after the url check and clears it
     * when run() ends, including after an IOException.
     */
    public static boolean downloading = false;//是否正在下载
    private URL url;
    private File targetFile;
    public static final String NOTIFICATION_TAG = "version";
    /**
     * The random value times 10 is cast down to 0–9 before multiplying, so the id is one of 0, 100
     * … 900; 0.47 gives 400.
     */
    int notificationId = (int) (Math.random() * 10) * 100;
    Notification notification;
    NotificationManager notificationManager;
    public static final int MSG_START = 14;
    public static final int MSG_PROGRESS = 15;
    public static final int MSG_FINISHED = 16;
    /**
     * Holds Content-Length, or -1 when the server sends none; the download thread writes it and
     * UpdateHandler rewrites it on MSG_START.
     */
    long totalLength;
    private long downloadedLength;
    Context ctx;

    /**
     * Bound to the looper of the thread running the constructor, so build this object on a thread
     * with a looper, normally the main one, where the notification and install work runs.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new UpdateHandler(this);

    public UpdateDownloader(String url, Context ctx) {
        this.ctx = ctx;
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        if (!TextUtils.isEmpty(url)) {
            try {
                this.url = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            File file;
            // Uses the shared download dir when external storage is mounted, else the app cache
            // dir, creating it if missing.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                file = FileUtils.getSubDir(StoragePaths.downloadDir);
            } else {
                file = ctx.getCacheDir();
            }
            if (!file.exists()) {
                file.mkdirs();
            }
            targetFile = new File(file, Md5Util.md5Short(fileName) + ".apk");
        }
    }

    public void start() {
        if (!downloading) {
            try {
                new DownloadThread().start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从服务器上面下载数据
     *
     */
    private class DownloadThread extends Thread {

        public void run() {
            try {
                if (url == null) {
                    return;
                }
                downloading = true;
                // 取得连接
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(8000);
                // Asks for an uncompressed body so the bytes read match Content-Length and the
                // equality check below can detect completion.
                conn.setRequestProperty("Accept-Encoding", "identity");
                totalLength = conn.getContentLength();

                // Sent before reading so the handler creates the notification before any progress
                // message uses it.
                Message msg = new Message();
                msg.what = MSG_START;
                msg.getData().putLong("totalLen", totalLength);
                handler.sendMessage(msg);

                // 取得输入流并写入文件
                InputStream is = conn.getInputStream();
                FileOutputStream fos = new FileOutputStream(targetFile);
                byte[] buffer = new byte[1024];
                int len = -1;
                int tmpIncrease = 0;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    downloadedLength += len;
                    tmpIncrease += len;
                    LogUtil.logInfoDefault("完成进度:" + downloadedLength + "总大小:" + totalLength);
                    // Throttles updates to more than 204800 bytes since the last one; with full
                    // 1024-byte reads that is every 201st read.
                    if (tmpIncrease > 1024*200) {
                        msg = new Message();
                        msg.what = MSG_PROGRESS;
                        msg.getData().putLong("totalFinish", downloadedLength);
                        handler.sendMessage(msg);
                        tmpIncrease = 0;
                    }
                    // With a known length, completion is reported inside the loop as soon as the
                    // count reaches it.
                    if(downloadedLength==totalLength){
                        msg = Message.obtain();
                        msg.what = MSG_FINISHED;
                        msg.obj = targetFile;
                        handler.sendMessage(msg);
                    }
                }

                is.close();
                fos.close();
                //没有长度时读到结尾即下载完成
                if (totalLength < 0 && downloadedLength > 0) {
                    handler.sendMessage(handler.obtainMessage(MSG_FINISHED, targetFile));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            downloading = false;
        }
    }


    @SuppressWarnings("deprecation")
    final void showNotification() {
        notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        notification = new Notification();
        notification.icon = R.drawable.launcher_ic;
        notification.tickerText = "已经开始下载";
        notification.contentView = new RemoteViews(ctx.getPackageName(), R.layout.version_notify_layout);
        notification.contentView.setTextViewText(R.id.tv_notification_name, "版本更新");
        Intent notificationIntent = new Intent();
        notification.contentIntent = PendingIntent.getActivity(ctx, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationManager.notify(NOTIFICATION_TAG, notificationId, notification);
    }

}
