/*
 * Promotion home screen for the logged-in user: total promotion cash, today's cash and new-user
 * count, last refresh time, and a tip icon for new notices or activities. onCreate reads the user,
 * notice and activity ids from SharedPreferencesUtil, binds views and listeners, and runs
 * querySpreadInfoTask; pulling the header down reruns the same query. The task stores spreadCash
 * and userTel, which the cash show/hide toggle and the invitation and spread-user screens read
 * later. The three bottom buttons open another main screen and close this one, and pressing back
 * twice within two seconds ends the process.
 */
package lbb.wzh.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import lbb.wzh.api.service.UserService;
import lbb.wzh.data.persitence.SpreadInfo;
import lbb.wzh.ui.activity.home.HomeActivity;
import lbb.wzh.ui.view.layout.TopPullToRefreshView;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

/**
 * 推广主页面的Activity
 * 
 */
public class SpreadActivity extends Activity implements TopPullToRefreshView.OnHeaderRefreshListener,
		TopPullToRefreshView.OnFooterRefreshListener {

	public Context context = this;
	
	private Dialog progessDialog;
	private UserService userService = new UserService();
	
	public Button main_but;
	public Button found_but;
	public Button owner_but;
	
	public Button spread_myinvationcode_but;
	
	public FrameLayout spread_myspreaduser_layout;
	
	public FrameLayout spread_mode_layout;
	
	private TopPullToRefreshView mPullToRefreshView;
	
	private ImageButton spread_cash_ib;
	private TextView spread_spreadcash_tv;
	
	private ImageView spread_tip_iv;
	
	private TextView spread_today_spreadcash_tv;
	private TextView spread_today_spreadsum_tv;
	private TextView spread_refreshtime_tv;

	/**
	 * Initial cash text, and the value restored whenever the query returns "00000".
	 */
	private String spreadCash = "88888888.00";
	private String userId;
	private String userNoticeId;
	private String userSystemNoticeId;
	private String activityId;
	/**
	 * Set only by a successful query; until then the two detail screens receive null.
	 */
	private String userTel;
	
	
	//表示第一次点击返回的当前时间
	private long exitTime = 0;
	
	//推广金额是否处于显示状态
	private boolean myCashViewFlag = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_spread);
		
		userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
		userNoticeId = SharedPreferencesUtil.getUserInfoByParam(context, "userNoticeId");
		activityId = SharedPreferencesUtil.getUserInfoByParam(context, "activityId");
		userSystemNoticeId = SharedPreferencesUtil.getUserInfoByParam(context, "userSystemNoticeId");
		
		init();
		addListener();
		
		mPullToRefreshView = (TopPullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		
		// Dismissed in onPostExecute whether the query succeeds or not.
		progessDialog = new LoadingDilalogUtil(context);
		progessDialog.show();
		
		// Argument order must match param[0] to param[3] in doInBackground: userId, userNoticeId,
		// userSystemNoticeId, activityId.
		new querySpreadInfoTask().execute(userId,userNoticeId,
				                       userSystemNoticeId,activityId);
	}

	@Override
	public void onFooterRefresh(final TopPullToRefreshView view) {
		// Footer refresh loads nothing; posting with 0 delay closes the indicator on the UI thread
		// once the current event finishes.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshView.onFooterRefreshComplete();
			}
		}, 0);
	}
	
	@Override
	public void onHeaderRefresh(final TopPullToRefreshView view) {
		// Header refresh reruns the query without the dialog, and the indicator closes after a
		// fixed 1000 ms whether or not the query has finished.
		new querySpreadInfoTask().execute(userId,userNoticeId,
				                 userSystemNoticeId,activityId);
		
		mPullToRefreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000);
	}
	
	public void init(){
		main_but = (Button)findViewById(R.id.main_but);
		found_but = (Button)findViewById(R.id.found_but);
		owner_but = (Button)findViewById(R.id.owner_but);
		
		spread_mode_layout = (FrameLayout)findViewById(R.id.spread_mode_layout);
		spread_myinvationcode_but = (Button)findViewById(R.id.spread_myinvationcode_but);
		spread_myspreaduser_layout = (FrameLayout)findViewById(R.id.spread_myspreaduser_layout);
		spread_spreadcash_tv = (TextView)findViewById(R.id.spread_spreadcash_tv);
		spread_today_spreadcash_tv = (TextView)findViewById(R.id.spread_today_spreadcash_tv);
		spread_today_spreadsum_tv = (TextView)findViewById(R.id.spread_today_spreadsum_tv);
	    spread_refreshtime_tv = (TextView)findViewById(R.id.spread_refreshtime_tv);
		
		spread_cash_ib = (ImageButton)findViewById(R.id.spread_cash_ib);
		// The tip icon is bound to the main_tip_iv id from this layout.
		spread_tip_iv = (ImageView)findViewById(R.id.main_tip_iv);
	}
	
	public void addListener(){
	
		View.OnClickListener bannerClickListener = new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = null;
				switch(v.getId()){
				
				case R.id.main_but:
					intent = new Intent(context,HomeActivity.class);
					break;
					
				case R.id.found_but:
					intent = new Intent(context,FoundActivity.class);
					break;
					
				case R.id.owner_but:
					intent = new Intent(context,OwnerActivity.class);
					break;
				
				}
				// Each bottom button maps to one target, and finishing this screen makes the tabs
				// replace each other instead of stacking.
				startActivity(intent);
				finish();
			}
			
		};
		
		main_but.setOnClickListener(bannerClickListener);
		found_but.setOnClickListener(bannerClickListener);
		owner_but.setOnClickListener(bannerClickListener);
		
		spread_mode_layout.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,SpreadModeActivity.class);
		    	startActivity(intent);
			}	
		});
		
		spread_cash_ib.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Only the text changes; spreadCash keeps the real value so it can be shown again.
				if(myCashViewFlag)
				{
					//现在处于显示，隐藏
					spread_spreadcash_tv.setText("********");
					spread_cash_ib.setBackgroundResource(R.drawable.passwordeyes);
					myCashViewFlag = false;
				}
				else
				{
					//现在处于隐藏，显示
					spread_spreadcash_tv.setText("￥"+spreadCash);
					spread_cash_ib.setBackgroundResource(R.drawable.passwordeyeso);
					myCashViewFlag = true;
				}		
			}
			
		});
	
		// Both entries pass userTel, whatever the last successful query stored.
		View.OnClickListener clickListener = new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = null;
				switch(v.getId()){
				case R.id.spread_myspreaduser_layout:
					intent = new Intent(context,SpreadMySpreadUserActivity.class);
					break;
				case R.id.spread_myinvationcode_but:
					intent = new Intent(context,SpreadMyInvationCodeActivity.class);
					break;
				}
				intent.putExtra("userTel", userTel);
		    	startActivity(intent);
			}
        };
        
        spread_myinvationcode_but.setOnClickListener(clickListener);
        spread_myspreaduser_layout.setOnClickListener(clickListener);
	}
	
	/**
	 * 查询推广金额接口
	 * 
	 */
	private class querySpreadInfoTask extends AsyncTask<String, Void, String>{
			
			@Override
			protected String doInBackground(String... param) {
				String results = userService.querySpreadInfo(param[0],param[1],
						                      param[2],param[3]);
				return results;
			}

			@Override
			protected void onPostExecute(String results) {
				// The dialog closes first, for both outcomes.
				progessDialog.dismiss();
				//如果查询失败，表示没有网络，弹出提示
				if(results.equals("00000")){
					spreadCash = "88888888.00";
					// Writes the text according to the current show/hide state, so a hidden amount
					// stays masked after a refresh.
					spread_spreadcash_tv.setText(myCashViewFlag ? "￥"+spreadCash : "********");
					BuilderUtil.setNetwork(context);  
				}
				else
				{
					SpreadInfo spreadInfo = JsonUtil.JsonToSpreadInfo(results);
					spreadCash = spreadInfo.getSpreadCash();
					userTel = spreadInfo.getUserTel();
					spread_spreadcash_tv.setText(myCashViewFlag ? "￥"+spreadCash : "********");
					spread_today_spreadcash_tv.setText("￥"+spreadInfo.getTodaySpreadCash());
					spread_today_spreadsum_tv.setText(spreadInfo.getTodaySpreadUserSum()+"人");
					spread_refreshtime_tv.setText("最新更新时间 "+spreadInfo.getRefreshTime());
					
					// Either flag equal to "31001" makes the tip icon visible (0 is View.VISIBLE);
					// nothing here hides it again.
					if(spreadInfo.getNoticeFlag().equals("31001") || spreadInfo.getActivityFlag().equals("31001"))
					{
						spread_tip_iv.setVisibility(0);	
					}	
				}
			}	
	}

	public boolean onKeyDown(int keyCode, KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK &&event.getAction() == KeyEvent.ACTION_DOWN)
		{
			// Example: a first press at time t shows the toast and records t. A second press at
			// t+1500 exits, while one at t+2500 only shows the toast again and records the new
			// time.
			if((System.currentTimeMillis()-exitTime) > 2000){
			Toast.makeText(getApplicationContext(), "再按一次退出路宝宝", Toast.LENGTH_SHORT).show();                                
			exitTime = System.currentTimeMillis();
			} 
			else               
			{
			    finish();
			    // Kills the whole process after finishing, not just this activity.
			    System.exit(0);
			}
			// Consuming the back press stops the default handling from closing the activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
