/*
 * List adapter that binds each DgEntity to a cover, name, fixed status text and subscribe time in
 * the item_dg_lv layout. The cover comes from the first icon file entry.
 */
package com.elsavio.dabu.adapter;

import android.content.Context;

import com.citic.daburead.R;
import com.elsavio.dabu.bean.DgEntity;
import com.elsavio.dabu.util.ImageOptions;
import com.elsavio.ibase.adapter.SingleTypeAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class SubscribeAdapter extends SingleTypeAdapter {
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    @Override
    protected void update(int position, Object item) {
        bindEntity(position, (DgEntity) item);
    }

    public SubscribeAdapter(Context context, ImageLoader imageLoader) {
        super(context, R.layout.item_dg_lv);
        this.imageLoader = imageLoader;
        displayOptions = ImageOptions.buildOptions(0,
                new SimpleBitmapDisplayer());
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[] { R.id.mImageView, R.id.titleTv, R.id.stateTv,
                R.id.timeTv };
    }

    protected void bindEntity(int position, DgEntity entity) {
        // The URL stays null when the icon list is null, empty or begins with a null entry, so
        // such rows request no address.
        String url = entity.getIcon_file() != null
                && entity.getIcon_file().size() > 0
                && entity.getIcon_file().get(0) != null ? entity.getIcon_file()
                .get(0).getFileurl() : null;
        // Clears the recycled row's old cover before the new load.
        imageView(0).setImageBitmap(null);
        imageLoader.displayImage(url, imageView(0), displayOptions);
        setText(1, entity.getCntname());
        // The status text is the same for every row; the entity's own state is not read.
        setText(2, "订购成功");
        setText(3, entity.getSubscribetime());
    }
}
