/*
 * Receives WeChat pay results. On creation and on each new intent, it passes the intent to an
 * IWXAPI created with WxConst.APP_ID, which calls onResp with the payment response. onResp
 * forwards that response to the static mListener when one is set, then leaves the page. The page
 * also shows a title bar reading "微信支付" whose back icon leaves the page.
 */
package lbb.wzh.activity.wxapi;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import lbb.wzh.activity.R;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.ui.view.layout.MyPay.MyPayListener;
import lbb.wzh.ui.view.layout.MyPay.wx.WxConst;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    private TextView tv_title_titletext;
    private ImageView iv_title_back;
    private IWXAPI api;
    //支付结果回调，静态以便在本页面中接收
    public static MyPayListener mListener;

    @Override
    public int getLayoutId() {
        return R.layout.title;
    }

    @Override
    public void initView() {
        // The api must exist before handleIntent runs here and before onNewIntent uses it.
        api = WXAPIFactory.createWXAPI(this, WxConst.APP_ID);
        api.handleIntent(getIntent(), this);
        tv_title_titletext= (TextView) findViewById(R.id.tv_title_titletext);
        iv_title_back= (ImageView) findViewById(R.id.iv_title_back);

        tv_title_titletext.setText("微信支付");
        iv_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent instead of the launching
        // one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    //微信应用程序发送过来的消息
    @Override
    public void onReq(BaseReq baseReq) {

    }

    //微信应用程序发出消息的返回结果
    @Override
    public void onResp(BaseResp baseResp) {
        //回调获取微信支付
        if (mListener != null) {
            // Static, so whichever caller assigned mListener before payment receives the result
            // here.
            mListener.wxResult(baseResp);
        }
        // The page closes after any response, whether or not a listener was set.
        onBackPressed();
    }

}
