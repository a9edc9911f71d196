/*
 * Item click listener that takes the WoBook at the clicked position from the list's adapter and
 * passes it to the activity's onBookClick.
 */
package com.elsavio.dabu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.elsavio.dabu.bean.WoBook;

class ByListItemClickListener implements AdapterView.OnItemClickListener {
    private final ByListActivity_ activity;

    ByListItemClickListener(ByListActivity_ activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items must be WoBook objects; any other type throws ClassCastException.
        WoBook bk = (WoBook) parent.getAdapter().getItem(position);
        activity.onBookClick(bk);
    }
}
