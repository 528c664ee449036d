/*
 * Collects a cash withdrawal request, checks it against the user's balance and daily limits, and
 * submits it. onCreate reads userId, binds the views, attaches listeners, shows a loading dialog
 * and starts queryWithdrawInfoTask, whose result fills userWithdrawInfo and the balance label. The
 * submit listener depends on that field. Once every local check passes, it starts
 * addUserWithdrawRecordInfoTask with ten string parameters. On success that task opens
 * WithdrawDetailActivity with the first returned record and closes this screen. Both tasks dismiss
 * whatever dialog progressDialog holds when they finish.
 */
package lbb.wzh.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import lbb.wzh.api.service.UserService;
import lbb.wzh.data.persitence.UserCashWithdrawRecordInfo;
import lbb.wzh.data.persitence.UserWithdrawInfo;
import lbb.wzh.ui.view.weight.dialog.ListViewDialog;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.ui.view.weight.dialog.TipDialog;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.DataUtil;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.EditChangedListenerUtil;
import lbb.wzh.utils.EncryptionUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

public class WithdrawActivity extends Activity {
	private Context context = this;
	private ImageView withdraw_back_iv;
	private ImageView withdraw_record_iv;
	private TextView withdraw_mycash_tv;
	private EditText withdraw_total_et;
	private EditText withdraw_tel_et;
	private TextView withdraw_banktype_tv;
	private EditText withdraw_sellerName_et;
	private EditText withdraw_bacnkcount_et;
	private EditText withdraw_bankcity_et;
	private EditText withdraw_bankname_et;
	private EditText withdraw_bankarea_et;
	private EditText withdraw_password_et;
	private Button withdraw_sub_but;
	/**
	 * Shared by both tasks: it first holds the loading dialog from onCreate, then the "提交中..."
	 * (submitting) dialog created on submit; each onPostExecute dismisses whichever one is
	 * current.
	 */
	private Dialog progressDialog;
	private UserService userService = new UserService();
	/**
	 * Null until queryWithdrawInfoTask succeeds; the submit listener treats null as no data yet
	 * and calls BuilderUtil.setNetwork instead of validating anything.
	 */
	private UserWithdrawInfo userWithdrawInfo;
	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw);
		// Read before the query task starts, because it is that task's only parameter and the
		// first parameter of the submit task.
		userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
		inti();
		addListener();
		progressDialog = new LoadingDilalogUtil(context);
		progressDialog.show();
		// Runs off the UI thread; the dialog shown just above is dismissed in this task's
		// onPostExecute.
		new queryWithdrawInfoTask().execute(userId);
	}

	private void inti() {
		withdraw_back_iv = (ImageView) findViewById(R.id.withdraw_back_iv);
		withdraw_record_iv = (ImageView) findViewById(R.id.withdraw_record_iv);
		withdraw_mycash_tv = (TextView) findViewById(R.id.withdraw_mycash_tv);
		withdraw_total_et = (EditText) findViewById(R.id.withdraw_total_et);
		withdraw_tel_et = (EditText) findViewById(R.id.withdraw_tel_et);
		withdraw_banktype_tv = (TextView) findViewById(R.id.withdraw_banktype_tv);
		withdraw_sellerName_et = (EditText) findViewById(R.id.withdraw_sellerName_et);
		withdraw_bacnkcount_et = (EditText) findViewById(R.id.withdraw_bacnkcount_et);
		withdraw_bankcity_et = (EditText) findViewById(R.id.withdraw_bankcity_et);
		withdraw_bankname_et = (EditText) findViewById(R.id.withdraw_bankname_et);
		withdraw_bankarea_et = (EditText) findViewById(R.id.withdraw_bankarea_et);
		withdraw_password_et = (EditText) findViewById(R.id.withdraw_password_et);
		withdraw_sub_but = (Button) findViewById(R.id.withdraw_sub_but);
	}

	private void addListener() {
		withdraw_back_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		withdraw_record_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						WithdrawRecordActivity.class);
				startActivity(intent);
			}
		});
		// Each input gets an EditChangedListenerUtil with its own number; the 19 given to the card
		// number field matches the lengthValidate limit applied on submit.
		withdraw_total_et
				.addTextChangedListener(new EditChangedListenerUtil(
						withdraw_total_et, 13));
		withdraw_tel_et.addTextChangedListener(new EditChangedListenerUtil(
				withdraw_tel_et, 11));
		withdraw_banktype_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String[] banks = new String[] { "中国工商银行", "中国建设银行",
						"中国农业银行" };
				ListViewDialog.Builder builder = new ListViewDialog.Builder(
						context);
				// The dialog receives withdraw_banktype_tv, and submit reads the bank type only
				// from that view's text, so this field counts as filled only when that text is
				// non-empty.
				builder.init("请选择银行", banks, withdraw_banktype_tv);
				builder.create().show();
			}
		});
		withdraw_sellerName_et
				.addTextChangedListener(new EditChangedListenerUtil(
						withdraw_sellerName_et, 32));
		withdraw_bacnkcount_et
				.addTextChangedListener(new EditChangedListenerUtil(
						withdraw_bacnkcount_et, 19));
		withdraw_bankcity_et
				.addTextChangedListener(new EditChangedListenerUtil(
						withdraw_bankcity_et, 32));
		withdraw_bankname_et
				.addTextChangedListener(new EditChangedListenerUtil(
						withdraw_bankname_et, 32));
		withdraw_bankarea_et
				.addTextChangedListener(new EditChangedListenerUtil(
						withdraw_bankarea_et, 32));
		withdraw_password_et
				.addTextChangedListener(new EditChangedListenerUtil(
						withdraw_password_et, 16));

		withdraw_sub_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (userWithdrawInfo == null) {
					BuilderUtil.setNetwork(context);
					return;
				}
				// The server's withdrawal count arrives as a string and is parsed as a double; a
				// value of 3 or more stops here, before any input field is read.
				if (Double.valueOf(userWithdrawInfo.getWithdrawTimes()) >= 3) {
					TipDialog.Builder builder = new TipDialog.Builder(context);
					builder.setTipText("    亲爱的小主，今日提现次数已达3次！");
					builder.setPositiveButton("确   定",
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.create().show();
				} else {
					String withdraw_total = withdraw_total_et.getText()
							.toString().trim();
					String withdraw_tel = withdraw_tel_et.getText().toString()
							.trim();
					String withdraw_banktype = withdraw_banktype_tv.getText()
							.toString().trim();
					String withdraw_sellerName = withdraw_sellerName_et
							.getText().toString().trim();
					String withdraw_bacnkcount = withdraw_bacnkcount_et
							.getText().toString().trim();
					String withdraw_bankcity = withdraw_bankcity_et.getText()
							.toString().trim();
					String withdraw_bankname = withdraw_bankname_et.getText()
							.toString().trim();
					String withdraw_bankarea = withdraw_bankarea_et.getText()
							.toString().trim();
					String withdraw_password = withdraw_password_et.getText()
							.toString().trim();
					// All nine trimmed inputs must be non-empty; an input holding only spaces
					// counts as empty because of the trim.
					if (!TextUtils.isEmpty(withdraw_total)
							&& !TextUtils.isEmpty(withdraw_tel)
							&& !TextUtils.isEmpty(withdraw_banktype)
							&& !TextUtils.isEmpty(withdraw_sellerName)
							&& !TextUtils.isEmpty(withdraw_bacnkcount)
							&& !TextUtils.isEmpty(withdraw_bankcity)
							&& !TextUtils.isEmpty(withdraw_bankname)
							&& !TextUtils.isEmpty(withdraw_bankarea)
							&& !TextUtils.isEmpty(withdraw_password)) {
						// Checks run in a fixed order and stop at the first failure: amount
						// format, remaining daily amount, balance, phone number, card digits, then
						// card length. The request is sent only after all of them pass.
						if (!DataUtil.CashValidate(withdraw_total)) {
							DialogUtil.ToastShow(context, "请输入合法的金额~");
						} else {
							// The remaining daily amount is 200000.0 minus the total already
							// withdrawn as reported by the startup query. For example, a reported
							// total of "150000" leaves 50000.0, so entering 60000 shows the tip
							// with 50000.0 and sends nothing.
							double withdrawRest = 200000.0
									- Double.valueOf(userWithdrawInfo
											.getWithdrawTotal());
							if (withdrawRest < Double.valueOf(withdraw_total)) {
								TipDialog.Builder builder = new TipDialog.Builder(
										context);
								builder.setTipText("    亲爱的小主，今日可提现金额剩余"
										+ String.valueOf(withdrawRest) + "元！");
								builder.setPositiveButton("确   定",
										new android.content.DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
											}
										});
								builder.create().show();
							} else {
								// Compared as doubles against the balance fetched at startup, so
								// an amount of 100.5 with a balance of "100" is rejected here.
								if (Double.valueOf(withdraw_total) > Double
										.valueOf(userWithdrawInfo.getMycash())) {

									DialogUtil.ToastShow(context, "小主余额不足~");
								} else {
									if (!DataUtil.telValidate(withdraw_tel)) {
										DialogUtil.ToastShow(context,
												"请输入合法的手机号码~");
									} else {
										if (!DataUtil
												.numberValidate(withdraw_bacnkcount)) {
											DialogUtil.ToastShow(context,
													"请输入合法的银行卡号~");
										} else {
											// Runs after numberValidate on the same string, so a
											// card number must pass both the digit check and the
											// length check with 19.
											if (!DataUtil.lengthValidate(
													withdraw_bacnkcount, 19)) {
												DialogUtil.ToastShow(context,
														"请输入合法的银行卡号~");
											} else {

												// Replaces the startup dialog in the shared field,
												// so addUserWithdrawRecordInfoTask's onPostExecute
												// dismisses this one.
												progressDialog = DialogUtil
														.getpgdialog(context,
																"", "提交中...");
												progressDialog.show();
												// Order matters: doInBackground forwards params[0]
												// through params[9] by position to
												// addUserWithdrawRecordInfo. The password goes
												// through EncryptionUtil.passwordEncryption rather
												// than being sent as typed.
												new addUserWithdrawRecordInfoTask()
														.execute(
																userId,
																withdraw_total,
																withdraw_tel,
																withdraw_banktype,
																withdraw_sellerName,
																withdraw_bacnkcount,
																withdraw_bankcity,
																withdraw_bankname,
																withdraw_bankarea,
																EncryptionUtil
																		.passwordEncryption(withdraw_password));
											}
										}
									}
								}
							}
						}
					} else {
						DialogUtil.ToastShow(context, "请完整填写提现信息~");
					}
				}
			}
		});
	}

	/**
	 * 根据id查询用户提现信息
	 * 
	 */
	public class queryWithdrawInfoTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPostExecute(String results) {
			// Dismissed before the result is examined, so the dialog closes on the failure code as
			// well as on success.
			progressDialog.dismiss();
			// "00000" is handled as a failed fetch and leaves userWithdrawInfo null, which keeps
			// submit routed to BuilderUtil.setNetwork; any other string is parsed as the
			// withdrawal info JSON.
			if (results.equals("00000")) {
				BuilderUtil.setNetwork(context);
			} else {
				userWithdrawInfo = JsonUtil.JsonToUserWithdrawInfo(results);
				withdraw_mycash_tv.setText("￥"
						+ userWithdrawInfo.getMycash());
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// params[0] is the userId passed from onCreate.
			String results = userService.queryUserWithdrawInfo(params[0]);
			return results;
		}
	}

	private class addUserWithdrawRecordInfoTask extends
			AsyncTask<String, Void, String> {
		@Override
		protected void onPostExecute(String results) {
			progressDialog.dismiss();
			// Each known code maps to a toast or tip dialog and keeps the user on this form; any
			// other string is taken as the new record list.
			if (results.equals("00000")) {
				BuilderUtil.setNetwork(context);
			} else if (results.equals("14004")) {
				DialogUtil.ToastShow(context, "联系电话与登录时手机号码不一致~");
			} else if (results.equals("14005")) {
				DialogUtil.ToastShow(context, "帐户姓名与小主真实姓名不一致~");
			} else if (results.equals("14000")) {
				DialogUtil.ToastShow(context, "提现密码错误~");
			} else if (results.equals("14001")) {
				DialogUtil.ToastShow(context, "小主余额不足~");
			} else if (results.equals("14002")) {
				TipDialog.Builder builder = new TipDialog.Builder(context);
				builder.setTipText("    亲爱的小主，今日提现次数已达3次！");
				builder.setPositiveButton("确   定",
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
			} else if (results.equals("14003")) {
				TipDialog.Builder builder = new TipDialog.Builder(context);
				// The remaining amount is computed from the total in the startup query, not a
				// fresh one, so it matches the figure the local check used.
				builder.setTipText("    亲爱的小主，今日可提现金额剩余"
						+ String.valueOf(200000.0
								- Double.valueOf(userWithdrawInfo
										.getWithdrawTotal())) + "！");
				builder.setPositiveButton("确   定",
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
			} else {
				// Only the first record is passed on, under the key WithdrawDetailActivity reads.
				// finish follows so that back navigation from the detail screen skips this form.
				List<UserCashWithdrawRecordInfo> userCashWithdrawRecordInfoList = JsonUtil
						.JsonToUserCashWithdrawRecordInfo(results);
				Intent intent = new Intent(context,
						WithdrawDetailActivity.class);
				intent.putExtra("userCashWithdrawRecordInfo",
						userCashWithdrawRecordInfoList.get(0));
				startActivity(intent);
				finish();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// Arguments are forwarded in the same order the submit listener passed them.
			String results = userService.addUserWithdrawRecordInfo(params[0],
					params[1], params[2], params[3], params[4], params[5],
					params[6], params[7], params[8], params[9]);
			return results;

		}
	}

}
