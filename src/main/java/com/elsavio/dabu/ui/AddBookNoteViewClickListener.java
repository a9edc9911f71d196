/*
 * Click listener that passes every click, with its view, on to the activity's onBackClicked; it
 * keeps no other state.
 */
package com.elsavio.dabu.ui;

import android.view.View;

class AddBookNoteViewClickListener implements View.OnClickListener {
    private final AddBookNoteActivity_ activity;

    AddBookNoteViewClickListener(AddBookNoteActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onBackClicked(view);
    }
}
