/*
 * Builds banner ImageViews, each inflated from view_banner. The image can come from a URL, from a
 * relative photo path whose click opens FoundContentDetailActivity with the content's fields as
 * extras, or from a local drawable resource. Each view is inflated with a null parent, so the
 * root's XML layout params are not applied until a container adds the view.
 */
package lbb.wzh.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;

import lbb.wzh.activity.FoundContentDetailActivity;
import lbb.wzh.activity.R;

/**
 * des:用于获取ImageView视图
 */

public class ViewFactory {

	/**
	 * 获取网络url图片视图
	 * @param context
	 * @param url
	 * @return
	 */
	public static ImageView getInternetImageView(Context context, String url) {
		// The cast requires the root element of view_banner to be an ImageView.
		ImageView imageView = (ImageView) LayoutInflater.from(context).
				inflate(R.layout.view_banner, null);

		// Padding is cleared so the image fills the whole view, whatever the layout declares.
		imageView.setPadding(0, 0, 0, 0);
		ImageUtil.loadImg(imageView, url);

		return imageView;
	}

	/**
	 * 获取网络url图片视图，有监听器
	 *
	 * @param context
	 * @param photoPath
	 * @param foundContentId
	 * @param contentTheme
	 * @param contentUrl
	 * @param contentShareUrl
	 * @param commitTotal
	 * @param collectTotal
	 * @param collectFlag
	 * @param foundType
	 * @return
	 */
	public static ImageView getListenerImageView(final Context context, final String photoPath,
                                                 final String foundContentId, final String contentTheme,
                                                 final String contentUrl, final String contentShareUrl,
                                                 final String commitTotal, final String collectTotal,
                                                 final String collectFlag, final String foundType) {
		ImageView imageView = (ImageView) LayoutInflater.from(context).
				inflate(R.layout.view_banner, null);

		// The click packs all nine captured strings as extras under fixed keys, and
		// FoundContentDetailActivity must read them under those same names.
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent oneintent = new Intent(context, FoundContentDetailActivity.class);
				oneintent.putExtra("foundContentId", foundContentId);
				oneintent.putExtra("contentTheme", contentTheme);
				oneintent.putExtra("photoPath", photoPath);
				oneintent.putExtra("contentUrl", contentUrl);
				oneintent.putExtra("contentShareUrl", contentShareUrl);
				oneintent.putExtra("commitTotal", commitTotal);
				oneintent.putExtra("collectTotal", collectTotal);
				oneintent.putExtra("collectFlag", collectFlag);
				oneintent.putExtra("foundType", foundType);
				context.startActivity(oneintent);
			}
		});
		
		// photoPath is appended to a fixed host prefix, so it must be a relative path. ImageUtil
		// and the Universal Image Loader are both given this same address and the same view.
		ImageUtil.loadImg(imageView, "http://www.shop-app.example/" + photoPath);
		ImageLoader.getInstance().displayImage("http://www.shop-app.example/"+photoPath , imageView);

		return imageView;
	}

	/**
	 * 加载本地资源的图片
	 * @param resId
	 * @return
	 */
	public static ImageView getLocalImageView(Context context, Integer resId) {
		ImageView imageView = (ImageView) LayoutInflater.from(context).
				inflate(R.layout.view_banner, null);

		// The resource is decoded to a Bitmap and then encoded as PNG bytes; the quality value of
		// 100 has no effect on PNG. Glide then loads those bytes.
		Bitmap bitmap = FileUtil.getBitmapFromResource(context, resId);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] bytes = baos.toByteArray();
		// Glide is bound to the view's own context, so this load follows that context's lifecycle.
		Glide.with(imageView.getContext()).load(bytes).into(imageView);

		return imageView;
	}

}
