/*
 * Model side of the VIP payment contract; it adds no members.
 */
package lbb.wzh.ui.activity.VipPay;

public class VIPPayModel implements VIPPayContract.Model {
}
