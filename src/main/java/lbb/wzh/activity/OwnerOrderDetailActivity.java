/*
 * Shows a car owner's order detail screen. initData reads the order number and user phone from the
 * launching Intent, shows a loading dialog and runs queryOrderDetailInfoTask. That task's
 * onPostExecute fills the views and caches orderId, orderStatus, shopId, shopName and
 * serviceContent. The click handlers later read those cached fields to open other screens or start
 * the cancel and shop-contact tasks. The order's coordinates go to a Baidu GeoCoder, whose
 * reverse-geocode callback writes the address text. One progessDialog field is shared: whoever
 * shows a dialog assigns it, and each task dismisses whatever it holds when the task finishes.
 */
package lbb.wzh.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.List;

import lbb.wzh.api.service.OrderService;
import lbb.wzh.api.service.ShopService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.data.persitence.ContactInfo;
import lbb.wzh.data.persitence.OrderDetailInfo;
import lbb.wzh.ui.view.layout.TopPullToRefreshView;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.ui.view.weight.dialog.ShopContactDialog;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.CacheActivityUtil;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.JsonUtil;

/**
 * 车主订单详情页面
 */

public class OwnerOrderDetailActivity extends BaseActivity implements
		OnGetGeoCoderResultListener,TopPullToRefreshView.OnHeaderRefreshListener,TopPullToRefreshView.OnFooterRefreshListener{
	
	private TopPullToRefreshView mPullToRefreshView;
	private ImageView ordetdetail_back_iv;
	private Button ordetdetail_operate_but;
	private FrameLayout orderdetail_expense_layout;
	private FrameLayout orderdetail_shop_layout;
	private ImageView ordetdetail_statu_iv;
	private TextView ordetdetail_introduce_tv;
	private TextView orderdetail_shopname_tv;
	private TextView orderdetail_takecar_tv;
	private TextView orderdetail_serviceContent_tv;
	private TextView orderdetail_ordernumb_tv;
	private TextView orderdetail_ordertime_tv;
	private TextView orderdetail_pay_tv;
	private TextView orderdetail_ordercontactname_tv;
	private TextView orderdetail_ordercontacttel_tv;
	private TextView orderdetail_carInfo_tv;
	private TextView orderdetail_orderaddress_tv;
	private TextView orderdetail_orderremark_tv;
	private ImageView ordetdetail_tel_iv;
	private ImageView ordetdetail_advice_iv;
	/**
	 * Field initializers run when the activity is constructed, so this holds the activity itself.
	 * Dialogs, intents, toasts and resource lookups use it as their Context.
	 */
	private Context context = this;
	/**
	 * Set in initData from the "orderNumb" extra. Reused by pull-to-refresh, the cancel request,
	 * and the intents for the expense, complaint and commit screens.
	 */
	private String orderNumb;
	private OrderService orderService = new OrderService();
	/**
	 * Created and bound to this listener in init, and released in onDestroy. Only reverseGeoCode
	 * requests are sent through it.
	 */
	private GeoCoder mSearch = null;
	/**
	 * Each new loading dialog replaces this reference. A task's dismiss acts on the dialog
	 * assigned most recently, not necessarily the one shown when that task started.
	 */
	private Dialog progessDialog;
	/**
	 * Filled only by shopContactInfoTask and handed straight to ShopContactDialog.
	 */
	private  List<ContactInfo> contactInfoList ;
	private ShopService shopService = new ShopService();
	/**
	 * orderId, shopId and orderStatus stay null until a detail query is parsed. The click handlers
	 * pass whatever these fields hold at click time.
	 */
	private String orderId;
	private String shopId;
	private String orderStatus; 
	private String userTel;
	private String shopName;
	private String serviceContent;
	/**
	 * Request code for OwnerOrderCommitActivity; onActivityResult reacts only when the same code
	 * comes back.
	 */
	public static final int REQUSET = 0x000001;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_owner_order_detail;
	}

	/**
	 * Order matters: addListener and the refresh listeners use views that init looks up.
	 * Registering them before init would call setOnClickListener on null and throw.
	 */
	@Override
	public void initView() {
		init();
		addListener();
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
	}

	/**
	 * The loading dialog is assigned before the task starts, so the task's onPostExecute has a
	 * dialog to dismiss.
	 */
	@Override
	public void initData() {
		Intent intent = getIntent();
		orderNumb = intent.getStringExtra("orderNumb");
		userTel = intent.getStringExtra("userTel");
		progessDialog = new LoadingDilalogUtil(context);
		progessDialog.show();
		new queryOrderDetailInfoTask().execute(orderNumb);
	}
   
	/**
	 * Re-runs the detail query without a loading dialog. The header is closed after a fixed 1000
	 * ms whether or not the query has finished. The UI still updates later, when onPostExecute
	 * runs.
	 */
	@Override
	public void onHeaderRefresh(TopPullToRefreshView view) {
		new queryOrderDetailInfoTask().execute(orderNumb);
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000); 
	}

	/**
	 * No data is loaded for the footer; a delay of 0 posts completion to the next message-loop
	 * pass, so the footer simply springs back.
	 */
	@Override
	public void onFooterRefresh(TopPullToRefreshView view) {
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshView.onFooterRefreshComplete();
			}
		}, 0);
	}
	
	
	/**
	 * The GeoCoder is created and its listener set here, before any detail query can issue a
	 * reverse-geocode request.
	 */
	private void init() {
		// 初始化地理编码搜索模块，注册事件监听
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		
		mPullToRefreshView = (TopPullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		ordetdetail_back_iv = (ImageView)findViewById(R.id.ordetdetail_back_iv);
		ordetdetail_operate_but = (Button)findViewById(R.id.ordetdetail_operate_but);
		orderdetail_expense_layout = (FrameLayout)findViewById(R.id.orderdetail_expense_layout);
		orderdetail_shop_layout = (FrameLayout)findViewById(R.id.orderdetail_shop_layout);
		ordetdetail_statu_iv = (ImageView)findViewById(R.id.ordetdetail_statu_iv);
		ordetdetail_introduce_tv = (TextView)findViewById(R.id.ordetdetail_introduce_tv);
		orderdetail_shopname_tv = (TextView)findViewById(R.id.orderdetail_shopname_tv);
		orderdetail_serviceContent_tv = (TextView)findViewById(R.id.orderdetail_serviceContent_tv);
		orderdetail_ordernumb_tv = (TextView)findViewById(R.id.orderdetail_ordernumb_tv);
		// init runs before initData assigns the orderNumb field, so the number is read from the Intent.
		orderdetail_ordernumb_tv.setText(getIntent().getStringExtra("orderNumb"));
		orderdetail_ordertime_tv = (TextView)findViewById(R.id.orderdetail_ordertime_tv);
		orderdetail_pay_tv = (TextView)findViewById(R.id.orderdetail_pay_tv);
		orderdetail_ordercontactname_tv = (TextView)findViewById(R.id.orderdetail_ordercontactname_tv);
		orderdetail_ordercontacttel_tv = (TextView)findViewById(R.id.orderdetail_ordercontacttel_tv);
		orderdetail_carInfo_tv = (TextView)findViewById(R.id.orderdetail_carInfo_tv);
		orderdetail_orderaddress_tv = (TextView)findViewById(R.id.orderdetail_orderaddress_tv);
		orderdetail_orderremark_tv = (TextView)findViewById(R.id.orderdetail_orderremark_tv);
		orderdetail_takecar_tv = (TextView)findViewById(R.id.orderdetail_takecar_tv);
		ordetdetail_tel_iv = (ImageView)findViewById(R.id.ordetdetail_tel_iv);
		ordetdetail_advice_iv = (ImageView)findViewById(R.id.ordetdetail_advice_iv);
	}
	
	private void addListener(){
		ordetdetail_back_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Opens the expense list with every cached order field. The 70003 branch of the operate
		// button below sends the identical set of extras.
		orderdetail_expense_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CacheActivityUtil.addActivity(OwnerOrderDetailActivity.this);
				Intent intent = new Intent(context, OwnerOrderExpenseListActivity.class);
				intent.putExtra("orderId", orderId);
				intent.putExtra("orderNumb", orderNumb);
				intent.putExtra("shopName", shopName);
				intent.putExtra("serviceContent", serviceContent);
				intent.putExtra("orderStatus", orderStatus);
				intent.putExtra("userTel", userTel);
				intent.putExtra("shopId", shopId);
				startActivity(intent);
			}
		});
		// Fetches the contacts of the cached shopId in the background. The result is shown by
		// shopContactInfoTask as a ShopContactDialog.
		ordetdetail_tel_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progessDialog = new LoadingDilalogUtil(context);
				progessDialog.show();
				new shopContactInfoTask().execute(shopId);
			}
		 });
		ordetdetail_advice_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, OrderComplainActivity.class);
				intent.putExtra("orderNumb", orderNumb);
				intent.putExtra("shopName", shopName);
				startActivity(intent);
			}
		});
		orderdetail_shop_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ShopDetailActivity.class);
				intent.putExtra("shopId", shopId);
				startActivity(intent);
			}
		});
		// Three independent checks on orderStatus, matching the labels set by the detail query.
		// 70000 ("取消订单") starts a cancel. 70003 ("付款") opens the expense list. 70004 or 70009
		// ("评价") opens the commit screen for a result. For any other status the query leaves the
		// button invisible, and no branch matches.
		ordetdetail_operate_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(orderStatus.equals("70000")){
					progessDialog = DialogUtil.getpgdialog(context, "", "订单取消中......");
					progessDialog.show();
					// The second argument is the status the order moves to; OrderCancelTask
					// applies the same value locally when the request returns.
					new OrderCancelTask().execute(orderNumb, "70006");
				}
				if(orderStatus.equals("70003")){
					CacheActivityUtil.addActivity(OwnerOrderDetailActivity.this);
					Intent intent = new Intent(context, OwnerOrderExpenseListActivity.class);
					intent.putExtra("orderId", orderId);
					intent.putExtra("orderNumb", orderNumb);
					intent.putExtra("shopName", shopName);
					intent.putExtra("serviceContent", serviceContent);
					intent.putExtra("orderStatus", orderStatus);
					intent.putExtra("userTel", userTel);
					intent.putExtra("shopId", shopId);
					startActivity(intent);
				}
				if(orderStatus.equals("70004")||orderStatus.equals("70009")){
					Intent intent = new Intent(context, OwnerOrderCommitActivity.class);
					intent.putExtra("orderId", orderId);
					intent.putExtra("shopId", shopId);
					intent.putExtra("orderStatus", orderStatus);
					startActivityForResult(intent, REQUSET);
				}
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The UI switches to the finished state only when all of these hold: the request code is
		// REQUSET, the result is RESULT_OK, and the "commited" extra equals "true". It then shows
		// the same texts and visibility as statuses 70005/70010, without a new query.
		if (requestCode == REQUSET && resultCode == Activity.RESULT_OK) {
			if (data.getStringExtra("commited").equals("true")) {
				ordetdetail_introduce_tv.setText("订单顺利完成了，如需发票请于商家处办理~");
				ordetdetail_statu_iv.setImageResource(R.drawable.orderdetail_state4);
				ordetdetail_operate_but.setVisibility(View.INVISIBLE);
				orderdetail_expense_layout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * doInBackground calls OrderService on a worker thread with the order number; onPostExecute
	 * runs on the UI thread, so it may touch views.
	 */
	private class queryOrderDetailInfoTask extends  AsyncTask<String, Void, String>{
		@Override
		protected String doInBackground(String... params) {
			String results = orderService.queryOrderDetailInfo(params[0]);
			return results;
		}
		@Override
		protected void onPostExecute(String results) {
			// A result of "00000" takes the error path. BuilderUtil.setNetwork is called, the
			// dialog is closed, and nothing is parsed or changed on screen.
			if(results.equals("00000")){
				BuilderUtil.setNetwork(context);
				progessDialog.dismiss();
			}else{
				// The parsed values are cached in fields first, because the click handlers and the
				// expense/commit intents read them after this method returns.
				OrderDetailInfo orderDetailInfo = JsonUtil.JsonToOrderDetailInfo(results);
				orderId = orderDetailInfo.getOrderId();
				orderStatus = orderDetailInfo.getOrderStatus();
				shopId = orderDetailInfo.getShopId();
				shopName = orderDetailInfo.getShopName();
				serviceContent = orderDetailInfo.getServiceContent();
				// Each recognised status sets four things: intro text, status image,
				// operate-button visibility and label, and expense-layout visibility. The checks
				// are independent ifs, so a status not listed here leaves these views as they
				// were. After a refresh, a previous status's state would stay on screen.
				if(orderDetailInfo.getOrderStatus().equals("70000")){
					ordetdetail_introduce_tv.setText("订单成功提交等待商家确认,为减少您的等待时间可联系商家！");
					ordetdetail_statu_iv.setImageResource(R.drawable.orderdetail_state);
					ordetdetail_operate_but.setVisibility(View.VISIBLE);
					ordetdetail_operate_but.setText("取消订单");
					orderdetail_expense_layout.setVisibility(View.GONE);
				}
				if(orderDetailInfo.getOrderStatus().equals("70002")){
					ordetdetail_introduce_tv.setText("商家已经接单，请耐心等待商家服务！");
					ordetdetail_statu_iv.setImageResource(R.drawable.orderdetail_state1);
					ordetdetail_operate_but.setVisibility(View.INVISIBLE);
					orderdetail_expense_layout.setVisibility(View.GONE);
				}
				if(orderDetailInfo.getOrderStatus().equals("70003")){
					ordetdetail_introduce_tv.setText("商家已提交费用清单，请及时付款哦！");
					ordetdetail_statu_iv.setImageResource(R.drawable.orderdetail_state2);
					ordetdetail_operate_but.setVisibility(View.VISIBLE);
					ordetdetail_operate_but.setText("付款");
					orderdetail_expense_layout.setVisibility(View.VISIBLE);
				}
				if(orderDetailInfo.getOrderStatus().equals("70004")||orderDetailInfo.getOrderStatus().equals("70009")){
					ordetdetail_introduce_tv.setText("订单顺利支付，给商家们一点点评价吧！");
					ordetdetail_statu_iv.setImageResource(R.drawable.orderdetail_state3);
					ordetdetail_operate_but.setVisibility(View.VISIBLE);
					ordetdetail_operate_but.setText("评价");
					orderdetail_expense_layout.setVisibility(View.VISIBLE);
				}
				if(orderDetailInfo.getOrderStatus().equals("70005")||orderDetailInfo.getOrderStatus().equals("70010")){
					ordetdetail_introduce_tv.setText("订单顺利完成了，如需发票请于商家处办理~");
					ordetdetail_statu_iv.setImageResource(R.drawable.orderdetail_state4);
					ordetdetail_operate_but.setVisibility(View.INVISIBLE);
					orderdetail_expense_layout.setVisibility(View.VISIBLE);
				}
				if(orderDetailInfo.getOrderStatus().equals("70006")){
					ordetdetail_introduce_tv.setText("订单提交成功后被取消~");
					ordetdetail_statu_iv.setImageResource(R.drawable.orderdetail_state5);
					ordetdetail_operate_but.setVisibility(View.INVISIBLE);
					orderdetail_expense_layout.setVisibility(View.GONE);
				}
				if(orderDetailInfo.getOrderStatus().equals("70007")){
					ordetdetail_introduce_tv.setText("商家确认后取消~");
					ordetdetail_statu_iv.setImageResource(R.drawable.orderdetail_state6);
					ordetdetail_operate_but.setVisibility(View.INVISIBLE);
					orderdetail_expense_layout.setVisibility(View.GONE);
				}
				
				orderdetail_shopname_tv.setText(orderDetailInfo.getShopName());
				// Only "80000" shows "否"; any other take-car value, including an empty string,
				// shows "是".
				if(orderDetailInfo.getOrderTakeCar().equals("80000")){
					orderdetail_takecar_tv.setText("否");
				}else{
					orderdetail_takecar_tv.setText("是");
				}
				orderdetail_ordertime_tv.setText(orderDetailInfo.getOrderTime());
				orderdetail_serviceContent_tv.setText(orderDetailInfo.getServiceContent());
				// Payment label by status. 70000, 70002 and 70003 give "待支付", and only 70003 is
				// also recoloured with fontcolor4. 70006 and 70007 give "未支付". Every other status,
				// including unrecognised ones, falls through to "已支付".
				if(orderDetailInfo.getOrderStatus().equals("70000")||orderDetailInfo.getOrderStatus().equals("70002")||orderDetailInfo.getOrderStatus().equals("70003")){
					orderdetail_pay_tv.setText("待支付");
					if(orderDetailInfo.getOrderStatus().equals("70003")){
						orderdetail_pay_tv.setTextColor(getResources().getColor(R.color.fontcolor4));
					}
				}else if(orderDetailInfo.getOrderStatus().equals("70006")||orderDetailInfo.getOrderStatus().equals("70007")){
					orderdetail_pay_tv.setText("未支付");
				}else{
					orderdetail_pay_tv.setText("已支付");
				}
				// An empty contact name is shown as "无"; the remark below follows the same rule.
				if(orderDetailInfo.getOrderContactName().equals("")){
					orderdetail_ordercontactname_tv.setText("无");
				}else{
					orderdetail_ordercontactname_tv.setText(orderDetailInfo.getOrderContactName());
				}
				orderdetail_ordercontacttel_tv.setText(orderDetailInfo.getOrderContactTel());
				orderdetail_carInfo_tv.setText(orderDetailInfo.getCarBrand()+"   "+orderDetailInfo.getCarNumb());
				// Coordinates are parsed as float and widened to double, keeping about seven
				// significant digits: 30.123456789 becomes roughly 30.123457. A malformed string
				// makes Float.valueOf throw NumberFormatException. The reverse geocode is
				// asynchronous, so the address text is filled later by onGetReverseGeoCodeResult.
				LatLng ptCenter = new LatLng(Float.valueOf(orderDetailInfo.getOrderLocationLatitude()),Float.valueOf(orderDetailInfo.getOrderLocationLongitude()));
				// 反Geo搜索
				mSearch.reverseGeoCode(new ReverseGeoCodeOption()
				.location(ptCenter));
				if(orderDetailInfo.getOrderRemark().equals("")){
					orderdetail_orderremark_tv.setText("无");
				}else{
					orderdetail_orderremark_tv.setText(orderDetailInfo.getOrderRemark());
				}
				// Dismissed last, after every view has been filled.
				progessDialog.dismiss();
			  }
		    }
	 }
	
	/**
	 * params[0] is the order number and params[1] the target status. Any response other than
	 * "00000" is treated as success, and its content is not inspected.
	 */
	private class OrderCancelTask extends  AsyncTask<String, Void, String>{
		@Override
		protected String doInBackground(String... params) {
			String results = orderService.OrderCancel(params[0],params[1]); 
			return results;
		}
		@Override
		protected void onPostExecute(String results) {
			if (results.equals("00000")) {
				BuilderUtil.setNetwork(context);
				progessDialog.dismiss();
			} else {
				// The local status and views are switched to the cancelled state of the 70006
				// branch without re-querying. The pay text is set to "未支付", as the query does for
				// 70006.
				orderStatus = "70006";
				ordetdetail_introduce_tv.setText("订单提交成功后被取消~");
				ordetdetail_statu_iv.setImageResource(R.drawable.orderdetail_state5);
				ordetdetail_operate_but.setVisibility(View.INVISIBLE);
				orderdetail_expense_layout.setVisibility(View.GONE);
				orderdetail_pay_tv.setText("未支付");
				progessDialog.dismiss();
			}
		}
	}
	
	
	/**
	 * Part of the listener interface. Only reverseGeoCode is requested here, so this
	 * forward-geocode callback is not triggered by the requests shown. When called, it would toast
	 * either a failure message or the coordinates.
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(context, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		String strInfo = String.format("纬度：%f 经度：%f",
				result.getLocation().latitude, result.getLocation().longitude);
		Toast.makeText(context, strInfo, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// On a null result or any error code, a toast is shown and the address view keeps its
		// previous text.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(context, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		orderdetail_orderaddress_tv.setText(result.getAddress());
	}
	
	/**
	 * mSearch is always created in init during setup, so it is non-null here. It is released
	 * before the superclass tears the activity down.
	 */
	@Override
	protected void onDestroy() {
		mSearch.destroy();
		super.onDestroy();
	}
	
	/**
	 * Takes the shop id and returns the raw service response. On a response other than "00000", it
	 * is parsed with JsonUtil.JsonToString into ContactInfo objects, which are shown in a new
	 * ShopContactDialog before the loading dialog is dismissed.
	 */
	private class shopContactInfoTask extends  AsyncTask<String, Void, String>{
		@Override
		protected String doInBackground(String... params) {
			String results = shopService.queryShopContactInfo(params[0]); 
			return results;
		}
		@Override
		protected void onPostExecute(String results) {
			if(results.equals("00000")){
				BuilderUtil.setNetwork(context);
				progessDialog.dismiss();
			}else{
				contactInfoList = JsonUtil.JsonToString(results);
				ShopContactDialog.Builder builder = new ShopContactDialog.Builder(context);
				builder.setContactInfoList(contactInfoList);
				builder.create().show();
				progessDialog.dismiss();
			}
		}
	}
}
