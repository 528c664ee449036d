/*
 * Groups shop services under one service type name, pairing that name with a list of
 * ShopServiceInfo entries.
 */
package lbb.wzh.data.persitence;

import java.util.List;

public class ShopDetailServiceInfo {

	/* 服务类型名称 */
	public String serviceTypeName;

	/* 店铺服务信息列表 */
	public List<ShopServiceInfo> shopServiceInfoList;

	public String getServiceTypeName() {
		return serviceTypeName;
	}

	public void setServiceTypeName(String serviceTypeName) {
		this.serviceTypeName = serviceTypeName;
	}

	public List<ShopServiceInfo> getShopServiceInfoList() {
		return shopServiceInfoList;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later changes to that list show
	 * through getShopServiceInfoList.
	 */
	public void setShopServiceInfoList(List<ShopServiceInfo> shopServiceInfoList) {
		this.shopServiceInfoList = shopServiceInfoList;
	}

}
