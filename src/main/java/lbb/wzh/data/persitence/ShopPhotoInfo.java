/*
 * Describes one shop photo by the shop id it belongs to, a photo name and a photo path, all stored
 * as plain Strings with direct getters and setters.
 */
package lbb.wzh.data.persitence;

public class ShopPhotoInfo {

	/* 店铺编号 */
	public String shopId;
	/* 店铺图片名称 */
	public String shopPhotoName;
	/* 店铺图片路径 */
	public String shopPhotoPath;

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	

	public String getShopPhotoName() {
		return shopPhotoName;
	}

	public void setShopPhotoName(String shopPhotoName) {
		this.shopPhotoName = shopPhotoName;
	}

	public String getShopPhotoPath() {
		return shopPhotoPath;
	}

	public void setShopPhotoPath(String shopPhotoPath) {
		this.shopPhotoPath = shopPhotoPath;
	}

}
