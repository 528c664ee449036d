/*
 * Holds one agency request as public String fields with a getter and setter for each, so a JSON
 * mapper or a screen can fill it and read it back. Nothing is parsed or checked: contact details,
 * remark and status keep the exact text given, and any field left unset stays null.
 */
package lbb.wzh.data.persitence;

/**
 * One agency request with its contact details and status, all kept as server text.
 */
public class AgencyInfo {

	/* 服务类型 */
	public String serviceType;
	/* 服务内容 */
	public String serviceContent;
	/* 代办备注 */
	public String agencyRemark;
	/* 联系人 */
	public String contactName;
	/* 联系电话 */
	public String contactTel;
	/* 联系地址 */
	public String contactAddress;
	/* 代办状态 */
	public String agencyStatus;

	public String getServiceType() {
		return serviceType;
	}

	/**
	 * Any value, null included, simply replaces the previous one.
	 */
	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getServiceContent() {
		return serviceContent;
	}

	public void setServiceContent(String serviceContent) {
		this.serviceContent = serviceContent;
	}

	public String getAgencyRemark() {
		return agencyRemark;
	}

	public void setAgencyRemark(String agencyRemark) {
		this.agencyRemark = agencyRemark;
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
	 * The number is kept as text, so leading zeros and a leading '+' survive; no format or length
	 * check is made.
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

	/**
	 * Returned exactly as stored; to act on a status, compare this text, since no numeric or enum
	 * form exists here.
	 */
	public String getAgencyStatus() {
		return agencyStatus;
	}

	public void setAgencyStatus(String agencyStatus) {
		this.agencyStatus = agencyStatus;
	}

}
