/*
 * Shows the home screen: a Baidu map centred on the device's location with shop markers for the
 * selected service content, plus a one-row grid of service types, shortcut buttons and an optional
 * activity promotion dialog. On creation, stored user ids are read, the map, sensors and geocoder
 * are set up, location updates begin, listeners are attached and a background task loads the home
 * info. The first location fix, each finished map move, each pick in the service popup and a retry
 * in onRestart all start a SearchTask with the current service id and the stored centre, and its
 * result replaces the markers. Marker titles hold an index into shopInfoShortList so that tapping
 * a marker can open that shop's detail page.
 */
package lbb.wzh.ui.activity.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;
import java.util.List;

import lbb.wzh.activity.AgencyActivity;
import lbb.wzh.activity.FoundActivity;
import lbb.wzh.activity.OwnerActivity;
import lbb.wzh.activity.R;
import lbb.wzh.activity.ShopDetailActivity;
import lbb.wzh.activity.SpreadActivity;
import lbb.wzh.activity.ToolActivity;
import lbb.wzh.activity.UserActivityDetailActivity;
import lbb.wzh.api.service.ShopService;
import lbb.wzh.api.service.UserService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.data.persitence.MainInfo;
import lbb.wzh.data.persitence.ServiceContentInfo;
import lbb.wzh.data.persitence.ShopInfoShort;
import lbb.wzh.ui.activity.main.fragment.MainScanActivity;
import lbb.wzh.ui.intercepter.LoginIntercepter;
import lbb.wzh.ui.view.layout.WhewView;
import lbb.wzh.ui.view.layout.XCRoundAndOvalImageView;
import lbb.wzh.ui.view.weight.dialog.ActivityZoneDialog;
import lbb.wzh.ui.view.weight.popup.MainGridPicPopupWindow;
import lbb.wzh.utils.AsynImageLoaderUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.FuZhiUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;
import lbb.wzh.utils.ToastUtil;

/**
 * 
 * 文件名：MainActivity.java 文件描述：主页面 
 */
public class MainActivity extends BaseActivity<MainPresenter, MainModel> implements OnGetGeoCoderResultListener {

	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private SensorEventListener sensorListener;
	private BitmapDescriptor mark;
	private MyLocationConfiguration.LocationMode mCurrentMode;
	private TextView position_name_tv;
	private ImageView position_iv;
	/*
	 * 二维码
	 */
	private ImageView scan_iv;
	/**
	 * Request code for the scanner; addListener starts the scan with the literal 1, so
	 * onActivityResult matches it through this constant.
	 */
	private static final int SCANNIN_GREQUEST_CODE = 1;
	/*
	 * 工具
	 */
	public ImageButton main_tool_ib;

	/* 活动专区 */
	private ImageView main_activity_iv;
	private ActivityZoneDialog activityZoneDialog;
	private ImageView main_tip_iv;

	private LocationClient mLocClient;
	/**
	 * Receives the periodic fixes from mLocClient; it is created with the activity so that
	 * LocationOpen can register it.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();
	/* 是否第一次定位 */
	boolean isFirstLoc = true;

	/**
	 * Alias for this activity, used as the Context inside anonymous listeners and inner classes,
	 * where this would refer to the inner object.
	 */
	public Context context = this;

	/* 判断用户双击退出 */
	private long exitTime = 0;
	/**
	 * Reverse geocoder created in init with this activity as its listener; each finished map move
	 * asks it for the centre's address, and onDestroy destroys it.
	 */
	private GeoCoder mSearch = null;

	private Sensor aSensor;// 加速度传感器
	private Sensor mSensor;// 地磁场传感器

	/* 方位角传感器参数 */
	float[] accelerometerValues = new float[3];
	/**
	 * Latest magnetic reading, paired with accelerometerValues above; both are replaced by the
	 * sensor listener and read by calculateOrientation on each location fix.
	 */
	float[] magneticFieldValues = new float[3];
	private SensorManager sm;

	private LocationClientOption option;

	private String userId;// 用户Id
	private String userNoticeId;// 用户信息Id
	private String activityId;
	private String userSystemNoticeId;

	/**
	 * Centre used for shop searches: set from the first location fix (or the first fix after the
	 * locate button) and from the map centre whenever a map move finishes, so it can differ from
	 * the device position.
	 */
	private double positionLatitude;// 当前纬度
	private double positionLongitude;// 当前经度

	private ShopService shopService = new ShopService();
	private UserService userService = new UserService();
	private AsynImageLoaderUtil asynImageLoaderUtil = new AsynImageLoaderUtil();

	/* 首页变量 */
	private TextView main_agency_tv;
	private TextView service_content_tv;
	private GridView service_type_gridview;

	/**
	 * Every TextView handed out by ServiceTypeAdapter.getView, each tagged with its grid position;
	 * the grid click listener walks this list to highlight the tapped type and reset the rest.
	 */
	private List<TextView> serviceTextViewList = new ArrayList<TextView>();

	private Button found_but;
	private Button owner_but;
	private Button spread_but;

	/* 首页信息 */
	private MainInfo mainInfo;
	private List<ServiceContentInfo> serviceData;
	/* 服务分类弹窗 */
	private MainGridPicPopupWindow mainGridPicPopupWindow;
	/**
	 * Service content searched for until the user picks another in the popup; serviceContentName
	 * is the label shown with the result count.
	 */
	private String serviceContentId = "1";
	private String serviceContentName = "洗车";
	/* 搜索的商家信息 */
	private ArrayList<ShopInfoShort> shopInfoShortList;

	private WhewView wv;
	/**
	 * Installed versionCode as text, compared with the server's version code after the home info
	 * loads.
	 */
	private String appVersionCode;

	/**
	 * Set when the home info request returns the failure string, so that onRestart knows to retry
	 * both requests.
	 */
	private Boolean internetFlag = false;

	/* 最近一次搜索的序号 */
	private int searchSeq = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The layout must be set before this call, because init looks up every view by id.
		inininin();
	}

	/**
	 * 初始化控件
	 */
	public void inininin() {
		// userId, userNoticeId and userSystemNoticeId are sent with the home info request;
		// activityId is the id saved when the user last confirmed the activity dialog, used to
		// decide whether the dialog pops up.
		userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
		userNoticeId = SharedPreferencesUtil.getUserInfoByParam(context, "userNoticeId");
		activityId = SharedPreferencesUtil.getUserInfoByParam(context, "activityId");
		userSystemNoticeId = SharedPreferencesUtil.getUserInfoByParam(context, "userSystemNoticeId");
		// Order matters: init creates the map, sensor manager and views that LocationOpen's
		// callbacks and addListener use, and getVersionName fills appVersionCode before the home
		// info task is started and its result compared.
		init();
		LocationOpen();
		addListener();
		getVersionName();
		new queryMainInfoTask().execute(new String[] { userId, userNoticeId,
				userSystemNoticeId });
	}

	public void init() {

		mMapView = (MapView) findViewById(R.id.bmapView);
		mMapView.removeViewAt(2);// 去掉百度地图标志
		mBaiduMap = mMapView.getMap(); // 取得百度地图类对象
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL); // 设置普通地图
		// Enables the location layer that setMyLocationData in MyLocationListenner draws on.
		mBaiduMap.setMyLocationEnabled(true);
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;// 展示正常的图层
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));

		// Only looks up the two sensors here; the listener is registered in addListener and again
		// in onResume, and removed in onPause.
		sm = (SensorManager) getSystemService(this.SENSOR_SERVICE);// 获取传感器服务
		aSensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);// 获取加速度传感器
		mSensor = sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);// 获取地磁场传感器

		mSearch = GeoCoder.newInstance();
		// Geocoding results arrive on this activity's onGetGeoCodeResult and
		// onGetReverseGeoCodeResult.
		mSearch.setOnGetGeoCodeResultListener(this);

		found_but = (Button) findViewById(R.id.found_but);
		/* 业主专区键 */
		owner_but = (Button) findViewById(R.id.owner_but);
		/* 我要推广键 */
		spread_but = (Button) findViewById(R.id.spread_but);

		position_name_tv = (TextView) findViewById(R.id.position_name_tv);
		service_content_tv = (TextView) findViewById(R.id.service_content_tv);
		main_agency_tv = (TextView) findViewById(R.id.main_agency_tv);

		position_iv = (ImageView) findViewById(R.id.position_iv);
		main_tool_ib = (ImageButton) findViewById(R.id.main_tool_ib);

		/*
		 * 获取二维码相关控件
		 */
		scan_iv = (ImageView) findViewById(R.id.scan_iv);
		/*
		 * 活动专区
		 */
		main_activity_iv = (ImageView) findViewById(R.id.main_activity_iv);
		main_tip_iv = (ImageView) findViewById(R.id.main_tip_iv);

		/*
		 * 加载动画
		 */
		wv = (WhewView) findViewById(R.id.wv);


	}

	/**
	 * 监听器
	 */

	public void addListener() {
		/**
		 * 二维码图标监听
		 */
		scan_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, MainScanActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Request code 1 equals SCANNIN_GREQUEST_CODE, so the scanned text comes back
				// through onActivityResult.
				startActivityForResult(intent, 1);
			}
		});

		/**
		 * 地图状态修改监听
		 */
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			@Override
			public void onMapStatusChangeStart(MapStatus status) {
				LatLng center = status.target;
			}

			@Override
			public void onMapStatusChange(MapStatus status) {
				LatLng center = status.target;

			}

			// When a map status change finishes, the new centre becomes the search point, its
			// address is looked up, old markers are cleared and a new search starts with the
			// current service id. For example, moving the map to 31.23, 121.47 with the default
			// service makes the search send "1", "31.23", "121.47".
			@Override
			public void onMapStatusChangeFinish(MapStatus status) {
				LatLng center = status.target;
				positionLatitude = center.latitude;
				positionLongitude = center.longitude;
				// 反地理编码地图中心点
				LatLng ptCenter = new LatLng(positionLatitude, positionLongitude);
				// 反Geo搜索
				mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
				// Markers are cleared before searching, so no marker title can point into a list
				// that the new search is about to replace.
				mBaiduMap.clear();
				wv.setVisibility(View.VISIBLE);
				wv.start();
				new SearchTask().execute(new String[] { serviceContentId,
						String.valueOf(positionLatitude),
						String.valueOf(positionLongitude) });
			}
		});

		/*
		 * 地图标注点击监听
		 */
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				Intent intent = new Intent(context, ShopDetailActivity.class);
				// The marker title is the list index written by SearchTask ("0", "1", ...), so
				// title "2" opens the third shop of the latest search.
				intent.putExtra("shopId",
						String.valueOf(shopInfoShortList.get(Integer.valueOf(marker.getTitle())).getShopId()));
				startActivity(intent);
				return true;
			}
		});
		/*
		 * 定位按钮监听，重新定位到当前位置
		 */
		position_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only re-arms the first-fix flag; the next location callback then recentres the
				// map at zoom 16 and searches around the device position.
				isFirstLoc = true;
			}
		});

		/* 传感器监听，传值 */
		sensorListener = new SensorEventListener() {
			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}

			@Override
			public void onSensorChanged(SensorEvent event) {
				// 判断当前是加速度传感器还是 地磁场传感器
				if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
					// Stores the latest reading for its sensor type; events from any other type
					// change nothing.
					magneticFieldValues = event.values;
				}
				if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
					accelerometerValues = event.values;
				}
			}
		};
		/* 注册监听器 */
		sm.registerListener(sensorListener, aSensor, SensorManager.SENSOR_DELAY_NORMAL);
		sm.registerListener(sensorListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);

		/*
		 * 首页监听
		 */
		View.OnClickListener bannerClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.found_but:
						ToastUtil.show("quwen ");
						Intent intent = new Intent(context,FoundActivity.class);
						startActivity(intent);
						// finish() closes the home screen after navigating, so it is not left on
						// the back stack.
						finish();
						break;
					/* 我是业主监听 */
					case R.id.owner_but:
						ToastUtil.show("quwen ");
						// Opens OwnerActivity and finishes this screen only when
						// LoginIntercepter.LoginOrNo returns true; otherwise this listener does
						// nothing more.
						if(LoginIntercepter.LoginOrNo(MainActivity.this,OwnerActivity.class)){
							Intent intent2 = new Intent(context,OwnerActivity.class);
							startActivity(intent2);
							finish();
						}
						break;
					/* 我要推广监听（登录后进入我要推广界面） */
					case R.id.spread_but:
						if(LoginIntercepter.LoginOrNo(MainActivity.this,SpreadActivity.class)){
							Intent intent3 = new Intent(context, SpreadActivity.class);
							startActivity(intent3);
							finish();
						}
						break;
					default:
						break;
				}
			}
		};
		found_but.setOnClickListener(bannerClickListener);
		owner_but.setOnClickListener(bannerClickListener);
		spread_but.setOnClickListener(bannerClickListener);

		/*
		 * 工具键监听
		 */
		main_tool_ib.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike the banner buttons, this does not finish the home screen, so going back
				// returns to the map.
				Intent intent = new Intent(context, ToolActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * 页面赋值
	 */
	private void fuZhi() {
		// Number of service types in the home info; it sets both the grid's column count and its
		// total width below, and main_agency_tv only gets a click listener when it is not zero.
		int serviceListSize = mainInfo.serviceInfoList.size();
		if (serviceListSize != 0) {
			/*
			 * 我的服务人员 
			 */
			main_agency_tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, AgencyActivity.class);
					// The whole home info travels to AgencyActivity as an Intent extra.
					intent.putExtra("mainInfo", mainInfo);
					startActivity(intent);
					finish();
				}
			});

			

		}
		service_type_gridview = (GridView) findViewById(R.id.service_type_gridview);
		// 备注：不同分辨率的手机像素密度也不同

		int num = 60;

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;

		// Sizes the grid as one row, giving each type 62 dp of width for its 60 dp column plus
		// spacing. With 4 types at density 2.0, allWidth is 496 px and itemWidth 120 px; four
		// columns with 2 px gaps take 486 px.
		int allWidth = (int) (62 * serviceListSize * density);
		int itemWidth = (int) (num * density);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.FILL_PARENT);
		service_type_gridview.setLayoutParams(params); // 重点
		service_type_gridview.setColumnWidth(itemWidth); // 重点
		service_type_gridview.setHorizontalSpacing(2); // 间距
		// No stretching keeps each column at itemWidth, and with numColumns equal to the item
		// count every type sits in one horizontal row.
		service_type_gridview.setStretchMode(GridView.NO_STRETCH);
		service_type_gridview.setNumColumns(serviceListSize); // 重点
		service_type_gridview.setAdapter(new ServiceTypeAdapter(context));

		service_type_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Highlights only the TextView whose Integer tag equals the tapped position and
				// restores the plain look on all others, matching the position-0 style the adapter
				// applies at first.
				for (int i = 0; i < serviceTextViewList.size(); i++) {
					if (serviceTextViewList.get(i).getTag().equals(position)) {
						serviceTextViewList.get(i).setBackgroundResource(R.drawable.round_corner_bg_themecolor2_100);
						serviceTextViewList.get(i).setTextColor(getResources().getColor(R.color.bgcolor));
						serviceTextViewList.get(i).setTextSize(17);
					} else {
						serviceTextViewList.get(i).setBackgroundColor(getResources().getColor(R.color.bgcolor));
						serviceTextViewList.get(i).setTextColor(getResources().getColor(R.color.fontcolor2));
						serviceTextViewList.get(i).setTextSize(15);
					}
				}
				// serviceData keeps the tapped type's contents so that serviceContentItemsOnClick
				// can resolve the position picked in the popup.
				serviceData = mainInfo.serviceInfoList.get(position).getServiceContentInfoList();

				mainGridPicPopupWindow = new MainGridPicPopupWindow(MainActivity.this, serviceContentItemsOnClick,
						serviceData);

				// 显示窗口
				mainGridPicPopupWindow.showAsDropDown(findViewById(R.id.imageView), // 设置layout在PopupWindow中显示的位置
						0, // 以父控件的左下角那个点为参照点 距离x
						0);

			}
		});
	}

	/**
	 * Handles a pick in the service content popup: closes it, makes the picked item the current
	 * service, shows its name and searches again around the last stored centre without moving the
	 * map.
	 */
	private AdapterView.OnItemClickListener serviceContentItemsOnClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			mainGridPicPopupWindow.dismiss();

			serviceContentName = serviceData.get(position).getServiceContentName();
			serviceContentId = serviceData.get(position).getServiceContentId();

			service_content_tv.setText(serviceContentName);// 更改显示的服务名称
			mBaiduMap.clear();
			wv.start();
			wv.setVisibility(View.VISIBLE);
			new SearchTask().execute(new String[] { serviceContentId, String.valueOf(positionLatitude),
					String.valueOf(positionLongitude) });

		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 扫描二维码/条码回传
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case SCANNIN_GREQUEST_CODE:
				if (resultCode == RESULT_OK) {
					// Only a RESULT_OK return is read; the scanner's "result" extra is used
					// directly as the shop id.
					Bundle bundle = data.getExtras();
					// 显示扫描到的内容
					String shopId = bundle.getString("result");
					Intent intent = new Intent(context, ShopDetailActivity.class);
					intent.putExtra("shopId", shopId);
					startActivity(intent);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Reports forward geocoding results as a coordinate toast; a null result or any error code
	 * shows the not-found toast instead.
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			// 未找到结果
			Toast.makeText(context, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		String strInfo = String.format("纬度：%f 经度：%f",
				result.getLocation().latitude, result.getLocation().longitude);
		Toast.makeText(context, strInfo, Toast.LENGTH_LONG).show();
	}

	/**
	 * Shows the address of the centre sent from onMapStatusChangeFinish and stores it as
	 * nowLocationAddress; on a null or failed result the previous address stays on screen.
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			// 未找到结果
			Toast.makeText(context, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		position_name_tv.setText(result.getAddress());
		SharedPreferencesUtil.setUserInfoByParam(context, "nowLocationAddress", result.getAddress());
	}

	/**
	 * 定义定位图层显示方式 开启定位
	 */
	public void LocationOpen() {
		// Starts periodic location: GPS on, bd09ll coordinates to match the Baidu map, and a 1000
		// ms scan span so MyLocationListenner is called repeatedly rather than once.
		mLocClient = new LocationClient(context);
		mLocClient.registerLocationListener(myListener);
		option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);

		mLocClient.start();

	}

	/* 计算方向角的方法 */
	private float calculateOrientation() {
		// Builds a rotation matrix from the latest gravity and magnetic vectors; getOrientation
		// writes azimuth, pitch and roll in radians into values, and only the azimuth is returned,
		// in degrees. For example, 1.5708 rad becomes about 90.
		float[] values = new float[3];
		float[] R = new float[9];
		SensorManager.getRotationMatrix(R, null, accelerometerValues, magneticFieldValues);
		SensorManager.getOrientation(R, values);
		// 要经过一次数据格式的转换，转换为度（°）
		values[0] = (float) Math.toDegrees(values[0]);
		return values[0];
	}

	/**
	 * Renders one shop as a marker: inflates the marker layout, fills logo, grade, name and
	 * rating, turns the view into a bitmap icon and adds it at the shop's coordinates with the
	 * given title, which SearchTask sets to the list index.
	 */
	public void addOverlay(String shopName, String shopLogo, String shopGrade, String shopReputation,
	                       double shopAddressLatitude, double shopAddressLongitude, String title) {
		String shopNameStr = shopName;
		// Names longer than 15 characters are cut to their first 13 plus "...", so a 20-character
		// name becomes 16 characters.
		if (shopNameStr.length() > 15) {
			shopNameStr = shopNameStr.substring(0, 13) + "...";
		}
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View main_inner = layoutInflater.inflate(R.layout.inner_main_shop, null);

		FrameLayout frameLayout = (FrameLayout) main_inner.findViewById(R.id.frameLayout);
		ImageView imageView = (ImageView) main_inner.findViewById(R.id.jiantou_iv);
		frameLayout.setBackgroundResource(R.drawable.round_corner_bg_white_50);
		imageView.setBackgroundResource(R.color.bgcolor);

		XCRoundAndOvalImageView shop_logo_iv = (XCRoundAndOvalImageView) main_inner
				.findViewById(R.id.shop_logo_iv);
		asynImageLoaderUtil.showImageAsyn(context, false, shop_logo_iv, shopLogo,
				R.drawable.shop_bg); // 设置商家Logo

		ImageView shop_grade_iv = (ImageView) main_inner.findViewById(R.id.shop_grade_iv);
		FuZhiUtil.shopGradeImageView(shopGrade, shop_grade_iv);

		TextView shopName_tv = (TextView) main_inner.findViewById(R.id.shopname_tv);
		shopName_tv.setText(shopNameStr); // 设置商家名称
		RatingBar ratingbar = (RatingBar) main_inner.findViewById(R.id.ratingbar);
		// Reputation arrives as text; a value that is not a number makes Float.valueOf throw
		// NumberFormatException.
		float shopScore = Float.valueOf(shopReputation).floatValue(); // 商家评分
		ratingbar.setRating(shopScore);

		// The icon is a snapshot of the inflated view; mark holds only the latest one, which
		// onDestroy recycles.
		mark = BitmapDescriptorFactory.fromView(main_inner);
		LatLng ll = new LatLng(shopAddressLatitude, shopAddressLongitude);
		// Every shop marker gets zIndex 9 and the grow animation.
		MarkerOptions ooA = new MarkerOptions().position(ll).icon(mark).zIndex(9).draggable(true);
		ooA.title(title);
		// 生长动画
		ooA.animateType(MarkerOptions.MarkerAnimateType.grow);
		mBaiduMap.addOverlay(ooA);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		// The first back press shows a hint and records the time; a second press within 2000 ms
		// finishes and exits. Presses at 10.0 s and 11.5 s exit, while 10.0 s and 12.5 s only show
		// the hint again. As exitTime starts at 0, the first press always shows the hint.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				DialogUtil.ToastShow(context, "再按一次退出路宝宝");
				exitTime = System.currentTimeMillis();
				b = true;
			} else {
				finish();
				// System.exit ends the whole process, not just this activity.
				System.exit(0);
				b = true;
			}
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;

	}

	/**
	 * 获取程序版本号
	 */
	private void getVersionName() {
		try {
			// 获取packagemanager的实例
			PackageManager packageManager = getPackageManager();
			// getPackageName()是当前应用的包名
			PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			// versionCode is stored as a string to compare with the server's version code text; if
			// the lookup throws, appVersionCode stays null and the later comparison counts as a
			// mismatch.
			appVersionCode = String.valueOf(packInfo.versionCode);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onPause() {
		// Sensor updates stop while the screen is paused and are registered again in onResume.
		sm.unregisterListener(sensorListener);
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onRestart() {// 再次进来时
		// Retries the home info and the shop search after a failed home info request, clearing the
		// flag first; if the request fails again, queryMainInfoTask sets it again.
		if(internetFlag){
			internetFlag = false;
			new queryMainInfoTask().execute(new String[] { userId, userNoticeId,
					userSystemNoticeId });
			new SearchTask().execute(new String[] { serviceContentId, String.valueOf(positionLatitude),
					String.valueOf(positionLongitude) });
		}
		super.onRestart();
	}

	/**
	 * 定位监听
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Each fix is saved as nowLocationLatitude and nowLocationLongitude text before the
			// map view is checked.
			if (location == null)
				return;
			StringBuffer LatitudeSB = new StringBuffer(256);
			StringBuffer LongitudeSB = new StringBuffer(256);
			LatitudeSB.append(location.getLatitude());
			LongitudeSB.append(location.getLongitude());
			SharedPreferencesUtil.setUserInfoByParam(context, "nowLocationLatitude", LatitudeSB.toString());
			SharedPreferencesUtil.setUserInfoByParam(context, "nowLocationLongitude", LongitudeSB.toString());

			if (location == null || mMapView == null)
				return;
			// Draws the position dot with the fix's accuracy radius and the compass heading from
			// calculateOrientation.
			MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
					// 此处设置方向信息
					.direction(calculateOrientation()).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);

			// Only the first fix after start or after the locate button moves the map and
			// searches; later fixes just move the dot, so manual panning is not overridden.
			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
				MapStatus.Builder builder = new MapStatus.Builder();
				builder.target(ll).zoom(16.0f);
				mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
				mBaiduMap.clear();// 清除该地图上的标注

				positionLatitude = location.getLatitude();
				positionLongitude = location.getLongitude();

				mBaiduMap.clear();// 清除该地图上的标注
				wv.start();
				wv.setVisibility(View.VISIBLE);
				// The stored centre is the fix itself, so this search is around the device
				// position.
				new SearchTask().execute(new String[] { serviceContentId, String.valueOf(positionLatitude),
						String.valueOf(positionLongitude) });
			}
		}

	}

	@Override
	protected void onResume() {
		// Registers for both sensors again; the same listener is also registered in addListener
		// during creation.
		sm.registerListener(sensorListener, aSensor, SensorManager.SENSOR_DELAY_NORMAL);
		sm.registerListener(sensorListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
		mMapView.onResume();
		super.onResume();
	}

	@Override
	public int getLayoutId() {
		// Returns the same layout that onCreate sets directly.
		return R.layout.activity_main;
	}

	@Override
	public void initView() {

	}

	@Override
	public void initData() {

	}

	@Override
	protected void onDestroy() {
		// Releases the last marker bitmap, then stops location, the geocoder and the location
		// layer before the map view itself is destroyed.
		if (mark != null) {
			mark.recycle(); // 位图回收
		}
		mLocClient.stop();// 停止定位
		mSearch.destroy();
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		super.onDestroy();
	}

	private class SearchTask extends AsyncTask<String, Void, String> {// 此处实现Async没有进度，
		/**
		 * Each task takes the next sequence number when it is created on the UI thread, and
		 * onPostExecute drops its result if a newer search has started since. If task 3 is still
		 * running when task 4 is created, searchSeq is 4, so task 3's late result is ignored and
		 * only task 4 draws markers.
		 */
		private final int seq = ++searchSeq;

		@Override
		protected String doInBackground(String... params) {
			String results = shopService.search(params[0], params[1], params[2]);
			return results;
		}
		@Override
		protected void onPostExecute(String results) {
			if (seq != searchSeq) {
				return;
			}
			// The string "00000" is the failure result; that case shows the network prompt and
			// stops the animation without touching the markers or the list.
			if (results.equals("00000")) {
				BuilderUtil.setNetwork(context);
				wv.setVisibility(View.INVISIBLE);
				wv.stop();
			} else {
				// Replaces the list that marker taps index into, then shows the count, e.g.
				// "洗车(共3家)" for three shops of the default service.
				shopInfoShortList = JsonUtil.JsonToShopInfoShortList(results);
				service_content_tv.setText(serviceContentName + "(共" + String.valueOf(shopInfoShortList.size()) + "家)");
				if (shopInfoShortList.size() == 0) {
					wv.setVisibility(View.INVISIBLE);
					wv.stop();
				} else {
					// Marker i gets title String.valueOf(i), tying it to shopInfoShortList.get(i);
					// latitude and longitude arrive as text and are parsed here.
					for (int i = 0; i < shopInfoShortList.size(); i++) {
						addOverlay(shopInfoShortList.get(i).getShopName(),
								shopInfoShortList.get(i).getShopLogo(), shopInfoShortList.get(i).getShopGrade(),
								shopInfoShortList.get(i).getShopReputation(),
								Double.valueOf(shopInfoShortList.get(i).getShopAddressLatitude()).doubleValue(),
								Double.valueOf(shopInfoShortList.get(i).getShopAddressLongitude()).doubleValue(),
								String.valueOf(i));
					}
					// The loading animation is stopped in every branch once the result has been
					// handled.
					wv.setVisibility(View.INVISIBLE);
					wv.stop();
				}
			}
		}
	}

	/**
	 * Caches the type label of a grid cell so getView skips findViewById when a cell is reused.
	 */
	public final class ViewHolder {
		private TextView textView;
	}

	/*
	 * 首页信息
	 */
	private class queryMainInfoTask extends AsyncTask<String, Void, String> {// 此处实现Async没有进度，
		@Override
		protected String doInBackground(String... params) {
			// Sends userId, userNoticeId and userSystemNoticeId in that order, as passed by
			// inininin and onRestart.
			String results = userService.queryMainInfo(params[0], params[1],
					params[2]);
			return results;
		}

		@Override
		protected void onPostExecute(String results) {
			// On the failure string the flag lets onRestart retry; otherwise the info is parsed
			// and the grid built before the version and activity checks.
			if (results.equals("00000")) {
				internetFlag = true;
				BuilderUtil.setNetwork(context);
			} else {
				mainInfo = JsonUtil.JsonToMainInfo(results);
				fuZhi();

				// A server version code that differs from the installed one shows the update
				// prompt and skips the activity dialog and notice tip for this load.
				if (!mainInfo.getServiceVersionCode().equals(appVersionCode)) {
					BuilderUtil.checkAPKVersion(
							context,
							"新版本：" + mainInfo.getServiceVersionName() + ";\n"
									+ mainInfo.getServiceVersionDescribe());
				} else {
					/** 如果活动Id不为空，设置 活动Logo显示 */
					if (!mainInfo.getActivityId().equals("")) {
						// An empty server activity id means no activity, so the icon and dialog
						// are only set up when an id is given.
						main_activity_iv.setVisibility(View.VISIBLE);
						ActivityZoneDialog.Builder builder = new ActivityZoneDialog.Builder(
								context);
						builder.setActvityPhoto("http://app-server.example/" + mainInfo.getActivityPhoto());
						builder.setNativeButton(new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
							                    int which) {
								dialog.dismiss();
							}
						});
						// Confirming saves the server's activity id as seen, so the dialog no
						// longer pops up by itself for that id on later starts, and opens the
						// activity detail page.
						builder.setPositiveButton(new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
							                    int which) {
								// 写入SharedPreferences
								SharedPreferencesUtil.setUserInfoByParam(context,
										"activityId",
										String.valueOf(mainInfo.activityId));

								Intent intent = new Intent(context,
										UserActivityDetailActivity.class);
								intent.putExtra("activityPhoto",
										mainInfo.getActivityPhoto());
								intent.putExtra("activityUrl",
										mainInfo.getActivityUrl());
								intent.putExtra("shareUrl",
										mainInfo.getShareUrl());
								intent.putExtra("activityTheme", mainInfo.getActivityTheme());
								startActivity(intent);
								dialog.dismiss();
							}
						});

						activityZoneDialog = builder.create();
						activityZoneDialog.setCanceledOnTouchOutside(false);
						// The icon reopens the dialog at any time, whether or not it has been
						// seen.
						main_activity_iv.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								activityZoneDialog.show();
							}
						});

						// Auto-shows the dialog when no id has been saved, or when the saved id is
						// numerically lower than the server's: saved "3" against server "5" shows
						// it, "5" against "5" does not. A non-numeric id throws
						// NumberFormatException.
						if (activityId == null || activityId.equals("")) {
							activityZoneDialog.show();
						} else {
							if (Integer.valueOf(activityId).intValue() < Integer
									.valueOf(mainInfo.getActivityId()).intValue()) {

								activityZoneDialog.show();
							}
						}
					}
					// The tip icon is shown only when the notice flag equals "31001"; nothing here
					// hides it again.
					if (mainInfo.getNoticeFlag().equals("31001")) {
						main_tip_iv.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	/**
	 * Supplies one label per service type for the horizontal grid and adds each label to
	 * serviceTextViewList so the grid's click listener can restyle it.
	 */
	public class ServiceTypeAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public ServiceTypeAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Reads mainInfo directly, so the adapter is only usable after queryMainInfoTask has
			// parsed it.
			return mainInfo.serviceInfoList.size();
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
			// New cells are inflated and given a ViewHolder; reused ones take the holder stored as
			// their tag.
			if (convertView == null) {

				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.inner_main_service_type, null);
				holder.textView = (TextView) convertView.findViewById(R.id.textView);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Position 0 starts highlighted, matching the selected style used by the grid's click
			// listener.
			if (position == 0) {
				holder.textView.setBackgroundResource(R.drawable.round_corner_bg_themecolor2_100);
				holder.textView.setTextColor(getResources().getColor(R.color.bgcolor));
				holder.textView.setTextSize(17);
			}
			// The Integer tag is what the grid click listener compares with the tapped position.
			holder.textView.setTag(Integer.valueOf(position));
			serviceTextViewList.add(holder.textView);
			holder.textView.setText(mainInfo.getServiceInfoList().get(position).getServiceTypeName());
			return convertView;
		}

	}

}
