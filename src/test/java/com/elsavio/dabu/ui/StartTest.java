/*
 * Robolectric tests of the app's start: the splash screen sends a first-time user to the guide,
 * and once the guide has been completed it goes straight to the main screen. A splash image served
 * with no length is cached in full, and the main screen exits only on a second back press within
 * two seconds. The book server is started once for the class, and external storage is reported
 * mounted before every test. Started activities are read from the application's queue one intent
 * per call, so each check consumes what it reads.
 */
package com.elsavio.dabu.ui;

import static com.citic.daburead.AppLauncher.chunked;
import static com.citic.daburead.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import bookserver.BookServer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() {
        BookServer.start();
    }

    @Before
    public void storage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Robolectric removes the intent it returns, so a second call gives the activity started after
     * that one, or null when no other was started.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void splashShowsTheGuideOnceThenTheMainScreen() throws Exception {
        // Robolectric gives each test a fresh application, so the guide has never been completed
        // and this first splash starts the guide.
        FlashActivity_ left = Robolectric.buildActivity(FlashActivity_.class).setup().get();
        settle(3500);
        // Answering the guide request with RESULT_CANCELED acts out a back press on the guide.
        shadowOf(left).receiveResult(nextStarted(), Activity.RESULT_CANCELED, null); // back on the guide
        // The splash finishes without starting anything, so the app closes; because the guide was
        // not completed, the next start shows it again.
        assertTrue(left.isFinishing() && nextStarted() == null); // leaves the app

        FlashActivity_ flash = Robolectric.buildActivity(FlashActivity_.class).setup().get();
        settle(3500);
        Intent guide = nextStarted();
        assertEquals(GuideActivity_.class.getName(), guide.getComponent().getClassName());
        // RESULT_OK counts as a completed guide, so the splash opens the main screen and finishes.
        shadowOf(flash).receiveResult(guide, Activity.RESULT_OK, null);
        assertEquals(MainActivity_.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(flash.isFinishing());

        // The guide was completed: the next start goes straight to the main screen.
        Robolectric.buildActivity(FlashActivity_.class).setup();
        settle(3500);
        assertEquals(MainActivity_.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aSplashImageSentWithoutItsLengthIsKept() throws Exception {
        HttpServer chunked = chunked(new byte[3000]);
        try {
            // The image is 3000 bytes sent with no length; the cached file has to hold all of
            // them.
            String image = FlashActivity.loadCachedFile("http://127.0.0.1:" + chunked.getAddress().getPort() + "/splash.png");
            assertEquals(3000, new File(image).length());
        } finally {
            // The server is stopped with no delay inside finally, so its port is released even
            // when the assertion fails.
            chunked.stop(0);
        }
    }

    @Test
    public void secondBackWithinTwoSecondsExits() throws Exception {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        settle(500);
        main.onBackPressed();
        // A single press leaves the screen open.
        assertFalse(main.isFinishing());
        // 2100 ms is just over the two-second window, so the next press again counts as a first
        // press.
        Thread.sleep(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // This press follows the previous one at once, inside the window, so the screen finishes.
        main.onBackPressed();
        settle(100);
        assertTrue(main.isFinishing());
    }
}
