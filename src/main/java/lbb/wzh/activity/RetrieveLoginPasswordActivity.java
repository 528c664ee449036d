/*
 * Lets a user reset their login password with a phone number, an SMS verification code and a new
 * password. It can be opened without a "userTel" extra, in which case the user types the number,
 * or with one, in which case the number is shown masked and locked. Clicks check input through
 * DataUtil and then hand the network work to two AsyncTasks, which call UserService off the main
 * thread and react to its string result on the main thread. ValidateCodeTask may start a countdown
 * thread that shares the counter i with the handler, which redraws the code button each second and
 * restores it at the end. Whether userTel is null picks both the source of the phone number and
 * the screen that back navigation opens.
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
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import lbb.wzh.api.service.UserService;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.DataUtil;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.EncryptionUtil;

public class RetrieveLoginPasswordActivity extends Activity {

    private Context context = this;

    private Button validateCode_but, retrieve_but;
    private EditText retrieve_tel_edt, retrieve_password_edt, retrieve_validatecode_edt;
    private ImageView  retrieve_back_iv;
    private ImageButton retrieve_password_imgbut;
    private ProgressDialog progressDialog;

    /**
     * Seconds left in the resend countdown. The countdown thread lowers it, the handler reads it
     * when drawing, and the -8 message sets it back to 60 so the next countdown starts full.
     */
    private int i = 60;
    private boolean passwordViewFlag = false;//显示密码状态标识
    private UserService userService = new UserService();
    /**
     * Phone number from the launching intent, or null when none was passed. Every null check on it
     * chooses between typed input and this value, and between LoginActivity and
     * OwnerShezhiActivity as the back target.
     */
    private String userTel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_loginpassword);

        userTel = getIntent().getStringExtra("userTel");

        init();
        addListener();
    }

    private void init() {
        validateCode_but = (Button) findViewById(R.id.validateCode_but);
        retrieve_but = (Button) findViewById(R.id.retrieve_but);

        retrieve_back_iv = (ImageView) findViewById(R.id.retrieve_back_iv);
        retrieve_tel_edt = (EditText) findViewById(R.id.retrieve_tel_edt);
        // Shows characters 1–3 and 8–11 with four asterisks between them, so the value needs at
        // least 11 characters or substring throws StringIndexOutOfBoundsException. The field is
        // disabled because the clicks read userTel, not this masked text.
        if(!TextUtils.isEmpty(userTel)){
            retrieve_tel_edt.setText(userTel.substring(0, 3) + "****" + userTel.substring(7, 11));
            retrieve_tel_edt.setEnabled(false);
        }

        retrieve_password_edt = (EditText) findViewById(R.id.retrieve_password_edt);
        retrieve_validatecode_edt = (EditText) findViewById(R.id.retrieve_validatecode_edt);
        retrieve_password_imgbut = (ImageButton) findViewById(R.id.retrieve_password_imgbut);
    }

    private void addListener() {
        retrieve_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // With no userTel the screen was reached from login, so going back opens
                // LoginActivity. Otherwise it opens OwnerShezhiActivity and passes the number
                // back, so that screen gets its "userTel" extra again.
                if(userTel == null) {
                    intent = new Intent(context, LoginActivity.class);
                }else{
                    intent = new Intent(context, OwnerShezhiActivity.class);
                    intent.putExtra("userTel", userTel);
                }
                startActivity(intent);
                finish();
            }
        });

        validateCode_but.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String register_tel;
                if(userTel == null) {
                    register_tel= retrieve_tel_edt.getText().toString().trim();
                }else{
                    register_tel = userTel;
                }
                if (!DataUtil.telValidate(register_tel)) {
                    DialogUtil.ToastShow(context, "请输入有效的手机号码");
                } else {
                    // The button is disabled before the request so repeated taps cannot start
                    // parallel sends. It is enabled again only by ValidateCodeTask for the "00000"
                    // and "30000" results, or by the handler's -8 message after the countdown.
                    validateCode_but.setClickable(false);
                    validateCode_but.setBackgroundColor(getResources().getColor(R.color.fontcolor2));
                    new ValidateCodeTask().execute(register_tel);
                }
            }
        });

        retrieve_password_imgbut.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (passwordViewFlag) {
                    retrieve_password_edt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    retrieve_password_imgbut.setBackgroundResource(R.drawable.passwordeyes);
                    passwordViewFlag = false;
                } else {
                    retrieve_password_edt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    retrieve_password_imgbut.setBackgroundResource(R.drawable.passwordeyeso);
                    passwordViewFlag = true;
                }
            }
        });

        retrieve_but.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String register_tel;
                if(userTel == null) {
                    register_tel = retrieve_tel_edt.getText().toString().trim();
                }else{
                    register_tel = userTel;
                }
                String register_validatecode = retrieve_validatecode_edt.getText().toString().trim();
                String register_password = retrieve_password_edt.getText().toString().trim();
                // The checks run in order and stop at the first failure, so only one toast
                // appears. The progress dialog is created only after all three pass, and
                // RetrieveTask.onPostExecute depends on that when it dismisses it.
                if (!DataUtil.telValidate(register_tel)) {
                    DialogUtil.ToastShow(context, "请输入有效的手机号码~");
                } else if (!DataUtil.validateCodeValidate(register_validatecode)) {
                    DialogUtil.ToastShow(context, "验证码为6数字");
                } else if (!DataUtil.passwordValidate(register_password)) {
                    DialogUtil.ToastShow(context, "密码为6~16位数字、字母");
                } else {
                    progressDialog = DialogUtil.getpgdialog(context, "", "密码修改中，请稍候......");
                    progressDialog.show();
                    // The argument order (phone, code, encrypted password) must match params[0],
                    // params[1] and params[2] in RetrieveTask.doInBackground.
                    new RetrieveTask().execute(register_tel, register_validatecode, EncryptionUtil.passwordEncryption(register_password));
                }
            }

        });
    }

    /**
     * Listens for Back Key
     * */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the press-down of the Back key and returns true, so the default back
        // handling does not also run. It navigates the same way as the back icon.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent;
            if(userTel == null) {
                intent = new Intent(context, LoginActivity.class);
            }else{
                intent = new Intent(context, OwnerShezhiActivity.class);
                intent.putExtra("userTel", userTel);
            }
            startActivity(intent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Created as a field while the activity is built, so its messages are handled on the main
     * thread. That lets the countdown thread update the button through -9 (redraw the remaining
     * seconds) and -8 (restore the button and reset i).
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == -9) {
                validateCode_but.setText("重新发送(" + i + "s)");
            }
            if (msg.what == -8) {
                validateCode_but.setText("获取验证码");
                validateCode_but.setClickable(true);
                validateCode_but.setBackgroundColor(getResources().getColor(R.color.bgcolor4));
                i = 60;
            }
        }
    };

    private class RetrieveTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String results = userService.retrieveLoginPassword(params[0],params[1],params[2]);
            return results;
        }

        // 此方法在主线程执行，任务执行的结果作为此方法的参数返回
        protected void onPostExecute(String results) {
            progressDialog.dismiss();
            // Calls equals on the result, so the service must return a non-null string. "00000"
            // goes to BuilderUtil.setNetwork, while "30000" and "30001" show a toast and keep the
            // screen open. Any other string shows the success toast, opens LoginActivity and
            // finishes this screen.
            if (results.equals("00000")){
                BuilderUtil.setNetwork(context);
            } else if (results.equals("30000")) {
                DialogUtil.ToastShow(context, "该手机号未注册，请先注册~");
            } else if (results.equals("30001")) {
                DialogUtil.ToastShow(context, "请输入有效的验证码~");
            } else {
                DialogUtil.ToastShow(context, "密码修改成功，请重新登录~");
                Intent intent = new Intent(context,LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }

    }

    private class ValidateCodeTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            String results = userService.sendValidateCode(params[0]);
            return results;
        }

        // 此方法在主线程执行，任务执行的结果作为此方法的参数返回
        protected void onPostExecute(String results) {
            // For "00000" and "30000" the button is enabled again at once and no countdown runs.
            // Every other result starts the countdown and leaves the button disabled until the -8
            // message.
            if (results.equals("00000")){
                validateCode_but.setClickable(true);
                validateCode_but.setBackgroundColor(getResources().getColor(R.color.bgcolor4));
                BuilderUtil.setNetwork(context);
            } else if (results.equals("30000")) {
                validateCode_but.setClickable(true);
                validateCode_but.setBackgroundColor(getResources().getColor(R.color.bgcolor4));
                DialogUtil.ToastShow(context, "该手机号未注册，请先注册~");
            } else {
                // Trace: with i = 60 the thread sends -9, sleeps one second and sets i to 59. When
                // i = 1 it sends -9, sleeps, sets i to 0 and leaves the loop, then sends -8. That
                // gives 60 ticks over about 60 seconds. The handler reads i when it handles each
                // message, so the number shown is whatever i holds at that moment.
                new Thread(new Runnable() {
                    public void run() {
                        while (i > 0) {
                            handler.sendEmptyMessage(-9);
                            if (i <= 0) {
                                break;
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            i--;
                        }
                        handler.sendEmptyMessage(-8);
                    }
                }).start();
            }
        }
    }

}
