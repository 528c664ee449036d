/*
 * Tests order payment through OrderPayActivity. One test waits for the shop to bill a new order,
 * then checks the bill, the default coupon, a coupon switch and a WeChat payment. The other gives
 * the user a withdraw password and referral cash. It then shows an Alipay payment cancelled, and a
 * balance payment refused with a wrong password and accepted with the right one. Each test logs in
 * its own phone number and checks status and cash through OrderService and UserService.
 */
package lbb.wzh.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import lbb.wzh.Ui;
import lbb.wzh.activity.OwnerOrderCommitActivity;
import lbb.wzh.activity.OwnerOrderDetailActivity;
import lbb.wzh.activity.R;
import lbb.wzh.api.TestServer;
import lbb.wzh.api.service.OrderService;
import lbb.wzh.api.service.UserService;
import lbb.wzh.ui.activity.orderPay.OrderPayActivity;
import lbb.wzh.utils.EncryptionUtil;
import lbb.wzh.utils.JsonUtil;

/** Paying an order: its bill, the best coupon, picking another, WeChat; by balance with the withdraw password, Alipay cancelled. */
@RunWith(RobolectricTestRunner.class)
public class PayJobTest {

	/**
	 * Created with each test instance and used to create and query orders.
	 */
	private final OrderService orders = new OrderService();

	@Test
	public void billCouponAndWeChat() throws Exception {
		String tel = "13710000002", user = Ui.login(tel);
		String numb = orders.addNewOrder(user, "", tel, "大众", "豫A10002", "34.7466", "113.6253", "1", "金水路养车店", "小保养,洗车", "80000", "", "shop1.png");
		Thread.sleep(17000); // the shop stand-in accepts after shopStepSeconds (8 in the seed) and bills after twice that

		Activity detail = Ui.open(OwnerOrderDetailActivity.class, new Intent().putExtra("orderNumb", numb).putExtra("userTel", tel));
		assertEquals("付款", Ui.text(detail, R.id.ordetdetail_operate_but));
		Ui.tap(detail, R.id.ordetdetail_operate_but);
		Activity bill = Ui.follow();
		assertEquals("￥255.00", Ui.text(bill, R.id.expense_total_tv));
		Ui.tap(bill, R.id.expense_pay_but);
		Activity pay = Ui.follow();
		// The default coupon is the 满200减30 one, so the 255.00 bill becomes 225.0.
		assertEquals("全场满200减30   >", Ui.text(pay, R.id.pay_coupon_tv));
		assertEquals("225.0元", Ui.text(pay, R.id.pay_total_tv));

		Ui.tap(pay, R.id.pay_coupon_but);
		Intent pick = Ui.next();
		// The coupon picker's class is taken from the started intent, and its result is handed
		// back to the pay screen by hand.
		Activity coupons = Ui.open(Class.forName(pick.getComponent().getClassName()).asSubclass(Activity.class), pick);
		((ListView) coupons.findViewById(R.id.coupon_listview)).performItemClick(null, 0, 0);
		shadowOf(pay).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
		assertEquals("新人洗车券   >", Ui.text(pay, R.id.pay_coupon_tv));
		// With 新人洗车券 picked, the total is 250.0, 5 below the bill.
		assertEquals("250.0元", Ui.text(pay, R.id.pay_total_tv));

		Ui.tap(pay, R.id.payway_wx);
		// Set before the pay tap so the WeChat call reports success; the pay screen then starts
		// the rating screen, and the order reaches 70009.
		WXAPIFactory.setNextPaid(true);
		Ui.tap(pay, R.id.pay_pay_but);
		Ui.follow();
		assertEquals("支付成功，给商家一点评论吧~", Ui.toast());
		assertEquals(OwnerOrderCommitActivity.class.getName(), Ui.next().getComponent().getClassName());
		assertEquals("70009", JsonUtil.JsonToOrderDetailInfo(orders.queryOrderDetailInfo(numb)).getOrderStatus());
		// Exactly one coupon is left listed for the user after paying.
		assertEquals(1, JsonUtil.JsonToCouponInfoList(new UserService().queryCouponInfo(user)).size());
	}

	@Test
	public void balanceNeedsTheWithdrawPassword() throws Exception {
		String tel = "13710000003", user = Ui.login(tel);
		UserService users = new UserService();
		// The code must be sent before the reset so that TestServer.code has one for this number.
		users.sendValidateCode(tel);
		users.retrieveWithdrawPassword(user, tel, TestServer.code(tel), EncryptionUtil.passwordEncryption("pay123"));
		// Registers a new user referred by this number and pays their VIP card.
		users.payVIP(TestServer.register("13710000004", tel), "90001", "198", "", "", "", "18001", "年卡"); // a referral earns 98
		String numb = orders.addNewOrder(user, "", tel, "大众", "豫A10003", "34.7466", "113.6253", "1", "金水路养车店", "洗车", "80000", "", "shop1.png");
		String orderId = JsonUtil.JsonToOrderDetailInfo(orders.queryOrderDetailInfo(numb)).getOrderId();
		// The pay screen is opened directly with the extras it reads, including the expense info
		// string fetched from the server.
		Activity pay = Ui.open(OrderPayActivity.class, new Intent().putExtra("orderId", orderId).putExtra("serviceContent", "洗车")
				.putExtra("shopId", "1").putExtra("orderStatus", "70003").putExtra("orderTotal", "25.00").putExtra("orderNumb", numb)
				.putExtra("shopName", "金水路养车店").putExtra("userTel", tel).putExtra("payFlag", "orderpay")
				.putExtra("orderExpenseInfoString", orders.queryOrderExpenseInfo(orderId)));

		Ui.tap(pay, R.id.payway_alipay);
		// No paid flag is set for Alipay here, and the result is expected as a cancel toast; the
		// loop waits at most 100 × 0.5 s = 50 s for it.
		Ui.tap(pay, R.id.pay_pay_but);
		for (int i = 0; i < 100 && Ui.toast() == null; i++) {
			Ui.run(500); // Alipay's answer comes from a thread of its own
		}
		assertEquals("支付宝支付取消~", Ui.toast());

		Ui.tap(pay, R.id.payway_lubaobao);
		Ui.tap(pay, R.id.pay_pay_but);
		password("wrong1");
		// A wrong password shows the error in a tip dialog, and pay is tapped again for the right
		// one.
		assertEquals("    路宝宝余额提现密码错误~", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tiptext_tv)).getText().toString());
		Ui.tap(pay, R.id.pay_pay_but);
		password("pay123");
		assertEquals("支付成功，给商家一点评论吧~", Ui.toast());
		assertEquals("78.00", users.getMyCash(user));
		assertEquals("70004", JsonUtil.JsonToOrderDetailInfo(orders.queryOrderDetailInfo(numb)).getOrderStatus());
	}

	/**
	 * Fills the latest dialog's field, confirms and waits 1.5 s, so it must follow the tap that
	 * opened the dialog.
	 */
	private static void password(String password) throws InterruptedException {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.tiptext_et)).setText(password);
		dialog.findViewById(R.id.sure_but).performClick();
		Ui.run(1500);
	}

}
