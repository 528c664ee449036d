/*
 * Shows one user's membership purchase records in a list. initView picks the user id, binds the
 * views, wires the back button, shows a loading dialog and starts queryBuyVIPInfoTask. That task
 * calls UserService off the main thread; back on the main thread it either shows the network
 * prompt or parses the JSON into buyVipInfoList. It then toggles the empty-data image and attaches
 * a fresh MyAdapter. The task and the adapter share buyVipInfoList, so the adapter must only be
 * attached after the list has been assigned.
 */
package lbb.wzh.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import lbb.wzh.api.service.UserService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.data.persitence.BuyVIPInfo;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

/**
 * 会员购买记录
 *
 */
public class OwnerVIPRecordActivity extends BaseActivity {

	public Context context = this;

	private ImageView buyviprecord_back_iv;

	private ListView buyviprecord_listview;

	private Dialog progessDialog;

	private List<BuyVIPInfo> buyVipInfoList;
	
	private ImageView common_data_no_iv;

	private String userId;
	
	private UserService userService = new UserService();

	@Override
	public int getLayoutId() {
		return R.layout.activity_owner_vip_record;
	}
	@Override
	public void initView() {

		// An explicit "userId" extra wins over the id saved in shared preferences, so the same
		// screen can show another user's records.
		userId = getIntent().hasExtra("userId") ? getIntent().getStringExtra("userId") : SharedPreferencesUtil.getUserInfoByParam(context, "userId");
		
		// init must run before addListener, because addListener uses buyviprecord_back_iv, which
		// is still null until init looks it up.
		init();
		
		addListener();
		
		progessDialog = new LoadingDilalogUtil(context);
		progessDialog.show();

		// The userId (a referred user's from the intent, else the stored one) is the only argument
		// the task reads, as params[0].
		new queryBuyVIPInfoTask().execute(userId);

	}

	@Override
	public void initData() {

	}

	/*
	*
	* 查询会员购买记录
	*
	*/
	public class queryBuyVIPInfoTask extends AsyncTask<String, Void, String> {

		protected void onPostExecute(String results) {

			// The service returns "00000" on a network failure; in that branch no adapter is set,
			// so the list stays empty.
			if (results.equals("00000")) {

				BuilderUtil.setNetwork(context);
				
				progessDialog.dismiss();

			} else {
				buyVipInfoList = JsonUtil.JsonToBuyVIPInfoList(results);
				// INVISIBLE hides the no-data image but keeps its layout space, so the list
				// position does not shift.
				if(buyVipInfoList.size()==0){
					common_data_no_iv.setVisibility(View.VISIBLE);
				}else{
					common_data_no_iv.setVisibility(View.INVISIBLE);
				}
				// MyAdapter reads buyVipInfoList directly, so it is created only after the parsed
				// list has been stored in the field.
				MyAdapter adapter = new MyAdapter(context);
				buyviprecord_listview.setAdapter(adapter);
				progessDialog.dismiss();

			}

		}
		protected String doInBackground(String... params) {
			
			// This runs on a worker thread, so the blocking service call does not freeze the UI;
			// params[0] is the userId passed to execute.
			String results = userService.queryBuyVIPInfo(params[0]);
			
			return results;
		}

	}

	private void init() {

		buyviprecord_back_iv = (ImageView) findViewById(R.id.buyviprecord_back_iv);
		
		buyviprecord_listview = (ListView) findViewById(R.id.buyviprecord_listview);
		
		common_data_no_iv  = (ImageView) findViewById(R.id.common_data_no_iv);
		

	}

	private void addListener() {
		
		buyviprecord_back_iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	public class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			// The row count comes straight from the shared list, which is non-null here because
			// the adapter is only created after parsing.
			return buyVipInfoList.size();
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup arg2) {
			
			// View-holder pattern: a recycled row keeps its child views in its tag, so
			// findViewById runs only when a row is first inflated.
			ViewHolder holder = null;
			
			if (convertView == null) {

				holder = new ViewHolder();

				convertView = mInflater.inflate(R.layout.inner_buy_vip_record, null);
				
				holder.buyviprecord_time_tv = (TextView) convertView.findViewById(R.id.buyviprecord_time_tv);
				
				holder.buyviprecord_vipdesc_tv = (TextView) convertView.findViewById(R.id.buyviprecord_vipdesc_tv);
				
				holder.buyviprecord_paytotal_tv = (TextView) convertView.findViewById(R.id.buyviprecord_paytotal_tv);
				
				holder.buyviprecord_viptype_iv  = (ImageView) convertView.findViewById(R.id.buyviprecord_viptype_iv);

				convertView.setTag(holder);

			} else {

				holder = (ViewHolder) convertView.getTag();

			}

			// The pay time must be at least 16 characters long; for a value shaped like
			// "yyyy-MM-dd HH:mm:ss", substring(2, 16) gives "yy-MM-dd HH:mm", dropping the century
			// and the seconds.
			holder.buyviprecord_time_tv.setText(buyVipInfoList.get(position).getPayTime().substring(2, 16));
			
			holder.buyviprecord_vipdesc_tv.setText(buyVipInfoList.get(position).getVIPDesc());
			
			// The amount is shown between a yuan sign prefix and a 元 suffix, exactly as the
			// service supplies it.
			holder.buyviprecord_paytotal_tv.setText("￥"+buyVipInfoList.get(position).getPayTotal()+"元");
			
			// Only these three type codes pick a badge; any other code shows no badge.
			holder.buyviprecord_viptype_iv.setImageDrawable(null);
			// The three checks are independent, but the codes differ, so at most one of them sets
			// an image for a given row.
			if(buyVipInfoList.get(position).getVIPType().equals("18001")){
				holder.buyviprecord_viptype_iv.setImageResource(R.drawable.usergrade_vip1);
			}
			if(buyVipInfoList.get(position).getVIPType().equals("18002")){
				holder.buyviprecord_viptype_iv.setImageResource(R.drawable.usergrade_vip2);
				
			}
			if(buyVipInfoList.get(position).getVIPType().equals("18003")){
				holder.buyviprecord_viptype_iv.setImageResource(R.drawable.usergrade_vip3);
					
			}
			
			return convertView;

		}

	}
	
	/**
	 * Holds the four child views of one record row; an instance is stored as the row's tag.
	 */
	public final class ViewHolder {
		
		private TextView buyviprecord_time_tv;
		
		private TextView buyviprecord_vipdesc_tv;
		
		private TextView buyviprecord_paytotal_tv;
		
		private ImageView buyviprecord_viptype_iv;

	}
	

}
