/*
 * Binds a reading-list entry's content name and author name to a row's two text views. Null values
 * are left to the setter helper.
 */
package com.elsavio.dabu.adapter;

import android.app.Activity;

import com.citic.daburead.R;
import com.elsavio.dabu.bean.NewRead;
import com.elsavio.dabu.util.CommonUtils;
import com.elsavio.ibase.adapter.SingleTypeAdapter;

public class NewReadAdapter extends SingleTypeAdapter<NewRead> {

	@Override
	protected int[] getChildViewIds() {
		return new int[] {R.id.mTitleTv, R.id.mAuthorTv};
	}

	@Override
	protected void update(int position, NewRead item) {
		bindRead(position, item);
	}

	public NewReadAdapter(Activity activity) {
		super(activity, R.layout.item_new_read_list);
	}

	protected void bindRead(int position, NewRead bean) {
		// Both fields are set on every bind so a reused row never shows a previous entry's title
		// or author.
		CommonUtils.setTextSafely(textView(0), bean.getCntname());
		CommonUtils.setTextSafely(textView(1), bean.getAuthorname());
	}
}
