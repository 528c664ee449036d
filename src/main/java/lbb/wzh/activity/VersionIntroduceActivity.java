/*
 * Shows a fixed web page in a WebView, with a back image that closes the screen. onCreate inflates
 * the layout, then init finds the views, starts the page load and attaches the clients, and
 * addListener wires the back image. One loading dialog field is shared by the progress callback
 * and onDestroy. The dialog is built on the first progress value below 100, shown again on each
 * later value below 100, and dismissed at 100 or when the activity is destroyed.
 */
package lbb.wzh.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;

public class VersionIntroduceActivity extends Activity {
	private ImageView versionintroduce_back_iv;
	private WebView versionintroduce_webview;
	private Dialog progessDialog;
	/**
	 * Kept as a field so the anonymous WebChromeClient can hand the activity to the dialog, since
	 * this inside that class refers to the client.
	 */
	public Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_versionintroduce);
		init();
		addListener();
	}

	private void init() {
		versionintroduce_back_iv = (ImageView) findViewById(R.id.versionintroduce_back_iv);
		versionintroduce_webview = (WebView) findViewById(R.id.versionintroduce_webview);
		versionintroduce_webview
				.loadUrl("http://www.vendor.example/user/userAction_versionIntroduce.html");
		versionintroduce_webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL in the same view and returning true keeps followed links inside
				// this WebView rather than handing them to another app.
				view.loadUrl(url);
				return true;
			}
		});
		WebSettings webSettings = versionintroduce_webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		versionintroduce_webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == 100) {
					if (progessDialog != null) {
						progessDialog.dismiss();
					}
				} else {
					// Created once and then reused, so repeated updates below 100 call show on the
					// same dialog instead of stacking new ones.
					if (progessDialog == null) {
						progessDialog = new LoadingDilalogUtil(context);
					}
					progessDialog.show();
				}
			}
		});
		versionintroduce_webview.getSettings().setCacheMode(
				WebSettings.LOAD_CACHE_ELSE_NETWORK);
	}

	private void addListener() {
		versionintroduce_back_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Closes a dialog still showing if the screen is left before the page reaches 100.
		if (progessDialog != null) {
			progessDialog.dismiss();
		}
		super.onDestroy();
	}
}
