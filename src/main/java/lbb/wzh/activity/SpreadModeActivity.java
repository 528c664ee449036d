/*
 * Shows the promotion-mode explanation page in a JavaScript-enabled WebView, with a back button.
 * Links open inside the same WebView, a loading dialog stays up while a page is loading, and
 * onDestroy dismisses that dialog.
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
 * 该Activity为推广模式的说明界面
 * 
 */
public class SpreadModeActivity extends BaseActivity{

	public Context context = this;
	
	public ImageView spread_back_iv;
	
	private Dialog progessDialog;
	
	private WebView spread_mode_webview;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_spread_mode;
	}

	@Override
	public void initView() {
		init();
		addListener();		
	}

	@Override
	public void initData() {
		
	}

	public void init(){
		spread_back_iv = (ImageView)findViewById(R.id.spread_back_iv);
		spread_mode_webview = (WebView)findViewById(R.id.spread_mode_webview);
		
		spread_mode_webview.loadUrl("http://www.app.example/user/userAction_spreadMode.html");
		spread_mode_webview.setWebViewClient(new WebViewClient() {        
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this view and returning true keeps navigation inside the
                // app.
                view.loadUrl(url);
                return true;
            }
        });
		
		WebSettings webSettings = spread_mode_webview.getSettings();
		webSettings.setJavaScriptEnabled(true);

		spread_mode_webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The dialog is created lazily on the first partial progress report. It is shown
				// on every report below 100 and dismissed once progress reaches 100.
				if (newProgress == 100) {
					if (progessDialog != null) {
						progessDialog.dismiss();
					}
				} else {
					if (progessDialog == null) {
						progessDialog = new LoadingDilalogUtil(context);
					}
					progessDialog.show();
				}
			}
		});
		
		// Pages come from the cache when available, even if stale, and from the network otherwise.
		spread_mode_webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 优先从缓存中取数据
	}

	private void addListener(){
		//点击返回按钮
		spread_back_iv.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
	}

	@Override
	protected void onDestroy() {
		// The dialog may still be showing if the page never reached 100 %, so it is dismissed
		// before the window goes away.
		if (progessDialog != null) {
			progessDialog.dismiss();
		}
		super.onDestroy();
	}
}
