/*
 * A new user posts, praises the post, comments on it with type 21004, and follows user 1. The
 * latest feed, read back through JsonUtil, must lead with that post and carry one praise, one
 * comment, the comment text and the follow flags.
 */
package lbb.wzh.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lbb.wzh.api.service.FoundService;
import lbb.wzh.data.persitence.DynamicLastedInfo;
import lbb.wzh.utils.JsonUtil;

/** Posts: a new post leads the latest feed, and praise, comments and follows are counted on it. */
@RunWith(RobolectricTestRunner.class)
public class FoundServiceTest {

	@Test
	public void postPraiseCommentFollow() throws Exception {
		String user = TestServer.register("13900000031", "");
		FoundService found = new FoundService();
		String post = found.addDynamicInfo(user, "新车到了", "34.7466", "113.6253", "金水路");
		found.foundDynamicInfoPraise(post);
		found.addFoundContentCommitInfo(post, user, "不错", "21004");
		found.addUserFollowInfo("33001", user, "1");

		DynamicLastedInfo first = JsonUtil.JsonToDynamicLastedInfo(found.queryDynamicLastedInfo(user, "0")).get(0);
		assertEquals(post, first.getDynamicId());
		assertEquals("1", first.getPraiseTotal());
		assertEquals("1", first.getCommitTotal());
		assertEquals("不错", JsonUtil.JsonToFoundContentCommitInfoList(found.queryFoundContentCommitInfoById(post, "21004")).get(0).getCommitContent());
		for (DynamicLastedInfo row : JsonUtil.JsonToDynamicLastedInfo(found.queryDynamicLastedInfo(user, "0"))) {
			// Rows by the followed user 1 carry 33001; every other row carries 33000, the user's
			// own post included.
			assertEquals(row.getUserId().equals("1") ? "33001" : "33000", row.getUserFollowFlag());
		}
		// Asked with 1000 instead of 0, the feed is empty.
		assertEquals(0, JsonUtil.JsonToDynamicLastedInfo(found.queryDynamicLastedInfo(user, "1000")).size());
	}
}
