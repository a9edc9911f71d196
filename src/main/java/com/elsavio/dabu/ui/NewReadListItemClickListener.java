/*
 * Fetches the clicked row's item from the adapter and passes it, cast to NewRead, to the
 * activity's onItemClick.
 */
package com.elsavio.dabu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.elsavio.dabu.bean.NewRead;

class NewReadListItemClickListener implements AdapterView.OnItemClickListener {
    final NewReadListActivity_ activity;

    NewReadListItemClickListener(final NewReadListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapter, final View view, final int position, final long id) {
        // A non-NewRead item throws ClassCastException here.
        activity.onItemClick((NewRead) adapter.getAdapter().getItem(position));
    }
}
