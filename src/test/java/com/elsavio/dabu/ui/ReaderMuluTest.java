/*
 * Robolectric tests of the reader's contents and notes panels, using a book shelved through
 * BookDao and opened with ReaderTest helpers. The first test takes a paid chapter through login, a
 * refused order and a paid order. It records which fee endpoints the shared http client called by
 * adding an interceptor for the length of each order. The second test checks that a note with
 * empty text is refused and not listed.
 */
package com.elsavio.dabu.ui;

import static com.citic.daburead.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import bookserver.BookServer;

import com.citic.daburead.R;
import com.elsavio.dabu.DBApplication;
import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.dabu.db.dao.BookDao;
import com.elsavio.dabu.db.entity.Book;
import com.elsavio.ibase.util.IHttpClient;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.apache.http.HttpRequestInterceptor;
import org.apache.http.impl.client.DefaultHttpClient;
import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.android.fbreader.ReaderTest;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReaderMuluTest {

    @BeforeClass
    public static void server() {
        BookServer.start();
    }

    @Before
    public void storage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** A new account, balance 0. */
    private static void register(String phone) throws Exception {
        // Registers by POSTing a JSON body to the same registration URL that the detail tests call
        // with GET.
        HttpURLConnection c = (HttpURLConnection) new URL(String.format(ApiUrls.registerUrl, "2")).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"userlabel\":\"" + phone + "\",\"pass\":\"123456\",\"validatecode\":\"123456\"}").getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
    }

    /** Taps the chapter, confirms the order; the fee requests sent. */
    private static List<String> order(ListView contents, int position) throws InterruptedException {
        // Vector is synchronized, so the interceptor can add to it on the client's thread while
        // the test reads it afterwards.
        List<String> sent = new Vector<>();
        HttpRequestInterceptor record = (request, context) -> {
            String uri = request.getRequestLine().getUri();
            // Keeps only the lowercase segment after /fee/, so ".../fee/order/..." is recorded as
            // "order".
            if (uri.contains("/fee/")) sent.add(uri.replaceAll(".*/fee/([a-z]+)/.*", "$1"));
        };
        DefaultHttpClient http = (DefaultHttpClient) IHttpClient.getClient().getHttpClient();
        http.addRequestInterceptor(record);
        contents.performItemClick(null, position, position);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(2500);
        // Removes the recorder so it does not see requests from later steps.
        http.removeRequestInterceptorByClass(record.getClass());
        return sent;
    }

    @Test
    public void aLockedChapterAsksForLoginAndIsOrderedOnlyWhenPaid() throws Exception {
        DBApplication.loginMessage = null;
        // A new number per run, registered below with no balance.
        String phone = "13" + (System.nanoTime() % 900000000L + 100000000L);
        register(phone);
        Book book = ReaderTest.book("1002", "0", "第一章\n\n渡口空间站悬在星河的边缘。", "第一章", "第二章", "第三章");
        // A start chapter of 3 and a fee of 200, so the chapter at position 2 is locked and paid.
        book.setBeginChapter(3);
        book.setFee("200");
        BookDao dao = new BookDao(RuntimeEnvironment.getApplication());
        dao.insert(book);
        FBReader reader = ReaderTest.open(book, 1).get();
        ListView contents = ReaderTest.list(reader, R.id.muluRb);
        // The contents list lives in its own activity, whose shadow receives the login start and
        // its result.
        Activity panel = (Activity) contents.getContext();

        // Logged out, tapping the locked chapter starts LoginActivity_ rather than the order
        // dialog.
        contents.performItemClick(null, 2, 2);
        Intent login = shadowOf(panel).getNextStartedActivity();
        LoginActivity_ loginScreen = Robolectric.buildActivity(LoginActivity_.class, login).setup().get();
        ((EditText) loginScreen.findViewById(R.id.uNameEt)).setText(phone);
        ((EditText) loginScreen.findViewById(R.id.pwdEt)).setText("123456");
        loginScreen.findViewById(R.id.loginBtn).performClick();
        settle(1500);
        // Returns RESULT_OK to the panel as the finished login would.
        shadowOf(panel).receiveResult(login, Activity.RESULT_OK, null);
        settle(1000);

        // balance 0 < fee 200: the pre-order, which the server refuses unpaid
        assertEquals(Arrays.asList("tradewobgin", "tradewopay"), order(contents, 2));
        assertEquals("余额不足，订购失败", ShadowToast.getTextOfLatestToast());
        assertFalse(dao.findById("1002").isOrdered());

        // funded: the direct order, which unlocks the chapter
        BookServer.fund(phone, 200);
        assertEquals(Arrays.asList("order"), order(contents, 2));
        assertEquals("订购成功", ShadowToast.getTextOfLatestToast());
        assertTrue(dao.findById("1002").isOrdered());
        // Once ordered, the chapter's lock icon is hidden in a freshly bound row.
        assertEquals(View.GONE, contents.getAdapter().getView(2, null, contents).findViewById(R.id.chapterOrderIv).getVisibility());

        // the ordered chapter opens, though the book was shelved logged out
        contents.performItemClick(null, 2, 2);
        settle(2000);
        assertTrue(ReaderTest.text(reader), ReaderTest.text(reader).contains("信号来自星图上一片空白的区域"));
    }

    @Test
    public void anEmptyNoteIsRefused() throws Exception {
        FBReader reader = ReaderTest.open(ReaderTest.book("1001", "0", "第一章\n\n雨从清晨一直下到傍晚。", "第一章"), 1).get();
        // Adds a note on the word "清晨" with empty text; the editor must stay open and the notes
        // list must stay empty.
        AddBookNoteActivity_ editor = ReaderTest.note(reader, "清晨", "");
        settle(100);
        assertEquals("请输入笔记内容", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertEquals(0, ReaderTest.list(reader, R.id.bjRb).getCount());
    }
}
