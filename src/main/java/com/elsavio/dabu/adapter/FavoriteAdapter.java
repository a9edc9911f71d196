/*
 * Text-only list adapter that binds each CatBook's name, author and operatedate in the
 * item_fvg_list layout through setTextSafely.
 */
package com.elsavio.dabu.adapter;

import android.app.Activity;

import com.citic.daburead.R;
import com.elsavio.dabu.bean.CatBook;
import com.elsavio.dabu.util.CommonUtils;
import com.elsavio.ibase.adapter.SingleTypeAdapter;

public class FavoriteAdapter extends SingleTypeAdapter {

    @Override
    protected void update(int position, Object item) {
        // The cast assumes every item is a CatBook.
        bindBook(position, (CatBook) item);
    }

    public FavoriteAdapter(Activity activity) {
        super(activity, R.layout.item_fvg_list);
    }

    @Override
    protected int[] getChildViewIds() {
        // Indices 0 to 2 map to the title, author and time views in bindBook.
        return new int[]{R.id.mTitleTv, R.id.mAuthorTv, R.id.mTimeTv};
    }

    protected void bindBook(int position, CatBook book) {
        CommonUtils.setTextSafely(textView(0), book.getCntname());
        CommonUtils.setTextSafely(textView(1), book.getAuthorname());
        CommonUtils.setTextSafely(textView(2), book.getOperatedate());
    }
}
