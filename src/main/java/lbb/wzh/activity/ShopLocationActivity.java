/*
 * Shows a shop's position on a Baidu map with a marker that displays the shop address, and opens
 * Baidu Maps navigation from the user's saved location to the shop when the marker is tapped.
 * initView first reads the shop name, address and coordinates from the launching Intent and the
 * current coordinates from SharedPreferencesUtil. It then calls init, which uses those fields to
 * build the map, and addListener. The marker bitmap and the map view created in init are released
 * in onDestroy.
 */
package lbb.wzh.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.utils.OpenClientUtil;

import lbb.wzh.base.BaseActivity;
import lbb.wzh.utils.SharedPreferencesUtil;

/**
 * 进入商家精确地址
 * 
 */
public class ShopLocationActivity extends BaseActivity{

	public Context context = this;
	private MapView shoplocation_bmapView;
	private BaiduMap mBaiduMap;
	private ImageView shoplocation_back_iv;
	private TextView shoplocation_name_tv;
	/**
	 * Bitmap rendered from the inflated marker layout; kept as a field so onDestroy can recycle
	 * it.
	 */
	BitmapDescriptor mark;
	
	private String shopName;
	private String shopAddress;
	private double positionLatitude;
	private double positionLongitude;
	private double nowLocationLatitude;
	private double nowLocationLongitude;
	
	
	public void init(){
		shoplocation_bmapView = (MapView)findViewById(R.id.shoplocation_bmapView);
		shoplocation_bmapView.removeViewAt(2);
		mBaiduMap = shoplocation_bmapView.getMap();

		LatLng shopLocation = new LatLng(positionLatitude,positionLongitude);

		// Centres the camera on the shop at zoom level 18; animateMapStatus moves there smoothly
		// instead of jumping.
		MapStatus mMapStatus = new  MapStatus.Builder()
		.target(shopLocation)
		.zoom(18)
		.build();
		
		
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
		                .newMapStatus(mMapStatus);
		
		mBaiduMap.animateMapStatus(mMapStatusUpdate);
		
		//载入商家地址图标
		LayoutInflater vi = (LayoutInflater) context  
                 .getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		
		View shop_location_inner = vi.inflate(R.layout.inner_shop_location, null);
		
		TextView shopname_tv = (TextView)shop_location_inner
					    .findViewById(R.id.shopname_tv);
		
		// Keeps the marker label at 25 characters at most: a 30-character address becomes its
		// first 22 characters plus "...", 25 in all. The field itself is overwritten with the
		// shortened text.
		if(shopAddress.length()>25)
		{
			shopAddress = shopAddress.substring(0, 22)+"...";
		}
		
		shopname_tv.setText(shopAddress);
		
		// fromView renders the inflated layout into a bitmap, so the marker icon carries the
		// address text.
		mark = BitmapDescriptorFactory.fromView(shop_location_inner);
		
		// The marker sits exactly on the camera target, drawn above lower z-index overlays, and
		// grows in when added.
		LatLng markerPosition = new LatLng(positionLatitude,positionLongitude);
		MarkerOptions markerOptions = new MarkerOptions()
		.position(markerPosition).icon(mark).zIndex(9)
		.draggable(true);
		markerOptions.animateType(MarkerOptions.MarkerAnimateType.grow);
		mBaiduMap.addOverlay(markerOptions);
	
		// Only one marker is added, so any marker click means the shop. The start point is the
		// stored location from preferences, not a live fix.
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			
			@Override
			public boolean onMarkerClick(Marker marker) {
				
				LatLng pt1 = new LatLng(nowLocationLatitude,nowLocationLongitude);
				LatLng pt2 = new LatLng(positionLatitude,positionLongitude);
				
				final NaviParaOption para = new NaviParaOption()
				.startPoint(pt1).endPoint(pt2)
				                    .startName("当前位置").endName("商家位置");
				// openBaiduMapNavi throws BaiduMapAppNotSupportNaviException when the Baidu Maps
				// app is absent or too old; the dialog then offers to fetch the latest app through
				// OpenClientUtil.
				try {
					BaiduMapNavigation.openBaiduMapNavi(para,context);
				} catch (BaiduMapAppNotSupportNaviException e) {
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
			        builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
			        builder.setTitle("提示");
			        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int which) {
			                dialog.dismiss();
			                OpenClientUtil.getLatestBaiduMapApp(context);
			            }
			        });
			        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int which) {
			                dialog.dismiss();
			            }
			        });
			        builder.create().show();
				}
				// Returning true marks the click as consumed by this listener.
				return true;
			}
		});
		
		shoplocation_back_iv = (ImageView)findViewById(R.id.shoplocation_back_iv);
		shoplocation_name_tv = (TextView)findViewById(R.id.shoplocation_name_tv);
		shoplocation_name_tv.setText(shopName);
	}
	
	private void addListener(){
		//点击返回按钮
		shoplocation_back_iv.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		 // The map view is resumed before the activity's own resume work.
		 shoplocation_bmapView.onResume();
		super.onResume();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_shop_location;
	}

	@Override
	public void initView() {
		Intent intent = getIntent();
		shopName = intent.getStringExtra("shopName");
		shopAddress = intent.getStringExtra("shopAddress");
		// Coordinates arrive as strings. Double.valueOf throws NumberFormatException on
		// non-numeric text and NullPointerException when the extra or preference is missing.
		positionLatitude = Double.valueOf(intent.getStringExtra("positionLatitude"));
		positionLongitude = Double.valueOf(intent.getStringExtra("positionLongitude"));
		nowLocationLatitude = Double.valueOf(SharedPreferencesUtil.getUserInfoByParam(context, "nowLocationLatitude"));
		nowLocationLongitude = Double.valueOf(SharedPreferencesUtil.getUserInfoByParam(context, "nowLocationLongitude"));
		
		// Must follow the field reads above, because init uses the coordinates and shopAddress.
		init();
		addListener();		
	}

	@Override
	public void initData() {
		
	}

	@Override
	protected void onDestroy() {
		// Frees the marker bitmap, turns off the location layer and destroys the map view before
		// the activity is torn down.
		mark.recycle();
		mBaiduMap.setMyLocationEnabled(false);
		shoplocation_bmapView.onDestroy();
		super.onDestroy();
	}

}
