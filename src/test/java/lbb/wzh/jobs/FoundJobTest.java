/*
 * Walks the found section under Robolectric. The logged-in test goes from the home screen's found
 * tab to a category's content, its detail page, collect, share and comment, and then to the other
 * found pages, notices and the activity zone. The other test checks the found activity's links, a
 * guest's collect and a blank comment. Server effects are read back through FoundService and
 * JsonUtil. load replays a WebView's progress for screens that react to it.
 */
package lbb.wzh.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lbb.wzh.Ui;
import lbb.wzh.activity.FoundActivity;
import lbb.wzh.activity.FoundCarFriendActivity;
import lbb.wzh.activity.FoundContentActivity;
import lbb.wzh.activity.FoundContentCommitActivity;
import lbb.wzh.activity.FoundContentDetailActivity;
import lbb.wzh.activity.FoundDynamicLastedActivity;
import lbb.wzh.activity.FoundNoticeActivity;
import lbb.wzh.activity.LoginActivity;
import lbb.wzh.activity.R;
import lbb.wzh.activity.UserActivityDetailActivity;
import lbb.wzh.activity.UserActivityZoneActivity;
import lbb.wzh.api.service.FoundService;
import lbb.wzh.ui.activity.FoundTouringCar.FoundTouringCarActivity;
import lbb.wzh.ui.activity.foundCarRebuild.FoundCarRebuildActivity;
import lbb.wzh.ui.activity.foundCarSport.FoundCarSportActivity;
import lbb.wzh.ui.activity.home.HomeActivity;
import lbb.wzh.utils.AsynImageLoaderUtil;
import lbb.wzh.utils.JsonUtil;

/** Found: the found page, content of a category, collect, read, share, comment; notices; the activity zone. */
@RunWith(RobolectricTestRunner.class)
public class FoundJobTest {

	/** Plays the page load of the WebView with that id as the device's WebView reports it. */
	static void load(Activity activity, int id) {
		// Reports 10 and then 100, so the client sees the page both part-loaded and finished.
		WebView page = (WebView) activity.findViewById(id);
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 10);
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
	}

	@Test
	public void readCollectShareCommentNoticesActivities() throws Exception {
		// The user id is needed to read the collect flag back from FoundService.
		String user = Ui.login("13750000015");
		Activity home = Ui.open(HomeActivity.class);
		Ui.tap(home, R.id.found_but);

		Ui.scrollTo(home, R.id.found_car_about_iv);
		Ui.tap(home, R.id.found_car_about_iv);
		Activity contents = Ui.follow();
		assertEquals(FoundContentActivity.class, contents.getClass());
		// The category lists the seeded item "轮胎多久换一次", and its detail loads that item's page
		// address into the WebView.
		assertEquals("轮胎多久换一次", Ui.text(contents, R.id.commonsensetheme_tv));
		Ui.tap(contents, R.id.found_commonsensedetial_but);
		Activity detail = Ui.follow();
		assertEquals(FoundContentDetailActivity.class, detail.getClass());
		assertEquals("http://www.app.example/found/1.html",
				shadowOf((WebView) detail.findViewById(R.id.foundcommonsensedetail_webview)).getLastLoadedUrl());
		// Collecting raises the shown count to "1", and the server then reports flag "60001" for
		// this user in category "21000".
		Ui.tap(detail, R.id.foundcommonsensedetail_collect_iv);
		assertEquals("1", Ui.text(detail, R.id.foundcommonsensedetail_collect_tv));
		assertEquals("60001", JsonUtil.JsonToFoundContentInfoList("21000", new FoundService().queryFoundContentInfo(user, "21000"))
				.get(0).getCollectFlage());
		// Sharing is checked only by its toast.
		Ui.tap(detail, R.id.foundcommonsensedetail_share_iv);
		assertEquals("分享成功啦~", Ui.toast());

		Ui.tap(detail, R.id.foundcommonsensedetail_commit_iv);
		Activity comments = Ui.follow();
		assertEquals(FoundContentCommitActivity.class, comments.getClass());
		// The comment shows on the screen and is stored under content "1" of category "21000", the
		// item the detail page came from.
		Ui.type(comments, R.id.commit_content_ed, "换胎看磨损");
		Ui.tap(comments, R.id.commit_sub_but);
		assertEquals("换胎看磨损", Ui.text(comments, R.id.commit_content_tv));
		assertEquals("换胎看磨损", JsonUtil.JsonToFoundContentCommitInfoList(new FoundService()
				.queryFoundContentCommitInfoById("1", "21000")).get(0).getCommitContent());

		// the rebuild, sport and touring car images open their pages
		Ui.tap(home, R.id.found_car_rebuild_iv);
		assertEquals(FoundCarRebuildActivity.class.getName(), Ui.next().getComponent().getClassName());
		Ui.tap(home, R.id.found_car_sport_iv);
		assertEquals(FoundCarSportActivity.class.getName(), Ui.next().getComponent().getClassName());
		Ui.tap(home, R.id.found_touring_car_iv);
		assertEquals(FoundTouringCarActivity.class.getName(), Ui.next().getComponent().getClassName());

		// Back on the home screen, which stays open, the notice image opens the notices with the
		// seeded system notice.
		Ui.scrollTo(home, R.id.found_notice_iv);
		Ui.tap(home, R.id.found_notice_iv);
		Activity notices = Ui.follow();
		assertEquals(FoundNoticeActivity.class, notices.getClass());
		assertEquals("系统通知:欢迎使用", Ui.text(notices, R.id.notice_content_tv));

		Ui.tap(home, R.id.found_activity_layout);
		Activity zone = Ui.follow();
		assertEquals(UserActivityZoneActivity.class, zone.getClass());
		// The zone shows the seeded activity "新车主礼包", and load plays its page load before the
		// share is tapped.
		Ui.tap(zone, R.id.activity_iv);
		Activity activity = Ui.follow();
		assertEquals(UserActivityDetailActivity.class, activity.getClass());
		assertEquals("新车主礼包", Ui.text(activity, R.id.activitytheme_tv));
		load(activity, R.id.activityzone_webview);
		Ui.tap(activity, R.id.activity_share_iv);
		// Only the start of this toast is fixed.
		assertTrue(Ui.toast().startsWith("分享成功"));
		// the image loaders of the screens opened leave no thread behind
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Scans the stack of every live thread; an AsynImageLoaderUtil frame means a loader
			// thread is still running.
			assertFalse(Arrays.toString(thread.getStackTrace()).contains(AsynImageLoaderUtil.class.getName()));
		}
	}

	@Test
	public void foundActivityBlankCommentAndGuestCollect() throws Exception {
		// No user is logged in yet, so the collect tap below is a guest's.
		Activity found = Ui.open(FoundActivity.class);
		Ui.tap(found, R.id.found_all_dynamic_tv);
		assertEquals(FoundDynamicLastedActivity.class.getName(), Ui.next().getComponent().getClassName());
		Ui.tap(found, R.id.found_friend_layout);
		assertEquals(FoundCarFriendActivity.class.getName(), Ui.next().getComponent().getClassName());
		Ui.tap(found, R.id.found_car_sport_iv);
		assertEquals(FoundCarSportActivity.class.getName(), Ui.next().getComponent().getClassName());

		// The same extras start both the detail and the comment screen for content "2" of category
		// "21001", with flag "60000" and zero counts.
		Intent content = new Intent().putExtra("foundContentId", "2").putExtra("foundType", "21001").putExtra("collectFlag", "60000")
				.putExtra("collectTotal", "0").putExtra("commitTotal", "0");
		Activity detail = Ui.open(FoundContentDetailActivity.class, content);
		// As a guest, collect sends the user to LoginActivity instead of collecting.
		Ui.tap(detail, R.id.foundcommonsensedetail_collect_iv);
		assertEquals(LoginActivity.class.getName(), Ui.next().getComponent().getClassName());

		Ui.login("13750000025");
		Activity comments = Ui.open(FoundContentCommitActivity.class, content);
		// A comment of spaces only counts as blank: a toast asks for a comment, and the server
		// still holds "[]" for content "2".
		Ui.type(comments, R.id.commit_content_ed, "   ");
		Ui.tap(comments, R.id.commit_sub_but);
		assertEquals("请输入评论哦~", Ui.toast());
		assertEquals("[]", new FoundService().queryFoundContentCommitInfoById("2", "21001"));
	}
}
