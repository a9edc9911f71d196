/*
 * Turns a list item click into a related-book selection: the item at the clicked position is read
 * from the view's adapter, cast to CatBook and passed to onRelatedBookClick.
 */
package com.elsavio.dabu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.elsavio.dabu.bean.CatBook;

class CatBookItemClickListener
    implements AdapterView.OnItemClickListener
{

    private final BookDetailActivity_ activity;

    CatBookItemClickListener(BookDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.onRelatedBookClick(((CatBook) adapterView.getAdapter().getItem(position)));
    }

}
