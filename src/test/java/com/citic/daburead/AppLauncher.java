/*
 * Drives the app screen by screen in one Robolectric test and also provides helpers the other
 * tests share. settle and until advance the main looper while real time passes, so background
 * threads can post their answers; chunked serves a fixed body. launch keeps a stack of activity
 * controllers: each started activity is built, pushed, listed and pictured. When activities
 * finish, their results go back down the stack before the next started intent is taken.
 */
package com.citic.daburead;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bookserver.BookServer;

import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts the app under Robolectric against the stand-in book server: launches the LAUNCHER
 * activity (or -Dactivity=...), follows each activity the app starts, prints the texts on each
 * screen and saves target/launch-N.png. Not named *Test, so plain `mvn test` does not run it:
 * `mvn -q test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    public static void main(String[] args) {
        // Lets the class run as a plain program; each failure's trace goes to stderr, and the exit
        // status is 0 only when the test passed.
        Result r = JUnitCore.runClasses(AppLauncher.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        BookServer server = BookServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // The activity property wins over the launcher class; with neither, cls is null and no
        // screen can be built.
        String cls = System.getProperty("activity", intent == null ? null : intent.getComponent().getClassName());
        Intent next = new Intent().setClassName(pkg, cls);
        Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        // Stops after six screens, or as soon as no further activity was started
        // (getNextStartedActivity returns null).
        for (int screen = 1; next != null && screen <= 6; screen++) {
            System.out.println("launching " + next.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, next).setup();
            stack.push(controller);
            settle(2000);
            show(controller.get(), screen);
            // The guide screen is finished as a user would finish it, so the activity it leads to
            // gets started.
            if (c.getSimpleName().equals("GuideActivity_")) {
                finishGuide(controller.get());
            }
            settle(3500);
            returnResults(stack);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        server.stop();
    }

    /** Runs the main looper for the given time of the app's clock, letting network answers in. */
    public static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            // The real 50 ms sleep gives background threads time to finish and post, and idleFor
            // then runs what is due in the next 100 ms of the paused clock. Example: settle(2000)
            // loops 20 times, about 1 s of real time for 2 s of app time.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Lets the app run until ok holds (at most 20 s); whether it does. */
    public static boolean until(BooleanSupplier ok) throws InterruptedException {
        // The deadline is in real time, not app time; each round lets 100 ms of app time pass, and
        // ok is checked once more after the loop ends.
        for (long end = System.currentTimeMillis() + 20000; !ok.getAsBoolean() && System.currentTimeMillis() < end; ) settle(100);
        return ok.getAsBoolean();
    }

    /** A started server on a free local port that answers every path with body, sent chunked (no length). */
    public static HttpServer chunked(byte[] body) throws IOException {
        // Port 0 lets the system pick a free port, which callers read from getAddress(); the
        // caller must stop the server.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 0); // 0: chunked, no Content-Length
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** As a user would: pages to the last guide image and taps the enter button. */
    private static void finishGuide(Activity guide) {
        ((android.support.v4.view.ViewPager) guide.findViewById(R.id.mViewPager)).setCurrentItem(2);
        guide.findViewById(R.id.enterAppView).performClick();
    }

    /** Hands the result of each finished activity back to the one below it. */
    private static void returnResults(Deque<ActivityController<? extends Activity>> stack) {
        // Only finishing activities are popped, and never the bottom one, because a finished
        // activity needs a parent to receive its result. Its own starting intent serves as the
        // request intent.
        while (stack.size() > 1 && stack.peek().get().isFinishing()) {
            Activity done = stack.pop().get();
            Activity parent = stack.peek().get();
            shadowOf(parent).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
    }

    private static void show(Activity a, int screen) throws Exception {
        View decor = a.getWindow().getDecorView();
        System.out.println("screen " + screen + ": " + a.getClass().getSimpleName());
        dumpTexts(decor);
        // createBitmap rejects a zero width or height, so a view not yet laid out still gives a
        // 1x1 picture.
        Bitmap bmp = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        // The path is relative to the working directory, so target must exist; a later run
        // overwrites the picture of the same screen number.
        String file = "target/launch-" + screen + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + bmp.getWidth() + "x" + bmp.getHeight() + " -> " + file);
    }

    private static void dumpTexts(View v) {
        // Visits depth first and prints only TextViews that are shown, which includes subclasses
        // such as buttons and edit fields. Hidden subtrees are still walked but print nothing.
        if (v instanceof TextView && v.isShown()) System.out.println("text: " + ((TextView) v).getText());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dumpTexts(g.getChildAt(i));
        }
    }
}
