/*
 * A short form of an insurance record for list views: an id plus five fields that InsuranceInfo
 * also holds. All are public Strings that start null and are stored as given.
 */
package lbb.wzh.data.persitence;

/**
 * 保险少部分信息
 */

public class InsuranceInfoBean {
    //保险编号
    public String insuranceId;
    //保险公司
    public String insuranceCompany;
    //车牌号
    public String carNumb;
    //提交时间
    public String subTime;
    //保险价格
    public String insuranceTotal;
    //状态
    public String insuranceStatus;

    /**
     * insuranceId exists only here, not in InsuranceInfo, so building this bean from a full record
     * needs the id from another source.
     */
    public String getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public String getCarNumb() {
        return carNumb;
    }

    public void setCarNumb(String carNumb) {
        this.carNumb = carNumb;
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

    /**
     * The price is text, as in InsuranceInfo, so its format and parsing are up to the caller.
     */
    public void setInsuranceTotal(String insuranceTotal) {
        this.insuranceTotal = insuranceTotal;
    }

    public String getInsuranceStatus() {
        return insuranceStatus;
    }

    public void setInsuranceStatus(String insuranceStatus) {
        this.insuranceStatus = insuranceStatus;
    }
}
