/*
 * Shows the signed-in user's collected items under five tabs: shops plus four content categories.
 * Each tab is chosen by a collectFlag value that is sent to the server. A
 * queryOwnerCollectInfoTask fetches JSON for the current userId and collectFlag in the background.
 * Its onPostExecute parses the reply into either shopCollectInfoBeanList or
 * foundContentCollectInfoList and attaches a fresh ShopAdapter or FoundContentAdapter, which read
 * those activity fields directly. Tapping a row records clickPosition and opens a detail screen
 * for result; onActivityResult then removes that row if the returned flag is "60000".
 */
package lbb.wzh.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

import lbb.wzh.api.service.ShopService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.data.persitence.FoundContentCollectInfo;
import lbb.wzh.data.persitence.ShopCollectInfoBean;
import lbb.wzh.ui.view.layout.XCRoundAndOvalImageView;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.AsynImageLoaderUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

/**
 * 功能描述 ：我的收藏<br>
 **/
public class OwnerCollectionActivity extends BaseActivity{

	/**上下文*/
	private Context context = OwnerCollectionActivity.this;
	/**取消收藏的请求标识*/
	private final static int REQUSET_CANCEL = 1;
	/**返回按钮*/
	private ImageView shopcollection_back_iv;
	/**商铺*/
	private LinearLayout shop_layout;
	/**常识*/
	private LinearLayout commonsense_layout;
	/**驾驶技巧*/
	private LinearLayout drivingskill_layout;
	/**新闻*/
	private LinearLayout news_layout;
	/**百科*/
	private LinearLayout encyclopedia_layout;
	/**按钮文本集合*/
	private TextView shop_tv,commonsense_tv,drivingskill_tv,news_tv,encyclopedia_tv;
	/**收藏列表*/
	private ListView mycollection_listview;
	/**商铺收藏对象集合*/
	private List<ShopCollectInfoBean> shopCollectInfoBeanList;
	/**发现收藏对象集合*/
	private List<FoundContentCollectInfo> foundContentCollectInfoList;
	/**商铺适配器*/
	private ShopAdapter shopAdapter;
	/**发现内容的适配器*/
	private FoundContentAdapter foundContentAdapter;
	/**商铺服务类*/
	private ShopService shopService = new ShopService();
	/**加载对话框*/
	private Dialog progessDialog;
	/**用户标识*/
	private String userId;
	/**收藏标识*/
	private String collectFlag = "38000";
	/**数据为空图片*/
	private ImageView common_data_no_iv;
	/**异步加载对象*/
	private AsynImageLoaderUtil asynImageLoaderUtil = new AsynImageLoaderUtil();
	/**当前item*/
	private int clickPosition;
	/**取消收藏状态*/
	private String cancelCollectionFlag;
	/**当前查询任务*/
	private queryOwnerCollectInfoTask queryTask;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_owner_collection;
	}

	@Override
	public void initView() {
		// userId is read once here and reused for every tab query; it is whatever
		// SharedPreferencesUtil stores under "userId".
		userId = SharedPreferencesUtil.getUserInfoByParam(context,"userId");
		// Views must be bound before initData runs, because addListener and the first query
		// dereference them.
		init();
	}

	@Override
	public void initData() {
		addListener();
		//商铺请求
		if(progessDialog == null){
			progessDialog =new LoadingDilalogUtil(context);
		}
		progessDialog.show();
		//获取我的收藏
		queryTask = new queryOwnerCollectInfoTask();
		queryTask.execute(userId,collectFlag);
	}

	/**
	 * 初始化方法
	 */
	private void init() {
		shopcollection_back_iv = (ImageView) findViewById(R.id.shopcollection_back_iv);
		shop_layout = (LinearLayout) findViewById(R.id.shop_layout);
		commonsense_layout = (LinearLayout) findViewById(R.id.commonsense_layout);
		drivingskill_layout = (LinearLayout) findViewById(R.id.drivingskill_layout);
		news_layout = (LinearLayout) findViewById(R.id.news_layout);
		encyclopedia_layout = (LinearLayout) findViewById(R.id.encyclopedia_layout);
		shop_tv = (TextView) findViewById(R.id.shop_tv);
		commonsense_tv = (TextView) findViewById(R.id.commonsense_tv);
		drivingskill_tv = (TextView) findViewById(R.id.drivingskill_tv);
		news_tv = (TextView) findViewById(R.id.news_tv);
		encyclopedia_tv = (TextView) findViewById(R.id.encyclopedia_tv);
		mycollection_listview = (ListView) findViewById(R.id.mycollection_listview);
		common_data_no_iv = (ImageView) findViewById(R.id.common_data_no_iv);
	}
	
	/**
	 * 加载监听
	 */
	private void addListener() {
		//返回按钮
		shopcollection_back_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//收藏选项卡
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Old rows are cleared and the adapter is notified, so the list stays empty while
				// the new tab loads. Each list is non-null only after a query of its kind
				// finished, and its adapter is created in that same step, so the adapter is
				// non-null here too.
				if(shopCollectInfoBeanList != null){
					shopCollectInfoBeanList.clear();
					shopAdapter.notifyDataSetChanged();
				}
				if(foundContentCollectInfoList != null){
					foundContentCollectInfoList.clear();
					foundContentAdapter.notifyDataSetChanged();
				}
				// The dialog is created lazily and reused for every query; onPostExecute dismisses
				// it.
				if(progessDialog == null){
					progessDialog =new LoadingDilalogUtil(context);
				}
				progessDialog.show();
				// Each tab sets its own collectFlag and highlights its text with themecolor2,
				// while the other four go back to themecolor. A click from any other view id keeps
				// the previous flag.
				switch (v.getId()) {
				case R.id.shop_layout:
					collectFlag = "38000";
					shop_tv.setTextColor(getResources().getColor(R.color.themecolor2));
					commonsense_tv.setTextColor(getResources().getColor(R.color.themecolor));
					drivingskill_tv.setTextColor(getResources().getColor(R.color.themecolor));
					news_tv.setTextColor(getResources().getColor(R.color.themecolor));
					encyclopedia_tv.setTextColor(getResources().getColor(R.color.themecolor));
					break;
				case R.id.commonsense_layout:
					collectFlag = "38001";
					shop_tv.setTextColor(getResources().getColor(R.color.themecolor));
					commonsense_tv.setTextColor(getResources().getColor(R.color.themecolor2));
					drivingskill_tv.setTextColor(getResources().getColor(R.color.themecolor));
					news_tv.setTextColor(getResources().getColor(R.color.themecolor));
					encyclopedia_tv.setTextColor(getResources().getColor(R.color.themecolor));
					break;
				case R.id.drivingskill_layout:
					collectFlag = "38002";
					shop_tv.setTextColor(getResources().getColor(R.color.themecolor));
					commonsense_tv.setTextColor(getResources().getColor(R.color.themecolor));
					drivingskill_tv.setTextColor(getResources().getColor(R.color.themecolor2));
					news_tv.setTextColor(getResources().getColor(R.color.themecolor));
					encyclopedia_tv.setTextColor(getResources().getColor(R.color.themecolor));
					break;
				case R.id.news_layout:
					collectFlag = "38003";
					shop_tv.setTextColor(getResources().getColor(R.color.themecolor));
					commonsense_tv.setTextColor(getResources().getColor(R.color.themecolor));
					drivingskill_tv.setTextColor(getResources().getColor(R.color.themecolor));
					news_tv.setTextColor(getResources().getColor(R.color.themecolor2));
					encyclopedia_tv.setTextColor(getResources().getColor(R.color.themecolor));
					break;
				case R.id.encyclopedia_layout:
					collectFlag = "38004";
					shop_tv.setTextColor(getResources().getColor(R.color.themecolor));
					commonsense_tv.setTextColor(getResources().getColor(R.color.themecolor));
					drivingskill_tv.setTextColor(getResources().getColor(R.color.themecolor));
					news_tv.setTextColor(getResources().getColor(R.color.themecolor));
					encyclopedia_tv.setTextColor(getResources().getColor(R.color.themecolor2));
					break;
				default:
					break;
				}
				// cancel(false) does not interrupt the running request. A cancelled AsyncTask gets
				// onCancelled instead of onPostExecute, so a late reply for the previous tab
				// cannot overwrite the list for the new collectFlag.
				if(queryTask != null){
					queryTask.cancel(false);
				}
				queryTask = new queryOwnerCollectInfoTask();
				queryTask.execute(userId,collectFlag);
			}
		};
		// One listener serves all five tabs and tells them apart by view id.
		shop_layout.setOnClickListener(clickListener);
		commonsense_layout.setOnClickListener(clickListener);
		drivingskill_layout.setOnClickListener(clickListener);
		news_layout.setOnClickListener(clickListener);
		encyclopedia_layout.setOnClickListener(clickListener);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results from detail screens started with REQUSET_CANCEL and finished with RESULT_OK
		// are handled. In that case data must carry a "cancelCollectionFlag" string.
		if(requestCode == REQUSET_CANCEL && resultCode == Activity.RESULT_OK){
			cancelCollectionFlag = data.getStringExtra("cancelCollectionFlag");
			if(cancelCollectionFlag.equals("60000")){
				// The list to edit is picked from the current collectFlag, and clickPosition
				// indexes into it. For example, opening the third shop sets clickPosition to 2,
				// and a "60000" reply removes index 2 from shopCollectInfoBeanList.
				if(collectFlag.equals("38000")){
					shopCollectInfoBeanList.remove(clickPosition);
					shopAdapter.notifyDataSetChanged();
					// When the last row is removed, the empty-data image is shown, the same as
					// when a fresh query returns zero rows.
					if(shopCollectInfoBeanList.size() == 0){
						common_data_no_iv.setVisibility(View.VISIBLE);
					}
				}else{
					foundContentCollectInfoList.remove(clickPosition);
					foundContentAdapter.notifyDataSetChanged();
					if(foundContentCollectInfoList.size() == 0){
						common_data_no_iv.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling keeps onPostExecute from touching this destroyed activity's views. Dismissing
		// the dialog releases its window before the activity goes away.
		if(queryTask != null){
			queryTask.cancel(false);
		}
		if(progessDialog != null){
			progessDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * 功能描述：查询我的收藏异步方法<br>
	 */
	private class queryOwnerCollectInfoTask extends AsyncTask<String, Void, String>{
		@Override
		protected String doInBackground(String... params) {
			// params[0] is userId and params[1] is collectFlag, in the order passed to execute.
			String results = shopService.queryOwnerCollectInfo(params[0], params[1]);
			return results;
		}
		
		@Override
		protected void onPostExecute(String results) {
			// The dialog is dismissed first so it closes on both the failure and the success path.
			progessDialog.dismiss();
			// The string "00000" from the service is treated as a failure and handed to
			// BuilderUtil.setNetwork instead of being parsed.
			if(results.equals("00000")){//服务器异常
				BuilderUtil.setNetwork(context);
			}else{
				// collectFlag is read when the task completes, not when it starts. The tab
				// listener changes the flag and cancels the old task in one UI-thread step, so a
				// task that reaches here always matches the current flag.
				if(collectFlag.equals("38000")){//商铺收藏
					// The new list replaces the old one, and a new adapter is created right after
					// so that getCount reads the replaced field. The empty image is VISIBLE for
					// zero rows and INVISIBLE otherwise.
					shopCollectInfoBeanList = JsonUtil.JsonToShopCollectionDetailList(results);
					if(shopCollectInfoBeanList.size() == 0){
						common_data_no_iv.setVisibility(View.VISIBLE);
					}else{
						common_data_no_iv.setVisibility(View.INVISIBLE);
					}
					shopAdapter = new ShopAdapter(context);
					mycollection_listview.setAdapter(shopAdapter);
				}else{//其余收藏
					// All four non-shop tabs share one parser, which also receives collectFlag.
					foundContentCollectInfoList = JsonUtil.JsonToFoundContentCollectInfoList(results,collectFlag);
					if(foundContentCollectInfoList.size() == 0){
						common_data_no_iv.setVisibility(View.VISIBLE);
					}else{
						common_data_no_iv.setVisibility(View.INVISIBLE);
					}
					foundContentAdapter = new FoundContentAdapter(context);
					mycollection_listview.setAdapter(foundContentAdapter);
				}
			}
		}
	}
	
	/**
	 * 功能描述 ：商铺收藏适配器<br>
	**/
	public class ShopAdapter extends BaseAdapter {
		/**
		 * getCount reads the activity's shopCollectInfoBeanList on each call, so that list must
		 * stay non-null while this adapter is attached. getItem returns null and getItemId returns
		 * 0, so rows are located by position only.
		 */
		private LayoutInflater mInflater;
		
		public ShopAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}
	
		@Override
		public int getCount() {
			return shopCollectInfoBeanList.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A recycled row reuses the ShopViewHolder stored as its tag, so findViewById runs
			// only when a row is first inflated.
			ShopViewHolder holder = null;
			if (convertView == null) {
				holder = new ShopViewHolder();
				convertView = mInflater.inflate(R.layout.inner_shop_collection,null);
				holder.shopcollection_shoplogo_iv = (ImageView) convertView.findViewById(R.id.shopcollection_shoplogo_iv);
				holder.shopcollection_shopname_tv = (TextView) convertView.findViewById(R.id.shopcollection_shopname_tv);
				holder.shopcollection_commitscore_tv = (TextView) convertView.findViewById(R.id.shopcollection_commitscore_tv);
				holder.shopcollection_committotal_tv = (TextView) convertView.findViewById(R.id.shopcollection_committotal_tv);
				holder.shopcollection_ratingbar = (RatingBar) convertView.findViewById(R.id.shopcollection_ratingbar);
				holder.shopcollection_detail_layout = (FrameLayout) convertView.findViewById(R.id.shopcollection_detail_layout);
				convertView.setTag(holder);
			} else {
				holder = (ShopViewHolder) convertView.getTag();
			}
			
			//请求网络图片
			asynImageLoaderUtil.showImageAsyn(context,true,
					holder.shopcollection_shoplogo_iv,
					shopCollectInfoBeanList.get(position).getShopLogo(),R.drawable.shopdetail_bg);
		    
			holder.shopcollection_shopname_tv.setText(shopCollectInfoBeanList.get(position).getShopName());
			// The review count gets a "人评价" suffix; for example, a total of 12 shows "12人评价".
			holder.shopcollection_committotal_tv.setText(shopCollectInfoBeanList.get(position).getShopCommitTotal() + "人评价");
			// The score string is parsed with Float.valueOf for the rating bar and also shown as
			// text. For example, "4.5" gives 4.5 stars and the text 4.5, while a non-numeric score
			// throws NumberFormatException.
			holder.shopcollection_ratingbar.setRating(Float.valueOf(shopCollectInfoBeanList.get(position).getShopCommitScore()));
			holder.shopcollection_commitscore_tv.setText(shopCollectInfoBeanList.get(position).getShopCommitScore());
			
			// A new listener is set on every bind, so the captured position matches the row's
			// current data and not the row it was first inflated for.
			holder.shopcollection_detail_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// clickPosition is the index onActivityResult removes if the detail screen
					// returns "60000".
					clickPosition = position;
					Intent intent = new Intent(context,ShopDetailActivity.class);
					intent.putExtra("shopId", shopCollectInfoBeanList.get(position).getShopId());
					OwnerCollectionActivity.this.startActivityForResult(intent, REQUSET_CANCEL);//传值，有请求跳转等待结果
				}
			});
			
			return convertView;
		}
	}


	/**
	 * 功能描述 ：商铺详情VIewHolder<br>
	**/
	public final class ShopViewHolder {
		private ImageView shopcollection_shoplogo_iv;
		private TextView shopcollection_shopname_tv;
		private TextView shopcollection_commitscore_tv;
		private TextView shopcollection_committotal_tv;
		private RatingBar shopcollection_ratingbar;
		private FrameLayout shopcollection_detail_layout;
	}
	
	/**
	 * 功能描述 ：发现内容收藏适配器<br>
	**/
	public class FoundContentAdapter extends BaseAdapter {
		/**
		 * Builds content rows for the four non-shop tabs the same way ShopAdapter does, but over
		 * foundContentCollectInfoList. It keeps the same rules: getCount needs a non-null list,
		 * and rows are located only by position.
		 */
		private LayoutInflater mInflater;
		
		public FoundContentAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}
	
		@Override
		public int getCount() {
			return foundContentCollectInfoList.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			FoundContentViewHolder holder = null;
			if (convertView == null) {
				holder = new FoundContentViewHolder();
				convertView = mInflater.inflate(R.layout.inner_found_content_collect,null);
				// The rounded-corner settings are applied only when the row is inflated, because
				// recycled rows keep them.
				holder.commonsensephoto_iv = (XCRoundAndOvalImageView) convertView.findViewById(R.id.commonsensephoto_iv);
				holder.commonsensephoto_iv.setType(1);
				holder.commonsensephoto_iv.setRoundRadius(30);//设置圆角
				convertView.setTag(holder);
			} else {
				holder = (FoundContentViewHolder) convertView.getTag();
			}
			
			//请求网络图片
			asynImageLoaderUtil.showImageAsyn(context,false,holder.commonsensephoto_iv,
					"http://www.collect-app.example/"+foundContentCollectInfoList.get(position).getFoundContentPhoto() ,R.drawable.lbb_logo_bg);

			// The image is loaded from the item's photo path appended to a fixed base URL. Tapping
			// the image, not the whole row, opens the detail screen.
			holder.commonsensephoto_iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clickPosition = position;
					Intent intent = new Intent(context,FoundContentDetailActivity.class);
					intent.putExtra("foundContentId", foundContentCollectInfoList.get(position).getFoundContentId());
					intent.putExtra("contentTheme", foundContentCollectInfoList.get(position).getContentTheme());
					intent.putExtra("contentUrl", foundContentCollectInfoList.get(position).getContentUrl());
					intent.putExtra("photoPath", foundContentCollectInfoList.get(position).getFoundContentPhoto());
					intent.putExtra("contentShareUrl", foundContentCollectInfoList.get(position).getContentShareUrl());
					intent.putExtra("commitTotal", foundContentCollectInfoList.get(position).getCommitTotal());
					intent.putExtra("collectTotal", foundContentCollectInfoList.get(position).getCollectTotal());
					// The detail screen receives all of the item's fields shown above, a fixed
					// "collectFlag" of "60001", and a foundType mapped from the current tab.
					intent.putExtra("collectFlag","60001");
					// The mapping is 38001→21000, 38002→21001 and 38003→21003; any other flag,
					// which here can only be 38004 from the last tab, gets 21002.
					if(collectFlag.equals("38001")){//常识
						intent.putExtra("foundType", "21000");
					}else if(collectFlag.equals("38002")){//驾驶技巧
						intent.putExtra("foundType", "21001");
					}else if(collectFlag.equals("38003")){//新闻
						intent.putExtra("foundType", "21003");
					}else{//百科
						intent.putExtra("foundType", "21002");
					}
					// This uses the same request code as shops, so onActivityResult handles both
					// and picks the list by collectFlag.
					OwnerCollectionActivity.this.startActivityForResult(intent, REQUSET_CANCEL);//传值，有请求跳转等待结果
				}
			});
			
			return convertView;
		}
	}
	
	
	/**
	 * 功能描述 ：发现内容收藏ViewHolder<br>
	**/
	public final class FoundContentViewHolder {
		/**
		 * Only the image view is held, so the photo and its click handler are the only per-row
		 * updates.
		 */
		private XCRoundAndOvalImageView commonsensephoto_iv;
	}
}
