/*
 * Stand-in for the reader engine's reader activity (the engine can't be had here). No rendering
 * engine is rebuilt: it opens the intent android.dbreader.action.VIEW with the book file and the
 * extras "chapterIndex" and "myBook" that MainBookcaseFragment sends, shows one chapter's text in a
 * plain TextView (a txt chapter, or the text of the repacked epub), keeps bookmarks and notes in
 * the reader's collection, and registers the app's actions and popups under the ids their callers
 * use (ActionCode). Links and notes in the text are tappable; selecting text shows the selection
 * popup; the buttons go to the previous/next chapter, open the app's panel and add or remove the
 * chapter's bookmark.
 */
package org.geometerplus.android.fbreader;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.citic.daburead.R;
import com.elsavio.dabu.action.FileDownloader;
import com.elsavio.dabu.db.dao.BookDao;
import com.elsavio.dabu.ui.MyReaderMuluActivity_;
import com.elsavio.ibase.util.SpHelper;

import org.geometerplus.android.fbreader.api.FBReaderIntents;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.BookCollection;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.fbreader.ActionCode;
import org.geometerplus.fbreader.fbreader.BookmarkHighlighting;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.view.ZLViewWidget;
import org.geometerplus.zlibrary.text.view.ZLTextHyperlink;
import org.geometerplus.zlibrary.text.view.ZLTextHyperlinkRegionSoul;
import org.geometerplus.zlibrary.text.view.ZLTextRegion;

import java.io.File;
import java.util.List;

/**
 * The engine's reader activity draws its pages through a separate view widget; here the activity
 * itself is the ZLViewWidget and shows the whole chapter in one scrolling TextView.
 */
public final class FBReader extends Activity implements ZLViewWidget {

    /** Opens the book at the bookmark: the running reader moves there, otherwise a new one opens. */
    public static void openBookActivity(Context context, Book book, Bookmark bookmark) {
        final Intent intent = new Intent(context, FBReader.class)
                .setAction(FBReaderIntents.Action.VIEW)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setData(Uri.fromFile(new File(book.getPath())));
        FBReaderIntents.putBookmarkExtra(intent, bookmark);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private FBReaderApp myFBReaderApp;
    private RelativeLayout myRoot;
    private ScrollView myScrollView;
    private TextView myTitleView;
    private TextView myTextView;
    private Button myBookmarkButton;
    private boolean myRendering;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reader_stub_main);
        myRoot = (RelativeLayout) findViewById(R.id.reader_stub_root);
        myScrollView = (ScrollView) findViewById(R.id.reader_stub_scroll);
        myTitleView = (TextView) findViewById(R.id.reader_stub_title);
        myTextView = (TextView) findViewById(R.id.reader_stub_text);
        myBookmarkButton = (Button) findViewById(R.id.reader_stub_bookmark);

        myFBReaderApp = new FBReaderApp(new BookCollection(getApplicationContext()));
        myFBReaderApp.setViewWidget(this);
        registerActions(myFBReaderApp);
        new SelectionPopupCustom(myFBReaderApp);
        new NotePopupCustom(myFBReaderApp);
        new FootNotePopupCustom(myFBReaderApp);

        findViewById(R.id.reader_stub_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myFBReaderApp.runAction(ActionCode.SHOW_MY_MENU);
            }
        });
        findViewById(R.id.reader_stub_prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myFBReaderApp.gotoChapter(myFBReaderApp.BookTextView.getChapterIndex() - 1);
            }
        });
        findViewById(R.id.reader_stub_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myFBReaderApp.gotoChapter(myFBReaderApp.BookTextView.getChapterIndex() + 1);
            }
        });
        myBookmarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final List<Bookmark> marks = myFBReaderApp.chapterBookmarks(Bookmark.TYPE_BOOKMARK);
                if (marks.isEmpty()) {
                    updateOffset();
                    myFBReaderApp.runAction(ActionCode.ADD_BOOKMARK);
                } else {
                    myFBReaderApp.runAction(ActionCode.DELETE_BOOKMARK, marks.get(0));
                }
            }
        });
        final GestureDetector tapDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTextTap(myTextView.getOffsetForPosition(e.getX(), e.getY()));
                return false;
            }
        });
        myTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                tapDetector.onTouchEvent(event);
                return false;
            }
        });
        myTextView.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                menu.clear();
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                menu.clear();
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });

        if (!openBook(getIntent())) {
            Toast.makeText(this, "无法打开此书", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void registerActions(final FBReaderApp app) {
        app.addAction(ActionCode.SHOW_MY_MENU, new ShowMyMenuAction(this, app));
        app.addAction(ActionCode.SHOW_NOTE_PANEL, new ShowNotePanelAction(this, app));
        app.addAction(ActionCode.SELECTION_BOOKMARK, new SelectionNoteAction(this, app));
        app.addAction(ActionCode.EDIT_NOTE, new EditNoteAction(this, app));
        app.addAction(ActionCode.DELETE_BOOKMARK, new DeleteBookMarkAction(this, app));
        app.addAction(ActionCode.DOWNLOAD_CHAPTER, new DownloadChapterAction(this, app));
        app.addAction(ActionCode.LOAD_ORDER, new LoadOrderAction(this, app));
        app.addAction(ActionCode.ORDER_BOOK, new OrderBookAction(this, app));
        app.addAction(ActionCode.STORE_ONLINE_INDEX, new StoreOnlineIndexAction(this, app));
        app.addAction(ActionCode.SHOW_SYS_TOAST, new ShowSysToastAction(this, app));
        app.addAction(ActionCode.HIDE_POP, new HidePopAction(this, app));
        app.addAction(ActionCode.PROCESS_HYPERLINK, new ProcessHyperlinkCustomAction(this, app));
        app.addAction(ActionCode.ADD_BOOKMARK, new FBAndroidAction(this, app) {
            @Override
            protected void run(Object... params) {
                if (Reader.addBookmark() != null) {
                    BaseActivity.showToast("已添加书签");
                    Reader.showBookTextView();
                }
            }
        });
        app.addAction(ActionCode.SELECTION_COPY_TO_CLIPBOARD, new FBAndroidAction(this, app) {
            @Override
            protected void run(Object... params) {
                final ClipboardManager clipboard = (ClipboardManager) BaseActivity.getSystemService(CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("text", Reader.getSelectedText()));
                Reader.getTextView().clearSelection();
                Reader.showBookTextView();
                BaseActivity.showToast("已复制");
            }
        });
        app.addAction(ActionCode.SELECTION_SHARE, new FBAndroidAction(this, app) {
            @Override
            protected void run(Object... params) {
                final Intent intent = new Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, Reader.getSelectedText());
                Reader.getTextView().clearSelection();
                Reader.showBookTextView();
                BaseActivity.startActivity(Intent.createChooser(intent, null));
            }
        });
    }

    private boolean openBook(Intent intent) {
        final Uri data = intent.getData();
        if (data == null || data.getPath() == null) {
            return false;
        }
        final com.elsavio.dabu.db.entity.Book dbBook =
                (com.elsavio.dabu.db.entity.Book) intent.getSerializableExtra("myBook");
        if (!myFBReaderApp.openBook(dbBook, new File(data.getPath()), intent.getIntExtra("chapterIndex", 1))) {
            return false;
        }
        myFBReaderApp.runAction(ActionCode.LOAD_ORDER);
        final Bookmark bookmark = FBReaderIntents.getBookmarkExtra(intent);
        if (bookmark != null) {
            myFBReaderApp.gotoBookmark(bookmark);
        }
        render();
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        final Bookmark bookmark = FBReaderIntents.getBookmarkExtra(intent);
        final Book book = myFBReaderApp.getCurrentBook();
        if (bookmark != null && book != null && bookmark.BookId == book.getId()) {
            myFBReaderApp.gotoBookmark(bookmark);
        } else if (!openBook(intent)) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        myFBReaderApp.ordering = false;
        render();
    }

    @Override
    protected void onPause() {
        myFBReaderApp.hideActivePopup();
        updateOffset();
        if (!myFBReaderApp.isOnlineRead()) {
            myFBReaderApp.storePosition();
        }
        super.onPause();
    }

    /** Shows the chapter again (after a jump, a new note or a deleted bookmark). */
    @Override
    public void repaint() {
        myTextView.post(new Runnable() {
            @Override
            public void run() {
                render();
            }
        });
    }

    /**
     * Each repaint rebuilds the entire chapter text with its link and note spans, where the engine
     * paints only the visible page.
     */
    private void render() {
        final BookModel model = myFBReaderApp.Model;
        if (model == null) {
            return;
        }
        final int chapter = myFBReaderApp.BookTextView.getChapterIndex();
        final boolean jumped = myFBReaderApp.BookTextView.takeJump();
        final int scrollY = myScrollView.getScrollY();
        final CharSequence chapterText = model.getChapterText(chapter);
        final SpannableString text = new SpannableString(chapterText != null ? chapterText : "");
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            final int start = text.getSpanStart(span);
            final int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new LinkSpan(span.getURL()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (Bookmark note : myFBReaderApp.chapterBookmarks(Bookmark.TYPE_NOTE)) {
            final int start = Math.min(note.Start, text.length());
            final int end = Math.min(note.End, text.length());
            if (start < end) {
                text.setSpan(new BackgroundColorSpan(0x66FFC107), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new NoteSpan(note), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        myRendering = true;
        myTitleView.setText(model.getChapterTitle(chapter));
        myTextView.setText(text);
        myRendering = false;
        myBookmarkButton.setText(myFBReaderApp.chapterBookmarks(Bookmark.TYPE_BOOKMARK).isEmpty() ? "书签" : "删除书签");
        final int offset = myFBReaderApp.BookTextView.getOffset();
        myScrollView.post(new Runnable() {
            @Override
            public void run() {
                final Layout layout = myTextView.getLayout();
                if (jumped && layout != null) {
                    myScrollView.scrollTo(0, myTextView.getTop() + myTextView.getTotalPaddingTop()
                            + layout.getLineTop(layout.getLineForOffset(offset)));
                } else if (!jumped) {
                    myScrollView.scrollTo(0, scrollY);
                }
            }
        });
    }

    /** Keeps the offset at the top of the screen as the reading position. */
    private void updateOffset() {
        // The position kept is a character offset into the chapter (the start of the line at the
        // top of the scroll view), rather than the engine's paragraph, element and character
        // cursor.
        final Layout layout = myTextView.getLayout();
        if (layout != null) {
            final int y = myScrollView.getScrollY() - myTextView.getTop() - myTextView.getTotalPaddingTop();
            myFBReaderApp.BookTextView.setOffset(layout.getLineStart(layout.getLineForVertical(Math.max(0, y))));
        }
    }

    /** The text range's place in the root layout: left, right, top, bottom. */
    private int[] placeOf(int start, int end) {
        final Layout layout = myTextView.getLayout();
        if (layout == null) {
            return new int[]{0, 0, 0, 0};
        }
        final int[] textLocation = new int[2];
        final int[] rootLocation = new int[2];
        myTextView.getLocationInWindow(textLocation);
        myRoot.getLocationInWindow(rootLocation);
        final int dx = textLocation[0] - rootLocation[0] + myTextView.getTotalPaddingLeft();
        final int dy = textLocation[1] - rootLocation[1] + myTextView.getTotalPaddingTop();
        return new int[]{
                dx + (int) layout.getPrimaryHorizontal(start),
                dx + (int) layout.getPrimaryHorizontal(end),
                dy + layout.getLineTop(layout.getLineForOffset(start)),
                dy + layout.getLineBottom(layout.getLineForOffset(end))
        };
    }

    /** A tap on the text: a link or a note runs its span, anything else closes the popup. */
    void onTextTap(int offset) {
        // Taps come in as a character offset and are matched against the text's clickable spans,
        // rather than against regions found under screen coordinates as in the engine.
        final CharSequence text = myTextView.getText();
        if (offset >= 0 && text instanceof Spanned) {
            final ClickableSpan[] spans = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
            if (spans.length > 0) {
                spans[0].onClick(myTextView);
                return;
            }
        }
        myFBReaderApp.runAction(ActionCode.HIDE_POP);
    }

    /** The selected range changed: a range shows the selection popup, none closes it. */
    void onTextSelectionChanged(int start, int end) {
        if (myFBReaderApp == null || myRendering) {
            return;
        }
        if (start >= 0 && end != start) {
            myFBReaderApp.BookTextView.select(start, end);
            final SelectionPopupCustom popup = (SelectionPopupCustom) myFBReaderApp.getPopupById(SelectionPopupCustom.ID);
            popup.createControlPanel(this, myRoot);
            myFBReaderApp.showPopup(SelectionPopupCustom.ID);
            final int[] place = placeOf(Math.min(start, end), Math.max(start, end));
            popup.move(place[0], place[1], place[2], place[3]);
        } else {
            myFBReaderApp.BookTextView.clearSelection();
            if (myFBReaderApp.getActivePopup() != null
                    && SelectionPopupCustom.ID.equals(myFBReaderApp.getActivePopup().getId())) {
                myFBReaderApp.runAction(ActionCode.HIDE_POP);
            }
        }
    }

    private class LinkSpan extends ClickableSpan {
        private final String myUrl;

        LinkSpan(String url) {
            myUrl = url;
        }

        @Override
        public void onClick(View widget) {
            final Spanned text = (Spanned) myTextView.getText();
            final int[] place = placeOf(text.getSpanStart(this), text.getSpanEnd(this));
            final boolean external = myUrl.matches("(?i)^(https?|ftp|mailto):.*");
            final ZLTextHyperlink hyperlink = new ZLTextHyperlink((byte) (external ? 3 : 1), myUrl);
            myFBReaderApp.getTextView().outlineRegion(
                    new ZLTextRegion(new ZLTextHyperlinkRegionSoul(hyperlink), place[0], place[1], place[2], place[3]));
            myFBReaderApp.runAction(ActionCode.PROCESS_HYPERLINK);
        }
    }

    private class NoteSpan extends ClickableSpan {
        private final Bookmark myNote;

        NoteSpan(Bookmark note) {
            myNote = note;
        }

        @Override
        public void onClick(View widget) {
            myFBReaderApp.runAction(ActionCode.SHOW_NOTE_PANEL, new BookmarkHighlighting(myNote));
        }
    }

    // Called by the app's actions.

    public void showMyMenu() {
        myFBReaderApp.hideActivePopup();
        updateOffset();
        MyReaderMuluActivity_.intentBuilder(this).start();
    }

    public void showNotePanel(BookmarkHighlighting highlighting) {
        final NotePopupCustom popup = (NotePopupCustom) myFBReaderApp.getPopupById(NotePopupCustom.ID);
        popup.createControlPanel(this, myRoot);
        myFBReaderApp.showPopup(NotePopupCustom.ID);
        popup.setBookmark(highlighting.Bookmark);
        final int[] place = placeOf(highlighting.Bookmark.Start, highlighting.Bookmark.End);
        popup.move(place[0], place[1], place[2], place[3]);
    }

    public void showFootNotePanel(ZLTextRegion region, String text) {
        final FootNotePopupCustom popup = (FootNotePopupCustom) myFBReaderApp.getPopupById(FootNotePopupCustom.ID);
        popup.createControlPanel(this, myRoot);
        myFBReaderApp.showPopup(FootNotePopupCustom.ID);
        popup.setNote(text);
        popup.move(region.getLeft(), region.getRight(), region.getTop(), region.getBottom());
    }

    public void outlineRegion(ZLTextRegion.Soul soul) {
        myFBReaderApp.getTextView().outlineRegion(soul);
        repaint();
    }

    public void showToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(FBReader.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Remembers the online chapter where MainBookcaseFragment opens the book next time. */
    public void storeOnlineIndex(int chapterIndex) {
        if (myFBReaderApp.myDbBook != null) {
            SpHelper.spPut(this, "config", myFBReaderApp.myDbBook.getMid(), chapterIndex);
        }
    }

    public void downloadChapter(String url, String title, int chapterIndex, FileDownloader.DownloadCallback callback) {
        new FileDownloader(url, title, chapterIndex, callback).start();
    }

    /** Reads the book's order state from the bookcase database. */
    public void loadOrder() {
        final com.elsavio.dabu.db.entity.Book dbBook = myFBReaderApp.myDbBook;
        if (dbBook != null && dbBook.getId() != null) {
            final com.elsavio.dabu.db.entity.Book stored = new BookDao(this).findById(dbBook.getId());
            if (stored != null) {
                dbBook.setIsOrdered(stored.isOrdered());
                dbBook.setBeginChapter(stored.getBeginChapter());
            }
        }
        myFBReaderApp.loadingOrder = false;
    }

    /** A chapter that must be ordered: the app's panel lists the chapters and orders the book. */
    public void toOrder() {
        showToast("请先订购本书");
        showMyMenu();
    }
}
