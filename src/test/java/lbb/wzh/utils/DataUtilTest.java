package lbb.wzh.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The input rules that register, login, retrieve-password and withdraw check before anything is sent. */
public class DataUtilTest {

	@Test
	public void eachRuleAcceptsWhatItsMessageAsksAndRejectsTheRest() {
		// 请输入有效的手机号码: 11 digits starting with 1
		assertTrue(DataUtil.telValidate("13812345678"));
		assertFalse(DataUtil.telValidate("1381234567"));
		assertFalse(DataUtil.telValidate("23812345678"));
		// 验证码为6位数字
		assertTrue(DataUtil.validateCodeValidate("012345"));
		assertFalse(DataUtil.validateCodeValidate("12a456"));
		// 密码为6~16位数字、字母
		assertTrue(DataUtil.passwordValidate("abc123"));
		assertTrue(DataUtil.passwordValidate("Abcdef1234567890"));
		assertFalse(DataUtil.passwordValidate("abc12"));
		assertFalse(DataUtil.passwordValidate("Abcdef12345678901"));
		assertFalse(DataUtil.passwordValidate("abc_123"));
		// 请输入合法的金额: positive, at most two decimals
		assertTrue(DataUtil.CashValidate("100.5"));
		assertFalse(DataUtil.CashValidate("0"));
		assertFalse(DataUtil.CashValidate("1.234"));
		assertFalse(DataUtil.CashValidate("-5"));
		// 请输入合法的银行卡号: digits only, 19 of them
		assertTrue(DataUtil.numberValidate("6222020200112233445"));
		assertFalse(DataUtil.numberValidate("6222 0202"));
		assertTrue(DataUtil.lengthValidate("6222020200112233445", 19));
		assertFalse(DataUtil.lengthValidate("622202020011223344", 19));
	}
}
