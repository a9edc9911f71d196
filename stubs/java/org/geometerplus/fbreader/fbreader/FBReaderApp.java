/*
 * Stand-in for the reader engine's reader application (the engine can't be had here). No rendering
 * engine is rebuilt: it keeps the book the app hands the reader (the bookcase's book, its online
 * contents and the online chapter index), the book model, the reading position, bookmarks and
 * notes in the collection, and the order flags; the stand-in reader activity shows the text.
 */
package org.geometerplus.fbreader.fbreader;

import com.elsavio.dabu.action.FileDownloader;
import com.elsavio.dabu.bean.WoMulu;
import com.elsavio.dabu.util.CacheFiles;
import com.elsavio.dabu.util.ObjectFileUtils;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.book.BookmarkQuery;
import org.geometerplus.fbreader.book.IBookCollection;
import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.fbreader.options.ImageOptions;
import org.geometerplus.fbreader.util.AutoTextSnippet;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.core.view.ZLViewWidget;
import org.geometerplus.zlibrary.text.view.ZLTextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FBReaderApp extends ZLApplication {
    public final IBookCollection<Book> Collection;
    public final ImageOptions ImageOptions = new ImageOptions();
    /**
     * A plain ZLTextView that only keeps position and selection, where the engine's field is its
     * drawing book view.
     */
    public final ZLTextView BookTextView = new ZLTextView();
    public volatile BookModel Model;

    /** The bookcase's book being read, as MainBookcaseFragment hands it over. */
    public com.elsavio.dabu.db.entity.Book myDbBook;
    /** The contents of an online book, read from its catalog file. */
    public List<WoMulu.WoMuluEntity> myDbBookMulu;
    /** The online chapter shown, counted from 1. */
    public int curOnlineChapterIndex;
    public boolean loadingOrder;
    public boolean ordering;

    private ZLViewWidget myViewWidget;

    public FBReaderApp(IBookCollection<Book> collection) {
        Collection = collection;
    }

    public void setViewWidget(ZLViewWidget widget) {
        myViewWidget = widget;
    }

    /**
     * Gives a widget whose repaint does nothing when none is set, where the engine's application
     * gives null without a window.
     */
    public ZLViewWidget getViewWidget() {
        return myViewWidget != null ? myViewWidget : new ZLViewWidget() {
            @Override
            public void repaint() {
            }
        };
    }

    public ZLTextView getTextView() {
        return BookTextView;
    }

    public Book getCurrentBook() {
        return Model != null ? Model.Book : null;
    }

    public boolean isOnlineRead() {
        return myDbBook != null && myDbBook.isOnline();
    }

    /** The book's id in the collection: the same for each opening of the bookcase's book. */
    static long bookId(com.elsavio.dabu.db.entity.Book dbBook, File file) {
        final String key = dbBook != null && dbBook.getId() != null ? dbBook.getId() : file.getAbsolutePath();
        return key.hashCode() & 0x7fffffffL;
    }

    /**
     * Opens the book: an online book's file is the chapter file of chapterIndex (counted from 1),
     * a local book's file is the whole txt or epub. Returns false if it can't be read.
     */
    @SuppressWarnings("unchecked")
    public boolean openBook(com.elsavio.dabu.db.entity.Book dbBook, File file, int chapterIndex) {
        final Book book = new Book(bookId(dbBook, file), file.getAbsolutePath(),
                dbBook != null ? dbBook.getName() : file.getName());
        try {
            if (dbBook != null && dbBook.isOnline()) {
                final List<WoMulu.WoMuluEntity> mulu = (List<WoMulu.WoMuluEntity>)
                        ObjectFileUtils.loadObject(CacheFiles.getCatalogFileNoMkdirs(dbBook.getId()));
                final List<String> titles = new ArrayList<String>();
                for (WoMulu.WoMuluEntity entity : mulu) {
                    titles.add(entity.getChaptertitle());
                }
                final BookModel model = BookModel.createOnlineModel(book, titles);
                model.setChapterText(chapterIndex - 1, BookModel.readText(file));
                myDbBook = dbBook;
                myDbBookMulu = mulu;
                Model = model;
                curOnlineChapterIndex = chapterIndex;
                BookTextView.gotoPosition(chapterIndex - 1, 0, 0);
            } else {
                Model = BookModel.createModel(book);
                myDbBook = dbBook;
                myDbBookMulu = null;
                final int[] position = Collection.getStoredPosition(book.getId());
                BookTextView.gotoPosition(position != null ? position[0] : 0, position != null ? position[1] : 0, 0);
            }
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
        Collection.saveBook(book);
        return true;
    }

    public int getCurrentTOCElementIndex() {
        return BookTextView.getChapterIndex();
    }

    /**
     * Shows the online chapter (counted from 1): from its chapter file when downloaded, otherwise
     * after the download action has fetched it. A chapter past the free ones of a book not ordered
     * runs the order action instead.
     */
    public void gotoOnLineBookChapter(int chapterIndex) {
        gotoOnLineBookChapter(chapterIndex, false);
    }

    private void gotoOnLineBookChapter(final int chapterIndex, boolean downloaded) {
        if (Model == null || myDbBook == null || chapterIndex < 1 || chapterIndex > Model.getChapterCount()) {
            return;
        }
        if (!myDbBook.isOrdered() && myDbBook.getBeginChapter() != 0 && chapterIndex >= myDbBook.getBeginChapter()) {
            runAction(ActionCode.ORDER_BOOK);
            return;
        }
        final File file = CacheFiles.getChapterFileNoMkdirs(myDbBook.getId(), chapterIndex);
        if (file.exists()) {
            try {
                Model.setChapterText(chapterIndex - 1, BookModel.readText(file));
            } catch (IOException e) {
                e.printStackTrace();
                runAction(ActionCode.SHOW_SYS_TOAST, "读取失败");
                return;
            }
            curOnlineChapterIndex = chapterIndex;
            BookTextView.gotoPosition(chapterIndex - 1, 0, 0);
            showBookTextView();
            runAction(ActionCode.STORE_ONLINE_INDEX, chapterIndex);
        } else if (downloaded) {
            runAction(ActionCode.SHOW_SYS_TOAST, "下载失败");
        } else {
            runAction(ActionCode.DOWNLOAD_CHAPTER, myDbBook.getDownloadUrl(), myDbBook.getId(), chapterIndex,
                    new FileDownloader.DownloadCallback() {
                        @Override
                        public void onSuccess(String url) {
                            gotoOnLineBookChapter(chapterIndex, true);
                        }

                        @Override
                        public void onFail(String url) {
                            runAction(ActionCode.SHOW_SYS_TOAST, "下载失败");
                        }
                    });
        }
    }

    /** Moves by whole chapters (the reader's previous/next buttons). */
    public void gotoChapter(int chapterIndex) {
        if (isOnlineRead()) {
            gotoOnLineBookChapter(chapterIndex + 1);
        } else if (Model != null && chapterIndex >= 0 && chapterIndex < Model.getChapterCount()) {
            BookTextView.gotoPosition(chapterIndex, 0, 0);
            showBookTextView();
            storePosition();
        }
    }

    public void gotoBookmark(Bookmark bookmark) {
        if (isOnlineRead()) {
            if (bookmark.ChapterIndex + 1 != curOnlineChapterIndex) {
                gotoOnLineBookChapter(bookmark.ChapterIndex + 1);
            }
            if (bookmark.ChapterIndex + 1 == curOnlineChapterIndex) {
                BookTextView.gotoPosition(bookmark.ChapterIndex, bookmark.Start, 0);
                showBookTextView();
            }
        } else {
            BookTextView.gotoPosition(bookmark.ChapterIndex, bookmark.Start, 0);
            showBookTextView();
            storePosition();
        }
    }

    /**
     * Wraps the model's plain footnote text, where the engine cuts a snippet out of the footnote's
     * own text model.
     */
    public AutoTextSnippet getFootnoteData(String linkId) {
        final String text = Model != null ? Model.getFootnote(linkId) : null;
        return text != null ? new AutoTextSnippet(text) : null;
    }

    private String textOf(int start, int end) {
        final CharSequence text = Model.getChapterText(BookTextView.getChapterIndex());
        if (text == null) {
            return "";
        }
        return text.subSequence(Math.max(0, Math.min(start, text.length())), Math.max(0, Math.min(end, text.length()))).toString();
    }

    public String getSelectedText() {
        return BookTextView.isSelectionEmpty() ? "" : textOf(BookTextView.getSelectionStart(), BookTextView.getSelectionEnd());
    }

    /** A note on the selected text, not stored until its text is saved; null without a selection. */
    public Bookmark addSelectionNote() {
        final Book book = getCurrentBook();
        if (book == null || BookTextView.isSelectionEmpty()) {
            return null;
        }
        final int start = BookTextView.getSelectionStart();
        final int end = BookTextView.getSelectionEnd();
        return new Bookmark(book.getId(), Bookmark.TYPE_NOTE, BookTextView.getChapterIndex(), start, end, textOf(start, end));
    }

    /** A bookmark at the top of the screen, stored at once. */
    public Bookmark addBookmark() {
        final Book book = getCurrentBook();
        if (book == null) {
            return null;
        }
        final int start = BookTextView.getOffset();
        final String text = textOf(start, start + 40).trim();
        final Bookmark bookmark = new Bookmark(book.getId(), Bookmark.TYPE_BOOKMARK, BookTextView.getChapterIndex(),
                start, start, text.length() > 0 ? text : Model.getChapterTitle(BookTextView.getChapterIndex()));
        Collection.saveBookmark(bookmark);
        return bookmark;
    }

    /** The bookmarks and notes of the shown chapter whose type matches the mask. */
    public List<Bookmark> chapterBookmarks(int type) {
        final List<Bookmark> found = new ArrayList<Bookmark>();
        final Book book = getCurrentBook();
        if (book == null) {
            return found;
        }
        for (BookmarkQuery query = new BookmarkQuery(book, 50, type); ; query = query.next()) {
            final List<Bookmark> page = Collection.bookmarks(query);
            if (page.isEmpty()) {
                return found;
            }
            for (Bookmark b : page) {
                if (b.ChapterIndex == BookTextView.getChapterIndex()) {
                    found.add(b);
                }
            }
        }
    }

    public void deleteBookmark(Bookmark bookmark) {
        Collection.deleteBookmark(bookmark);
        getViewWidget().repaint();
    }

    /** Keeps the place before a jump as the book's one position bookmark. */
    public void addInvisibleBookmark() {
        final Book book = getCurrentBook();
        if (book == null) {
            return;
        }
        // Deletes every earlier position bookmark, so only one is kept; the engine keeps a short
        // list of recent invisible bookmarks instead.
        for (Bookmark old : Collection.bookmarks(new BookmarkQuery(book, 50, Bookmark.TYPE_POSITION))) {
            Collection.deleteBookmark(old);
        }
        Collection.saveBookmark(new Bookmark(book.getId(), Bookmark.TYPE_POSITION, BookTextView.getChapterIndex(),
                BookTextView.getOffset(), BookTextView.getOffset(), null));
    }

    /**
     * Only repaints here; the engine's version also makes the book text view the current view.
     */
    public void showBookTextView() {
        getViewWidget().repaint();
    }

    /**
     * Stores a chapter index and a character offset, where the engine stores a full paragraph,
     * element and char position.
     */
    public void storePosition() {
        final Book book = getCurrentBook();
        if (book != null) {
            Collection.storePosition(book.getId(), BookTextView.getChapterIndex(), BookTextView.getOffset());
        }
    }
}
