/*
 * Carries one vehicle insurance application, from the user's details through payment to its
 * outcome, as 21 public String fields with a getter and setter each. Nothing is computed or
 * checked: every field starts null, and each setter stores whatever text it receives.
 * InsuranceInfoBean repeats five of these fields for listing and adds an insurance id that this
 * class does not have, so the two are filled separately.
 */
package lbb.wzh.data.persitence;

/**
 * 保险信息
 */

public class InsuranceInfo {

    public String userId;//用户编号
    public String insuranceCompany;//车险公司
    public String insuranceType;//险种
    public String carBrand;//车型
    public String carNumb;//车牌号
    /**
     * The four document fields hold links to images, not the images; the front and back of each
     * card are separate fields and can be set one at a time.
     */
    public String positiveIdentityCard;//身份证(正面)图片链接
    public String negativeIdentityCard;//身份证(反面)图片链接
    public String drivingLicenseFront;//驾驶证(正面)图片链接
    public String drivingLicenseBack;//驾驶证(反面)图片链接
    public String contactName;//联系人姓名
    /**
     * Contact fields are separate from userId; nothing here links the contact name or phone to the
     * user the record belongs to.
     */
    public String contactTel;//联系人手机号码
    public String contactAddress;//联系人收件地址
    /**
     * The time fields (this one, subTime, payTime and insuranceTime) are plain text with no format
     * enforced here. Sorting or comparing them only works if every caller writes the same format.
     */
    public String validatyTime;//有效期限时间
    public String subTime;//提交时间
    /**
     * The insurance amount and the paid amount are separate strings; nothing here derives one from
     * the other or checks that they match.
     */
    public String insuranceTotal;//保险总额
    public String payTotal;//支付总额
    public String payTime;//支付时间
    public String insuranceNumb;//保险协议编号
    public String insuranceTime;//生效时间
    /**
     * Status and failReason are independent: setting a new status does not clear an earlier
     * failure reason, which stays until it is set again.
     */
    public String insuranceStatus;//状态
    public String failReason;//失败原因

    /**
     * Accessors follow field order; each getter returns the stored reference and each setter
     * replaces it, null included.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public String getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(String insuranceType) {
        this.insuranceType = insuranceType;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarNumb() {
        return carNumb;
    }

    public void setCarNumb(String carNumb) {
        this.carNumb = carNumb;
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

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public String getValidatyTime() {
        return validatyTime;
    }

    public void setValidatyTime(String validatyTime) {
        this.validatyTime = validatyTime;
    }

    public String getSubTime() {
        return subTime;
    }

    public void setSubTime(String subTime) {
        this.subTime = subTime;
    }

    public String getInsuranceTotal() {
        return insuranceTotal;
    }

    public void setInsuranceTotal(String insuranceTotal) {
        this.insuranceTotal = insuranceTotal;
    }

    public String getPayTotal() {
        return payTotal;
    }

    public void setPayTotal(String payTotal) {
        this.payTotal = payTotal;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getInsuranceNumb() {
        return insuranceNumb;
    }

    public void setInsuranceNumb(String insuranceNumb) {
        this.insuranceNumb = insuranceNumb;
    }

    public String getInsuranceTime() {
        return insuranceTime;
    }

    public void setInsuranceTime(String insuranceTime) {
        this.insuranceTime = insuranceTime;
    }

    public String getInsuranceStatus() {
        return insuranceStatus;
    }

    public void setInsuranceStatus(String insuranceStatus) {
        this.insuranceStatus = insuranceStatus;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }
}
