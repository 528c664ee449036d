/*
 * Wraps shop-related server calls (search by service and position, shop details, favourites,
 * contact info, reviews, photos) plus order-complaint calls, one method per endpoint. Each method
 * gets an HttpPost for a relative path from HttpUtil, fills a UTF-8 form body with its arguments
 * and returns whatever string queryStringForPost gives back. No fields are kept, so the methods
 * are independent and can be called in any order. A few methods post under field names that differ
 * from their parameter names, which matters when either side is renamed.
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

public class ShopService {

	/**
	 * Sends the service content id with latitude and longitude as strings; any formatting or range
	 * of the coordinates is left to the caller.
	 */
	public String search(String serviceContentId, String shopAddressLatitude, String shopAddressLongitude) {

		String url = "user/shopAction_search.html";
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 封装页面表单提交发送数据 UrlEncodedFormEntity == form表单
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("serviceContentId", serviceContentId));
		parameters.add(new BasicNameValuePair("shopAddressLatitude", shopAddressLatitude));
		parameters.add(new BasicNameValuePair("shopAddressLongitude", shopAddressLongitude));
		// Kept only if building the UTF-8 entity throws; the catch below is empty, so in that case
		// the caller gets this value with nothing logged.
		String result = "00000";
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, "UTF-8");
			httpPost.setEntity(entity);
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
		}

		return result;
	}

	/**
	 * Sends both the shop id and the user id, so the reply can depend on who is asking as well as
	 * which shop.
	 */
	public String queryShopInfoMore(String shopId, String userId) {

		String url = "user/shopAction_queryShopInfoMore.html";
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 封装页面表单提交发送数据 UrlEncodedFormEntity == form表单
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("shopId", shopId));
		parameters.add(new BasicNameValuePair("userId", userId));
		String result = "00000";
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, "UTF-8");
			httpPost.setEntity(entity);
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
		}

		return result;
	}

	public String queryOwnerCollectInfo(String userId, String collectFlag) {

		// Unlike its neighbours in this class, this request goes to a userAction endpoint, not a
		// shopAction one.
		String url = "user/userAction_queryOwnerCollectInfo.html";
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 封装页面表单提交发送数据 UrlEncodedFormEntity == form表单
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("userId", userId));
		parameters.add(new BasicNameValuePair("collectFlag", collectFlag));
		String result = "00000";
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, "UTF-8");
			httpPost.setEntity(entity);
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
		}

		return result;
	}

	public String queryShopContactInfo(String shopId) {

		String url = "user/shopAction_queryShopContactInfo.html";
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 封装页面表单提交发送数据 UrlEncodedFormEntity == form表单
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("shopId", shopId));
		String result = "00000";
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, "UTF-8");
			httpPost.setEntity(entity);
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
		}

		return result;
	}

	/**
	 * Sends the caller's collect value with the shop and user ids; what the value means is decided
	 * by the endpoint, not here.
	 */
	public String shopInfoCollect(String collectInfo, String shopId, String userId) {

		String url = "user/shopAction_shopInfoCollect.html";
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 封装页面表单提交发送数据 UrlEncodedFormEntity == form表单
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		// The collectInfo argument is posted under the field name shopInfoMoreCollect.
		parameters.add(new BasicNameValuePair("shopInfoMoreCollect", collectInfo));
		parameters.add(new BasicNameValuePair("shopId", shopId));
		parameters.add(new BasicNameValuePair("userId", userId));
		String result = "00000";
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, "UTF-8");
			httpPost.setEntity(entity);
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
		}

		return result;
	}

	/**
	 * Reviews are fetched by shop id alone, with no user id.
	 */
	public String queryShopCommitInfo(String shopId) {

		String url = "user/shopAction_queryShopCommitInfo.html";
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 封装页面表单提交发送数据 UrlEncodedFormEntity == form表单
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("shopId", shopId));
		String result = "00000";
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, "UTF-8");
			httpPost.setEntity(entity);
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
		}

		return result;
	}

	/**
	 * Complaint requests go to orderAction endpoints and are keyed by order number rather than by
	 * shop.
	 */
	public String addOrderComplainInfo(String orderNumb, String content) {

		String url = "user/orderAction_addOrderComplainInfo.html";
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 封装页面表单提交发送数据 UrlEncodedFormEntity == form表单
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("orderNumb", orderNumb));
		// The content argument is posted as complainContent.
		parameters.add(new BasicNameValuePair("complainContent", content));
		String result = "00000";
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, "UTF-8");
			httpPost.setEntity(entity);
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
		}

		return result;
	}

	public String queryOrderComplainInfo(String orderNumb) {

		String url = "user/orderAction_queryOrderComplainInfo.html";
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 封装页面表单提交发送数据 UrlEncodedFormEntity == form表单
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("orderNumb", orderNumb));
		String result = "00000";
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, "UTF-8");
			httpPost.setEntity(entity);
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
		}

		return result;
	}

	/**
	 * Sends a new handling status and a remark for the complaint on the given order number.
	 */
	public String updateOrderComplainInfo(String orderNumb, String status, String remark) {

		String url = "user/orderAction_updateOrderComplainInfo.html";
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 封装页面表单提交发送数据 UrlEncodedFormEntity == form表单
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("orderNumb", orderNumb));
		// status is posted as dealStatus and, on the next line, remark as complainRemark.
		parameters.add(new BasicNameValuePair("dealStatus", status));
		parameters.add(new BasicNameValuePair("complainRemark", remark));
		String result = "00000";
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, "UTF-8");
			httpPost.setEntity(entity);
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
		}

		return result;
	}

	/*
	 * findShopPhotoInfo shopId
	 */
	public String shopPhotoInfo(String shopId) {

		// The endpoint is findShopPhotoInfo even though the method is named shopPhotoInfo.
		String url = "user/shopAction_findShopPhotoInfo.html";
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 封装页面表单提交发送数据 UrlEncodedFormEntity == form表单
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("shopId", shopId));
		String result = "00000";
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, "UTF-8");
			httpPost.setEntity(entity);
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
		}

		return result;
	}

}
