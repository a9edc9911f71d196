/*
 * Item click listener that takes the Special at the clicked position from the list's adapter and
 * passes it to the fragment's onSpecialItemClick.
 */
package com.elsavio.dabu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.elsavio.dabu.bean.SpecialResponse;

class BookstoreZtItemClickListener implements AdapterView.OnItemClickListener {
    private final BookstoreZtFragment_ fragment;

    BookstoreZtItemClickListener(BookstoreZtFragment_ fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items must be Special objects; any other type throws ClassCastException.
        SpecialResponse.Special item = (SpecialResponse.Special) parent.getAdapter().getItem(position);
        fragment.onSpecialItemClick(item);
    }
}
