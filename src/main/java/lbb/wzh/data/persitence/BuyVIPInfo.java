/*
 * Holds one VIP purchase record as six public fields, each with a getter and setter. Nothing is
 * validated or derived, so every value, including the amount and the time, is kept as the text the
 * caller sets.
 */
package lbb.wzh.data.persitence;

public class BuyVIPInfo {

	/**
	 * The only boxed Integer field; it stays null until set, so unboxing it to an int before then
	 * throws a NullPointerException.
	 */
	public Integer buyVIPInfoId;// VIP编号
	public String userId;// 用户编号
	public String VIPType;// VIP类型
	public String VIPDesc;// VIP描述（购买会员的时间）

	public String payTotal;// 开通VIP支付金额
	public String payTime;// 购买VIP的时间

	public Integer getBuyVIPInfoId() {
		return buyVIPInfoId;
	}

	public void setBuyVIPInfoId(Integer buyVIPInfoId) {
		this.buyVIPInfoId = buyVIPInfoId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getVIPType() {
		return VIPType;
	}

	public void setVIPType(String VIPType) {
		this.VIPType = VIPType;
	}

	public String getVIPDesc() {
		return VIPDesc;
	}

	public void setVIPDesc(String VIPDesc) {
		this.VIPDesc = VIPDesc;
	}

	public String getPayTotal() {
		return payTotal;
	}

	public void setPayTotal(String payTotal) {
		this.payTotal = payTotal;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

}
