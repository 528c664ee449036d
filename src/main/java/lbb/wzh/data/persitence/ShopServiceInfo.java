/*
 * Describes one service a shop offers: shop id, content name, shop price and platform price as
 * Strings, plus a selection flag that starts false.
 */
package lbb.wzh.data.persitence;

public class ShopServiceInfo {

	/*商家编号*/
	public String shopId;
	
	/*服务内容名称*/
	public String serviceContentName;
	
	/*商家价格*/
	public String shopPrice;
	
	/*平台价格*/
	public String platformPrice;

	/*选择标记*/
	public boolean checkFlag=false;
	
	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getServiceContentName() {
		return serviceContentName;
	}

	public void setServiceContentName(String serviceContentName) {
		this.serviceContentName = serviceContentName;
	}

	public String getShopPrice() {
		return shopPrice;
	}

	public void setShopPrice(String shopPrice) {
		this.shopPrice = shopPrice;
	}

	public String getPlatformPrice() {
		return platformPrice;
	}

	public void setPlatformPrice(String platformPrice) {
		this.platformPrice = platformPrice;
	}

    /**
     * Autoboxes the primitive field, so this never returns null and yields false until the flag is
     * set.
     */
    public Boolean getCheckFlag() {
        return checkFlag;
    }

    /**
     * Unboxes the argument into the primitive field, so passing null throws NullPointerException.
     */
    public void setCheckFlag(Boolean checkFlag) {
        this.checkFlag = checkFlag;
    }
	
	
}
