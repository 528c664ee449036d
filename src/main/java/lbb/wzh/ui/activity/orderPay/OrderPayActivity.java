/*
 * Shows an order's amount, applies a coupon to it, lets the user pick a payment channel and
 * submits the payment. initData reads the order from the launching intent and starts
 * queryCouponInfoTask. The first coupon it returns, or one picked in OrderPayCouponActivity and
 * returned through onActivityResult, is stored in couponInfo and applied by couponCompile, which
 * rewrites payTotal and the amount labels. The pay button dispatches on payWay: the in-app balance
 * asks for a password, while Alipay and WeChat go through MyPayView and come back through
 * alipayResult or wxResult. Every successful path ends in payOrderTask, which sends payTotal and
 * the coupon id and, on success, opens the review screen.
 */
package lbb.wzh.ui.activity.orderPay;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.tencent.mm.sdk.modelbase.BaseResp;

import java.util.List;
import java.util.Map;

import lbb.wzh.activity.OrderPayCouponActivity;
import lbb.wzh.activity.OwnerOrderCommitActivity;
import lbb.wzh.activity.R;
import lbb.wzh.api.service.OrderService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.data.persitence.CouponInfo;
import lbb.wzh.data.persitence.OrderExpenseInfo;
import lbb.wzh.data.persitence.PayResult;
import lbb.wzh.ui.view.layout.MyPay.MyPayListener;
import lbb.wzh.ui.view.layout.MyPay.MyPayView;
import lbb.wzh.ui.view.layout.PayRadioGroup;
import lbb.wzh.ui.view.layout.PayRadioPurified;
import lbb.wzh.ui.view.weight.dialog.CustomDialog;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.CacheActivityUtil;
import lbb.wzh.utils.ComputeUtil;
import lbb.wzh.utils.DataUtil;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.EncryptionUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

public class OrderPayActivity extends BaseActivity<OrderPayPresenter, OrderPayModel> implements MyPayListener, View.OnClickListener, OrderPayContract.View {
    /**
     * Holds the activity itself so the inner listeners and tasks can pass it wherever a Context is
     * needed.
     */
    private Context context = this;
    public static final int REQUSET = 1; //优惠券的请求码


    @Bind(R.id.pay_pay_but)
    Button pay_pay_but;
    @Bind(R.id.pay_coupon_but)
    Button pay_coupon_but;
    @Bind(R.id.pay_back_iv)
    ImageView pay_back_iv;
    @Bind(R.id.pay_orderTotal_tv)
    TextView pay_orderTotal_tv;
    @Bind(R.id.pay_couponTotal_tv)
    TextView pay_couponTotal_tv;
    @Bind(R.id.pay_total_tv)
    TextView pay_total_tv;
    @Bind(R.id.pay_coupon_tv)
    TextView pay_coupon_tv;
    @Bind(R.id.ll_mypay)
    LinearLayout ll_mypay;

    private MyPayView myPayView;
    /**
     * Found inside myPayView rather than bound, because this radio group lives in the inflated
     * payment panel, not in the activity layout.
     */
    PayRadioGroup pay_payway_group;
    /**
     * A new dialog is assigned at each loading or paying step, and later dismiss calls act only on
     * the most recent one.
     */
    private Dialog progressDialog;

    private String serviceContent; //服务内容
    private String userId; //用户ID
    /**
     * The coupon applied to the totals and sent with the payment; while it is null, payments send
     * an empty coupon id.
     */
    private CouponInfo couponInfo;
    private List<OrderExpenseInfo> orderExpenseInfoList;
    private String orderId;
    private String orderExpenseInfoString;
    private String orderStatus; //订单状态
    private String orderNumb;
    private String shopId; //商户ID
    private String orderTotal; //订单金额
    /**
     * Starts equal to the order amount and is rewritten by couponCompile; this is the amount every
     * payment request sends.
     */
    private String payTotal; //支付金额
    private String shopName; //商户名字
    private String userTel; //用户电话
    private OrderService orderService = new OrderService();
    private String payWay = "90000"; //支付方式 ---》默认为鹿宝支付

    @Override
    public int getLayoutId() {
        // Sets TAG as a side effect before returning the layout.
        TAG = getClass().getName();
        return R.layout.activity_order_pay1;
    }

    @Override
    public void initView() {
        // Registering this activity as the panel's listener is what routes the Alipay and WeChat
        // results to alipayResult and wxResult.
        myPayView = new MyPayView(context, R.layout.lbb_mypay);
        pay_payway_group = (PayRadioGroup) myPayView.findViewById(R.id.pay_payway_group);
        myPayView.setMyPayListener(this);
        ll_mypay.addView(myPayView);
    }

    @Override
    public void initData() {
        // The intent is read and the coupon query started only while isFirst is false; the
        // listener and coupon steps below run on every call, including the calls from
        // queryCouponInfoTask and onActivityResult.
        if (!isFirst) {
            Intent intent = getIntent();
            orderId = intent.getStringExtra("orderId");
            serviceContent = intent.getStringExtra("serviceContent");
            shopId = intent.getStringExtra("shopId");
            orderStatus = intent.getStringExtra("orderStatus");
            orderTotal = intent.getStringExtra("orderTotal");
            // payTotal is read from the orderTotal extra, so the full amount is charged until a
            // coupon is applied.
            payTotal = intent.getStringExtra("orderTotal");
            orderNumb = intent.getStringExtra("orderNumb");
            shopName = intent.getStringExtra("shopName");
            userTel = intent.getStringExtra("userTel");

            orderExpenseInfoString = intent.getStringExtra("orderExpenseInfoString");
            // These expense items are what couponCompile matches coupons that target a single
            // service against.
            orderExpenseInfoList = JsonUtil.JsonToOrderDetailInfoList(orderExpenseInfoString);
            userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");

            pay_orderTotal_tv.setText(orderTotal + "元");
            pay_total_tv.setText(orderTotal + "元");
            progressDialog = new LoadingDilalogUtil(context);
            progressDialog.show();
            // Passes userId, orderId and orderTotal in the order doInBackground reads them; the
            // loading dialog shown just above is dismissed in onPostExecute.
            new OrderPayActivity.queryCouponInfoTask().execute(userId, orderId, orderTotal);

        }
        addListener();
        if (couponInfo != null) {
            couponCompile(couponInfo);
        }
    }

    public void addListener() {
        pay_pay_but.setOnClickListener(this);
        pay_back_iv.setOnClickListener(this);
        pay_payway_group.setOnCheckedChangeListener(new PayRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(PayRadioGroup group, int checkedId) {
                //点击以后设置图片状态
                for (int i = 0; i < group.getChildCount(); i++) {
                    ((PayRadioPurified) group.getChildAt(i)).setChangeImg(checkedId);// 点击时改变按钮样式
                }

                // Maps the checked button to a payWay code; any other id leaves the previous code
                // in place.
                if (group.getCheckedRadioButtonId() == R.id.payway_lubaobao) {
                    payWay = "90000"; //支付方式-----》鹿宝
                }
                if (group.getCheckedRadioButtonId() == R.id.payway_alipay) {
                    payWay = "90001"; //支付方式-----》支付宝
                }
                if (group.getCheckedRadioButtonId() == R.id.payway_wx) {
                    payWay = "90002"; //支付方式-----》微信
                }
            }
        });
    }

    @Override
    public void alipayResult(Object obj) {
        PayResult payResult = new PayResult((Map<String, String>) obj);
        String resultStatus = payResult.getResultStatus();

        //判断实现是否为9000，判断支付宝支付情况
        if (TextUtils.equals(resultStatus, "9000")) {
            progressDialog = DialogUtil.getpgdialog(context,"","支付中......");
            progressDialog.show();
            // Third-party payments send an empty password; the coupon id is sent only when
            // couponInfo is set.
            if (couponInfo != null) {
                new payOrderTask().execute(orderId, userId, payWay, payTotal, "", couponInfo.getCouponId());
            } else {
                new payOrderTask().execute(orderId, userId, payWay, payTotal, "", "");
            }
        } else {
            progressDialog.dismiss();
            Toast.makeText(OrderPayActivity.this, "支付宝支付取消~", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void wxResult(Object obj) {
        BaseResp baseResp = (BaseResp) obj;
        // 5: 微信支付的回调类型
        if (baseResp.getType() == 5) {
            // Only error codes 0, -1 and -2 are handled; any other code shows nothing and sends no
            // request.
            if (baseResp.errCode == -1) {
                Toast.makeText(this, "微信支付失败，请选用其它支付方式~", Toast.LENGTH_SHORT).show();
            } else if (baseResp.errCode == -2) {
                Toast.makeText(this, "微信支付取消~", Toast.LENGTH_SHORT).show();
            } else if (baseResp.errCode == 0) {
                progressDialog = DialogUtil.getpgdialog(context,"","支付中......");
                progressDialog.show();
                if (couponInfo != null) {
                    new payOrderTask().execute(orderId, userId, payWay, payTotal, "", couponInfo.getCouponId());
                } else {
                    new payOrderTask().execute(orderId, userId, payWay, payTotal, "", "");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_back_iv:
                onBackPressed();
                break;
            case R.id.pay_pay_but: //点击支付
                PayClick();
                break;
        }
    }

    /**
     * Only one branch can run because payWay holds a single code. Alipay and WeChat only request a
     * signature here, and their payment request waits for the result callbacks.
     */
    public void PayClick() {
        //lubaobao支付
        if (payWay.equals("90000")) {
            lbbPay();
        }
        //支付宝支付
        if (payWay.equals("90001")) {
            myPayView.mPresenter.getAlipaySign(orderNumb, shopName, serviceContent, payTotal);
        }
        //微信支付
        if (payWay.equals("90002")) {
            myPayView.mPresenter.getWxSign(orderNumb, shopName, serviceContent, payTotal);
        }
    }


    public void lbbPay() {
        // Closes the previous step's dialog before asking for the password.
        progressDialog.dismiss();
        final CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTipText("支付", "", "    请小主输入提现密码~", 16, "ispassword");
        builder.setNativeButton("取   消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setPositiveButton("确   定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String withdrawPassword = builder.tipEditText.getText().toString().trim();
                        // For an invalid password only a toast is shown and dismiss is not called
                        // here; a valid one is encrypted and sent as the fifth payment argument.
                        if (!DataUtil.passwordValidate(withdrawPassword)) {
                            DialogUtil.ToastShow(context, "密码为6~16位数字、字母~");
                        } else {
                            progressDialog = DialogUtil.getpgdialog(context,"","支付中......");
                            progressDialog.show();
                            if (couponInfo != null) {
                                new payOrderTask().execute(orderId, userId, payWay, payTotal, EncryptionUtil.passwordEncryption(withdrawPassword), couponInfo.getCouponId());
                            } else {
                                new payOrderTask().execute(orderId, userId, payWay, payTotal, EncryptionUtil.passwordEncryption(withdrawPassword), "");
                            }
                            dialog.dismiss();
                        }
                    }
                });
        builder.create().show();
    }

    @Override
    public void successOrderCouponInfo(List<CouponInfo> couponInfoList) {
        // Unlike queryCouponInfoTask, this applies the first coupon directly and does not store it
        // in couponInfo.
        if (couponInfoList.size() != 0) {
            //根据选择的优惠券刷新数据
            couponCompile(couponInfoList.get(0));

            pay_coupon_but.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OrderPayCouponActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("orderTotal", orderTotal);
                    intent.putExtra("userTel", userTel);
                    startActivityForResult(intent, REQUSET);

                }
            });
        } else {
            // With no coupons, the picker button is hidden and the discount label shows zero.
            pay_coupon_but.setVisibility(View.GONE);
            pay_coupon_tv.setText("暂无可用优惠券");
            pay_couponTotal_tv.setText("0.00元");
        }
        progressDialog.dismiss();
    }

    /**
     * 实现类，添加网络访问
     */
    public class queryCouponInfoTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            //运行网络数据，提交后台
            String results = orderService.queryOrderCouponInfoMax(params[0], params[1], params[2]);
            return results;
        }

        protected void onPostExecute(final String results) {
            // 00000 is the network-failure code, as in payOrderTask; the coupon area is left
            // unchanged.
            if (results.equals("00000")) {
                BuilderUtil.setNetwork(context);
                progressDialog.dismiss();
            } else {
                List<CouponInfo> couponInfoList = JsonUtil.JsonToCouponInfoList(results);
                if (couponInfoList.size() != 0) {
                    //根据选择的优惠券刷新数据
                    couponInfo = couponInfoList.get(0);

                    pay_coupon_but.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, OrderPayCouponActivity.class);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("orderTotal", orderTotal);
                            intent.putExtra("userTel", userTel);
                            startActivityForResult(intent, REQUSET);
                        }
                    });
                    // Calling initData again applies couponInfo through couponCompile and attaches
                    // the listeners again.
                    initData();
                } else {
                    pay_coupon_but.setVisibility(View.GONE);
                    pay_coupon_tv.setText("暂无可用优惠券");
                    pay_couponTotal_tv.setText("0.00元");
                }
                progressDialog.dismiss();
            }
        }

    }

    /**
     * 实现类，添加网络访问
     */
    public class payOrderTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            //运行网络数据，提交后台
            String results = orderService.payOrder(params[0], params[1], params[2], params[3], params[4], params[5]);
            return results;
        }

        protected void onPostExecute(final String results) {
            if (results.equals("00000")) { //返回00000是网络连接失败
                BuilderUtil.setNetwork(context);
                progressDialog.dismiss();
            } else if (results.equals("12000")) { //提现密码错误
                BuilderUtil.withdrawalErro(context);
                progressDialog.dismiss();
            } else if (results.equals("12001")) { //现金不足
                BuilderUtil.MyCashNotEnough(context);
                progressDialog.dismiss();
            } else {
                // Any result other than the three error codes is treated as a successful payment.
                progressDialog.dismiss();
                DialogUtil.ToastShow(context, "支付成功，给商家一点评论吧~");
                // CacheActivityUtil.finishActivity runs before the review screen opens, and this
                // activity finishes afterwards; the review screen receives orderStatus 70004.
                CacheActivityUtil.finishActivity();
                Intent intent = new Intent(context, OwnerOrderCommitActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("shopId", shopId);
                intent.putExtra("orderStatus", "70004");
                OrderPayActivity.this.startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Sets payTotal and the coupon, discount and total labels for one coupon. Amounts are strings
     * parsed with Double.valueOf, and the examples below take ComputeUtil.sub and add as
     * subtraction and addition.
     */
    private boolean couponCompile(CouponInfo couponInfo) {
        String couponStr = "暂无可用优惠券";
        // Resetting payTotal first keeps an earlier coupon from stacking with this one.
        payTotal = orderTotal;
        double couponMoney = Double.valueOf(couponInfo.getCouponMoney());
        double couponTotal = 0;
        double orderExpensePrice = 0;

        //判断是否是全局优惠券
        if (couponInfo.getCouponServiceType().equals("57000")) {
            couponStr = couponInfo.getCouponTheme();
            payTotal = ComputeUtil.sub(Double.valueOf(orderTotal), couponMoney) + "";
            orderExpensePrice = couponMoney;
        } else { //根据类型匹配卡券在订单的哪一个条目
            // Otherwise the coupon's service type must equal an expense item's name. If several
            // items match, the last one sets the result; if none match, the totals stay at the
            // full amount with zero discount.
            for (int i = 0; i < orderExpenseInfoList.size(); i++) {
                if (couponInfo.getCouponServiceType().equals(orderExpenseInfoList.get(i).getOrderExpenseName())) {
                    orderExpensePrice = Double.valueOf(orderExpenseInfoList.get(i).getOrderExpensePrice());
                    couponTotal = ComputeUtil.sub(orderExpensePrice, couponMoney);
                    // Floors the item's remaining price at zero, so a coupon larger than the item
                    // cannot lower the rest of the order.
                    if (couponTotal <= 0)
                        couponTotal = 0;
                    couponStr = couponInfo.getCouponTheme();
                    //判断是否是特有
                    if (couponInfo.getCouponType().equals("36000")) {
                        // Type 36000 takes couponMoney off the matched item: order 100, item 30
                        // and money 10 give couponTotal 20, payTotal 100-30+20 = 90, and a
                        // discount label of 30-20 = 10.
                        payTotal = ComputeUtil.add(ComputeUtil.sub(Double.valueOf(orderTotal), orderExpensePrice), couponTotal) + "";
                    } else if (couponInfo.getCouponType().equals("36001")) { //通用
                        // Type 36001 charges couponMoney in place of the item price: the same
                        // numbers give payTotal 100-30+10 = 80 and a discount of 30-10 = 20; here
                        // couponTotal is not floored.
                        couponTotal = couponMoney;
                        payTotal = ComputeUtil.add(ComputeUtil.sub(Double.valueOf(orderTotal), orderExpensePrice), couponMoney) + "";
                    } else if (couponInfo.getCouponType().equals("36000")) {
                    }
                }
            }
        }
        pay_coupon_tv.setText(couponStr + "   >");
        // The discount label shows the matched price minus what remains of it.
        pay_couponTotal_tv.setText(ComputeUtil.sub(orderExpensePrice, couponTotal) + "元");
        pay_total_tv.setText(payTotal + "元");
        // The comparison is by reference, so the result is false only when no branch replaced
        // payTotal, even if a new total equals the old amount.
        return payTotal != orderTotal ? true : false;
    }

    /**
     * 通过活动Id 来分辨来处理哪些数据
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the coupon picker's result is handled here; a cancelled pick keeps the current
        // coupon, and an OK result must carry a serializable couponInfo extra.
        if (requestCode == REQUSET) {
            if (resultCode == RESULT_OK) {
                couponInfo = (CouponInfo) data.getSerializableExtra("couponInfo");
                // initData then applies the chosen coupon to payTotal and the labels.
                initData();
            }
        }
    }
}
