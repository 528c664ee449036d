/*
 * Defines the MVP contract for payment requests. The Model returns rx Observables of String
 * results for plain, VIP and insurance orders, each in a Wx and an Alipay variant. The Presenter
 * exposes a matching void method for each request, and the View receives results through just two
 * callbacks.
 */
package lbb.wzh.ui.view.layout.MyPay;

import lbb.wzh.base.BaseModel;
import lbb.wzh.base.BasePresenter;
import lbb.wzh.base.BaseView;

import rx.Observable;

public interface MyPayContract {

    interface Model extends BaseModel{
        Observable<String> getWxSign(String name, String shopName, String content, String money);
        Observable<String> getAlipaySign(String name, String shopName, String content, String money);
        Observable<String> getVipWxSign(String userId, String payTotal);
        Observable<String> getVipAlipaySign(String userId, String payTotal);
        Observable<String> getInsWxSign(String userTel, String insuranceTotal);
        Observable<String> getInsAlipaySign(String insuranceId, String userTel, String insuranceTotal);
        //返回值是一个Observable对象。
    }

    /**
     * Two callbacks serve all six requests: each Wx variant reports through successWxSign and each
     * Alipay variant through successAlipaySign, so the View cannot tell which order kind produced
     * a result.
     */
    interface View extends BaseView{
        void successWxSign(String result);
        void successAlipaySign(String result);
    }
    abstract class Presenter extends BasePresenter<Model,View>{
        public abstract void getWxSign(String name, String shopName, String content, String money);
        public abstract void getAlipaySign(String name, String shopName, String content, String money);
        public abstract void getVipWxSign(String userId, String payTotal);
        public abstract void getVipAlipaySign(String userId, String payTotal);
        public abstract void getInsWxSign(String userTel, String insuranceTotal);
        public abstract void getInsAlipaySign(String insuranceId, String userTel, String insuranceTotal);
    }
}
