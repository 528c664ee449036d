/*
 * Carries one cash change entry as four public string fields with plain accessors, so the sign of
 * the amount and the time format are whatever the producer wrote.
 */
package lbb.wzh.data.persitence;

public class CashChangeRecordInfo {
	public String userId;//用户编号
    /**
     * The sign lives inside the string, so totals need parsing before any arithmetic.
     */
    public String changeTotal;//变更金额：收入记录下的“+100”，支出记录下的“-100”
    public String changReason;//变更原因
    public String changeTime;//变更时间
    
	public String getUserId() {
		return userId;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public String getChangeTotal() {
		return changeTotal;
	}
	
	public void setChangeTotal(String changeTotal) {
		this.changeTotal = changeTotal;
	}
	
	public String getChangReason() {
		return changReason;
	}
	
	public void setChangReason(String changReason) {
		this.changReason = changReason;
	}
	
	public String getChangeTime() {
		return changeTime;
	}
	
	public void setChangeTime(String changeTime) {
		this.changeTime = changeTime;
	}
	
	
}
