/*
 * Single-image list adapter that loads each Special's active image URL into the item_bookstore_zt
 * layout with the ImageLoader passed to the constructor.
 */
package com.elsavio.dabu.adapter;

import android.content.Context;

import com.citic.daburead.R;
import com.elsavio.dabu.bean.SpecialResponse;
import com.elsavio.dabu.util.ImageOptions;
import com.elsavio.ibase.adapter.SingleTypeAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class SpecialAdapter extends SingleTypeAdapter {
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    @Override
    protected void update(int position, Object item) {
        // The cast assumes every item is a Special.
        bindSpecial(position, (SpecialResponse.Special) item);
    }

    public SpecialAdapter(Context context, ImageLoader imageLoader) {
        super(context, R.layout.item_bookstore_zt);
        this.imageLoader = imageLoader;
        // Built once for all rows, with banner_df_bg given to ImageOptions and a displayer that
        // rounds corners with a 10-pixel radius.
        displayOptions = ImageOptions.buildOptions(R.drawable.banner_df_bg,
                new RoundedBitmapDisplayer(10));
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[] { R.id.mIv };
    }

    protected void bindSpecial(int position, SpecialResponse.Special special) {
        // The layout has only one child view, so index 0 is the image.
        imageLoader.displayImage(special.getActiveImgUrl(), imageView(0),
                displayOptions);
    }
}
