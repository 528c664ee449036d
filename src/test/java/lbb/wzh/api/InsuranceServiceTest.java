/*
 * Drives InsuranceService against the local server started by TestServer. It reads the seeded
 * policy of user "1", pays for it twice with different pay methods, sets its number, and reads the
 * detail back. All steps share server state, so the status check must run before any payment.
 */
package lbb.wzh.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lbb.wzh.api.service.InsuranceService;
import lbb.wzh.data.persitence.InsuranceInfo;
import lbb.wzh.utils.JsonUtil;

/** Insurance: the seeded policy is listed, refused by a wrong withdraw password, paid from outside, then numbered. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceServiceTest {

	@Test
	public void policyPaidAndNumbered() throws Exception {
		// up() must run first: it starts the server once per JVM and points lbb.server at it.
		TestServer.up();
		InsuranceService insurance = new InsuranceService();
		assertEquals("19002", JsonUtil.JsonToInsuranceInfoBeanList(insurance.queryInsuranceInfoByUserId("1")).get(0).getInsuranceStatus());
		// Only this "90000" call passes "x" in the fourth argument, and it must answer "12000".
		// The next call, with "90002" and the argument left empty, goes unchecked; the payment
		// status read at the end depends on it.
		assertEquals("12000", insurance.payInsurance("1", "90000", "950", "x", "", "1", "950"));
		insurance.payInsurance("1", "90002", "950", "", "", "1", "950");
		insurance.subInsuranceNumb("1", "PDAA2016");
		InsuranceInfo info = JsonUtil.JsonToInsuranceDetailInfoList(insurance.queryInsuranceDetailInfo("1")).get(0);
		assertEquals("PDAA2016", info.getInsuranceNumb());
		assertEquals("19005", info.getInsuranceStatus());
	}
}
