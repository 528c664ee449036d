/*
 * Exercises UserService registration, login and VIP payment with a referral. Each step relies on
 * accounts made by earlier ones on the shared server. The inviter is registered through TestServer
 * and the referred user directly, so both SMS codes are read from the server log with
 * TestServer.code.
 */
package lbb.wzh.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lbb.wzh.api.service.UserService;
import lbb.wzh.utils.JsonUtil;

/** Account and referral: register with an SMS code and an invitation, log in, and a referred VIP purchase pays the inviter. */
@RunWith(RobolectricTestRunner.class)
public class UserServiceTest {

	@Test
	public void registerLoginAndReferral() throws Exception {
		UserService users = new UserService();
		String inviter = TestServer.register("13900000001", "");
		// login returns the user id on success and a bare code otherwise: "20001" for the wrong
		// password here, "20000" for a phone never registered.
		assertEquals(inviter, users.login("13900000001", "pw"));
		assertEquals("20001", users.login("13900000001", "wrong"));
		assertEquals("20000", users.login("13900000099", "pw"));
		// A code request for the inviter's phone, already registered, returns "10001". The request
		// for the new phone is what puts a code in the log.
		assertEquals("10001", users.registerValidateCode("13900000001"));
		users.registerValidateCode("13900000002");
		// A wrong code gives "10002". The right code with an inviter phone nobody registered gives
		// "10003", so the successful call after it uses the inviter's phone.
		assertEquals("10002", users.register("13900000002", "bad", "pw", ""));
		assertEquals("10003", users.register("13900000002", TestServer.code("13900000002"), "pw", "13900000098"));
		String user = users.register("13900000002", TestServer.code("13900000002"), "pw", "13900000001");

		// A never-registered phone in the sixth argument gives "12002", and "x" with method
		// "90000" gives "12000". Only the third call, unchecked, is relied on to make the user a
		// VIP.
		assertEquals("12002", users.payVIP(user, "90001", "980", "", "", "13900000098", "18001", "VIP"));
		assertEquals("12000", users.payVIP(user, "90000", "980", "x", "", "", "18001", "VIP"));
		users.payVIP(user, "90001", "980", "", "", "", "18001", "VIP");
		assertEquals("18001", users.checkVip(user));
		// The inviter ends with "98.00", credited when the referred user's VIP purchase went
		// through.
		assertEquals("98.00", JsonUtil.JsonToUserWithdrawInfo(users.queryUserWithdrawInfo(inviter)).getMycash());
		assertEquals("13900000002", JsonUtil.JsonToSpreadUserInfoList(users.queryUserInfoByInvationcode("13900000001")).get(0).getUserTel());
	}
}
