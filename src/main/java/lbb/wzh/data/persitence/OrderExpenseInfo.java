/*
 * One charge line on an order, a name and a price, both public Strings stored as given; the price
 * is text and must be parsed before any summing.
 */
package lbb.wzh.data.persitence;

/**
 * 订单费用信息
 */

public class OrderExpenseInfo {
    //费用名称
    public String orderExpenseName;
    //费用价格
    public String orderExpensePrice;

    public String getOrderExpenseName() {
        return orderExpenseName;
    }

    public void setOrderExpenseName(String orderExpenseName) {
        this.orderExpenseName = orderExpenseName;
    }

    public String getOrderExpensePrice() {
        return orderExpensePrice;
    }

    public void setOrderExpensePrice(String orderExpensePrice) {
        this.orderExpensePrice = orderExpensePrice;
    }
}
