/*
 * Describes one shop: identity, logo and address, location coordinates, grade and reputation, a
 * take-car switch, three review scores, a review count and an order count. Every value, including
 * the coordinates and scores, is held as a String, so any distance or score arithmetic must parse
 * it first and cope with null or non-numeric text. Fields are public, and each has a matching
 * getter and setter that read or write it directly with no checks. It is also the shop part nested
 * inside ShopInfoMore.
 */
package lbb.wzh.data.persitence;

public class ShopInfo {

	/* 店铺编号 */
	public String shopId;
	/* 店铺名称 */
	public String shopName;
	/* 店铺Logo */
	public String shopLogo;
	/* 店铺地址 */
	public String shopAddress;
	/* 店铺经度 */
	public String shopAddressLongitude;
	/* 店铺纬度 */
	public String shopAddressLatitude;
	/* 店铺等级 */
	public String shopGrade;
	/* 店铺信誉值 */
	public String shopReputation;
	/* 订单到店取车开关 */
	public String takeCarOnOff;
	/* 服务评分 */
	public String serviceCommitScore;
	/* 技术评分 */
	public String technologyCommitSore;
	/* 环境评分 */
	public String environmentCommitSore;
	/* 评论总量 */
	public String commitTotal;
	/* 店铺总订单量 */
	public String orderSum;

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

	public String getShopLogo() {
		return shopLogo;
	}

	public void setShopLogo(String shopLogo) {
		this.shopLogo = shopLogo;
	}

	public String getShopAddress() {
		return shopAddress;
	}

	public void setShopAddress(String shopAddress) {
		this.shopAddress = shopAddress;
	}

	/**
	 * Longitude and latitude are separate Strings, so a caller building a coordinate needs both
	 * set, and neither setter validates range or format.
	 */
	public String getShopAddressLongitude() {
		return shopAddressLongitude;
	}

	public void setShopAddressLongitude(String shopAddressLongitude) {
		this.shopAddressLongitude = shopAddressLongitude;
	}

	public String getShopAddressLatitude() {
		return shopAddressLatitude;
	}

	public void setShopAddressLatitude(String shopAddressLatitude) {
		this.shopAddressLatitude = shopAddressLatitude;
	}

	public String getShopGrade() {
		return shopGrade;
	}

	public void setShopGrade(String shopGrade) {
		this.shopGrade = shopGrade;
	}

	public String getShopReputation() {
		return shopReputation;
	}

	public void setShopReputation(String shopReputation) {
		this.shopReputation = shopReputation;
	}

	/**
	 * The take-car switch is stored as a String rather than a boolean, so the accepted on and off
	 * values are whatever callers agree on; this class does not restrict them.
	 */
	public String getTakeCarOnOff() {
		return takeCarOnOff;
	}

	public void setTakeCarOnOff(String takeCarOnOff) {
		this.takeCarOnOff = takeCarOnOff;
	}

	public String getServiceCommitScore() {
		return serviceCommitScore;
	}

	public void setServiceCommitScore(String serviceCommitScore) {
		this.serviceCommitScore = serviceCommitScore;
	}

	public String getTechnologyCommitSore() {
		return technologyCommitSore;
	}

	public void setTechnologyCommitSore(String technologyCommitSore) {
		this.technologyCommitSore = technologyCommitSore;
	}

	public String getEnvironmentCommitSore() {
		return environmentCommitSore;
	}

	public void setEnvironmentCommitSore(String environmentCommitSore) {
		this.environmentCommitSore = environmentCommitSore;
	}

	public String getCommitTotal() {
		return commitTotal;
	}

	public void setCommitTotal(String commitTotal) {
		this.commitTotal = commitTotal;
	}

	public String getOrderSum() {
		return orderSum;
	}

	public void setOrderSum(String orderSum) {
		this.orderSum = orderSum;
	}

}
