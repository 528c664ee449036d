/*
 * Tests the withdrawal screens with a referrer whose account holds the 98.00 reward from a
 * referred VIP purchase, set up through UserService and TestServer before any screen opens. One
 * test withdraws 50 and follows the detail, record and bill screens. The other shows that the
 * password and phone refusals leave the balance untouched. fill enters the same bank details each
 * time, and only the phone and password vary.
 */
package lbb.wzh.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lbb.wzh.Ui;
import lbb.wzh.activity.R;
import lbb.wzh.activity.WithdrawActivity;
import lbb.wzh.activity.WithdrawDetailActivity;
import lbb.wzh.api.TestServer;
import lbb.wzh.api.service.UserService;
import lbb.wzh.ui.activity.home.HomeActivity;
import lbb.wzh.utils.EncryptionUtil;

/** Cash: withdraw, its detail and records, cash change records; the server's refusals shown on the withdraw screen. */
@RunWith(RobolectricTestRunner.class)
public class CashJobTest {

	private final UserService users = new UserService();

	@Test
	public void withdrawDetailAndRecords() throws Exception {
		// Each test uses its own phones because accounts stay on the shared server for the whole
		// run.
		String userId = referrerWithReward("13740000021", "13740000022");
		Activity home = Ui.open(HomeActivity.class);
		Ui.tap(home, R.id.owner_but);
		Ui.tap(home, R.id.owner_withdraw_but);
		// a submit while the screen still loads is ignored
		Ui.slow(() -> Robolectric.buildActivity(WithdrawActivity.class).setup().get().findViewById(R.id.withdraw_sub_but).performClick());
		Activity withdraw = Ui.follow();
		// The balance shown is the reward, 98.00, with the yuan sign.
		assertEquals("￥98.00", Ui.text(withdraw, R.id.withdraw_mycash_tv));
		fill(withdraw, "13740000021", "654321");
		Ui.tap(withdraw, R.id.withdraw_sub_but);
		assertEquals("提现申请成功提交，等待确认！", Ui.text(Ui.follow(), R.id.withdrawdetail_introduce_tv));
		// 98.00 less the 50 withdrawn leaves "48.00" on the server.
		assertEquals("48.00", users.getMyCash(userId));

		// The records button sits on a fresh withdraw screen. Its first record shows "-50元"
		// awaiting confirmation, and its detail frame opens WithdrawDetailActivity.
		Ui.tap(Ui.open(WithdrawActivity.class), R.id.withdraw_record_iv);
		Activity records = Ui.follow();
		assertEquals("-50元", Ui.text(records, R.id.withdraw_total_tv));
		assertEquals("等待后台确认", Ui.text(records, R.id.withdraw_status_tv));
		Ui.tap(records, R.id.wihtdrawrecord_detail_frameLayout);
		assertEquals(WithdrawDetailActivity.class.getName(), Ui.next().getComponent().getClassName());

		// The bill opens from the owner page of the home screen, still open from the start, and
		// lists the withdrawal as "-50.00元" with reason "提现".
		Ui.tap(home, R.id.owner_bill_but);
		Activity bill = Ui.follow();
		assertEquals("-50.00元", Ui.text(bill, R.id.bill_total_tv));
		assertEquals("提现", Ui.text(bill, R.id.bill_reason_tv));
	}

	@Test
	public void withdrawRefusals() throws Exception {
		String userId = referrerWithReward("13740000023", "13740000024");
		Activity withdraw = Ui.open(WithdrawActivity.class);
		// A wrong password comes first, then a phone other than the logged-in one, and each is
		// refused by the server.
		fill(withdraw, "13740000023", "000000");
		Ui.tap(withdraw, R.id.withdraw_sub_but);
		assertEquals("提现密码错误~", Ui.toast());
		fill(withdraw, "13740000099", "654321");
		Ui.tap(withdraw, R.id.withdraw_sub_but);
		assertEquals("联系电话与登录时手机号码不一致~", Ui.toast());
		assertEquals("98.00", users.getMyCash(userId));
	}

	/** Logs in tel, whose referred user buys a VIP card (the referral reward, 98), and sets its withdraw password 654321. */
	private String referrerWithReward(String tel, String referredTel) throws Exception {
		String userId = Ui.login(tel);
		// The referred user is registered with tel as its invitation code, so its VIP payment
		// credits tel.
		users.payVIP(TestServer.register(referredTel, tel), "90001", "298", "", "", "", "18001", "年卡会员");
		// A fresh code is sent to tel and read from the log, because retrieveWithdrawPassword
		// needs one to set the password.
		users.sendValidateCode(tel);
		users.retrieveWithdrawPassword(userId, tel, TestServer.code(tel), EncryptionUtil.passwordEncryption("654321"));
		return userId;
	}

	/**
	 * Fills the form with fixed values, amount 50, so only the phone and the withdraw password
	 * differ between calls.
	 */
	private static void fill(Activity withdraw, String tel, String password) {
		Ui.type(withdraw, R.id.withdraw_total_et, "50");
		Ui.type(withdraw, R.id.withdraw_tel_et, tel);
		Ui.type(withdraw, R.id.withdraw_banktype_tv, "中国工商银行");
		Ui.type(withdraw, R.id.withdraw_sellerName_et, "王五");
		Ui.type(withdraw, R.id.withdraw_bacnkcount_et, "6222020200112233445");
		Ui.type(withdraw, R.id.withdraw_bankcity_et, "郑州");
		Ui.type(withdraw, R.id.withdraw_bankname_et, "金水支行");
		Ui.type(withdraw, R.id.withdraw_bankarea_et, "金水区");
		Ui.type(withdraw, R.id.withdraw_password_et, password);
	}

}
