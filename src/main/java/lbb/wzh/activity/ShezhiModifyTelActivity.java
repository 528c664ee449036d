/*
 * Lets a logged-in user replace the phone number on their account. The screen shows the current
 * number masked, sends a verification code to that number, and then submits the code, the new
 * number and the encrypted password. onCreate reads the current number from the launching intent
 * and the user id from stored preferences before init and addListener run, because init masks that
 * number and the listeners pass both values to the tasks. ValidateCodeTask and ModifyTelTask call
 * UserService off the main thread and act on its result code in onPostExecute. When a send result
 * is neither "00000" nor "30000", a background thread counts countdownSeconds down and posts
 * messages to handler, which relabels the code button and finally re-enables it.
 */
package lbb.wzh.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import lbb.wzh.api.service.UserService;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.DataUtil;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.EncryptionUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

public class ShezhiModifyTelActivity extends Activity {
	
	public Context context = this;
	
	private TextView shezhimodifytel_tel_tv; 
	private EditText shezhimodifytel_newtel_edt,shezhimodifytel_validatecode_edt,shezhimodifytel_password_edt;
	private ImageButton shezhimodifytel_password_imgbut;
	private Button shezhimodifytel_modify_but,validateCode_but;
	private ImageView shezhimodifytel_back_iv;
	
	private ProgressDialog progressDialog;
	
	/**
	 * True while the password field shows plain text; the eye button flips this flag and swaps the
	 * icon to match.
	 */
	private boolean passwordViewFlag = false;
	private UserService userService = new UserService();
	
	/**
	 * userTel is the current number from the "userTel" intent extra; the verification code is sent
	 * to it, not to the new number.
	 */
	private String userId,userTel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shezhi_modifytel);
		userTel = getIntent().getStringExtra("userTel");
		userId =SharedPreferencesUtil.getUserInfoByParam(context, "userId");
		init();
		addListener();
	} 
	
	private void init() {
		shezhimodifytel_back_iv = (ImageView) findViewById(R.id.shezhimodifytel_back_iv);
		shezhimodifytel_modify_but = (Button) findViewById(R.id.shezhimodifytel_modify_but);
		validateCode_but = (Button) findViewById(R.id.validateCode_but);
		
		shezhimodifytel_tel_tv = (TextView) findViewById(R.id.shezhimodifytel_tel_tv);
		// Masks the middle four digits, so "12345678901" becomes "123****8901"; userTel must have
		// at least 11 characters or substring throws.
		shezhimodifytel_tel_tv.setText(userTel.substring(0, 3)+"****"+userTel.substring(7, 11));
		shezhimodifytel_newtel_edt = (EditText) findViewById(R.id.shezhimodifytel_newtel_edt);
		shezhimodifytel_validatecode_edt = (EditText) findViewById(R.id.shezhimodifytel_validatecode_edt);
		shezhimodifytel_password_edt = (EditText) findViewById(R.id.shezhimodifytel_password_edt);
		shezhimodifytel_password_imgbut = (ImageButton) findViewById(R.id.shezhimodifytel_password_imgbut);
	}

	private void addListener(){
		//监听返回按钮
		shezhimodifytel_back_iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//监听获取验证码按钮
		validateCode_but.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The button is disabled and greyed until ValidateCodeTask's result re-enables it,
				// either at once or through the countdown, so a second request cannot start while
				// one is pending.
				validateCode_but.setClickable(false);
				validateCode_but.setBackgroundColor(getResources().getColor(R.color.fontcolor2));
				new ValidateCodeTask().execute(userTel);
			}
		});
		// 监听密码是否可见
		shezhimodifytel_password_imgbut.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(passwordViewFlag){
					shezhimodifytel_password_edt.setTransformationMethod(PasswordTransformationMethod.getInstance());
					shezhimodifytel_password_imgbut.setBackgroundResource(R.drawable.passwordeyes);
					passwordViewFlag =false;
				}else{
					shezhimodifytel_password_edt.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); 
					shezhimodifytel_password_imgbut.setBackgroundResource(R.drawable.passwordeyeso);
					passwordViewFlag = true;
				}
				
			}
		});
		
		//监听手机号修改
		shezhimodifytel_modify_but.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final String shezhimodifytel_validatecode = shezhimodifytel_validatecode_edt.getText().toString().trim();
				final String shezhimodifytel_newtel = shezhimodifytel_newtel_edt.getText().toString().trim();
				final String shezhimodifytel_password = shezhimodifytel_password_edt.getText().toString().trim();
				// Checks run in the order code, new number, password; the first one that fails
				// shows its toast and nothing is sent.
				if(!DataUtil.validateCodeValidate(shezhimodifytel_validatecode)){
					DialogUtil.ToastShow(context, "验证码为6数字");
				}else if(!DataUtil.telValidate(shezhimodifytel_newtel)){
					DialogUtil.ToastShow(context, "请输入有效的手机号码");
				}else if(!DataUtil.passwordValidate(shezhimodifytel_password)){
					DialogUtil.ToastShow(context, "密码为6~16位数字、字母");
				}else{
					progressDialog = DialogUtil.getpgdialog(context, "", "手机号修改中，请稍候......");
					progressDialog.show();
					// Parameters are, in order, userId, current number, code, new number and
					// encrypted password, matching the indices ModifyTelTask passes to
					// UserService.ModifyTel.
					new ModifyTelTask().execute(userId,userTel,shezhimodifytel_validatecode,shezhimodifytel_newtel,EncryptionUtil.passwordEncryption(shezhimodifytel_password));
				}
			}
		});
	}
	
	//修改手机号异步线程
	private class ModifyTelTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			String results = userService.ModifyTel(params[0],params[1],params[2],params[3],params[4]);
			return results;
		}

		@Override
		protected void onPostExecute(String results) {
			// The dialog is dismissed before branching, so it closes whatever code comes back.
			progressDialog.dismiss();
			// "00000" goes to BuilderUtil.setNetwork, while "10001", "10002" and "20001" each show
			// their own toast.
			if(results.equals("00000")){
				BuilderUtil.setNetwork(context);
			}else if(results.equals("10001")){
				DialogUtil.ToastShow(context, "该手机号已注册，请使用其它手机号码~");
			}else if(results.equals("10002")){
				DialogUtil.ToastShow(context, "请输入有效的验证码~");
			}else if(results.equals("20001")){
				DialogUtil.ToastShow(context, "密码错误~");
			}else{
				SharedPreferences pre = getSharedPreferences("userInfo", MODE_PRIVATE);
				SharedPreferences.Editor editor =pre.edit();
				editor.clear();
				editor.commit();
				DialogUtil.ToastShow(context, "手机号码修改成功，请重新登录~");
				Intent intent = new Intent(context,LoginActivity.class);
				startActivity(intent);
				finish();
			}
		}

	}
	
	private class ValidateCodeTask extends AsyncTask<String, Void, String>{

		@Override
		protected String doInBackground(String... params) {
			String results = userService.sendValidateCode(params[0]);
			return results;
		}

		@Override
		protected void onPostExecute(String results) {
			// On "00000" or "30000" the button is re-enabled at once with the theme color; any
			// other result starts the 60-second countdown and leaves the button disabled.
			if(results.equals("00000")){
				validateCode_but.setClickable(true);
				validateCode_but.setBackgroundColor(getResources().getColor(R.color.themecolor));
				BuilderUtil.setNetwork(context);
			}else if(results.equals("30000")){
				validateCode_but.setClickable(true);
				validateCode_but.setBackgroundColor(getResources().getColor(R.color.themecolor));
				DialogUtil.ToastShow(context, "该手机号未注册，请先注册");

			}else{
				new Thread(new Runnable() {

					@Override
					public void run() {
						// Posts -9 once per second while countdownSeconds is 60, 59, and so on
						// down to 1; after the last decrement to 0 the loop exits and posts -8.
						while(countdownSeconds>0){
							handler.sendEmptyMessage(-9);
							if(countdownSeconds<=0){
								break;
							}
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							countdownSeconds--;
						}
						handler.sendEmptyMessage(-8);
					}
					
				}).start();
			}
		}
		
	}
	
	/**
	 * Shared between the countdown thread, which decrements it, and handler, which shows it and
	 * resets it to 60 for the next request.
	 */
	private int countdownSeconds = 60;
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// -9 writes the remaining seconds into the button label; -8 restores the label,
			// re-enables the button and resets the counter.
			if(msg.what==-9){
				validateCode_but.setText("重新发送"+"("+countdownSeconds+"s)");
			}
			if(msg.what==-8){
				validateCode_but.setText("获取验证码");
				validateCode_but.setClickable(true);
				validateCode_but.setBackgroundColor(getResources().getColor(R.color.bgcolor4));
				countdownSeconds = 60;
			}
		}
		
	};
	
}
