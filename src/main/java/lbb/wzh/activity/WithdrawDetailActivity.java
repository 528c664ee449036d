/*
 * Shows one withdrawal record passed in through the intent. onCreate reads the record, then init
 * binds the views, addListener wires the back and phone buttons, and fuZhi fills the labels. fuZhi
 * must run only after the extra is read and the views are found. The record's request status
 * selects one of four images and messages; any other status leaves those two views as the layout
 * defines them.
 */
package lbb.wzh.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import lbb.wzh.data.persitence.UserCashWithdrawRecordInfo;
import lbb.wzh.ui.view.weight.dialog.KeFuDialog;

public class WithdrawDetailActivity extends Activity {
	/**
	 * Kept as a field so the phone button's listener can reach the activity, since this inside
	 * that listener is the listener.
	 */
	public Context context = this;
	private ImageView withdrawdetail_back_iv;
	private ImageButton withdrawdetail_tel_ib;
	private ImageView withdrawdetail_statu_iv;
	private TextView withdrawdetail_introduce_tv;
	private TextView withdrawdetail_id_tv;
	private TextView withdrawdetail_total_tv;
	private TextView withdrawdetail_banktype_tv;
	private TextView withdrawdetail_bankcount_tv;
	private TextView withdrawdetail_bankcity_tv;
	private TextView withdrawdetail_bankname_tv;
	private TextView withdrawdetail_bankarea_tv;
	private TextView withdrawdetail_requesttime_tv;
	private UserCashWithdrawRecordInfo userCashWithdrawRecordInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw_detail);
		// Uses the same key WithdrawActivity passes to putExtra; the stored object must be a
		// UserCashWithdrawRecordInfo for this cast to succeed.
		userCashWithdrawRecordInfo = (UserCashWithdrawRecordInfo) getIntent()
				.getSerializableExtra("userCashWithdrawRecordInfo");
		init();
		addListener();
		fuZhi();
	}

	private void init() {
		withdrawdetail_back_iv = (ImageView) findViewById(R.id.withdrawdetail_back_iv);
		withdrawdetail_tel_ib = (ImageButton) findViewById(R.id.withdrawdetail_tel_ib);
		withdrawdetail_statu_iv = (ImageView) findViewById(R.id.withdrawdetail_statu_iv);
		withdrawdetail_introduce_tv = (TextView) findViewById(R.id.withdrawdetail_introduce_tv);
		withdrawdetail_id_tv = (TextView) findViewById(R.id.withdrawdetail_id_tv);
		withdrawdetail_total_tv = (TextView) findViewById(R.id.withdrawdetail_total_tv);
		withdrawdetail_banktype_tv = (TextView) findViewById(R.id.withdrawdetail_banktype_tv);
		withdrawdetail_bankcount_tv = (TextView) findViewById(R.id.withdrawdetail_bankcount_tv);
		withdrawdetail_bankcity_tv = (TextView) findViewById(R.id.withdrawdetail_bankcity_tv);
		withdrawdetail_bankname_tv = (TextView) findViewById(R.id.withdrawdetail_bankname_tv);
		withdrawdetail_bankarea_tv = (TextView) findViewById(R.id.withdrawdetail_bankarea_tv);
		withdrawdetail_requesttime_tv = (TextView) findViewById(R.id.withdrawdetail_requesttime_tv);
	}

	private void fuZhi() {
		withdrawdetail_id_tv.setText(userCashWithdrawRecordInfo
				.getCashWithdrawRecordId());
		withdrawdetail_total_tv.setText(userCashWithdrawRecordInfo
				.getWithdrawTotal() + "元");
		withdrawdetail_banktype_tv.setText(userCashWithdrawRecordInfo
				.getWithdrawBankType());
		// Masks the card number by showing only the characters from index 12 on, so a 19-digit
		// number shows its last 7 digits and a 16-digit one its last 4; the number needs at least
		// 12 characters.
		withdrawdetail_bankcount_tv
				.setText("**** **** ****"
						+ userCashWithdrawRecordInfo.getWithdrawBankCount()
								.substring(12));
		withdrawdetail_bankcity_tv.setText(userCashWithdrawRecordInfo
				.getWithdrawBankCity());
		withdrawdetail_bankname_tv.setText(userCashWithdrawRecordInfo
				.getWithdrawBankName());
		withdrawdetail_bankarea_tv.setText(userCashWithdrawRecordInfo
				.getWithdrawBankArea());
		withdrawdetail_requesttime_tv.setText(userCashWithdrawRecordInfo
				.getRequestTime());
		// Status codes are compared as strings. 15000 means submitted and awaiting confirmation,
		// 15001 confirmed and transferring, 15002 transfer complete, and 15003 failed, with the
		// record's fail reason appended to the message.
		if (userCashWithdrawRecordInfo.getRequestStatus().equals("15000")) {
			withdrawdetail_statu_iv.setImageResource(R.drawable.withdraw_status);
			withdrawdetail_introduce_tv.setText("提现申请成功提交，等待确认！");
		} else if (userCashWithdrawRecordInfo.getRequestStatus()
				.equals("15001")) {
			withdrawdetail_statu_iv
					.setImageResource(R.drawable.withdraw_status2);
			withdrawdetail_introduce_tv.setText("提现申请已确认，转账中...");
		} else if (userCashWithdrawRecordInfo.getRequestStatus()
				.equals("15002")) {
			withdrawdetail_statu_iv
					.setImageResource(R.drawable.withdraw_status3);
			withdrawdetail_introduce_tv.setText("转账成功，提现完成，请到车主确认！");
		} else if (userCashWithdrawRecordInfo.getRequestStatus()
				.equals("15003")) {
			withdrawdetail_statu_iv
					.setImageResource(R.drawable.withdraw_status4);
			withdrawdetail_introduce_tv.setText("提现失败，原因："
					+ userCashWithdrawRecordInfo.getFailReason());
		}
	}

	private void addListener() {
		withdrawdetail_back_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		withdrawdetail_tel_ib.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KeFuDialog.Builder builder = new KeFuDialog.Builder(
						WithdrawDetailActivity.this.context);
				builder.create().show();
			}
		});
	}

}
