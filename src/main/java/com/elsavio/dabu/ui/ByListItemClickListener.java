package com.elsavio.dabu.ui;

class ByListItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    private final ByListActivity_ activity;

    ByListItemClickListener(ByListActivity_ activity) {
        this.activity = activity;
    }

    public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
        // The adapter's items must be WoBook; the clicked one is passed to onBookClick.
        com.elsavio.dabu.bean.WoBook bk = (com.elsavio.dabu.bean.WoBook) parent.getAdapter().getItem(position);
        activity.onBookClick(bk);
    }
}
