package lbb.wzh.data.persitence;

/**
 * A shop as shown by a map marker. Read by JsonUtil and, through Retrofit, by Gson, so the
 * field names are the JSON keys. Coordinates, grade and reputation are Strings.
 */
public class ShopInfoShort {

	/* 店铺编号 */
	public String shopId;
	/* 店铺名称 */
	public String shopName;
	/* 店铺等级 */
	public String shopGrade;
	/* 店铺Logo */
	public String shopLogo;
	/* 店铺信誉值 */
	public String shopReputation;
	/* 店铺经度 */
	public String shopAddressLongitude;
	/* 店铺纬度 */
	public String shopAddressLatitude;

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

	public String getShopGrade() {
		return shopGrade;
	}

	public void setShopGrade(String shopGrade) {
		this.shopGrade = shopGrade;
	}

	public String getShopLogo() {
		return shopLogo;
	}

	public void setShopLogo(String shopLogo) {
		this.shopLogo = shopLogo;
	}

	public String getShopReputation() {
		return shopReputation;
	}

	public void setShopReputation(String shopReputation) {
		this.shopReputation = shopReputation;
	}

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

}
