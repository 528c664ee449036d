/*
 * Checks ShopService search, shop detail and collection against the seeded shops on the shared
 * server. The user registered first is the one whose collection is set and read back.
 */
package lbb.wzh.api;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lbb.wzh.api.service.ShopService;
import lbb.wzh.data.persitence.ShopInfoMore;
import lbb.wzh.data.persitence.ShopInfoShort;
import lbb.wzh.utils.JsonUtil;

/** Map and shop: a search finds the seeded shops near the point that offer the service, nearest first; a shop is collected. */
@RunWith(RobolectricTestRunner.class)
public class ShopServiceTest {

	@Test
	public void searchShowAndCollect() throws Exception {
		String user = TestServer.register("13900000011", "");
		ShopService shops = new ShopService();
		// search takes a service id, then latitude and longitude. For service "3" at this point
		// both seeded shops come back, shop "1" first.
		List<ShopInfoShort> found = JsonUtil.JsonToShopInfoShortList(shops.search("3", "34.7466", "113.6253"));
		assertEquals(2, found.size());
		assertEquals("1", found.get(0).getShopId());
		assertEquals("2", found.get(1).getShopId());
		// A point well to the east with service "2" gives an empty list, not an error.
		assertEquals(0, JsonUtil.JsonToShopInfoShortList(shops.search("2", "34.7601", "114.3076")).size());

		// The first argument is the collect flag, and "60001" is what queryShopInfoMore reports
		// back for this user.
		shops.shopInfoCollect("60001", "1", user);
		ShopInfoMore more = JsonUtil.JsontoShopInfoMore(shops.queryShopInfoMore("1", user));
		assertEquals("60001", more.getShopInfoCollect());
		assertEquals("金水路养车店", more.getShopInfo().getShopName());
		// The "洗车" item is the first entry of detail group 1, so the order of the groups is part
		// of what is checked.
		assertEquals("洗车", more.getShopDetailServiceInfoList().get(1).getShopServiceInfoList().get(0).getServiceContentName());
		assertEquals(1, JsonUtil.JsonToShopCollectionDetailList(shops.queryOwnerCollectInfo(user, "38000")).size());
		// An unknown shop id returns the bare code "60002" instead of JSON, so the result is
		// compared as a string.
		assertEquals("60002", shops.queryShopInfoMore("99", user));
	}
}
