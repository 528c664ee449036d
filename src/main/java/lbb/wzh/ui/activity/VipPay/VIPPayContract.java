/*
 * Defines the VIP payment contract: a view that receives a coupon list, an empty model, and a
 * presenter whose coupon query takes a user id, a content type and an order total.
 */
package lbb.wzh.ui.activity.VipPay;

import java.util.List;

import lbb.wzh.base.BaseModel;
import lbb.wzh.base.BasePresenter;
import lbb.wzh.base.BaseView;
import lbb.wzh.data.persitence.CouponInfo;

public interface VIPPayContract {
    interface View extends BaseView {

        void successOrderCouponInfo(List<CouponInfo> couponInfos);
    }

    interface Model extends BaseModel {

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        abstract void queryOrderCouponInfoMax(String userId,String orderContentType,String orderTotal);
    }
}
