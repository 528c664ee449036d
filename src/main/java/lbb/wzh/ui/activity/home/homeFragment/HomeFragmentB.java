/*
 * Shows the home map: it centers on the device location, searches nearby shops that offer the
 * selected service content and draws one tappable marker per shop, while a second background
 * request loads the service types, version info and the current activity promotion. initView runs
 * inininin, which reads stored user ids, binds the views, map, sensors and geocoder in init,
 * starts the location client, wires the listeners, reads the app version and then starts
 * queryMainInfoTask. A shop search starts on the first location fix after isFirstLoc is set, at
 * the end of every map pan or zoom, and when an item is picked in the service popup. Each search
 * uses the shared serviceContentId and the last map center held in positionLatitude and
 * positionLongitude. SearchTask replaces shopInfoShortList and redraws all markers, whose titles
 * index into that list when a marker is clicked.
 */
package lbb.wzh.ui.activity.home.homeFragment;

import android.app.Activity;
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
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import lbb.wzh.activity.R;
import lbb.wzh.activity.ShopDetailActivity;
import lbb.wzh.activity.ToolActivity;
import lbb.wzh.activity.UserActivityDetailActivity;
import lbb.wzh.api.service.ShopService;
import lbb.wzh.api.service.UserService;
import lbb.wzh.base.BaseFragment;
import lbb.wzh.common.ActivityPageManager;
import lbb.wzh.data.persitence.MainInfo;
import lbb.wzh.data.persitence.ServiceContentInfo;
import lbb.wzh.data.persitence.ServiceInfo;
import lbb.wzh.data.persitence.ShopInfoShort;
import lbb.wzh.ui.activity.main.fragment.MainScanActivity;
import lbb.wzh.ui.view.layout.WhewView;
import lbb.wzh.ui.view.layout.XCRoundAndOvalImageView;
import lbb.wzh.ui.view.weight.dialog.ActivityZoneDialog;
import lbb.wzh.ui.view.weight.popup.MainGridPicPopupWindow;
import lbb.wzh.utils.AsynImageLoaderUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.DImageLoaderUtil;
import lbb.wzh.utils.FuZhiUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

/***
 * 首页
 */
public class HomeFragmentB extends BaseFragment implements
        OnGetGeoCoderResultListener {
    //设备方向角
    float[] accelerometerValues = new float[3];
    /**
     * The sensor listener replaces these two arrays with each event's values, and
     * calculateOrientation builds the heading from whichever pair was stored last.
     */
    float[] magneticFieldValues = new float[3];

    //扫描
    private ImageView scan_iv;
    /**
     * Passed to startActivityForResult when the scanner opens, and matched in onActivityResult to
     * tell the scan result apart from other results.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;

    /**
     * Replaced by getContext() in inininin before any listener, task or location callback that
     * uses it is created, so toasts, intents and preference calls read the reassigned value.
     */
    public Context context = getActivity();
    private long exitTime = 0L;

    /**
     * Id of the last activity the user confirmed, read from preferences; queryMainInfoTask
     * compares it with the server's activity id to decide whether the promotion dialog opens by
     * itself.
     */
    private String activityId;
    private String userId;
    private String userNoticeId;
    private String userSystemNoticeId;
    /**
     * Filled by getVersionName as the decimal versionCode and compared as a string with the server
     * version code in queryMainInfoTask.
     */
    private String appVersionCode;

    /**
     * Made visible only when the server reports an activity; tapping it reopens the promotion
     * dialog.
     */
    private ImageView main_activity_iv;
    /**
     * Made visible only when the main info notice flag equals "31001".
     */
    private ImageView main_tip_iv;

    //BMapView
    private MapView mMapView;
    /**
     * Taken from mMapView in init; every search clears it and SearchTask then adds the new shop
     * markers.
     */
    private BaiduMap mBaiduMap;

    private Sensor aSensor;
    private Sensor mSensor;
    /**
     * The accelerometer and magnetic listeners are registered in addListener and again in
     * onResume, and unregistered in onPause.
     */
    private SensorManager sm;

    /**
     * 界面元素
     */
    //位置
    private ImageView position_iv;// 修改位置

    private TextView position_name_tv;// 位置名称

    /**
     * Shows the chosen service content name, and after a search the name with the shop count, e.g.
     * "洗车(共3家)".
     */
    private TextView service_content_tv;// 位置名称 服务内容 个数

    //工具
    public ImageButton main_tool_ib;

    //位置服务类型
    private GridView service_type_gridview;
    private TextView main_agency_tv;
    /**
     * ServiceTypeAdapter appends each TextView it binds, tagged with its grid position; the grid
     * click loop restyles the entries by comparing those tags with the clicked position.
     */
    private List<TextView> serviceTextViewList = new ArrayList<>();


    //自定义窗口 开始
    //自定义窗口 服务内容 data
    private List<ServiceContentInfo> serviceData;
    //自定义窗口
    private MainGridPicPopupWindow mainGridPicPopupWindow;

    //服务分类内容
    private String serviceContentId = "1";
    /**
     * With serviceContentId, the default content every SearchTask sends until an item is picked in
     * the popup; the name also prefixes the count in service_content_tv.
     */
    private String serviceContentName = "洗车";

    //雷达效果
    private WhewView wv;

    /**
     * Replaced by each successful SearchTask; marker titles are indexes into this list, so it must
     * belong to the same search that drew the current markers.
     */
    private ArrayList<ShopInfoShort> shopInfoShortList;


    /**
     * Holds the descriptor of the most recently built marker; onDestroy recycles only this last
     * one.
     */
    private BitmapDescriptor mark;


    /**
     * NORMAL mode draws the location dot without moving the map to follow it; recentering happens
     * only in the first-fix branch of MyLocationListenner.
     */
    private MyLocationConfiguration.LocationMode mCurrentMode;



    /**
     * 定位SDK监听函数
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    /**
     * 定位地址信息
     */
    private GeoCoder mSearch = null;

    /**
     * 定位请求
     */
    private LocationClient mLocClient;

    /**
     * 最新一次的经纬度
     */
    private double positionLatitude;
    //经纬度

    private double positionLongitude;

    /**
     * 是否为首次定位
     */
    boolean isFirstLoc = true;

    /**
     * Set only in queryMainInfoTask.onPostExecute; fuZhi, ServiceTypeAdapter and the agency click
     * all read it, which is why fuZhi is called only after the assignment.
     */
    private MainInfo mainInfo;

    private SensorEventListener sensorListener;
    /**
     * Built once the main info carries an activity; shown automatically or from main_activity_iv.
     */
    private ActivityZoneDialog activityZoneDialog;

    @Override
    public int getLayoutId() {
        // Layout whose views init looks up through mView.
        return R.layout.fragment_main;
    }

    @Override
    public void initView() {
        // All setup is delegated to inininin; initData is left empty.
        inininin();
    }

    @Override
    public void initData() {

    }

    /**
     * Order matters here: init must bind the views, map and sensor manager before LocationOpen and
     * addListener use them, and getVersionName runs before the query task so appVersionCode is
     * ready when its result is compared.
     */
    public void inininin() {
        // Replaces the field value with the fragment's context before anything below reads it.
        context = getContext();

        userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
        userNoticeId = SharedPreferencesUtil.getUserInfoByParam(context, "userNoticeId");
        activityId = SharedPreferencesUtil.getUserInfoByParam(context, "activityId");
        userSystemNoticeId = SharedPreferencesUtil.getUserInfoByParam(context, "userSystemNoticeId");


        init();

        //开启定位
        LocationOpen();

        addListener();

        //获取版本号
        getVersionName();

        // The array order userId, userNoticeId, userSystemNoticeId matches the three arguments
        // doInBackground hands to userService.queryMainInfo.
        queryMainInfoTask queryMainInfoTask = new queryMainInfoTask();
        queryMainInfoTask.execute(new String[]{userId, userNoticeId, userSystemNoticeId});
    }

    /**
     * Looks up the map and widgets in mView, enables the location layer, and prepares the sensors
     * and reverse geocoder that addListener and MyLocationListenner rely on.
     */
    public void init() {
        mMapView = (MapView) mView.findViewById(R.id.bmapView);
        mMapView.removeViewAt(2);
        mBaiduMap = mMapView.getMap();
        // 普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // 开启定位图层

        mBaiduMap.setMyLocationEnabled(true);
        mCurrentMode = com.baidu.mapapi.map.MyLocationConfiguration.LocationMode.NORMAL;
        // Direction is enabled so the heading passed in MyLocationData is drawn; a null icon keeps
        // the SDK's default location marker.
        mBaiduMap.setMyLocationConfigeration(new com.baidu.mapapi.map.MyLocationConfiguration(mCurrentMode, true, null));


        // The sensor service is obtained from the activity that ActivityPageManager reports as
        // current, not from the fragment's context.
        sm = (SensorManager) ActivityPageManager.getInstance().currentActivity().getSystemService(Context.SENSOR_SERVICE);
        aSensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensor = sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        mSearch = GeoCoder.newInstance();
        // Registering this fragment routes reverse geocoding results to onGetReverseGeoCodeResult,
        // which updates position_name_tv.
        mSearch.setOnGetGeoCodeResultListener(this);



        position_name_tv = (TextView) mView.findViewById(R.id.position_name_tv);

        service_content_tv = (TextView) mView.findViewById(R.id.service_content_tv);

        main_agency_tv = (TextView) mView.findViewById(R.id.main_agency_tv);


        position_iv = (ImageView) mView.findViewById(R.id.position_iv);

        main_tool_ib = (ImageButton) mView.findViewById(R.id.main_tool_ib);


        scan_iv = (ImageView) mView.findViewById(R.id.scan_iv);

        main_activity_iv = (ImageView) mView.findViewById(R.id.main_activity_iv);

        main_tip_iv = (ImageView) mView.findViewById(R.id.main_tip_iv);


        wv = (WhewView) mView.findViewById(R.id.wv);

    }

    //事件监听
    public void addListener() {
        //扫一扫
        scan_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开扫描界面扫描条形码或二维码
                Intent intent = new Intent();
                // FLAG_ACTIVITY_CLEAR_TOP is set on the scanner intent; its result comes back to
                // onActivityResult with SCANNIN_GREQUEST_CODE.
                intent.setClass(context, MainScanActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
            }
        });


        //地图移动的监听事件
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            /**
             * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
             * @param status 地图状态改变开始时的地图状态
             */
            public void onMapStatusChangeStart(MapStatus status) {
                LatLng position = status.target;
            }

            /**
             * 地图状态变化中
             * @param status 当前地图状态
             */
            public void onMapStatusChange(MapStatus status) {
                LatLng position = status.target;
            }

            /**
             * 地图状态改变结束
             * @param status 地图状态改变结束后的地图状态
             */
            public void onMapStatusChangeFinish(MapStatus status) {
                // Runs after each pan or zoom ends: the new map center becomes the search
                // position, its address is looked up, old markers are removed, the radar animation
                // starts and a new search runs at that center.
                LatLng position = status.target;
                //经纬度
                positionLatitude = position.latitude;
                positionLongitude = position.longitude;

                LatLng ptCenter = new LatLng(positionLatitude, positionLongitude);

                // 反Geo搜索
                mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(ptCenter));

                //清除之前的marker
                mBaiduMap.clear();
                wv.setVisibility(View.VISIBLE);
                wv.start();
                SearchTask task = new SearchTask();
                // The array order content id, latitude, longitude matches the arguments SearchTask
                // passes to shopService.search; the coordinates travel as decimal strings.
                task.execute(new String[]{serviceContentId, String.valueOf(positionLatitude), String.valueOf(positionLongitude)});
            }
        });

        //点击商家标记
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Intent intent = new Intent(context, ShopDetailActivity.class);
                // Each marker's title is the decimal index of its shop in shopInfoShortList, set
                // by SearchTask as String.valueOf(i). Each search result calls mBaiduMap.clear()
                // before adding its markers, so an index can be looked up in the list filled by
                // that search.
                intent.putExtra("shopId", String.valueOf(shopInfoShortList.get(Integer.valueOf(marker.getTitle())).getShopId()));
                startActivity(intent);
                // Returning true tells the map the click is consumed, so no default marker
                // handling follows.
                return true;
            }
        });

        //定位当前位置
        position_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the flag makes the next location callback, which arrives about every
                // second given the 1000 ms scan span, recenter the map and search again.
                isFirstLoc = true;
            }
        });


        // Keeps the latest accelerometer and magnetic readings for calculateOrientation; accuracy
        // changes are ignored.
        sensorListener = new SensorEventListener() {
            public void onSensorChanged(SensorEvent sensorEvent) {
                if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                    magneticFieldValues = sensorEvent.values;
                }

                if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    accelerometerValues = sensorEvent.values;
                }
            }

            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };

        sm.registerListener(sensorListener, aSensor, SensorManager.SENSOR_DELAY_NORMAL);
        // Both sensors report at SENSOR_DELAY_NORMAL through the same listener, which tells them
        // apart by sensor type.
        sm.registerListener(sensorListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);


        new View.OnClickListener() {
            public void onClick(View v) {
            }
        };

        //点击工具
        main_tool_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ToolActivity without finishing the host activity.
                Intent intent = new Intent(context, ToolActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Builds the one-row service type grid from mainInfo and wires the agency link and the popup
     * of service contents for each type.
     */
    private void fuZhi() {
        int length = 60;
        int size = mainInfo.serviceInfoList.size();
        // The agency link is wired only when the server returned at least one service type; it
        // passes the whole mainInfo and finishes the current activity.
        if (size != 0) {
            main_agency_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AgencyActivity.class);
                    intent.putExtra("mainInfo", mainInfo);
                    startActivity(intent);
                    ActivityPageManager.getInstance().currentActivity().finish();
                }
            });

        }


        service_type_gridview = (GridView) mView.findViewById(R.id.service_type_gridview);

        DisplayMetrics dm = new DisplayMetrics();
        ActivityPageManager.getInstance().currentActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // Widths are converted from dp to pixels: with 4 types and density 2, the grid is
        // 4*(60+2)*2 = 496 px wide and each column 60*2 = 120 px.
        int gridviewWidth = (int) (size * (length + 2) * (density));
        int itemWidth = (int) (length * (density));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        service_type_gridview.setLayoutParams(params);
        //设置列宽
        service_type_gridview.setColumnWidth(itemWidth);
        //设置列表项水平间距
        service_type_gridview.setHorizontalSpacing(2);
        // NO_STRETCH keeps every column at itemWidth instead of spreading the columns over the
        // computed grid width.
        service_type_gridview.setStretchMode(GridView.NO_STRETCH);
        //设置显示的列数
        service_type_gridview.setNumColumns(size);
        //设置数据适配器
        service_type_gridview.setAdapter(new ServiceTypeAdapter(context));

        service_type_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                for (int i = 0; i < serviceTextViewList.size(); i++) {
                    // The tag is the Integer position set in getView, and position is boxed for
                    // equals, so the comparison is by value: the clicked item gets the highlight
                    // style and all others the plain style.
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
                //弹出自定义窗口用到
                serviceData = mainInfo.serviceInfoList.get(position).getServiceContentInfoList();


                // A new popup is built on every click and anchored below R.id.imageView with no
                // offset.
                mainGridPicPopupWindow = new MainGridPicPopupWindow(mActivity, serviceContentItemsOnClick, serviceData);
                mainGridPicPopupWindow.showAsDropDown(mView.findViewById(R.id.imageView), 0, 0);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful scan is handled: the "result" extra is forwarded as the shopId for
        // ShopDetailActivity.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    String shopId = data.getExtras().getString("result");

                    Intent intent = new Intent(context, ShopDetailActivity.class);
                    intent.putExtra("shopId", shopId);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // Handles forward geocoding results; the request issued in this fragment is
        // reverseGeoCode, which reports to the next method instead.
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(context, "抱歉，未能找到结果", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        String strInfo = String.format("纬度：%f 经度：%f",
                result.getLocation().latitude, result.getLocation().longitude);
        Toast.makeText(context, strInfo, Toast.LENGTH_LONG).show();
    }

    /**
     * 根据经纬度获取地址
     * <p>
     * 重写反地理编码回调
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // On success the address is shown and also saved as "nowLocationAddress"; on a null or
        // error result only a toast appears and the previous address stays.
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(context, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
        } else {
            position_name_tv.setText(result.getAddress());
            //存储当前位置地址  用于添加服务中使用
            SharedPreferencesUtil.setUserInfoByParam(context, "nowLocationAddress", result.getAddress());

        }

    }

    /**
     * 定位函数
     */
    public void LocationOpen() {
        mLocClient = new LocationClient(context);
        mLocClient.registerLocationListener(myListener);
        // GPS is enabled and bd09ll coordinates are requested so fixes can be used directly on the
        // map; the 1000 ms scan span makes onReceiveLocation fire repeatedly, not once.
        option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();

    }

    /**
     * 设备方向角
     */
    private float calculateOrientation() {
        // getRotationMatrix fills the 3x3 matrix R from the gravity and magnetic vectors, and
        // getOrientation then puts the azimuth in radians into values[0]; for example pi/2 becomes
        // 90 degrees. The local array R hides the resource class R inside this method.
        float[] values = new float[3];
        float[] R = new float[9];
        SensorManager.getRotationMatrix(R, null, accelerometerValues, magneticFieldValues);
        SensorManager.getOrientation(R, values);
        // 要经过一次数据格式的转换，转换为度
        values[0] = (float) Math.toDegrees(values[0]);

        return values[0];
    }

    /**
     * Built in LocationOpen and kept alongside the client it configures.
     */
    private LocationClientOption option;

    // 添加商家覆盖物
    public void addOverlay(String shopName, String shopLogo, String shopGrade, String shopReputation, final double latitude, final double longitude,String title) {
        String s;
        // Long names are shortened for the marker: a 20-character name becomes its first 13
        // characters plus "...", while a name of 15 characters or fewer is shown whole.
        if (shopName.length() > 15) {
            s = shopName.substring(0, 13) + "...";
        } else {
            s = shopName;
        }
        // 封装点击圆点的布局
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The marker image is built from this inflated layout, filled with logo, grade image, name
        // and rating.
        View main_inner = inflater.inflate(R.layout.inner_main_shop, null);
        FrameLayout frameLayout = (FrameLayout) main_inner.findViewById(R.id.frameLayout);
        ImageView jiantou_iv = (ImageView) main_inner.findViewById(R.id.jiantou_iv);
        frameLayout.setBackgroundResource(R.drawable.round_corner_bg_white_50);
        jiantou_iv.setBackgroundResource(R.color.bgcolor);

        XCRoundAndOvalImageView shop_logo_iv = (XCRoundAndOvalImageView) main_inner.findViewById(R.id.shop_logo_iv);
        DImageLoaderUtil.instance().show(shop_logo_iv, shopLogo, R.drawable.shop_bg, 100);

        ImageView shop_grade_iv = (ImageView) main_inner.findViewById(R.id.shop_grade_iv);
        FuZhiUtil.shopGradeImageView(shopGrade, shop_grade_iv);

        TextView shopname_tv = (TextView) main_inner.findViewById(R.id.shopname_tv);
        shopname_tv.setText(s);

        RatingBar ratingbar = (RatingBar) main_inner.findViewById(R.id.ratingbar);
        // shopReputation must be a numeric string; Float.valueOf turns it into the star rating.
        ratingbar.setRating(Float.valueOf(shopReputation));
        // 构建Marker图标
        mark = BitmapDescriptorFactory
                .fromView(main_inner);
        // 经纬度
        LatLng ll = new LatLng(latitude, longitude);

        // 设置生长动画  从无到有
        MarkerOptions ooA = new MarkerOptions().position(ll).icon(mark)
                .zIndex(9).draggable(true);
        // 标题为商家在列表中的下标
        ooA.title(title);
        ooA.animateType(MarkerOptions.MarkerAnimateType.grow);
        // Adds to the current map only; SearchTask clears the map before drawing a new set.
        mBaiduMap.addOverlay(ooA);

    }

    // 获取版本号
    private void getVersionName() {
        // If the package lookup throws, the error is swallowed and appVersionCode stays null; the
        // string comparison in queryMainInfoTask then reports a version mismatch.
        try {
            PackageManager packageManager = ActivityPageManager.getInstance().currentActivity().getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(ActivityPageManager.getInstance().currentActivity().getPackageName(), 0);
            appVersionCode = String.valueOf(packInfo.versionCode);
        } catch (Exception e) {
        }
    }

    /**
     * Sensor updates stop while the fragment is paused and the map view is paused with it.
     */
    @Override
    public void onPause() {
        sm.unregisterListener(sensorListener);
        mMapView.onPause();
        super.onPause();
    }

    /**
     * Restores the map view and re-registers both sensors dropped in onPause.
     */
    @Override
    public void onResume() {
        mMapView.onResume();
        sm.registerListener(sensorListener, aSensor, SensorManager.SENSOR_DELAY_NORMAL);
        sm.registerListener(sensorListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        super.onResume();
    }

    /**
     * Location updates are stopped and the listener removed before the map view is destroyed,
     * since onReceiveLocation writes to mBaiduMap; the geocoder is released as well.
     */
    @Override
    public void onDestroy() {
        // 回收 bitmap 资源
        if (mark != null) {
            mark.recycle();
        }
        // 退出时销毁定位
        mLocClient.unRegisterLocationListener(myListener);
        mLocClient.stop();
        mSearch.destroy();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Runs for every fix: it stores the coordinates as strings in preferences and updates the
     * location dot with accuracy and sensor heading; only while isFirstLoc is set does it also
     * center the map at zoom 16 and search at the fix.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // The stored latitude and longitude are decimal strings, e.g. 31.2304 becomes
            // "31.2304", kept for other screens under nowLocationLatitude and
            // nowLocationLongitude.
            StringBuffer LatitudeSB = new StringBuffer(256);
            StringBuffer LongitudeSB = new StringBuffer(256);
            LatitudeSB.append(location.getLatitude());
            LongitudeSB.append(location.getLongitude());
            SharedPreferencesUtil.setUserInfoByParam(context, "nowLocationLatitude", LatitudeSB.toString());
            SharedPreferencesUtil.setUserInfoByParam(context, "nowLocationLongitude", LongitudeSB.toString());
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置获取到的方向信息
                    .direction(calculateOrientation()).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                // Clearing the flag first limits the recenter-and-search branch to one fix until
                // position_iv sets it again.
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(16.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                mBaiduMap.clear();

                // The fix becomes the search position, the same fields a later pan overwrites.
                positionLatitude = location.getLatitude();
                positionLongitude = location.getLongitude();


                //清除之前的marker
                mBaiduMap.clear();
                wv.start();
                wv.setVisibility(View.VISIBLE);
                SearchTask task = new SearchTask();
                task.execute(new String[]{serviceContentId, String.valueOf(positionLatitude), String.valueOf(positionLongitude)});
            }
        }
    }

    /**
     * 自定义窗口List 事件响应
     */
    private AdapterView.OnItemClickListener serviceContentItemsOnClick = new AdapterView.OnItemClickListener() {
        // Picking a content closes the popup, makes it the current service content for all later
        // searches and searches again at the last stored center.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mainGridPicPopupWindow.dismiss();
            serviceContentName = serviceData.get(position).getServiceContentName();
            serviceContentId = serviceData.get(position).getServiceContentId();
            service_content_tv.setText(serviceContentName);

            mBaiduMap.clear();
            wv.start();
            wv.setVisibility(View.VISIBLE);
            SearchTask task = new SearchTask();
            task.execute(new String[]{serviceContentId, String.valueOf(positionLatitude), String.valueOf(positionLongitude)});
        }
    };

    /**
     * doInBackground calls the user service off the main thread; onPostExecute then runs on the
     * main thread and touches the views.
     */
    private class queryMainInfoTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPostExecute(String results) {
            // A reply of "00000" only sets internetFlag and calls BuilderUtil.setNetwork; any
            // other reply is parsed as main info.
            if (results.equals("00000")) {
                internetFlag = true;
                BuilderUtil.setNetwork(context);
            } else {
                mainInfo = JsonUtil.JsonToMainInfo(results);
                fuZhi();

                //检查服务器APK版本
                if (!mainInfo.getServiceVersionCode().equals(appVersionCode)) {
                    BuilderUtil.checkAPKVersion(context, "新版本：" + mainInfo.getServiceVersionName() + ";\n" + mainInfo.getServiceVersionDescribe());
                } else {
                    //最新活动
                    if (!mainInfo.getActivityId().equals("")) {
                        main_activity_iv.setVisibility(View.VISIBLE);
                        ActivityZoneDialog.Builder builder = new ActivityZoneDialog.Builder(context);
                        builder.setActvityPhoto("http://www.carservice.example/" + mainInfo.getActivityPhoto());
                        builder.setNativeButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //点击完成  存储活动的ID
                                SharedPreferencesUtil.setUserInfoByParam(context, "activityId", String.valueOf(mainInfo.activityId));
                                //活动详情
                                Intent intent = new Intent(context, UserActivityDetailActivity.class);
                                intent.putExtra("activityPhoto", mainInfo.getActivityPhoto());
                                intent.putExtra("activityUrl", mainInfo.getActivityUrl());
                                intent.putExtra("shareUrl", mainInfo.getShareUrl());
                                intent.putExtra("activityTheme", mainInfo.getActivityTheme());
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        //实例化事件更新
                        activityZoneDialog = builder.create();
                        //不可以点击外面取消
                        activityZoneDialog.setCanceledOnTouchOutside(false);

                        main_activity_iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activityZoneDialog.show();
                            }
                        });


                        // Auto-show rule: with no stored id the dialog always opens; otherwise
                        // both ids are parsed as integers, so a stored "3" against a latest "5"
                        // opens it, while a stored "5" leaves it reachable only through
                        // main_activity_iv.
                        if (activityId == null || activityId.equals("")) {
                            activityZoneDialog.show();
                        } else {
                            //存储的活动id  小于最新的活动id
                            if (Integer.valueOf(activityId) < Integer.valueOf(mainInfo.getActivityId())) {
                                activityZoneDialog.show();
                            }
                        }
                    }
                    // Checked only in the matching-version branch.
                    if (mainInfo.getNoticeFlag().equals("31001")) {
                        main_tip_iv.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        protected String doInBackground(String... params) {

            // Arguments arrive in the order userId, userNoticeId, userSystemNoticeId set by
            // inininin.
            String results = userService.queryMainInfo(params[0], params[1], params[2]);
            return results;
        }
    }

    /**
     * Set to true by queryMainInfoTask when the main info request returns "00000".
     */
    private Boolean internetFlag = false;


    //按服务内容和位置搜索商家
    private class SearchTask extends AsyncTask<String, Void, String> {
        /**
         * Several searches can run at once; each result clears the map before drawing its own
         * markers, so the markers shown and shopInfoShortList always come from the same reply. On
         * "00000" only the network notice appears and the radar stops, leaving the map as the
         * search start left it.
         */
        @Override
        protected void onPostExecute(String results) {
            if (results.equals("00000")) {
                BuilderUtil.setNetwork(context);
                wv.setVisibility(View.INVISIBLE);
                wv.stop();
            } else {
                shopInfoShortList = JsonUtil.JsonToShopInfoShortList(results);
                mBaiduMap.clear();
                // The count shows even for an empty result, e.g. "洗车(共0家)".
                service_content_tv.setText(serviceContentName + "(共" + String.valueOf(shopInfoShortList.size()) + "家)");
                if (shopInfoShortList.size() == 0) {
                    wv.setVisibility(View.INVISIBLE);
                    wv.stop();
                } else {
                    //添加位置
                    for (int i = 0; i < shopInfoShortList.size(); i++) {
                        addOverlay(shopInfoShortList.get(i).getShopName(),
                                shopInfoShortList.get(i).getShopLogo(),
                                shopInfoShortList.get(i).getShopGrade(),
                                shopInfoShortList.get(i).getShopReputation(),
                                Double.valueOf(shopInfoShortList.get(i).getShopAddressLatitude()),
                                Double.valueOf(shopInfoShortList.get(i).getShopAddressLongitude()),String.valueOf(i));
                    }


                    // The radar is hidden only after every marker has been added.
                    wv.setVisibility(View.INVISIBLE);
                    wv.stop();
                }

            }
        }

        @Override
        protected String doInBackground(String... params) {

            // Arguments are the service content id, latitude and longitude in the order every
            // caller builds them.
            String results = shopService.search(params[0], params[1], params[2]);
            return results;
        }
    }

    //服务类型适配器
    public class ServiceTypeAdapter extends BaseAdapter {

        /**
         * Builds one TextView per service type for the grid; the count and names come from
         * mainInfo, so it must only be created after mainInfo is set.
         */
        private LayoutInflater mInflater;

        public ServiceTypeAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mainInfo.serviceInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Uses the ViewHolder stored in the view tag to skip repeated lookups when convertView is
         * reused.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            //如果缓存convertView为空，则需要创建View
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.inner_main_service_type, null);
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                //将holder共享出来
                convertView.setTag(holder);
            } else {
                //否则获取缓存中的View
                holder = (ViewHolder) convertView.getTag();
            }

            // The first type starts in the highlighted style; the others keep the layout's default
            // style until a grid click restyles all entries.
            if (position == 0) {
                holder.textView.setBackgroundResource(R.drawable.round_corner_bg_themecolor2_100);
                holder.textView.setTextColor(getResources().getColor(R.color.bgcolor));
                holder.textView.setTextSize(17);
            }

            // The position tag lets the grid click loop find which TextView belongs to the clicked
            // item.
            holder.textView.setTag(position);
            // Each call appends, so serviceTextViewList grows with every bind of the grid.
            serviceTextViewList.add(holder.textView);

            holder.textView.setText(((ServiceInfo) mainInfo.getServiceInfoList().get(position)).getServiceTypeName());

            return convertView;
        }
    }

    public final class ViewHolder {
        private TextView textView;
    }

    /**
     * The service objects are created with the fragment; the search and main info tasks call them
     * from their background threads.
     */
    private ShopService shopService = new ShopService();
    private UserService userService = new UserService();
    private AsynImageLoaderUtil asynImageLoaderUtil = new AsynImageLoaderUtil();
}
