/*
 * Robolectric tests that drive the book detail screen end to end against BookServer. Each test
 * opens BookDetailActivity_ with a "cntindex" extra, waits for text to appear, and taps views. It
 * then follows each started intent by building that activity from the intent. Results are checked
 * through toasts, the reader intent, cached files and BookDao. Login goes through the real
 * LoginActivity_, whose RESULT_OK is handed back to the screen that asked for it. Every test
 * begins logged out.
 */
package com.elsavio.dabu.ui;

import static com.citic.daburead.AppLauncher.settle;
import static com.citic.daburead.AppLauncher.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import bookserver.BookServer;

import com.citic.daburead.R;
import com.elsavio.dabu.DBApplication;
import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.dabu.db.dao.BookDao;
import com.elsavio.dabu.util.CacheFiles;
import com.elsavio.dabu.util.FileUtils;
import com.elsavio.dabu.util.Md5Util;
import com.elsavio.ibase.util.IHttpClient;
import com.elsavio.ibase.util.SpHelper;

import java.io.File;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.file.Files;

import org.apache.http.HttpRequestInterceptor;
import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {
    /**
     * Built on the Robolectric application, so it reads the same database the screens write. The
     * tests use it to check whether Read and Download shelved a book, and how many times.
     */
    private final BookDao dao = new BookDao(RuntimeEnvironment.getApplication());

    @Before
    public void loggedOut() {
        BookServer.start();
        // Clears any login left by an earlier test, so that a tap needing a user starts
        // LoginActivity_.
        DBApplication.loginMessage = null;
        // Makes code that checks the external storage state see it as mounted, which the download
        // and chapter file tests depend on.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The detail as the store starts it: the book's index as the String extra "cntindex". */
    private static BookDetailActivity_ detail(String cntindex) throws InterruptedException {
        return open(BookDetailActivity_.class, new Intent().putExtra("cntindex", cntindex));
    }

    private static <T extends Activity> T open(Class<T> cls, Intent i) throws InterruptedException {
        // setClass sets the component to cls whether or not the intent already named one, so the
        // built activity always matches the requested class.
        T a = Robolectric.buildActivity(cls, i.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
        settle(500);
        return a;
    }

    /** Taps view id (or its item); the screen started, which must be cls. */
    private static <T extends Activity> T tap(Activity from, int id, int item, Class<T> cls) throws InterruptedException {
        View v = from.findViewById(id);
        // A negative item means a plain click on the view. Otherwise the view is treated as a list
        // or grid, and child item is clicked with item as both position and id.
        if (item < 0) v.performClick();
        else ((AdapterView<?>) v).performItemClick(((ViewGroup) v).getChildAt(item), item, item);
        // getNextStartedActivity removes the intent from the shadow's queue, so each tap consumes
        // exactly one start.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return open(cls, i);
    }

    /**
     * The tap on id must start LoginActivity_; the fixed password "123456" matches the one the
     * tests register with. RESULT_OK is delivered to from with the intent that started the login,
     * the same way a finished login would return.
     */
    private static void loginVia(Activity from, int id, String user) throws InterruptedException {
        LoginActivity_ login = tap(from, id, -1, LoginActivity_.class);
        ((TextView) login.findViewById(R.id.uNameEt)).setText(user);
        ((TextView) login.findViewById(R.id.pwdEt)).setText("123456");
        assertEquals("登录成功", click(login, R.id.loginBtn));
        shadowOf(from).receiveResult(login.getIntent(), Activity.RESULT_OK, null);
        settle(500);
    }

    /** The texts shown under v (an activity or view), each followed by |. */
    private static String shown(Object v) {
        // An activity is replaced by its decor view so the walk starts at the window root.
        v = v instanceof Activity ? ((Activity) v).getWindow().getDecorView() : v;
        // Only TextViews that are shown count, and buttons are TextViews, so their labels appear
        // too. A title "星河渡口" and an author line give "星河渡口|作者：周远|", which is why the assertions
        // can anchor on "|".
        String s = v instanceof TextView && ((View) v).isShown() ? ((TextView) v).getText() + "|" : "";
        // Depth-first, in child order; a plain View that is not a TextView adds nothing.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += shown(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }

    private static void see(Object v, String text) throws InterruptedException {
        // The expected text doubles as the failure message.
        assertTrue(text, until(() -> shown(v).contains(text)));
    }

    private static String click(Activity a, int id) throws InterruptedException {
        // Reset first, so the returned toast can only come from this click.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        // peekNextStartedActivity leaves the intent queued, so read() can still take it. If only
        // an activity starts, the method returns null.
        until(() -> ShadowToast.getTextOfLatestToast() != null || shadowOf(a).peekNextStartedActivity() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Returns null when Read starts no screen, which the refused-chapter test relies on.
     */
    private static Intent read(Activity d) throws InterruptedException {
        click(d, R.id.readBtn);
        return shadowOf(d).getNextStartedActivity();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // touch mode, as on a device
    public void showsTheBookItsContentsAndRelatedBooks() throws Exception {
        BookDetailActivity_ d = detail("1002");
        see(d, "星河渡口|作者：周远|");
        see(d, "展开|");
        // The toggle swaps its label from "展开" to "收起" as the description expands.
        d.findViewById(R.id.describeToggleItemVg).performClick();
        see(d, "收起|");
        see(tap(d, R.id.toMuluItemVg, -1, BookMuluActivity_.class), "第五章 回声");
        see(tap(d, R.id.mAllRecommendTv, -1, CatListActivity_.class), "茶马古道行");
        assertTrue(until(() -> ((ViewGroup) d.findViewById(R.id.mRecommendGv)).getChildCount() > 0));
        settle(500);
        // The first child of loadFail's parent must still be scrolled to 0 after the related grid
        // fills in.
        assertEquals("opens at the top", 0, ((ViewGroup) d.findViewById(R.id.loadFail).getParent()).getChildAt(0).getScrollY());
        // The grid's first shown text is taken as the first related book's name. It is matched
        // between bars so a longer title containing it cannot pass.
        String other = shown(d.findViewById(R.id.mRecommendGv)).split("\\|")[0]; // the first related book
        see(tap(d, R.id.mRecommendGv, 0, BookDetailActivity_.class), "|" + other + "|");
    }

    @Test
    public void aPostedCommentShowsInTheListsAnEmptyOneClosesALongOneIsRefused() throws Exception {
        BookDetailActivity_ d = detail("1003");
        // Logs in through the comment entry first, because a logged-out tap on it starts
        // LoginActivity_ instead of the editor.
        loginVia(d, R.id.toCommentItemVg, "13800138000");
        CommentActivity_ editor = tap(d, R.id.toCommentItemVg, -1, CommentActivity_.class);
        TextView field = (TextView) editor.findViewById(R.id.commentEt);
        // 201 characters, one over the limit, so the send is refused with a toast and the editor
        // stays open.
        field.setText("长".repeat(201));
        assertEquals("评论内容不能超过200字", click(editor, R.id.bs_topbar_more_btn));
        field.setText("灯塔的夜写得真好");
        assertEquals("评论成功", click(editor, R.id.bs_topbar_more_btn));
        assertTrue(editor.isFinishing());
        // The editor's own result code is passed back, and the detail then shows the count of 2
        // with the new comment.
        shadowOf(d).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), null);
        see(d, "全部评论(2)|");
        see(d, "灯塔的夜写得真好");
        see(tap(d, R.id.mCommentTotalTv, -1, BookCommentListActivity_.class), "灯塔的夜写得真好");
        // Tapping the first comment row opens the second comment list screen.
        see(tap(d, R.id.mCommentListView, 0, BookCommentListActivity2_.class), "灯塔的夜写得真好");

        CommentActivity_ empty = tap(d, R.id.toCommentItemVg, -1, CommentActivity_.class);
        // Sending an empty comment just closes the editor; the fresh detail below still counts 2,
        // so nothing was posted.
        empty.findViewById(R.id.bs_topbar_more_btn).performClick();
        assertTrue(empty.isFinishing());
        see(detail("1003"), "全部评论(2)|");
    }

    @Test
    public void readDownloadsTheChapterShelvesTheBookAndOpensTheReaderThere() throws Exception {
        BookDetailActivity_ d = detail("1001");
        see(d, "雨巷书店");
        Intent reader = read(d);
        assertEquals("android.dbreader.action.VIEW", reader.getAction());
        // With no saved position the reader starts at chapter 1.
        assertEquals(1, reader.getIntExtra("chapterIndex", 0));
        File chapter = CacheFiles.getChapterFile("1001", 1);
        assertEquals(Uri.fromFile(chapter), reader.getData());
        assertTrue(new String(Files.readAllBytes(chapter.toPath()), "UTF-8").startsWith("第一章 下雨天开门\n\n雨从清晨"));
        // Reading also shelves the book and marks it as read.
        assertTrue(dao.findById("1001").isRead());

        // the reader left it at chapter 3: Read opens that one; the book is shelved once
        SpHelper.spPut(SpHelper.sp(d, "config"), Md5Util.md5("1001"), 3);
        reader = read(d);
        assertEquals(3, reader.getIntExtra("chapterIndex", 0));
        assertEquals(Uri.fromFile(CacheFiles.getChapterFile("1001", 3)), reader.getData());
        // Book rows are looked up by md5 of the id; one row proves the second Read did not shelve
        // the book again.
        assertEquals(1, dao.findByMids(Md5Util.md5("1001")).size());
    }

    @Test
    public void aChapterTheServerRefusesEndsInTheErrorAndReadWorksAgain() throws Exception {
        BookDetailActivity_ d = detail("1002");
        see(d, "星河渡口");
        SpHelper.spPut(SpHelper.sp(d, "config"), Md5Util.md5("1002"), 9); // the book has 5
        // Run twice to show that the failure leaves the Read button as "阅读" and usable, and that
        // it fails the same way again.
        for (int i = 0; i < 2; i++) {
            // No reader starts when the chapter download fails.
            assertNull(read(d));
            assertEquals("下载异常", ShadowToast.getTextOfLatestToast());
            assertEquals("阅读", ((TextView) d.findViewById(R.id.readBtn)).getText());
        }
    }

    @Test
    public void downloadKeepsAWholeBookThenReadOpensItAsItIs() throws Exception {
        BookDetailActivity_ d = detail("1003");
        see(d, "The Lighthouse Keeper");
        // The top bar button downloads the whole book and only toasts "下载完成"; it opens no reader.
        assertEquals("下载完成", click(d, R.id.bs_topbar_more_btn));
        assertNull(shadowOf(d).getNextStartedActivity());
        File book = new File(FileUtils.getTempDir(), Md5Util.md5("1003") + ".epub");
        // Marks the downloaded epub with a known modification time. The unchanged 1000 afterwards
        // shows that Read opened the existing file rather than downloading it again.
        assertTrue(book.setLastModified(1000));
        assertEquals(Uri.fromFile(book), read(d).getData());
        assertEquals(1000, book.lastModified()); // not fetched again
        assertEquals("1003", dao.findById("1003").getId());
    }

    @Test
    public void anOrderIsRefusedUnpaidAndMadeOnceFunded() throws Exception {
        // A fresh number per run, so the account starts unfunded with no earlier order.
        String phone = "137" + System.nanoTime() % 100000000L;
        // Registers the account through a GET with query parameters; opening and closing the
        // stream is enough to send it.
        new URL(String.format(ApiUrls.registerUrl, "2") + "?userlabel=" + phone + "&pass=123456&validatecode=123456").openStream().close();

        BookDetailActivity_ d = detail("1002");
        see(d, "星河渡口");
        loginVia(d, R.id.orderBtn, phone);
        // The new account has no balance, so the order is refused and the button keeps "订购".
        assertEquals("余额不足，订购失败", order(d));
        see(d, "|订购|");
        BookServer.fund(phone, 200);
        assertEquals("订购成功", order(d));
        // A newly opened detail shows "已订购", so the order is held by the server, not only by this
        // screen.
        see(detail("1002"), "|已订购|");
        assertEquals("您已订购本书", click(d, R.id.orderBtn));
    }

    /**
     * Clicking order opens a confirm dialog; the toast is reset after that click and before the
     * confirm, so only the confirm's toast is returned.
     */
    private static String order(Activity d) throws InterruptedException {
        d.findViewById(R.id.orderBtn).performClick();
        ShadowToast.reset();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void favouriteIsKeptByTheServerAndCancelled() throws Exception {
        BookDetailActivity_ d = detail("1004");
        see(d, "茶马古道行");
        loginVia(d, R.id.mScItemVg, "13800138000");
        assertEquals("收藏成功", click(d, R.id.mScItemVg));
        // A second detail for the same book shows "已收藏", so the favourite came from the server.
        see(detail("1004"), "|已收藏|");
        assertEquals("取消成功", click(d, R.id.mScItemVg));
        see(d, "|收藏|");
    }

    @Test
    public void aFailedLoadOffersReloadWhichLoads() throws Exception {
        // Throws on every request of the shared client, so the detail and contents loads both fail
        // as if offline.
        HttpRequestInterceptor offline = (request, context) -> { throw new UnknownHostException("offline"); };
        DefaultHttpClient http = (DefaultHttpClient) IHttpClient.getClient().getHttpClient();
        http.addRequestInterceptor(offline);
        BookDetailActivity_ d = detail("1005");
        // The contents screen of another book is opened alongside, so both screens' failure views
        // are checked together.
        Activity mulu = open(BookMuluActivity_.class, new Intent().putExtra("cntindex", "1005"));
        assertTrue(until(() -> d.findViewById(R.id.loadFail).isShown() && mulu.findViewById(R.id.loadFail).isShown()));
        // Removes interceptors by the lambda's class, which only this one has.
        http.removeRequestInterceptorByClass(offline.getClass());
        d.findViewById(R.id.reloadBtn).performClick();
        mulu.findViewById(R.id.reloadBtn).performClick();
        // After reload the title bar, the download label and the book name all show.
        see(d, "书籍详情|下载|Notes from a Small Garden|");
        see(mulu, "Chapter 4 Winter|");
        assertTrue(!d.findViewById(R.id.loadFail).isShown() && !mulu.findViewById(R.id.loadFail).isShown());
    }
}
