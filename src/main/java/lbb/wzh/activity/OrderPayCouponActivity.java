/*
 * Lists the coupons usable on one order and returns the one the user taps to the calling activity.
 * onCreate reads the user id from SharedPreferencesUtil and the phone, order id and order total
 * from the intent, then runs queryOrderCouponInfoTask with the user id, order id and total. Its
 * onPostExecute fills couponInfoList and attaches CouponAdapter. It also adds an item-click
 * listener that sets RESULT_OK with the chosen CouponInfo under the couponInfo key and finishes.
 */
package lbb.wzh.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;

import lbb.wzh.api.service.OrderService;
import lbb.wzh.data.persitence.CouponInfo;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

public class OrderPayCouponActivity extends Activity {
	
	public Context context = this;
	private String userId;
	private String userTel;
	private String orderId;
	private String orderTotal;
	private ImageView owner_counpon_back_iv,common_data_no_iv;
	private TextView coupon_explain_tv;
	private CouponAdapter couponAdapter;
	private Dialog progressDialog;
	private ListView coupon_listview;
	private List<CouponInfo> couponInfoList;
	
	public static final int REQUSET = 1;
	/**
	 * Extra key under which the chosen coupon is put in the result intent; callers read it back
	 * with the same constant.
	 */
	public static final String couponInfo = "couponInfo";
	
	private OrderService orderService = new OrderService();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_owner_coupon);
		userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
		Intent intent = getIntent();
		userTel = intent.getStringExtra("userTel");
		orderId = intent.getStringExtra("orderId");
		orderTotal = intent.getStringExtra("orderTotal");
		init();
		addListener();
		progressDialog = new LoadingDilalogUtil(context);
		progressDialog.show();
		new queryOrderCouponInfoTask().execute(userId,orderId,orderTotal);
	}
	
	private void init(){
		owner_counpon_back_iv = (ImageView) findViewById(R.id.owner_counpon_back_iv);
		coupon_explain_tv = (TextView) findViewById(R.id.coupon_explain_tv);
		coupon_listview = (ListView) findViewById(R.id.coupon_listview);
		common_data_no_iv = (ImageView) findViewById(R.id.common_data_no_iv);
	}
	
	private void addListener(){
		owner_counpon_back_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		coupon_explain_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, OwnerCouponExplainActivity.class);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Holds one row's text views so a recycled row does not look them up again.
	 */
	public final class ViewHolder {
		private TextView coupon_theme_tv;
		private TextView coupon_dealline_tv;
		private TextView coupon_conditon_tv;
		private TextView coupon_money_tv;
		private TextView coupon_tel_tv;
	}

	/**
	 * Reads couponInfoList directly, so it is created only after the query task has set the list.
	 */
	public class CouponAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		public CouponAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return couponInfoList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			// A new row is inflated and its views cached in a tagged holder; a recycled
			// convertView reuses its holder.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.inner_coupon, null);
				holder.coupon_money_tv = (TextView) convertView.findViewById(R.id.coupon_money_tv);
				holder.coupon_theme_tv = (TextView) convertView.findViewById(R.id.coupon_theme_tv);
				holder.coupon_tel_tv = (TextView) convertView.findViewById(R.id.coupon_tel_tv);
				holder.coupon_dealline_tv = (TextView) convertView.findViewById(R.id.coupon_dealline_tv);
				holder.coupon_conditon_tv = (TextView) convertView.findViewById(R.id.coupon_conditon_tv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.coupon_money_tv.setText(couponInfoList.get(position).getCouponMoney());
			holder.coupon_theme_tv.setText(couponInfoList.get(position).getCouponTheme());
			// Keeps userTel from index 7 onward, so an 11-digit number shows its last four digits.
			// With no userTel extra, the text from the layout or a recycled row remains.
			if(userTel != null){
				holder.coupon_tel_tv.setText("限手机尾号" + userTel.substring(7) + "的用户使用");
			}
			holder.coupon_dealline_tv.setText(couponInfoList.get(position).getCouponDealline() + "到期");
			holder.coupon_conditon_tv.setText(couponInfoList.get(position).getCouponCondition());
			return convertView;
		}
	}
	
	private class queryOrderCouponInfoTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPostExecute(String results) {
			// On "00000" no list or adapter is set, so the list view stays empty.
			if(results.equals("00000")){
				BuilderUtil.setNetwork(context);
				progressDialog.dismiss();
			}else{
				couponInfoList = JsonUtil.JsonToCouponInfoList(results);
				couponAdapter = new CouponAdapter(context);
				coupon_listview.setAdapter(couponAdapter);
				coupon_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent();
						// The CouponInfo is cast to Serializable for putExtra, and the caller gets
						// it in onActivityResult with RESULT_OK.
						intent.putExtra(couponInfo, (Serializable) couponInfoList.get(position));
						setResult(RESULT_OK, intent);
						finish();
					}
				});
				progressDialog.dismiss();
			}
		}
		@Override
		protected String doInBackground(String... params) {
			// The parameters are the user id, order id and order total, in the order onCreate
			// passes them.
			String results = orderService.queryOrderCouponInfo(params[0],params[1],params[2]);
			return results;
		}
	}
}
