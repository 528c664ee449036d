/*
 * Shows the owner's VIP center and decides whether to offer renewal. Every onResume shows a
 * loading dialog and queries VIP info in the background. The reply's first five characters carry a
 * status and the rest holds an expiry date. successVIPInfo fills the prompt dialog and sets
 * VIPBtnState, which getPay and the dialog's back button read to decide whether to open
 * VIPPayActivity.
 */
package lbb.wzh.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import lbb.wzh.api.service.UserService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.ui.activity.VipPay.VIPPayActivity;
import lbb.wzh.ui.view.layout.VipPromptView;
import lbb.wzh.ui.view.weight.dialog.FastDialog;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.CacheActivityUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

public class OwnerVIPActivity extends BaseActivity {
    @Bind(R.id.iv_lbb_vip_center_back)
    ImageView iv_lbb_vip_center_back;
    /**vip购买记录显示按钮**/
    @Bind(R.id.buyvip_record_iv)
    ImageView buyvip_record_iv;
    /**显示vip说明（Dialog）**/
    @Bind(R.id.iv_show_dialog_tishi)
    ImageView iv_show_dialog_tishi;
    /**购买资费，也是VIP过期点击按钮提示框显示信息**/
    @Bind(R.id.btn_lbb_vip_center_buy)
    Button btn_lbb_vip_center_buy;
    //用来显示VIP到期，或者确定是否续费的提示框布局
    private VipPromptView vipPromptView;
    private FastDialog fastDialog;
    private TextView tv_dialog_message,tv_dialog_back;
    /**
     * 0 means the VIP has expired and renewal is offered; 1 means it is still valid, and getPay
     * then does nothing. Starts at 1 until the first reply arrives.
     */
    private int VIPBtnState =1;
    /**上下文对象**/
	public Context context = this;
	/**用户service**/
	private UserService userService = new UserService();
	private LoadingDilalogUtil loadingDialog;
	private Dialog progressDialog;
	/**车主手机号**/
	private String userTel;
	private String userId;
    
	@Override
	public int getLayoutId() {
		return R.layout.activity_owner_vip;
	}
	@Override
	public void initView() {
		userTel = getIntent().getStringExtra("userTel");
		userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
        init();
	}
	@Override
	public void initData() {
		// The buy button stays hidden until a reply reports an expired VIP.
		btn_lbb_vip_center_buy.setVisibility(View.INVISIBLE);
    	// Needs init() to have built vipPromptView first, since tv_dialog_back comes from it.
    	addListener();
	}
	private void init(){
		vipPromptView = new VipPromptView(this);
        fastDialog =new FastDialog(this,R.style.dialog_common);
        tv_dialog_message = (TextView) vipPromptView.findViewById(R.id.tv_message);
        tv_dialog_back = (TextView)vipPromptView.findViewById(R.id.tv_back);
        loadingDialog = new LoadingDilalogUtil(this);
        // The dialog shows vipPromptView, so text set on tv_dialog_message and tv_dialog_back
        // appears in it.
        fastDialog.setFastView(vipPromptView);
	}
    private void addListener() {
        tv_dialog_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the expired state this button acts as renew: it opens payment and then closes
                // the dialog. Otherwise it only closes the dialog.
                if(VIPBtnState == 0)
                {
                    getPay();
                }
                fastDialog.dismiss();
            }
        });
        buyvip_record_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OwnerVIPActivity.this.context, OwnerVIPRecordActivity.class);
				startActivity(intent);
            }
        });
    }

    public void successVIPInfo(String results)
    {
    	//VIP已到期
        if (results.substring(0, 5).equals("18000")) {
        	tv_dialog_message.setText("你的VIP已于"+results.substring(5)+"到期，请续费");
            btn_lbb_vip_center_buy.setVisibility(View.VISIBLE);
            VIPBtnState= 0;
            tv_dialog_back.setText("续费");
            btn_lbb_vip_center_buy.setText("续费");
        }else {
            tv_dialog_back.setText("知道了");
            btn_lbb_vip_center_buy.setVisibility(View.INVISIBLE);
            VIPBtnState= 1;
            tv_dialog_message.setText("你的VIP于"+results.substring(5)+"到期");
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        loadingDialog.show();
		// Runs on every resume, so returning from VIPPayActivity refreshes the state.
		new queryVIPInfoTask().execute(userId);

    }

    @OnClick({R.id.iv_lbb_vip_center_back, R.id.iv_show_dialog_tishi, R.id.btn_lbb_vip_center_buy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_lbb_vip_center_back:
                onBackPressed();
                break;
            case R.id.iv_show_dialog_tishi:
                fastDialog.show();
                break;
            case R.id.btn_lbb_vip_center_buy:
                getPay();
                break;
            case R.id.tv_message:
                getPay();
                break;
            default:
                break;
        }
    }

    public void getPay()
    {
        if (VIPBtnState == 0) {
        	//缓存当前活动的页面
			CacheActivityUtil.addActivity(this);
			Intent intent = new Intent(context,VIPPayActivity.class);
			intent.putExtra("userTel", userTel);
			startActivity(intent);
        }
    }
    
    private class queryVIPInfoTask extends AsyncTask<String,Void,String>{
    	@Override
	    protected void onPostExecute(String results) {
    		// Dismissed first, so it closes on both the timeout path and the success path.
    		loadingDialog.dismiss();
        	//网络超时
        	if (results.equals("00000")) {
        		BuilderUtil.setNetwork(context);
        	//查询成功
        	}else{
        		// Skips showing the dialog when the activity is finishing, while successVIPInfo
        		// still updates the views.
        		if (!OwnerVIPActivity.this.isFinishing()){
        			fastDialog.show();
             	}
        		successVIPInfo(results);
        	}
	    }

	    @Override
	    protected String doInBackground(String... params){
	        String results = userService.queryVIPInfo(params[0]);

	        return results;
	    }
    }
}
