/*
 * Runs the VIP purchase screen. It shows a fixed order total, lets the user pick a coupon and
 * enter an optional invitation code, and pays by the withdrawal-password method, Alipay or WeChat.
 * initView embeds a MyPayView that holds the payment-method radio group and registers this
 * activity as its MyPayListener. initData reads the user, applies any chosen coupon through
 * getCouponMoney and starts a background coupon count. The pay button either asks for the
 * withdrawal password and submits payVIPTask at once, or asks the panel's presenter for an Alipay
 * or WeChat sign; those results return through alipayResult and wxResult, which then submit
 * payVIPTask. payWay, payTotal, couponId and invationCode are shared state read by every one of
 * these paths.
 */
package lbb.wzh.ui.activity.VipPay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.tencent.mm.sdk.modelbase.BaseResp;

import java.util.Map;

import lbb.wzh.activity.OwnerCouponActivity;
import lbb.wzh.activity.OwnerVIPActivity;
import lbb.wzh.activity.R;
import lbb.wzh.api.service.UserService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.data.persitence.CouponInfo;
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
import lbb.wzh.utils.EditChangedListenerUtil;
import lbb.wzh.utils.EncryptionUtil;
import lbb.wzh.utils.SharedPreferencesUtil;
import lbb.wzh.utils.ToastUtil;

/**
 * VIP支付页
 */
public class VIPPayActivity extends BaseActivity implements MyPayListener {

    /**
     * Activity reference used by the inner listeners and tasks to build dialogs, intents and
     * toasts.
     */
    private Context context = this;

    @Bind(R.id.pay_orderTotal_tv)
    TextView pay_orderTotal_tv;

    @Bind(R.id.pay_couponTotal_tv)
    TextView pay_couponTotal_tv;

    @Bind(R.id.pay_pay_but)
    Button pay_pay_but;

    @Bind(R.id.pay_back_iv)
    ImageView pay_back_iv;

    @Bind(R.id.pay_total_tv)
    TextView pay_total_tv;

    @Bind(R.id.pay_coupon_tv)
    TextView pay_coupon_tv;

    @Bind(R.id.pay_coupon_layout)
    FrameLayout pay_coupon_layout;

    @Bind(R.id.invationCode_ed)
    EditText invationCode_ed;

    @Bind(R.id.ll_mypay)
    LinearLayout ll_mypay;

    /**
     * Payment-method panel built in initView; its mPresenter requests the Alipay and WeChat signs.
     */
    private MyPayView myPayView;

    /**
     * Found inside myPayView rather than the activity layout, so it is set only after initView has
     * created the panel.
     */
    PayRadioGroup pay_payway_group;// 支付方式选择组(单选)

    String userId;

    String userTel;

    /**
     * Code sent as the payment method; the default "90000" matches the payway_lubaobao button, and
     * the radio listener in addListener changes it.
     */
    String payWay = "90000";// 支付方式

    /**
     * Fixed price that is shown on screen and passed to the coupon count query; getCouponMoney
     * derives payTotal from it.
     */
    String orderTotal = "980";// 订单总金额

    /**
     * Amount actually charged; it stays equal to orderTotal unless getCouponMoney applies a
     * coupon.
     */
    String payTotal = "980";// 支付金额

    /**
     * Empty means no coupon is chosen, and only then is a typed invitation code validated before
     * paying.
     */
    String couponId = "";// 优惠券ID

    double couponMoney = 0;// 优惠券价格

    /**
     * Null until onActivityResult stores the picker's choice; while it is null, getCouponMoney
     * changes nothing.
     */
    CouponInfo couponInfo;// 选中的优惠券

    String invationCode;// 邀请码

    /**
     * 用于提示请求
     */
    Dialog progressDialog;

    /**
     * Used only inside the two tasks' doInBackground, off the UI thread.
     */
    UserService userService = new UserService();

    /**
     * Request code for the coupon picker, checked in onActivityResult.
     */
    public static final int REQUSET = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_pay;
    }

    @Override
    public void initView() {

        myPayView = new MyPayView(context, R.layout.lbb_mypay);
        // 获得被包含布局的控件
        pay_payway_group = (PayRadioGroup) myPayView
            .findViewById(R.id.pay_payway_group);

        // Payment results from the panel reach alipayResult and wxResult through this
        // registration.
        myPayView.setMyPayListener(this);
        ll_mypay.addView(myPayView);

        // Must run after pay_payway_group has been looked up, because addListener attaches a
        // listener to it.
        addListener();
    }

    @Override
    public void initData() {
        // Used only for the Alipay sign request; userId goes to the WeChat sign request and to
        // payVIPTask.
        userTel = getIntent().getStringExtra("userTel");

        userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
        // Applies couponInfo, if set, to payTotal and the labels; the returned string is ignored.
        getCouponMoney();

        // isFirst comes from BaseActivity; only when it is false are the totals shown and the
        // coupon count queried, and the loading dialog is created once and reused on later calls.
        if (!isFirst) {
            pay_total_tv.setText(orderTotal + "元");
            pay_orderTotal_tv.setText(orderTotal + "元");

            if (progressDialog == null) {
                progressDialog = new LoadingDilalogUtil(context);
            }
            progressDialog.show();
            new queryCouponInfoTask().execute(userId, "VIP", orderTotal);
        }
    }

    /**
     * Recomputes payTotal from the selected coupon according to its type and updates the coupon,
     * discount and total labels; it always returns an empty string.
     */
    public String getCouponMoney() {
        if (couponInfo != null) {
            couponId = couponInfo.getCouponId();
            pay_coupon_tv.setText(couponInfo.getCouponTheme() + " >");

            // Type "36000" subtracts the coupon money: with orderTotal 980 and coupon money 100,
            // pay is 880, payTotal becomes DataUtil.DoubleFormat(880) and the discount label shows
            // ComputeUtil.sub(980, 880).
            if (couponInfo.getCouponType().equals(
                "36000")) {
                // A money string that is not numeric makes Double.valueOf throw
                // NumberFormatException.
                double pay = Double.valueOf(orderTotal)
                    - Double.valueOf(couponInfo.getCouponMoney());
                pay_couponTotal_tv.setText(ComputeUtil.sub(
                        Double.parseDouble(orderTotal), pay) + "元");
                // A coupon worth more than the order, such as 1000 against 980, gives a pay of
                // -20, so payTotal is clamped to "0".
                if (pay >= 0)
                {
                    payTotal = DataUtil.DoubleFormat(pay);
                }
                else
                {
                    payTotal = "0";
                }

            } else if (couponInfo.getCouponType().equals(
                "36001"))
            {
                // Type "36001" uses the coupon money as the price itself: with coupon money 680,
                // payTotal is "680" and the discount label shows ComputeUtil.sub(980, 680).
                String coupon = couponInfo.getCouponMoney();

                pay_couponTotal_tv.setText(ComputeUtil
                    .sub(Double.parseDouble(orderTotal), Double
                        .parseDouble(coupon)) + "元");
                payTotal = coupon;
            } else {
                // Any other type also charges the coupon money but leaves the discount label
                // unchanged.
                payTotal = couponInfo.getCouponMoney();
            }
            pay_total_tv.setText(payTotal + "元");
        }
        return "";
    }

    public void addListener() {
        // 限制邀请码输入长度
        invationCode_ed.addTextChangedListener(new EditChangedListenerUtil(
                invationCode_ed,12));

        pay_back_iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {// 返回
                finish();
            }
        });
        // 单选选择布局
        pay_payway_group.setOnCheckedChangeListener(new PayRadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(PayRadioGroup group, int checkedId) {

                // Each child must be a PayRadioPurified or the cast fails; every child updates its
                // image against the newly checked id.
                for (int i = 0; i < group.getChildCount(); i++) {
                    PayRadioPurified radioButton = (PayRadioPurified) group
                        .getChildAt(i);
                    radioButton.setChangeImg(checkedId);// 动态改变图片
                }

                // An id not listed here leaves payWay at its previous value.
                if (group.getCheckedRadioButtonId() == R.id.payway_lubaobao) {
                    payWay = "90000";
                } else if (group.getCheckedRadioButtonId() == R.id.payway_alipay) {
                    payWay = "90001";
                } else if (group.getCheckedRadioButtonId() == R.id.payway_wx) {
                    payWay = "90002";
                }
            }
        });

        // 支付
        pay_pay_but.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Read on each tap, so the Alipay and WeChat callbacks later send whatever was
                // typed at the last tap.
                invationCode = invationCode_ed.getText().toString();
                // The invitation code is checked only when no coupon is selected and the field is
                // not empty; with a coupon it is sent unchecked.
                if (TextUtils.isEmpty(couponId) && !invationCode.equals("")) {
                    // A code longer than 11 characters is checked without its first character, so
                    // a 12-character code has its last 11 passed to telValidate; shorter codes are
                    // checked whole.
                    if(invationCode.length()>11){
                        if (!DataUtil.telValidate(invationCode.substring(1))) {
                            DialogUtil.ToastShow(context, "请输入有效的邀请码~");
                            return;
                        }
                    }else{
                        if (!DataUtil.telValidate(invationCode)) {
                            DialogUtil.ToastShow(context, "请输入有效的邀请码~");
                            return;
                        }
                    }
                }
                // Only this path submits payVIPTask from the button; Alipay and WeChat submit it
                // later from their result callbacks.
                if (payWay.equals("90000")) {
                    // Closes the loading dialog left over from the coupon query before the
                    // password prompt opens.
                    progressDialog.dismiss();

                    final CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    builder.setTipText("支付", "", "    请小主输入提现密码~", 16,
                        "ispassword");
                    builder.setNativeButton("取   消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                dialog.dismiss();
                            }
                        });
                    builder.setPositiveButton("确   定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int which) {

                                // The password is checked locally with passwordValidate and is
                                // sent only after EncryptionUtil has encrypted it.
                                String withdrawPassword = builder.tipEditText
                                    .getText().toString().trim();
                                if (!DataUtil
                                    .passwordValidate(withdrawPassword)) {
                                    DialogUtil.ToastShow(context,
                                        "密码为6~16位数字、字母~");
                                    return;
                                }

                                // Replaces the field with a new dialog so that
                                // payVIPTask.onPostExecute dismisses this one.
                                progressDialog = DialogUtil.getpgdialog(
                                    context, "", "支付中......");
                                progressDialog.show();

                                // 提交服务
                                new payVIPTask()
                                        .execute(userId,
                                            payWay,
                                            payTotal,
                                            EncryptionUtil
                                                    .passwordEncryption(withdrawPassword),
                                            couponId,
                                            invationCode,"18001",
                                            "购买路宝宝980元/年"
                                                    + getResources()
                                                        .getString(
                                                            R.string.lbb_user_vip_level_18001_label));

                                dialog.dismiss();
                            }
                        });
                    builder.create().show();
                }else if (payWay.equals("90001")) { // 支付宝
                    // Requests a sign for payTotal keyed by userTel; the outcome arrives in
                    // alipayResult.
                    myPayView.mPresenter.getVipAlipaySign(userTel, payTotal);

                }else if (payWay.equals("90002")) {// 微信支付
                    // Requests a sign for payTotal keyed by userId; the outcome arrives in
                    // wxResult.
                    myPayView.mPresenter.getVipWxSign(userId, payTotal);

                }
            }
        });
    }

    /**
     * 支付宝支付结果回调
     *
     * @param payResult
     */
    @Override
    public void alipayResult(Object payResult) {
        // The result must be a Map, which PayResult wraps so its status can be read.
        PayResult payResultAlipay=new PayResult((Map) payResult);

        payResultAlipay.getResult();

        String resultStatus = payResultAlipay.getResultStatus();

        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            // Submits the order with an empty string in the password position, unlike the
            // withdrawal-password path.
            progressDialog = DialogUtil.getpgdialog(context, "", "支付中......");
            progressDialog.show();
            // 提交服务
            new payVIPTask().execute(userId, payWay, payTotal, "", couponId,
                invationCode,"18001",
                "购买路宝宝980元/年"
                        + getResources().getString(
                            R.string.lbb_user_vip_level_18001_label));
        } else {
            // Any status other than "9000" is reported as cancelled, and no order is submitted.
            progressDialog.dismiss();
            Toast.makeText(VIPPayActivity.this, "支付取消~", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void wxResult(Object payResult) {//微信支付回调
        BaseResp resp=(BaseResp) payResult;

        // Responses of any other type are ignored.
        if(resp.getType() == 5){
            // Codes -1 and -2 only show a toast, 0 submits the order, and any other code does
            // nothing.
            if (resp.errCode == -1) {
                ToastUtil.show("微信支付失败，请选用其它支付方式~");
            } else if (resp.errCode == -2) {
                ToastUtil.show("微信支付取消~");
            } else if (resp.errCode == 0) {
                progressDialog = DialogUtil.getpgdialog(context, "", "支付中......");
                progressDialog.show();
                // 提交服务
                new payVIPTask().execute(userId, payWay, payTotal, "", couponId,
                        invationCode,"18001",
                        "购买路宝宝980元/年"
                                + getResources().getString(
                                R.string.lbb_user_vip_level_18001_label));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // A cancelled picker or any other request leaves the current coupon in place.
        if(requestCode == REQUSET && resultCode == Activity.RESULT_OK){
            couponInfo = (CouponInfo) data.getSerializableExtra("couponInfo");
            // Running initData again reapplies the coupon through getCouponMoney and, when isFirst
            // is false, repeats the coupon count query.
            initData();
        }
    }

    // 查询该用户符和条件优惠券数量
    public class queryCouponInfoTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPostExecute(String results) {
            // "00000" is treated as a network failure; any other value is shown as the number of
            // usable coupons.
            if (results.equals("00000")) {
                BuilderUtil.setNetwork(context);// 网络异常
                progressDialog.dismiss();
            } else {
                pay_coupon_tv.setText("共" + results + "张优惠券可用 >");

                // The coupon row becomes clickable only when at least one coupon is available.
                if (!results.equals("0")) {
                    pay_coupon_layout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context,
                                OwnerCouponActivity.class);
                            intent.putExtra("serviceContent",
                                "VIP");// VIP
                            // This literal must be kept in line with orderTotal if the price
                            // changes.
                            intent.putExtra("orderTotal", "980");// 订单总金额
                            startActivityForResult(intent,REQUSET);
                        }
                    });
                }
                progressDialog.dismiss();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // params are userId, the service type and the order total, in the order passed from
            // initData.
            String results = userService.queryCouponInfoCount(params[0],
                params[1], params[2]);
            return results;
        }
    }

    // 提交vip服务信息
    public class payVIPTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPostExecute(String results) {
            // The loading dialog is dismissed before any result is handled.
            progressDialog.dismiss();
            // Any code not matched below counts as a successful purchase, which opens
            // OwnerVIPActivity and closes this screen.
            if (results.equals("00000")) {
                BuilderUtil.setNetwork(context);// 网络异常
            } else if (results.equals("12000")) {// 提现密码不正确
                BuilderUtil.withdrawalErro(context);
                progressDialog.dismiss();
            } else if (results.equals("12001")) {
                BuilderUtil.MyCashNotEnough(context);// 余额不足
                progressDialog.dismiss();
            } else if (results.equals("12002")) {
                DialogUtil.ToastShow(context, "请输入有效的邀请码~");
            } else {
                CacheActivityUtil.finishActivity();
                Intent intent = new Intent(context, OwnerVIPActivity.class);
                startActivity(intent);
                finish();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // The eight params must follow the order used by all three submit paths: user id, pay
            // method code, amount, encrypted password or empty string, coupon id, invitation code,
            // "18001" and the purchase description.
            String results = userService.payVIP(params[0], params[1],
                params[2], params[3], params[4], params[5], params[6],
                    params[7]);
            return results;
        }
    }


}
