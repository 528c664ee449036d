/*
 * Supplies the payment contract's model role and declares no members of its own.
 */
package lbb.wzh.ui.activity.orderPay;

public class OrderPayModel implements OrderPayContract.Model {
}
