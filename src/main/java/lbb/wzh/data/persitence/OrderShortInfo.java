/*
 * Holds one order list entry as public String fields with a getter and setter for each. The total,
 * time and status stay as text, so display code can show them directly, but sorting or summing
 * needs parsing first.
 */
package lbb.wzh.data.persitence;

/**
 * One line of the order list. The logo is an absolute URL.
 */
public class OrderShortInfo {

	/* 订单编号 */
	public String orderNumb;
	/* 订单Logo（店铺Logo） */
	public String orderLogo;
	/* 店铺编号 */
	public String shopId;
	/* 店铺名称 */
	public String shopName;
	/* 服务内容 */
	public String serviceContent;
	/* 下单时间 */
	public String orderTime;
	/* 订单状态 */
	public String orderStatus;
	/* 订单金额 */
	public String orderTotal;

	/**
	 * The order number stays a String, so long numbers or ones with leading zeros are kept whole.
	 */
	public String getOrderNumb() {
		return orderNumb;
	}

	public void setOrderNumb(String orderNumb) {
		this.orderNumb = orderNumb;
	}

	/**
	 * Returned unchanged, so it can be given straight to an image loader.
	 */
	public String getOrderLogo() {
		return orderLogo;
	}

	public void setOrderLogo(String orderLogo) {
		this.orderLogo = orderLogo;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getServiceContent() {
		return serviceContent;
	}

	public void setServiceContent(String serviceContent) {
		this.serviceContent = serviceContent;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	/**
	 * Parse before summing, e.g. new BigDecimal("12.50") added to new BigDecimal("7.50") gives
	 * 20.00 exactly.
	 */
	public String getOrderTotal() {
		return orderTotal;
	}

	public void setOrderTotal(String orderTotal) {
		this.orderTotal = orderTotal;
	}

}
