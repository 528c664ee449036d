/*
 * A Glide transformation that crops to a centred circle. circleCrop cuts a centred square whose
 * side is the shorter dimension, then paints it through a BitmapShader as a circle onto an
 * ARGB_8888 bitmap. That bitmap is taken from the pool when one is given and fits; circleCrop also
 * accepts a null pool.
 */
package lbb.wzh.utils.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 变换：把图片裁成居中的圆形（头像、店铺 logo）
 */
public class GlideCircleTransform extends BitmapTransformation {

	public GlideCircleTransform(Context context) {
		super(context);
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		return circleCrop(pool, toTransform);
	}

	/**
	 * 以短边为直径裁出居中的圆；pool 可为 null，source 为 null 时返回 null
	 */
	public static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
		if (source == null) {
			return null;
		}
		int size = Math.min(source.getWidth(), source.getHeight());
		// A 200×120 source gives size 120 and a square starting at x 40, y 0.
		Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
				(source.getHeight() - size) / 2, size, size);
		Bitmap result = pool == null ? null : pool.get(size, size, Bitmap.Config.ARGB_8888);
		if (result == null) {
			result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		}
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		float r = size / 2f;
		// A circle of radius size/2 at the bitmap's centre fills the inscribed circle; the corners
		// are not drawn on.
		new Canvas(result).drawCircle(r, r, r, paint);
		return result;
	}

	@Override
	public String getId() {
		return getClass().getName();
	}
}
