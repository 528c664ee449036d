package lbb.wzh.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lbb.wzh.data.persitence.MainInfo;
import lbb.wzh.data.persitence.ShopInfoShort;
import lbb.wzh.ui.view.layout.Data;

/** Retrofit's ApiService through Api: typed replies through Gson, plain-text replies as text. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

	@Test
	public void typedAndPlainReplies() throws Exception {
		TestServer.up();
		ApiService api = Api.getInstance().service;
		Data<ShopInfoShort> shops = api.searchNearby("1", "34.7466", "113.6253").toBlocking().first();
		assertEquals("1", shops.get(0).getShopId());
		assertEquals("3", shops.get(1).getShopId());
		MainInfo main = api.getMainInfo("", "0", "0").toBlocking().first().get(0);
		assertEquals("1", main.getServiceVersionCode());
		assertEquals("洗车", main.getServiceInfoList().get(1).getServiceContentInfoList().get(0).getServiceContentName());
		String praised = api.Opera("1").toBlocking().first();
		// Each Opera call returns the praise count after praising, so the second call gives one
		// more than the first.
		assertEquals(String.valueOf(Integer.parseInt(praised) + 1), api.Opera("1").toBlocking().first());
		// stringService returns plain text; only what follows the last sign= is compared.
		assertEquals("unsigned", Api.getInstance().stringService.getAlipaySign("1", "店", "洗车", "25").toBlocking().first().replaceAll(".*sign=", ""));
	}
}
