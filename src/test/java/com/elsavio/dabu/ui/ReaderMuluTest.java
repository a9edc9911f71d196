package com.elsavio.dabu.ui;

import static com.citic.daburead.AppLauncher.settle;
import static org.geometerplus.android.fbreader.ReaderTest.list;
import static org.geometerplus.android.fbreader.ReaderTest.noteEditor;
import static org.geometerplus.android.fbreader.ReaderTest.onlineBook;
import static org.geometerplus.android.fbreader.ReaderTest.open;
import static org.geometerplus.android.fbreader.ReaderTest.panel;
import static org.geometerplus.android.fbreader.ReaderTest.row;
import static org.geometerplus.android.fbreader.ReaderTest.save;
import static org.geometerplus.android.fbreader.ReaderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import bookserver.BookServer;

import com.citic.daburead.R;
import com.elsavio.dabu.DBApplication;
import com.elsavio.dabu.config.ApiUrls;
import com.elsavio.dabu.db.dao.BookDao;
import com.elsavio.dabu.db.entity.Book;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReaderMuluTest {

    @BeforeClass
    public static void server() {
        BookServer.start();
    }

    /** A new account on the server (its balance is 0); returns its user id. */
    private static String register(String phone) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(String.format(ApiUrls.registerUrl, "2")).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"userlabel\":\"" + phone + "\",\"pass\":\"123456\",\"validatecode\":\"123456\"}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("textBean").get("text").getAsString();
        }
    }

    /** Taps the chapter and confirms the order dialog. */
    private static void order(ListView contents, int position) throws InterruptedException {
        contents.performItemClick(null, position, position);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(2500);
    }

    @Test
    public void aLockedChapterAsksForLoginAndIsOrderedOnlyWhenPaid() throws Exception {
        DBApplication.loginMessage = null;
        String phone = "139" + (System.nanoTime() % 100000000L + 100000000L);
        Book book = onlineBook("1002", register(phone), "第一章 渡口\n\n渡口空间站悬在星河的边缘。",
                "第一章 渡口", "第二章 例行护航", "第三章 未知信号", "第四章 补给线", "第五章 回声");
        book.setBeginChapter(3);
        book.setFee("200");
        BookDao dao = new BookDao(RuntimeEnvironment.getApplication());
        dao.insert(book);
        FBReader reader = open(book, 1);
        MyReaderMuluActivity_ panel = panel(reader);
        ListView contents = list(panel, R.id.muluRb);

        contents.performItemClick(null, 2, 2);
        Intent login = shadowOf(panel).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());
        LoginActivity_ loginScreen = Robolectric.buildActivity(LoginActivity_.class, login).setup().get();
        ((EditText) loginScreen.findViewById(R.id.uNameEt)).setText(phone);
        ((EditText) loginScreen.findViewById(R.id.pwdEt)).setText("123456");
        loginScreen.findViewById(R.id.loginBtn).performClick();
        settle(1500);
        shadowOf(panel).receiveResult(login, Activity.RESULT_OK, null);
        settle(1000);

        // balance 0 < fee 200: the order goes through the pre-order and the server refuses it unpaid
        order(contents, 2);
        assertEquals("余额不足，订购失败", ShadowToast.getTextOfLatestToast());
        assertFalse(dao.findById("1002").isOrdered());
        assertTrue(shadowOf(panel.findViewById(R.id.contentFl)).toString(), !panel.isFinishing());

        // funded: the direct order succeeds, the chapter opens and is downloaded
        BookServer.fund(phone, 200);
        order(contents, 2);
        assertEquals("订购成功", ShadowToast.getTextOfLatestToast());
        assertTrue(dao.findById("1002").isOrdered());
        contents.performItemClick(null, 2, 2);
        settle(2000);
        assertTrue(text(reader), text(reader).contains("信号来自星图上一片空白的区域"));
    }

    @Test
    public void anEmptyNoteIsRefusedAndAnEditKeepsThePassage() throws Exception {
        FBReader reader = open(onlineBook("1001", "0", "第一章 下雨天开门\n\n雨从清晨一直下到傍晚。", "第一章 下雨天开门"), 1);
        AddBookNoteActivity_ editor = noteEditor(reader, "清晨");
        assertEquals("清晨", ((TextView) editor.findViewById(R.id.selectedTextTv)).getText().toString());
        save(editor, "");
        settle(100);
        assertEquals("请输入笔记内容", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertEquals(0, list(panel(reader), R.id.bjRb).getCount());
        save(editor, "像江南");

        // edit from the note's popup: the editor shows the passage and the note, the save replaces the note
        reader.findViewById(R.id.reader_stub_next).performClick();
        reader.findViewById(R.id.reader_stub_prev).performClick();
        settle(300);
        reader.onTextTap(text(reader).indexOf("清晨") + 1);
        reader.findViewById(R.id.note_panel_edit).performClick();
        AddBookNoteActivity_ edit = Robolectric.buildActivity(AddBookNoteActivity_.class,
                shadowOf(reader).getNextStartedActivity()).setup().get();
        assertEquals("清晨", ((TextView) edit.findViewById(R.id.selectedTextTv)).getText().toString());
        assertEquals("像江南", ((EditText) edit.findViewById(R.id.addNoteEt)).getText().toString());
        save(edit, "像苏州");
        ListView notes = list(panel(reader), R.id.bjRb);
        assertEquals(1, notes.getCount());
        assertEquals("清晨", row(notes, 0, R.id.titleTv));
        assertEquals("笔记：像苏州", row(notes, 0, R.id.bjTv));
    }
}
