/*
 * Shows one activity's web page in a WebView, taking the page URL, photo path, share link and
 * theme from the launching Intent. onCreate stores these extras before calling init, because init
 * sets the title and loads the URL from them; addListener then wires the back, customer-service
 * and share buttons. A single loading dialog field is shared by the page-progress callback, the
 * share button and the background image task. It is created lazily and dismissed again in
 * onDestroy. Sharing downloads the photo on a background thread, and only a non-null bitmap is
 * passed with the theme and share link to ShareUtil.
 */
package lbb.wzh.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import lbb.wzh.ui.view.weight.dialog.KeFuDialog;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.HttpUtil;
import lbb.wzh.utils.ShareUtil;

public class UserActivityDetailActivity extends Activity {
	private WebView activityzone_webview;
	private ImageView activityzone_back_iv;
	private ImageView activitydetail_call_iv;
	private TextView activitytheme_tv;
	private ImageView activity_share_iv;
	/**
	 * Holds the activity itself so the anonymous listeners, the chrome client and the task can
	 * pass it wherever a Context is needed.
	 */
	public Context context = this;
	private String activityPhoto;
	private String activityUrl;
	private String shareUrl;
	private String activityTheme;
	private Dialog progessDialog;
	/**
	 * Written by the background task and read in onPostExecute on the UI thread; it stays null
	 * when the download yields nothing, which selects the setNetwork branch instead of sharing.
	 */
	private Bitmap bitmap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_activity_detail);
		Intent intent = this.getIntent();
		activityPhoto = intent.getStringExtra("activityPhoto");
		activityUrl = intent.getStringExtra("activityUrl");
		shareUrl = intent.getStringExtra("shareUrl");
		activityTheme = intent.getStringExtra("activityTheme");
		init();
		addListener();
	}

	private void init(){
		activitytheme_tv =(TextView) findViewById(R.id.activitytheme_tv);
		activitydetail_call_iv = (ImageView) findViewById(R.id.activitydetail_call_iv);
		activitytheme_tv.setText(activityTheme);
		activityzone_back_iv = (ImageView) findViewById(R.id.activityzone_back_iv);
		activity_share_iv = (ImageView) findViewById(R.id.activity_share_iv);
		activityzone_webview =(WebView) findViewById(R.id.activityzone_webview);
		activityzone_webview.loadUrl(activityUrl);
		activityzone_webview.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL in this same view and returning true keeps followed links inside
				// this WebView rather than handing them to another app.
				view.loadUrl(url);
				return true;
			}
		});
		WebSettings webSettings = activityzone_webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		activityzone_webview.setWebChromeClient(new WebChromeClient(){
			// One dialog is created when first needed and reused; it is shown
			// on every such update and dismissed only at 100.
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == 100){
					if (progessDialog != null){
						progessDialog.dismiss();
					}
				}else {
					if (progessDialog == null){
						progessDialog =new LoadingDilalogUtil(context);
					}
					progessDialog.show();
				}
			}
		});
		// LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and goes to the
		// network only when nothing is cached.
		activityzone_webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
	}

	private void addListener(){
		activityzone_back_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		activitydetail_call_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KeFuDialog.Builder builder = new KeFuDialog.Builder(context);
				builder.create().show();
			}
		});


		/**
		 * 类说明   分享
		 */
		activity_share_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reuses the dialog the progress callback may already have made, so this screen
				// holds at most one loading dialog.
				if (progessDialog == null){
					progessDialog =new LoadingDilalogUtil(context);
				}
				progessDialog.show();
				new queryBitmapTask().execute(activityPhoto); // 向服务器请求底图
			}
		});
	}

	/**
	 * 类说明   异步线程处理数据的请求
	 */
	private class queryBitmapTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			// params[0] is the activityPhoto extra passed from the share click, and the download
			// runs off the UI thread.
			bitmap = HttpUtil.getUrlImage(params[0]);
			// onPostExecute ignores this code and checks the bitmap field instead.
			return "00001";
		}
		@Override
		protected void onPostExecute(String results) {
			// The share click created and showed the dialog before execute, so it is non-null
			// here.
			progessDialog.dismiss();
			if (bitmap == null){
				BuilderUtil.setNetwork(context);
			}else{
				ShareUtil.share(UserActivityDetailActivity.this, context, "示例养车活动", activityTheme, shareUrl, bitmap);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The dialog exists only if a progress update below 100 or a share click created it.
		if (progessDialog != null) {
			progessDialog.dismiss();
		}
		super.onDestroy();
	}
}
