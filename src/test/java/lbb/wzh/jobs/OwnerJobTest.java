/*
 * Covers the owner tab and profile pages for a new login. The home tab and the standalone owner
 * page show the phone number as the nickname, and settings masks the number and reports the
 * version as current. The edit screen saves nickname, school, driving age and a cropped avatar.
 * OwnerDetailActivity handles follow and unfollow and lists fans and posts. Results are read back
 * through UserService after each change, and the fixed w360dp-h640dp screen applies to every
 * screen laid out here.
 */
package lbb.wzh.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import lbb.wzh.Ui;
import lbb.wzh.activity.OwnerActivity;
import lbb.wzh.activity.R;
import lbb.wzh.api.service.UserService;
import lbb.wzh.data.persitence.UserSocialInfoBean;
import lbb.wzh.ui.activity.home.HomeActivity;
import lbb.wzh.ui.activity.ownerDetail.OwnerDetailActivity;
import lbb.wzh.utils.JsonUtil;

/** Owner tab and profile: summary, settings and update check, profile edit and avatar, follow, follows, fans, a user's posts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class OwnerJobTest {

	@Test
	public void summarySettingsProfileAvatarFollowFansAndPosts() throws Exception {
		String me = Ui.login("13720000101");

		Activity home = Ui.open(HomeActivity.class);
		Ui.tap(home, R.id.owner_but);
		assertEquals("13720000101", Ui.text(home, R.id.owner_usernickname_tv));
		assertEquals("大众卡", Ui.text(home, R.id.owner_usergrade_tv));
		assertEquals("￥0.00", Ui.text(home, R.id.owner_mycash_tv));
		Activity page = Ui.open(OwnerActivity.class);
		assertEquals("13720000101", Ui.text(page, R.id.owner_usernickname_tv));
		assertEquals(View.VISIBLE, page.findViewById(R.id.main_tip_iv).getVisibility());

		Ui.tap(home, R.id.owner_shezhi_ib);
		Activity settings = Ui.follow();
		// Settings shows the number with its middle four digits masked.
		assertEquals("137****0101", Ui.text(settings, R.id.ownershezhi_usertel_tv));
		Ui.tap(settings, R.id.ownershezhi_checkversion_layout);
		assertEquals("当前版本：1.0已是最新版本!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tiptext_tv)).getText().toString());

		Ui.tap(home, R.id.owner_detail_but);
		Activity detail = Ui.follow();
		Ui.tap(detail, R.id.ownerdetail_modify_iv);
		Activity modify = Ui.follow();
		Ui.type(modify, R.id.ownerdetail_usernickname_et, "车主小王");
		Ui.type(modify, R.id.ownerdetail_school_et, "郑州大学");
		Ui.tap(modify, R.id.ownerdetail_driving_tv);
		// The driving-age picker is read from the dialog's content view, whose first child holds
		// the list as its second child.
		ViewGroup choices = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		ListView ages = (ListView) choices.getChildAt(1);
		// Row 3 is picked, which the server later stores as 好司机(3~5年).
		ages.performItemClick(ages.getChildAt(3), 3, 3);
		Ui.tap(modify, R.id.ownermodify_userlogo_iv);
		shadowOf(modify.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
		// Choosing a photo from the popup starts a pick. Its content URI result leads to a crop
		// request, whose result carries the 300×300 bitmap under "data".
		Intent pick = shadowOf(modify).getNextStartedActivityForResult().intent;
		shadowOf(modify).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Intent crop = shadowOf(modify).getNextStartedActivityForResult().intent;
		Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		shadowOf(modify).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		Ui.run(1500);
		Ui.tap(modify, R.id.ownermodify_finish_tv);
		assertTrue(modify.isFinishing());
		UserSocialInfoBean mine = profile(me);
		assertEquals("车主小王", mine.getUserNickname());
		assertEquals("郑州大学", mine.getUserSchool());
		assertEquals("好司机(3~5年)", mine.getUserDriving());
		// The uploaded avatar is stored under a name ending in user_photo.jpg.
		assertTrue(mine.getUserLogo().endsWith("user_photo.jpg"));
		// a profile still loading ignores a tap on its follows, and its reply after the screen is left fills nothing
		shadowOf(modify.getApplication()).clearNextStartedActivities();
		Ui.slow(() -> {
			ActivityController<OwnerDetailActivity> loading = Robolectric.buildActivity(OwnerDetailActivity.class,
					new Intent().putExtra("detailUserId", me)).setup();
			loading.get().findViewById(R.id.follow_layout).performClick();
			loading.get().finish();
			return loading.pause().stop().destroy();
		});
		Ui.run(1500);
		assertNull(Ui.next());

		// Another user's profile opened with follow flag 33000; after the follow tap, this user's
		// follow count reads 1.
		Activity theirs = Ui.open(OwnerDetailActivity.class, new Intent().putExtra("detailUserId", "1").putExtra("followFlag", "33000"));
		Ui.tap(theirs, R.id.ownerdetail_follow_tv);
		assertEquals("关注成功~", Ui.toast());
		assertEquals("1", profile(me).getUserFollow());
		Ui.scrollTo(theirs, R.id.fans_layout);
		Ui.tap(theirs, R.id.fans_layout);
		// The fans list's last row is this user, under the nickname saved above.
		assertEquals("车主小王", text(row(Ui.follow(), R.id.fans_listview), R.id.follow_usernickname_tv));
		Ui.tap(theirs, R.id.dynamic_layout);
		assertEquals("今天洗车了", text(row(Ui.follow(), R.id.founddynamic_listview), R.id.dynamic_content_tv));
		Ui.scrollTo(detail, R.id.follow_layout);
		Ui.tap(detail, R.id.follow_layout);
		View follow = row(Ui.follow(), R.id.follow_listview);
		// Back on this user's own profile, the follows list's last row is the account followed
		// above; its button unfollows, and the count returns to 0.
		assertEquals("老司机", text(follow, R.id.follow_usernickname_tv));
		follow.findViewById(R.id.follow_addfollow_tv).performClick();
		Ui.run(1500);
		assertEquals("取消关注成功~", Ui.toast());
		assertEquals("0", profile(me).getUserFollow());
	}

	/**
	 * Reads a user's social profile from the server into a bean.
	 */
	private static UserSocialInfoBean profile(String userId) {
		return JsonUtil.JsonToUserSocialInfoBean(new UserService().queryUserSocialInfoByUserId(userId));
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The last row of the list: the latest follower, the oldest post. */
	private static View row(Activity screen, int list) {
		// Only laid-out children count, so this is the last row on screen; an empty list gives
		// index -1 and a null row.
		ListView rows = (ListView) screen.findViewById(list);
		return rows.getChildAt(rows.getChildCount() - 1);
	}
}
