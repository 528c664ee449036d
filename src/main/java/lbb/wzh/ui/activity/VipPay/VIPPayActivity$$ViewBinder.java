/*
 * Connects the nine view fields of VIPPayActivity to views in its layout through ButterKnife's
 * ViewBinder contract. bind looks up each view by resource id through the Finder and casts it to
 * the field's type. unbind clears the same nine fields. Each field named in bind must exist on
 * VIPPayActivity and be reachable from this package, because it is assigned directly.
 */
package lbb.wzh.ui.activity.VipPay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import lbb.wzh.activity.R;

public class VIPPayActivity$$ViewBinder<T extends VIPPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: findRequiredView and castView fail with the quoted field
   * description if the id is missing from source or the view has a different type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_orderTotal_tv, "field 'pay_orderTotal_tv'");
    target.pay_orderTotal_tv = finder.castView(view, R.id.pay_orderTotal_tv, "field 'pay_orderTotal_tv'");
    view = finder.findRequiredView(source, R.id.pay_couponTotal_tv, "field 'pay_couponTotal_tv'");
    target.pay_couponTotal_tv = finder.castView(view, R.id.pay_couponTotal_tv, "field 'pay_couponTotal_tv'");
    view = finder.findRequiredView(source, R.id.pay_pay_but, "field 'pay_pay_but'");
    target.pay_pay_but = finder.castView(view, R.id.pay_pay_but, "field 'pay_pay_but'");
    view = finder.findRequiredView(source, R.id.pay_back_iv, "field 'pay_back_iv'");
    target.pay_back_iv = finder.castView(view, R.id.pay_back_iv, "field 'pay_back_iv'");
    view = finder.findRequiredView(source, R.id.pay_total_tv, "field 'pay_total_tv'");
    target.pay_total_tv = finder.castView(view, R.id.pay_total_tv, "field 'pay_total_tv'");
    view = finder.findRequiredView(source, R.id.pay_coupon_tv, "field 'pay_coupon_tv'");
    target.pay_coupon_tv = finder.castView(view, R.id.pay_coupon_tv, "field 'pay_coupon_tv'");
    view = finder.findRequiredView(source, R.id.pay_coupon_layout, "field 'pay_coupon_layout'");
    target.pay_coupon_layout = finder.castView(view, R.id.pay_coupon_layout, "field 'pay_coupon_layout'");
    view = finder.findRequiredView(source, R.id.invationCode_ed, "field 'invationCode_ed'");
    target.invationCode_ed = finder.castView(view, R.id.invationCode_ed, "field 'invationCode_ed'");
    view = finder.findRequiredView(source, R.id.ll_mypay, "field 'll_mypay'");
    target.ll_mypay = finder.castView(view, R.id.ll_mypay, "field 'll_mypay'");
  }

  /**
   * Nulls each field set in bind so the activity stops holding its views; any field added to bind
   * needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.pay_orderTotal_tv = null;
    target.pay_couponTotal_tv = null;
    target.pay_pay_but = null;
    target.pay_back_iv = null;
    target.pay_total_tv = null;
    target.pay_coupon_tv = null;
    target.pay_coupon_layout = null;
    target.invationCode_ed = null;
    target.ll_mypay = null;
  }
}
