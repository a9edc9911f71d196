/*
 * Shows one chapter title per row in a plain chapter list, with null-safe text setting.
 */
package com.elsavio.dabu.adapter;

import com.citic.daburead.R;
import com.elsavio.dabu.bean.WoMulu;
import com.elsavio.dabu.util.CommonUtils;
import com.elsavio.ibase.IBaseActivity;
import com.elsavio.ibase.adapter.SingleTypeAdapter;

public class ChapterListAdapter extends SingleTypeAdapter<WoMulu.WoMuluEntity> {
	@Override
	protected int[] getChildViewIds() {
		return new int[]{R.id.mTv};
	}

	@Override
	protected void update(int position, WoMulu.WoMuluEntity item) {
		bindChapter(position, item);
	}

	public ChapterListAdapter(IBaseActivity activity) {
		super(activity, R.layout.item_mulu);
	}

	protected void bindChapter(int position, WoMulu.WoMuluEntity chapter) {
		// The title is set through the helper rather than setText directly, so a missing chapter
		// title does not break binding.
		CommonUtils.setTextSafely(textView(0), chapter.getChaptertitle());
	}
}
