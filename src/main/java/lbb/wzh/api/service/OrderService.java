/*
 * Wraps each order-related server call (placing, querying, cancelling, commenting on, pricing and
 * paying for orders) as one method that returns the server's reply as a raw string. Every method
 * follows the same steps: get an HttpPost for a relative endpoint path from HttpUtil.getHttpPost,
 * collect the arguments as form name/value pairs, attach them as a UTF-8 form body, then read the
 * reply through an HttpUtil query helper. The class keeps no fields, so calls share no state and
 * can be made in any order. Parsing the reply is left entirely to the caller.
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

public class OrderService {

	/**
	 * Posts only the user id; the string that HttpUtil.queryStringForPost returns is handed back
	 * unchanged, with no parsing or checking here.
	 */
	public String queryNewOrderInfo(String userId) {
		String url = "user/orderAction_queryNewOrderInfo.html";
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 封装页面表单提交发送数据 UrlEncodedFormEntity == form表单
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("userId", userId));
		// Returned only if building the UTF-8 form entity throws; a caller cannot tell this value
		// apart from a server reply that happens to be the same text.
		String result = "00000";
		try {
			// The entity has to be set on the request before queryStringForPost runs, because the
			// request object carries the body; UTF-8 makes non-ASCII text such as names and
			// remarks percent-encode as UTF-8 bytes.
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, "UTF-8");
			httpPost.setEntity(entity);
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * @param userId
	 *            订单用户ID
	 * @param orderContactName
	 *            订单联系人
	 * @param orderContactTel
	 *            订单联系电话
	 * @param carBrand
	 *            订单品牌
	 * @param carNo
	 *            订单车牌号
	 * @param orderLocationLatitude
	 *            订单定位位置纬度
	 * @param orderLocationLongitude
	 *            订单定位位置经度
	 * @param shopId
	 *            商店ID
	 * @param shopName
	 *            商店名字
	 * @param serviceContent
	 *            服务内容
	 * @param orderTakeCar
	 *            是否取车
	 * @param orderRemark
	 *            订单备注
	 */

	public String addNewOrder(String userId, String orderContactName, String orderContactTel, String carBrand,
			String carNo, String orderLocationLatitude, String orderLocationLongitude, String shopId, String shopName,
			String serviceContent, String orderTakeCar, String orderRemark,String orderLogo) {
		// Every argument becomes one form field, including orderLogo, which the Javadoc above does
		// not list; values go out exactly as given, so coordinates and the take-car flag must
		// already be in the text form the endpoint expects.
		String url = "user/orderAction_addNewOrder.html";
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 封装页面表单提交发送数据 UrlEncodedFormEntity == form表单
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("userId", userId));
		parameters.add(new BasicNameValuePair("orderContactName", orderContactName));
		parameters.add(new BasicNameValuePair("orderContactTel", orderContactTel));
		parameters.add(new BasicNameValuePair("carBrand", carBrand));
		// The carNo argument is posted under the field name carNumb, so renaming the field here
		// changes what the endpoint receives.
		parameters.add(new BasicNameValuePair("carNumb", carNo));
		parameters.add(new BasicNameValuePair("orderLocationLatitude", orderLocationLatitude));
		parameters.add(new BasicNameValuePair("orderLocationLongitude", orderLocationLongitude));
		parameters.add(new BasicNameValuePair("shopId", shopId));
		parameters.add(new BasicNameValuePair("shopName", shopName));
		parameters.add(new BasicNameValuePair("serviceContent", serviceContent));
		parameters.add(new BasicNameValuePair("orderTakeCar", orderTakeCar));
		parameters.add(new BasicNameValuePair("orderRemark", orderRemark));
		parameters.add(new BasicNameValuePair("orderLogo", orderLogo));
		String result = "00000";
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, "UTF-8");
			httpPost.setEntity(entity);
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * @param orderId
	 *            订单ID
	 * @param shopId
	 *            商户ID
	 * @param orderCommitContent
	 *            订单评论内容
	 * @param serviceCommitScore
	 *            服务评分
	 * @param technologyCommitSore
	 *            技术评分
	 * @param environmentCommitSore
	 *            环境评分
	 * @param orderStatus
	 *            订单状态
	 */

	public String addOrderCommitInfo(String orderId, String shopId, String orderCommitContent, String serviceCommitScore,
			String technologyCommitSore, String environmentCommitSore, String orderStatus) {
		// Sends the comment text, three scores and an order status in one request; scores travel
		// as strings and no range is checked here, so any validation happens elsewhere.
		String url = "user/orderAction_addOrderCommitInfo.html";
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 封装页面表单提交发送数据 UrlEncodedFormEntity == form表单
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("orderId", orderId));
		parameters.add(new BasicNameValuePair("shopId", shopId));
		parameters.add(new BasicNameValuePair("orderCommitContent", orderCommitContent));
		parameters.add(new BasicNameValuePair("serviceCommitScore", serviceCommitScore));
		// The field names technologyCommitSore and environmentCommitSore are the exact keys
		// posted; correcting their spelling here alone would change the names the endpoint
		// receives.
		parameters.add(new BasicNameValuePair("technologyCommitSore", technologyCommitSore));
		parameters.add(new BasicNameValuePair("environmentCommitSore", environmentCommitSore));
		parameters.add(new BasicNameValuePair("orderStatus", orderStatus));
		String result = "00000";
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, "UTF-8");
			httpPost.setEntity(entity);
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Keyed by order number (orderNumb), whereas the expense, coupon and payment calls in this
	 * class key by orderId.
	 */
	public String queryOrderDetailInfo(String orderNumb) {
		String url = "user/orderAction_queryOrderDetailInfo.html";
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
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Posts the order number together with a status value the caller chooses; no status is fixed
	 * or checked in this method.
	 */
	public String OrderCancel(String orderNumb, String orderStatus) {
		String url = "user/orderAction_OrderCancel.html";
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 封装页面表单提交发送数据 UrlEncodedFormEntity == form表单
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("orderNumb", orderNumb));
		parameters.add(new BasicNameValuePair("orderStatus", orderStatus));
		String result = "00000";
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, "UTF-8");
			httpPost.setEntity(entity);
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * @param userId
	 *            用户ID
	 */

	public String queryOrderInfoByUserId(String userId) {
		// Same single-field request as queryNewOrderInfo, sent to a different endpoint, so the two
		// differ only in which server action answers.
		String url = "user/orderAction_queryOrderInfoByUserId.html";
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
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Looks up expenses by orderId, not by the orderNumb field used for order details and
	 * cancellation.
	 */
	public String queryOrderExpenseInfo(String orderId) {
		String url = "user/orderAction_queryOrderExpenseInfo.html";
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 封装页面表单提交发送数据 UrlEncodedFormEntity == form表单
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("orderId", orderId));
		String result = "00000";
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, "UTF-8");
			httpPost.setEntity(entity);
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return result;
	}

	public String queryPayInfo(String orderId, String shopName, String serviceContent, String orderPay) {
		// Despite the method name, the endpoint is queryOrderSignInfo; the four values are posted
		// and the reply comes back through a different helper than most calls here.
		String url = "user/orderAction_queryOrderSignInfo.html";
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 封装页面表单提交发送数据 UrlEncodedFormEntity == form表单
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		// The argument named orderId is posted under the field name orderNumb.
		parameters.add(new BasicNameValuePair("orderNumb", orderId));
		parameters.add(new BasicNameValuePair("shopName", shopName));
		parameters.add(new BasicNameValuePair("serviceContent", serviceContent));
		parameters.add(new BasicNameValuePair("orderPay", orderPay));
		String result = "00000";
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, "UTF-8");
			httpPost.setEntity(entity);
			// Uses queryStringForPost2, as queryWxPayInfo does; every other request in this class
			// reads its reply through queryStringForPost.
			result = HttpUtil.queryStringForPost2(httpPost);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return result;
	}

	// 微信支付
	public String queryWxPayInfo(String orderId, String shopName, String serviceContent, String orderPay) {
		// Same four fields and the same reply helper as queryPayInfo; only the endpoint differs,
		// queryWeixinSignInfo instead of queryOrderSignInfo.
		String url = "user/orderAction_queryWeixinSignInfo.html";
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 封装页面表单提交发送数据 UrlEncodedFormEntity == form表单
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("orderNumb", orderId));
		parameters.add(new BasicNameValuePair("shopName", shopName));
		parameters.add(new BasicNameValuePair("serviceContent", serviceContent));
		parameters.add(new BasicNameValuePair("orderPay", orderPay));
		String result = "00000";
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, "UTF-8");
			httpPost.setEntity(entity);
			result = HttpUtil.queryStringForPost2(httpPost);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return result;
	}

	public String payOrder(String orderId, String userId, String payWay, String payTotal, String userWithdrawPassword,
			String couponId) {
		// Carries the payment method, amount, withdraw password and coupon id for one order in a
		// single request.
		String url = "user/orderAction_payOrder.html";
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 封装页面表单提交发送数据 UrlEncodedFormEntity == form表单
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("orderId", orderId));
		parameters.add(new BasicNameValuePair("userId", userId));
		parameters.add(new BasicNameValuePair("payWay", payWay));
		// payTotal is posted as orderPay, the same field name the two sign-info requests use for
		// the amount.
		parameters.add(new BasicNameValuePair("orderPay", payTotal));
		parameters.add(new BasicNameValuePair("userWithdrawPassword", userWithdrawPassword));
		parameters.add(new BasicNameValuePair("couponId", couponId));
		String result = "00000";
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, "UTF-8");
			httpPost.setEntity(entity);
			result = HttpUtil.queryStringForPost(httpPost);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Posts the user, the order and the order total so the coupon lookup receives the amount as
	 * text alongside the ids.
	 */
	public String queryOrderCouponInfo(String userId, String orderId, String orderTotal) {
		String url = "user/orderAction_queryOrderCouponInfo.html";
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 封装页面表单提交发送数据 UrlEncodedFormEntity == form表单
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("userId", userId));
		parameters.add(new BasicNameValuePair("orderId", orderId));
		parameters.add(new BasicNameValuePair("orderTotal", orderTotal));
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
	 * Same three fields as queryOrderCouponInfo; only the endpoint, queryOrderCouponInfoMax,
	 * differs.
	 */
	public String queryOrderCouponInfoMax(String userId, String orderId, String orderTotal) {
		String url = "user/orderAction_queryOrderCouponInfoMax.html";
		HttpPost httpPost = HttpUtil.getHttpPost(url);
		// 封装页面表单提交发送数据 UrlEncodedFormEntity == form表单
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();

		parameters.add(new BasicNameValuePair("userId", userId));
		parameters.add(new BasicNameValuePair("orderId", orderId));
		parameters.add(new BasicNameValuePair("orderTotal", orderTotal));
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
