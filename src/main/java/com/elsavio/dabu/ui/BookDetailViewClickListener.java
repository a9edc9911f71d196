/*
 * Routes each click on its view to BookDetailActivity_.onBackClicked, passing the clicked view
 * along unchanged.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class BookDetailViewClickListener
    implements View.OnClickListener
{

    private final BookDetailActivity_ activity;

    BookDetailViewClickListener(BookDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClicked(view);
    }

}
