/*
 * Downloads one remote file on a background thread into the book directory, then post-processes it
 * into the temp directory, reporting progress, completion and errors. The constructors work out
 * the url, a hashed local name and the target file, and post an error message instead of throwing
 * when a step fails. start() records the url in a static map so the same url is not fetched twice
 * at once, and DownloadThread writes the file, updates the shared length fields and sends Messages
 * to a DownloadHandler on the main looper. That handler then calls the callback and sends local
 * broadcasts through this object's package-private methods.
 */
package com.elsavio.dabu.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elsavio.dabu.config.StoragePaths;
import com.elsavio.dabu.util.CommonUtils;
import com.elsavio.dabu.util.FileUtils;
import com.elsavio.dabu.util.LogUtil;
import com.elsavio.dabu.util.Md5Util;
import com.elsavio.dabu.util.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FileDownloader {

    /**
     * 正在下载的地址,避免重复下载
     */
    private static Map<String, Boolean> DOWNLOADING_URLS = Collections.synchronizedMap(new HashMap<String, Boolean>());


    private String fileName;
    private String url;
    private String extension;
    private String originalName;
    private URL remoteUrl;
    private File targetFile;

    /**
     * Written by the download thread and read by reportProgress; totalLength comes from
     * getContentLength, which is -1 when the server sends no length.
     */
    private long downloadedLength;
    private long totalLength;
    private int chapterIndex; //章节顺序,用以拼地址,假定下载txt

    /**
     * Message codes sent to DownloadHandler; MSG_TOTAL_LENGTH is sent but falls to that handler's
     * default branch.
     */
    public static final int MSG_TOTAL_LENGTH = 1000;
    public static final int MSG_PROGRESS = 1001;
    public static final int MSG_COMPLETE = 1002;
    public static final int MSG_ERROR = 1003;
    /**
     * Local-broadcast actions; each intent carries the download url under "url", and the progress
     * one also carries "progress".
     */
    public static final String ACTION_PROGRESS = "com.citic.daburead.download.progress";
    public static final String ACTION_COMPLETE = "com.citic.daburead.download.complete";
    public static final String ACTION_ERROR = "com.citic.daburead.download.error";
    /**
     * 80 KiB: a progress message also goes out after this many bytes even when the whole percent
     * has not changed.
     */
    private static final int PROGRESS_REPORT_BYTES = 81920;
    /**
     * Set only by the chapter constructor; makes finishDownload put the text into a per-book
     * sub-folder.
     */
    private boolean useSubDir;

    Context context;

    /**
     * Field initializers run before any constructor body, so this handler already exists when a
     * constructor calls broadcastError.
     */
    private Handler handler = new DownloadHandler(this);

    /**
     * 内容下载完成了的回调
     */
    public static interface DownloadCallback {

        public void onSuccess(String url);

        public void onFail(String url);

    }

    /**
     * 下载结果回调
     */
    DownloadCallback callback;

    public FileDownloader(Context context, String url, String fileName) {
        this.context = context;
        this.fileName = fileName;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) {
            LogUtil.logErrorDefault("下载地址为空");
            broadcastError("下载失败");
            return;
        }
        extension = url.substring(Math.max(0, url.lastIndexOf(".")));
        this.fileName = Md5Util.md5(fileName) + extension;
        this.url = url;
        try {
            remoteUrl = new URL(url);
        } catch (MalformedURLException e) {
            LogUtil.logErrorDefault("下载地址异常" + e);
            broadcastError("下载失败");
            return;
        }
        if (FileUtils.isExternalStorageWritable()) {
            File bookSaveDir = FileUtils.getBookDir();
            if (!bookSaveDir.exists()) {
                // If the directory still cannot be created, opening the FileOutputStream later
                // throws and the download thread reports "下载异常".
                bookSaveDir.mkdirs();
            }
            targetFile = new File(bookSaveDir, this.fileName);
        } else {
            broadcastError("SD卡不可用，下载失败");
        }
    }

    public FileDownloader(Context context, String url, String fileName, int chapterIndex) {
        this.context = context;
        //保留原始文件名，用于生成子目录名
        this.fileName = fileName;
        this.originalName = fileName;
        this.chapterIndex = chapterIndex;
        useSubDir = true;
        // An early return here leaves url null, so DownloadHandler shows the error but skips
        // onFail.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) {
            LogUtil.logErrorDefault("下载地址为空");
            broadcastError("下载失败");
            return;
        }
        extension = url.substring(Math.max(0, url.lastIndexOf(".")));
        if (!StoragePaths.txtExt.equals(extension)) {
            LogUtil.logErrorDefault("下载地址为空");
            broadcastError("下载失败");
            return;
        }
        String chapterUrl = url.substring(0, url.lastIndexOf("/") + 1) + chapterIndex + StoragePaths.txtExt;

        this.fileName = Md5Util.md5(fileName + chapterIndex) + extension;
        this.url = chapterUrl;
        try {
            remoteUrl = new URL(this.url);
        } catch (MalformedURLException e) {
            LogUtil.logErrorDefault("下载地址异常" + e);
            broadcastError("下载失败");
            return;
        }
        if (FileUtils.isExternalStorageWritable()) {
            File bookSaveDir = FileUtils.getBookDir();
            if (!bookSaveDir.exists()) {
                bookSaveDir.mkdirs();
            }
            targetFile = new File(bookSaveDir, this.fileName);
        } else {
            broadcastError("SD卡不可用，下载失败");
        }
    }

    /**
     * No context is given, so DownloadHandler skips toasts and broadcasts and reports only through
     * callback. Errors from the delegated constructor are only queued; when built on the main
     * thread they are handled after this line has set callback.
     */
    public FileDownloader(String url, String fileName, int chapterIndex, DownloadCallback callback) {
        this(null, url, fileName, chapterIndex);
        this.callback = callback;
    }

    /**
     * DownloadHandler calls these on the main thread only after checking that context is non-null.
     */
    void broadcastProgress(int percent) {
        Intent progressIntent = new Intent(ACTION_PROGRESS);
        progressIntent.putExtra("url", url);
        progressIntent.putExtra("progress", percent);
        CommonUtils.sendLocalBroadcast(context, progressIntent);
    }

    final void broadcastComplete() {
        Intent completeIntent = new Intent(ACTION_COMPLETE);
        completeIntent.putExtra("url", url);
        CommonUtils.sendLocalBroadcast(context, completeIntent);
    }

    final void broadcastFailure() {
        Intent errorIntent = new Intent(ACTION_ERROR);
        errorIntent.putExtra("url", url);
        CommonUtils.sendLocalBroadcast(context, errorIntent);
    }

    /**
     * Runs only after a constructor fully succeeded (url and targetFile set) and when no instance
     * is fetching the same url; a second call meanwhile is ignored without any message.
     */
    public void start() {
        //没在下载时才开始,避免重复下载
        if (url != null && targetFile != null && !isDownloading(url)) {
            DOWNLOADING_URLS.put(url, true);
            new DownloadThread().start();
        }
    }

    /**
     * A url not in the map reads as null, which Boolean.TRUE.equals turns into false.
     */
    public static boolean isDownloading(String url) {
        return Boolean.TRUE.equals(DOWNLOADING_URLS.get(url));
    }

    /**
     * 下载线程
     */
    private class DownloadThread extends Thread {

        /**
         * Read buffer; each loop pass moves at most 1024 bytes from the stream to the file.
         */
        private byte[] bytes = new byte[1024];

        /**
         * Last whole percent reported, so one message is sent per percent step.
         */
        private int percentWatched;

        @Override
        public void run() {
            FileOutputStream os = null;
            InputStream is = null;
            try {
                if (remoteUrl != null) {
                    HttpURLConnection conn = (HttpURLConnection) remoteUrl.openConnection();
                    // Only the connect phase is limited, to 8000 ms.
                    conn.setConnectTimeout(8000);
                    // Asking for identity encoding keeps the body uncompressed, so the bytes
                    // counted can match getContentLength and the completion test can succeed.
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    totalLength = conn.getContentLength();

                    Message message = new Message();
                    message.what = MSG_TOTAL_LENGTH;
                    message.getData().putLong("totalLength", totalLength);
                    handler.sendMessage(message);

                    is = conn.getInputStream();
                    os = new FileOutputStream(targetFile);
                    int count;
                    int len = 0;
                    while ((count = is.read(bytes)) != -1) {
                        os.write(bytes, 0, count);
                        downloadedLength += count;
                        len += count;
                        LogUtil.logInfoDefault("完成:" + downloadedLength + "总大小:"
                                + totalLength);
                        //下载超过80k或者百分比增加时报告进度
                        int cur = (int) (downloadedLength * 100.0 / totalLength);
                        // Example: for a 1,000,000-byte file one percent is 10,000 bytes, so a
                        // message goes out about every tenth read; the 81920-byte rule only
                        // matters above 8,192,000 bytes, where one percent spans more than 80 KiB.
                        if (len > PROGRESS_REPORT_BYTES || cur > percentWatched) {
                            len = 0;
                            percentWatched = cur;
                            //100%由完成消息报告
                            if (percentWatched != 100) {
                                reportProgress();
                            }
                        }
                        // With a known length this fires on the read that reaches it;
                        // finishDownload runs on this worker thread before the completion message
                        // is queued, so listeners see the processed file.
                        if (downloadedLength == totalLength) {
                            finishDownload();
                            Message imsg = Message.obtain();
                            imsg.what = MSG_COMPLETE;
                            imsg.obj = url;
                            handler.sendMessage(imsg);
                        }
                    }
                    //没有长度时读到结尾即下载完成
                    if (totalLength < 0 && downloadedLength > 0) {
                        // Setting totalLength here also makes the check below pass, so an
                        // unknown-length download that got data is not reported as an error.
                        totalLength = downloadedLength;
                        finishDownload();
                        handler.sendMessage(handler.obtainMessage(MSG_COMPLETE, url));
                    }
                    //连接中断或内容为空时数据不完整
                    if (downloadedLength != totalLength || totalLength <= 0) {
                        // An empty body ends here: with no length, 0 bytes against -1 fails the
                        // test, and with length 0 the loop never runs and totalLength <= 0 holds.
                        broadcastError("下载异常");
                    }
                }
            } catch (Exception e) {
                LogUtil.logErrorDefault(e + "下载异常");
                // Failures in connecting, reading, writing or post-processing all end as one
                // MSG_ERROR with the same text.
                broadcastError("下载异常");
            } finally {

                //关闭流
                try {
                    // Streams are closed whether the loop ended normally or by exception; a
                    // failure while closing is only printed.
                    if (os != null) {
                        os.flush();
                        os.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            //下载结束后从下载列表移除url,之后可以再次下载
            if (remoteUrl != null) {
                // Removing the url lets a later start() for it run again, also after a failure.
                DOWNLOADING_URLS.remove(url);
            }
        }

        /**
         * Runs on the download thread. An epub is unzipped into the cache dir under the name
         * before the first dot, zipped again into the temp dir under the same fileName, and the
         * working folder and downloaded file are deleted. A txt is rewritten into the temp dir as
         * UTF-8 from its detected encoding, then the download is deleted; other extensions stay in
         * the book dir.
         */
        private void finishDownload() {
            if (StoragePaths.epubExt.equals(extension)) {
                String folderName = fileName.substring(0, fileName.indexOf("."));
                File outFolder = new File(FileUtils.getCacheDir(), folderName);
                ZipUtils.unzipFile(targetFile, outFolder);
                //重新打包成zip并移到temp目录下并删除临时目录
                ZipUtils.zipFolder(outFolder, new File(FileUtils.getTempDir(), fileName));
                FileUtils.deleteDirectory(outFolder);
                FileUtils.deleteFile(targetFile);
            } else if (StoragePaths.txtExt.equals(extension)) {
                File outFile;
                if (useSubDir) {
                    // All chapters of one book share a folder named md5(originalName), while each
                    // file inside is md5(name + index) + extension.
                    File outFolder = FileUtils.ensureChildDir(FileUtils.getTempDir().getAbsolutePath(),
                            Md5Util.md5(originalName));
                    outFile = new File(outFolder, fileName);
                } else {
                    outFile = new File(FileUtils.getTempDir(), fileName);
                }
                //转换为UTF-8编码保存
                String srcEncoding = FileUtils.detectEncoding(targetFile);
                FileUtils.convertFileEncoding(targetFile.getAbsolutePath(), outFile.getAbsolutePath(), srcEncoding, "UTF-8");
                FileUtils.deleteFile(targetFile);
            }
        }


        /**
         * Called with percentWatched already updated; DownloadHandler reads only "progress", the
         * two lengths ride along in the bundle.
         */
        private void reportProgress() {
            Message msg = new Message();
            msg.what = MSG_PROGRESS;
            msg.getData().putInt("progress", percentWatched);
            msg.getData().putLong("curLength", downloadedLength);
            msg.getData().putLong("totalLength", totalLength);
            handler.sendMessage(msg);
        }

    }

    /**
     * Posts MSG_ERROR with the text as obj and the current url in the bundle; it works from the
     * constructors and the worker thread alike because the handler decides on the main thread what
     * to show.
     */
    private void broadcastError(String msg) {
        Message errorMsg = handler.obtainMessage();
        errorMsg.obj = msg;
        errorMsg.what = MSG_ERROR;
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        errorMsg.setData(bundle);
        handler.sendMessage(errorMsg);
    }


}
