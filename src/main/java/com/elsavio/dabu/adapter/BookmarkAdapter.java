/*
 * Binds each Bookmark to a reused row with a title, its creation time and a note line. In note
 * mode the title shows the bookmark's original text and the note line shows its own text after a
 * note label. Otherwise the title shows the bookmark's own text and the note line is hidden.
 */
package com.elsavio.dabu.adapter;

import android.app.Activity;

import com.citic.daburead.R;
import com.elsavio.ibase.adapter.SingleTypeAdapter;
import com.elsavio.ibase.util.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.geometerplus.fbreader.book.Bookmark;

public class BookmarkAdapter extends SingleTypeAdapter<Bookmark> {
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

	/**
	 * False unless the two-argument constructor sets it, and it picks which bookmark text becomes
	 * the title.
	 */
	private boolean showNote;
	@Override
	protected int[] getChildViewIds() {
		return new int[]{R.id.titleTv, R.id.timeTv, R.id.bjTv};
	}

	@Override
	protected void update(int position, Bookmark item) {
		bindBookmark(position, item);
	}

	public BookmarkAdapter(Activity activity) {
		super(activity, R.layout.item_reader_sq);
	}

	public BookmarkAdapter(Activity activity, boolean showNote) {
		this(activity);
		this.showNote = showNote;
	}

	protected void bindBookmark(int position, Bookmark bookmark) {
		setText(1, dateFormat.format(bookmark.getTimestamp(Bookmark.DateType.Creation)));

		// This runs on every bind, so a reused row's note view always follows showNote and never
		// keeps an earlier item's state.
		ViewUtils.gone(view(2), !showNote);
		if (showNote) {
			// Newlines become four spaces so the text stays on one run, and null text shows as an
			// empty string.
			setText(0, bookmark.getOriginalText() == null ? "" : bookmark.getOriginalText().replace("\n", "    "));
			setText(2, "笔记：" + (bookmark.getText() == null ? "" : bookmark.getText().replace("\n", "    ")));
		}else {
			setText(0, bookmark.getText() == null ? "" : bookmark.getText().replace("\n", "    "));
		}
	}
}
