/*
 * Wraps the tool-section server calls, one method per endpoint, each returning the raw reply
 * string from HttpUtil.queryStringForPost. Requests with arguments send them as a UTF-8 form body;
 * the technician query sends none. No state is kept between calls.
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

public class ToolService {

	/**
	 * Posts with no body at all, so there is no encoding step, no try block and no "00000"
	 * fallback; the helper's result is returned directly.
	 */
	public String queryTechnicianInfo() {
		String url = "user/toolAction_queryTechnicianInfo.html";
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		String result = HttpUtil.queryStringForPost(httpPost);
		return result;
	}

	/**
	 * Sends all seven mortgage fields as strings; the money amount is not parsed or checked here.
	 */
	public String addMortgageInfo(String userId, String carBrand, String mortgageMoney, String mortgageRemark,
			String contactName, String contactTel, String contactAddress) {
		String url = "user/toolAction_addMortgageInfo.html";
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 封装页面表单提交发送数据 UrlEncodedFormEntity == form表单
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("userId", userId));
		parameters.add(new BasicNameValuePair("carBrand", carBrand));
		parameters.add(new BasicNameValuePair("mortgageMoney", mortgageMoney));
		parameters.add(new BasicNameValuePair("mortgageRemark", mortgageRemark));
		parameters.add(new BasicNameValuePair("contactName", contactName));
		parameters.add(new BasicNameValuePair("contactTel", contactTel));
		parameters.add(new BasicNameValuePair("contactAddress", contactAddress));
		String result = "00000";
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, "UTF-8");
			httpPost.setEntity(entity);
			// The "00000" set above is returned only if building the entity throws.
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
		}

		return result;
	}

	/**
	 * Fetches mortgage records by user id only.
	 */
	public String queryMortgageInfo(String userId) {
		String url = "user/toolAction_queryMortgageInfo.html";
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 封装页面表单提交发送数据 UrlEncodedFormEntity == form表单
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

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
}
