/*
 * Implements the payment Model by forwarding each request unchanged to the matching method of
 * Api.getInstance().stringService. It applies the RxSchedulers.io_main() transformer to the
 * returned Observable. No arguments are checked or transformed, and each Observable emits whatever
 * String that service produces.
 */
package lbb.wzh.ui.view.layout.MyPay;

import lbb.wzh.api.Api;
import lbb.wzh.base.RxSchedulers;

import rx.Observable;

public class MyPayModel implements MyPayContract.Model {
    @Override
    public Observable<String> getWxSign(String name, String shopName, String content, String money) {
        // Each method fetches the service through Api.getInstance() on every call, so the Model
        // holds no state of its own.
        return Api.getInstance().stringService.getWxSign(name, shopName, content, money)
                .compose(RxSchedulers.<String>io_main());
    }

    @Override
    public Observable<String> getAlipaySign(String name, String shopName, String content, String money) {
        return Api.getInstance().stringService.getAlipaySign(name, shopName, content, money)
                .compose(RxSchedulers.<String>io_main());
    }

    @Override
    public Observable<String> getVipWxSign(String userId, String payTotal) {
        return   Api.getInstance().stringService.getVipWxSign(userId, payTotal)
                .compose(RxSchedulers.<String>io_main());
    }

    @Override
    public Observable<String> getVipAlipaySign(String userId, String payTotal) {
        return   Api.getInstance().stringService.getVipAlipaySign(userId, payTotal)
                .compose(RxSchedulers.<String>io_main());
    }

    @Override
    public Observable<String> getInsWxSign(String insuranceId, String insuranceTotal) {
        return Api.getInstance().stringService.getInsWxSign(insuranceId, insuranceTotal)
                .compose(RxSchedulers.<String>io_main());
    }

    @Override
    public Observable<String> getInsAlipaySign(String insuranceId, String userTel, String insuranceTotal) {
        return Api.getInstance().stringService.getInsAlipaySign(insuranceId, userTel, insuranceTotal)
                .compose(RxSchedulers.<String>io_main());
    }

}
