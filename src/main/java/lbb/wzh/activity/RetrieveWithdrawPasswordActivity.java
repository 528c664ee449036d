/*
 * Resets the withdrawal password for a user who is already signed in. The phone number comes from
 * the required "userTel" intent extra and the userId from SharedPreferencesUtil. The code button
 * sends a code to that fixed number, and submitting checks the code and new password before
 * RetrieveTask sends userId, number, code and encrypted password through UserService. A background
 * thread counts down the resend delay in the shared counter i, and the handler turns that count
 * into button updates on the main thread.
 */
package lbb.wzh.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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

public class RetrieveWithdrawPasswordActivity extends Activity {

    private Context context = this;
    private Button validateCode_but, retrieve_but;
    private TextView retrieve_tel_tv;
    private EditText retrieve_withdrawpassword_edt, retrieve_validatecode_edt;
    private ImageView retrieve_back_iv;
    private ImageButton retrieve_password_imgbut;
    private ProgressDialog progressDialog;

    /**
     * Seconds left in the resend countdown. The countdown thread lowers it, the handler reads it,
     * and the -8 message sets it back to 60.
     */
    private int i = 60;
    private boolean passwordViewFlag = false;//显示密码状态标识
    private UserService userService = new UserService();
    /**
     * userTel must be in the launching intent, because init dereferences and substrings it at
     * once. userId is read from stored user info once, in onCreate.
     */
    private String userTel, userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_withdrawpassword);

        userTel = getIntent().getStringExtra("userTel");
        userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
        init();
        addListener();
    }

    private void init() {
        validateCode_but = (Button) findViewById(R.id.validateCode_but);
        retrieve_but = (Button) findViewById(R.id.retrieve_but);
        retrieve_back_iv = (ImageView) findViewById(R.id.retrieve_back_iv);
        retrieve_tel_tv = (TextView) findViewById(R.id.retrieve_tel_tv);
        // Masks the middle four digits. This needs a string of at least 11 characters, otherwise
        // substring throws.
        retrieve_tel_tv.setText(userTel.substring(0, 3) + "****" + userTel.substring(7, 11));

        retrieve_withdrawpassword_edt = (EditText) findViewById(R.id.retrieve_withdrawpassword_edt);
        retrieve_validatecode_edt = (EditText) findViewById(R.id.retrieve_validatecode_edt);
        retrieve_password_imgbut = (ImageButton) findViewById(R.id.retrieve_password_imgbut);
    }

    private void addListener() {
        retrieve_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only finishes, which returns to whichever activity started this one.
                finish();
            }
        });

        validateCode_but.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // No phone check is done here, because the number is fixed by the intent. The
                // button stays disabled until ValidateCodeTask or the countdown's -8 message
                // enables it again.
                validateCode_but.setClickable(false);
                validateCode_but.setBackgroundColor(getResources().getColor(R.color.fontcolor2));
                new ValidateCodeTask().execute(userTel);
            }
        });

        retrieve_password_imgbut.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (passwordViewFlag) {
                    retrieve_withdrawpassword_edt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    retrieve_password_imgbut.setBackgroundResource(R.drawable.passwordeyes);
                    passwordViewFlag = false;
                } else {
                    retrieve_withdrawpassword_edt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    retrieve_password_imgbut.setBackgroundResource(R.drawable.passwordeyeso);
                    passwordViewFlag = true;
                }
            }
        });

        retrieve_but.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String register_validatecode = retrieve_validatecode_edt.getText().toString().trim();
                String register_password = retrieve_withdrawpassword_edt.getText().toString().trim();
                // Only the code and the new password are checked, in that order, with one toast
                // for the first failure. The dialog exists only once both pass.
                if (!DataUtil.validateCodeValidate(register_validatecode)) {
                    DialogUtil.ToastShow(context, "验证码为6数字");
                } else if (!DataUtil.passwordValidate(register_password)) {
                    DialogUtil.ToastShow(context, "密码为6~16位数字、字母");
                } else {
                    progressDialog = DialogUtil.getpgdialog(context, "", "密码修改中，请稍候......");
                    progressDialog.show();
                    // The order userId, userTel, code, encrypted password must match params[0] to
                    // params[3] in RetrieveTask.doInBackground.
                    new RetrieveTask().execute(userId,userTel, register_validatecode, EncryptionUtil.passwordEncryption(register_password));
                }
            }

        });
    }

    /**
     * Runs on the main thread. -9 redraws the remaining seconds from i, and -8 restores the label,
     * clickability and colour and resets i to 60.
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
            String results = userService.retrieveWithdrawPassword(params[0],params[1],params[2],params[3]);
            return results;
        }

        // 此方法在主线程执行，任务执行的结果作为此方法的参数返回
        protected void onPostExecute(String results) {
            progressDialog.dismiss();
            // Assumes a non-null result. "00000" goes to BuilderUtil.setNetwork, and "30001" shows
            // a toast and keeps the screen open. Any other string shows the success toast and
            // finishes this screen.
            if (results.equals("00000")) {
                BuilderUtil.setNetwork(context);
            } else if (results.equals("30001")) {
                DialogUtil.ToastShow(context, "请输入有效的验证码");
            } else {
                DialogUtil.ToastShow(context, "提现密码修改成功~");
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
            // "00000" and "30000" enable the button again at once, with no countdown.
            if (results.equals("00000")) {
                validateCode_but.setClickable(true);
                validateCode_but.setBackgroundColor(getResources().getColor(R.color.themecolor));
                BuilderUtil.setNetwork(context);
            } else if (results.equals("30000")) {
                validateCode_but.setClickable(true);
                validateCode_but.setBackgroundColor(getResources().getColor(R.color.themecolor));
                DialogUtil.ToastShow(context, "该手机号未注册，请先注册~");
            } else {
                // Any other result starts the countdown. With i = 60 it sends -9, sleeps one
                // second and lowers i, down to i = 0 after about 60 seconds, then sends -8 to
                // restore the button.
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
