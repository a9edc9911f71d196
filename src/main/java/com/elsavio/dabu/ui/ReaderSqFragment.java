/*
 * Lists the current book's bookmarks in the reader and opens the reader at a tapped bookmark.
 * Setup takes the collection and book from the FBReaderApp singleton, loads bookmarks on a
 * background thread through BookmarkLoadTask, and refreshBookmarks binds the list on the UI
 * thread.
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
public class ReaderSqFragment extends BaseFragment {

	private BookmarkAdapter bookmarkAdapter;
	@ViewById
	ListView listView;

	/**
	 * volatile, so a write here is seen by other threads without locking.
	 */
	volatile Book book;

	final Object lock = new Object();

	List<Bookmark> bookmarks = new ArrayList<Bookmark>();

	IBookCollection<Book> bookCollection;

	@Override
	public int getContentLayoutId() {
		return R.layout.fragment_reader_sq;
	}

	@AfterViews
	void initBookmarkList() {
		FBReaderApp app = (FBReaderApp) ZLApplication.Instance();
		// With no loaded model or book there is nothing to list, so the host activity is closed.
		if (app == null || app.Model == null || app.Model.Book == null) {
			getActivity().finish();
			return;
		}
		bookCollection = app.Collection;
		book = app.Model.Book;
		bookmarkAdapter = new BookmarkAdapter(getActivity());
		loadBookmarks();
	}

	private void loadBookmarks() {
		// Starts a new plain thread on each call; the list is shown only later, through
		// refreshBookmarks.
		new Thread(new BookmarkLoadTask(this)).start();
	}

	@UiThread
	void refreshBookmarks() {
		// The same bookmarks list instance is handed to the adapter each time; the empty view
		// shows when it has no items.
		bookmarkAdapter.setItems(bookmarks);
		listView.setAdapter(bookmarkAdapter);
		listView.setEmptyView(finder.find(R.id.emptyView));
	}

	@ItemClick
	void onBookmarkClick(Bookmark bookmark) {
		openBookmark(bookmark);
	}

	private void openBookmark(Bookmark bookmark) {
		if (bookmark != null) {
			// The bookmark is marked accessed and saved before opening. The book is looked up by
			// the bookmark's own BookId, and if none is found nothing opens.
			bookmark.markAsAccessed();
			bookCollection.saveBookmark(bookmark);
			final Book book =
					bookCollection.getBookById(bookmark.BookId);
			if (book != null) {
				FBReader.openBookActivity(getActivity(), book, bookmark);
			}
		}
	}
}
