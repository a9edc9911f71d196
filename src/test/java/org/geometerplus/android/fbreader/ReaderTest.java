package org.geometerplus.android.fbreader;

import static com.citic.daburead.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import bookserver.BookServer;

import com.citic.daburead.R;
import com.elsavio.dabu.bean.WoMulu;
import com.elsavio.dabu.db.entity.Book;
import com.elsavio.dabu.ui.AddBookNoteActivity_;
import com.elsavio.dabu.ui.MyReaderMuluActivity_;
import com.elsavio.dabu.util.CacheFiles;
import com.elsavio.dabu.util.FileUtils;
import com.elsavio.dabu.util.Md5Util;
import com.elsavio.dabu.util.ObjectFileUtils;
import com.elsavio.domains.Domains;
import com.elsavio.ibase.util.SpHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    @BeforeClass
    public static void server() {
        BookServer.start();
    }

    /** A bookcase entry, as the detail page stores it. */
    public static Book book(String id, boolean online) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Book book = new Book();
        book.setId(id);
        book.setMid(Md5Util.md5(id));
        book.setName("书" + id);
        book.setSuffix(online ? ".txt" : ".epub");
        book.setIsOnline(online);
        return book;
    }

    /** An online book as the detail page leaves it: contents file and the first chapter's file. */
    public static Book onlineBook(String id, String userId, String firstText, String... titles) throws IOException {
        Book book = book(id, true);
        book.setDownloadUrl(Domains.getHost(0) + "/file/" + userId + "/" + id + "/1.txt");
        ArrayList<WoMulu.WoMuluEntity> mulu = new ArrayList<>();
        for (String title : titles) {
            WoMulu.WoMuluEntity e = new WoMulu().new WoMuluEntity();
            e.setChaptertitle(title);
            mulu.add(e);
        }
        ObjectFileUtils.saveObject(mulu, CacheFiles.getCatalogFile(id));
        try (FileOutputStream out = new FileOutputStream(CacheFiles.getChapterFile(id, 1))) {
            out.write(firstText.getBytes("UTF-8"));
        }
        return book;
    }

    /** Opens the reader as MainBookcaseFragment does. */
    public static FBReader open(Book book, int chapterIndex) {
        File file = book.isOnline() ? CacheFiles.getChapterFile(book.getId(), chapterIndex)
                : new File(FileUtils.getTempDir(), Md5Util.md5(book.getId()) + book.getSuffix());
        Intent i = new Intent("android.dbreader.action.VIEW");
        i.setClass(RuntimeEnvironment.getApplication(), FBReader.class);
        i.setData(Uri.fromFile(file));
        i.putExtra("chapterIndex", chapterIndex);
        i.putExtra("myBook", book);
        return Robolectric.buildActivity(FBReader.class, i).setup().get();
    }

    public static String text(FBReader reader) {
        return ((TextView) reader.findViewById(R.id.reader_stub_text)).getText().toString();
    }

    /** Selects the passage and makes a note on it through the selection popup and the note editor. */
    public static AddBookNoteActivity_ noteEditor(FBReader reader, String passage) {
        TextView text = (TextView) reader.findViewById(R.id.reader_stub_text);
        int at = text(reader).indexOf(passage);
        Selection.setSelection((Spannable) text.getText(), at, at + passage.length());
        reader.findViewById(R.id.selection_panel_note).performClick();
        return Robolectric.buildActivity(AddBookNoteActivity_.class, shadowOf(reader).getNextStartedActivity()).setup().get();
    }

    public static void save(AddBookNoteActivity_ editor, String note) {
        ((EditText) editor.findViewById(R.id.addNoteEt)).setText(note);
        editor.findViewById(R.id.sureBtn).performClick();
    }

    /** Opens the reader's panel from its menu button. */
    public static MyReaderMuluActivity_ panel(FBReader reader) {
        reader.findViewById(R.id.reader_stub_menu).performClick();
        Intent i = shadowOf(reader).getNextStartedActivity();
        return Robolectric.buildActivity(MyReaderMuluActivity_.class, i).setup().get();
    }

    /** The panel's list on the tab (contents, bookmarks or notes). */
    public static ListView list(MyReaderMuluActivity_ panel, int tab) throws InterruptedException {
        panel.findViewById(tab).performClick();
        settle(300);
        return (ListView) panel.findViewById(R.id.mListView);
    }

    public static String row(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void epub(Book book, String... chapters) throws IOException {
        File file = new File(FileUtils.getTempDir(), Md5Util.md5(book.getId()) + ".epub");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < chapters.length; i++) {
                zip.putNextEntry(new ZipEntry(i + 1 + ".html"));
                zip.write(("<html><body>" + chapters[i] + "</body></html>").getBytes("UTF-8"));
            }
        }
    }

    @Test
    public void readsABookFromTheBookcase() throws Exception {
        Book book = book("9001", false);
        epub(book, "<h1>第一章</h1><p>雨从清晨一直下到傍晚。</p>",
                "<h1>第二章</h1><p>他取出一封信<a href=\"#n1\">[1]</a>。</p><p id=\"n1\">信是五十年前写的。</p>");
        FBReader reader = open(book, 1);
        assertTrue(text(reader).contains("雨从清晨一直下到傍晚"));

        AddBookNoteActivity_ editor = noteEditor(reader, "清晨");
        save(editor, "像江南");
        assertTrue(editor.isFinishing());
        reader.findViewById(R.id.reader_stub_bookmark).performClick();

        MyReaderMuluActivity_ panel = panel(reader);
        ListView notes = list(panel, R.id.bjRb);
        assertEquals(1, notes.getCount());
        assertEquals("清晨", row(notes, 0, R.id.titleTv));
        assertEquals("笔记：像江南", row(notes, 0, R.id.bjTv));
        ListView bookmarks = list(panel, R.id.sqRb);
        assertEquals(1, bookmarks.getCount());
        assertTrue(row(bookmarks, 0, R.id.titleTv).contains("雨从清晨"));
        ListView contents = list(panel, R.id.muluRb);
        assertEquals("第二章", row(contents, 1, R.id.chapterNameTv));
        contents.performItemClick(null, 1, 1);
        settle(300);
        assertTrue(panel.isFinishing());
        assertTrue(text(reader).contains("他取出一封信"));

        reader.onTextTap(text(reader).indexOf("[1]") + 1);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.footnote_panel).getVisibility());
        assertEquals("信是五十年前写的。", ((TextView) reader.findViewById(R.id.footnote_tv)).getText().toString());

        reader.findViewById(R.id.reader_stub_prev).performClick();
        settle(300);
        reader.onTextTap(text(reader).indexOf("清晨") + 1);
        reader.findViewById(R.id.note_panel_delete).performClick();
        settle(300);
        assertEquals(0, list(panel(reader), R.id.bjRb).getCount());
    }

    @Test
    public void movingToAnOnlineChapterDownloadsItFromTheServer() throws Exception {
        Book book = onlineBook("1001", "0", "第一章 下雨天开门\n\n雨从清晨一直下到傍晚。",
                "第一章 下雨天开门", "第二章 旧书里的信", "第三章 借书的女孩", "第四章 天晴了");
        FBReader reader = open(book, 1);
        assertTrue(text(reader).contains("雨从清晨一直下到傍晚"));
        ListView contents = list(panel(reader), R.id.muluRb);
        assertEquals(4, contents.getCount());
        contents.performItemClick(null, 2, 2);
        settle(2000);
        assertTrue(text(reader), text(reader).contains("放学后的女孩在门口收起雨伞"));
        // the bookcase opens the book at this chapter next time
        assertEquals(3, SpHelper.spGetInt(reader, "config", book.getMid(), 1));
    }
}
