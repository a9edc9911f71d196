/*
 * Adapter for package rows. Each BaoyueEntity shows its fee, its name, up to three book covers
 * with titles, a more link and an action button. Cover taps are handled here and open the book
 * detail screen with the book's cntindex. The more link and the action button carry the entity in
 * their tags to the listeners given by the caller. The footer view is shown only on the last row.
 */
package com.elsavio.dabu.adapter;

import android.view.View;

import com.citic.daburead.R;
import com.elsavio.dabu.bean.BaoyueResponse;
import com.elsavio.dabu.ui.BookDetailActivity_;
import com.elsavio.dabu.util.CommonUtils;
import com.elsavio.ibase.IBaseActivity;
import com.elsavio.ibase.adapter.SingleTypeAdapter;
import com.elsavio.ibase.util.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BookstoreByAdapter extends SingleTypeAdapter implements
        View.OnClickListener {
    private View.OnClickListener moreListener;
    private View.OnClickListener actionListener;
    private ImageLoader imageLoader;
    private IBaseActivity activity;

    @Override
    protected void update(int position, Object item) {
        bindEntity(position, (BaoyueResponse.BaoyueEntity) item);
    }

    public BookstoreByAdapter(IBaseActivity activity, ImageLoader imageLoader,
            View.OnClickListener actionListener, View.OnClickListener moreListener) {
        super(activity, R.layout.item_bookstore_by);
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.actionListener = actionListener;
        this.moreListener = moreListener;
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.mYuanTv, R.id.mYdTv, R.id.moreTv,
                R.id.mImageView0, R.id.mImageView1, R.id.mImageView2,
                R.id.titleTv0, R.id.titleTv1, R.id.titleTv2, R.id.actionBtn,
                R.id.footView};
    }

    protected void bindEntity(int position, BaoyueResponse.BaoyueEntity entity) {
        int size;
        // Integer division by 100, so a fee of 1500 shows as 15 and 250 shows as 2.
        setText(0, entity.getPkgfee2g() / 100 + "");
        setText(1, entity.getIndepname());

        List<BaoyueResponse.ByBook> booklist = entity.getBooklist();
        view(2).setTag(entity);
        view(2).setOnClickListener(moreListener);
        bindAction(entity);
        // Footer visibility is recomputed on each bind since rows are recycled.
        ViewUtils.gone(view(10), position != getCount() - 1);

        if (booklist != null && (size = booklist.size()) > 0) {
            // Only three slots exist, with covers at views 3-5 and titles at 6-8, so longer lists
            // show just their first three books.
            for (int i = 0; i < size && i < 3; i++) {
                imageLoader.displayImage(booklist.get(i).getCoverurl(),
                        imageView(i + 3));
                CommonUtils.setTextSafely(textView(i + 6), booklist.get(i)
                        .getCntname());
                // The cover's tag holds the book's cntindex as a string, which onClick passes to
                // the detail screen.
                imageView(i + 3).setTag(booklist.get(i).getCntindex() + "");
                imageView(i + 3).setOnClickListener(this);
            }
        }
        // Slots without a book are emptied, since a recycled row may still hold another
        // package's books.
        for (int i = booklist == null ? 0 : booklist.size(); i < 3; i++) {
            // A null URI replaces any cover left from an earlier bind.
            imageLoader.displayImage(null, imageView(i + 3));
            setText(i + 6, "");
            imageView(i + 3).setTag(null);
            imageView(i + 3).setOnClickListener(null);
        }
    }

    private void bindAction(BaoyueResponse.BaoyueEntity entity) {
        // Re-enabled on every bind because a recycled button may have been disabled for another
        // entity.
        view(9).setEnabled(true);
        if ("1".equals(entity.getIsordered())) {
            // An ordered entity with status 3 gets a disabled button showing yes_cancel_by. Other
            // ordered entities show cancel_by, and unordered ones show do_by.
            if (entity.getStatus() == 3) {
                view(9).setEnabled(false);
                setText(9, activity.getString(R.string.yes_cancel_by));
            } else {
                setText(9, activity.getString(R.string.cancel_by));
            }
        } else {
            setText(9, activity.getString(R.string.do_by));
        }
        view(9).setTag(entity);
        view(9).setOnClickListener(actionListener);
    }

    @Override
    public void onClick(View v) {
        // The tag is the cntindex string set while binding the covers.
        activity.startActivity(BookDetailActivity_.class, "cntindex",
                v.getTag());
    }
}
