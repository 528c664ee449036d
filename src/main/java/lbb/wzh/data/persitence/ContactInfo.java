/*
 * Holds one shop contact as three public String fields with matching accessors, stored as given
 * and never checked.
 */
package lbb.wzh.data.persitence;

/**
 * One shop contact. The logo is an absolute URL.
 */
public class ContactInfo {

	/* 联系人头像 */
	public String contactLogo;
	/* 联系人姓名 */
	public String contactName;
	/* 联系人电话 */
	public String contactTel;

	/**
	 * Returned unchanged, so it can go straight to an image loader without a base address being
	 * joined.
	 */
	public String getContactLogo() {
		return contactLogo;
	}

	public void setContactLogo(String contactLogo) {
		this.contactLogo = contactLogo;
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

	public void setContactTel(String contactTel) {
		this.contactTel = contactTel;
	}

}
