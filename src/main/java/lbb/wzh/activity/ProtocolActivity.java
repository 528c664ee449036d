/*
 * Displays the user agreement page in a WebView, keeping any followed links inside that same
 * WebView. The page loads with JavaScript enabled and prefers a cached copy. A lazily created
 * loading dialog follows the load progress: it shows below 100 percent and closes at 100.
 */
package lbb.wzh.activity;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import lbb.wzh.base.BaseActivity;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;

/**
 * 用户协议
 * 
 *
 */
public class ProtocolActivity extends BaseActivity {

	public Context context = this;

	private Dialog progessDialog;

	private WebView protocol_webview;

	@Override
	public int getLayoutId() {
		return R.layout.activity_protocol;

	}

	@Override
	public void initView() {

		protocol_webview = (WebView) findViewById(R.id.protocol_webview);
		protocol_webview.loadUrl("http://www.protocol-site.example/user/userAction_userProtocol.html");
		// Returning true after loadUrl keeps the navigation inside this WebView instead of handing
		// the link to an external browser.
		protocol_webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

		WebSettings settings = protocol_webview.getSettings();
		settings.setJavaScriptEnabled(true);

		// 加载过程中显示进度框，加载完成后关闭
		protocol_webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == 100) {
					if (progessDialog != null) {
						progessDialog.dismiss();
					}
				} else {
					// The dialog is created only on the first progress report below 100 and is
					// reused after that.
					if (progessDialog == null) {
						progessDialog = new LoadingDilalogUtil(context);
					}
					progessDialog.show();
				}
			}
		});
		// LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and goes to the
		// network only when nothing is cached.
		protocol_webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

	}

	@Override
	public void initData() {
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before the activity is destroyed so that no dialog window stays
		// attached to a dead activity.
		if (progessDialog != null) {
			progessDialog.dismiss();
		}
		super.onDestroy();
	}
}
