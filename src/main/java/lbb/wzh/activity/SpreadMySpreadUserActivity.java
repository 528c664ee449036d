/*
 * Browses a referral tree of up to 10 levels, one level at a time. Each row's next button drills
 * into that user's referrals, and the top button climbs back one level. Every move runs
 * querySpreadUserInfoByTelTask with the phone number whose referrals should be shown. Its
 * onPostExecute moves grade up or down according to backnextflag, then rebuilds the list from the
 * JSON reply. The userTel fields remember the number chosen at each level so the back button can
 * query the parent level again.
 */
package lbb.wzh.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ta.utdid2.android.utils.StringUtils;

import java.util.List;

import lbb.wzh.api.service.UserService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.data.persitence.SpreadUserInfo;
import lbb.wzh.ui.view.layout.XCRoundAndOvalImageView;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.AsynImageLoaderUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.FuZhiUtil;
import lbb.wzh.utils.ImageUtil;
import lbb.wzh.utils.JsonUtil;

public class SpreadMySpreadUserActivity extends BaseActivity {

	public Context context = this;
	private ImageView myspreaduser_back_iv,common_data_no_iv;
	private Button myspreaduser_backforward_but;
	private ListView myspreaduser_listview;
	private List<SpreadUserInfo> spreadUserInfoList;
	private TextView myspreaduser_grade;
	/**
	 * Set by whichever button starts a query and read in onPostExecute to choose the direction of
	 * a successful move; it starts as next, so the first load takes grade from 0 to 1.
	 */
	private String backnextflag = "next";
	private Dialog progessDialog;
	private UserService userService = new UserService();
	/**
	 * Level currently displayed: 0 until the first successful reply, then changed by exactly one
	 * per successful reply.
	 */
	private int grade=0;
	// userTelN is the tel whose referred users are listed at grade N+1
	private String userTel,userTel1,userTel2,userTel3,userTel4,userTel5,userTel6,userTel7,userTel8,userTel9,userTel10;
	private AsynImageLoaderUtil asynImageLoaderUtil = new AsynImageLoaderUtil();
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_spread_myspreaduser;
	}

	@Override
	public void initView() {

		init();
		addListener();
	}

	@Override
	public void initData() {
		userTel= this.getIntent().getStringExtra("userTel");
		// Created lazily only here; the button handlers create a new dialog and overwrite this
		// field, so onPostExecute dismisses the one shown most recently.
		if (progessDialog == null) {
			progessDialog = new LoadingDilalogUtil(context);
		}
		progessDialog.show();
		new querySpreadUserInfoByTelTask().execute(userTel);
		
	}

	private void init() {
		myspreaduser_back_iv = (ImageView) this.findViewById(R.id.myspreaduser_back_iv);
		myspreaduser_backforward_but = (Button) this.findViewById(R.id.myspreaduser_backforward_but);
		myspreaduser_listview = (ListView) this.findViewById(R.id.myspreaduser_listview);
		myspreaduser_grade = (TextView) this.findViewById(R.id.myspreaduser_grade);
		common_data_no_iv =(ImageView) findViewById(R.id.common_data_no_iv);
	}

	private void addListener() {
		myspreaduser_back_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		myspreaduser_backforward_but.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				backnextflag = "back";
				progessDialog = new LoadingDilalogUtil(context);
				progessDialog.show();
				// Example: at grade 3 the list holds users referred by userTel2, so back queries
				// userTel1, and success lowers grade to 2. There is no grade 1 branch because the
				// button is hidden there.
				if(grade==10){
					new querySpreadUserInfoByTelTask().execute(userTel8);
				}else if(grade==9){
					new querySpreadUserInfoByTelTask().execute(userTel7);
				}else if(grade==8){
					new querySpreadUserInfoByTelTask().execute(userTel6);
				}else if(grade==7){
					new querySpreadUserInfoByTelTask().execute(userTel5);
				}else if(grade==6){
					new querySpreadUserInfoByTelTask().execute(userTel4);
				}else if(grade==5){
					new querySpreadUserInfoByTelTask().execute(userTel3);
				}else if(grade==4){
					new querySpreadUserInfoByTelTask().execute(userTel2);
				}else if(grade==3){
					new querySpreadUserInfoByTelTask().execute(userTel1);
				}else if(grade==2){
					new querySpreadUserInfoByTelTask().execute(userTel);
				}
				
			}
		});
	}

	private class querySpreadUserInfoByTelTask extends AsyncTask<String, Void, String>{

		@Override
		protected void onPostExecute(String results) {
			// A reply of "00000" is handled as a failed request: only the network prompt appears,
			// and grade and the current list are left unchanged.
			if (results.equals("00000")) {
				BuilderUtil.setNetwork(context);
				progessDialog.dismiss();
			}else{
				if(backnextflag.equals("next")){
					grade=grade+1;
				}else{
					grade=grade-1;
				}
				// At level 1 the back button is hidden with INVISIBLE, which keeps its space in
				// the layout.
				if(grade!=1){
					myspreaduser_backforward_but.setVisibility(View.VISIBLE);
				}else{
					myspreaduser_backforward_but.setVisibility(View.INVISIBLE);
				}
				myspreaduser_grade.setText("我的推广用户(" + grade + "级)");
				spreadUserInfoList = JsonUtil.JsonToSpreadUserInfoList(results);
				// An empty list shows the no-data image; the adapter is still installed and
				// reports zero rows.
				if(spreadUserInfoList.size()==0){
					common_data_no_iv.setVisibility(View.VISIBLE);
				}else{
					common_data_no_iv.setVisibility(View.INVISIBLE);
				}
				// A fresh adapter is built for each reply. getCount and getView read the
				// spreadUserInfoList field directly, so the rows always come from the list
				// assigned last.
				MyAdapter adapter = new MyAdapter(context);
				myspreaduser_listview.setAdapter(adapter);
				progessDialog.dismiss();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs off the main thread and returns the raw string, so onPostExecute can check the
			// error code before parsing.
			String	results = userService.queryUserInfoByInvationcode(params[0]);
			return results;
		}
		
	}
	/**
	 * Builds one row per referred user from spreadUserInfoList. getItem and getItemId return fixed
	 * null and 0, so click code indexes the list by position instead.
	 */
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return spreadUserInfoList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows skip inflation and the findViewById lookups, reusing the ViewHolder
			// kept in the view's tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.inner_myspreaduserd, null);
				holder.myspreaduser_registertime_tv = (TextView) convertView.findViewById(R.id.myspreaduser_registertime_tv);
				holder.myspreaduser_viptype_tv = (TextView) convertView.findViewById(R.id.myspreaduser_viptype_tv);
				holder.myspreaduser_nickname_tv = (TextView) convertView.findViewById(R.id.myspreaduser_nickname_tv);
				holder.myspreaduser_userTel_tv = (TextView) convertView.findViewById(R.id.myspreaduser_userTel_tv);
				holder.myspreaduser_userLogo_iv = (XCRoundAndOvalImageView) convertView.findViewById(R.id.myspreaduser_userLogo_iv);
				holder.myspreaduser_record_but = (Button) convertView.findViewById(R.id.myspreaduser_record_but);
				holder.myspreaduser_next_but = (Button) convertView.findViewById(R.id.myspreaduser_next_but);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Drops the first two characters and keeps characters up to index 15, so registerTime
			// must be at least 16 characters long or substring throws.
			holder.myspreaduser_registertime_tv.setText(spreadUserInfoList.get(position).getRegisterTime().substring(2, 16));
			FuZhiUtil.userGrade(holder.myspreaduser_viptype_tv, spreadUserInfoList.get(position).getVipType());
			if(StringUtils.isEmpty(spreadUserInfoList.get(position).getUserNickname())){
				holder.myspreaduser_nickname_tv.setVisibility(View.GONE);
			}else{
				holder.myspreaduser_nickname_tv.setVisibility(View.VISIBLE);
			}
			holder.myspreaduser_nickname_tv.setText(spreadUserInfoList.get(position).getUserNickname());
			// Masks the middle digits, e.g. "12345678901" becomes "123****8901". Any number
			// shorter than 11 characters throws here.
			holder.myspreaduser_userTel_tv.setText(spreadUserInfoList.get(position).getUserTel().substring(0, 3)+"****"+spreadUserInfoList.get(position).getUserTel().substring(7, 11));
			// A null logo name falls back to the bundled default avatar. Otherwise the name is
			// appended to the photo folder address and loaded as a circle, with the default avatar
			// also passed to the loader.
			if (spreadUserInfoList.get(position).getUserLogo()!=null) {
	               ImageUtil.loadCirclelImg(holder.myspreaduser_userLogo_iv, "http://www.jiatu.example/photo/user_logo_photo/"+ spreadUserInfoList.get(position).getUserLogo(),R.drawable.touxiang);
	        }else{
				holder.myspreaduser_userLogo_iv.setImageResource(R.drawable.touxiang);
			}
			// position is final, so the click reads this row's user from the list and sends that
			// user's id to the record screen.
			holder.myspreaduser_record_but.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,OwnerVIPRecordActivity.class);
		    		intent.putExtra("userId", spreadUserInfoList.get(position).getUserId());
					startActivity(intent);
				}
			});
			// Level 10 is the deepest level offered, so rows there get no next button.
			if(grade==10){
				holder.myspreaduser_next_but.setVisibility(View.INVISIBLE);
			}else{
				holder.myspreaduser_next_but.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						backnextflag = "next";
						progessDialog = new LoadingDilalogUtil(context);
						progessDialog.show();
						// The tapped number is stored in the slot for the current level before
						// querying. For example, at grade 4 it goes into userTel4, and after
						// success grade 5 lists that user's referrals. The back button later reads
						// these slots.
						if(grade==1){
							userTel1 = spreadUserInfoList.get(position).getUserTel();
							new querySpreadUserInfoByTelTask().execute(userTel1);
						}else if(grade==2){
							userTel2 = spreadUserInfoList.get(position).getUserTel();
							new querySpreadUserInfoByTelTask().execute(userTel2);
						}else if(grade==3){
							userTel3 = spreadUserInfoList.get(position).getUserTel();
							new querySpreadUserInfoByTelTask().execute(userTel3);
						}else if(grade==4){
							userTel4 = spreadUserInfoList.get(position).getUserTel();
							new querySpreadUserInfoByTelTask().execute(userTel4);
						}else if(grade==5){
							userTel5 = spreadUserInfoList.get(position).getUserTel();
							new querySpreadUserInfoByTelTask().execute(userTel5);
						}else if(grade==6){
							userTel6 = spreadUserInfoList.get(position).getUserTel();
							new querySpreadUserInfoByTelTask().execute(userTel6);
						}else if(grade==7){
							userTel7 = spreadUserInfoList.get(position).getUserTel();
							new querySpreadUserInfoByTelTask().execute(userTel7);
						}else if(grade==8){
							userTel8 = spreadUserInfoList.get(position).getUserTel();
							new querySpreadUserInfoByTelTask().execute(userTel8);
						}else if(grade==9){
							userTel9 = spreadUserInfoList.get(position).getUserTel();
							new querySpreadUserInfoByTelTask().execute(userTel9);
						}
					}
				});
			}
			return convertView;
		}
	}

	/**
	 * Holds one row's child views, so a recycled row can be refilled without new lookups.
	 */
	public final class ViewHolder {
		private XCRoundAndOvalImageView myspreaduser_userLogo_iv;
		private TextView myspreaduser_registertime_tv;
		private TextView myspreaduser_nickname_tv;
		private TextView myspreaduser_userTel_tv;
		private Button myspreaduser_record_but;
		private Button myspreaduser_next_but;
		private TextView myspreaduser_viptype_tv;
	}
}
