/*
 * Holds one complaint on an order: the order number it refers to, the text, when it was sent, how
 * far it has been handled and a remark. Each is a public String that starts null.
 */
package lbb.wzh.data.persitence;

/**
 * 订单投诉信息
 */

public class OrderComplainInfo {
    //订单编号
    public String orderNumb;
    //投诉描述
    public String complainContent;
    //提交时间
    public String subTime;
    //处理状态
    public String dealStatus;
    //备注
    public String complainRemark;

    public String getOrderNumb() {
        return orderNumb;
    }

    public void setOrderNumb(String orderNumb) {
        this.orderNumb = orderNumb;
    }

    public String getComplainContent() {
        return complainContent;
    }

    public void setComplainContent(String complainContent) {
        this.complainContent = complainContent;
    }

    public String getSubTime() {
        return subTime;
    }

    public void setSubTime(String subTime) {
        this.subTime = subTime;
    }

    public String getDealStatus() {
        return dealStatus;
    }

    /**
     * Status is free text; no allowed values are checked here, and setting it leaves the remark
     * unchanged.
     */
    public void setDealStatus(String dealStatus) {
        this.dealStatus = dealStatus;
    }

    public String getComplainRemark() {
        return complainRemark;
    }

    public void setComplainRemark(String complainRemark) {
        this.complainRemark = complainRemark;
    }
}
