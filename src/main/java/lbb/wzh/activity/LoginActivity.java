/*
 * Runs the phone-and-password login screen. Clicks on the eye button, the register link and the
 * password-recovery link are handled in the UI. The login button checks the input, shows a
 * progress dialog and starts LoginTask. LoginTask sends the phone number and the encrypted
 * password through UserService off the main thread. It then reacts to the returned string on the
 * main thread, either with an error toast or by saving the session and leaving the screen.
 */
package lbb.wzh.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import lbb.wzh.api.service.UserService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.ui.intercepter.LoginIntercepter;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.DataUtil;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.EditChangedListenerUtil;
import lbb.wzh.utils.EncryptionUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

public class LoginActivity extends BaseActivity {
    /**
     * Kept so anonymous listeners and the task can reach the activity, because inside them "this"
     * is the listener or task object.
     */
    private Context context = this;
    private TextView register_tv, retrievePassword_tv;
    private EditText login_telephone_edt, login_password_edt;
    private Button login_but;
    private ImageButton login_password_imgbut;
    private ProgressDialog progressDialog;
    /**
     * False means the password is masked. The eye button flips this flag and the masking together,
     * so they must stay in step.
     */
    private boolean passwordViewFlag = false;
    private UserService userService = new UserService();


    //设置状态栏颜色
    @Override
    protected int getStatusBar() {
        return getResources().getColor(android.R.color.white);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        init();
        addListener();
    }

    @Override
    public void initData() {

    }

    //初始化控件
    private void init() {
        register_tv = (TextView) findViewById(R.id.register_tv);
        retrievePassword_tv = (TextView) findViewById(R.id.retrievePassword_tv);
        login_telephone_edt = (EditText) findViewById(R.id.login_telephone_edt);
        login_telephone_edt.addTextChangedListener(new EditChangedListenerUtil(login_telephone_edt, 11));
        login_password_edt = (EditText) findViewById(R.id.login_password_edt);
        login_password_edt.addTextChangedListener(new EditChangedListenerUtil(login_password_edt, 16));
        login_password_imgbut = (ImageButton) findViewById(R.id.login_password_imgbut);
        login_but = (Button) findViewById(R.id.login_but);
    }


    //添加控件相应事件
    private void addListener() {
        login_password_imgbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (passwordViewFlag) {
                    //密码隐藏
                    login_password_edt.setTransformationMethod(PasswordTransformationMethod.getInstance());//设置密码不可见
                    login_password_imgbut.setBackgroundResource(R.drawable.passwordeyes);//更换睁眼闭眼的图标
                    passwordViewFlag = false;
                } else {
                    //密码显示
                    login_password_edt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//设置密码可见
                    login_password_imgbut.setBackgroundResource(R.drawable.passwordeyeso);//更换睁眼闭眼的图标
                    passwordViewFlag = true;
                }
            }
        });

        // Register and password recovery both call finish(), so going back from those screens does
        // not return to this one.
        register_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RegisterActivity.class);
                startActivity(intent);
                finish();
            }
        });
        retrievePassword_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RetrieveLoginPasswordActivity.class);
                startActivity(intent);
                finish();
            }
        });

        login_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String login_telephone = login_telephone_edt.getText().toString().trim();
                String login_password = login_password_edt.getText().toString().trim();
                // The phone is checked before the password, so only the first failing field
                // produces a toast and no request is sent.
                if (!DataUtil.telValidate(login_telephone)) {
                    DialogUtil.ToastShow(context, "请输入有效的手机号码~");
                } else if (!DataUtil.passwordValidate(login_password)) {
                    DialogUtil.ToastShow(context, "密码为6~16位数字、字母~");
                } else {
                    // The dialog is stored in a field before the task starts because
                    // LoginTask.onPostExecute dismisses it.
                    progressDialog = DialogUtil.getpgdialog(context, "", "用户登录中，请稍候......");
                    progressDialog.show();
                    // Both values are trimmed, and only the password is passed through
                    // EncryptionUtil.passwordEncryption before going to the service.
                    new LoginTask().execute(login_telephone,
                            EncryptionUtil.passwordEncryption(login_password));
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * doInBackground calls UserService.login off the UI thread. onPostExecute runs on the UI
     * thread and always dismisses the progress dialog first. "00000" goes to
     * BuilderUtil.setNetwork. "20000" and "20001" show the not-registered and wrong-password
     * toasts. Any other string is taken as the user id.
     */
    private class LoginTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPostExecute(String results) {
            progressDialog.dismiss();
            if (results.equals("00000")) {
                BuilderUtil.setNetwork(context);
            } else if (results.equals("20000")) {
                DialogUtil.ToastShow(context, "该手机号未注册，请先注册~");
            } else if (results.equals("20001")) {
                DialogUtil.ToastShow(context, "密码错误~");
            } else {
                // On success, the login flag and user id are saved and the three notice/activity
                // ids are reset to "0" for this user.
                SharedPreferencesUtil.setUserInfoByParam(context, "loginFlag", "true"); //登录成功
                SharedPreferencesUtil.setUserInfoByParam(context, "userId", results);
                SharedPreferencesUtil.setUserInfoByParam(context, "activityId", "0");
                SharedPreferencesUtil.setUserInfoByParam(context, "userNoticeId", "0");
                SharedPreferencesUtil.setUserInfoByParam(context, "userSystemNoticeId", "0");
                // If the static LoginIntercepter.targetActivity is set, that screen is opened. In
                // either case finish() closes the login screen.
                if (LoginIntercepter.targetActivity != null) {
                    Intent intent = new Intent(context, LoginIntercepter.targetActivity);
                    startActivity(intent);
                }
                finish();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            String results = userService.login(params[0], params[1]);
            return results;
        }
    }
}
