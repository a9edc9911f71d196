/*
 * Shows each search hit's title, author and short description in a result row. Each field goes
 * through a null-safe text setter.
 */
package com.elsavio.dabu.adapter;

import android.app.Activity;

import com.citic.daburead.R;
import com.elsavio.dabu.bean.SearchResponse;
import com.elsavio.dabu.util.CommonUtils;
import com.elsavio.ibase.adapter.SingleTypeAdapter;

public class SearchResultAdapter extends SingleTypeAdapter<SearchResponse.SearchResult> {

	@Override
	protected int[] getChildViewIds() {
		return new int[] {R.id.mTitleTv, R.id.mAuthorTv, R.id.mDescribeTv};
	}

	@Override
	protected void update(int position, SearchResponse.SearchResult item) {
		bindResult(position, item);
	}

	public SearchResultAdapter(Activity activity) {
		super(activity, R.layout.item_search_result);
	}

	/**
	 * All three views are rewritten on each bind, so a reused row never shows text left over from
	 * another result.
	 */
	protected void bindResult(int position, SearchResponse.SearchResult result) {
		CommonUtils.setTextSafely(textView(0), result.getCntname());
		CommonUtils.setTextSafely(textView(1), result.getAuthorname());
		CommonUtils.setTextSafely(textView(2), result.getShortdesc());
	}
}
