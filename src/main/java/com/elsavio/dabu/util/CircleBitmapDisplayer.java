/*
 * Renders a loaded bitmap as a circle or oval in an ImageView during the image loader's display
 * step. display wraps the bitmap in a CircleDrawable. Each time the drawable's bounds change, it
 * maps the bitmap onto those bounds through a shader matrix, and draw then fills an oval with that
 * shader.
 */
package com.elsavio.dabu.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class CircleBitmapDisplayer implements BitmapDisplayer {

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware,
			LoadedFrom loadedFrom) {
		// Only ImageView-backed targets are accepted; any other ImageAware fails here before a
		// drawable is built.
		if (!(imageAware instanceof ImageViewAware)) {
			throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
		}

		imageAware.setImageDrawable(new CircleDrawable(bitmap));
	}

	public static class CircleDrawable extends Drawable {

		protected final RectF bitmapRect;
		protected final RectF viewRect = new RectF();
		protected final BitmapShader shader;
		protected final Paint paint;

		public CircleDrawable(Bitmap bitmap) {
			shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			// The source rectangle starts one pixel in from the left and top and ends two pixels
			// in from the right and bottom, so a 100x100 bitmap gives (1,1,98,98).
			bitmapRect = new RectF(1, 1, bitmap.getWidth() - 2, bitmap.getHeight() - 2);
			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setShader(shader);
		}

		@Override
		protected void onBoundsChange(Rect bounds) {
			super.onBoundsChange(bounds);
			viewRect.set(0, 0, bounds.width(), bounds.height());

			Matrix shaderMatrix = new Matrix();
			// FILL scales each axis on its own, so a 97x97 source on a 200x100 view scales x by
			// about 2.06 and y by about 1.03, and the oval drawn becomes an ellipse.
			shaderMatrix.setRectToRect(bitmapRect, viewRect, Matrix.ScaleToFit.FILL);
			shader.setLocalMatrix(shaderMatrix);
		}

		@Override
		public void draw(Canvas canvas) {
			canvas.drawOval(viewRect, paint);
		}

		@Override
		public int getOpacity() {
			// Reported as translucent because pixels outside the oval are left undrawn.
			return PixelFormat.TRANSLUCENT;
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
			paint.setColorFilter(cf);
		}
	}

}
