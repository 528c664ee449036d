/*
 * Holds one collected shop as public String fields with paired accessors; values are stored as
 * given and an unset field stays null.
 */
package lbb.wzh.data.persitence;

/**
 * One collected shop. The logo is an absolute URL, score and total are Strings.
 */
public class ShopCollectInfoBean {

	/* 店铺编号 */
	public String shopId;
	/* 店铺Logo */
	public String shopLogo;
	/* 店铺名称 */
	public String shopName;
	/* 店铺评分 */
	public String shopCommitScore;
	/* 评论总量 */
	public String shopCommitTotal;

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getShopLogo() {
		return shopLogo;
	}

	public void setShopLogo(String shopLogo) {
		this.shopLogo = shopLogo;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	/**
	 * The score is text; Float.parseFloat("4.5") gives 4.5 for drawing stars, while null or empty
	 * text throws.
	 */
	public String getShopCommitScore() {
		return shopCommitScore;
	}

	public void setShopCommitScore(String shopCommitScore) {
		this.shopCommitScore = shopCommitScore;
	}

	/**
	 * Parse before counting, e.g. Integer.parseInt("128") gives 128.
	 */
	public String getShopCommitTotal() {
		return shopCommitTotal;
	}

	public void setShopCommitTotal(String shopCommitTotal) {
		this.shopCommitTotal = shopCommitTotal;
	}

}
