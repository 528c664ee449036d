/*
 * Sends agency-business requests to the server as UTF-8 form posts and returns the raw reply text.
 * Each method gets an HttpPost for a fixed relative action path from HttpUtil, fills a list of
 * name/value pairs, attaches it as a URL-encoded entity and hands the request to
 * HttpUtil.queryStringForPost. The class has no fields, so calls share no state and may come in
 * any order.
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
 * 代理接口
 * 1.添加代理业务
 * 2.查询代理业务
 */
public class AgencyService {

	/**
	 * 添加代理业务
	 * @param userId 用户ID
	 * @param serviceType 业务类型
	 * @param serviceContent 详情信息
	 * @param agencyRemark 备注 
	 * @param contactName 联系人姓名
	 * @param contactTel 联系人电话
	 * @param contactAddress 联系人邮寄地址
	 * @return
	 */
	public String addAgencyInfo(String userId, String serviceType,
			String serviceContent, String agencyRemark, String contactName,
			String contactTel, String contactAddress) {
		String url = "user/agencyAction_addAgencyInfo.html";
		
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		
		List<NameValuePair> reqParam = new ArrayList<NameValuePair>();
		
		// Each pair's name becomes the form key, so renaming one changes what the server receives;
		// the list keeps insertion order, so the body lists the fields in this order.
		reqParam.add(new BasicNameValuePair("userId", userId));
		reqParam.add(new BasicNameValuePair("serviceType", serviceType));
		reqParam.add(new BasicNameValuePair("serviceContent", serviceContent));
		reqParam.add(new BasicNameValuePair("agencyRemark", agencyRemark));
		reqParam.add(new BasicNameValuePair("contactName", contactName));
		reqParam.add(new BasicNameValuePair("contactTel", contactTel));
		reqParam.add(new BasicNameValuePair("contactAddress", contactAddress));
		
		// Returned only if encoding throws below; any reply from queryStringForPost replaces it.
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
	 * 查询代理业务
	 * @param userId 用户ID
	 * @return
	 */
	public String queryAgencyInfo(String userId) {
		
		String url = "user/agencyAction_queryAgencyInfo.html";
		
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		
		List<NameValuePair> reqParam = new ArrayList<NameValuePair>();
		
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

}
