/*
 * Holds every field of one order as a public String, with setters for all and getters for all but
 * userId. Location, status and the take-car flag are text, so whatever shows the order on a map or
 * branches on its state must parse and null-check them itself. Values are never validated, so an
 * unset field stays null.
 */
package lbb.wzh.data.persitence;

/**
 * Full record of one order. Coordinates, status and the pickup flag are Strings.
 */
public class OrderDetailInfo {

	/* 用户编号 */
	public String userId;
	/* 订单编号 */
	public String orderId;
	/* 订单位置纬度 */
	public String orderLocationLatitude;
	/* 订单位置经度 */
	public String orderLocationLongitude;
	/* 店铺编号 */
	public String shopId;
	/* 店铺名称 */
	public String shopName;
	/* 服务内容 */
	public String serviceContent;
	/* 下单时间 */
	public String orderTime;
	/* 是否到店取车 */
	public String orderTakeCar;
	/* 订单备注 */
	public String orderRemark;
	/* 订单状态 */
	public String orderStatus;
	/* 联系人 */
	public String orderContactName;
	/* 联系电话 */
	public String orderContactTel;
	/* 车辆品牌 */
	public String carBrand;
	/* 车牌号 */
	public String carNumb;

	/**
	 * userId has a setter but no getter; read it through the public field.
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * The latitude is text; convert it before placing a marker, e.g. Double.parseDouble("30.25")
	 * gives 30.25, and a null or empty value throws instead.
	 */
	public String getOrderLocationLatitude() {
		return orderLocationLatitude;
	}

	public void setOrderLocationLatitude(String orderLocationLatitude) {
		this.orderLocationLatitude = orderLocationLatitude;
	}

	/**
	 * Longitude follows the same rule as latitude: parse before use, and pair it with the latitude
	 * in that order when building a point.
	 */
	public String getOrderLocationLongitude() {
		return orderLocationLongitude;
	}

	public void setOrderLocationLongitude(String orderLocationLongitude) {
		this.orderLocationLongitude = orderLocationLongitude;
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

	/**
	 * The flag is a String, not a boolean, so test it by comparing text; null means it was never
	 * set.
	 */
	public String getOrderTakeCar() {
		return orderTakeCar;
	}

	public void setOrderTakeCar(String orderTakeCar) {
		this.orderTakeCar = orderTakeCar;
	}

	public String getOrderRemark() {
		return orderRemark;
	}

	public void setOrderRemark(String orderRemark) {
		this.orderRemark = orderRemark;
	}

	/**
	 * Status is free text; nothing here restricts it to known values.
	 */
	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOrderContactName() {
		return orderContactName;
	}

	public void setOrderContactName(String orderContactName) {
		this.orderContactName = orderContactName;
	}

	public String getOrderContactTel() {
		return orderContactTel;
	}

	/**
	 * Stored as text, so leading zeros and '+' are kept as given.
	 */
	public void setOrderContactTel(String orderContactTel) {
		this.orderContactTel = orderContactTel;
	}

	public String getCarBrand() {
		return carBrand;
	}

	public void setCarBrand(String carBrand) {
		this.carBrand = carBrand;
	}

	public String getCarNumb() {
		return carNumb;
	}

	public void setCarNumb(String carNumb) {
		this.carNumb = carNumb;
	}

}
