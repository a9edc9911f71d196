/*
 * Robolectric tests that drive the main screen's account flows against BookServer: auto-login,
 * registration, password recovery, login and logout, the personal page's entries, and opening and
 * deleting books in the bookcase. The helpers build activities, type into fields and tap buttons,
 * then settle so the app's background requests can answer. Results are read from toasts, from the
 * texts shown on screen and from the intents the app starts. loggedOut runs before and after every
 * test.
 */
package com.elsavio.dabu.ui;

import static com.citic.daburead.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import bookserver.BookServer;

import com.citic.daburead.R;
import com.elsavio.dabu.DBApplication;
import com.elsavio.dabu.bean.CatBook;
import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.dabu.db.dao.BookDao;
import com.elsavio.dabu.db.entity.Book;
import com.elsavio.dabu.util.CacheFiles;
import com.elsavio.dabu.util.FileUtils;
import com.elsavio.dabu.util.Md5Util;
import com.elsavio.ibase.util.SpHelper;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main screen's account, personal page and bookcase. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Uses the same database the bookcase shows, so books stored here appear in the grid and
     * deletions can be checked.
     */
    private final BookDao dao = new BookDao(RuntimeEnvironment.getApplication());

    @Before
    @After
    public void loggedOut() {
        BookServer.start();
        // loginMessage is static and would otherwise carry one test's login into the next.
        DBApplication.loginMessage = null;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static Intent nextStarted() {
        // Takes the next intent started since the last call, or null when the app started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent i) throws Exception {
        T a = Robolectric.buildActivity(cls, i).setup().get();
        // A short wait so the new screen's first requests can answer before the screen is
        // inspected.
        settle(300);
        return a;
    }

    /** Taps item; the screen it opens must be cls. */
    private static <T extends Activity> T open(Activity from, int item, Class<T> cls) throws Exception {
        from.findViewById(item).performClick();
        Intent i = nextStarted();
        // Fails if the tap started a different screen, and throws NullPointerException if it
        // started none.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return open(cls, i);
    }

    /** Types fields (id, text, ...), clicks, lets the answer in; the latest toast. */
    private static String submit(Activity a, int button, Object... fields) throws Exception {
        // fields alternate view id and text, e.g. (R.id.mobileEt, phone), and an odd count throws
        // ArrayIndexOutOfBoundsException. Fields that are not named keep what was typed earlier,
        // which later submits rely on.
        for (int i = 0; i < fields.length; i += 2) {
            ((TextView) a.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        a.findViewById(button).performClick();
        settle(1500);
        // This is the latest toast of the whole test, so if the click shows none, an earlier
        // toast's text comes back.
        return ShadowToast.getTextOfLatestToast();
    }

    private static MainActivity_ main(int tab) throws Exception {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        settle(1500);
        main.findViewById(tab).performClick();
        settle(1000);
        return main;
    }

    private static boolean shows(View v, String text) {
        // Matches the whole text exactly and only on shown views, searching depth first and
        // stopping at the first match.
        boolean found = v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString());
        for (int i = 0; !found && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = shows(((ViewGroup) v).getChildAt(i), text);
        }
        return found;
    }

    private static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    private static String newPhone() {
        // Example: a nanoTime of 1234567890123 leaves 67890123 and gives "13967890123". Each call
        // gives another number, so registrations and unknown-user checks do not meet an account
        // made earlier.
        return "139" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    /** Stores the account as a login with auto-login does; main screen on the personal tab. */
    private static MainActivity_ personal(String user, String pwd) throws Exception {
        // commit writes at once, so the stored login is in place before the main screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_config", 0).edit()
                .putBoolean("auto_login", true).putString("user_name", user).putString("user_pwd", pwd).commit();
        return main(R.id.mainPersonalTab);
    }

    /** Calls an app URL for the logged-in user (as the store and detail pages do). */
    private static void call(String template, String query) throws Exception {
        // Needs a logged-in user: the template receives userid and then token, and the query goes
        // after "?". Only the request matters, since the answer's body is never read.
        new URL(String.format(template, DBApplication.loginMessage.getAccountinfo().getUserid(),
                DBApplication.loginMessage.getToken()) + "?" + query).openStream().close();
    }

    /** Stores a book as the detail page does; a local one gets its file. */
    private Book store(String id, String name, boolean online) throws Exception {
        CatBook c = new CatBook();
        c.setCntindex(id);
        c.setCntname(name);
        c.setCntrarflag(online ? 0 : 2);
        if (!online) {
            // The local file goes in the temp directory, named with the MD5 of the id plus
            // ".epub"; the bookcase later opens and deletes this file.
            Files.write(new File(FileUtils.getTempDir(), Md5Util.md5(id) + ".epub").toPath(), "book".getBytes());
        }
        return dao.insert(c.turnToBookShelf());
    }

    /** Long-presses the first book, taps its delete mark. */
    private static void delete(GridView grid) throws Exception {
        // The long press comes first, and the short settle lets the grid show the delete mark
        // before it is tapped.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        settle(100);
        grid.getChildAt(0).findViewById(R.id.bookcaseDelIv).performClick();
        settle(1000);
    }

    @Test
    public void autoLoginAtStartShowsWhoIsLoggedIn() throws Exception {
        // The stored auto-login logs in at start, so no login screen may be started.
        assertTrue(shows(personal("13800138000", "123456"), "书友小林"));
        assertNull(nextStarted());
    }

    @Test
    public void registerFindPasswordLoginAndLogout() throws Exception {
        MainActivity_ main = main(R.id.mainBookstoreTab);
        LoginActivity_ login = open(main, R.id.mainPersonalTab, LoginActivity_.class);
        String phone = newPhone();
        UserRegisterActivity_ register = open(login, R.id.registerTv, UserRegisterActivity_.class);
        assertEquals("发送成功", submit(register, R.id.getCodeBtn, R.id.mobileEt, phone));
        // A wrong code comes first. The password fields typed here stay filled, so the next submit
        // only has to send the right code.
        assertEquals("验证码错误", submit(register, R.id.registerBtn,
                R.id.codeEt, "654321", R.id.pwdEt, "大布abcd", R.id.pwdReEt, "大布abcd"));
        assertEquals("恭喜您，注册成功！", submit(register, R.id.registerBtn, R.id.codeEt, "123456"));
        FindPasswordActivity_ find = open(login, R.id.forgetPwdTv, FindPasswordActivity_.class);
        assertEquals("用户不存在", submit(find, R.id.findbackBtn, R.id.uNameEt, newPhone()));
        assertEquals("密码已通过短信发送到您的手机，请注意查收", submit(find, R.id.findbackBtn, R.id.uNameEt, phone));
        // Both screens close themselves after success, which leaves the login screen beneath them.
        assertTrue(register.isFinishing() && find.isFinishing());

        assertEquals("用户名或密码错误", submit(login, R.id.loginBtn, R.id.uNameEt, phone, R.id.pwdEt, "wrong1"));
        assertFalse(login.isFinishing());
        // The user name from the failed attempt is still in its field, so only the password is
        // typed.
        submit(login, R.id.loginBtn, R.id.pwdEt, "大布abcd");
        // The login's result is handed to main by hand, as returnResults does in AppLauncher, so
        // main can react to the finished login.
        shadowOf(main).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
        settle(1000);
        assertTrue(shows(main, phone));
        main.findViewById(R.id.mLoginOutItemVg).performClick();
        settle(300);
        assertFalse(shows(main, phone));
        // A fresh main screen checks that the logged-out state lasts beyond the screen where the
        // logout happened.
        main(R.id.mainBookstoreTab);
        assertFalse(DBApplication.isLoggedIn());
    }

    @Test
    public void personalPageBalanceSignInFavouritesRecentOrdersPrivilegesAndAbout() throws Exception {
        String user = newPhone();
        submit(open(UserRegisterActivity_.class, null), R.id.registerBtn,
                R.id.mobileEt, user, R.id.codeEt, "123456", R.id.pwdEt, "abcd12", R.id.pwdReEt, "abcd12");
        // Funds the new account on the server so the page has a balance to show.
        BookServer.fund(user, 1000);
        MainActivity_ main = personal(user, "abcd12");
        // Calls the favourite, download and order urls as this user, so the lists opened below
        // have entries.
        call(ApiUrls.favoriteUrl, "cntindex=1001&type=1");
        call(ApiUrls.downloadUrl, "cntindex=1003&chapterallindex=1");
        call(ApiUrls.orderUrl, "cntindex=1002");
        call(ApiUrls.orderUrl, "type=4&orderid=41");
        // A second main screen is built so the personal page loads the account as it stands after
        // these calls.
        assertTrue(shows(personal(user, "abcd12"), "300"));
        assertEquals("签到成功", submit(main, R.id.signIv));
        assertFalse(main.findViewById(R.id.signIv).isEnabled());
        // on another phone (no stored sign-in date) the server says the day's sign-in is done
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().clear().commit();
        assertEquals("已签过到", submit(personal(user, "abcd12"), R.id.signIv));

        assertTrue(shows(open(main, R.id.mScItemVg, FvgListActivity_.class), "雨巷书店"));
        assertTrue(shows(open(main, R.id.mZjItemVg, NewReadListActivity_.class), "The Lighthouse Keeper"));
        MyDgActivity_ dg = open(main, R.id.mDgItemVg, MyDgActivity_.class);
        settle(1000);
        assertTrue(shows(dg, "星河渡口"));
        dg.findViewById(R.id.myByItemTv).performClick();
        settle(500);
        assertTrue(shows(dg, "文学包月"));
        // With no fields given, submit only taps the button.
        assertEquals("退订成功，本月内仍可继续阅读", submit(dg, R.id.actionBtn));
        assertTrue(shows(dg, "已退订") && !dg.findViewById(R.id.actionBtn).isEnabled());

        WebActivity_ web = open(main, R.id.mTqItemVg, WebActivity_.class);
        assertEquals(ApiUrls.host + "/?app=monthly/mgift", shadowOf((WebView) web.findViewById(R.id.mWebView)).getLastLoadedUrl());
        assertTrue(shows(web, "我的特权"));
        // With checkActivities on, starting an activity that nothing resolves throws. The download
        // below would therefore fail if the page tried to start one.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app opens a download
        shadowOf((WebView) web.findViewById(R.id.mWebView)).getDownloadListener().onDownloadStart(ApiUrls.host + "/a.apk", "", "", "", 0);
        assertFalse(web.isFinishing());
        AboutUsActivity_ about = open(main, R.id.mAboutUsItemVg, AboutUsActivity_.class);
        assertTrue(shows(about, "关于我们") && shows(about, "2.2.3"));
    }

    @Test
    public void bookcaseListsOpensDeletesAndGoesToTheStoreWhenEmpty() throws Exception {
        store("1003", "The Lighthouse Keeper", false);
        // This is the path store wrote the file to; it must be opened as the book's data and must
        // be gone after deletion.
        File file = new File(FileUtils.getTempDir(), Md5Util.md5("1003") + ".epub");
        MainActivity_ main = main(R.id.mainBookcaseTab);
        GridView grid = (GridView) main.findViewById(R.id.mBookcaseGv);
        assertTrue(shows(grid, "The Lighthouse Keeper"));
        // A local book opens straight from its file, so the started intent carries that file's
        // uri.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent read = nextStarted();
        assertEquals("android.dbreader.action.VIEW", read.getAction());
        assertEquals(Uri.fromFile(file), read.getData());

        delete(grid);
        // Deleting removes all three: the file, the grid item and the database row.
        assertFalse(file.exists() || shows(grid, "The Lighthouse Keeper") || dao.findById("1003") != null);
        main.findViewById(R.id.goToBookstoreBtn).performClick();
        settle(300);
        assertTrue(main.findViewById(R.id.mainBookstoreTab).isSelected());
    }

    @Test
    public void aRecentOnlineBookOpensAtItsSavedChapterAndABookGoneFromDiskIsNotListed() throws Exception {
        Book online = store("1001", "雨巷书店", true);
        dao.markRead("1001");
        // Saves chapter 3 as the book's place, keyed by its mid in the config settings; the
        // catalog and that chapter are cached below.
        SpHelper.spPut(SpHelper.sp(RuntimeEnvironment.getApplication(), "config"), online.getMid(), 3);
        Files.write(CacheFiles.getCatalogFile("1001").toPath(), "mulu".getBytes());
        File chapter = CacheFiles.getChapterFile("1001", 3);
        Files.write(chapter.toPath(), "chapter 3".getBytes());
        // This book is online but has nothing cached, so the bookcase leaves it out.
        store("1004", "茶马古道行", true);

        MainActivity_ main = main(R.id.mainBookcaseTab);
        GridView grid = (GridView) main.findViewById(R.id.mBookcaseGv);
        assertTrue(shows(grid, "雨巷书店") && !shows(grid, "茶马古道行"));
        // The first top entry opens the saved chapter's cached file and passes that chapter's
        // index, 3.
        main.findViewById(R.id.bookcaseTopIv0).performClick();
        Intent read = nextStarted();
        assertEquals(Uri.fromFile(chapter), read.getData());
        assertEquals(3, read.getIntExtra("chapterIndex", 0));
        delete(grid);
        // Deleting an online book removes its cache directory and its saved-chapter entry.
        assertFalse(chapter.getParentFile().exists() || SpHelper.sp(main, "config").contains(online.getMid()));
    }
}
