/*
 * Registers a fresh user on the local test server, files one agency request for that user through
 * AgencyService, and checks the stored content and status "45000" on query, while another user id
 * gets an empty list.
 */
package lbb.wzh.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lbb.wzh.api.service.AgencyService;
import lbb.wzh.data.persitence.AgencyInfo;
import lbb.wzh.utils.JsonUtil;

/** Agency: a request is stored for its user only, as applied for. */
@RunWith(RobolectricTestRunner.class)
public class AgencyServiceTest {

	@Test
	public void requestStored() throws Exception {
		// Starts the test server if needed and registers with the SMS code it logs; the returned
		// id scopes every query below.
		String user = TestServer.register("13900000051", "");
		AgencyService agency = new AgencyService();
		agency.addAgencyInfo(user, "年审", "代办年审", "", "张三", "13900000051", "金水路");
		// get(0) throws if the query comes back empty, which fails the test before any assertion.
		AgencyInfo info = JsonUtil.JsonToAgencyInfoList(agency.queryAgencyInfo(user)).get(0);
		assertEquals("代办年审", info.getServiceContent());
		assertEquals("45000", info.getAgencyStatus());
		assertEquals(0, JsonUtil.JsonToAgencyInfoList(agency.queryAgencyInfo("1")).size());
	}
}
