/*
 * Sends insurance-policy requests as UTF-8 form posts to user/insuranceAction_ paths and returns
 * each server reply string unparsed. Each of the five methods gets an HttpPost for its path from
 * HttpUtil, adds its arguments as ordered name/value pairs, sets them as a URL-encoded entity and
 * returns the text from HttpUtil.queryStringForPost. insuranceId is the shared key sent by four
 * methods and userId by two; the class keeps no fields, so calls need no particular order.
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
 * 保险接口
 * 1.提交保险单号
 * 2.更新保险信息
 * 3.支付保险费用
 * 4.查询保险单信息
 */
public class InsuranceService {

	/**
	 * 提交保险单号
	 * @param insuranceId 保险ID
	 * @param insuranceNumb 保险单号
	 * @return
	 */
	public String subInsuranceNumb(String insuranceId, String insuranceNumb) {
		String url = "user/insuranceAction_subInsuranceNumb.html";
		
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		
		List<NameValuePair> reqParam = new ArrayList<NameValuePair>();
		
		// Both values go out as plain text; nothing here checks that the policy number has any
		// format or that the id exists.
		reqParam.add(new BasicNameValuePair("insuranceId", insuranceId));
		reqParam.add(new BasicNameValuePair("insuranceNumb", insuranceNumb));
		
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
	 * 更新保险信息
	 * @param insuranceId 保险ID
	 * @param failReason 失败原因
	 * @param insuranceStatus 保险单状态
	 * @return
	 */
	public String updateInsuranceInfo(String insuranceId, String failReason,
			String insuranceStatus) {
		String url = "user/insuranceAction_updateInsuranceInfo.html";
		
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		
		List<NameValuePair> reqParam = new ArrayList<NameValuePair>();
		
		reqParam.add(new BasicNameValuePair("insuranceId", insuranceId));
		reqParam.add(new BasicNameValuePair("failReason", failReason));
		// insuranceStatus and failReason travel together in one request; the failReason pair is
		// added whatever the status, so callers pass it even when nothing failed.
		reqParam.add(new BasicNameValuePair("insuranceStatus", insuranceStatus));
		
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
	 * 支付保险费用
	 * @param userId 用户ID
	 * @param payWay 支付类型
	 * @param payTotal 支付金额
	 * @param userWithdrawPassword 用户密码
	 * @param couponId 优惠卷ID
	 * @param insuranceId 保险ID
	 * @param insuranceTotal 保险费用
	 * @return
	 */
	public String payInsurance(String userId, String payWay, String payTotal,
			String userWithdrawPassword, String couponId, String insuranceId,
			String insuranceTotal) {
		String url = "user/insuranceAction_payInsurance.html";
		
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		
		List<NameValuePair> reqParam = new ArrayList<NameValuePair>();
		
		// Seven fields go out in this order in one form body, amounts included, as strings with no
		// arithmetic here; payTotal and insuranceTotal are neither compared nor computed on this
		// side.
		reqParam.add(new BasicNameValuePair("userId", userId));
		reqParam.add(new BasicNameValuePair("payWay", payWay));
		reqParam.add(new BasicNameValuePair("payTotal", payTotal));
		reqParam.add(new BasicNameValuePair("userWithdrawPassword", userWithdrawPassword));
		reqParam.add(new BasicNameValuePair("couponId", couponId));
		reqParam.add(new BasicNameValuePair("insuranceId", insuranceId));
		reqParam.add(new BasicNameValuePair("insuranceTotal", insuranceTotal));
		
		// Returned only when building the entity throws; otherwise the reply from
		// queryStringForPost replaces it.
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
	 * 查询用户保险信息
	 * @param userId 用户ID
	 * @return
	 */
	public String queryInsuranceInfoByUserId(String userId) {
		// Keep the action name in this path exactly as written: it is matched as text and is not
		// spelled like the method name.
		String url = "user/insuranceAction_queryInsruanceInfoByUserId.html";
		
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

	/**
	 * 查询保险详情信息
	 * @param insuranceId 保险ID
	 * @return
	 */
	public String queryInsuranceDetailInfo(String insuranceId) {
		// Keyed by insuranceId alone, while queryInsuranceInfoByUserId keys by userId; both return
		// the reply text without parsing.
		String url = "user/insuranceAction_queryInsuranceDetailInfo.html";
		
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		
		List<NameValuePair> reqParam = new ArrayList<NameValuePair>();
		
		reqParam.add(new BasicNameValuePair("insuranceId", insuranceId));
		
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
