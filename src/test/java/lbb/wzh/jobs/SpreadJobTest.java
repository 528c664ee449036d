/*
 * Checks the referral screens for a user who has referred one other user. The test registers the
 * second user with the first one's phone as the invitation code, and that user pays for a VIP
 * card. It then reads the spread tab on home: cash, today's count, the mode link, the invitation
 * code with share, and the referred users list leading to their VIP record. It ends by opening
 * SpreadActivity on its own, then rebuilding it inside Ui.slow with the cash toggle pressed before
 * the data arrives.
 */
package lbb.wzh.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lbb.wzh.Ui;
import lbb.wzh.activity.OwnerVIPRecordActivity;
import lbb.wzh.activity.R;
import lbb.wzh.activity.SpreadActivity;
import lbb.wzh.activity.SpreadModeActivity;
import lbb.wzh.api.TestServer;
import lbb.wzh.api.service.UserService;
import lbb.wzh.ui.activity.home.HomeActivity;

/** Spread: referral summary, mode page, invitation code and share, the referred users and their VIP records. */
@RunWith(RobolectricTestRunner.class)
public class SpreadJobTest {

	@Test
	public void referralSummaryCodeShareAndReferredUsers() throws Exception {
		Ui.login("13740000011");
		String referred = TestServer.register("13740000012", "13740000011");
		// This purchase by the referred user is what produces the referrer's cash and the
		// one-person count asserted below.
		new UserService().payVIP(referred, "90001", "298", "", "", "", "18001", "年卡会员");

		Activity home = Ui.open(HomeActivity.class);
		Ui.tap(home, R.id.spread_but);
		assertEquals("￥98.00", Ui.text(home, R.id.spread_spreadcash_tv));
		assertEquals("1人", Ui.text(home, R.id.spread_today_spreadsum_tv));
		Ui.tap(home, R.id.spread_mode_layout);
		assertEquals(SpreadModeActivity.class.getName(), Ui.next().getComponent().getClassName());

		Ui.tap(home, R.id.spread_myinvationcode_but);
		Activity code = Ui.follow();
		assertEquals("13740000011", Ui.text(code, R.id.myinvationcode_tv));
		Ui.tap(code, R.id.share_but);
		assertEquals("分享成功啦~", Ui.toast());

		Ui.tap(home, R.id.spread_myspreaduser_layout);
		Activity users = Ui.follow();
		assertEquals("我的推广用户(1级)", Ui.text(users, R.id.myspreaduser_grade));
		assertEquals(1, ((ListView) users.findViewById(R.id.myspreaduser_listview)).getAdapter().getCount());
		// The referred user's phone is shown masked, with four middle digits replaced by
		// asterisks.
		assertEquals("137****0012", Ui.text(users, R.id.myspreaduser_userTel_tv));
		Ui.tap(users, R.id.myspreaduser_record_but);
		Intent records = Ui.next();
		// The record button passes the referred user's id rather than the logged-in one, so the
		// VIP record screen opened with this intent lists that user's card.
		assertEquals(referred, records.getStringExtra("userId"));
		assertEquals("年卡会员", Ui.text(Ui.open(OwnerVIPRecordActivity.class, records), R.id.buyviprecord_vipdesc_tv));

		assertEquals("￥98.00", Ui.text(Ui.open(SpreadActivity.class), R.id.spread_spreadcash_tv));
		// hidden before the summary arrives, the cash stays hidden
		Activity hidden = Ui.slow(() -> {
			Activity spread = Robolectric.buildActivity(SpreadActivity.class).setup().get();
			spread.findViewById(R.id.spread_cash_ib).performClick();
			return spread;
		});
		// Lets the delayed summary reply be applied after the toggle was pressed, so the check
		// below sees the state that reply leaves behind.
		Ui.run(1500);
		assertEquals("********", Ui.text(hidden, R.id.spread_spreadcash_tv));
	}

}
