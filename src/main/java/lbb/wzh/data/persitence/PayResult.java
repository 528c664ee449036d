package lbb.wzh.data.persitence;

import java.util.Map;

/**
 * The outcome of one Alipay payment, built from the map the pay call returns. resultStatus "9000"
 * means paid; any other value, or a map without it, is treated by the callers as not paid.
 */
public class PayResult {

	/* 支付状态码 */
	private String resultStatus;
	/* 支付结果内容 */
	private String result;

	public PayResult(Map<String, String> rawResult) {
		resultStatus = rawResult.get("resultStatus");
		result = rawResult.get("result");
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}

}
