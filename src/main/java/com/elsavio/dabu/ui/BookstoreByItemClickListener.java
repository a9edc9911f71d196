/*
 * Item click listener that reads the BaoyueEntity stored as the clicked view's tag and opens
 * CatListActivity_ for it.
 */
package com.elsavio.dabu.ui;

import android.view.View;

import com.elsavio.dabu.bean.BaoyueResponse;

class BookstoreByItemClickListener implements View.OnClickListener {
    private final BookstoreByFragment fragment;

    BookstoreByItemClickListener(BookstoreByFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        BaoyueResponse.BaoyueEntity entity = (BaoyueResponse.BaoyueEntity) v.getTag();
        // Extras go in mode 2, with the entity's name as title and the first book's cntindex as a
        // string, e.g. 57 becomes "57". An empty book list makes get(0) throw
        // IndexOutOfBoundsException.
        fragment.startActivity(CatListActivity_.class, new String[]{"mode", "title", "cindex"}, new Object[]{2, entity.getIndepname(), "" + entity.getBooklist().get(0).getCntindex()});
    }
}
