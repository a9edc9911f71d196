/*
 * Grid adapter that binds each CatBook to a cover, title and author in the item_book_gv layout.
 * The cover URL comes from the first entry of the book's icon file list.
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

public class CatBookGridAdapter extends SingleTypeAdapter {
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    @Override
    protected void update(int position, Object item) {
        bindCatBook(position, (CatBook) item);
    }

    public CatBookGridAdapter(Context context, ImageLoader imageLoader) {
        super(context, R.layout.item_book_gv);
        this.imageLoader = imageLoader;
        displayOptions = ImageOptions.buildOptions(0,
                new SimpleBitmapDisplayer());
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.mImageView, R.id.titleTv, R.id.authorTv};
    }

    protected void bindCatBook(int position, CatBook book) {
        // The URL is null when the icon list is null, empty or starts with a null entry. For
        // example, an empty list gives null, so the loader gets no address.
        String url = book.getIcon_file() != null
                && book.getIcon_file().size() > 0
                && book.getIcon_file().get(0) != null ? book.getIcon_file()
                .get(0).getFileurl() : null;
        // Clears the recycled cell's old bitmap before the new load starts.
        imageView(0).setImageBitmap(null);
        imageLoader.displayImage(url, imageView(0), displayOptions);
        setText(1, book.getCntname());
        setText(2, book.getAuthorname());
    }
}
