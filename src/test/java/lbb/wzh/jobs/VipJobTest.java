/*
 * Exercises buying VIP from two starting points. The first test reaches the VIP center from the
 * owner tab and follows the renew button to VIPPayActivity. There it rejects a bad invitation
 * code, gets a cancelled Alipay answer, then calls PayTask.setNextPaid(true) for a paid one,
 * checking the server's VIP status before and after and the single purchase record. The second
 * test applies a coupon by feeding the coupon screen's result back into the pay screen. It then
 * tries balance payment with a malformed and then a wrong password, and checks that WeChat pay
 * reports a cancel.
 */
package lbb.wzh.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import lbb.wzh.Ui;
import lbb.wzh.activity.OwnerCouponActivity;
import lbb.wzh.activity.OwnerVIPActivity;
import lbb.wzh.activity.R;
import lbb.wzh.api.service.UserService;
import lbb.wzh.ui.activity.VipPay.VIPPayActivity;
import lbb.wzh.ui.activity.home.HomeActivity;

/** VIP: the VIP center from the owner tab, an expired status, a bad invitation code, renew by Alipay (cancelled, then paid), the records. */
@RunWith(RobolectricTestRunner.class)
public class VipJobTest {

	@Test
	public void renewFromVipCenterAndSeeRecord() throws Exception {
		String userId = Ui.login("13730000003");
		Activity home = Ui.open(HomeActivity.class);
		Ui.tap(home, R.id.owner_but);
		// Lets the owner tab load before its VIP row is tapped.
		Ui.run(1500);
		Ui.tap(home, R.id.owner_vip_layout);
		Activity center = Ui.follow();
		assertEquals(OwnerVIPActivity.class, center.getClass());
		assertEquals("续费", ((TextView) center.findViewById(R.id.btn_lbb_vip_center_buy)).getText().toString());

		Ui.tap(center, R.id.btn_lbb_vip_center_buy);
		Intent renew = Ui.next();
		assertEquals("13730000003", renew.getStringExtra("userTel"));
		Activity pay = Ui.open(VIPPayActivity.class, renew);
		assertEquals("980元", ((TextView) pay.findViewById(R.id.pay_total_tv)).getText().toString());
		Ui.tap(pay, R.id.payway_alipay);
		Ui.type(pay, R.id.invationCode_ed, "13900");
		Ui.tap(pay, R.id.pay_pay_but);
		assertEquals("请输入有效的邀请码~", Ui.toast());
		Ui.type(pay, R.id.invationCode_ed, "");
		Ui.tap(pay, R.id.pay_pay_but);
		// With the code cleared the payment reaches Alipay, whose unarmed answer is status 6001;
		// that shows as this cancel toast and leaves the status at 18000.
		assertEquals("支付取消~", Ui.toast());
		assertTrue(new UserService().queryVIPInfo(userId).startsWith("18000"));

		// Arms one paid answer (9000): payV2 clears the flag as it reads it, so any later tap
		// would be cancelled again.
		PayTask.setNextPaid(true);
		Ui.tap(pay, R.id.pay_pay_but);
		Intent after = Ui.next();
		assertEquals(OwnerVIPActivity.class.getName(), after.getComponent().getClassName());
		// A paid renewal finishes both the pay screen and the center, and the center is reopened
		// from the intent checked just above.
		assertTrue(pay.isFinishing() && center.isFinishing());
		assertTrue(new UserService().queryVIPInfo(userId).startsWith("18001"));

		center = Ui.open(OwnerVIPActivity.class, after);
		// After renewing, the buy button is hidden.
		assertEquals(View.INVISIBLE, center.findViewById(R.id.btn_lbb_vip_center_buy).getVisibility());
		Ui.tap(center, R.id.buyvip_record_iv);
		Activity records = Ui.follow();
		ListView list = (ListView) records.findViewById(R.id.buyviprecord_listview);
		assertEquals(1, list.getAdapter().getCount());
		// The one record shows the 980 total that the pay screen displayed before payment.
		assertEquals("￥980元", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.buyviprecord_paytotal_tv))
				.getText().toString());
	}

	@Test
	public void couponThenBalanceAndWechatPayRefused() throws Exception {
		String userId = Ui.login("13730000005");
		Activity pay = Ui.open(VIPPayActivity.class, new Intent().putExtra("userTel", "13730000005"));
		assertEquals("共1张优惠券可用 >", ((TextView) pay.findViewById(R.id.pay_coupon_tv)).getText().toString());
		Ui.tap(pay, R.id.pay_coupon_layout);
		Intent ask = Ui.next();
		Activity coupons = Ui.open(OwnerCouponActivity.class, ask);
		((ListView) coupons.findViewById(R.id.coupon_listview)).performItemClick(null, 0, 0);
		// receiveResult delivers the coupon screen's result to the pay screen as onActivityResult
		// would, and the total then drops from 980 to 950.00.
		shadowOf(pay).receiveResult(ask, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
		assertEquals("950.00元", ((TextView) pay.findViewById(R.id.pay_total_tv)).getText().toString());

		Ui.tap(pay, R.id.pay_pay_but);
		Dialog password = ShadowDialog.getLatestDialog();
		((TextView) password.findViewById(R.id.tiptext_et)).setText("abc");
		password.findViewById(R.id.sure_but).performClick();
		// "abc" breaks the 6 to 16 letters-and-digits rule, so the dialog stays open for the
		// second try.
		assertEquals("密码为6~16位数字、字母~", Ui.toast());
		((TextView) password.findViewById(R.id.tiptext_et)).setText(Ui.PASSWORD);
		password.findViewById(R.id.sure_but).performClick();
		Ui.run(1500);
		assertEquals("    路宝宝余额提现密码错误~",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tiptext_tv)).getText().toString());
		// A wrong withdrawal password leaves both the VIP status (18000) and the coupon (one VIP
		// coupon against 980) as they were.
		assertTrue(new UserService().queryVIPInfo(userId).startsWith("18000"));
		assertEquals("1", new UserService().queryCouponInfoCount(userId, "VIP", "980"));

		Ui.tap(pay, R.id.payway_wx);
		Ui.tap(pay, R.id.pay_pay_but);
		// Ui.follow takes the screen that WeChat pay starts before the cancel toast is read.
		Ui.follow();
		assertEquals("微信支付取消~", Ui.toast());
	}
}
