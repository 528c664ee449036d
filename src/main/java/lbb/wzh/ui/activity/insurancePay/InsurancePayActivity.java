/*
 * Runs the insurance payment screen. It reads the amount, phone, company and id from the launching
 * Intent, applies a VIP discount and an optional coupon, and shows the original total, the
 * deduction and the amount due. An AsyncTask fetches how many coupons apply; when any do, the
 * coupon row opens a picker, and its result returns through onActivityResult into initData for
 * recomputation. A radio group inside MyPayView picks the channel code. The wallet channel asks
 * for a password and calls the server directly. Alipay and WeChat first request a sign from the
 * view's presenter, then report back through the MyPayListener callbacks, which start the same
 * server payment task.
 */
package lbb.wzh.ui.activity.insurancePay;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.tencent.mm.sdk.modelbase.BaseResp;

import java.util.Map;

import lbb.wzh.activity.OwnerCouponActivity;
import lbb.wzh.activity.R;
import lbb.wzh.api.service.InsuranceService;
import lbb.wzh.api.service.UserService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.common.VipManage;
import lbb.wzh.data.persitence.CouponInfo;
import lbb.wzh.data.persitence.PayResult;
import lbb.wzh.ui.view.layout.MyPay.MyPayListener;
import lbb.wzh.ui.view.layout.MyPay.MyPayView;
import lbb.wzh.ui.view.layout.PayRadioGroup;
import lbb.wzh.ui.view.layout.PayRadioPurified;
import lbb.wzh.ui.view.weight.dialog.CustomDialog;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.ComputeUtil;
import lbb.wzh.utils.DataUtil;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.EncryptionUtil;
import lbb.wzh.utils.SharedPreferencesUtil;
import lbb.wzh.utils.StringUtils;
import lbb.wzh.utils.ToastUtil;

/**
 * 保险支付界面
 */
public class InsurancePayActivity extends BaseActivity implements MyPayListener {

    /**
     * Held so the anonymous listeners and inner AsyncTasks can reach the activity as a Context.
     */
    private Context context = this;
    /**
     * Request code for the coupon picker; onActivityResult only accepts results carrying this
     * code.
     */
    public static final int REQUSET = 0x1;//优惠券返回码

    @Bind(R.id.pay_orderTotal_tv)
    TextView pay_orderTotal_tv;//总金额

    @Bind(R.id.pay_couponTotal_tv)
    TextView pay_couponTotal_tv;//抵减金额（原先总金额-现在总金额）

    @Bind(R.id.pay_pay_but)
    Button pay_pay_but;//付款

    @Bind(R.id.pay_back_iv)
    ImageView pay_back_iv;//返回

    @Bind(R.id.pay_total_tv)
    TextView pay_total_tv;//付款总额(订单总额-优惠券)

    @Bind(R.id.pay_coupon_tv)
    TextView pay_coupon_tv;//优惠券

    @Bind(R.id.pay_coupon_layout)
    FrameLayout pay_coupon_layout;//优惠券布局

    @Bind(R.id.ll_mypay)
    ViewGroup ll_mypay;

    @Bind(R.id.tv_discount)
    TextView tv_discount;
    /**
     * getCouponMoney reads this to convert a discount-type coupon, so initData must set it before
     * calling getCouponMoney.
     */
    double discountMoney = 0;//折扣后的金额

    PayRadioGroup pay_payway_group;//支付方式

    private MyPayView myPayView;


    /**
     * One dialog field shared by the loading, password and paying steps; each step reassigns it
     * and the task callbacks dismiss whichever instance is current.
     */
    private Dialog progressDialog;
    private CouponInfo couponInfo;//优惠券信息

    /**
     * Keeps its previous value when no usable coupon is selected, so recomputation without a
     * coupon reuses the last amount.
     */
    double couponMoney = 0;//优惠券（可以是抵减金额，可以是折扣金额）

    private String userId;//用户Id
    private String userTel;//用户手机号
    private String insuranceTotal;///保险金额
    private String insuranceCompany;//保险公司
    private String insuranceId;//保险Id
    /**
     * Starts as insuranceTotal, then initData replaces it with ComputeUtil.sub(discountMoney,
     * couponMoney); this string is what the server and sign requests receive.
     */
    private String payTotal;//付款总额

    private UserService userService = new UserService();
    private InsuranceService insuranceService = new InsuranceService();

    /**
     * Channel codes set by the radio listener: 90000 wallet, 90001 Alipay, 90002 WeChat; the
     * default matches the wallet button.
     */
    private String payWay = "90000";//支付方式，初始化"90000"
    /**
     * Stays empty until a coupon with a money value is chosen, and is sent as-is to the payment
     * task.
     */
    private String couponId = "";//优惠券ID


    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_pay;
    }

    @Override
    public void initView() {
        // The radio group lives inside MyPayView's own layout, so it is looked up there;
        // addListener needs it non-null and therefore runs last.
        myPayView = new MyPayView(context, R.layout.lbb_mypay);
        pay_payway_group = (PayRadioGroup) myPayView.findViewById(R.id.pay_payway_group);
        myPayView.setMyPayListener(this);
        ll_mypay.addView(myPayView);
        addListener();
    }


    @Override
    public void initData() {
        // Intent reading and the coupon-count query run only while the inherited isFirst flag is
        // false; the recalculation below runs on every call, including the one from
        // onActivityResult.
        if (!isFirst) {
            Intent intent = getIntent();
            userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
            insuranceTotal = intent.getStringExtra("insuranceTotal");
            payTotal = insuranceTotal;
            userTel = intent.getStringExtra("userTel");
            insuranceCompany = intent.getStringExtra("insuranceCompany");
            insuranceId = intent.getStringExtra("insuranceId");
            //拿到数据后访问服务端得到优惠券数量
            progressDialog = new LoadingDilalogUtil(context);
            progressDialog.show();
            // Arguments follow queryCouponInfoTask's order: user id, service content, order
            // amount.
            new queryCouponInfoTask().execute(userId, "车险", insuranceTotal);

        }
        // Order matters: discountMoney must be updated before getCouponMoney, which uses it for
        // discount coupons.
        discountMoney = Double.parseDouble(vipDiscount(insuranceTotal));
        couponMoney = Double.parseDouble(getCouponMoney());
        payTotal = "" + ComputeUtil.sub(discountMoney, couponMoney);
        //初始化数据
        pay_orderTotal_tv.setText(insuranceTotal + "元");
        // The deduction shown is the original total minus the final payTotal, so it covers both
        // the VIP discount and the coupon.
        pay_couponTotal_tv.setText(ComputeUtil.sub(Double.parseDouble(insuranceTotal), Double.parseDouble(payTotal)) + "元");
        pay_total_tv.setText(payTotal + "元");
    }

    /**
     * Turns the VIP discount from VipManage into a factor by dividing by 10, so 9.5 becomes 0.95.
     * It multiplies the amount by that factor with ComputeUtil.mul and rounds to 2 places. It also
     * writes the result into tv_discount and returns it as a string.
     */
    public String vipDiscount(String moneyStr) {
        Double money = Double.parseDouble(moneyStr);
        Double discount = Double.parseDouble(VipManage.getVipDiscount());
        Double result = ComputeUtil.mul(money, discount / 10);
        result = ComputeUtil.round(result, 2);
        tv_discount.setText(result + "元");
        return result.toString();
    }


    /**
     * 计算所选优惠券的金额
     */
    public String getCouponMoney() {
        // A coupon without a money value is ignored, and the current couponMoney field is returned
        // unchanged.
        if (couponInfo != null && !StringUtils.isEmpty(couponInfo.getCouponMoney())) {
            pay_coupon_tv.setText(couponInfo.getCouponTheme() + " >");
            couponMoney = Double.valueOf(couponInfo.getCouponMoney());
            couponId = couponInfo.getCouponId();
            // For type 36001 (discount), the coupon value becomes a deduction relative to
            // discountMoney. For example, discountMoney 180 and a value of 150 give a deduction of
            // 30, which initData subtracts to a payTotal of 150.
            if (!couponInfo.getCouponType().equals("36000") && couponInfo.getCouponType().equals("36001")) {
                //折扣
                couponMoney = ComputeUtil.sub(discountMoney, couponMoney);
            }
        }
        return couponMoney + "";
    }


    public void addListener() {
        //返回
        pay_back_iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //支付方式
        pay_payway_group.setOnCheckedChangeListener(new PayRadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(PayRadioGroup group, int checkedId) {

                //更改左边小圆圈图标前要判断它的ID
                for (int i = 0; i < group.getChildCount(); i++) {
                    ((PayRadioPurified) group.getChildAt(i)).setChangeImg(checkedId);
                }
                if (group.getCheckedRadioButtonId() == R.id.payway_lubaobao) {
                    payWay = "90000";
                } else if (group.getCheckedRadioButtonId() == R.id.payway_alipay) {
                    payWay = "90001";
                } else if (group.getCheckedRadioButtonId() == R.id.payway_wx) {
                    payWay = "90002";
                }

            }
        });

        //付款
        pay_pay_but.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (payWay.equals("90000")) {
                    // Dismisses the loading dialog from initData before the password prompt
                    // appears.
                    progressDialog.dismiss();
                    final CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setTipText("支付", "", "    请小主输入提现密码~", 16, "ispassword");
                    builder.setNativeButton("取   消", new
                            DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.setPositiveButton("确   定", new
                            DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String withdrawPassword = builder.tipEditText.getText().toString().trim();
                                    // Invalid input only shows a toast; dismiss is not called on
                                    // that branch.
                                    if (!DataUtil.passwordValidate(withdrawPassword)) {
                                        DialogUtil.ToastShow(context, "密码为6~16位数字、字母~");
                                    } else {
                                        progressDialog = DialogUtil.getpgdialog(context, "", "支付中......");
                                        progressDialog.show();
                                        // Positions must match payInsuranceTask's parameter order;
                                        // the password is passed through EncryptionUtil before it
                                        // is sent.
                                        new payInsuranceTask().execute(userId, payWay, payTotal, EncryptionUtil
                                                .passwordEncryption(withdrawPassword), couponId, insuranceId, insuranceTotal);
                                        dialog.dismiss();
                                    }

                                }
                            });
                    builder.create().show();
                }

                if (payWay.equals("90001")) {
                    // Only requests a sign here; the payment finishes later in alipayResult via
                    // MyPayListener.
                    myPayView.mPresenter.getInsAlipaySign(insuranceId, userTel, payTotal);
                }
                if (payWay.equals("90002")) {
                    myPayView.mPresenter.getInsWxSign(insuranceId, payTotal);
                }

            }
        });
    }

    //支付宝支付结果
    @Override
    public void alipayResult(Object obj) {
        // The callback object is cast to a Map of result fields, which PayResult parses.
        PayResult payResult = new PayResult((Map<String, String>) obj);
        /**
         对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
         */
        payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为“9000”则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            //支付成功
            progressDialog = DialogUtil.getpgdialog(context, "", "支付中......");
            progressDialog.show();
            // Third-party payment succeeded, so the password slot is empty while the other
            // arguments keep the wallet path's order.
            new payInsuranceTask().execute(userId, payWay, payTotal, "", couponId, insuranceId, insuranceTotal);
        } else {
            // Any status other than 9000, including failure, is reported as a cancellation.
            progressDialog.dismiss();
            Toast.makeText(this, "支付取消~", Toast.LENGTH_SHORT).show();
        }
    }

    //微信支付结果
    @Override
    public void wxResult(Object obj) {
        BaseResp baseResp = (BaseResp) obj;
        // 5：微信支付类型的回调
        if (baseResp.getType() == 5) {
            if (baseResp.errCode == -1) {
                ToastUtil.show("微信支付失败，请选用其它支付方式~");
            } else if (baseResp.errCode == -2) {
                ToastUtil.show("微信支付取消~");
            } else if (baseResp.errCode == 0){
                progressDialog = DialogUtil.getpgdialog(context, "", "支付中......");
                progressDialog.show();
                new payInsuranceTask().execute(userId, payWay, payTotal, "", couponId, insuranceId, insuranceTotal);
            }
        }
    }


    /**
     * 接收优惠券返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The data Intent is read only for this request code with RESULT_OK; a cancelled picker
        // leaves the amounts untouched.
        if (requestCode == REQUSET && RESULT_OK == resultCode) {
            couponInfo = (CouponInfo) data.getSerializableExtra
                    ("couponInfo");
            // Re-running initData recomputes discount, coupon and payTotal with the newly chosen
            // coupon.
            initData();
        }
    }

    /**
     * 异步加载，查看此订单优惠券数量
     * params[0]userId;
     * params[1]serviceContent;服务内容
     * params[2]orderTotal;保险金额
     */
    public class queryCouponInfoTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPostExecute(String results) {
            // 00000 is treated as a network failure rather than a count, and the coupon row stays
            // without a click handler.
            if (results.equals("00000")) {
                BuilderUtil.setNetwork(context);
                progressDialog.dismiss();
            } else {
                pay_coupon_tv.setText("共" + results + "张优惠券可用 >");
                // With zero coupons the row shows the count but gets no click listener, so the
                // picker cannot be opened.
                if (!results.equals("0")) {
                    //设置点击事件,让点击事件显示
                    pay_coupon_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, OwnerCouponActivity.class);
                            intent.putExtra("serviceContent", "车险");
                            intent.putExtra("orderTotal", insuranceTotal);
                            intent.putExtra("userTel", userTel);
                            startActivityForResult(intent, REQUSET);
                        }
                    });
                }
                progressDialog.dismiss();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs the blocking service call off the UI thread; the returned string is either a
            // count or the 00000 code.
            String results = userService.queryCouponInfoCount(params[0], params[1], params[2]);
            return results;
        }

    }

    /**
     * 支付后显示结果 params[0]userId;用户Id
     * params[1]payWay;支付方式
     * params[2]payTotal支付金额
     * params[3]withdrawPassword;支付密码
     * params[4]couponId
     * params[5]insuranceId
     * params[6]insuranceTotal
     */
    public class payInsuranceTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPostExecute(String results) {
            // Dismissed first, so every outcome below ends the paying dialog.
            progressDialog.dismiss();
            if (results.equals("00000")) {
                BuilderUtil.setNetwork(context);
            } else if (results.equals("12000")) {
                BuilderUtil.withdrawalErro(context);
                progressDialog.dismiss();
            } else if (results.equals("12001")) {
                BuilderUtil.MyCashNotEnough(context);
                progressDialog.dismiss();
            } else {
                // Any result code not listed above closes the payment screen.
                finish();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // Arguments are forwarded strictly by position as documented above.
            String results = insuranceService.payInsurance(params[0], params[1], params[2], params[3], params[4], params[5], params[6]);
            return results;
        }

    }
}
