/*
 * Item click listener that casts the adapter's item at the clicked position to WoBook and hands it
 * to onBookClick on the held ZtListActivity_.
 */
package com.elsavio.dabu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.elsavio.dabu.bean.WoBook;

class ZtListItemClickListener implements AdapterView.OnItemClickListener {
    final ZtListActivity_ activity;

    ZtListItemClickListener(ZtListActivity_ activity) {
        this.activity = activity;
    }

    @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        activity.onBookClick((WoBook) adapterView.getAdapter().getItem(position));
    }
}
