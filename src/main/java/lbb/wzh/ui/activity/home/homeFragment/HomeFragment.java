/*
 * Drives the home screen: a map centred on the device, shop markers from a nearby search, and a
 * tab strip of service categories over a paged grid. initView runs init, then LocationOpen, then
 * addListener, in that order, because the listeners use the map, sensors and views that init sets.
 * The first location fix, the locate button and each finished map pan store the centre and ask the
 * presenter for nearby shops, and successSearchNearby adds markers for shops not yet shown.
 * Separately, initData requests the main info, and its callback fills the tabs, the agency link,
 * the version check, the activity dialog and the notice tip.
 */
package lbb.wzh.ui.activity.home.homeFragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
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
import java.util.Arrays;
import java.util.List;

import lbb.wzh.activity.AgencyActivity;
import lbb.wzh.activity.R;
import lbb.wzh.activity.ShopDetailActivity;
import lbb.wzh.activity.ToolActivity;
import lbb.wzh.activity.UserActivityDetailActivity;
import lbb.wzh.api.service.ShopService;
import lbb.wzh.api.service.UserService;
import lbb.wzh.base.BaseFragment;
import lbb.wzh.base.BasePresenter;
import lbb.wzh.base.BaseRecyclerviewAdapter;
import lbb.wzh.base.MainGridVpViewAdapter;
import lbb.wzh.common.ActivityPageManager;
import lbb.wzh.data.persitence.MainInfo;
import lbb.wzh.data.persitence.ServiceContentInfo;
import lbb.wzh.data.persitence.ServiceInfo;
import lbb.wzh.data.persitence.ShopInfoShort;
import lbb.wzh.ui.activity.main.fragment.MainScanActivity;
import lbb.wzh.ui.view.layout.Data;
import lbb.wzh.ui.view.layout.WhewView;
import lbb.wzh.ui.view.viewHolder.MainGridVH;
import lbb.wzh.ui.view.weight.dialog.ActivityZoneDialog;
import lbb.wzh.utils.AppUtils;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.LogUtils;
import lbb.wzh.utils.SharedPreferencesUtil;

/**
 * Serves as the view the presenter calls back through getMainInfoSuccess, successSearchNearby and
 * tabsItemOnClick, and also receives geocoder results for the map centre.
 */
public class HomeFragment extends BaseFragment<HomePresenter, HomeModel> implements OnGetGeoCoderResultListener, HomeContract.View {

    /**
     * Starts as the simple class name, but getLayoutId replaces it with the fully qualified
     * runtime class name; being static, the change is shared by every instance.
     */
    public static String TAG = HomeFragment.class.getSimpleName();

    /**
     * initView replaces this value with getContext(), and every later click handler, callback and
     * preference read uses the field.
     */
    public Context context = getActivity();
    /**
     * These three fields are assigned by the generated view binder, which is why they cannot be
     * private.
     */
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.vp_main_grid)
    ViewPager vp_main_grid;
    private ShopService shopService = new ShopService();
    private UserService userService = new UserService();
    @Bind(R.id.position_iv)
    ImageView position_iv;
    private TextView position_name_tv;
    private TextView service_content_tv;
    private ArrayList<ShopInfoShort> shopInfoShortList;
    /**
     * Presenter of the hosting activity, passed in through setHomePresenter; fuZhi uses its view
     * for the notice tip, so it has to be set before main info arrives.
     */
    private lbb.wzh.ui.activity.home.HomePresenter homeActivityPresenter;
    private String userId;
    private String userNoticeId;
    private String activityId;
    private String userSystemNoticeId;
    private WhewView wv;
    private List<TextView> serviceTextViewList = new ArrayList<>();
    /**
     * Empty until a grid item is picked, so searches before that send an empty category id.
     */
    private String serviceContentId = "";
    /**
     * Default label; successSearchNearby adds it as a prefix to any other category name before
     * showing the count.
     */
    private String serviceContentName = "附近";
    private MainInfo mainInfo;
    private ActivityZoneDialog activityZoneDialog;
    public ImageButton main_tool_ib;
    /**
     * Shops already on the map, used both for the duplicate check in isAddMarker and to map a
     * tapped marker back to its shop.
     */
    private MainMarkers mainMarkers;
    private MainMapUtil mapUtil;

    @Override
    public int getLayoutId() {
        TAG = getClass().getName();
        return R.layout.fragment_main;
    }

    @Override
    public void initData() {
        // The stored activityId is compared later in fuZhi with the server's id to decide whether
        // the activity dialog pops up by itself.
        userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
        userNoticeId = SharedPreferencesUtil.getUserInfoByParam(context, "userNoticeId");
        activityId = SharedPreferencesUtil.getUserInfoByParam(context, "activityId");
        userSystemNoticeId = SharedPreferencesUtil.getUserInfoByParam(context, "userSystemNoticeId");
        // The reply comes back in getMainInfoSuccess, which fills the screen through fuZhi.
        mPresenter.getMainInfo(userId, userNoticeId, userSystemNoticeId);
    }

    public void setHomePresenter(BasePresenter p) {
        // Casts without checking, so any other presenter type throws ClassCastException here.
        homeActivityPresenter = (lbb.wzh.ui.activity.home.HomePresenter) p;
    }

    @Override
    public void initView() {
        // Has to run before init and LocationOpen, which pass this context on to the location
        // client.
        context = getContext();
        init();
        LocationOpen();
        addListener();
    }

    /**
     * 初始化地图组件
     */
    public void init() {
        mMapView = (MapView) mView.findViewById(R.id.bmapView);
        mMapView.removeViewAt(2);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        mapUtil = new MainMapUtil();
        mainMarkers = new MainMarkers();
        // mapUtil does the zooming and recentring on this map, so it needs the map before the
        // first location fix arrives.
        mapUtil.mBaiduMap=mBaiduMap;
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // NORMAL mode with direction on and no custom icon shows the user's position with an
        // arrow; onReceiveLocation supplies its heading from calculateOrientation.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                mCurrentMode, true, null));
        // The sensor manager comes from whichever activity the page manager reports as current,
        // not from this fragment's host.
        sm = (SensorManager) ActivityPageManager.getInstance().currentActivity().getSystemService(Context.SENSOR_SERVICE);
        //获取加速度传感器
        aSensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        //获取地磁传感器
        mSensor = sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // 初始化地图搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        // Routes both forward and reverse geocode results to this fragment's two callbacks below.
        mSearch.setOnGetGeoCodeResultListener(this);
        position_name_tv = (TextView) mView.findViewById(R.id.position_name_tv);
        service_content_tv = (TextView) mView.findViewById(R.id.service_content_tv);
        main_tool_ib = (ImageButton) mView.findViewById(R.id.main_tool_ib);
        scan_iv = (ImageView) mView.findViewById(R.id.scan_iv);
        main_activity_iv = (ImageView) mView.findViewById(R.id.main_activity_iv);
        wv = (WhewView) mView.findViewById(R.id.wv);
    }


    public void addListener() {

        scan_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, MainScanActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The scanned content comes back through onActivityResult under this request code.
                startActivityForResult(intent, SCANNIN_GREQUEST_CODE);

            }
        });

        // Only the finish callback does anything; the start and change callbacks just read the
        // centre.
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                LatLng ptCenter = mapStatus.target;

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                LatLng ptCenter = mapStatus.target;
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                LogUtils.i("zoom", mapStatus.zoom);
                LatLng position = mapStatus.target;
                // Kept in fields so that tabsItemOnClick can rerun the search for a new category
                // at the same centre.
                positionLatitude = position.latitude;
                positionLongitude = position.longitude;
                LatLng ptCenter = new LatLng(positionLatitude, positionLongitude);
                //反地理编码查询地图中心的地址
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
                // The wave animation is stopped in successSearchNearby once results come back.
                wv.start();
                mPresenter.searchNearby(serviceContentId, String.valueOf(positionLatitude), String.valueOf(positionLongitude));
            }
        });

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Matches the tapped marker by reference against the stored markers, and returning
                // true marks the tap as handled by this listener.
                for (MainMarker m : mainMarkers.markers) {
                    if (m.marker == marker) {
                        Intent intent = new Intent(context, ShopDetailActivity.class);
                        intent.putExtra("shopId", String.valueOf(m.info.getShopId()));
                        startActivity(intent);
                    }
                }
                return true;
            }
        });
        position_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next fix in onReceiveLocation sees the flag, recentres the map and searches
                // again, which is how the locate button works.
                isFirstLoc = true;

            }
        });
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // Keeps the latest reading of each sensor type; calculateOrientation combines the
                // two arrays at every location fix.
                if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                    magneticFieldValues = event.values;
                }
                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    accelerometerValues = event.values;
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {

            }
        };
        // Both listeners are registered here and again in onResume, and onPause unregisters them.
        sm.registerListener(sensorListener, aSensor, SensorManager.SENSOR_DELAY_NORMAL);
        sm.registerListener(sensorListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        main_tool_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ToolActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 给HomeFragment赋信息
     */
    private void fuZhi() {
        //显示Tabs和grid
        try {
            // Errors while building tabs are printed and swallowed, so the agency link, version
            // check and activity steps still run.
            showTabs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The agency line opens the agency form only when the server returned a service type.
        if (mainInfo.getServiceInfoList().size() != 0) {
            mView.findViewById(R.id.main_agency_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AgencyActivity.class);
                    intent.putExtra("mainInfo", mainInfo);
                    startActivity(intent);
                }
            });
        }
        // Compares the server's version code as text with the installed one. Any difference,
        // higher or lower, prompts an update and skips both the activity and the notice steps. For
        // example server "12" and app 12 match, so the else branch runs.
        if (!mainInfo.getServiceVersionCode().equals("" + AppUtils.getAppInfo(context).getVersionCode())) {
            BuilderUtil.checkAPKVersion(context, "新版本：" + mainInfo.getServiceVersionName() + ";\n" + mainInfo.getServiceVersionDescribe());
        } else {
            // An empty activity id from the server leaves the activity icon in its layout state
            // and skips the dialog.
            if (!mainInfo.getActivityId().equals("")) {
                LogUtils.i(TAG, "start");
                //显示活动区
                main_activity_iv.setVisibility(View.VISIBLE);
                // The dialog is built once and reused on later refreshes; its buttons read the
                // mainInfo field when clicked, so they use the latest info.
                if (activityZoneDialog == null) {
                    ActivityZoneDialog.Builder builder = new ActivityZoneDialog.Builder(context);
                    builder.setActvityPhoto("http://www.shop-service.example/photo/user_activity_photo/" + mainInfo.getActivityPhoto());
                    LogUtils.i(TAG, "http://www.shop-service.example/" + mainInfo.getActivityPhoto());
                    builder.setNativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            // Saving the id marks this activity as seen, so the check below will
                            // not pop it up again on its own for the same or an older id.
                            SharedPreferencesUtil.setUserInfoByParam(context, "activityId", String.valueOf(mainInfo.activityId));
                            Intent intent = new Intent(context, UserActivityDetailActivity.class);
                            intent.putExtra("activityPhoto", mainInfo.getActivityPhoto());
                            intent.putExtra("activityUrl", mainInfo.getActivityUrl());
                            intent.putExtra("shareUrl", mainInfo.getShareUrl());
                            intent.putExtra("activityTheme", mainInfo.getActivityTheme());
                            startActivity(intent);
                            dialogInterface.dismiss();
                        }
                    });
                    activityZoneDialog = builder.create();
                    activityZoneDialog.setCanceledOnTouchOutside(false);
                }
                main_activity_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activityZoneDialog.show();
                    }
                });
                // Pops the dialog by itself when no id is stored, or when the stored id is
                // numerically lower than the server's. For example, stored "5" with server "7"
                // shows it, and stored "7" does not. Integer.valueOf throws NumberFormatException
                // on non-numeric text.
                if (activityId != null && !activityId.equals("")) {
                    if (Integer.valueOf(activityId) < Integer.valueOf(mainInfo.getActivityId())) {
                        LogUtils.i(TAG, "show");
                        activityZoneDialog.show();
                    }
                } else {
                    activityZoneDialog.show();
                    LogUtils.i(TAG, "show");
                }
            }
            //显示用户未读消息提示图标
            if (mainInfo.getNoticeFlag().equals("31001")) {
                homeActivityPresenter.mView.showMainTipIv(View.VISIBLE, true);
            } else {
                homeActivityPresenter.mView.showMainTipIv(View.VISIBLE, false);
            }
        }


    }


    public void showTabs() {

        tabs.setVisibility(View.VISIBLE);
        // One title per service type plus a final fixed one. For example, 3 types give titles at 0
        // to 2 and the fixed label at index 3.
        String[] mTabs = new String[mainInfo.getServiceInfoList().size() + 1];
        for (int i = 0; i < mainInfo.getServiceInfoList().size(); i++) {
            mTabs[i] = ((ServiceInfo) mainInfo.getServiceInfoList().get(i)).getServiceTypeName();

        }
        mTabs[mTabs.length - 1] = "托管·代办";
        List<View> fragments = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mTabs.length; i++) {
            // Each page is a four-column grid of one type's service contents, and tapping the page
            // itself hides the pager.
            View view1 = inflater.inflate(R.layout.layout_grid_recyclerview, null);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
            RecyclerView recyclerView = (RecyclerView) view1.findViewById(R.id.recyclerview);
            recyclerView.setBackgroundColor(getResources().getColor(R.color.bgcolor2));
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    vp_main_grid.setVisibility(View.INVISIBLE);
                }
            });
            recyclerView.setLayoutManager(layoutManager);
            BaseRecyclerviewAdapter<ServiceContentInfo> adddd = new BaseRecyclerviewAdapter<ServiceContentInfo>(getContext(), R.layout.popupwindows_main_grid_inner, MainGridVH.class);
            adddd.setPresenter(mPresenter);
            recyclerView.setAdapter(adddd);
            //最后一个tab不显示服务内容
            if (i == mTabs.length - 1) {
                adddd.AddData(new Data<ServiceContentInfo>());
            } else {
                adddd.AddData(mainInfo.getServiceInfoList().get(i).getServiceContentInfoList());
            }
            fragments.add(view1);
        }
        MainGridVpViewAdapter adapter = new MainGridVpViewAdapter(getContext(), fragments, Arrays.asList(mTabs));
        vp_main_grid.setAdapter(adapter);
        // Both calls build the tabs from the adapter's titles, and the custom view below is then
        // put on the last tab.
        tabs.setupWithViewPager(vp_main_grid);
        tabs.setTabsFromPagerAdapter(vp_main_grid.getAdapter());
        View v = LayoutInflater.from(getContext()).inflate(R.layout.tuiguandaiban, null);

        tabs.getTabAt(mTabs.length - 1).setCustomView(v);

        vp_main_grid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vp_main_grid.setVisibility(View.INVISIBLE);
            }
        });
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The last tab hides the pager and opens the shop detail screen with shop id "1".
                // Any other tab shows the pager again if it was hidden or gone.
                if (tab.getPosition() == tabs.getTabCount() - 1) {
                    vp_main_grid.setVisibility(View.INVISIBLE);
                    Intent intent = new Intent(context, ShopDetailActivity.class);
                    intent.putExtra("shopId", "1");
                    startActivity(intent);
                    vp_main_grid.setVisibility(View.INVISIBLE);
                } else {
                    if (vp_main_grid.getVisibility() == View.INVISIBLE||vp_main_grid.getVisibility()==View.GONE) {
                        vp_main_grid.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the tab that is already selected fires only this callback, not
                // onTabSelected, so the same branching is repeated here.
                if (tab.getPosition() == tabs.getTabCount() - 1) {
                    Intent intent = new Intent(context, ShopDetailActivity.class);
                    intent.putExtra("shopId", "1");
                    startActivity(intent);
                    vp_main_grid.setVisibility(View.INVISIBLE);
                } else {
                    if (vp_main_grid.getVisibility() == View.INVISIBLE||vp_main_grid.getVisibility()==View.GONE) {
                        vp_main_grid.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    @Override
    public void getMainInfoSuccess(Data<MainInfo> infos) {
        // Only the first record is used, and it is kept in the field that fuZhi and its click
        // handlers read.
        mainInfo = infos.get(0);
        fuZhi();
    }

    @Override
    public void successSearchNearby(Data<ShopInfoShort> infos) {
        shopInfoShortList = infos;
        // No shops just stops the animation; existing markers and the count label are left
        // unchanged.
        if (shopInfoShortList.size() == 0) {
            wv.stop();
        } else {
            for (int i = 0; i < shopInfoShortList.size(); i++) {
                // Existing markers are kept and only unseen shops are added, so panning builds up
                // markers until tabsItemOnClick clears them.
                if (isAddMarker(shopInfoShortList.get(i))) {
                    MainMarker marker = new MainMarker();
                    marker.init(shopInfoShortList.get(i));
                    mainMarkers.add(marker);

                }
            }
            // For example, with category "X" and 5 shops the label reads 附近X(共5家), and the default
            // label reads 附近(共5家). The count covers all returned shops, including ones already
            // marked.
            String serviceContentName = this.serviceContentName;
            if (!this.serviceContentName.equals("附近")) {
                serviceContentName = "附近"+this.serviceContentName;
            }
            service_content_tv.setText(serviceContentName + "(共" + String.valueOf(infos.size()) + "家)");
            wv.stop();
        }
    }

    /**
     * A linear scan that compares shop ids with equals, so it costs one comparison per marker
     * already on the map.
     */
    public boolean isAddMarker(ShopInfoShort info) {
        for (int i = 0; i < mainMarkers.markers.size(); i++) {
            if (info.getShopId().equals(mainMarkers.markers.get(i).info.getShopId())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void tabsItemOnClick(ServiceContentInfo info) {
        // Changing category hides the grid, clears all markers and searches again around the last
        // stored centre with the new id.
        vp_main_grid.setVisibility(View.INVISIBLE);
        serviceContentName = info.getServiceContentName();
        serviceContentId = info.getServiceContentId();
        service_content_tv.setText(serviceContentName);
        mainMarkers.clear();
        wv.start();
        mPresenter.searchNearby(serviceContentId, String.valueOf(positionLatitude), String.valueOf(positionLongitude));
    }

    /**
     * Request code shared by the scan button and onActivityResult.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // The scan activity returns the scanned text under the "result" extra, and it
                    // is used as the shop id.
                    Bundle bundle = data.getExtras();
                    //扫描到的内容为店铺Id
                    String shopId = bundle.getString("result");
                    Intent intent = new Intent(context, ShopDetailActivity.class);
                    intent.putExtra("shopId", shopId);
                    startActivity(intent);
                }
                break;
        }
    }


    private MapView mMapView = null;

    private BaiduMap mBaiduMap = null;

    //传感器
    private SensorEventListener sensorListener;
    private SensorManager sm;
    private Sensor aSensor;
    private Sensor mSensor;

    //定位和定向图标
    public MyLocationListenner myListener = new MyLocationListenner();
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private LocationClient mLocClient;
    private LocationClientOption option;
    private BitmapDescriptor mark;
    float[] accelerometerValues = new float[3];
    float[] magneticFieldValues = new float[3];
    boolean isFirstLoc = true;// 是否首次定位
    private double positionLatitude;
    private double positionLongitude;
    private GeoCoder mSearch = null;
    private ImageView scan_iv;
    private ImageView main_activity_iv;
    private ImageView main_tip_iv;


    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // Forward geocoding results only raise a toast with the coordinates; a null result or an
        // error gives the not-found toast.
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
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(context, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();

            return;
        } else {
            // Shows the address of the map centre and saves it under nowLocationAddress in
            // preferences.
            position_name_tv.setText(result.getAddress());
            SharedPreferencesUtil.setUserInfoByParam(context, "nowLocationAddress", result.getAddress());
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Turns the coordinates into text for preferences; for example 39.9 becomes "39.9".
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

            // The heading comes from the latest sensor readings at each fix, not from the location
            // itself.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius()).direction(calculateOrientation())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            // Runs on the first fix and after the locate button. It clears the flag, zooms,
            // recentres, stores the centre and starts a nearby search. Later fixes only move the
            // position arrow.
            if (isFirstLoc) {
                isFirstLoc = false;
                mapUtil.zoom(MainMapUtil.DEFAULT_ZOOM);
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                mapUtil.newLocation(ll);
                positionLatitude = location.getLatitude();
                positionLongitude = location.getLongitude();
                wv.start();
                mPresenter.searchNearby(serviceContentId, String.valueOf(positionLatitude), String.valueOf(positionLongitude));
            }
        }
    }


    /**
     * 定位地图
     */
    public void LocationOpen() {
        //获取当前手机经纬度
        mLocClient = new LocationClient(context);
        // myListener receives each fix in onReceiveLocation.
        mLocClient.registerLocationListener(myListener);
        option = new LocationClientOption();

        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix every 1000 ms, so onReceiveLocation runs about once a second while the
        // client is started.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);

        mLocClient.start();


    }


    /**
     * 定位方向
     */
    private float calculateOrientation() {
        // getRotationMatrix builds R from the gravity and magnetic vectors, and getOrientation
        // puts azimuth in radians into values[0]. The result runs from -180 to 180 degrees; for
        // example -1.5708 rad becomes -90.
        float[] values = new float[3];
        float[] R = new float[9];
        SensorManager.getRotationMatrix(R, null, accelerometerValues, magneticFieldValues);
        SensorManager.getOrientation(R, values);
        values[0] = (float) Math.toDegrees(values[0]);
        return values[0];
    }

    @Override
    public void onPause() {
        // Sensors are unregistered before the base pause, and the map view is paused after it.
        sm.unregisterListener(sensorListener);
        super.onPause();
        mMapView.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers both sensors again to match the unregister in onPause.
        sm.registerListener(sensorListener, aSensor, SensorManager.SENSOR_DELAY_NORMAL);
        sm.registerListener(sensorListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        mMapView.onResume();
    }

    @Override
    public void onDestroy() {
        // Releases the marker bitmap if one was set, stops location updates, destroys the geocoder
        // and turns off the location layer, all before the map view itself is destroyed.
        if (mark != null)
            mark.recycle();
        mLocClient.stop();
        mSearch.destroy();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        super.onDestroy();

    }


}
