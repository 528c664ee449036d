/*
 * Shows the coupon explanation web page in a WebView with JavaScript enabled and cache-first
 * loading. Links open inside the same view. A loading dialog is created on the first progress
 * report below 100 and shown again on later ones. It is dismissed when progress reaches 100, and
 * again in onDestroy if it exists.
 */
package lbb.wzh.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import lbb.wzh.base.BaseActivity;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;

/**
 * 车主优惠券说明
 */
public class OwnerCouponExplainActivity extends BaseActivity {
	private ImageView coupon_explain_back_iv;// 返回
	private WebView coupon_explain_webview;// 优惠券说明网页
	private Dialog progessDialog;// 等待对话框
	public Context context = this;

	@Override
	public int getLayoutId() {
		return R.layout.activity_owner_coupon_explain;
	}

	@Override
	public void initView() {
		init();
		addListener();
	}

	private void init() {
		coupon_explain_back_iv = (ImageView) findViewById(R.id.coupon_explain_back_iv);
		coupon_explain_webview = (WebView) findViewById(R.id.coupon_explain_webview);
		// 加载url
		coupon_explain_webview
				.loadUrl("http://www.coupon-app.example/user/userAction_couponExplain.html");
		coupon_explain_webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL in this view and returning true keeps followed links inside the
				// WebView.
				view.loadUrl(url);
				return true;
			}
		});

		WebSettings webSettings = coupon_explain_webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		coupon_explain_webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == 100) {
					// 页面可能直接加载完成，此时对话框尚未创建
					if (progessDialog != null) {
						progessDialog.dismiss();
					}
				} else {
					// The dialog is created once and reused, so repeated progress reports call
					// show on the same instance.
					if (progessDialog == null) {
						progessDialog = new LoadingDilalogUtil(context);
					}
					progessDialog.show();
				}
			}
		});
		// 优先使用缓存
		coupon_explain_webview.getSettings().setCacheMode(
				WebSettings.LOAD_CACHE_ELSE_NETWORK);
	}

	private void addListener() {
		// 返回
		coupon_explain_back_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	public void initData() {

	}

	@Override
	protected void onDestroy() {
		// Closes a dialog that may still be showing if the page is left before progress reaches
		// 100.
		if (progessDialog != null) {
			progessDialog.dismiss();
		}
		super.onDestroy();
	}

}
