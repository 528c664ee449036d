/*
 * Drives the payment screen. onStart prepares a loading dialog and registers the app with the
 * WeChat SDK. Each request method shows the dialog, subscribes to the matching Model Observable
 * and hands the Subscription to the inherited mRxManager. On success the dialog is dismissed and
 * the String goes to successWxSign or successAlipaySign; on error the dialog is dismissed and the
 * stack trace printed, with nothing sent to the View. onStart must run before any request method,
 * since loadingDilalog is created there.
 */
package lbb.wzh.ui.view.layout.MyPay;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import lbb.wzh.ui.view.layout.MyPay.wx.WxConst;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.ToastUtil;

import rx.functions.Action1;

public class MyPayPresenter extends MyPayContract.Presenter {
    /**
     * WeChat SDK handle, rebuilt and re-registered on every onStart call.
     */
    public IWXAPI api;
    /**
     * Shared by all six request methods; the null check in onStart keeps one instance across
     * repeated onStart calls.
     */
    public LoadingDilalogUtil loadingDilalog;

    @Override
    public void onStart() {
        if(loadingDilalog==null) {
            loadingDilalog = new LoadingDilalogUtil(context);
        }
        // Registers WxConst.APP_ID with the SDK each time onStart runs.
        api = WXAPIFactory.createWXAPI(context, WxConst.APP_ID);
        api.registerApp(WxConst.APP_ID);
        // These checks only produce a toast: onStart still returns normally, and requests can
        // still be made when WeChat is missing or unsupported. The support check runs only when
        // the app is installed.
        if(!api.isWXAppInstalled()){
            ToastUtil.show("没有安装微信");
        }else if(!api.isWXAppSupportAPI()){
            ToastUtil.show("当前版本不支持支付功能");
        }
    }

    @Override
    public void getWxSign(String name, String shopName, String content, String money) {
        loadingDilalog.show();
        // The Subscription is handed to the inherited mRxManager rather than kept by this
        // presenter.
        mRxManager.add(mModel.getWxSign(name, shopName, content, money).subscribe(new Action1<String>() {
            @Override
            public void call(String string) {
                loadingDilalog.dismiss();
                // Dismissing first closes the dialog even if successWxSign throws.
                mView.successWxSign(string);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Failures go only to the log; the View gets no callback, so any pending state it
                // shows is not cleared from here.
                loadingDilalog.dismiss();
                throwable.printStackTrace();
            }
        }));
    }

    @Override
    public void getAlipaySign(String name, String shopName, String content, String money) {
        loadingDilalog.show();
        mRxManager.add(mModel.getAlipaySign(name, shopName, content, money).subscribe(new Action1<String>() {
            @Override
            public void call(String string) {
                loadingDilalog.dismiss();
                mView.successAlipaySign(string);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                loadingDilalog.dismiss();
            }
        }));
    }

    /**
     * VIP orders reuse successWxSign, so the View handles VIP and plain Wx results the same way.
     */
    @Override
    public void getVipWxSign(String userId, String payTotal) {
        loadingDilalog.show();
        mRxManager.add(mModel.getVipWxSign(userId, payTotal).subscribe(new Action1<String>() {
            @Override
            public void call(String string) {
                loadingDilalog.dismiss();
                mView.successWxSign(string);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                loadingDilalog.dismiss();
            }
        }));
    }

    @Override
    public void getVipAlipaySign(String userId, String payTotal) {
        loadingDilalog.show();
        mRxManager.add(mModel.getVipAlipaySign(userId, payTotal).subscribe(new Action1<String>() {
            @Override
            public void call(String string) {
                loadingDilalog.dismiss();
                mView.successAlipaySign(string);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                loadingDilalog.dismiss();
            }
        }));
    }

    /**
     * The userTel argument lands in the Model parameter named insuranceId, because only position
     * links them.
     */
    @Override
    public void getInsWxSign(String userTel, String insuranceTotal) {
        loadingDilalog.show();
        mRxManager.add(mModel.getInsWxSign(userTel, insuranceTotal).subscribe(new Action1<String>() {
            @Override
            public void call(String string) {
                loadingDilalog.dismiss();
                mView.successWxSign(string);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                loadingDilalog.dismiss();
            }
        }));
    }

    @Override
    public void getInsAlipaySign(String insuranceId, String userTel, String insuranceTotal) {
        loadingDilalog.show();
        // Unlike the Wx insurance request, this one sends three values: insuranceId, userTel and
        // insuranceTotal.
        mRxManager.add(mModel.getInsAlipaySign(insuranceId,userTel,insuranceTotal).subscribe(new Action1<String>() {
            @Override
            public void call(String string) {
                loadingDilalog.dismiss();
                mView.successAlipaySign(string);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                loadingDilalog.dismiss();
            }
        }));
    }

}
