package lbb.wzh.ui.view.layout.MyPay;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import lbb.wzh.activity.wxapi.WXPayEntryActivity;

/**
 * The pay-way view of the pay screens: shows the given layout, fetches a sign through its
 * presenter, pays with it by WeChat or Alipay, and hands the answer to the MyPayListener (WeChat
 * answers through WXPayEntryActivity).
 */
public class MyPayView extends LinearLayout implements MyPayContract.View {
    public MyPayPresenter mPresenter = new MyPayPresenter();
    private MyPayListener mListener;

    public MyPayView(Context context, int layoutId) {
        super(context);
        LayoutInflater.from(context).inflate(layoutId, this);
        mPresenter.setVM(new MyPayModel(), this, context);
    }

    public void setMyPayListener(MyPayListener listener) {
        mListener = listener;
        WXPayEntryActivity.mListener = listener;
    }

    /**
     * The WeChat sign is the JSON of the order's pay parameters.
     */
    @Override
    public void successWxSign(String result) {
        try {
            JSONObject sign = new JSONObject(result);
            PayReq req = new PayReq();
            req.appId = sign.getString("appid");
            req.partnerId = sign.getString("partnerid");
            req.prepayId = sign.getString("prepayid");
            req.packageValue = sign.getString("package");
            req.nonceStr = sign.getString("noncestr");
            req.timeStamp = sign.getString("timestamp");
            req.sign = sign.getString("sign");
            mPresenter.api.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The Alipay sign is the signed order string; paying blocks, so it runs off the main thread.
     */
    @Override
    public void successAlipaySign(final String result) {
        final Activity activity = (Activity) getContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> payResult = new PayTask(activity).payV2(result, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mListener.alipayResult(payResult);
                    }
                });
            }
        }).start();
    }
}
