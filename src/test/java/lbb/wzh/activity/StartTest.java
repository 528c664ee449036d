/*
 * One test drives the launch path through Ui.open and Ui.follow. The splash leads to the guide,
 * the guide's start button leads to home, and when signed out home's owner and spread buttons lead
 * to login. A second launch goes straight to home, and a splash destroyed early starts nothing.
 */
package lbb.wzh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lbb.wzh.Ui;
import lbb.wzh.ui.activity.home.HomeActivity;

/** The start: splash, first-use guide, home with its service tabs and nearby shops, the login gate, a later launch. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashGuideHomeAndLoginGate() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Ui.open(IndexActivity.class, launch);
		Ui.run(1000);
		Activity guide = Ui.follow();
		assertEquals(AdActivity.class, guide.getClass());

		Ui.tap(guide, R.id.ad_start_but);
		Activity home = Ui.follow();
		assertEquals(HomeActivity.class, home.getClass());
		Ui.run(3000);
		assertEquals(4, ((TabLayout) home.findViewById(R.id.tabs)).getTabCount());
		assertEquals("附近(共3家)", ((TextView) home.findViewById(R.id.service_content_tv)).getText().toString());

		Ui.tap(home, R.id.owner_but);
		assertEquals(LoginActivity.class.getName(), Ui.next().getComponent().getClassName());
		Ui.tap(home, R.id.spread_but);
		assertEquals(LoginActivity.class.getName(), Ui.next().getComponent().getClassName());

		Ui.open(IndexActivity.class, launch);
		Ui.run(2000);
		// Once the guide has been passed, a later launch goes from the splash straight to
		// HomeActivity.
		assertEquals(HomeActivity.class.getName(), Ui.next().getComponent().getClassName());
		// The guide called finish() when it opened home.
		assertTrue(guide.isFinishing());

		// leaving the splash before its delay opens nothing afterwards
		Robolectric.buildActivity(IndexActivity.class, launch).setup().pause().stop().destroy();
		Ui.run(2000);
		assertNull(Ui.next());
	}
}
