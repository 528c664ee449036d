/*
 * Wraps the Universal Image Loader singleton behind a lazily created instance of this class. Both
 * show methods build display options that use resId for the loading, empty-address and failure
 * images and cache in memory and on disk; the rounded one adds a corner displayer. Before each
 * display, the shared loader gets a default configuration if it has none yet.
 */
package lbb.wzh.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 通过 ImageLoader 显示网络图片；加载中、地址为空或失败时显示 resId
 */
public class DImageLoaderUtil {

	private static DImageLoaderUtil instance;

	private DImageLoaderUtil() {
	}

	/**
	 * Synchronized so that two threads cannot each create an instance.
	 */
	public static synchronized DImageLoaderUtil instance() {
		if (instance == null) {
			instance = new DImageLoaderUtil();
		}
		return instance;
	}

	public void show(ImageView imageView, String url, int resId) {
		display(imageView, url, options(resId).build());
	}

	/**
	 * 圆角显示，roundPixels 为圆角半径（像素）
	 */
	public void show(ImageView imageView, String url, int resId, int roundPixels) {
		display(imageView, url, options(resId).displayer(new RoundedBitmapDisplayer(roundPixels)).build());
	}

	private DisplayImageOptions.Builder options(int resId) {
		return new DisplayImageOptions.Builder().showImageOnLoading(resId).showImageForEmptyUri(resId)
				.showImageOnFail(resId).cacheInMemory(true).cacheOnDisk(true);
	}

	private void display(ImageView imageView, String url, DisplayImageOptions options) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		// 第一次使用时配置 ImageLoader（已由别处配置过则不再配置）
		synchronized (ImageLoader.class) {
			if (!imageLoader.isInited()) {
				// The application context keeps the loader's configuration from holding on to the
				// view's activity.
				imageLoader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
			}
		}
		imageLoader.displayImage(url, imageView, options);
	}
}
