/*
 * Grid adapter that binds each WoBook to a cover, title and author in the item_book_gv layout.
 * Covers load asynchronously through the ImageLoader passed to the constructor.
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

public class BookGridAdapter extends SingleTypeAdapter {
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    @Override
    protected void update(int position, Object item) {
        // The cast assumes every item in the list is a WoBook.
        bindBook(position, (WoBook) item);
    }

    public BookGridAdapter(Context context, ImageLoader imageLoader) {
        super(context, R.layout.item_book_gv);
        this.imageLoader = imageLoader;
        displayOptions = ImageOptions.buildOptions(0,
                new SimpleBitmapDisplayer());
    }

    @Override
    protected int[] getChildViewIds() {
        // This order fixes the indices bindBook uses: 0 is the cover, 1 the title and 2 the
        // author.
        return new int[]{R.id.mImageView, R.id.titleTv, R.id.authorTv};
    }

    protected void bindBook(int position, WoBook book) {
        // Clears the recycled cell's old cover so it is not seen while the new one loads.
        imageView(0).setImageBitmap(null);
        imageLoader.displayImage(book.getCntimageurl(), imageView(0),
                displayOptions);
        setText(1, book.getCNTNAME());
        setText(2, book.getAUTHORNAME());
    }
}
