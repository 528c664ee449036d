package lbb.wzh.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lbb.wzh.activity.R;

/**
 * 异步加载图片帮助类
 */
public class AsynImageLoaderUtil {

	/**
	 * 图片缓存
	 */
	private Map<String, SoftReference<Bitmap>> caches;
	/**
	 * 任务队列
	 */
	private List<Task> taskQueue;
	/**
	 * 是否运行
	 */
	private boolean isRunning;

	/**
	 * The loader thread starts with the first queued load and keeps looping while isRunning is
	 * true, which is until the queue is empty.
	 */
	public AsynImageLoaderUtil() {
		this.caches = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
		taskQueue = Collections.synchronizedList(new ArrayList<Task>());
	}

	public void showImageAsyn(Context context, boolean isBackground,
			ImageView imageView, String path, int resID) {
		DImageLoaderUtil.instance().show(imageView, path, resID);
	}

	/**
	 * Returns a cached bitmap at once if its soft reference still holds it. Otherwise it returns
	 * null and queues a load whose result arrives later through callback. A cleared reference is
	 * dropped and its path queued again.
	 */
	public Bitmap loadImageAsyn(String path, ImageCallback callback) {
		if (caches.containsKey(path)) {
			SoftReference<Bitmap> rf = caches.get(path);
			Bitmap bitmap = rf.get();
			if (bitmap != null) {
				return bitmap;
			}
			caches.remove(path);
		}
		Task task = new Task();
		task.path = path;
		task.callback = callback;
		// Task equality is by path only, so a second request for a pending path is not queued
		// and its callback is never called.
		if (!taskQueue.contains(task)) {
			taskQueue.add(task);

			// 唤醒加载线程
			synchronized (runnable) {
				if (!isRunning) {
					isRunning = true;
					new Thread(runnable).start();
				}
			}
		}
		return null;
	}

	private ImageCallback getImageCallback(final Context context,
			final boolean isBackground, final ImageView imageView,
			final int resId) {
		return new ImageCallback() {
			@Override
			public void loadImage(String path, Bitmap bitmap) {
				// A tag different from path means the view now wants another image, so the
				// fallback resId is shown instead.
				if (path.equals(imageView.getTag().toString())) {
					if (isBackground) {
						if (bitmap == null) {// 获得空
							Drawable drawable = context.getResources()
									.getDrawable(R.drawable.lbb_logo_bg_no);
							imageView.setBackground(drawable);
						} else {// 获得非空
							imageView.setBackground(new BitmapDrawable(bitmap));
						}
					} else {// 不设置背景
						if (bitmap == null) {
							imageView.setImageResource(resId);
						} else {
							imageView.setImageBitmap(bitmap);
						}
					}
				} else {
					if (isBackground) {
						Resources resources = context.getResources();
						Drawable drawable = resources.getDrawable(resId);
						imageView.setBackground(drawable);
					} else {
						imageView.setImageResource(resId);
					}
				}
			}
		};
	}

	/**
	 * Built on the constructing thread's looper, so callbacks run there and not on the loader
	 * thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Task task = (Task) msg.obj;
			task.callback.loadImage(task.path, task.bitmap);
		}
	};

	/**
	 * 异步任务
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			while (isRunning) {
				while (taskQueue.size() > 0) {
					Task task = taskQueue.remove(0);
					// 异步加载图片
					task.bitmap = FileUtil.getbitmap(task.path);

					// A failed load is cached as a soft reference to null, so the next request
					// removes the entry and queues the path again.
					caches.put(task.path, new SoftReference<>(task.bitmap));

					if (handler != null) {
						Message msg = handler.obtainMessage();
						msg.obj = task;
						handler.sendMessage(msg);
					}
				}
				// Ends once the queue is empty; loadImageAsyn starts a new thread for the next task.
				synchronized (this) {
					if (taskQueue.isEmpty()) {
						isRunning = false;
						return;
					}
				}
			}
		}
	};

	private class Task {
		/**
		 * 地址
		 */
		String path;
		Bitmap bitmap;
		ImageCallback callback;

		@Override
		public boolean equals(Object o) {
			Task task = (Task) o;
			return task.path.equals(path);
		}
	}

	public interface ImageCallback {
		void loadImage(String path, Bitmap bitmap);
	}
}
