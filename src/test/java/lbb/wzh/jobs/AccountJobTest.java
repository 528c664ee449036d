/*
 * Walks the account screens under Robolectric with the Ui helper, with the real server from
 * TestServer behind them. One test covers registration, withdraw-password reset, phone change,
 * password retrieval, login and logout; the other covers the refusals. Each SMS code is read from
 * the server log once the screen's button shows its countdown. Results are checked on screen and
 * through UserService calls whose passwords are hashed with EncryptionUtil.
 */
package lbb.wzh.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import lbb.wzh.Ui;
import lbb.wzh.activity.LoginActivity;
import lbb.wzh.activity.OwnerShezhiActivity;
import lbb.wzh.activity.RegisterActivity;
import lbb.wzh.activity.R;
import lbb.wzh.api.TestServer;
import lbb.wzh.api.service.UserService;
import lbb.wzh.ui.activity.home.HomeActivity;
import lbb.wzh.utils.EncryptionUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

/** Account: register with an SMS and an invitation code, log in, reset both passwords, change the phone, log out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AccountJobTest {

	/**
	 * Reads back from the server, apart from the screens, what those screens stored.
	 */
	private final UserService users = new UserService();

	@Test
	public void registerResetWithdrawPasswordChangePhoneRetrievePasswordLogInAndOut() throws Exception {
		// Each test uses its own numbers because every test shares one server, and its accounts,
		// for the whole JVM.
		String tel = "13720000001", newTel = "13720000002", inviter = "13720000003";
		TestServer.register(inviter, "");
		Activity login = Ui.open(LoginActivity.class);
		Ui.tap(login, R.id.register_tv);
		Activity register = Ui.follow();
		Ui.type(register, R.id.register_tel_edt, tel);
		Ui.type(register, R.id.register_validatecode_edt, sendCode(register, tel));
		Ui.type(register, R.id.register_password_edt, "abc123");
		// The invitation code is the inviter's phone, registered just above; an unregistered one
		// is refused in the second test.
		Ui.type(register, R.id.register_invitationcode_edt, inviter);
		Ui.tap(register, R.id.register_but);
		// A successful registration starts HomeActivity and stores the new user id in shared
		// preferences, and that id must equal the one login returns for the hashed password.
		assertEquals(HomeActivity.class.getName(), Ui.next().getComponent().getClassName());
		String userId = SharedPreferencesUtil.getUserInfoByParam(register, "userId");
		assertEquals(userId, users.login(tel, pw("abc123")));

		// The withdraw-password and phone screens are both reached from this one settings
		// activity, which stays open between them.
		Activity settings = Ui.open(OwnerShezhiActivity.class, new Intent().putExtra("userTel", tel));
		Ui.tap(settings, R.id.ownershezhi_withdrawpassword_layout);
		Activity withdraw = Ui.follow();
		Ui.type(withdraw, R.id.retrieve_validatecode_edt, sendCode(withdraw, tel));
		Ui.type(withdraw, R.id.retrieve_withdrawpassword_edt, "654321");
		Ui.tap(withdraw, R.id.retrieve_but);
		assertEquals("提现密码修改成功~", Ui.toast());
		// with the right withdraw password, the balance (0.00) is what refuses a withdrawal
		assertEquals("14001", users.addUserWithdrawRecordInfo(userId, "1", tel, "", "", "", "", "", "", pw("654321")));

		// The phone change needs the code sent to the old phone plus the login password.
		// Afterwards, login with the new phone returns the same user id.
		Ui.tap(settings, R.id.ownershezhi_tel_layout);
		Activity modify = Ui.follow();
		Ui.type(modify, R.id.shezhimodifytel_validatecode_edt, sendCode(modify, tel));
		Ui.type(modify, R.id.shezhimodifytel_newtel_edt, newTel);
		Ui.type(modify, R.id.shezhimodifytel_password_edt, "abc123");
		Ui.tap(modify, R.id.shezhimodifytel_modify_but);
		assertEquals("手机号码修改成功，请重新登录~", Ui.toast());
		assertEquals(userId, users.login(newTel, pw("abc123")));

		// After the phone change the app moves to the login screen, where password retrieval
		// starts.
		login = Ui.follow();
		Ui.tap(login, R.id.retrievePassword_tv);
		Activity retrieve = Ui.follow();
		Ui.type(retrieve, R.id.retrieve_tel_edt, newTel);
		Ui.type(retrieve, R.id.retrieve_validatecode_edt, sendCode(retrieve, newTel));
		Ui.type(retrieve, R.id.retrieve_password_edt, "xyz789");
		Ui.tap(retrieve, R.id.retrieve_but);
		// Retrieval also ends on the login screen, and logging in there with the new password
		// stores the same user id again.
		login = Ui.follow();
		Ui.type(login, R.id.login_telephone_edt, newTel);
		Ui.type(login, R.id.login_password_edt, "xyz789");
		Ui.tap(login, R.id.login_but);
		assertEquals(userId, SharedPreferencesUtil.getUserInfoByParam(login, "userId"));

		settings = Ui.open(OwnerShezhiActivity.class, new Intent().putExtra("userTel", newTel));
		// Logout asks for confirmation, and the positive button of the latest AlertDialog confirms
		// it. Then LoginActivity starts, settings finishes and userId is cleared.
		Ui.tap(settings, R.id.ownershezhi_quit_but);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.run(500);
		assertEquals(LoginActivity.class.getName(), Ui.next().getComponent().getClassName());
		assertTrue(settings.isFinishing());
		assertEquals(null, SharedPreferencesUtil.getUserInfoByParam(settings, "userId"));
	}

	@Test
	public void wrongPasswordUnknownPhoneWrongCodeAndUnknownInviterAreRefused() throws Exception {
		// This phone is registered, so it gives the wrong-password case. The second phone never
		// is, so it gives the unknown-phone case and serves the failed registrations.
		TestServer.register("13720000011", "");
		Activity login = Ui.open(LoginActivity.class);
		Ui.type(login, R.id.login_telephone_edt, "13720000011");
		Ui.type(login, R.id.login_password_edt, "wrong1");
		Ui.tap(login, R.id.login_but);
		assertEquals("密码错误~", Ui.toast());
		Ui.type(login, R.id.login_telephone_edt, "13720000012");
		Ui.tap(login, R.id.login_but);
		assertEquals("该手机号未注册，请先注册~", Ui.toast());

		Activity register = Ui.open(RegisterActivity.class);
		Ui.type(register, R.id.register_tel_edt, "13720000012");
		String code = sendCode(register, "13720000012");
		// Picks a code that differs from the one sent, whatever that one is.
		Ui.type(register, R.id.register_validatecode_edt, code.equals("000000") ? "000001" : "000000");
		Ui.type(register, R.id.register_password_edt, "abc123");
		Ui.tap(register, R.id.register_but);
		assertEquals("请输入有效的验证码~", Ui.toast());
		// With the right code in place, only the unregistered inviter phone stops registration;
		// the final login confirms that no account was made.
		Ui.type(register, R.id.register_validatecode_edt, code);
		Ui.type(register, R.id.register_invitationcode_edt, "13720000019");
		Ui.tap(register, R.id.register_but);
		assertEquals("请输入有效的邀请码~", Ui.toast());
		assertEquals("20000", users.login("13720000012", pw("abc123")));
	}

	/** Taps the code button and waits (up to 10 s) for the countdown that a sent code starts; returns the code. */
	private static String sendCode(Activity screen, String tel) throws Exception {
		// The loop waits at most 100 rounds on the button label. If the label never changes,
		// TestServer.code returns whatever was last logged for the phone, or null if nothing was.
		Ui.tap(screen, R.id.validateCode_but);
		TextView button = (TextView) screen.findViewById(R.id.validateCode_but);
		for (int i = 0; i < 100 && !button.getText().toString().startsWith("重新发送"); i++) {
			Ui.run(100);
		}
		// code returns the latest matching log line, so reading it only after the countdown avoids
		// getting an earlier code for the same phone.
		return TestServer.code(tel);
	}

	private static String pw(String password) {
		// Hashes the password so that direct UserService calls can be compared with accounts made
		// through the screens.
		return EncryptionUtil.passwordEncryption(password);
	}
}
