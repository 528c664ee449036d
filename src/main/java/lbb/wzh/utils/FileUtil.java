/*
 * Decodes bitmaps from a raw resource or an HTTP download, saves a bitmap as JPEG under SDPATH,
 * closes streams while only printing close errors, and builds ImageLoader display options.
 * Download and save failures are printed and returned as null, not thrown.
 */
package lbb.wzh.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片文件与位图工具
 */
public class FileUtil {

	/**
	 * 拍照与裁剪图片的存放目录，以 "/" 结尾
	 */
	public static String SDPATH = Environment.getExternalStorageDirectory() + "/lbb/";

	/**
	 * 关闭流，null 时跳过；关闭失败只打印
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 读取资源图片（RGB_565，省内存）
	 */
	public static Bitmap getBitmapFromResource(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 takes 2 bytes a pixel instead of ARGB_8888's 4 but has no alpha.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * ImageLoader 的显示选项：内存与磁盘缓存
	 */
	public static DisplayImageOptions getOption() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * 下载网络图片；失败时为 null
	 */
	public static Bitmap getbitmap(String path) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
			// Only connecting is bounded, at 5 s; no read timeout is set.
			conn.setConnectTimeout(5000);
			InputStream is = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 把位图存为 SDPATH 下的 JPEG 文件，返回文件路径；失败时为 null
	 */
	public static String saveFile(String fileName, Bitmap bitmap) {
		File dir = new File(SDPATH);
		if (!dir.exists()) {
			// If the directory can't be made, FileOutputStream throws below, which is caught and
			// gives null.
			dir.mkdirs();
		}
		File file = new File(dir, fileName);
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				// JPEG quality 90 of 100; a file of the same name is overwritten.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.flush();
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return file.getPath();
	}
}
