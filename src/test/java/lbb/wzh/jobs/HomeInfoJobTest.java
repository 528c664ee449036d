/*
 * Opens HomeActivity under Robolectric against the shared server. It checks the service tabs, the
 * tip and activity images, and the activity-zone dialog with its detail. It then reinstalls the
 * app with version code 0 so the next home screen offers an update, and lets the download run
 * until a retry dialog appears.
 */
package lbb.wzh.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import lbb.wzh.Ui;
import lbb.wzh.activity.R;
import lbb.wzh.activity.ShopDetailActivity;
import lbb.wzh.activity.UserActivityDetailActivity;
import lbb.wzh.ui.activity.home.HomeActivity;
import lbb.wzh.ui.view.weight.dialog.TipDialog;

/** Home info: the service tabs, the activity zone and its detail, the notice tip; an older install is asked to update. */
@RunWith(RobolectricTestRunner.class)
public class HomeInfoJobTest {

	@Test
	public void tabsActivityZoneNoticeTipAndUpdate() throws Exception {
		HomeActivity home = Ui.open(HomeActivity.class);
		Ui.run(2000);
		TabLayout tabs = (TabLayout) home.findViewById(R.id.tabs);
		assertEquals("美容", tabs.getTabAt(1).getText().toString());
		View screen = home.getWindow().getDecorView();
		assertNotNull(Ui.shown(screen, R.id.main_tip_iv));
		assertNotNull(Ui.shown(screen, R.id.main_activity_iv));

		// The latest dialog is the activity zone. Tapping its image starts
		// UserActivityDetailActivity, and "activityId" "1" is then in the "userInfo" preferences.
		Dialog zone = ShadowDialog.getLatestDialog();
		assertTrue(zone.isShowing());
		zone.findViewById(R.id.activity_iv).performClick();
		Intent detail = Ui.next();
		assertEquals(UserActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("新车主礼包", ((TextView) Ui.open(UserActivityDetailActivity.class, detail).findViewById(R.id.activitytheme_tv)).getText().toString());
		assertEquals("1", home.getSharedPreferences("userInfo", 0).getString("activityId", null));

		// Selecting tab 3 starts ShopDetailActivity for shop "1".
		tabs.getTabAt(3).select();
		Intent shop = Ui.next();
		assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("1", shop.getStringExtra("shopId"));

		// With the installed version code set to 0, the server's version is newer, so the next
		// home screen shows the update tip.
		PackageInfo installed = home.getPackageManager().getPackageInfo(home.getPackageName(), 0);
		installed.versionCode = 0;
		shadowOf(home.getPackageManager()).installPackage(installed);
		Ui.open(HomeActivity.class);
		Dialog update = ShadowDialog.getLatestDialog();
		assertEquals("新版本：1.0;\n当前版本", ((TextView) update.findViewById(R.id.tiptext_tv)).getText().toString());
		// External storage is marked mounted before confirming, the state in which the download is
		// started.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		update.findViewById(R.id.sure_but).performClick();
		Dialog retry = update;
		// Waits at most 100 rounds for a TipDialog other than the update dialog. If none appears,
		// retry stays the update dialog and the label check below fails.
		for (int i = 0; i < 100 && !(retry instanceof TipDialog && retry != update); i++) {
			Ui.run(1000);
			retry = ShadowDialog.getLatestDialog();
		}
		// the download host named in the code can't be reached from here
		assertEquals("下载失败，点击重试", ((TextView) retry.findViewById(R.id.sure_but)).getText().toString());
	}
}
