/*
 * List adapter that binds each WoComment to a rounded avatar, nickname, creation time and text in
 * the item_comment layout. Avatars load through the ImageLoader passed to the constructor.
 */
package com.elsavio.dabu.adapter;

import android.content.Context;

import com.citic.daburead.R;
import com.elsavio.dabu.bean.WoComment;
import com.elsavio.dabu.util.ImageOptions;
import com.elsavio.ibase.adapter.SingleTypeAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class CommentAdapter extends SingleTypeAdapter {
	/**
	 * Built once and shared by all rows; the displayer rounds corners with a 100-pixel radius.
	 */
	DisplayImageOptions options = ImageOptions.buildOptions(0, new RoundedBitmapDisplayer(100));
    private ImageLoader imageLoader;

    @Override
    protected void update(int position, Object item) {
        bindComment(position, (WoComment) item);
    }

    public CommentAdapter(Context context, ImageLoader imageLoader) {
        super(context, R.layout.item_comment);
        this.imageLoader = imageLoader;
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[] { R.id.mHeaderIv, R.id.mUserTv, R.id.mTimeTv,
                R.id.mContentTv };
    }

    protected void bindComment(int position, WoComment comment) {
        imageLoader.displayImage(comment.getAvatar_l(), imageView(0),options);
        setText(1, comment.getNickname());
        // The creation time is shown as the raw string from the comment.
        setText(2, comment.getCreatetime());
        setText(3, comment.getCommentdesc());
    }
}
