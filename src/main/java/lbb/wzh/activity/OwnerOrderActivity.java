/*
 * Shows the signed-in user's orders as a list and opens a shop page or an order's detail page from
 * each row. initData reads the phone number from the launching intent and the user id from shared
 * preferences, shows a loading dialog and starts queryOrderInfoTask. That task fetches a string
 * from OrderService off the main thread, then on the main thread parses it into
 * orderShortInfoList, toggles the empty-state image and attaches a new MyAdapter. MyAdapter has no
 * copy of its own and reads the activity's list directly, so it is only built after the list has
 * been assigned.
 */
package lbb.wzh.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import lbb.wzh.api.service.OrderService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.data.persitence.OrderShortInfo;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.AsynImageLoaderUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.CacheActivityUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

/****
 * @function:订单
 */
public class OwnerOrderActivity extends BaseActivity {
	private ImageView myorder_back_iv, common_data_no_iv;
	private ListView myorder_listview;
	/**
	 * The activity itself, reused as the Context for the dialog, intents, the inflater and image
	 * loading.
	 */
	private Context context = this;
	private String userId, userTel;
	private OrderService orderService = new OrderService();
	/**
	 * Shared by the task and MyAdapter; stays null until a result other than "00000" has been
	 * parsed.
	 */
	private List<OrderShortInfo> orderShortInfoList;
	/**
	 * One loader instance serves every row's logo.
	 */
	private AsynImageLoaderUtil asynImageLoaderUtil = new AsynImageLoaderUtil();
	private Dialog progessDialog;

	@Override
	public int getLayoutId() {
		return R.layout.activity_owner_order;
	}

	@Override
	public void initView() {
		init();
		addListener();

	}

	@Override
	public void initData() {
		// Not used for the query; only forwarded to the order detail page.
		userTel = getIntent().getStringExtra("userTel");
		userId = SharedPreferencesUtil
				.getUserInfoByParam(context, "userId");
		// The dialog is dismissed in both branches of onPostExecute.
		progessDialog = new LoadingDilalogUtil(context);
		progessDialog.show();
		// The user id arrives in doInBackground as params[0].
		new queryOrderInfoTask().execute(userId);
	}

	private void init() {
		myorder_back_iv = (ImageView) findViewById(R.id.myorder_back_iv);
		myorder_listview = (ListView) findViewById(R.id.myorder_listview);
		common_data_no_iv = (ImageView) findViewById(R.id.common_data_no_iv);

	}

	private void addListener() {
		myorder_back_iv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/****
	 * @function:异步请求订单信息
	 */
	private class queryOrderInfoTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			// Runs on a background thread and hands the raw response string to onPostExecute
			// unchanged.
			String results = orderService.queryOrderInfoByUserId(params[0]);
			return results;
		}

		@Override
		// 后台任务结束响应，设置界面
		protected void onPostExecute(String results) {
			// For the literal response "00000" the network prompt from BuilderUtil is shown and no
			// list or adapter is built, so the ListView keeps whatever it showed before.
			if (results.equals("00000")) {
				BuilderUtil.setNetwork(context);
				progessDialog.dismiss();
			} else {
				orderShortInfoList = JsonUtil
						.JsonToOrderShortInfoList(results);
				// INVISIBLE keeps the image's layout space, whereas GONE would release it.
				if (orderShortInfoList.size() == 0) {
					common_data_no_iv.setVisibility(View.VISIBLE);
				} else {
					common_data_no_iv.setVisibility(View.INVISIBLE);
				}
				// 生成适配器
				MyAdapter adapter = new MyAdapter(context);
				// 设置模块列表的适配器
				myorder_listview.setAdapter(adapter);
				// Dismissed only after the adapter is attached, so the loading dialog covers
				// parsing and list setup.
				progessDialog.dismiss();
			}
		}

	}

	/**
	 * 自定义适配器
	 */
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		// 使用构造函数初始化
		public MyAdapter(Context context) {
			// The inflater is taken from the activity context passed in, so row layouts use the
			// activity's theme.
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// 返回list的长度，设置一个适配数据源的长度
			return orderShortInfoList.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Rows follow the view-holder pattern: a layout is inflated only when the ListView has
			// no recycled row to offer, and the looked-up child views ride on the row's tag so
			// reused rows skip findViewById.
			ViewHolder holder = null;
			if (convertView == null) {

				holder = new ViewHolder();

				// 设置item布局
				convertView = mInflater.inflate(R.layout.inner_myorder, null);
				holder.myorder_name_tv = (TextView) convertView
						.findViewById(R.id.myorder_name_tv);
				holder.myorder_status_tv = (TextView) convertView
						.findViewById(R.id.myorder_status_tv);
				holder.myorder_total_tv = (TextView) convertView
						.findViewById(R.id.myorder_total_tv);
				holder.myorder_service_tv = (TextView) convertView
						.findViewById(R.id.myorder_service_tv);
				holder.myorder_time_tv = (TextView) convertView
						.findViewById(R.id.myorder_time_tv);
				holder.myorder_orderNumb_tv = (TextView) convertView
						.findViewById(R.id.myorder_orderNumb_tv);
				holder.myorder_servicelogo_iv = (ImageView) convertView
						.findViewById(R.id.myorder_servicelogo_iv);
				holder.myorder_operate_but = (Button) convertView
						.findViewById(R.id.myorder_operate_but);
				holder.order_detail_but = (Button) convertView
						.findViewById(R.id.order_detail_but);
				// 将控件缓存
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Every field is set again on each call, because a recycled row still shows the
			// previous order's values.
			holder.myorder_orderNumb_tv.setText("订单号:"
					+ orderShortInfoList.get(position).getOrderNumb());
			// Each status check stands alone. The label is cleared first, so a code outside the
			// listed ones shows no status.
			holder.myorder_status_tv.setText("");
			if (orderShortInfoList.get(position).getOrderStatus()
					.equals("70000")) {
				holder.myorder_status_tv.setText("待商家接单");

			}
			if (orderShortInfoList.get(position).getOrderStatus()
					.equals("70002")) {
				holder.myorder_status_tv.setText("服务中...");

			}
			if (orderShortInfoList.get(position).getOrderStatus()
					.equals("70003")) {
				holder.myorder_status_tv.setText("待支付");

			}
			// Two codes share one label here, so either 70004 or 70009 shows 待评价; the pairs below
			// work the same way.
			if (orderShortInfoList.get(position).getOrderStatus()
					.equals("70004")
					|| orderShortInfoList.get(position).getOrderStatus()
							.equals("70009")) {
				holder.myorder_status_tv.setText("待评价");

			}
			if (orderShortInfoList.get(position).getOrderStatus()
					.equals("70005")
					|| orderShortInfoList.get(position).getOrderStatus()
							.equals("70010")) {
				holder.myorder_status_tv.setText("订单完成");

			}
			if (orderShortInfoList.get(position).getOrderStatus()
					.equals("70006")
					|| orderShortInfoList.get(position).getOrderStatus()
							.equals("70007")) {
				holder.myorder_status_tv.setText("订单取消");
			}
			// The lbb_logo_bg drawable is passed to the loader alongside the logo address for this
			// row.
			asynImageLoaderUtil.showImageAsyn(context, true,
					holder.myorder_servicelogo_iv, orderShortInfoList.get(
							position).getOrderLogo(), R.drawable.lbb_logo_bg);
			holder.myorder_name_tv.setText(orderShortInfoList.get(position)
					.getShopName());
			// A null or empty total shows 暂未定价; otherwise a total of "58" is shown as "￥58元".
			if (TextUtils.isEmpty(orderShortInfoList.get(position)
					.getOrderTotal())) {
				holder.myorder_total_tv.setText("暂未定价");
			} else {
				holder.myorder_total_tv.setText("￥"
						+ orderShortInfoList.get(position).getOrderTotal()
						+ "元");
			}
			holder.myorder_service_tv.setText(orderShortInfoList.get(position)
					.getServiceContent());
			holder.myorder_time_tv.setText(orderShortInfoList.get(position)
					.getOrderTime());
			// Listeners are replaced on every call so a recycled row opens the order now at this
			// position, not the one it showed before; position is final for the inner classes to
			// capture it.
			holder.myorder_servicelogo_iv
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context,
									ShopDetailActivity.class);
							intent.putExtra("shopId", orderShortInfoList.get(
									position).getShopId());
							startActivity(intent);
						}
					});
			holder.myorder_operate_but.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// This activity is registered with CacheActivityUtil before the detail page
					// opens.
					CacheActivityUtil.addActivity(OwnerOrderActivity.this);
					Intent intent = new Intent(context,
							OwnerOrderDetailActivity.class);
					intent.putExtra("orderNumb", orderShortInfoList.get(
							position).getOrderNumb());
					intent.putExtra("userTel", userTel);
					startActivity(intent);
				}
			});
			// Opens the same detail page with the same order number and phone number as the
			// operate button.
			holder.order_detail_but.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					CacheActivityUtil.addActivity(OwnerOrderActivity.this);
					Intent intent = new Intent(context,
							OwnerOrderDetailActivity.class);
					intent.putExtra("orderNumb", orderShortInfoList.get(
							position).getOrderNumb());
					intent.putExtra("userTel", userTel);
					startActivity(intent);
				}
			});
			return convertView;
		}

	}

	/**
	 * Holds one row's child views after their first lookup, stored in and read back from the row's
	 * tag.
	 */
	public final class ViewHolder {

		private TextView myorder_name_tv, myorder_status_tv, myorder_total_tv,
				myorder_service_tv, myorder_time_tv, myorder_orderNumb_tv;
		private Button myorder_operate_but, order_detail_but;
		public ImageView myorder_servicelogo_iv;

	}
}
