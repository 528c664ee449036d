/*
 * Shows a car insurance page in a WebView for the stored user and offers a shortcut to
 * OwnerInsuranceActivity. initView reads userTel from the launching intent and userId from shared
 * preferences before calling init, so both are set when the URL is built. Page progress drives a
 * loading dialog, and the back key walks the WebView history before leaving the screen.
 */
package lbb.wzh.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import lbb.wzh.base.BaseActivity;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

public class InsuranceActivity extends BaseActivity {
    public Context context = this;
    private String userTel;
    private String userId;

    private ImageView insurance_back_iv;
    private ImageView insurance_myinsurance_iv;
    private WebView insurance_webview;
    private Dialog progessDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance;
    }

    @Override
    public void initView() {
        // userTel is not used for the page; it is only passed on to OwnerInsuranceActivity.
        userTel = getIntent().getStringExtra("userTel");
        userId = SharedPreferencesUtil.getUserInfoByParam(context,"userId");
        init();
        addListener();
    }

    @Override
    public void initData() {

    }

    private void init() {
        insurance_back_iv = (ImageView) findViewById(R.id.insurance_back_iv);
        insurance_myinsurance_iv = (ImageView) findViewById(R.id.insurance_myinsurance_iv);
        insurance_webview = (WebView) findViewById(R.id.insurance_webview);

        // userId is appended as a query parameter, so it must be read before init runs, which
        // initView ensures.
        insurance_webview.loadUrl("http://www.app-server.example/user/insuranceAction_carInsurance.html?userId="+userId);
        //设置Web视图
        insurance_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        insurance_webview.getSettings().setJavaScriptEnabled(true);
        insurance_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The dialog is created lazily and shown for any progress below 100. At 100 it is
                // dismissed if it exists.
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
    }

    private void addListener() {
        insurance_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        insurance_myinsurance_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OwnerInsuranceActivity.class);
                intent.putExtra("userTel", userTel);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first steps through the page history; only when no history is left does the
            // screen finish.
            if(insurance_webview.canGoBack()){
                insurance_webview.goBack();
                return true;    //已处理
            }else
                finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Dismissed so a dialog shown during loading is not left on a destroyed activity.
        if (progessDialog != null) {
            progessDialog.dismiss();
        }
        super.onDestroy();
    }
}
