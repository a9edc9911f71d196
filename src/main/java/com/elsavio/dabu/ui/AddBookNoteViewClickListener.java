package com.elsavio.dabu.ui;

/**
 * Routes the click to onBackClicked and passes the clicked view along.
 */
class AddBookNoteViewClickListener implements android.view.View.OnClickListener {
    private final AddBookNoteActivity_ activity;

    AddBookNoteViewClickListener(AddBookNoteActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(android.view.View view) {
        activity.onBackClicked(view);
    }
}
