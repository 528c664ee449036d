/*
 * Shows the owner's settings screen with a masked phone number and the installed version. It has
 * entries that open the phone, login-password, withdrawal-password, protocol and
 * version-introduction screens, plus a logout button. initView reads the phone from the launching
 * intent, loads the installed version, binds the views, wires the listeners and then starts a
 * version check at once. The same AsyncTask runs again when the check-update row is tapped.
 * checkFlag tells the result handler whether a tap started the run, and progessDialog holds the
 * progress dialog that the latest check opened, so the handler can dismiss it.
 */
package lbb.wzh.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import lbb.wzh.api.service.UserService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.common.ActivityPageManager;
import lbb.wzh.data.persitence.VersionInfo;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.JsonUtil;

public class OwnerShezhiActivity extends BaseActivity{
	/**上下文对象**/
	public Context context = this;
	/**用户service**/
	private UserService userService = new UserService();
	/**车主手机号**/
	private String userTel;
	/**返回按钮**/
	private ImageView ownershezhi_back_iv;
	/**修改手机号码布局**/
	private FrameLayout ownershezhi_tel_layout;
	/**修改手机号码显示**/
	private TextView ownershezhi_usertel_tv;
	/**修改登录密码布局**/
	private FrameLayout ownershezhi_loginpassword_layout;
	/**修改提现密码布局**/
	private FrameLayout ownershezhi_withdrawpassword_layout;
	/**退出登录按钮**/
	private Button ownershezhi_quit_but;
	/**检查更新布局**/
	private FrameLayout ownershezhi_checkversion_layout;
	/**检查更新版本号**/
	private TextView versioncode_tv;
	/**最新版本图标**/
	private ImageView version_new_iv;
	/**检查是否有最新版本**/
	private TextView version_new_tv;
	/**平台规则布局**/
	private FrameLayout ownershezhi_protocol_layout;
	/**版本介绍布局**/
	private FrameLayout ownershezhi_versionintroduce_layout;
	/**进度Dialog**/
	private Dialog progessDialog;
	/**
	 * Filled by getVersionName(). The code is compared as a string with the server's code; the
	 * name is only displayed.
	 */
	private String appVersionCode;
	private String appVersionName;
	/**
	 * Starts false, so the automatic check on entry stays silent when the app is up to date. The
	 * check-update tap sets it to true and nothing sets it back, so every later result on this
	 * screen is handled as manual.
	 */
	private boolean checkFlag = false;//判断是点击检查版本按钮还是自动检查，为true时是前者
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_owner_shezhi;
	}

	@Override
	public void initView() {
		// Expected as an extra from the launching screen. init() masks it, and the tap handlers
		// pass it on unchanged.
		userTel = getIntent().getStringExtra("userTel");
		// Must run before init(), which writes appVersionName into versioncode_tv.
		getVersionName();
		init();
		addListener();
		
		//检查版本更新
		progessDialog = DialogUtil.getpgdialog(context, "", "检查更新中......");
		// checkAPKVersionTask.onPostExecute dismisses this dialog on both the timeout path and the
		// success path.
		progessDialog.show();
		new checkAPKVersionTask().execute("");
	}

	@Override
	public void initData() {
		
	}

	private void init(){
		//返回按钮
		ownershezhi_back_iv = (ImageView) findViewById(R.id.ownershezhi_back_iv);
		
		ownershezhi_tel_layout = (FrameLayout) findViewById(R.id.ownershezhi_tel_layout);
		ownershezhi_usertel_tv = (TextView) findViewById(R.id.ownershezhi_usertel_tv);
		// Needs at least 11 characters, or substring throws. For 12345678901 it keeps characters
		// 0-2 and 7-10 and shows 123****8901.
		ownershezhi_usertel_tv.setText(userTel.substring(0, 3)+"****"+userTel.substring(7, 11));
		
		//修改登录密码布局
		ownershezhi_loginpassword_layout = (FrameLayout) findViewById(R.id.ownershezhi_loginpassword_layout);
		//修改提现密码布局
		ownershezhi_withdrawpassword_layout = (FrameLayout) findViewById(R.id.ownershezhi_withdrawpassword_layout);
		//退出登录按钮
		ownershezhi_quit_but = (Button) findViewById(R.id.ownershezhi_quit_but);
		//检查更新布局
		ownershezhi_checkversion_layout = (FrameLayout) findViewById(R.id.ownershezhi_checkversion_layout);
		ownershezhi_versionintroduce_layout = (FrameLayout) findViewById(R.id.ownershezhi_versionintroduce_layout);
		//平台规则布局
		ownershezhi_protocol_layout = (FrameLayout) findViewById(R.id.ownershezhi_protocol_layout);
		
		version_new_iv = (ImageView) findViewById(R.id.version_new_iv);
		versioncode_tv = (TextView) findViewById(R.id.versioncode_tv);
		version_new_tv = (TextView) findViewById(R.id.version_new_tv);
		
		versioncode_tv.setText("当前版本  "+appVersionName);
		
	}
	/**
	 * 响应事件监听
	 */
	private void addListener(){
		
		//返回监听
		ownershezhi_back_iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OwnerShezhiActivity.this.finish();
			}
		});
		//修改手机号码布局
		ownershezhi_tel_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OwnerShezhiActivity.this.context,ShezhiModifyTelActivity.class);
				intent.putExtra("userTel", userTel);
				startActivity(intent);
			}
		});
		//修改登录密码布局
		ownershezhi_loginpassword_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OwnerShezhiActivity.this.context,RetrieveLoginPasswordActivity.class);
				intent.putExtra("userTel", userTel);
				startActivity(intent);
				// Unlike the other entries, this one also closes the settings screen, so leaving
				// the password screen does not return here.
				OwnerShezhiActivity.this.finish();
			}
		});
		//修改提现密码布局
		ownershezhi_withdrawpassword_layout.setOnClickListener(new View.OnClickListener() {
				
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OwnerShezhiActivity.this.context,RetrieveWithdrawPasswordActivity.class);
				intent.putExtra("userTel", userTel);
				startActivity(intent);
			}
		});
		//退出登录按钮监听
		ownershezhi_quit_but.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(OwnerShezhiActivity.this.context);
				builder.setMessage("确定退出当前账号？");
				builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Cancelling only closes the dialog; no stored data is touched.
						return;
					}
				});
				builder.setPositiveButton("退出",new DialogInterface.OnClickListener() {            
					public void onClick(DialogInterface dialog, int which) {
						//清除所有存在的页面
				         ActivityPageManager.getInstance().finishAllActivity();
				          
				            // The userInfo preferences are cleared after all pages are finished
				            // and before LoginActivity is launched. commit() writes synchronously,
				            // so the clear is done before the launch.
				            SharedPreferences pre = OwnerShezhiActivity.this.getSharedPreferences("userInfo", OwnerShezhiActivity.this.context.MODE_PRIVATE);
				            SharedPreferences.Editor editor = pre.edit();
				            editor.clear();
				            editor.commit();
				            Intent intent = new Intent(OwnerShezhiActivity.this.context,LoginActivity.class);
				            startActivity(intent);
				      }
				});
				builder.create();
				builder.show();
			}
		});
		//检查更新布局监听
		ownershezhi_checkversion_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Marks this run as manual, so an up-to-date result still shows the confirmation
				// dialog.
				checkFlag = true;
				// Replaces the field with a new dialog. onPostExecute dismisses whichever dialog
				// the field holds when the reply arrives.
				progessDialog = DialogUtil.getpgdialog(OwnerShezhiActivity.this.context, "", "检查更新中......");
				progessDialog.show();
				new checkAPKVersionTask().execute("");
			}
		});
		//平台规则布局监听
		ownershezhi_protocol_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OwnerShezhiActivity.this.context,ProtocolActivity.class);
				startActivity(intent);
			}
		});
		//版本介绍布局监听
		ownershezhi_versionintroduce_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OwnerShezhiActivity.this.context,VersionIntroduceActivity.class);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Reads this package's versionCode and versionName from PackageManager. Any exception is
	 * swallowed, and both fields then stay null.
	 */
	private void getVersionName(){
		try {
			PackageManager packageManager = getPackageManager();
			// getPackageName()是当前应用的包名
			PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),0);
			appVersionCode = String.valueOf(packInfo.versionCode);
			appVersionName = packInfo.versionName;
        } catch (Exception e) {
            
        }
	}
	/**
	 * doInBackground calls the service off the UI thread. onPostExecute handles the reply on the
	 * UI thread, so all view updates happen there.
	 */
	private class checkAPKVersionTask extends AsyncTask<String,Void,String> {

	    @Override
	    protected void onPostExecute(String results) {
        	//网络超时
        	if (results.equals("00000")) {
        		BuilderUtil.setNetwork(context);
        		progessDialog.dismiss();
        	//查询成功
        	}else{
        		VersionInfo versionInfo = JsonUtil.JsonToVersionInfo(results);
        		// Plain string inequality, so any difference from the installed code counts as a
        		// new version, higher or lower. For example, server "12" against local "11" shows
        		// the update prompt whatever checkFlag holds.
        		if (!versionInfo.getServiceVersionCode().equals(appVersionCode)) {
        			version_new_iv.setVisibility(View.VISIBLE);
        			version_new_tv.setText("有新版本可用＞");
        			BuilderUtil.checkAPKVersion(OwnerShezhiActivity.this.context, "新版本："+versionInfo.getServiceVersionName()+";\n"+versionInfo.getServiceVersionDescribe());
				}else{
					//如果是手动检查版本更新
					if (checkFlag) {
						//检查版本是最新的就显示提示框
						BuilderUtil.checkAPKVersionResult(OwnerShezhiActivity.this.context, "当前版本："+versionInfo.getServiceVersionName()+"已是最新版本!");	
					}
				}
        		// Dismissed after either sub-branch has shown its dialog.
        		progessDialog.dismiss();
        	}
	    }

	    @Override
	    protected String doInBackground(String... params){
	        // Blocking network call. Its string result goes straight to onPostExecute.
	        String results = userService.checkAPKVersion();

	        return results;
	    }

	}
}
