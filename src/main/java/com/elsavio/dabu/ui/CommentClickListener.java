/*
 * Opens BookCommentListActivity_ for the current book, reaching the activity through the owning
 * CommentLoadListener and passing its cntIndex as the cntindex extra.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class CommentClickListener
    implements View.OnClickListener
{

    private final CommentLoadListener parent;

    CommentClickListener(CommentLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.activity.startActivity(BookCommentListActivity_.class, "cntindex", parent.activity.cntIndex);
    }

}
