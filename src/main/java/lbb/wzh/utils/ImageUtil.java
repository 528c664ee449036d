/*
 * Displays images through Glide, using the ImageView's own Context. The overloads add a
 * placeholder and error image, a circular crop with GlideCircleTransform, or rounded corners with
 * GlideRoundTransform; the last overload loads a drawable resource instead of a URL.
 */
package lbb.wzh.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import lbb.wzh.utils.helper.GlideCircleTransform;
import lbb.wzh.utils.helper.GlideRoundTransform;

/**
 * 通过 Glide 显示图片；resId 为加载中和失败时显示的图片
 */
public class ImageUtil {

	public static void loadImg(ImageView imageView, String url) {
		Glide.with(imageView.getContext()).load(url).into(imageView);
	}

	public static void loadImg(ImageView imageView, String url, int resId) {
		Glide.with(imageView.getContext()).load(url).placeholder(resId).error(resId).into(imageView);
	}

	/**
	 * 圆形显示（头像）
	 */
	public static void loadCirclelImg(ImageView imageView, String url, int resId) {
		Context context = imageView.getContext();
		// Glide applies the circle only to the loaded image; the placeholder and error image show
		// uncropped.
		Glide.with(context).load(url).placeholder(resId).error(resId)
				.transform(new GlideCircleTransform(context)).into(imageView);
	}

	/**
	 * 圆角显示，radius 以 dp 计
	 */
	public static void loadRoundImg(ImageView imageView, String url, int radius) {
		Context context = imageView.getContext();
		Glide.with(context).load(url).transform(new GlideRoundTransform(context, radius)).into(imageView);
	}

	public static void loadRoundImg(ImageView imageView, int resId, int radius) {
		Context context = imageView.getContext();
		// The int goes to Glide's load(Integer), so it is read as a drawable resource, not a URL.
		Glide.with(context).load(resId).transform(new GlideRoundTransform(context, radius)).into(imageView);
	}
}
