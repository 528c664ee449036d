package lbb.wzh.data.persitence;

import java.io.Serializable;

/**
 * One coupon. Money and condition are Strings and must be parsed before arithmetic. It
 * travels between screens as an Intent extra, so it is Serializable.
 */
public class CouponInfo implements Serializable {

	/* 优惠券编号 */
	public String couponId;
	/* 优惠券主题 */
	public String couponTheme;
	/* 优惠券类型 */
	public String couponType;
	/* 使用条件（满多少可用） */
	public String couponCondition;
	/* 优惠金额 */
	public String couponMoney;
	/* 截止日期 */
	public String couponDealline;
	/* 适用服务类型 */
	public String couponServiceType;

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public String getCouponTheme() {
		return couponTheme;
	}

	public void setCouponTheme(String couponTheme) {
		this.couponTheme = couponTheme;
	}

	public String getCouponType() {
		return couponType;
	}

	public void setCouponType(String couponType) {
		this.couponType = couponType;
	}

	public String getCouponCondition() {
		return couponCondition;
	}

	public void setCouponCondition(String couponCondition) {
		this.couponCondition = couponCondition;
	}

	public String getCouponMoney() {
		return couponMoney;
	}

	public void setCouponMoney(String couponMoney) {
		this.couponMoney = couponMoney;
	}

	public String getCouponDealline() {
		return couponDealline;
	}

	public void setCouponDealline(String couponDealline) {
		this.couponDealline = couponDealline;
	}

	public String getCouponServiceType() {
		return couponServiceType;
	}

	public void setCouponServiceType(String couponServiceType) {
		this.couponServiceType = couponServiceType;
	}

}
