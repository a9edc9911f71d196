package com.elsavio.dabu.ui;

class BookstoreByItemClickListener implements android.view.View.OnClickListener {
    private final BookstoreByFragment fragment;

    BookstoreByItemClickListener(BookstoreByFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(android.view.View v) {
        // The view's tag must be a BaoyueEntity with a non-empty book list; the cntindex of book 0
        // is sent as a string.
        com.elsavio.dabu.bean.BaoyueResponse.BaoyueEntity entity = (com.elsavio.dabu.bean.BaoyueResponse.BaoyueEntity) v.getTag();
        fragment.startActivity(com.elsavio.dabu.ui.CatListActivity_.class, new java.lang.String[]{"mode", "title", "cindex"}, new java.lang.Object[]{2, entity.getIndepname(), "" + entity.getBooklist().get(0).getCntindex()});
    }
}
