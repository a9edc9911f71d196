/*
 * Starts MainActivity_ against a BookServer that reports a given version, then checks the update
 * offer. A newer version brings a dialog whose positive button downloads the package and starts
 * its install. The same version brings no dialog.
 */
package com.elsavio.dabu.action;

import static com.citic.daburead.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import bookserver.BookServer;

import com.elsavio.dabu.ui.MainActivity_;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    private static void start(String version) throws InterruptedException {
        BookServer.start();
        // Set before the activity is built, so the check made at start-up sees this version once
        // settle lets the answer in.
        BookServer.setVersion(version);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildActivity(MainActivity_.class).setup();
        settle(1500);
    }

    @After
    public void appVersion() {
        // setVersion is a static call, so after every test the version goes back to "2.2.3", the
        // value that brings no offer.
        BookServer.setVersion("2.2.3");
    }

    @Test
    public void aNewerVersionOffersTheDownloadAndInstallsIt() throws Exception {
        start("2.3.0");
        AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("1. 阅读体验优化\n2. 修复已知问题", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(2000);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent's data points at the downloaded file, whose contents must equal the
        // body the server sent.
        assertEquals("stand-in update package", new String(Files.readAllBytes(Paths.get(install.getData().getPath())), "UTF-8"));
    }

    @Test
    public void theSameVersionSaysNothing() throws Exception {
        start("2.2.3");
        // No dialog of any kind may appear during this start.
        assertNull(ShadowAlertDialog.getLatestDialog());
    }
}
