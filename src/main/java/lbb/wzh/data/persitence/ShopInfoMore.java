/*
 * Bundles the full detail view of a shop: the ShopInfo summary, its services grouped by type as
 * ShopDetailServiceInfo entries, a detail photo value, a photo count and a collect value. The
 * photo count is a separate String and is not derived from the photo field, so callers keep the
 * two consistent themselves.
 */
package lbb.wzh.data.persitence;

import java.util.List;

public class ShopInfoMore {

	/* 店铺信息 */
	public ShopInfo shopInfo;

	/* 店铺服务信息 */
	public List<ShopDetailServiceInfo> shopDetailServiceInfoList;

	/* 店铺详情图片 */
	public String shopdetailPhoto;

	/* 店铺详情图片总量 */
	public String shopdetailPhotoTotal;

	/* 店铺收藏 */
	public String shopInfoCollect;

	public ShopInfo getShopInfo() {
		return shopInfo;
	}

	public void setShopInfo(ShopInfo shopInfo) {
		this.shopInfo = shopInfo;
	}

	public List<ShopDetailServiceInfo> getShopDetailServiceInfoList() {
		return shopDetailServiceInfoList;
	}

	/**
	 * Stores the given list reference itself, and the getter hands back that same list.
	 */
	public void setShopDetailServiceInfoList(
			List<ShopDetailServiceInfo> shopDetailServiceInfoList) {
		this.shopDetailServiceInfoList = shopDetailServiceInfoList;
	}

	public String getShopdetailPhoto() {
		return shopdetailPhoto;
	}

	public void setShopdetailPhoto(String shopdetailPhoto) {
		this.shopdetailPhoto = shopdetailPhoto;
	}

	public String getShopInfoCollect() {
		return shopInfoCollect;
	}

	public void setShopInfoCollect(String shopInfoCollect) {
		this.shopInfoCollect = shopInfoCollect;
	}

	public String getShopdetailPhotoTotal() {
		return shopdetailPhotoTotal;
	}

	public void setShopdetailPhotoTotal(String shopdetailPhotoTotal) {
		this.shopdetailPhotoTotal = shopdetailPhotoTotal;
	}

	

}
