/*
 * Robolectric tests that drive the reader activity the way the bookcase opens it. The helper
 * methods build a Book entry (a local epub, or an online txt book with its catalog and first
 * chapter cached) and open FBReader with the bookcase's intent. The tests then work the reader
 * through its text view, the note editor and the tabs of the menu panel. The first test reads an
 * epub, adds, edits and deletes a note, jumps through the contents and follows a footnote link.
 * The second checks that choosing an uncached online chapter fetches it from the book server and
 * records it as the chapter to reopen.
 */
package org.geometerplus.android.fbreader;

import static com.citic.daburead.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    @BeforeClass
    public static void server() {
        BookServer.start();
    }

    /** A bookcase entry; an online one with the files the detail page leaves. */
    public static Book book(String id, String userId, String firstText, String... titles) throws Exception {
        // Storage is reported mounted before any cache or temp path is used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Book book = new Book();
        book.setId(id);
        // The mid is the md5 of the id, the same name open() gives the local file, so the epub
        // that epub() writes under the mid is the file that open() finds.
        book.setMid(Md5Util.md5(id));
        // A null userId makes a local epub; any userId makes an online txt book whose download URL
        // sits under that user on the first host, e.g. id 1001 with user 0 gives
        // host/file/0/1001/1.txt.
        book.setSuffix(userId == null ? ".epub" : ".txt");
        book.setIsOnline(userId != null);
        if (userId != null) {
            book.setDownloadUrl(Domains.getHost(0) + "/file/" + userId + "/" + id + "/1.txt");
            ArrayList<WoMulu.WoMuluEntity> mulu = new ArrayList<>();
            for (String title : titles) {
                // WoMuluEntity is an inner class, so each entry is created from a new WoMulu; only
                // the chapter title is set.
                mulu.add(new WoMulu().new WoMuluEntity());
                mulu.get(mulu.size() - 1).setChaptertitle(title);
            }
            ObjectFileUtils.saveObject(mulu, CacheFiles.getCatalogFile(id));
            // Only chapter 1 is cached, written as UTF-8, so any other chapter has to come from
            // the server.
            try (FileOutputStream out = new FileOutputStream(CacheFiles.getChapterFile(id, 1))) {
                out.write(firstText.getBytes("UTF-8"));
            }
        }
        return book;
    }

    /** Opens the reader as MainBookcaseFragment does. */
    public static ActivityController<FBReader> open(Book book, int chapterIndex) {
        // An online book opens the cached file of the requested chapter; a local one opens md5(id)
        // plus its suffix in the temp dir.
        File file = book.isOnline() ? CacheFiles.getChapterFile(book.getId(), chapterIndex)
                : new File(FileUtils.getTempDir(), Md5Util.md5(book.getId()) + book.getSuffix());
        // The action, the "chapterIndex" extra and the Serializable "myBook" extra are what
        // FBReader reads; a missing chapterIndex falls back to 1 there.
        Intent i = new Intent("android.dbreader.action.VIEW", Uri.fromFile(file));
        i.setClass(RuntimeEnvironment.getApplication(), FBReader.class);
        i.putExtra("chapterIndex", chapterIndex);
        i.putExtra("myBook", book);
        // setup() runs the reader through create, start and resume, so the chapter is already
        // shown when the controller returns.
        return Robolectric.buildActivity(FBReader.class, i).setup();
    }

    public static String text(FBReader reader) {
        return ((TextView) reader.findViewById(R.id.reader_stub_text)).getText().toString();
    }

    public static void tap(FBReader reader, String passage) {
        // The offset one past the passage's start falls inside a span covering a passage of two or
        // more characters; a passage that is not found gives -1 + 1 = 0, the start of the text.
        reader.onTextTap(text(reader).indexOf(passage) + 1);
    }

    /** A note on the passage, through the selection popup and the editor. */
    public static AddBookNoteActivity_ note(FBReader reader, String passage, String note) {
        // The passage must occur in the chapter, or at is -1 and the selection is invalid; the
        // range runs from the first match to its end.
        int at = text(reader).indexOf(passage);
        Selection.setSelection((Spannable) ((TextView) reader.findViewById(R.id.reader_stub_text)).getText(), at, at + passage.length());
        reader.findViewById(R.id.selection_panel_note).performClick();
        // The editor is built from the intent the reader just started, taken off the reader's
        // queue of started activities.
        AddBookNoteActivity_ editor = Robolectric.buildActivity(AddBookNoteActivity_.class, shadowOf(reader).getNextStartedActivity()).setup().get();
        save(editor, note);
        return editor;
    }

    public static void save(AddBookNoteActivity_ editor, String note) {
        ((EditText) editor.findViewById(R.id.addNoteEt)).setText(note);
        editor.findViewById(R.id.sureBtn).performClick();
    }

    /** The list on the tab of the panel opened from the reader's menu. */
    public static ListView list(FBReader reader, int tab) throws InterruptedException {
        // Each call opens a new panel from the menu button's started intent, so every list read
        // comes from a fresh panel.
        reader.findViewById(R.id.reader_stub_menu).performClick();
        Activity panel = Robolectric.buildActivity(MyReaderMuluActivity_.class, shadowOf(reader).getNextStartedActivity()).setup().get();
        panel.findViewById(tab).performClick();
        // A short settle after the tab click, before the list is read.
        settle(300);
        return (ListView) panel.findViewById(R.id.mListView);
    }

    public static String row(ListView list, int position, int id) {
        // The row view is built straight from the adapter with no view to reuse, and the text of
        // the child id is read from it.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** A downloaded epub, as FileDownloader leaves it in the bookcase. */
    private static Book epub(String id, String... chapters) throws Exception {
        Book book = book(id, null, null);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(FileUtils.getTempDir() + "/" + book.getMid() + ".epub"))) {
            for (int i = 0; i < chapters.length; i++) {
                // Chapters become the entries 1.html, 2.html and so on, in the order given.
                zip.putNextEntry(new ZipEntry(i + 1 + ".html"));
                zip.write(chapters[i].getBytes("UTF-8"));
            }
        }
        return book;
    }

    @Test
    public void readsABookFromTheBookcase() throws Exception {
        Book book = epub("9001", "<h1>第一章</h1><p>雨从清晨一直下到傍晚。</p>",
                "<h1>第二章</h1><p>他取出一封信<a href=\"#n1\">[1]</a>。</p><p id=\"n1\">信是五十年前写的。</p>");
        ActivityController<FBReader> controller = open(book, 1);
        FBReader reader = controller.get();
        assertTrue(text(reader).contains("雨从清晨一直下到傍晚"));

        // A finishing editor shows the note was saved and the editor closed.
        assertTrue(note(reader, "清晨", "像江南").isFinishing());
        // Pausing stores the position, and resuming renders the chapter again, now with the note's
        // span, so the tap below finds it.
        controller.pause().resume();
        // The chapter has no bookmark yet, so this click adds one; it shows up on the sqRb tab
        // below.
        reader.findViewById(R.id.reader_stub_bookmark).performClick();
        tap(reader, "清晨");
        reader.findViewById(R.id.note_panel_edit).performClick();
        AddBookNoteActivity_ edit = Robolectric.buildActivity(AddBookNoteActivity_.class, shadowOf(reader).getNextStartedActivity()).setup().get();
        assertEquals("清晨", ((TextView) edit.findViewById(R.id.selectedTextTv)).getText().toString());
        assertEquals("像江南", ((EditText) edit.findViewById(R.id.addNoteEt)).getText().toString());
        save(edit, "像苏州");
        // Editing replaced the note in place: there is still one note, and it carries the new
        // text.
        ListView notes = list(reader, R.id.bjRb);
        assertEquals(1, notes.getCount());
        assertEquals("笔记：像苏州", row(notes, 0, R.id.bjTv));
        assertTrue(row(list(reader, R.id.sqRb), 0, R.id.titleTv).contains("雨从清晨"));
        ListView contents = list(reader, R.id.muluRb);
        // Position 1 is the second chapter; the panel finishes after the choice and the reader
        // shows that chapter.
        contents.performItemClick(null, 1, 1);
        settle(300);
        assertTrue(((Activity) contents.getContext()).isFinishing());
        assertTrue(text(reader).contains("他取出一封信"));

        // "#n1" is not an http, https, ftp or mailto link, so it is handled as a link inside the
        // book, and the footnote panel shows the text of the element with id n1.
        tap(reader, "[1]");
        assertEquals(View.VISIBLE, reader.findViewById(R.id.footnote_panel).getVisibility());
        assertEquals("信是五十年前写的。", ((TextView) reader.findViewById(R.id.footnote_tv)).getText().toString());

        // The previous button goes to the chapter index minus one, here back to the first chapter,
        // where the note is.
        reader.findViewById(R.id.reader_stub_prev).performClick();
        settle(300);
        tap(reader, "清晨");
        reader.findViewById(R.id.note_panel_delete).performClick();
        assertEquals(0, list(reader, R.id.bjRb).getCount());
    }

    @Test
    public void movingToAnOnlineChapterDownloadsItFromTheServer() throws Exception {
        // Three titles are listed, but only chapter 1's text is cached.
        Book book = book("1001", "0", "第一章\n\n雨从清晨一直下到傍晚。", "第一章", "第二章", "第三章");
        FBReader reader = open(book, 1).get();
        assertTrue(text(reader).contains("雨从清晨一直下到傍晚"));
        ListView contents = list(reader, R.id.muluRb);
        assertEquals(3, contents.getCount());
        // Position 2 is the third title; chapters are numbered from 1, so chapter index 3 is
        // expected to be stored below.
        contents.performItemClick(null, 2, 2);
        settle(2000);
        // The shown text is passed as the failure message, so a failed check prints what the
        // reader displayed.
        assertTrue(text(reader), text(reader).contains("放学后的女孩在门口收起雨伞"));
        // The "config" preferences hold the chapter to reopen under the book's mid; 1 is the
        // default when nothing was stored.
        assertEquals(3, SpHelper.spGetInt(reader, "config", book.getMid(), 1));
    }
}
