package lbb.wzh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lbb.wzh.utils.SharedPreferencesUtil;

/** The start: IndexActivity sends a first use to the guide until the "firstUseFlag" it reads says "false". */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstUseFlagIsKeptBetweenLaunches() {
		Context context = RuntimeEnvironment.getApplication();
		assertNull(SharedPreferencesUtil.getUserInfoByParam(context, "firstUseFlag"));
		SharedPreferencesUtil.setUserInfoByParam(context, "firstUseFlag", "false");
		assertEquals("false", SharedPreferencesUtil.getUserInfoByParam(context, "firstUseFlag"));
	}
}
