/*
 * Adds a mortgage request for a new user through ToolService and reads it back from the shared
 * server to check its amount and status "46000". It then reads the first name from the seeded
 * technician list.
 */
package lbb.wzh.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lbb.wzh.api.service.ToolService;
import lbb.wzh.data.persitence.MortgageInfo;
import lbb.wzh.utils.JsonUtil;

/** Tools: a mortgage request is stored as applied for, and the technicians are listed. */
@RunWith(RobolectricTestRunner.class)
public class ToolServiceTest {

	@Test
	public void mortgageAndTechnicians() throws Exception {
		String user = TestServer.register("13900000041", "");
		ToolService tools = new ToolService();
		// The amount "50000" passed here is the value expected back from queryMortgageInfo.
		tools.addMortgageInfo(user, "大众", "50000", "", "张三", "13900000041", "金水路");
		MortgageInfo mortgage = JsonUtil.JsonToMortgageInfoList(tools.queryMortgageInfo(user)).get(0);
		assertEquals("50000", mortgage.getMortgageMoney());
		assertEquals("46000", mortgage.getMortgageStatus());
		assertEquals("王师傅", JsonUtil.JsonToTechnicianInfoList(tools.queryTechnicianInfo()).get(0).getTechnicianName());
	}
}
