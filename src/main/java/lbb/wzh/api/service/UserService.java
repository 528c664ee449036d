/*
 * Wraps user-side server actions as blocking form POST requests and hands back the server's reply
 * text without parsing it. Every method takes the same path: HttpUtil.getHttpPost turns a relative
 * action path into a request, and the arguments become name/value pairs. Those pairs are
 * URL-encoded as UTF-8 into the request body, and HttpUtil.queryStringForPost sends the request
 * and returns the reply as a String. The class has no fields, so calls share no state and need no
 * set-up order; each call builds and uses its own HttpPost. Except checkAPKVersion, each method
 * starts its result at "00000" and keeps that value only if building the form entity throws
 * UnsupportedEncodingException.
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
 * Holds no fields, so one instance can serve any number of calls, from any caller, in any order.
 * The methods differ only in the action path and in the form keys they send. The server receives
 * those keys, not the Java parameter names, so the keys must be kept exactly as written.
 */
public class UserService {
	/************************************* userSocialInfo ************************************************************************/
	
	
	/**
	 * 更新用户所有社交信息
	 * @param userNickname
	 * @param userFeeling
	 * @param userSex
	 * @param userBirthday
	 * @param userEmotion
	 * @param userJob
	 * @param userInterest
	 * @return
	 */
	public String updateUserSocialInfo(
			String userId,
			String userNickname,
			String userFeeling,
			String userSex,
			String userBirthday,
			String userEmotion,
			String userJob,
			String userInterest,
			String userSchool,
			String userWX,
			String userQQ,
			String userOftenPlace,
			String userDriving){
		// 链接
		String url = "user/userAction_updateUserSocialInfo.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		// Each argument is added as given, with no check for null, empty or malformed values, so
		// any validation happens in the caller or on the server. Keys are matched as exact text,
		// case included.
		paramsList.add(new BasicNameValuePair("userId",userId));
		// The UTF-8 charset given to the entity below decides the bytes sent for non-ASCII text.
		// For example, a nickname of 张 goes out as userNickname=%E5%BC%A0.
		paramsList.add(new BasicNameValuePair("userNickname",userNickname));
		paramsList.add(new BasicNameValuePair("userFeeling",userFeeling));
		paramsList.add(new BasicNameValuePair("userSex",userSex));
		// userBirthday is passed as an opaque string, and no date format is imposed here. The
		// caller must supply whatever form the server expects.
		paramsList.add(new BasicNameValuePair("userBirthday",userBirthday));
		paramsList.add(new BasicNameValuePair("userEmotion",userEmotion));
		paramsList.add(new BasicNameValuePair("userJob",userJob));
		paramsList.add(new BasicNameValuePair("userInterest",userInterest));
		paramsList.add(new BasicNameValuePair("userSchool",userSchool));
		paramsList.add(new BasicNameValuePair("userWX",userWX));
		paramsList.add(new BasicNameValuePair("userQQ",userQQ));
		paramsList.add(new BasicNameValuePair("userOftenPlace",userOftenPlace));
		// Thirteen pairs, userId through userDriving, go out on every call. This method cannot
		// send a subset, so callers pass a value for every field.
		paramsList.add(new BasicNameValuePair("userDriving",userDriving));
		
		// 结果默认值
		String result = "00000";
		// Only the UrlEncodedFormEntity constructor declares UnsupportedEncodingException, and
		// queryStringForPost declares no checked exception, since checkAPKVersion calls it outside
		// any try. The catch therefore covers only the encoding step, and anything thrown while
		// sending is not caught in this class.
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			// The entity is attached before queryStringForPost is called, so the encoded fields
			// are part of the request it sends. Moving this line after the send would leave the
			// request without these fields.
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		// Holds either the server's reply text or, if the entity could not be built, the literal
		// "00000". The empty catch leaves result unchanged in that case, so the default is the
		// only sign of that failure the caller gets.
		return result;
	}
	
	/************************************* userSocialInfo ************************************************************************/
	/************************************* vip ************************************************************************/
	/**
	 * 查询车主权益信息
	 */
	public String queryVIPInfo(String userId){
		// 链接
		String url = "user/userAction_queryVIPInfo.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		// A single pair is sent. With userId "42" the encoded body is exactly userId=42.
		paramsList.add(new BasicNameValuePair("userId",userId));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	/**
	 * 查询车辆品牌
	 * @param carBrandName
	 * @return
	 */
	public String carBrandInfoSearch(String carBrandName){
		// 链接
		String url = "user/userAction_carBrandInfoSearch.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		// The parameter is named carBrandName, but the form key is carBrand, the same key
		// updateUserCarInfo sends. Renaming the Java parameter changes nothing in the request;
		// renaming the key does.
		paramsList.add(new BasicNameValuePair("carBrand",carBrandName));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	/**
	 * 查询粉丝信息
	 * @param userId
	 * @param followUserId
	 * @return
	 */
	public String queryFansInfo(String userId,String followUserId){
		// 链接
		String url = "user/userAction_queryFansInfo.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		paramsList.add(new BasicNameValuePair("userId",userId));
		// Sends the same two keys as queryFollowInfo, userId and followUserId. Only the action
		// path differs between the two methods.
		paramsList.add(new BasicNameValuePair("followUserId",followUserId));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	/**
	 * 查询用户电话
	 * @param userId
	 * @return
	 */
	public String queryUserTel(String userId){
		// 链接
		String url = "user/userAction_queryUserTel.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		// Posts userId alone and returns the reply unparsed. Extracting the phone number from the
		// reply text is left to the caller.
		paramsList.add(new BasicNameValuePair("userId",userId));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	/**
	 * 查询优惠券信息
	 * @param userId
	 * @return
	 */
	public String queryCouponInfo(String userId){
		// 链接
		String url = "user/userAction_queryCouponInfo.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		// Unlike queryCouponInfoByServiceType, this sends no service type or amount, only the user
		// id.
		paramsList.add(new BasicNameValuePair("userId",userId));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	
	public String queryCouponInfoByServiceType(
			String userId,
			String serviceType,
			String orderMoney
			){
		// 链接
		String url = "user/userAction_queryCouponInfoByServiceType.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		paramsList.add(new BasicNameValuePair("userId",userId));
		// serviceType is renamed in the request to couponServiceType, and orderMoney on the next
		// line to couponConditionMoney. With orderMoney "30" the body ends in
		// &couponConditionMoney=30. The amount stays a string, so no rounding or number format is
		// applied here.
		paramsList.add(new BasicNameValuePair("couponServiceType",serviceType));
		paramsList.add(new BasicNameValuePair("couponConditionMoney",orderMoney));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	
	public String queryCouponInfoCount(
			String userId,
			String serviceType,
			String orderMoney
			){
		// 链接
		String url = "user/userAction_queryCouponInfoCount.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		// Builds the same three pairs, with the same keys and argument mapping, as
		// queryCouponInfoByServiceType. The two methods differ only in their action path.
		paramsList.add(new BasicNameValuePair("userId",userId));
		paramsList.add(new BasicNameValuePair("couponServiceType",serviceType));
		paramsList.add(new BasicNameValuePair("couponConditionMoney",orderMoney));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	
	/**
	 * 查询关注信息
	 * @param userId
	 * @param followUserId
	 * @return
	 */
	public String queryFollowInfo(
			String userId,
			String followUserId
			){
		// 链接
		String url = "user/userAction_queryFollowInfo.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		paramsList.add(new BasicNameValuePair("userId",userId));
		// Pairs are encoded in list order, so userId "1" and followUserId "2" give the body
		// userId=1&followUserId=2.
		paramsList.add(new BasicNameValuePair("followUserId",followUserId));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	
	/**
	 * 根据userid查询用户社交信息
	 * @param userId
	 * @return
	 */
	public String queryUserSocialInfoByUserId(
			String userId
			){
		// 链接
		String url = "user/userAction_queryUserSocialInfo.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		// The action path is queryUserSocialInfo, without the ByUserId in the Java name. The path
		// string is what reaches the server, so it must be kept as is.
		paramsList.add(new BasicNameValuePair("userId",userId));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	
	/**
	 * 查询推广信息
	 * @param userId
	 * @param userNoticeId
	 * @param userSystemNoticeId
	 * @param activityId
	 * @return
	 */
	public String querySpreadInfo(
			String userId,
			String userNoticeId,
			String userSystemNoticeId,
			String activityId
			){
		// 链接
		String url = "user/userAction_querySpreadInfo.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		paramsList.add(new BasicNameValuePair("userId",userId));
		paramsList.add(new BasicNameValuePair("userNoticeId",userNoticeId));
		paramsList.add(new BasicNameValuePair("userSystemNoticeId",userSystemNoticeId));
		// Uses the same four keys as queryOwnerInfo, including activityId. The id arguments travel
		// exactly as given, so an empty string and a null are not turned into one another here.
		paramsList.add(new BasicNameValuePair("activityId",activityId));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	
	/************************************* vip ************************************************************************/
	/************************************* 乘客手机端登录注册 ************************************************************************/
	
	public String  registerValidateCode(String tel){
		// 链接
		String url = "user/userAction_registerValidateCode.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		// registerValidateCode and sendValidateCode build identical bodies, the phone number under
		// key tel. Only their action paths differ.
		paramsList.add(new BasicNameValuePair("tel",tel));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	
	/**
	 * Posts the four registration values in one UTF-8 form to the register action. It returns the
	 * reply text, or "00000" if the entity cannot be built, like the other methods here.
	 */
	public String  register(String tel,String validatecode,String password,String invitationcode){
		// 链接
		String url = "user/userAction_register.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		paramsList.add(new BasicNameValuePair("tel",tel));
		// The lower-case parameters validatecode and invitationcode are sent under the camel-case
		// keys validateCode and invitationCode. Only the key spelling reaches the server.
		paramsList.add(new BasicNameValuePair("validateCode",validatecode));
		paramsList.add(new BasicNameValuePair("password",password));
		paramsList.add(new BasicNameValuePair("invitationCode",invitationcode));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	
	/**
	 * Worked example: tel "123" and password "a b" give the body tel=123&password=a+b. Form
	 * encoding turns a space into a plus sign and leaves letters and digits unchanged.
	 */
	public String login(String tel,String password){
		// 链接
		String url = "user/userAction_login.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		paramsList.add(new BasicNameValuePair("tel",tel));
		paramsList.add(new BasicNameValuePair("password",password));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	
	/**
	 * 查询车主信息
	 * @param userId
	 * @return
	 */
	public String queryOwnerInfo(
			String userId,
			String userNoticeId,
			String userSystemNoticeId,
			String lastAcitivityId
			){
		// 链接
		String url = "user/userAction_queryOwnerInfo.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		paramsList.add(new BasicNameValuePair("userId",userId));
		paramsList.add(new BasicNameValuePair("userNoticeId",userNoticeId));
		paramsList.add(new BasicNameValuePair("userSystemNoticeId",userSystemNoticeId));
		paramsList.add(new BasicNameValuePair("activityId",lastAcitivityId));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	
	public String queryUserInfoByInvationcode(String userTel){
		// 链接
		String url = "user/userAction_queryUserInfoByInvationcode.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		// Whatever the method name suggests, the value sent is the userTel argument under key tel.
		// No other field is built here.
		paramsList.add(new BasicNameValuePair("tel",userTel));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	
	
	public String sendValidateCode(String tel){
		// 链接
		String url = "user/userAction_sendValidateCode.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		// Same single tel pair as registerValidateCode, but posted to the sendValidateCode action.
		paramsList.add(new BasicNameValuePair("tel",tel));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	
	public String retrieveLoginPassword(String tel,String validatecode,String password){
		// 链接
		String url = "user/userAction_retrieveLoginPassword.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		// Uses the same tel, validateCode and password keys as register, minus invitationCode, and
		// posts them to the retrieveLoginPassword action.
		paramsList.add(new BasicNameValuePair("tel",tel));
		paramsList.add(new BasicNameValuePair("validateCode",validatecode));
		paramsList.add(new BasicNameValuePair("password",password));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	
	public String checkVip(String userId){
		// 链接
		String url = "user/userAction_checkVip.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		// Posts userId alone. The reply string is returned raw, so any yes-or-no reading of it is
		// left to the caller.
		paramsList.add(new BasicNameValuePair("userId",userId));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	public String payVIP(String userId,
			String payWay,
			String payTotal,
			String userWithdrawPassword,
			String couponId,
			String invationCode,
			String VIPType,
			String VIPDesc){
		// 链接
		String url = "user/userAction_payVIP.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		paramsList.add(new BasicNameValuePair("userId",userId));
		paramsList.add(new BasicNameValuePair("payWay",payWay));
		// payTotal is passed through as text with no parsing. An amount such as "9.9" reaches the
		// server exactly as the caller formatted it.
		paramsList.add(new BasicNameValuePair("payTotal",payTotal));
		paramsList.add(new BasicNameValuePair("userWithdrawPassword",userWithdrawPassword));
		paramsList.add(new BasicNameValuePair("couponId",couponId));
		paramsList.add(new BasicNameValuePair("invationCode",invationCode));
		// The keys VIPType and VIPDesc start with capitals, and invationCode keeps its spelling.
		// Keys are matched by exact text, so changing any of them sends a differently named field.
		paramsList.add(new BasicNameValuePair("VIPType",VIPType));
		paramsList.add(new BasicNameValuePair("VIPDesc",VIPDesc));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	
	
	
	/*
	 * 修改用户信息
	 */
	public String modifyUserInfo(String userId ,String userNickname ,String userFeeling ){
		// 链接
		String url = "user/userAction_updateUserNicknameUserFeeling.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		// Posts only userId, userNickname and userFeeling, to the updateUserNicknameUserFeeling
		// action. Unlike updateUserSocialInfo, it sends no other social fields.
		paramsList.add(new BasicNameValuePair("userId",userId));
		paramsList.add(new BasicNameValuePair("userNickname",userNickname));
		paramsList.add(new BasicNameValuePair("userFeeling",userFeeling));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	/**
	 * 我的现金
	 * @return
	 */
	public String getMyCash(String userId){
		// 链接
		String url = "user/userAction_getMyCash.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		// Sends only userId to the getMyCash action. Any balance in the reply arrives as unparsed
		// text.
		paramsList.add(new BasicNameValuePair("userId",userId));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}

	/**
	 * 查询APK版本信息
	 * @return
	 */
	public String checkAPKVersion(){
		// 链接
		String url = "user/userAction_queryAPKVersionInfo.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 返回结果
		String result = HttpUtil.queryStringForPost(httpPost);
		// No parameter list, entity or try is built here, so this method has no "00000" default.
		// It returns exactly what queryStringForPost returns, and this code adds no form fields to
		// the request.
		return result;
	}
	
	/**
	 * 查询MainInfo
	 * @param userId
	 * @return
	 */
	public String queryMainInfo(String userId,
			String userNoticeId,
			String userSystemMessageId){
		// 链接
		String url = "user/userAction_queryMainInfo.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		paramsList.add(new BasicNameValuePair("userId",userId));
		paramsList.add(new BasicNameValuePair("userNoticeId",userNoticeId));
		// The userSystemMessageId argument is sent under the key userSystemNoticeId, the key
		// queryOwnerInfo and querySpreadInfo also use. Unlike those methods, no activityId pair is
		// added.
		paramsList.add(new BasicNameValuePair("userSystemNoticeId",userSystemMessageId));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	
	
	/**
	 * 意见反馈
	 * @param userId
	 * @param adviceContent
	 * @return
	 */
	public String addApkAdviceInfo(String userId,
			String adviceContent){
		// 链接
		String url = "user/userAction_addApkAdviceInfo.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		paramsList.add(new BasicNameValuePair("userId",userId));
		// adviceContent may hold any characters. Form encoding turns, for instance, & into %26 and
		// = into %3D, so free text cannot split into extra fields.
		paramsList.add(new BasicNameValuePair("adviceContent",adviceContent));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	/**
	 * 修改手机号码
	 * @param userId 用户id
	 * @param userTel 原用户电话
	 * @param validateCode 验证码
	 * @param newTel 新用户电话
	 * @param password 登录密码
	 * @return
	 */
	public String ModifyTel(String userId, String userTel,String validateCode,String newTel,String password){
		// 链接
		String url = "user/userAction_updateUserTel.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		paramsList.add(new BasicNameValuePair("userId",userId));
		// userTel is sent under key tel, the key the other validation-code methods use, and the
		// replacement number goes under newTel. All five values go in one request.
		paramsList.add(new BasicNameValuePair("tel",userTel));
		paramsList.add(new BasicNameValuePair("validateCode",validateCode));
		paramsList.add(new BasicNameValuePair("newTel",newTel));
		paramsList.add(new BasicNameValuePair("password",password));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	
	/**
	 * 找回提现密码
	 * @param userId 用户id
	 * @param userTel 原用户电话
	 * @param validateCode 验证码
	 * @param userWithdrawPassword 提现密码
	 * @return
	 */
	public String retrieveWithdrawPassword(String userId, String userTel,String validateCode,String userWithdrawPassword){
		// 链接
		String url = "user/userAction_retrieveWithdrawPassword.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		paramsList.add(new BasicNameValuePair("userId",userId));
		paramsList.add(new BasicNameValuePair("tel",userTel));
		paramsList.add(new BasicNameValuePair("validateCode",validateCode));
		// Sends the same tel and validateCode keys as retrieveLoginPassword, plus userId. The new
		// value goes under userWithdrawPassword, the key payVIP and addUserWithdrawRecordInfo also
		// send.
		paramsList.add(new BasicNameValuePair("userWithdrawPassword",userWithdrawPassword));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	
	/**
	 * 查询用户提现信息
	 * @param userId 用户ID
	 * @return
	 */
	public String queryUserWithdrawInfo(String userId){
		// 链接
		String url = "user/userAction_getUserWithdrawInfo.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		// The action path is getUserWithdrawInfo, while the Java name starts with query. The path
		// string is what must match the server.
		paramsList.add(new BasicNameValuePair("userId",userId));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	
	/**
	 * 
	 * @param userId
	 * @param withdraw_total 金额
	 * @param withdraw_tel	提现人手机号
	 * @param withdraw_banktype  银行账号类型
	 * @param withdraw_userName 开户持卡人
	 * @param withdraw_bacnkcount 银行卡/微信号/支付宝
	 * @param withdraw_bankcity 所在城市
	 * @param withdraw_bankname 开户银行
	 * @param withdraw_bankarea 银行网点
	 * @param withdraw_password
	 * @return
	 */
	public String addUserWithdrawRecordInfo(String userId,
			String withdraw_total,String withdraw_tel,String withdraw_banktype,String withdraw_userName,
			String withdraw_bacnkcount,String withdraw_bankcity,String withdraw_bankname,
			String withdraw_bankarea,String withdraw_password){
		// 链接
		String url = "user/userAction_addUserCashWithdrawRecordInfo.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		paramsList.add(new BasicNameValuePair("userId",userId));
		paramsList.add(new BasicNameValuePair("withdrawTotal",withdraw_total));
		paramsList.add(new BasicNameValuePair("withdrawTel",withdraw_tel));
		paramsList.add(new BasicNameValuePair("withdrawBankType",withdraw_banktype));
		paramsList.add(new BasicNameValuePair("withdrawUserName",withdraw_userName));
		// Each snake_case argument maps to a camelCase key. For example, withdraw_bacnkcount
		// becomes withdrawBankCount, and withdraw_password becomes userWithdrawPassword two lines
		// below. Ten pairs are sent in all.
		paramsList.add(new BasicNameValuePair("withdrawBankCount",withdraw_bacnkcount));
		paramsList.add(new BasicNameValuePair("withdrawBankCity",withdraw_bankcity));
		paramsList.add(new BasicNameValuePair("withdrawBankName",withdraw_bankname));
		paramsList.add(new BasicNameValuePair("withdrawBankArea",withdraw_bankarea));
		paramsList.add(new BasicNameValuePair("userWithdrawPassword",withdraw_password));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}

	/**
	 * 查询提现记录
	 * @param userId
	 * @return
	 */
	public String queryWithdrawRequestInfo(String userId){
		// 链接
		String url = "user/userAction_queryWithdrawRecordInfo.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		// Posts userId to the queryWithdrawRecordInfo action, which is not the same text as the
		// Java name queryWithdrawRequestInfo.
		paramsList.add(new BasicNameValuePair("userId",userId));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	
	
	/**
	 * 查询现金变动记录
	 * @param userId
	 * @return
	 */
	public String queryCashChangeRecordInfo(String userId){
		// 链接
		String url = "user/userAction_queryCashChangeRecordInfo.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		// Sends only userId to the queryCashChangeRecordInfo action and returns the reply
		// unparsed.
		paramsList.add(new BasicNameValuePair("userId",userId));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	/**
	 * 查询升级为车主权益信息
	 * @param userId
	 * @return
	 */
	public String queryBuyVIPInfo(String userId){
		// 链接
		String url = "user/userAction_queryBuyVIPInfo.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		// Builds the same single userId pair as queryVIPInfo. Only the action path,
		// queryBuyVIPInfo, differs.
		paramsList.add(new BasicNameValuePair("userId",userId));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	/**
	 * 车主我的车辆首页查询车辆信息
	 * @param userId
	 * @return
	 */
	public String queryUserCarInfoByUserId(String userId){
		// 链接
		String url = "user/userAction_queryUserCarInfoByUserId.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		// Posts userId to the queryUserCarInfoByUserId action. Here the path and the Java name
		// match.
		paramsList.add(new BasicNameValuePair("userId",userId));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		return result;
	}
	
	/**
	 * 车主我的车辆信息修改接口
	 * @return
	 */
	public String updateUserCarInfo(String userId, String carBrand,String carBrandLogo,String carNumb){
		// 链接
		String url = "user/userAction_updateUserCarInfo.html";
		// 头
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 组装参数
		List<NameValuePair> paramsList = new ArrayList();
		paramsList.add(new BasicNameValuePair("userId",userId));
		paramsList.add(new BasicNameValuePair("carBrand",carBrand));
		paramsList.add(new BasicNameValuePair("carBrandLogo",carBrandLogo));
		// carBrand uses the same key carBrandInfoSearch sends. All four pairs go out on each call,
		// carrying the caller's strings unchanged.
		paramsList.add(new BasicNameValuePair("carNumb",carNumb));
		// 结果默认值
		String result = "00000";
		try {
			// 设置参数
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					paramsList, "UTF-8");
			httpPost.setEntity(entity);
			// 返回结果
			result = HttpUtil.queryStringForPost(httpPost);
		}catch (UnsupportedEncodingException e) {
		}
		// As in every method except checkAPKVersion, the caller receives either the server's reply
		// text or the "00000" default. Nothing here inspects the reply, so the caller must parse
		// it.
		return result;
	}
	/************************************* 乘客手机端登录注册 ************************************************************************/
}
