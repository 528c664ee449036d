/*
 * An empty model implementation of the contract that adds no behavior.
 */
package lbb.wzh.ui.activity.insurancePay;

public class InsurancePayModel implements InsurancePayContract.Model {
}
