/*
 * Opens the share panel of the Umeng social library for QQ, QZone, Sina Weibo, WeChat and WeChat
 * Moments, carrying a title, text, target link and image. The outcome is reported as a toast for
 * success, failure or cancel.
 */
package lbb.wzh.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * desc:分享的工具类
 */
public class ShareUtil {

	/**
	 * 弹出窗口的分享
	 *
	 * @param activity       发起分享的页面
	 * @param context        用于提示结果
	 * @param titleForQQMM   分享标题
	 * @param contentForQQMM 分享内容
	 * @param targetUrl      分享路径
	 * @param image          分享图片
	 */
	public static void share(final Activity activity, final Context context
			, String titleForQQMM, String contentForQQMM, String targetUrl, Bitmap image) {

		// 平台集合
		SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
				SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE};

		// The activity hosts the panel and builds the UMImage, while context is used only for the
		// result toasts, so the two may differ.
		new ShareAction(activity).setDisplayList(displaylist)
				.withTitle(titleForQQMM)
				.withText(contentForQQMM)
				.withTargetUrl(targetUrl)
				.withMedia(new UMImage(activity, image))
				.setListenerList(new UMShareListener() {
					@Override
					public void onResult(SHARE_MEDIA platform) {
						DialogUtil.ToastShow(context, "分享成功啦~");
					}

					@Override
					public void onError(SHARE_MEDIA platform, Throwable t) {
						// On failure the stack trace is printed before the failure toast is shown.
						t.printStackTrace();
						DialogUtil.ToastShow(context, "分享失败啦~");
					}

					@Override
					public void onCancel(SHARE_MEDIA platform) {
						DialogUtil.ToastShow(context, "分享取消啦~");
					}
				})
				.open();
	}
}
