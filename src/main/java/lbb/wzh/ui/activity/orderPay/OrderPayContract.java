/*
 * Declares the model, view and presenter roles for order payment: the view receives a coupon list,
 * and the presenter queries it by user, order and amount.
 */
package lbb.wzh.ui.activity.orderPay;

import java.util.List;

import lbb.wzh.base.BaseModel;
import lbb.wzh.base.BasePresenter;
import lbb.wzh.base.BaseView;
import lbb.wzh.data.persitence.CouponInfo;

public interface OrderPayContract {
    interface Model extends BaseModel {

    }
    interface View extends BaseView{
        void successOrderCouponInfo(List<CouponInfo> couponInfoList);
    }
    abstract class  Presenter extends BasePresenter<Model,View>{
        abstract void queryOrderCouponInfoMax(String userId, String orderId, String orderTotal);
    }
}
