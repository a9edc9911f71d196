/*
 * Bookcase adapter whose last cell is an add-new-book tile and whose other cells show a stored
 * Book's cover and name. A delete icon shows only on the cell at selectedIndex. Taps on that icon
 * go to the caller's listener, which gets the Book from the icon's tag. setSelectedIndex redraws
 * all cells.
 */
package com.elsavio.dabu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.citic.daburead.R;
import com.elsavio.dabu.db.entity.Book;
import com.elsavio.ibase.adapter.SingleTypeAdapter;
import com.elsavio.ibase.util.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BookcaseAdapter extends SingleTypeAdapter {
    private ImageLoader imageLoader;
    /**
     * -1 means no cell is selected, so no delete icon is shown.
     */
    private int selectedIndex = -1;
    private View.OnClickListener clickListener;

    @Override
    protected void update(int position, Object item) {
        bindBook(position, (Book) item);
    }

    public BookcaseAdapter(Context context, ImageLoader imageLoader,
            View.OnClickListener clickListener) {
        super(context, R.layout.item_main_bookcase);
        this.imageLoader = imageLoader;
        this.clickListener = clickListener;
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.bookcaseIv, R.id.bookcaseTv, R.id.bookcaseDelIv};
    }

    protected void bindBook(int position, Book book) {
        // The last position always becomes the add tile, and the item at that position is ignored.
        if (position == getCount() - 1) {
            imageView(0).setBackgroundColor(Color.TRANSPARENT);
            imageView(0).setImageResource(R.drawable.add_new_book_ic);
            setText(1, "");
            ViewUtils.gone(view(2), true);
        } else {
            imageView(0).setBackgroundResource(R.drawable.main_bookcase_cover_bg);
            setText(1, book.getName());
            imageLoader.displayImage(book.getImage(), imageView(0));
            // Visibility is recomputed on every bind because cells are recycled.
            ViewUtils.gone(view(2), position == selectedIndex ? false : true);
            // Tagging the icon with its Book lets one shared listener tell which book was tapped.
            view(2).setTag(book);
            view(2).setOnClickListener(clickListener);
        }
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    public boolean hasSelection() {
        return selectedIndex != -1;
    }
}
