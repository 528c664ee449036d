/*
 * Shows the signed-in user's account page and keeps it filled from the server. onCreate looks up
 * the views, attaches the click handlers, reads four ids from SharedPreferencesUtil, shows a
 * loading dialog and starts queryOwnerInfoTask. That task's onPostExecute parses the JSON reply
 * into fields, and fuZhi copies those fields into the views. The same query runs again on
 * pull-down refresh and in onRestart. A tap on the insurance tile runs queryUserCarInfoTask, which
 * either opens InsuranceActivity or shows a tip dialog that leads to UserCarInfoActivity. Both
 * tasks dismiss whatever dialog progessDialog holds when they finish.
 */
package lbb.wzh.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import java.util.List;

import lbb.wzh.api.service.UserService;
import lbb.wzh.data.persitence.OwnerInfo;
import lbb.wzh.data.persitence.UserCarInfo;
import lbb.wzh.ui.activity.home.HomeActivity;
import lbb.wzh.ui.activity.ownerDetail.OwnerDetailActivity;
import lbb.wzh.ui.view.layout.TopPullToRefreshView;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.ui.view.weight.dialog.TipDialog;
import lbb.wzh.utils.AsynImageLoaderUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.DImageLoaderUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

public class OwnerActivity extends Activity implements
		TopPullToRefreshView.OnHeaderRefreshListener, TopPullToRefreshView.OnFooterRefreshListener {

	/**
	 * Used as the Context for intents, dialogs and toasts, including inside anonymous listeners
	 * where "this" would mean the listener itself.
	 */
	public  Context context = this;

	private FrameLayout owner_shopcollection_layout;
	private FrameLayout owner_vip_layout;
	private FrameLayout owner_autoinsurance_layout;
	private FrameLayout owner_coupon_layout;

	private Button owner_detail_but;
	private Button owner_myorder_but;
	private ImageButton owner_mycash_ib;

	private ImageButton owner_shezhi_ib;
	private Button owner_bill_but;
	private Button owner_withdraw_but;
	private Button owner_vip_center_but;

	private Button owner_kehu_but;
	private Button owner_advice_but;
	private Button owner_carinfo_but;

	private Button main_but;
	private Button found_but;
	private Button spread_but;

	private TextView owner_usergrade_tv;
	private TextView owner_usernickname_tv;
	private TextView owner_userfeeling_tv;
	private TextView owner_mycash_tv;
	private ImageView owner_userlogo_iv;
	private ImageView owner_tip_iv;

	//上拉刷新
	private TopPullToRefreshView mPullToRefreshView;

	/**
	 * Time of the last back press that showed the exit toast; starting at 0 means the first press
	 * always shows the toast.
	 */
	private long exitTime = 0;
	/**
	 * Set by queryOwnerInfoTask and read by fuZhi for the notice and activity flags.
	 */
	private OwnerInfo ownerInfo;
	private String userLogo, userGrade, userNickname, userFeeling,userTel;
	private List<UserCarInfo> userCarInfoList;


	/**
	 * Shown if the eye toggle is used before the first query result replaces it.
	 */
	private String myCash = "88888888.00";//我的现金


	/**
	 * The insurance tile replaces this with a new dialog, so each task dismisses the dialog that
	 * is current when it finishes.
	 */
	private Dialog progessDialog;//加载的时候显示圈圈

	private UserService userService = new UserService();//业务处理器

	/**
	 * True means the amount is shown; owner_mycash_ib flips it, and fuZhi reads it so a refresh
	 * keeps the state the user chose.
	 */
	private boolean myCashViewFlag = true;//默认文字显示可见

	private AsynImageLoaderUtil asynImageLoaderUtil=new AsynImageLoaderUtil();
	//sharedPreference 参数值
	private String userId;
	/**
	 * These three ids and userId are passed to queryOwnerInfo in the order userId, userNoticeId,
	 * userSystemNoticeId, activityId.
	 */
	private String userNoticeId;
	private String activityId;
	private String userSystemNoticeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_owner);

		// init must run before addListener, because addListener attaches handlers to the views
		// that init looks up.
		init();
		addListener();

		//获取动态存储变量
		userId = SharedPreferencesUtil.getUserInfoByParam(context,"userId");
		userNoticeId = SharedPreferencesUtil.getUserInfoByParam(context,"userNoticeId");
		activityId = SharedPreferencesUtil.getUserInfoByParam(context,"activityId");
		userSystemNoticeId = SharedPreferencesUtil.getUserInfoByParam(context,"userSystemNoticeId");

        //  上拉刷新 
        mPullToRefreshView = (TopPullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		//上拉和下拉刷新监听
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);

		//加载进度条
		progessDialog = new LoadingDilalogUtil(context);
		// This dialog is dismissed in queryOwnerInfoTask.onPostExecute.
		progessDialog.show();
		//查询账户界面信息
		new queryOwnerInfoTask().execute(userId,userNoticeId,userSystemNoticeId,activityId);

	}

	/*
	 * 上拉加载监听
	 */
	@Override
	public void onFooterRefresh(TopPullToRefreshView view) {

		// The footer loads nothing; it only ends the footer animation on the next pass of the
		// message loop, since the delay is 0.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshView.onFooterRefreshComplete();
			}
		},0);
	}

	/*
	 * 下拉刷新监听
	 */
	@Override
	public void onHeaderRefresh(TopPullToRefreshView view) {
		//查询账户界面信息
		new queryOwnerInfoTask().execute(userId,userNoticeId,userSystemNoticeId,activityId);

		// Ends the header animation after a fixed 1000 ms, whether or not the query has returned;
		// the views are updated separately when it does.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		},1000);
	}


	private void init() {
		main_but=(Button)findViewById(R.id.main_but);
		found_but=(Button)findViewById(R.id.found_but);
		spread_but=(Button)findViewById(R.id.spread_but);

		owner_mycash_ib=(ImageButton)findViewById(R.id.owner_mycash_ib);
		owner_myorder_but = (Button) findViewById(R.id.owner_myorder_but);

		owner_shezhi_ib = (ImageButton) findViewById(R.id.owner_shezhi_ib);
		owner_vip_layout=(FrameLayout)findViewById(R.id.owner_vip_layout);

		owner_detail_but = (Button) findViewById(R.id.owner_detail_but);
		owner_autoinsurance_layout = (FrameLayout) findViewById(R.id.owner_autoinsurance_layout);
		owner_shopcollection_layout = (FrameLayout) findViewById(R.id.owner_shopcollection_layout);

		owner_withdraw_but = (Button) findViewById(R.id.owner_withdraw_but);//钱柜
		owner_bill_but = (Button) findViewById(R.id.owner_bill_but);//账单
		owner_kehu_but=(Button)findViewById(R.id.owner_kehu_but);
		owner_advice_but=(Button)findViewById(R.id.owner_advice_but);
		owner_carinfo_but=(Button)findViewById(R.id.owner_carinfo_but);

		owner_coupon_layout=(FrameLayout)findViewById(R.id.owner_coupon_layout);
		owner_vip_center_but=(Button)findViewById(R.id.owner_vip_center_but);
		owner_userlogo_iv=(ImageView)findViewById(R.id.owner_userlogo_iv);
		owner_usergrade_tv=(TextView)findViewById(R.id.owner_usergrade_tv);
		owner_usernickname_tv=(TextView)findViewById(R.id.owner_usernickname_tv);
		owner_userfeeling_tv=(TextView)findViewById(R.id.owner_userfeeling_tv);
		owner_mycash_tv=(TextView)findViewById(R.id.owner_mycash_tv);
		// The tip icon comes from the id main_tip_iv, not an owner_ id.
		owner_tip_iv=(ImageView) findViewById(R.id.main_tip_iv);
	}

	private void addListener() {

				//车险
		owner_autoinsurance_layout
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//加载进度条
						progessDialog = new LoadingDilalogUtil(context);
						// Stored in the shared field so queryUserCarInfoTask.onPostExecute
						// dismisses this dialog.
						progessDialog.show();
						//车辆信息
						new queryUserCarInfoTask().execute(userId);


					}
				});

		owner_vip_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context, OwnerVIPActivity.class);
				// userTel is set only after queryOwnerInfoTask returns; before that this extra is
				// null.
				intent.putExtra("userTel",userTel);
				startActivity(intent);
			}
		});

		owner_kehu_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent=new Intent(context,KeFuCenterActivity.class);
				startActivity(intent);
			}
		});

		owner_advice_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent= new Intent(context,OwnerUserApkAdviceActivity.class);
				startActivity(intent);

			}
		});

		//点击底部菜单跳转
		View.OnClickListener bottomClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Only the three bottom buttons use this listener, so one of the cases sets
				// intent.
				Intent intent=null;
				switch (v.getId()) {
					case R.id.main_but:
						intent = new Intent(context, HomeActivity.class);
						break;
					case R.id.found_but:
						intent = new Intent(context, FoundActivity.class);
						break;
					case R.id.spread_but:
						intent = new Intent(context, SpreadActivity.class);
						break;
				}

				startActivity(intent);
				// Finishing removes this page, so switching tabs does not leave it underneath the
				// new one.
				finish();
			}
		};

		main_but.setOnClickListener(bottomClickListener);//底部首页按钮
		found_but.setOnClickListener(bottomClickListener);//底部发现按钮
		spread_but.setOnClickListener(bottomClickListener);//底部扩散按钮

		//我的钱的显示
		owner_mycash_ib.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Each tap flips between the masked text and "￥" plus myCash, and swaps the eye
				// icon to match.
				if(myCashViewFlag){
					owner_mycash_tv.setText("********");
					owner_mycash_ib.setBackgroundResource(R.drawable.passwordeyes);
					myCashViewFlag=false;
				}else{
					owner_mycash_tv.setText("￥"+myCash);
					owner_mycash_ib.setBackgroundResource(R.drawable.passwordeyeso);
					myCashViewFlag=true;
				}

			}
		});

		// One shared listener picks its target by view id; only the settings case also finishes
		// this page.
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=null;
				switch (v.getId()) {
					case R.id.owner_shezhi_ib://设置
						intent = new Intent(context,OwnerShezhiActivity.class);
						intent.putExtra("userTel", userTel);
						startActivity(intent);
						finish();
						break;
					case R.id.owner_detail_but://详细信息
						intent = new Intent(context,OwnerDetailActivity.class);
						// The detail page receives the id under the key "detailUserId".
						intent.putExtra("detailUserId",userId);
						startActivity(intent);
						break;
					case R.id.owner_withdraw_but://钱柜
						intent = new Intent(context,WithdrawActivity.class);
						startActivity(intent);
						break;
					case R.id.owner_shopcollection_layout:
						intent = new Intent(context,OwnerCollectionActivity.class);
						startActivity(intent);
						break;
					case R.id.owner_coupon_layout:
						intent = new Intent(context,OwnerCouponActivity.class);
						intent.putExtra("userTel", userTel);
						startActivity(intent);
						break;
					case R.id.owner_myorder_but:
						intent = new Intent(context,OwnerOrderActivity.class);
						intent.putExtra("userTel", userTel);
						startActivity(intent);
						break;
					case R.id.owner_carinfo_but:
						intent = new Intent(context,UserCarInfoActivity.class);
						startActivity(intent);
						break;
					case R.id.owner_vip_center_but:
						intent = new Intent(context,OwnerVIPActivity.class);
						intent.putExtra("userTel", userTel);
						startActivity(intent);
						break;
					case R.id.owner_bill_but://账单
						intent = new Intent(context,CashChangeRecordActivity.class);
						startActivity(intent);
						break;
				}
			}
		};

		owner_detail_but.setOnClickListener(clickListener);
		owner_shopcollection_layout.setOnClickListener(clickListener);
		owner_withdraw_but.setOnClickListener(clickListener);
		owner_bill_but.setOnClickListener(clickListener);
		owner_myorder_but.setOnClickListener(clickListener);
		owner_shezhi_ib.setOnClickListener(clickListener);
		owner_carinfo_but.setOnClickListener(clickListener);
		owner_vip_center_but.setOnClickListener(clickListener);
		owner_coupon_layout.setOnClickListener(clickListener);

	}

	/**
	 * Needs ownerInfo and the string fields already set by queryOwnerInfoTask, because it calls
	 * equals on them directly.
	 */
	private void fuZhi() {

		//头像
		if (!userLogo.equals("")) {
			//异步加载图片
			DImageLoaderUtil.instance().show(owner_userlogo_iv,userLogo ,R.drawable.touxiang,100);
		}
		//等级
		if (userGrade.equals("18000")) {
			// Grade codes 18000 to 18003 each set their own card label; any other code leaves the
			// text from the layout or an earlier refresh.
			owner_usergrade_tv.setText("大众卡");
		}
		if (userGrade.equals("18001")) {
			owner_usergrade_tv.setText("银卡");
		}
		if (userGrade.equals("18002")) {
			owner_usergrade_tv.setText("金卡");
		}
		if (userGrade.equals("18003")) {
			owner_usergrade_tv.setText("钻石卡");
		}
		//昵称
		if (!userNickname.equals("")) {
			// An empty nickname or feeling keeps the existing text instead of blanking it.
			owner_usernickname_tv.setText(userNickname);
		}
		//用户说说
		if (!userFeeling.equals("")) {
			owner_userfeeling_tv.setText(userFeeling);
		}

		// The cash is written masked or unmasked to match the eye toggle state.
		owner_mycash_tv.setText(myCashViewFlag ? "￥"+myCash : "********");

		// The tip icon is shown if either the notice flag or the activity flag equals "31001".
		// Otherwise it is hidden, so a refresh clears a stale indicator.
		if(ownerInfo.getNoticeFlag().equals("31001")||ownerInfo.getActivityFlag().equals("31001"))
		{
			owner_tip_iv.setVisibility(View.VISIBLE);
		}
		else
		{
			owner_tip_iv.setVisibility(View.INVISIBLE);
		}



	}

	
	/*
	 * 退出监听
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Two back presses within 2000 ms exit. Example: a press at 10000 ms shows the toast and
		// sets exitTime to 10000. A second press at 11500 gives 1500, which is not more than 2000,
		// so the app exits. A press at 12500 instead gives 2500, which shows the toast again and
		// resets exitTime.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			if (System.currentTimeMillis() - exitTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();

			} else {
				finish();
				System.exit(0);
			}

			// Returning true consumes every back key-down, so the default back handling never runs
			// here.
			return true;


		}
		// Other keys, and key-up events, keep their default handling.
		return super.onKeyDown(keyCode, event);
	}

	/*
	 * 再显示时执行更新数据
	 * @see android.app.Activity#onRestart()
	 */
	@Override
	protected void onRestart() {
		//加载进度条
		progessDialog.show();
		// Re-querying when the page is shown again brings in changes made in the pages it opened.
		new queryOwnerInfoTask().execute(userId,userNoticeId,userSystemNoticeId,activityId);//查询账户界面信息
		super.onRestart();
	}

	/*
	 * 车险关联任务
	 */
	private class queryUserCarInfoTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPostExecute(String results) {
			// The dialog is dismissed before the branch, so it closes on both the success and the
			// network path.
			progessDialog.dismiss();

			//判断网路是否通信正常
			if(results.equals("00000")){
				// A result equal to "00000" goes to BuilderUtil.setNetwork instead of being
				// parsed.
				BuilderUtil.setNetwork(context);
			}else{

				userCarInfoList = JsonUtil.JsonToUserCarInfo(results);

				// Only the first car record is checked, and all six fields must be non-empty. A
				// list with one car that has a blank plate number still gets the tip dialog.
				if(userCarInfoList.size()!=0

						&&!userCarInfoList.get(0).getCarBrandLogo().equals("")

						&&!userCarInfoList.get(0).getCarBrand().equals("")

						&&!userCarInfoList.get(0).getNegativeIdentityCard().equals("")

						&&!userCarInfoList.get(0).getPositiveIdentityCard().equals("")

						&&!userCarInfoList.get(0).getCarNumb().equals("")

						&&!userCarInfoList.get(0).getDrivingLicenseBack().equals("") ){

					// The insurance page receives userTel under the key "userTel".
					Intent intent = new Intent(context,
							InsuranceActivity.class);
					intent.putExtra("userTel", userTel);
					startActivity(intent);

				}else{
					// The dialog's only button closes it and opens the car info page so the user
					// can complete the missing fields.
					TipDialog.Builder builder = new TipDialog.Builder(context);
					builder.setTipText("    亲爱的小主，购买车险请先完善车辆信息~");
					builder.setPositiveButton("去完善",
							new DialogInterface.OnClickListener(){
								@Override
								public void onClick(DialogInterface dialog,
													int which) {
									dialog.dismiss();
									Intent intent = new Intent(context,UserCarInfoActivity.class);
									startActivity(intent);
								}
							});

					builder.create().show();
				}
			}
		}

		@Override
		protected String doInBackground(String... params) {

			//车辆信息查询
			String results = userService.queryUserCarInfoByUserId(params[0]);

			// Runs off the UI thread, so the blocking service call does not freeze the page; the
			// raw string goes to onPostExecute.
			return results;
		}
	}

	/*
	 * 查询账户界面信息
	 */
	private class queryOwnerInfoTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPostExecute(String results) {

			// The same dialog field closes the loading dialog from onCreate, onRestart or a
			// refresh.
			progessDialog.dismiss();

			//判断网路是否通信正常
			if(results.equals("00000")){
				// A result equal to "00000" skips parsing, so the fields and views keep their
				// previous values.
				BuilderUtil.setNetwork(context);
			}else{
				// Every field fuZhi reads is copied from the parsed object first, so it must stay
				// before the fuZhi call.
				ownerInfo = JsonUtil.JsonToOwnerInfo(results);
				// 头像logo
				userLogo = ownerInfo.getUserLogo();
				// 用户等级
				userGrade = ownerInfo.getUserGrade();
				// 用户昵称
				userNickname = ownerInfo.getUserNickname();
				// 用户心情
				userFeeling = ownerInfo.getUserFeeling();
				// 我的现金
				myCash = ownerInfo.getMyCash();

				//用户电话号码
				userTel = ownerInfo.getUserTel();
				//为控件赋值
				fuZhi();

			}
		}

		@Override
		protected String doInBackground(String... params) {
			// 查询账户界面信息
			String results = userService.queryOwnerInfo(params[0], params[1],
					params[2], params[3]);
			// The four params keep the order used in execute: userId, userNoticeId,
			// userSystemNoticeId, activityId.
			return results;
		}
	}
}
