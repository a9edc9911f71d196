/*
 * List adapter that binds each WoBook to a cover, title, author and short description in the
 * item_book_lv layout. Covers load asynchronously through the ImageLoader passed to the
 * constructor.
 */
package com.elsavio.dabu.adapter;

import android.content.Context;

import com.citic.daburead.R;
import com.elsavio.dabu.bean.WoBook;
import com.elsavio.dabu.util.ImageOptions;
import com.elsavio.ibase.adapter.SingleTypeAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class BookListAdapter extends SingleTypeAdapter {
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    @Override
    protected void update(int position, Object item) {
        // The cast assumes every item in the list is a WoBook.
        bindBook(position, (WoBook) item);
    }

    public BookListAdapter(Context context, ImageLoader imageLoader) {
        super(context, R.layout.item_book_lv);
        this.imageLoader = imageLoader;
        displayOptions = ImageOptions.buildOptions(0,
                new SimpleBitmapDisplayer());
    }

    @Override
    protected int[] getChildViewIds() {
        // This order fixes the indices bindBook uses: 0 is the cover, 1 the title, 2 the author
        // and 3 the description.
        return new int[]{R.id.mImageView, R.id.titleTv, R.id.authorTv,
                R.id.describeTv};
    }

    protected void bindBook(int position, WoBook book) {
        // Removes the recycled row's previous cover so it is not seen while the new one loads.
        imageView(0).setImageBitmap(null);
        imageLoader.displayImage(book.getCntimageurl(), imageView(0),
                displayOptions);
        setText(1, book.getCNTNAME());
        setText(2, book.getAUTHORNAME());
        setText(3, book.getSHORTDESC());
    }
}
