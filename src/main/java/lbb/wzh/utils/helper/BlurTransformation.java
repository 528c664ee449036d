/*
 * A Glide transformation that blurs: it scales the source down by SAMPLING, then blurs the pixel
 * array along rows and then columns. It returns a new ARGB_8888 bitmap at the reduced size; the
 * pool and outWidth/outHeight are not used.
 */
package lbb.wzh.utils.helper;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 变换：模糊（个人主页背景）。先缩小到 1/SAMPLING，再做横、竖两遍均值模糊
 */
public class BlurTransformation extends BitmapTransformation {

	private static final int SAMPLING = 4;
	private static final int RADIUS = 6;

	public BlurTransformation(Context context) {
		super(context);
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
		// Each side stays at least 1 pixel, so a 3×100 source becomes 1×25.
		int w = Math.max(1, source.getWidth() / SAMPLING);
		int h = Math.max(1, source.getHeight() / SAMPLING);
		Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
		int[] pixels = new int[w * h];
		small.getPixels(pixels, 0, w, 0, 0, w, h);
		pixels = blur(blur(pixels, w, h, true), w, h, false);
		return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
	}

	/**
	 * 每个像素取同一行（或同一列）前后 RADIUS 个像素的均值
	 */
	private static int[] blur(int[] src, int w, int h, boolean horizontal) {
		int[] dst = new int[src.length];
		int lines = horizontal ? h : w;
		int len = horizontal ? w : h;
		for (int l = 0; l < lines; l++) {
			for (int i = 0; i < len; i++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				// The window is clipped at the ends, and n counts only the pixels summed. With
				// RADIUS 6, pixel 0 averages 7 pixels and a middle pixel averages 13.
				for (int k = Math.max(0, i - RADIUS); k <= Math.min(len - 1, i + RADIUS); k++, n++) {
					int c = src[horizontal ? l * w + k : k * w + l];
					// >>> keeps alpha unsigned, 0..255.
					a += c >>> 24;
					r += (c >> 16) & 0xff;
					g += (c >> 8) & 0xff;
					b += c & 0xff;
				}
				dst[horizontal ? l * w + i : i * w + l] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
		return dst;
	}

	@Override
	public String getId() {
		// The id is only the class name, so every instance shares cached results.
		return getClass().getName();
	}
}
