/*
 * Pins the JsonUtil behaviour that the job tests rely on. List parsers keep the input order and
 * stop at the first record missing fields, while single-bean parsers read only element 0 of an
 * array. Photo names gain a path prefix, MainInfo's nested service catalogue parses through both
 * the hand-written converter and fromJson, and an HTML error page yields empty results. coupon(id)
 * builds a complete coupon record so that only the id varies.
 */
package lbb.wzh.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lbb.wzh.data.persitence.CouponInfo;
import lbb.wzh.data.persitence.MainInfo;
import lbb.wzh.data.persitence.NewOrderInfo;
import lbb.wzh.data.persitence.ShopInfoShort;

/** The JsonUtil conversions the jobs rest on; org.json comes from android-all, so this runs under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {

	/**
	 * All seven coupon fields are present, so only a record written by hand, like the third one
	 * below, is incomplete.
	 */
	private static String coupon(String id) {
		return "{\"couponId\":\"" + id + "\",\"couponTheme\":\"t\",\"couponType\":\"c\",\"couponCondition\":\"100\","
				+ "\"couponMoney\":\"10\",\"couponDeadline\":\"2026-12-31\",\"couponServiceType\":\"s\"}";
	}

	@Test
	public void listKeepsServerOrderAndStopsAtTheFirstBadRecord() {
		// Record 3 has only an id, so parsing stops there and record 4 is never read: two coupons.
		List<CouponInfo> coupons = JsonUtil.JsonToCouponInfoList("[" + coupon("1") + "," + coupon("2")
				+ ",{\"couponId\":\"3\"}," + coupon("4") + "]");
		assertEquals(2, coupons.size());
		assertEquals("2", coupons.get(1).getCouponId());
		// The couponDeadline field is read back through the getter named getCouponDealline.
		assertEquals("2026-12-31", coupons.get(0).getCouponDealline());

		List<ShopInfoShort> shops = JsonUtil.JsonToShopInfoShortList("[{\"shopId\":\"7\",\"shopName\":\"n\",\"shopGrade\":\"3\","
				+ "\"shopLogo\":\"a.png\",\"shopReputation\":\"4.5\",\"shopAddressLongitude\":\"113.6\",\"shopAddressLatitude\":\"34.7\"}]");
		// The shop logo's file name comes back with a path ending in /photo/shop_photo/.
		assertTrue(shops.get(0).getShopLogo().endsWith("/photo/shop_photo/a.png"));
	}

	@Test
	public void singleBeanReadsOnlyTheFirstElement() {
		NewOrderInfo info = JsonUtil.JsonToNewOrderInfo("[{\"carBrand\":\"b\",\"carNumb\":\"A1\",\"userTel\":\"139\","
				+ "\"userGrade\":\"2\",\"orderNumb\":\"N1\"},{\"orderNumb\":\"N2\"}]");
		// The second element, with N2, is ignored.
		assertEquals("N1", info.getOrderNumb());
		assertEquals("A1", info.getCarNumb());
	}

	@Test
	public void mainInfoReadsTheNestedServiceCatalogueAlsoThroughGson() {
		String main = "{\"serviceVersionCode\":\"2\",\"serviceVersionName\":\"1.1\",\"serviceVersionDescribe\":\"d\","
				+ "\"activityId\":\"9\",\"activityTheme\":\"t\",\"activityPhoto\":\"a.jpg\",\"activityUrl\":\"u\",\"shareUrl\":\"s\","
				+ "\"noticeFlag\":\"1\",\"serviceInfoList\":[{\"serviceTypeName\":\"wash\",\"serviceContentInfoList\":"
				+ "[{\"serviceContentId\":\"11\",\"serviceContentName\":\"a\"},{\"serviceContentId\":\"12\",\"serviceContentName\":\"b\"}]}]}";
		// The hand-written converter takes the object wrapped in an array, while fromJson below
		// takes the bare object.
		MainInfo info = JsonUtil.JsonToMainInfo("[" + main + "]");
		assertEquals("12", info.getServiceInfoList().get(0).getServiceContentInfoList().get(1).getServiceContentId());
		// The converter prefixes the activity photo with a relative path; the fromJson result
		// below is checked only for ids.
		assertEquals("photo/user_activity_photo/a.jpg", info.getActivityPhoto());

		MainInfo fromGson = JsonUtil.fromJson(main, MainInfo.class);
		assertEquals("12", fromGson.getServiceInfoList().get(0).getServiceContentInfoList().get(1).getServiceContentId());
		assertEquals("9", fromGson.getActivityId());
	}

	@Test
	public void unreadableReplyGivesEmptyResultsNotNull() {
		String reply = "<html>500</html>";
		assertTrue(JsonUtil.JsonToCouponInfoList(reply).isEmpty());
		// An unreadable reply gives an empty list and an empty bean with null fields from the
		// converters, but null from fromJson.
		assertNull(JsonUtil.JsonToNewOrderInfo(reply).getOrderNumb());
		assertNull(JsonUtil.fromJson(reply, MainInfo.class));
	}
}
