/*
 * List adapter that binds each CatBook to a cover, title, author and short description in the
 * item_book_lv layout. The cover URL comes from the first entry of the book's icon file list.
 */
package com.elsavio.dabu.adapter;

import android.content.Context;

import com.citic.daburead.R;
import com.elsavio.dabu.bean.CatBook;
import com.elsavio.dabu.util.ImageOptions;
import com.elsavio.ibase.adapter.SingleTypeAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class CatBookListAdapter extends SingleTypeAdapter {
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    @Override
    protected void update(int position, Object item) {
        bindCatBook(position, (CatBook) item);
    }

    public CatBookListAdapter(Context context, ImageLoader imageLoader) {
        super(context, R.layout.item_book_lv);
        this.imageLoader = imageLoader;
        displayOptions = ImageOptions.buildOptions(0,
                new SimpleBitmapDisplayer());
    }

    @Override
    protected int[] getChildViewIds() {
        // Indices 0 to 3 map to the cover, title, author and description views in bindCatBook.
        return new int[]{R.id.mImageView, R.id.titleTv, R.id.authorTv,
                R.id.describeTv};
    }

    protected void bindCatBook(int position, CatBook book) {
        // The URL is null when the icon list is null, empty or starts with a null entry. For
        // example, an empty list gives null, so no address is loaded.
        String url = book.getIcon_file() != null
                && book.getIcon_file().size() > 0
                && book.getIcon_file().get(0) != null ? book.getIcon_file()
                .get(0).getFileurl() : null;
        // Clears the recycled row's old bitmap before the new load starts.
        imageView(0).setImageBitmap(null);
        imageLoader.displayImage(url, imageView(0), displayOptions);
        setText(1, book.getCntname());
        setText(2, book.getAuthorname());
        setText(3, book.getShortdesc());
    }
}
