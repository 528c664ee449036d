/*
 * Summarises a user's cash position for withdrawal: current cash, number of withdrawals and the
 * total successfully withdrawn, all held as Strings that callers parse before any arithmetic.
 */
package lbb.wzh.data.persitence;

public class UserWithdrawInfo {

	/*用户现金*/
	public String mycash;
	
	/*提现次数*/
	public String withdrawTimes;
	
	/*累计提现成功金额*/
	public String withdrawTotal;

	public String getMycash() {
		return mycash;
	}

	public void setMycash(String mycash) {
		this.mycash = mycash;
	}

	public String getWithdrawTimes() {
		return withdrawTimes;
	}

	public void setWithdrawTimes(String withdrawTimes) {
		this.withdrawTimes = withdrawTimes;
	}

	public String getWithdrawTotal() {
		return withdrawTotal;
	}

	public void setWithdrawTotal(String withdrawTotal) {
		this.withdrawTotal = withdrawTotal;
	}
	
}
