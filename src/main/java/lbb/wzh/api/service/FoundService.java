/*
 * Sends the discovery module's requests, one server action under user/foundAction_ per method, and
 * returns each reply string without parsing it. Fourteen of the fifteen methods share one shape:
 * HttpUtil.getHttpPost gives a request for a fixed relative path, the arguments go into an ordered
 * list of name/value pairs, that list is set as a UTF-8 URL-encoded entity, and the text from
 * HttpUtil.queryStringForPost is returned. queryActivityInfo alone posts with no body. The class
 * keeps no fields, so methods need no call order and share no state.
 */
package lbb.wzh.api.service;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import lbb.wzh.utils.HttpUtil;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

/**
 * 发现模块中的动态相关接口
 */
public class FoundService {

	/**
	 * 添加动态信息
	 * @param userId 用户ID
	 * @param dynamicContent 内容
	 * @param locationLatitude 纬度
	 * @param locationLongitude 经度
	 * @param locationAddress 地址位置
	 * @return
	 */
	public String addDynamicInfo(String userId, String dynamicContent,
			String locationLatitude, String locationLongitude,
			String locationAddress) {
		
		// Relative path handed to HttpUtil.getHttpPost; across this class only the action name
		// after the underscore differs.
		String url = "user/foundAction_addDynamicInfo.html";
		
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		
		List<NameValuePair> reqParam = new ArrayList<NameValuePair>();
		
		reqParam.add(new BasicNameValuePair("userId", userId));
		reqParam.add(new BasicNameValuePair("dynamicContent", dynamicContent));
		// Latitude and longitude travel as plain strings with no parsing or range check here, so a
		// value like 30.5 reaches the server exactly as passed.
		reqParam.add(new BasicNameValuePair("locationLatitude", locationLatitude));
		reqParam.add(new BasicNameValuePair("locationLongitude", locationLongitude));
		reqParam.add(new BasicNameValuePair("locationAddress", locationAddress));
		
		// Left as the return value only when building the entity throws; otherwise the reply text
		// overwrites it.
		String result = "00000";
		
		try {
			// UTF-8 encoding keeps non-ASCII content such as Chinese text intact in the form body;
			// Java requires every platform to support this charset, so the catch below is not
			// expected to run.
			UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(reqParam, "UTF-8");
			httpPost.setEntity(reqEntity);
			// The string is whatever queryStringForPost yields; no status or content is inspected
			// here, so callers parse the reply and judge success themselves.
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
		}
		
		return result;
	}

	/**
	 * 查找用户的动态信息
	 * @param followUserId 被关注的人Id
	 * @param startPosition 开始位置
	 * @return
	 */
	public String queryUserDynamicInfoTask(String followUserId,
			String startPosition) {
		
		// The path names queryUserDynamicInfo, without the method's Task suffix; the path, not the
		// method name, picks the server action.
		String url = "user/foundAction_queryUserDynamicInfo.html";
		
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		
		List<NameValuePair> reqParam = new ArrayList<NameValuePair>();
		
		reqParam.add(new BasicNameValuePair("followUserId", followUserId));
		// startPosition is sent as text with no parsing, so paging offsets are not validated on
		// this side.
		reqParam.add(new BasicNameValuePair("startPosition", startPosition));
		
		String result = "00000";
		
		try {
			UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(reqParam, "UTF-8");
			httpPost.setEntity(reqEntity);
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
		}
		
		return result;
	}

	/**
	 * 添加或者删除关注
	 * @param userFollowFlag 用户关注标识
	 * @param userId 用户ID
	 * @param followUserId 被关注人Id
	 * @return
	 */
	public String addUserFollowInfo(String userFollowFlag, String userId,
			String followUserId) {
		
		String url = "user/foundAction_addUserFollowInfo.html";
		
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		
		List<NameValuePair> reqParam = new ArrayList<NameValuePair>();
		
		// The same path is used whatever userFollowFlag holds; the flag is passed along unread, so
		// no add-or-remove decision happens here.
		reqParam.add(new BasicNameValuePair("userFollowFlag", userFollowFlag));
		reqParam.add(new BasicNameValuePair("userId", userId));
		reqParam.add(new BasicNameValuePair("followUserId", followUserId));
		
		String result = "00000";
		
		try {
			UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(reqParam, "UTF-8");
			httpPost.setEntity(reqEntity);
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
		}
		
		return result;
	}

	/**
	 * 查找周围人的动态
	 * @param userId 用户ID
	 * @param locationLatitude 纬度
	 * @param locationLongitude 经度
	 * @param startPosition 开始位置
	 * @return
	 */
	public String queryDynamicAroundInfo(String userId,
			String locationLatitude, String locationLongitude,
			String startPosition) {
		
		// Sends the caller's coordinates with userId and startPosition; nothing here checks that
		// the coordinates are numbers, so formatting them is the caller's job.
		String url = "user/foundAction_queryDynamicAroundInfo.html";
		
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		
		List<NameValuePair> reqParam = new ArrayList<NameValuePair>();
		
		reqParam.add(new BasicNameValuePair("userId", userId));
		// Uses the same coordinate keys as addDynamicInfo, so both requests send location under
		// locationLatitude and locationLongitude.
		reqParam.add(new BasicNameValuePair("locationLatitude", locationLatitude));
		reqParam.add(new BasicNameValuePair("locationLongitude", locationLongitude));
		reqParam.add(new BasicNameValuePair("startPosition", startPosition));
		
		String result = "00000";
		
		try {
			UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(reqParam, "UTF-8");
			httpPost.setEntity(reqEntity);
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
		}
		
		return result;
	}

	/**
	 * 添加评论信息
	 * @param foundContentId 动态信息编号
	 * @param userId 发布评论用户Id
	 * @param commitContent 评论内容
	 * @param foundType 类型
	 * @return
	 */
	public String addFoundContentCommitInfo(String foundContentId,
			String userId, String commitContent, String foundType) {
		
		String url = "user/foundAction_addFoundContentCommitInfo.html";
		
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		
		List<NameValuePair> reqParam = new ArrayList<NameValuePair>();
		
		reqParam.add(new BasicNameValuePair("foundContentId", foundContentId));
		reqParam.add(new BasicNameValuePair("userId", userId));
		reqParam.add(new BasicNameValuePair("commitContent", commitContent));
		// foundType is sent under this same key by five methods here, each passing the caller's
		// value through unchanged.
		reqParam.add(new BasicNameValuePair("foundType", foundType));
		
		String result = "00000";
		
		try {
			UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(reqParam, "UTF-8");
			httpPost.setEntity(reqEntity);
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
		}
		
		return result;
	}

	/**
	 * 查询通知信息
	 * @param userId 用户ID
	 * @param noticeType 通知类型
	 * @return
	 */
	public String queryNoticeInfo(String userId, String noticeType) {
		
		String url = "user/foundAction_queryNoticeInfo.html";
		
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		
		List<NameValuePair> reqParam = new ArrayList<NameValuePair>();
		
		reqParam.add(new BasicNameValuePair("userId", userId));
		// noticeType is forwarded as given; no set of allowed values is checked here.
		reqParam.add(new BasicNameValuePair("noticeType", noticeType));
		
		String result = "00000";
		
		try {
			UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(reqParam, "UTF-8");
			httpPost.setEntity(reqEntity);
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
		}
		
		return result;
	}
	
	/**
	 * 根据动态或者广告信息的ID,查询其相关的评论信息列表
	 * @param foundContentId 动态信息编号
	 * @param foundType 动态或者广告标识
	 * @return
	 */
	public String queryFoundContentCommitInfoById(String foundContentId,
			String foundType) {
		
		String url = "user/foundAction_queryFoundContentCommitInfoById.html";
		
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		
		List<NameValuePair> reqParam = new ArrayList<NameValuePair>();
		
		// Only the content id and its type identify what to list; no user or paging position is
		// sent, unlike the dynamic list queries.
		reqParam.add(new BasicNameValuePair("foundContentId", foundContentId));
		reqParam.add(new BasicNameValuePair("foundType", foundType));
		
		String result = "00000";
		
		try {
			UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(reqParam, "UTF-8");
			httpPost.setEntity(reqEntity);
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
		}
		
		return result;
	}
	
	/**
	 * 根据用户的ID，查询该用户相关的动态或者广告信息
	 * @param userId 用户编号
	 * @param foundType 动态或者广告类型
	 * @return
	 */
	public String queryFoundContentInfo(String userId, String foundType) {
		
		// Keys on userId and foundType, whereas queryFoundContentCommitInfoById keys on a content
		// id instead.
		String url = "user/foundAction_queryFoundContentInfo.html";
		
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		
		List<NameValuePair> reqParam = new ArrayList<NameValuePair>();
		
		reqParam.add(new BasicNameValuePair("userId", userId));
		reqParam.add(new BasicNameValuePair("foundType", foundType));
		
		String result = "00000";
		
		try {
			UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(reqParam, "UTF-8");
			httpPost.setEntity(reqEntity);
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
		}
		
		return result;
	}
	
	/**
	 * Posts four identifiers to the queryFoundInfo action in one request and returns the reply
	 * text as is; none is checked or defaulted, so each caller supplies all four.
	 */
	public String queryFoundInfo(String userId, String activityId,
			String userNoticeId, String userSystemNoticeId) {
		
		String url = "user/foundAction_queryFoundInfo.html";
		
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		
		List<NameValuePair> reqParam = new ArrayList<NameValuePair>();
		
		reqParam.add(new BasicNameValuePair("userId", userId));
		reqParam.add(new BasicNameValuePair("activityId", activityId));
		reqParam.add(new BasicNameValuePair("userNoticeId", userNoticeId));
		reqParam.add(new BasicNameValuePair("userSystemNoticeId", userSystemNoticeId));
		
		String result = "00000";
		
		try {
			UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(reqParam, "UTF-8");
			httpPost.setEntity(reqEntity);
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
		}
		
		return result;
	}
	
	/**
	 * Sends collectStatus with the content id, user id and foundType to one action path; no branch
	 * here depends on collectStatus, so the same request shape serves every status value.
	 */
	public String foundContentCollectInfoOpera(String foundContentId,
			String userId, String collectStatus, String foundType) {
		
		String url = "user/foundAction_foundContentCollectInfoOpera.html";
		
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		
		List<NameValuePair> reqParam = new ArrayList<NameValuePair>();
		
		// foundContentId, userId and foundType also appear in addFoundContentCommitInfo under the
		// same keys, so both requests identify content the same way.
		reqParam.add(new BasicNameValuePair("foundContentId", foundContentId));
		reqParam.add(new BasicNameValuePair("userId", userId));
		reqParam.add(new BasicNameValuePair("collectStatus", collectStatus));
		reqParam.add(new BasicNameValuePair("foundType", foundType));
		
		String result = "00000";
		
		try {
			UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(reqParam, "UTF-8");
			httpPost.setEntity(reqEntity);
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
		}
		
		return result;
	}
	
	/**
	 * 动态点赞
	 * @param foundDynamicId 动态ID
	 * @return
	 */
	public String foundDynamicInfoPraise(String foundDynamicId) {
		
		String url = "user/foundAction_foundDynamicInfoPraise.html";
		
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		
		List<NameValuePair> reqParam = new ArrayList<NameValuePair>();
		
		// Only the dynamic id is sent, with no user id, so the request itself carries nothing
		// about who gave the praise.
		reqParam.add(new BasicNameValuePair("foundDynamicId", foundDynamicId));
		
		String result = "00000";
		
		try {
			UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(reqParam, "UTF-8");
			httpPost.setEntity(reqEntity);
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
		}
		
		return result;
	}

	/**
	 * 动态/广告查看次数
	 * @param foundContentId 动态ID
	 * @param foundType 请求类型
	 * @return
	 */
	public String addFoundContentViewTimes(String foundContentId,
			String foundType) {
		
		String url = "user/foundAction_addFoundContentViewTimes.html";
		
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		
		List<NameValuePair> reqParam = new ArrayList<NameValuePair>();
		
		reqParam.add(new BasicNameValuePair("foundContentId", foundContentId));
		// Carries the content id and foundType and no identity of the viewer, so each call is one
		// view request with no user attached.
		reqParam.add(new BasicNameValuePair("foundType", foundType));
		
		String result = "00000";
		
		try {
			UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(reqParam, "UTF-8");
			httpPost.setEntity(reqEntity);
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
		}
		
		return result;
	}

	/**
	 * 动态详情
	 * @param foundDynamicId 动态Id
	 * @param userId 用户ID
	 * @return
	 */
	public String queryFoundDynamicInfoDetail(String foundDynamicId,
			String userId) {
		String url = "user/foundAction_queryFoundDynamicInfoDetail.html";
		
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		
		List<NameValuePair> reqParam = new ArrayList<NameValuePair>();
		
		reqParam.add(new BasicNameValuePair("foundDynamicId", foundDynamicId));
		// Sends userId alongside the dynamic id, unlike foundDynamicInfoPraise, which sends the id
		// alone.
		reqParam.add(new BasicNameValuePair("userId", userId));
		
		String result = "00000";
		
		try {
			UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(reqParam, "UTF-8");
			httpPost.setEntity(reqEntity);
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
		}
		
		return result;
	}
	
	/**
	 * 最新动态列表
	 * @param userId 用户ID
	 * @param startPosition 开始位置
	 * @return
	 */
	public String queryDynamicLastedInfo(String userId, String startPosition) {
		String url = "user/foundAction_queryDynamicLastedInfo.html";
		
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		
		List<NameValuePair> reqParam = new ArrayList<NameValuePair>();
		
		reqParam.add(new BasicNameValuePair("userId", userId));
		// Same two fields as queryUserDynamicInfoTask except userId takes the place of
		// followUserId; startPosition again passes through as unparsed text.
		reqParam.add(new BasicNameValuePair("startPosition", startPosition));
		
		String result = "00000";
		
		try {
			UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(reqParam, "UTF-8");
			httpPost.setEntity(reqEntity);
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
		}
		
		return result;
	}
	
	/**
	 * 活动信息页面
	 * @return
	 */
	public String queryActivityInfo() {
		String url = "user/foundAction_queryActivityInfo.html";
		
		// No entity is attached, so nothing here can throw UnsupportedEncodingException and there
		// is no try block or 00000 fallback; the reply from queryStringForPost is returned
		// directly.
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		String result = HttpUtil.queryStringForPost(httpPost);
		return result;
	}
}
