/*
 * Lists the current user's coupons and, when opened with a service type, lets the user pick one
 * and hand it back to the caller. initView reads the user id from shared preferences and reads the
 * phone, service content and order total from the intent. It then shows a loading dialog and
 * starts one of two background queries. Each query's onPostExecute parses the reply into
 * couponInfoList before creating the adapter, which reads that list directly. Only the
 * service-type query makes rows clickable; a tap returns the chosen coupon through setResult.
 */
package lbb.wzh.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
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

import lbb.wzh.api.service.UserService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.data.persitence.CouponInfo;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

public class OwnerCouponActivity extends BaseActivity {
	private ImageView owner_counpon_back_iv;// 返回
	private TextView coupon_explain_tv;// 优惠券说明
	private ListView coupon_listview;// 优惠券列表
	private CouponAdapter couponAdapter;
	private List<CouponInfo> couponInfoList;// 优惠券集合
	private String userId;// 用户id
	private String userTel;// 用户手机号
	private UserService userService = new UserService();
	private Dialog progressDialog;// 等待对话框
	/**
	 * The activity itself is used as the Context for the dialog, the adapter and the intents,
	 * including from the inner classes.
	 */
	public Context context = this;
	/**
	 * Extra key under which the chosen CouponInfo is put in the result intent.
	 */
	public static final String couponInfo = "couponInfo";
	private String serviceContent;// 服务内容
	public static final int REQUSET = 0x1;
	private ImageView common_data_no_iv;
	/**
	 * Sent only as the third parameter of the service-type query.
	 */
	private String orderTotal;// 订单金额

	@Override
	public int getLayoutId() {
		return R.layout.activity_owner_coupon;
	}

	@Override
	public void initView() {
		// 获取用户id
		userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
		Intent intent = getIntent();
		userTel = intent.getStringExtra("userTel");
		serviceContent = intent.getStringExtra("serviceContent");
		orderTotal = intent.getStringExtra("orderTotal");
		// 初始化控件
		init();
		addListener();
		// 等待对话框
		progressDialog = new LoadingDilalogUtil(context);
		progressDialog.show();
		// A null serviceContent runs the plain query, whose rows ignore taps. Otherwise the
		// filtered query runs, and the list acts as a picker.
		if (serviceContent == null)
			new queryCouponInfoTask().execute(userId);
		else
			// 查询优惠券信息（针对服务类型）
			new queryCouponInfoByServiceTypeTask().execute(userId,
					serviceContent, orderTotal);

	}

	@Override
	public void initData() {

	}

	private void init() {
		owner_counpon_back_iv = (ImageView) findViewById(R.id.owner_counpon_back_iv);
		coupon_explain_tv = (TextView) findViewById(R.id.coupon_explain_tv);
		coupon_listview = (ListView) findViewById(R.id.coupon_listview);
		common_data_no_iv = (ImageView) findViewById(R.id.common_data_no_iv);

	}

	private void addListener() {
		// 返回
		owner_counpon_back_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 优惠券说明
		coupon_explain_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						OwnerCouponExplainActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * 优惠券列表的适配器
	 */
	public class CouponAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public CouponAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Reads the outer couponInfoList, so the adapter must only be built after a task has
			// assigned that list.
			return couponInfoList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;// 声明ViewHolder对象
			// A new row inflates the layout and looks up its five TextViews once, storing them in
			// the tag. A recycled convertView reuses them from the tag.
			if (convertView == null) {
				holder = new ViewHolder();// 创建ViewHolder对象
				// 加载布局
				convertView = mInflater.inflate(R.layout.inner_coupon, null);
				holder.coupon_money_tv = (TextView) convertView
						.findViewById(R.id.coupon_money_tv);
				holder.coupon_theme_tv = (TextView) convertView
						.findViewById(R.id.coupon_theme_tv);
				holder.coupon_tel_tv = (TextView) convertView
						.findViewById(R.id.coupon_tel_tv);
				holder.coupon_dealline_tv = (TextView) convertView
						.findViewById(R.id.coupon_dealline_tv);
				holder.coupon_conditon_tv = (TextView) convertView
						.findViewById(R.id.coupon_conditon_tv);
				convertView.setTag(holder);// 每一个item设置一个标签

			} else {
				holder = (ViewHolder) convertView.getTag();// 重用convertView
			}
			// 填充内容
			holder.coupon_money_tv.setText(couponInfoList.get(position)
					.getCouponMoney());
			holder.coupon_theme_tv.setText(couponInfoList.get(position)
					.getCouponTheme());
			// substring(7) keeps everything from the eighth character on, so an 11-character phone
			// number yields its last four digits. When userTel is null this line is not set.
			if (userTel != null)
				holder.coupon_tel_tv.setText("限手机尾号"
						+ userTel.substring(7) + "的用户使用");
			holder.coupon_dealline_tv.setText(couponInfoList.get(position)
					.getCouponDealline() + "到期");
			holder.coupon_conditon_tv.setText(couponInfoList.get(position)
					.getCouponCondition());
			return convertView;

		}
	}

	public final class ViewHolder {
		private TextView coupon_money_tv;// 优惠券金额
		private TextView coupon_theme_tv;// 优惠券主题
		private TextView coupon_tel_tv;// 优惠券手机号尾号
		private TextView coupon_dealline_tv;// 优惠券截止时间
		private TextView coupon_conditon_tv;// 优惠券使用条件

	}

	/**
	 * 查询优惠券信息
	 */
	private class queryCouponInfoTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			// params[0] is the userId passed by initView. This runs off the main thread, and the
			// reply is handled in onPostExecute on the main thread.
			String results = userService.queryCouponInfo(params[0]);
			return results;
		}

		@Override
		protected void onPostExecute(String results) {
			// A reply of "00000" marks a network failure. The dialog is dismissed in both branches
			// so it closes once a reply arrives.
			if (results.equals("00000")) {// 网络错误
				BuilderUtil.setNetwork(context);
				progressDialog.dismiss();

			} else {
				// 将获取的优惠券信息转为List集合
				couponInfoList = JsonUtil.JsonToCouponInfoList(results);
				// An empty list shows the no-data image and a non-empty one hides it. The adapter
				// is set in either case.
				if (couponInfoList.size() == 0) {
					common_data_no_iv.setVisibility(View.VISIBLE);
				} else {
					common_data_no_iv.setVisibility(View.INVISIBLE);
				}
				couponAdapter = new CouponAdapter(context);
				coupon_listview.setAdapter(couponAdapter);

				progressDialog.dismiss();
			}

		}

	}

	/**
	 * 查询优惠券信息(针对服务类型)
	 */
	private class queryCouponInfoByServiceTypeTask extends
			AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			// The parameters are, in order, userId, serviceContent and orderTotal, as passed by
			// initView.
			String results = userService.queryCouponInfoByServiceType(
					params[0], params[1], params[2]);
			return results;
		}

		@Override
		protected void onPostExecute(String results) {
			if (results.equals("00000")) {// 网络错误
				BuilderUtil.setNetwork(context);
				progressDialog.dismiss();

			} else {
				// 将获取的优惠券信息转为List集合
				couponInfoList = JsonUtil.JsonToCouponInfoList(results);
				couponAdapter = new CouponAdapter(context);
				coupon_listview.setAdapter(couponAdapter);
				// Tapping a row returns RESULT_OK with that CouponInfo under couponInfo and closes
				// the screen. The cast requires the stored object to implement Serializable.
				coupon_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						Intent intent = new Intent();
						intent.putExtra(couponInfo,
								(Serializable) couponInfoList.get(position));
						setResult(RESULT_OK, intent);
						finish();
					}
				});
				progressDialog.dismiss();
			}

		}

	}
}
