package com.elsavio.dabu.ui;

class BookstoreZtItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    private final BookstoreZtFragment_ fragment;

    BookstoreZtItemClickListener(BookstoreZtFragment_ fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
        // The adapter's items must be Special; the one at the clicked position goes to the
        // fragment.
        com.elsavio.dabu.bean.SpecialResponse.Special item = (com.elsavio.dabu.bean.SpecialResponse.Special) parent.getAdapter().getItem(position);
        fragment.onSpecialItemClick(item);
    }
}
