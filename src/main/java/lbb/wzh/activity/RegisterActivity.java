/*
 * Runs user sign-up from a phone number, an SMS code, a password and an optional invitation code.
 * The send-code button checks the phone number, disables itself and runs ValidateCodeTask. On
 * success, a background thread counts down from 60, posting messages to handler, which updates the
 * button text and restores the button when the count ends. The register button checks the fields
 * in order, checks any invitation code, encrypts the password and runs RegisterTask behind a
 * progress dialog. Any reply that is not a known code is stored as the new user id before
 * HomeActivity opens. Both the back arrow and the back key return to LoginActivity.
 */
package lbb.wzh.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import lbb.wzh.api.service.UserService;
import lbb.wzh.ui.activity.home.HomeActivity;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.DataUtil;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.EditChangedListenerUtil;
import lbb.wzh.utils.EncryptionUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

/**
 * 用户注册
 * 
 *
 */
public class RegisterActivity extends Activity {

	private Context context = this;

	private ProgressDialog progressDialog;

	private Button validateCode_but;

	private Button register_but;

	private EditText register_tel_edt;

	private EditText register_validatecode_edt;

	private EditText register_password_edt;

	private EditText register_invitationcode_edt;

	private ImageButton register_password_imgbut;

	private TextView register_protocol_tv;

	private TextView register_spreadmode_tv;

	private ImageView register_back_iv;

	/**
	 * Seconds left before a new code may be requested. The counting thread decrements it and
	 * handler reads it; handler puts it back to 60 when the count ends.
	 */
	private int countdown = 60;

	/**
	 * True while the password is shown as plain text; each tap on the eye button flips it.
	 */
	private boolean passwordViewFlag = false;

	private UserService userService = new UserService();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		init();

		addListener();

	}

	private void init() {
		
		register_protocol_tv = (TextView) findViewById(R.id.register_protocol_tv);
		
		register_spreadmode_tv = (TextView) findViewById(R.id.register_spreadmode_tv);
		
		validateCode_but = (Button) findViewById(R.id.validateCode_but);
		
		register_but = (Button) findViewById(R.id.register_but);
		
		register_back_iv = (ImageView) findViewById(R.id.register_back_iv);
		
		register_tel_edt = (EditText) findViewById(R.id.register_tel_edt);
		register_tel_edt.addTextChangedListener(new EditChangedListenerUtil(
				register_tel_edt, 11));

		register_password_edt = (EditText) findViewById(R.id.register_password_edt);
		register_password_edt
				.addTextChangedListener(new EditChangedListenerUtil(
						register_password_edt, 16));

		register_validatecode_edt = (EditText) findViewById(R.id.register_validatecode_edt);
		register_validatecode_edt
				.addTextChangedListener(new EditChangedListenerUtil(
						register_validatecode_edt, 6));

		register_invitationcode_edt = (EditText) findViewById(R.id.register_invitationcode_edt);
		register_invitationcode_edt
				.addTextChangedListener(new EditChangedListenerUtil(
						register_invitationcode_edt, 12));

		register_password_imgbut = (ImageButton) findViewById(R.id.register_password_imgbut);

	}

	private void addListener() {

		register_back_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context, LoginActivity.class);
				startActivity(intent);
				finish();

			}
		});

		register_protocol_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context, ProtocolActivity.class);
				startActivity(intent);

			}
		});

		register_spreadmode_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, SpreadModeActivity.class);
				startActivity(intent);
			}
		});

		validateCode_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String register_tel = register_tel_edt.getText().toString()
						.trim();

				if (!DataUtil.telValidate(register_tel)) {

					DialogUtil.ToastShow(context, "请输入有效的手机号码~");

				} else {

					// The button is disabled and greyed before the request, so a second code
					// cannot be requested while one is pending. The failure branches of
					// ValidateCodeTask re-enable it, and the end of the countdown does too.
					validateCode_but.setClickable(false);
					validateCode_but.setBackgroundColor(getResources().getColor(
							R.color.fontcolor2));

					new ValidateCodeTask().execute(register_tel);
				}

			}
		});

		register_password_imgbut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Switches between masked and plain-text password display and swaps the eye icon
				// to match the new state.
				if (passwordViewFlag) {
					register_password_edt
							.setTransformationMethod(PasswordTransformationMethod
									.getInstance());
					register_password_imgbut
							.setBackgroundResource(R.drawable.passwordeyes);
					passwordViewFlag = false;
				} else {
					register_password_edt
							.setTransformationMethod(HideReturnsTransformationMethod
									.getInstance());
					register_password_imgbut
							.setBackgroundResource(R.drawable.passwordeyeso);
					passwordViewFlag = true;
				}
			}
		});

		register_but.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String register_tel = register_tel_edt.getText().toString()
						.trim();

				String register_validatecode = register_validatecode_edt
						.getText().toString().trim();

				String register_password = register_password_edt.getText()
						.toString().trim();

				String register_invitationcode = register_invitationcode_edt
						.getText().toString().trim();

				// The checks run in order, and only the first failure shows a toast; nothing is
				// sent until all of them pass.
				if (!DataUtil.telValidate(register_tel)) {

					DialogUtil.ToastShow(context, "请输入有效的手机号码~");

				} else if (!DataUtil.validateCodeValidate(register_validatecode)) {

					DialogUtil.ToastShow(context, "验证码为6位数字~");

				} else if (!DataUtil.passwordValidate(register_password)) {

					DialogUtil.ToastShow(context, "密码为6~16位数字、字母~");

				} else {

					// 邀请码非空时，验证
					if (register_invitationcode.length() != 0) {
						// A code longer than 11 characters must be one leading character followed
						// by a valid phone number; for example, a 12-character code is checked on
						// its last 11 characters. A shorter code is checked whole as a phone
						// number. An empty code skips the check and is sent as an empty string.
						if (register_invitationcode.length() > 11) {
							// 去掉首位后按手机号码校验
							if (!DataUtil
									.telValidate(register_invitationcode
											.substring(1))) {
								DialogUtil.ToastShow(context,
										"请输入有效的邀请码~");
								return;
							}
						} else {
							if (!DataUtil
									.telValidate(register_invitationcode)) {
								DialogUtil.ToastShow(context,
										"请输入有效的邀请码~");
								return;
							}
						}

					}

					// 密码加密
					register_password = EncryptionUtil
							.passwordEncryption(register_password);

					// The dialog stays up until RegisterTask's onPostExecute dismisses it.
					progressDialog = DialogUtil.getpgdialog(context, "",
							"用户注册中，请稍候......");
					progressDialog.show();

					// The argument order (phone, code, encrypted password, invitation code) must
					// match params[0] to params[3] in doInBackground.
					new RegisterTask().execute(register_tel,
							register_validatecode, register_password,
							register_invitationcode);
				}

			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key is consumed only on its down action; instead of the default back behaviour, the
		// login screen opens and this one closes.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			Intent intent = new Intent(context, LoginActivity.class);
			startActivity(intent);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	private class RegisterTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPostExecute(String results) {

			// The dialog is dismissed before the branch, so it closes on every outcome, error or
			// success.
			progressDialog.dismiss();

			if (results.equals("00000")) {
				// 网络异常
				BuilderUtil.setNetwork(context);

			} else if (results.equals("10001")) {

				DialogUtil.ToastShow(context, "该手机号已注册，请直接登录~");

			} else if (results.equals("10002")) {
				DialogUtil.ToastShow(context, "请输入有效的验证码~");
			} else if (results.equals("10003")) {

				DialogUtil.ToastShow(context, "请输入有效的邀请码~");

			} else {

				// Any reply other than "00000", "10001", "10002" or "10003" is taken as the new
				// user's id. The user is marked as logged in, and the activity and notice ids are
				// reset to "0".
				SharedPreferencesUtil.setUserInfoByParam(context, "loginFlag",
						"true");
				SharedPreferencesUtil.setUserInfoByParam(context, "userId",
						results);
				SharedPreferencesUtil.setUserInfoByParam(context, "activityId",
						"0");
				SharedPreferencesUtil.setUserInfoByParam(context, "userNoticeId", "0");
				SharedPreferencesUtil.setUserInfoByParam(context, "userSystemNoticeId", "0");

				Intent intent = new Intent(context, HomeActivity.class);
				startActivity(intent);

				// Finishing removes the registration screen, so pressing back on the home screen
				// does not return here.
				finish();

			}

		}

		@Override
		protected String doInBackground(String... params) {

			String results = userService.register(params[0], params[1],
					params[2], params[3]);
			return results;
		}

	}

	private class ValidateCodeTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPostExecute(String results) {

			if (results.equals("00000")) {

				// Both failure branches re-enable the button right away; on success it stays
				// disabled until the countdown's final message.
				validateCode_but.setClickable(true);
				validateCode_but.setBackgroundColor(getResources().getColor(
						R.color.bgcolor4));
				BuilderUtil.setNetwork(context);

			} else if (results.equals("10001")) {

				validateCode_but.setClickable(true);
				validateCode_but.setBackgroundColor(getResources().getColor(
						R.color.bgcolor4));
				DialogUtil.ToastShow(context, "该手机号已注册，请直接登录~");

			} else {

				// 倒计时，每秒刷新一次按钮文字
				new Thread(new Runnable() {

					@Override
					public void run() {

						// Trace from 60: message -9 shows 60s, sleep, decrement, and so on down to
						// 1s. When the count reaches 0 the loop exits and sends -8. That makes 60
						// updates over about 60 seconds.
						while (countdown > 0) {

							handler.sendEmptyMessage(-9);

							if (countdown <= 0) {
								break;
							}

							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								// An interrupt only cuts one sleep short; the loop still
								// decrements and goes on counting.
								e.printStackTrace();
							}

							countdown--;

						}

						handler.sendEmptyMessage(-8);

					}
				}).start();

			}

		}

		@Override
		protected String doInBackground(String... params) {

			String results = userService.registerValidateCode(params[0]);
			return results;
		}

	}

	/**
	 * Built while the activity is constructed, so its messages are handled on the main thread,
	 * where the button may be changed safely. Message -9 refreshes the countdown text; -8 restores
	 * the button.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (msg.what == -9) {
				validateCode_but.setText("重新发送(" + countdown + "s)");
			}
			if (msg.what == -8) {
				validateCode_but.setText("获取验证码");
				validateCode_but.setClickable(true);
				validateCode_but.setBackgroundColor(getResources().getColor(
						R.color.bgcolor4));
				// Resetting to 60 lets the next successful code request count a full minute again.
				countdown = 60;
			}
		}
	};

}
