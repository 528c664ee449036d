/*
 * Holds one order review as shown for a shop: the reviewer's car and account details, the review
 * text and time, the order amounts and the service content. Every value is a String, so totals,
 * payments and times keep whatever text they were given, and callers parse them when they need
 * numbers or dates. Fields are public and also wrapped by getter and setter pairs, so direct field
 * writes and setter calls change the same state.
 */
package lbb.wzh.data.persitence;

public class ShopCommitInfo {

	/* 车牌号码 */
	public String carNumb;
	/* 车辆品牌 */
	public String carBrand;
	/* 用户等级 */
	public String userGrade;
	/* 用户Logo */
	public String userLogo;
	/* 订单评价内容 */
	public String orderCommitContent;
	/* 订单评价时间 */
	public String orderCommitTime;
	/* 订单总额 */
	public String orderTotal;
	/* 订单余额支付 */
	public String orderPay;
	/* 服务内容 */
	public String serviceContet;

	public String getCarNumb() {
		return carNumb;
	}

	public void setCarNumb(String carNumb) {
		this.carNumb = carNumb;
	}

	public String getCarBrand() {
		return carBrand;
	}

	public void setCarBrand(String carBrand) {
		this.carBrand = carBrand;
	}

	public String getUserGrade() {
		return userGrade;
	}

	public void setUserGrade(String userGrade) {
		this.userGrade = userGrade;
	}

	public String getUserLogo() {
		return userLogo;
	}

	public void setUserLogo(String userLogo) {
		this.userLogo = userLogo;
	}

	public String getOrderCommitContent() {
		return orderCommitContent;
	}

	public void setOrderCommitContent(String orderCommitContent) {
		this.orderCommitContent = orderCommitContent;
	}

	public String getOrderCommitTime() {
		return orderCommitTime;
	}

	public void setOrderCommitTime(String orderCommitTime) {
		this.orderCommitTime = orderCommitTime;
	}

	/**
	 * Returns the order total exactly as stored; it is null until setOrderTotal or a direct field
	 * write assigns it, since the field has no initializer.
	 */
	public String getOrderTotal() {
		return orderTotal;
	}

	public void setOrderTotal(String orderTotal) {
		this.orderTotal = orderTotal;
	}

	/**
	 * orderPay and orderTotal are independent Strings, and nothing here checks that the paid
	 * amount is at most the total.
	 */
	public String getOrderPay() {
		return orderPay;
	}

	public void setOrderPay(String orderPay) {
		this.orderPay = orderPay;
	}

	public String getServiceContet() {
		return serviceContet;
	}

	public void setServiceContet(String serviceContet) {
		this.serviceContet = serviceContet;
	}

}
