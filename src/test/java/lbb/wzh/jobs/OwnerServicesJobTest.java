/*
 * Exercises four owner pages in one run. A shop collection is added on the server, opened from the
 * collections list and uncollected on the shop page, whose result empties the list. A found-item
 * collection then shows under the common-sense tab. The coupon list and its explanation page are
 * checked. Feedback is refused when empty and then sent, and the customer service dialog places a
 * call. Server queries confirm the collection changes.
 */
package lbb.wzh.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import lbb.wzh.Ui;
import lbb.wzh.activity.KeFuCenterActivity;
import lbb.wzh.activity.OwnerCollectionActivity;
import lbb.wzh.activity.OwnerCouponActivity;
import lbb.wzh.activity.OwnerCouponExplainActivity;
import lbb.wzh.activity.OwnerUserApkAdviceActivity;
import lbb.wzh.activity.R;
import lbb.wzh.activity.ShopDetailActivity;
import lbb.wzh.api.service.FoundService;
import lbb.wzh.api.service.ShopService;
import lbb.wzh.utils.JsonUtil;

/** Collections (cancel one from the shop page), coupons and their explanation, feedback, customer service. */
@RunWith(RobolectricTestRunner.class)
public class OwnerServicesJobTest {

	@Test
	public void collectionsCouponsFeedbackCustomerService() throws Exception {
		String userId = Ui.login("13730000002");
		// Seeds one shop collection for this user so the list starts with one row.
		new ShopService().shopInfoCollect("60001", "1", userId);
		OwnerCollectionActivity collections = Ui.open(OwnerCollectionActivity.class);
		ListView list = (ListView) collections.findViewById(R.id.mycollection_listview);
		assertEquals(1, list.getAdapter().getCount());
		// Rows are built straight from the adapter, so the click works without a layout pass.
		list.getAdapter().getView(0, null, list).findViewById(R.id.shopcollection_detail_layout).performClick();
		Intent detail = Ui.next();
		Activity shop = Ui.open(ShopDetailActivity.class, detail);
		Ui.tap(shop, R.id.shopdetail_collect_iv);
		Ui.tap(shop, R.id.shopdetail_back_iv);
		// The shop page's result is delivered to the collections screen by hand; after it, the
		// list has zero rows and the empty-data image shows.
		shadowOf(collections).receiveResult(detail, shadowOf(shop).getResultCode(), shadowOf(shop).getResultIntent());
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, collections.findViewById(R.id.common_data_no_iv).getVisibility());
		assertTrue(JsonUtil.JsonToShopCollectionDetailList(new ShopService().queryOwnerCollectInfo(userId, "38000")).isEmpty());
		// A found-item collection is added; the common-sense tab then lists it, and its photo
		// opens an item whose foundType is 21000.
		new FoundService().foundContentCollectInfoOpera("1", userId, "60001", "21000");
		Ui.tap(collections, R.id.commonsense_layout);
		assertEquals(1, list.getAdapter().getCount());
		list.getAdapter().getView(0, null, list).findViewById(R.id.commonsensephoto_iv).performClick();
		assertEquals("21000", Ui.next().getStringExtra("foundType"));

		Activity coupons = Ui.open(OwnerCouponActivity.class, new Intent().putExtra("userTel", "13730000002"));
		ListView couponList = (ListView) coupons.findViewById(R.id.coupon_listview);
		assertEquals(2, couponList.getAdapter().getCount());
		View row = couponList.getAdapter().getView(0, null, couponList);
		assertEquals("新人洗车券", ((TextView) row.findViewById(R.id.coupon_theme_tv)).getText().toString());
		// The restriction line shows the last four digits of the login number 13730000002.
		assertEquals("限手机尾号0002的用户使用", ((TextView) row.findViewById(R.id.coupon_tel_tv)).getText().toString());
		Ui.tap(coupons, R.id.coupon_explain_tv);
		Activity explain = Ui.follow();
		assertEquals(OwnerCouponExplainActivity.class, explain.getClass());
		assertEquals("http://www.coupon-app.example/user/userAction_couponExplain.html",
				shadowOf((WebView) explain.findViewById(R.id.coupon_explain_webview)).getLastLoadedUrl());

		Activity advice = Ui.open(OwnerUserApkAdviceActivity.class);
		// An empty submit only raises the prompt toast; a checked box plus text is sent and closes
		// the screen.
		Ui.tap(advice, R.id.apkadvice_sub_but);
		assertEquals("请选择或输入你宝贵的建议~", Ui.toast());
		Ui.tap(advice, R.id.shopadvice_checkbox1);
		Ui.type(advice, R.id.apkadvice_content_et, "加个夜间模式");
		Ui.tap(advice, R.id.apkadvice_sub_but);
		assertEquals("感谢你提交的宝贵建议~", Ui.toast());
		assertTrue(advice.isFinishing());

		Activity kefu = Ui.open(KeFuCenterActivity.class);
		// CALL_PHONE is granted first, since starting an ACTION_CALL intent needs that permission;
		// the first contact row must then dial tel:4000000000.
		shadowOf(kefu.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		Ui.tap(kefu, R.id.kefu_center_call_iv);
		ListView contacts = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		contacts.getAdapter().getView(0, null, contacts).findViewById(R.id.tel_layout).performClick();
		Intent call = Ui.next();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());
	}
}
