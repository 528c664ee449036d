/*
 * Presenter for the VIP payment contract; both its start hook and its coupon query do nothing.
 */
package lbb.wzh.ui.activity.VipPay;

public class VIPPayPresenter extends VIPPayContract.Presenter {

    @Override
    public void onStart() {

    }

    @Override
    void queryOrderCouponInfoMax(String userId, String orderContentType, String orderTotal) {

    }
}
