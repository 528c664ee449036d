/*
 * Records one cash withdrawal request: the record and user ids, the amount, the bank type, account
 * number, city, branch name and province, the request time, its status and a failure reason. It
 * implements Serializable, and all of its fields are Strings, which are themselves serializable,
 * so an instance can be written as a whole. Amount, time and status stay as text, so this class
 * does not check amounts or restrict status values.
 */
package lbb.wzh.data.persitence;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or retyping fields changes it and makes instances serialized earlier fail to
 * deserialize.
 */
public class UserCashWithdrawRecordInfo implements Serializable {

	/*申请提现记录编号*/
	public String cashWithdrawRecordId;
	
	/*用户编号*/
	public String userId;
	
	/*提现总额*/
	public String withdrawTotal;
	
	/*提现银行类型*/
	public String withdrawBankType;
	
	/*提现银行卡号*/
	public String withdrawBankCount;
	
	/*提现地区*/
	public String withdrawBankCity;
	
	/*开户行*/
	public String withdrawBankName;
	
	/*提现地区省*/
	public String withdrawBankArea;
	
	/*提现申请时间*/
	public String requestTime;
	
	/*申请状态*/
	public String requestStatus;
	
	/*失败原因*/
	public String failReason;

	public String getCashWithdrawRecordId() {
		return cashWithdrawRecordId;
	}

	public void setCashWithdrawRecordId(String cashWithdrawRecordId) {
		this.cashWithdrawRecordId = cashWithdrawRecordId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getWithdrawTotal() {
		return withdrawTotal;
	}

	public void setWithdrawTotal(String withdrawTotal) {
		this.withdrawTotal = withdrawTotal;
	}

	public String getWithdrawBankType() {
		return withdrawBankType;
	}

	public void setWithdrawBankType(String withdrawBankType) {
		this.withdrawBankType = withdrawBankType;
	}

	public String getWithdrawBankCount() {
		return withdrawBankCount;
	}

	public void setWithdrawBankCount(String withdrawBankCount) {
		this.withdrawBankCount = withdrawBankCount;
	}

	public String getWithdrawBankCity() {
		return withdrawBankCity;
	}

	public void setWithdrawBankCity(String withdrawBankCity) {
		this.withdrawBankCity = withdrawBankCity;
	}

	public String getWithdrawBankName() {
		return withdrawBankName;
	}

	public void setWithdrawBankName(String withdrawBankName) {
		this.withdrawBankName = withdrawBankName;
	}

	public String getWithdrawBankArea() {
		return withdrawBankArea;
	}

	public void setWithdrawBankArea(String withdrawBankArea) {
		this.withdrawBankArea = withdrawBankArea;
	}

	public String getRequestTime() {
		return requestTime;
	}

	public void setRequestTime(String requestTime) {
		this.requestTime = requestTime;
	}

	public String getRequestStatus() {
		return requestStatus;
	}

	public void setRequestStatus(String requestStatus) {
		this.requestStatus = requestStatus;
	}

	/**
	 * Null unless set; whether it is filled only for some statuses is decided by the callers, not
	 * here.
	 */
	public String getFailReason() {
		return failReason;
	}

	public void setFailReason(String failReason) {
		this.failReason = failReason;
	}
	
}
