/*
 * Lists the bookmarks of the book currently open in the reader. init takes the book and its
 * collection from the reader application instance and loads the bookmarks on a new thread.
 * updateList, marked to run on the UI thread, fills the list and sets its empty view. Choosing a
 * bookmark records the access, saves it and opens the reader at that bookmark.
 */
package com.elsavio.dabu.ui;

import android.widget.ListView;

import com.citic.daburead.R;
import com.elsavio.dabu.adapter.BookmarkAdapter;
import com.elsavio.dabu.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.book.IBookCollection;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.application.ZLApplication;

@EFragment
public class ReaderBjFragment extends BaseFragment {
    @ViewById ListView listView;

    /**
     * Declared volatile, so a value written in init is visible to other threads.
     */
    volatile Book book;
    IBookCollection<Book> collection;
    
    private BookmarkAdapter adapter;
    
    final Object lock = new Object();
    List<Bookmark> bookmarks = new ArrayList<Bookmark>();

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_reader_bj;
    }

    @AfterViews
    void init() {
        FBReaderApp reader = (FBReaderApp) ZLApplication.Instance();
        // With no open book, the hosting activity is finished instead of showing the list.
        if (reader != null && reader.Model != null && reader.Model.Book != null) {
            collection = reader.Collection;
            book = reader.Model.Book;
            adapter = new BookmarkAdapter(getActivity(), true);
    
            loadBookmarks();
        } else {
            getActivity().finish();
        }
    }
    
    private void loadBookmarks() {
        // Loading runs on a new thread rather than on the UI thread.
        new Thread(new BookmarkLoadRunnable(this)).start();
    }
    
    @UiThread void updateList() {
        adapter.setItems(bookmarks);
        listView.setAdapter(adapter);
        // The empty view is shown whenever the list has no bookmarks.
        listView.setEmptyView(finder.find(R.id.emptyView));
    }
    
    @ItemClick void onItemClick(Bookmark bookmark) {
        openBookmark(bookmark);
    }
    
    private void openBookmark(final Bookmark bookmark) {
        if (bookmark != null) {
            // The access is marked and saved before the book lookup below, even if that lookup
            // finds nothing.
            bookmark.markAsAccessed();
            collection.saveBookmark(bookmark);
            // The book is looked up by the bookmark's own BookId rather than taken from the book
            // field.
            final Book book = collection.getBookById(bookmark.BookId);
            if (book != null) {
                FBReader.openBookActivity(getActivity(), book, bookmark);
            }
        }
    }
}
