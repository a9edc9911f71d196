/*
 * Robolectric tests that a FileDownloader ends in exactly one broadcast: the error action for each
 * failing url, and the completion action for a chapter sent chunked. download listens on
 * LocalBroadcastManager for both actions, starts the downloader and returns what arrived, so each
 * assertion compares the whole list of actions.
 */
package com.elsavio.dabu.action;

import static com.citic.daburead.AppLauncher.chunked;
import static com.citic.daburead.AppLauncher.settle;
import static com.citic.daburead.AppLauncher.until;
import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Runs the download; the completion and error actions it broadcast. */
    private List<String> download(FileDownloader downloader) throws InterruptedException {
        // Filled on the main thread as broadcasts are delivered during settle, so until sees each
        // addition.
        List<String> got = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getAction());
            }
        };
        IntentFilter filter = new IntentFilter(FileDownloader.ACTION_COMPLETE);
        filter.addAction(FileDownloader.ACTION_ERROR);
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, filter);
        downloader.start();
        // Returns as soon as one broadcast arrives, or after 20 s with the list empty, which then
        // fails the comparison.
        until(() -> !got.isEmpty());
        // The extra 300 ms lets a second broadcast arrive too, so a download that sent both
        // actions would not pass as a single one.
        settle(300);
        // Unregistered every time, so one call's receiver does not record the next download's
        // broadcasts.
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
        return got;
    }

    /** No url, bad url, refused connection (a server error: BookDetailTest, a chapter the book lacks). */
    @Test
    public void everyFailureEndsInTheErrorBroadcast() throws Exception {
        List<String> error = List.of(FileDownloader.ACTION_ERROR);
        int closed;
        // Opening a socket on port 0 and then closing it leaves a port nothing listens on, so the
        // connection made below is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(error, download(new FileDownloader(app, "", "1001")));
        assertEquals(error, download(new FileDownloader(app, "nosuch://host/1.txt", "1001", 1)));
        assertEquals(error, download(new FileDownloader(app, "http://127.0.0.1:" + closed + "/1.txt", "1001", 1)));
    }

    /** A chapter sent chunked, with no length: the end of the stream completes it. */
    @Test
    public void aChapterWithNoLengthCompletes() throws Exception {
        HttpServer server = chunked("第一章\n\n正文\n".getBytes("UTF-8"));
        try {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            // The path "/1.txt" is arbitrary, since chunked answers every path with the same body.
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/1.txt";
            assertEquals(List.of(FileDownloader.ACTION_COMPLETE), download(new FileDownloader(app, url, "1001", 1)));
        } finally {
            server.stop(0);
        }
    }
}
