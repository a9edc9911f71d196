/*
 * Turns a list tap into CatListActivity_.onBookClick with the adapter's item at that position; the
 * item must be a CatBook, or the cast throws ClassCastException.
 */
package com.elsavio.dabu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.elsavio.dabu.bean.CatBook;

class CatListItemClickListener implements AdapterView.OnItemClickListener {
    final CatListActivity_ activity;

    CatListItemClickListener(final CatListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        activity.onBookClick((CatBook) parent.getAdapter().getItem(position));
    }
}
