/*
 * Drives the shop screens end to end through the Ui helper. The first test logs in, opens the home
 * map and taps the marker at one latitude. From the shop detail activity it then checks collect,
 * call, photos, reviews and the location map, each through the screen or intent that Ui.follow or
 * Ui.next returns. The second test opens the detail screen directly: first with an id that gives
 * the not-found toast, then with a known id while logged out. Where a screen's effect is not
 * visible, ShopService reads the state back from the server.
 */
package lbb.wzh.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import lbb.wzh.Ui;
import lbb.wzh.activity.LoginActivity;
import lbb.wzh.activity.R;
import lbb.wzh.activity.ShopDetailActivity;
import lbb.wzh.api.service.ShopService;
import lbb.wzh.ui.activity.home.HomeActivity;
import lbb.wzh.utils.JsonUtil;

/** A shop from its map marker: detail, collect, call, photos, reviews, its location and navigation there. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobTest {

	@Test
	public void detailCollectCallPhotosReviewsAndNavigate() throws Exception {
		String userId = Ui.login("13700000401");
		HomeActivity home = Ui.open(HomeActivity.class);
		// Gives the home screen time to add its shop markers, since getMarkers returns only
		// overlays already on the map.
		Ui.run(2000);
		BaiduMap map = ((MapView) home.findViewById(R.id.bmapView)).getMap();
		for (Marker marker : map.getMarkers()) {
			// Markers are matched by exact latitude, and performMarkerClick reaches the click
			// listener only while the marker still belongs to this map.
			if (marker.getPosition().latitude == 34.7512)
				map.performMarkerClick(marker);
		}
		Activity shop = Ui.follow();
		assertEquals("金水路养车店", ((TextView) shop.findViewById(R.id.shopdetail_name_tv)).getText().toString());

		Ui.tap(shop, R.id.shopdetail_collect_iv);
		assertEquals("收藏成功~", Ui.toast());
		// The collect is confirmed on the server: shop "1", as this user sees it, now carries the
		// collect value "60001".
		assertEquals("60001", JsonUtil.JsontoShopInfoMore(new ShopService().queryShopInfoMore("1", userId)).getShopInfoCollect());

		// The permission is granted before the tap so that the contact row leads to a call intent;
		// ToolsJobTest shows the ungranted case asking for the permission instead.
		shadowOf(shop.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		Ui.tap(shop, R.id.shopdetail_tel_iv);
		ListView contacts = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		// The first row is built from the adapter rather than taken from the list's children, and
		// a click on its tel_layout is what starts the call.
		contacts.getAdapter().getView(0, null, contacts).findViewById(R.id.tel_layout).performClick();
		Intent call = Ui.next();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:037160000001", call.getDataString());

		// Every later tap goes back to the same detail activity, and Ui.follow returns whichever
		// screen that tap started.
		Ui.tap(shop, R.id.shopdetail_logo_iv);
		Activity photos = Ui.follow();
		assertEquals(2, ((GridView) photos.findViewById(R.id.shopphoto_gridview)).getAdapter().getCount());

		Ui.tap(shop, R.id.shopdetail_commit_layout);
		Activity reviews = Ui.follow();
		assertEquals("金水路养车店", ((TextView) reviews.findViewById(R.id.commit_shopname_tv)).getText().toString());

		Ui.tap(shop, R.id.shopdetail_position_but);
		Activity location = Ui.follow();
		BaiduMap shopMap = ((MapView) location.findViewById(R.id.shoplocation_bmapView)).getMap();
		// The location screen's first marker is tapped; with no Baidu map app present this brings
		// up the alert offering to install it.
		shopMap.performMarkerClick(shopMap.getMarkers().get(0));
		assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void unknownShopGoesHomeAndCollectAsksForLogin() throws Exception {
		Ui.open(ShopDetailActivity.class, new Intent().putExtra("shopId", "999"));
		assertEquals("亲，店铺不存在~", Ui.toast());
		assertEquals(HomeActivity.class.getName(), Ui.next().getComponent().getClassName());

		Activity shop = Ui.open(ShopDetailActivity.class, new Intent().putExtra("shopId", "2"));
		Ui.tap(shop, R.id.shopdetail_collect_iv);
		assertEquals(LoginActivity.class.getName(), Ui.next().getComponent().getClassName());
	}
}
