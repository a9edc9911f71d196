/*
 * Item click listener that takes the adapter's item at the clicked position, casts it to
 * SearchResponse.SearchResult and passes it to onResultClick on the held SearchResultActivity_.
 */
package com.elsavio.dabu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.elsavio.dabu.bean.SearchResponse;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchResultActivity_ activity;

    SearchResultItemClickListener(SearchResultActivity_ activity) {
        this.activity = activity;
    }

    @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        activity.onResultClick((SearchResponse.SearchResult) adapterView.getAdapter().getItem(position));
    }
}
