/*
 * Customer service screen that loads a fixed help page into a WebView and offers a call button
 * that opens KeFuDialog. All setup happens in initView through init and then addListener, which
 * also configures the WebView. A loading dialog follows page progress and is dismissed on destroy.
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
import lbb.wzh.ui.view.weight.dialog.KeFuDialog;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;

public class KeFuCenterActivity extends BaseActivity {
    public Context context = this;
    private ImageView kefu_center_call_iv;
    private WebView kefu_center_webview;
    private ImageView kefu_center_back_iv;
    private Dialog progessDialog;



    @Override
    public int getLayoutId() {
        return R.layout.activity_kefu_center;
    }

    @Override
    public void initView() {
        init();
        addListener();
    }

    @Override
    public void initData() {

    }

    private void init() {
        kefu_center_call_iv = (ImageView) findViewById(R.id.kefu_center_call_iv);
        kefu_center_webview = (WebView) findViewById(R.id.kefu_center_webview);
        kefu_center_back_iv = (ImageView) findViewById(R.id.kefu_center_back_iv);

    }

    private void addListener() {
        kefu_center_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed, so the icon behaves like the system back key;
                // WebView history is not consulted here.
                onBackPressed();
            }
        });

        kefu_center_call_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeFuDialog.Builder builder = new KeFuDialog.Builder(context);
                // A new dialog is built from a fresh Builder on every tap.
                builder.create().show();
            }
        });

        kefu_center_webview.loadUrl("http://www.app-server.example/user/userAction_keFuCenter.html");
        kefu_center_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url here and returning true keeps link navigation inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }
        });

        WebSettings webSettings = kefu_center_webview.getSettings();
        //设置支持JS
        webSettings.setJavaScriptEnabled(true);

        //进度条
        kefu_center_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The dialog is created lazily, shown for any progress below 100 and dismissed at
                // 100 if it exists.
                if(progress==100){
                    if(progessDialog!=null){
                        progessDialog.dismiss();
                    }

                }else {
                    if (progessDialog == null) {
                        progessDialog = new LoadingDilalogUtil(context);
                    }
                    progessDialog.show();
                }
            }
        });
        // LOAD_CACHE_ELSE_NETWORK uses cached resources whenever present, even expired ones, and
        // goes to the network only when nothing is cached.
        kefu_center_webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }

    @Override
    protected void onDestroy() {
        // Dismissed so a dialog left open by page loading is not kept on a destroyed activity.
        if (progessDialog != null) {
            progessDialog.dismiss();
        }
        super.onDestroy();
    }
}
