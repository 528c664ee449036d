/*
 * Carries a user's car number, car brand and brand logo, and the front and back photos of the
 * identity card and driving licence, as public strings, each with a getter and setter that pass
 * the value through unchanged. Nothing is checked, so an unset field stays null.
 */
package lbb.wzh.data.persitence;

import java.io.Serializable;

/**
 * The user's car and its document photos, kept as sent. It travels to the edit screen in a
 * Bundle, so it is Serializable.
 */
public class UserCarInfo implements Serializable {

	/* 车牌号 */
	public String carNumb;
	/* 品牌Logo */
	public String carBrandLogo;
	/* 车辆品牌 */
	public String carBrand;
	/* 身份证正面 */
	public String positiveIdentityCard;
	/* 身份证反面 */
	public String negativeIdentityCard;
	/* 行驶证正面 */
	public String drivingLicenseFront;
	/* 行驶证反面 */
	public String drivingLicenseBack;

	/**
	 * Every field is a String, and String is Serializable, so the whole object goes into a Bundle;
	 * no serialVersionUID is declared, so Java computes one from the class shape, and adding or
	 * removing a field changes it.
	 */
	public String getCarNumb() {
		return carNumb;
	}

	public void setCarNumb(String carNumb) {
		this.carNumb = carNumb;
	}

	public String getCarBrandLogo() {
		return carBrandLogo;
	}

	public void setCarBrandLogo(String carBrandLogo) {
		this.carBrandLogo = carBrandLogo;
	}

	public String getCarBrand() {
		return carBrand;
	}

	public void setCarBrand(String carBrand) {
		this.carBrand = carBrand;
	}

	public String getPositiveIdentityCard() {
		return positiveIdentityCard;
	}

	public void setPositiveIdentityCard(String positiveIdentityCard) {
		this.positiveIdentityCard = positiveIdentityCard;
	}

	public String getNegativeIdentityCard() {
		return negativeIdentityCard;
	}

	public void setNegativeIdentityCard(String negativeIdentityCard) {
		this.negativeIdentityCard = negativeIdentityCard;
	}

	public String getDrivingLicenseFront() {
		return drivingLicenseFront;
	}

	public void setDrivingLicenseFront(String drivingLicenseFront) {
		this.drivingLicenseFront = drivingLicenseFront;
	}

	public String getDrivingLicenseBack() {
		return drivingLicenseBack;
	}

	public void setDrivingLicenseBack(String drivingLicenseBack) {
		this.drivingLicenseBack = drivingLicenseBack;
	}

}
