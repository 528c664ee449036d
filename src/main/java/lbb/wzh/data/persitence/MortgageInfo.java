/*
 * Holds one car mortgage request as public String fields with a getter and setter for each. Every
 * value, amount and status included, is stored unparsed, and unset fields stay null, so whatever
 * reads it must convert and null-check for itself.
 */
package lbb.wzh.data.persitence;

/**
 * One car mortgage request. The amount is kept as text.
 */
public class MortgageInfo {

	/* 车辆品牌 */
	public String carBrand;
	/* 抵押金额 */
	public String mortgageMoney;
	/* 抵押备注 */
	public String mortgageRemark;
	/* 联系人 */
	public String contactName;
	/* 联系电话 */
	public String contactTel;
	/* 联系地址 */
	public String contactAddress;
	/* 抵押状态 */
	public String mortgageStatus;

	public String getCarBrand() {
		return carBrand;
	}

	public void setCarBrand(String carBrand) {
		this.carBrand = carBrand;
	}

	public String getMortgageMoney() {
		return mortgageMoney;
	}

	/**
	 * Any text is accepted; parse it before arithmetic, e.g. new BigDecimal("1500.00") keeps the
	 * cents exactly, where a double would not.
	 */
	public void setMortgageMoney(String mortgageMoney) {
		this.mortgageMoney = mortgageMoney;
	}

	public String getMortgageRemark() {
		return mortgageRemark;
	}

	public void setMortgageRemark(String mortgageRemark) {
		this.mortgageRemark = mortgageRemark;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactTel() {
		return contactTel;
	}

	/**
	 * Stored as text, so a leading zero or '+' is kept; no format check happens here.
	 */
	public void setContactTel(String contactTel) {
		this.contactTel = contactTel;
	}

	public String getContactAddress() {
		return contactAddress;
	}

	public void setContactAddress(String contactAddress) {
		this.contactAddress = contactAddress;
	}

	public String getMortgageStatus() {
		return mortgageStatus;
	}

	/**
	 * The status is free text; nothing here limits it to a known set of values.
	 */
	public void setMortgageStatus(String mortgageStatus) {
		this.mortgageStatus = mortgageStatus;
	}

}
