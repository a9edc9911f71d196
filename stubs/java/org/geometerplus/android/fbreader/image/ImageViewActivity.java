/*
 * Stand-in for the reader engine's image viewer (the engine can't be had here): shows an image file
 * named by the "dbreader.imageview.url" extra on the given background colour.
 */
package org.geometerplus.android.fbreader.image;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

public class ImageViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A plain ImageView allows no pinch zoom or dragging, unlike the reader engine's viewer,
        // which allows both.
        final ImageView view = new ImageView(this);
        view.setBackgroundColor(getIntent().getIntExtra("dbreader.imageview.background", 0xFF000000));
        final String url = getIntent().getStringExtra("dbreader.imageview.url");
        if (url != null) {
            final String path = Uri.parse(url).getPath();
            if (path != null) {
                view.setImageBitmap(BitmapFactory.decodeFile(path));
            }
        }
        setContentView(view);
    }
}
