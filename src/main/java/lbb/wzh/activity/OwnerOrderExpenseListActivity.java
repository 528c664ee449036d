/*
 * Shows the itemised charges of one order in a grid together with their sum. For orders in status
 * "70003" it also offers a pay button that forwards the order details and the total to
 * OrderPayActivity. initView finds the views and wires the back button; initData then reads the
 * Intent extras, sets up the pay button, shows a loading dialog and starts
 * queryOrderExpenseInfoTask. That task keeps the raw reply, and on the UI thread it parses the
 * reply into orderExpenseInfoList, binds MyAdapter and computes orderTotal, which the pay button
 * reads.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import lbb.wzh.api.service.OrderService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.data.persitence.OrderExpenseInfo;
import lbb.wzh.ui.activity.orderPay.OrderPayActivity;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.CacheActivityUtil;
import lbb.wzh.utils.DataUtil;
import lbb.wzh.utils.JsonUtil;

/**
 * 订单费用清单界面
 *
 */
public class OwnerOrderExpenseListActivity extends BaseActivity {

	private ImageView expense_back_iv;// 返回按钮
	private GridView expense_listview;// 清单列表
	private TextView expense_total_tv;// 清单总价
	private Button expense_pay_but;// 立即付款

	private List<OrderExpenseInfo> orderExpenseInfoList;// 清单集合
	private OrderService orderService;
	private Context context;
	/**
	 * Written by the background task and forwarded unparsed to the payment screen.
	 */
	private String orderExpenseInfoString;
	private Dialog progessDialog;

	/**
	 * 传过来的参数
	 */
	private String orderId;
	private String shopId;
	private String orderNumb;
	private String shopName;
	private String serviceContent;
	private String orderStatus;
	private String orderTotal;
	private String userTel;

	public OwnerOrderExpenseListActivity() {
		this.context = this;
		this.orderService = new OrderService();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_order_expenselist;
	}

	@Override
	public void initView() {

		init();
		addListener();
	}

	@Override
	public void initData() {

		// This method calls expense_pay_but, so initView, which runs init, must have run before
		// it.
		Intent intent = getIntent();
		orderId = intent.getStringExtra("orderId");
		orderNumb = intent.getStringExtra("orderNumb");
		shopName = intent.getStringExtra("shopName");
		serviceContent = intent.getStringExtra("serviceContent");
		orderStatus = intent.getStringExtra("orderStatus");
		userTel = intent.getStringExtra("userTel");
		shopId = intent.getStringExtra("shopId");

		// 订单状态为70003时显示付款按钮
		if (orderStatus.equals("70003")) {
			expense_pay_but.setVisibility(View.VISIBLE);
			expense_pay_but.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					if (orderTotal == null) {
						return;
					}
					CacheActivityUtil.addActivity(OwnerOrderExpenseListActivity.this);

					Intent intent = new Intent(context,OrderPayActivity.class);

					intent.putExtra("orderId", orderId);
					intent.putExtra("serviceContent", serviceContent);
					intent.putExtra("shopId", shopId);
					intent.putExtra("orderStatus", orderStatus);
					// Set only when the expense query succeeds; a tap before that is ignored.
					intent.putExtra("orderTotal", orderTotal);// 清单总额
					intent.putExtra("orderNumb", orderNumb);
					intent.putExtra("shopName", shopName);
					intent.putExtra("userTel", userTel);
					intent.putExtra("payFlag", "orderpay");
					// The raw query response.
					intent.putExtra("orderExpenseInfoString", orderExpenseInfoString);
					startActivity(intent);
				}
			});
		}

		// 获取订单费用清单
		progessDialog = new LoadingDilalogUtil(context);
		// Dismissed in onPostExecute on both the "00000" branch and the parsing branch.
		progessDialog.show();
		new queryOrderExpenseInfoTask().execute(orderId);
	}

	private void init() {
		expense_back_iv = (ImageView) findViewById(R.id.expense_back_iv);
		expense_pay_but= (Button) findViewById(R.id.expense_pay_but);
		expense_listview = (GridView) findViewById(R.id.expense_listview);
		expense_total_tv = (TextView) findViewById(R.id.expense_total_tv);
	}

	private void addListener() {
		expense_back_iv.setOnClickListener(new View.OnClickListener() {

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

		@Override
		public int getCount() {
			// Valid only once orderExpenseInfoList is assigned. The adapter is created just after
			// parsing, so the grid never asks for a count before then.
			return orderExpenseInfoList.size();
		}

		@Override
		public Object getItem(int arg0) {
			// getView never calls getItem or getItemId; it reads the list directly by position.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			// A recycled row reuses the ViewHolder stored as its tag, so findViewById runs only
			// when a row is first inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.order_expenselist_inner, null);
				holder.expense_productname_tv = (TextView) convertView.findViewById(R.id.expense_productname_tv);
				holder.expense_productprice_tv = (TextView) convertView.findViewById(R.id.expense_productprice_tv);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.expense_productname_tv.setText(orderExpenseInfoList.get(position).getOrderExpenseName());
			holder.expense_productprice_tv.setText(orderExpenseInfoList.get(position).getOrderExpensePrice());
			return convertView;
		}
	}

	public final class ViewHolder {
		private TextView expense_productname_tv;// 产品名称
		private TextView expense_productprice_tv;// 产品价格
	}
	
	
	// 查询服务单号的费用清单
	private class queryOrderExpenseInfoTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			// Also saved in the field so the pay button can forward the unparsed reply.
			orderExpenseInfoString = orderService.queryOrderExpenseInfo(params[0]);
			return orderExpenseInfoString;
		}

		@Override
		protected void onPostExecute(String results) {

			// The exact reply "00000" skips parsing and leaves orderTotal null, so the pay button
			// keeps returning early.
			if (results.equals("00000")) {
				BuilderUtil.setNetwork(context);
				progessDialog.dismiss();
			} else {

				orderExpenseInfoList = JsonUtil.JsonToOrderDetailInfoList(results);
				MyAdapter adapter = new MyAdapter(context);
				expense_listview.setAdapter(adapter);

				// Each price string is parsed with Double.valueOf and added to the total. For
				// example, prices "12.5" and "30" sum to 42.5, which DataUtil.DoubleFormat then
				// turns into the displayed text.
				Double total = 0.00;
				for (int i = 0; i < orderExpenseInfoList.size(); i++) {
					total += Double.valueOf(orderExpenseInfoList.get(i).getOrderExpensePrice());
				}

				orderTotal = DataUtil.DoubleFormat(total);
				expense_total_tv.setText("￥" + orderTotal);

				progessDialog.dismiss();
			}
		}
	}
}
