/*
 * Supplies the payment contract's presenter role, overriding the coupon query and the onStart
 * hook.
 */
package lbb.wzh.ui.activity.orderPay;

public class OrderPayPresenter extends OrderPayContract.Presenter{

    @Override
    void queryOrderCouponInfoMax(String userId, String orderId, String orderTotal) {

    }

    @Override
    public void onStart() {

    }
}
