/*
 * Covers the found feed. The first test posts with a photo, opens the post and comments, praises
 * it from three screens, follows another poster and checks the counts on the server. The second
 * test adds eleven posts so that the latest feed and the nearby grid each load a second page when
 * scrolled to the end, then shows a post without a photo being refused. FoundService queries back
 * up what the screens show, with their second argument used as the page offset.
 */
package lbb.wzh.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lbb.wzh.Ui;
import lbb.wzh.activity.FoundDynamicCommitActivity;
import lbb.wzh.activity.FoundDynamicLastedActivity;
import lbb.wzh.activity.R;
import lbb.wzh.api.service.FoundService;
import lbb.wzh.data.persitence.DynamicLastedInfo;
import lbb.wzh.ui.activity.FoundDynamicAround.FoundDynamicAroundActivity;
import lbb.wzh.ui.activity.foundDynamicAddActivity.FoundDynamicAddActivity;
import lbb.wzh.ui.activity.home.HomeActivity;
import lbb.wzh.utils.JsonUtil;

/** Posts: post with a photo, the latest feed, praise, follow, a post with its comments, comment, the nearby feed. */
@RunWith(RobolectricTestRunner.class)
public class PostsJobTest {

	@Test
	public void postPraiseFollowCommentNearby() throws Exception {
		String user = Ui.login("13750000016");
		Activity home = Ui.open(HomeActivity.class);
		Ui.tap(home, R.id.found_but);

		Ui.tap(home, R.id.found_add_dynamic_layout);
		Activity add = Ui.follow();
		assertEquals(FoundDynamicAddActivity.class, add.getClass());
		Ui.type(add, R.id.founddynamic_content_ed, "新车到了");
		Ui.tap(add, R.id.item_grida_image);
		// The picker's reply is built by hand: an 8×8 PNG written to a temp file, passed as a
		// one-path "photos" list.
		Intent pick = Ui.next();
		File photo = File.createTempFile("car", ".png");
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
				new Intent().putExtra("photos", new ArrayList<String>(Arrays.asList(photo.getPath()))));
		// Gives the picked photo time to be taken in before sending.
		Ui.run(500);
		Ui.tap(add, R.id.activity_selectimg_send);
		Activity lasted = Ui.follow();
		assertEquals(FoundDynamicLastedActivity.class, lasted.getClass());
		assertEquals("新车到了", Ui.text(lasted, R.id.dynamic_content_tv));
		FoundService found = new FoundService();
		DynamicLastedInfo mine = JsonUtil.JsonToDynamicLastedInfo(found.queryDynamicLastedInfo(user, "0")).get(0);
		// The first item of this user's first page is the post just sent, with one photo.
		assertEquals("1", mine.getDynamicPhotoSum());

		Ui.tap(lasted, R.id.dynamic_detail_but);
		Activity post = Ui.follow();
		assertEquals(FoundDynamicCommitActivity.class, post.getClass());
		assertEquals("新车到了", Ui.text(post, R.id.dynamic_content_tv));
		Ui.type(post, R.id.commit_content_et, "恭喜");
		Ui.scrollTo(post, R.id.commit_sub_but);
		Ui.tap(post, R.id.commit_sub_but);
		assertEquals("恭喜", Ui.text(post, R.id.commit_content_tv));

		Ui.scrollTo(lasted, R.id.dynamic_praise_iv);
		Ui.tap(lasted, R.id.dynamic_praise_iv);
		// The first praise, from the latest feed, counts 1.
		assertEquals("1人觉的很赞", Ui.text(lasted, R.id.dynamic_praise_total_tv));
		((ListView) lasted.findViewById(R.id.founddynamic_listview)).setSelection(1);
		Ui.run(100);
		Ui.tap(lasted, R.id.dynamic_addfollow_tv);
		assertEquals("关注成功~", Ui.toast());
		assertEquals("33001", JsonUtil.JsonToDynamicLastedInfo(found.queryDynamicLastedInfo(user, "1")).get(0).getUserFollowFlag());


		Ui.scrollTo(home, R.id.found_around_bg_iv);
		Ui.tap(home, R.id.found_around_bg_iv);
		Activity around = Ui.follow();
		assertEquals(FoundDynamicAroundActivity.class, around.getClass());
		// The nearby grid already shows the 1 praise; praising there makes it 2 on screen and on
		// the server.
		assertEquals("1", Ui.text(around, R.id.dynamic_praisetotal_tv));
		Ui.scrollTo(around, R.id.dynamic_praise_iv);
		Ui.tap(around, R.id.dynamic_praise_iv);
		assertEquals("2", Ui.text(around, R.id.dynamic_praisetotal_tv));
		assertEquals("2", JsonUtil.JsonToDynamicLastedInfo(found.queryDynamicLastedInfo(user, "0")).get(0).getPraiseTotal());

		// a second tap on a praised post changes nothing here or on the server
		Ui.tap(post, R.id.dynamic_praise_iv);
		Ui.tap(post, R.id.dynamic_praise_iv);
		assertEquals("1人觉的很赞", Ui.text(post, R.id.dynamic_praise_total_tv));
		// The first of the two taps raises the server total from 2 to 3.
		assertEquals("3", JsonUtil.JsonToDynamicLastedInfo(found.queryDynamicLastedInfo(user, "0")).get(0).getPraiseTotal());
	}

	@Test
	public void latestFeedPagesAndPostNeedsPhoto() throws Exception {
		String user = Ui.login("13750000026");
		FoundService found = new FoundService();
		// Eleven posts make sure that more than a first page of 10 exists.
		for (int i = 0; i < 11; i++) {
			found.addDynamicInfo(user, "第" + i + "条", "34.7466", "113.6253", "金水路");
		}
		Activity lasted = Ui.open(FoundDynamicLastedActivity.class);
		ListView list = (ListView) lasted.findViewById(R.id.founddynamic_listview);
		assertEquals(10, list.getAdapter().getCount());
		list.setSelection(9);
		Ui.run(100);
		// The idle scroll event is delivered by hand to the list's own listener after moving to
		// the tenth row; 1.5 s later, the list must hold its 10 rows plus the page at offset 10.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Ui.run(1500);
		List<DynamicLastedInfo> next = JsonUtil.JsonToDynamicLastedInfo(found.queryDynamicLastedInfo(user, "10"));
		assertEquals(10 + next.size(), list.getAdapter().getCount());
		list.setSelection(10);
		// Row 10, the first of the new page, shows that page's first post.
		assertEquals(next.get(0).getDynamicContent(), Ui.text(lasted, R.id.dynamic_content_tv));

		Activity around = Ui.open(FoundDynamicAroundActivity.class);
		RecyclerView grid = (RecyclerView) around.findViewById(R.id.recyclerview);
		assertEquals(10, grid.getAdapter().getItemCount());
		// Scrolling the grid to the last of its 10 items must likewise append the page at offset
		// 10.
		grid.smoothScrollToPosition(9);
		Ui.run(1500);
		assertEquals(10 + JsonUtil.JsonToDynamicLastedInfo(found.queryDynamicLastedInfo(user, "10")).size(), grid.getAdapter().getItemCount());

		Activity add = Ui.open(FoundDynamicAddActivity.class);
		Ui.type(add, R.id.founddynamic_content_ed, "没有图");
		Ui.tap(add, R.id.activity_selectimg_send);
		// A post with text but no photo is refused with a toast.
		assertEquals("请至少选择一张图片~", Ui.toast());
	}
}
