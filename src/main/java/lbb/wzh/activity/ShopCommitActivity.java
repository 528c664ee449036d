/*
 * Shows a shop's rating summary and its list of customer reviews. The summary values (name, grade,
 * reputation and three category scores) arrive as string extras on the launching intent and are
 * pushed straight into the views. The reviews are fetched by queryShopCommitInfoTask through
 * ShopService while a loading dialog is shown. The task parses the response into
 * shopCommitInfoList, which MyAdapter reads directly to build each row, with ViewHolder caching
 * each row's child views. initData uses views that init assigns, so initView must have run before
 * it.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

import lbb.wzh.api.service.ShopService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.data.persitence.ShopCommitInfo;
import lbb.wzh.ui.view.layout.CircleProgressView;
import lbb.wzh.ui.view.layout.XCRoundAndOvalImageView;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.FuZhiUtil;
import lbb.wzh.utils.ImageUtil;
import lbb.wzh.utils.JsonUtil;

public class ShopCommitActivity extends BaseActivity {

	private Context context = this;
	private ImageView commit_back_iv,shop_grade_iv,common_data_no_iv;
	private TextView commit_shopname_tv,shop_grade_tv;
	private RatingBar ratingbar;
	private ListView commit_listview;
	private CircleProgressView serviceCommitSore_circleView,technologyCommitSore_circleView,environmentCommitSore_circleView;
	
	/**
	 * The scores are kept as the raw intent strings and are converted with Float.valueOf in
	 * initData.
	 */
	private String shopId,shopName,serviceCommitScore,technologyCommitSore,environmentCommitSore,shopReputation,shopGrade;
	
	private Dialog progessDialog;
	private ShopService shopService = new ShopService();

	private List<ShopCommitInfo> shopCommitInfoList;
	@Override
	public int getLayoutId() {
		return R.layout.activity_shop_commit;
	}

	@Override
	public void initView() {
		init();
		addListener();
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		shopId = intent.getStringExtra("shopId");
		shopName = intent.getStringExtra("shopName");
		shopGrade = intent.getStringExtra("shopGrade");
		serviceCommitScore = intent.getStringExtra("serviceCommitScore");
		technologyCommitSore = intent.getStringExtra("technologyCommitSore");
		environmentCommitSore = intent.getStringExtra("environmentCommitSore");
		shopReputation = intent.getStringExtra("shopReputation");
		FuZhiUtil.shopGrade(shopGrade, shop_grade_tv, shop_grade_iv);
		// Float.valueOf throws if an extra is missing or not numeric, so the caller must supply
		// the reputation and all three category scores as numeric strings.
		ratingbar.setRating(Float.valueOf(shopReputation));
		serviceCommitSore_circleView.setProgress(Float.valueOf(serviceCommitScore));
		technologyCommitSore_circleView.setProgress(Float.valueOf(technologyCommitSore));
		environmentCommitSore_circleView.setProgress(Float.valueOf(environmentCommitSore));
		commit_shopname_tv.setText(shopName);
		// The dialog is built once and reused, so repeated initData calls show the same instance.
		if(progessDialog==null)
			progessDialog =new LoadingDilalogUtil(context);
		progessDialog.show();
		new queryShopCommitInfoTask().execute(shopId);//加载店铺评价信息
	}

	private void init() {
		commit_back_iv = (ImageView) findViewById(R.id.commit_back_iv);
		
		commit_shopname_tv = (TextView) findViewById(R.id.commit_shopname_tv);
		
		shop_grade_iv = (ImageView) findViewById(R.id.shop_grade_iv);
		shop_grade_tv = (TextView) findViewById(R.id.shop_grade_tv);
		
		serviceCommitSore_circleView = (CircleProgressView) findViewById(R.id.serviceCommitSore_circleView);
		technologyCommitSore_circleView = (CircleProgressView) findViewById(R.id.technologyCommitSore_circleView);
		environmentCommitSore_circleView = (CircleProgressView) findViewById(R.id.environmentCommitSore_circleView);
		ratingbar = (RatingBar) findViewById(R.id.ratingbar);
		
		commit_listview= (ListView) findViewById(R.id.commit_listview);
		common_data_no_iv = (ImageView) findViewById(R.id.common_data_no_iv);
	}
	private void addListener(){
		// 返回
		commit_back_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	//查询店铺评价异步任务
	private class queryShopCommitInfoTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			String results =shopService.queryShopCommitInfo(params[0]);
			return results;
		}

		@Override
		protected void onPostExecute(String results) {
			// A "00000" result goes to BuilderUtil.setNetwork instead of being parsed; any other
			// string is treated as JSON for the review list.
			if(results.equals("00000")){
				BuilderUtil.setNetwork(context);
				progessDialog.dismiss();
			}else{
				shopCommitInfoList = JsonUtil.JsonToShopCommitInfoList(results);
			// An empty list shows the no-data image and sets no adapter; a non-empty list hides
			// the image and attaches a new MyAdapter.
			if(shopCommitInfoList.size()!=0){
					common_data_no_iv.setVisibility(View.INVISIBLE);
					MyAdapter adapter = new MyAdapter(context);
					commit_listview.setAdapter(adapter);
				}else{
					common_data_no_iv.setVisibility(View.VISIBLE);
				}
				progessDialog.dismiss();
			}
			
		}
	}
	
	/**
	 * Renders one row per entry of the activity's shopCommitInfoList field. The field is read at
	 * call time rather than copied, so the list must be set before the adapter is attached.
	 */
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return shopCommitInfoList.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A new row inflates the layout and stores its looked-up children in a ViewHolder tag;
			// a recycled row reuses that holder and skips findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.inner_shop_commit,null);
				holder.commit_carNumb_tv = (TextView) convertView.findViewById(R.id.commit_carNumb_tv);
				holder.commit_time_tv = (TextView) convertView.findViewById(R.id.commit_time_tv);
				holder.commit_content_tv = (TextView) convertView.findViewById(R.id.commit_content_tv);
				holder.commit_pay_tv = (TextView) convertView.findViewById(R.id.commit_pay_tv);
				holder.commit_grade_tv = (TextView) convertView.findViewById(R.id.commit_grade_tv);
				holder.commit_carBrand_tv = (TextView) convertView.findViewById(R.id.commit_carBrand_tv);
				holder.commit_userLogo_iv = (XCRoundAndOvalImageView) convertView.findViewById(R.id.commit_userLogo_iv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.commit_carNumb_tv.setText(shopCommitInfoList.get(position).getCarNumb());
			holder.commit_time_tv.setText(shopCommitInfoList.get(position).getOrderCommitTime());
			// Brand and service content are joined with a middle dot, so brand "A" and service "B"
			// give "A·B".
			holder.commit_carBrand_tv.setText(shopCommitInfoList.get(position).getCarBrand()+"·"+shopCommitInfoList.get(position).getServiceContet());
			holder.commit_content_tv.setText(shopCommitInfoList.get(position).getOrderCommitContent());
			// A null logo shows the touxiang drawable directly; otherwise the logo is loaded as a
			// circular image by ImageUtil.loadCirclelImg, with touxiang also passed in.
			if(shopCommitInfoList.get(position).getUserLogo()!=null){
				ImageUtil.loadCirclelImg(holder.commit_userLogo_iv,shopCommitInfoList.get(position).getUserLogo(), R.drawable.touxiang);
			}else{
				holder.commit_userLogo_iv.setImageResource(R.drawable.touxiang);
			}
			// The user grade code picks the member label and a price line that shows the original
			// total and then the amount paid. Codes 18000 to 18003 each have a branch, and the
			// 18001 label comes from a string resource.
			if(shopCommitInfoList.get(position).getUserGrade().equals("18000")){
				holder.commit_grade_tv.setText("大众会员");
				holder.commit_pay_tv.setText("原价"+shopCommitInfoList.get(position).getOrderTotal()+"  大众会员实付"+shopCommitInfoList.get(position).getOrderPay());
			}
			if(shopCommitInfoList.get(position).getUserGrade().equals("18001")){
				holder.commit_grade_tv.setText(getResources().getString(R.string.lbb_user_vip_level_18001_label));
				holder.commit_pay_tv.setText("原价"+shopCommitInfoList.get(position).getOrderTotal()+"  "+getResources().getString(R.string.lbb_user_vip_level_18001_label)+"实付" + shopCommitInfoList.get(position).getOrderPay());			
			}
			if(shopCommitInfoList.get(position).getUserGrade().equals("18002")){
				holder.commit_grade_tv.setText("金卡会员");
				holder.commit_pay_tv.setText("原价" + shopCommitInfoList.get(position).getOrderTotal()+"  金卡实付"+shopCommitInfoList.get(position).getOrderPay());
			}
			if(shopCommitInfoList.get(position).getUserGrade().equals("18003")){
				holder.commit_grade_tv.setText("钻石卡会员");
				holder.commit_pay_tv.setText("原价" + shopCommitInfoList.get(position).getOrderTotal()+"  钻石卡实付"+shopCommitInfoList.get(position).getOrderPay());				
			}

			return convertView;
		}

	}
	/**
	 * Holds a row's child views so getView can refill them without searching the layout again.
	 */
	public final class ViewHolder {
		private TextView commit_carNumb_tv,commit_time_tv,commit_content_tv,commit_pay_tv,commit_grade_tv,commit_carBrand_tv;
		public ImageView commit_userLogo_iv;
	}
}
