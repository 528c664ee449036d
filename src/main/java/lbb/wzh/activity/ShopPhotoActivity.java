/*
 * Shows a shop's photo album as a grid of images with captions. initView binds the views and the
 * back button. initData reads the shop id and name from the Intent, titles the screen, shows a
 * loading dialog and starts ShopPhotoInfoTask, which fetches photo data through ShopService on a
 * background thread. initData writes to shopphoto_name_tv, so it relies on initView having run
 * first. On success the JSON is parsed into shopPhotInfoList and an ImageAdapter reading that list
 * is attached. A "00000" result shows a network prompt instead, and the dialog is dismissed in
 * both cases.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import lbb.wzh.api.service.ShopService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.data.persitence.ShopPhotoInfo;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.AsynImageLoaderUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.JsonUtil;

/**
 * 该Activity为商家图片的Activity
 * 
 */
public class ShopPhotoActivity extends BaseActivity{
	
	private Context context = this;
	private Dialog progessDialog;
	private ShopService shopService = new ShopService();
	private AsynImageLoaderUtil asynImageLoaderUtil = new AsynImageLoaderUtil();
	
	private String shopId;
	private String shopName;
	/**
	 * Set only in onPostExecute; ImageAdapter reads it for its count and every cell, so the
	 * adapter is attached only after it is filled.
	 */
	private List<ShopPhotoInfo> shopPhotInfoList;
	
	private GridView shopphoto_gridview;
	private ImageView shopphoto_back_iv;
	private TextView shopphoto_name_tv;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_shop_photo;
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
		shopphoto_name_tv.setText(shopName+"相册");
		
		// Reuses an existing dialog so repeated initData calls do not create another one.
		if(progessDialog==null)
		{
			progessDialog = new LoadingDilalogUtil(context);  
		}
		progessDialog.show();
		
		//开启显示商家图片
		new ShopPhotoInfoTask().execute(shopId);
	}

	private void init(){
		shopphoto_gridview = (GridView)findViewById(R.id.shopphoto_gridview);
		shopphoto_back_iv = (ImageView)findViewById(R.id.shopphoto_back_iv);
		shopphoto_name_tv = (TextView)findViewById(R.id.shopphoto_name_tv);
	}

	/**
	 * 给对象添加事件监听
	 */
	public void addListener() {
		//点击返回按钮
		shopphoto_back_iv.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
	}
	
	private class ShopPhotoInfoTask extends AsyncTask<String, Void, String>{
		
		/**
		 * 在这里实现后台的异步请求，通过ShopService类查询商家图片，最后用JSON返回
		 * 返回格式是：00000（网络连接  失败）和json字符串的模式
		 */
		@Override
		protected String doInBackground(String... params) {
			// Runs off the main thread; params[0] is the shopId passed to execute.
			String results = shopService.shopPhotoInfo(params[0]);
			return results;
		}

		@Override
		protected void onPostExecute(String results) {		
			//如果查询失败，表示没有网络，弹出提示
			if(results.equals("00000")){
				BuilderUtil.setNetwork(context);
				progessDialog.dismiss();
			}else{
				// The list must be assigned before setAdapter, since the grid calls getCount right
				// away.
				shopPhotInfoList = JsonUtil.JsonToShopPhotoInfoList(results);
				shopphoto_gridview.setAdapter(new ImageAdapter(context));
				progessDialog.dismiss();
			}
		}	
	}
	public class ImageAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public ImageAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return shopPhotInfoList.size();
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
			ViewHolder holder = null;
			// New cells inflate the layout and cache their child views in a ViewHolder tag.
			// Recycled cells reuse those views and only get a new image (loaded asynchronously
			// with lbb_bg as placeholder) and caption.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.inner_shop_photo, null);
				holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
				holder.textView = (TextView) convertView.findViewById(R.id.textView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			//异步加载图片
			asynImageLoaderUtil.showImageAsyn(context,false,holder.imageView,
					shopPhotInfoList.get(position).getShopPhotoPath(),R.drawable.lbb_bg);
			
			//设置图片名字
			holder.textView.setText(shopPhotInfoList.get(position).getShopPhotoName());
			return convertView;
		}
	}

	/**
	 * Holds one grid cell's image and caption views so getView avoids repeated findViewById calls.
	 */
	public final class ViewHolder {
		private ImageView imageView;
		private TextView textView;
	}
}
