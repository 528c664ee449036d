/*
 * An abstract presenter for the contract whose onStart override does nothing.
 */
package lbb.wzh.ui.activity.insurancePay;

/**
 *  车险支付
 */
public abstract class InsurancePayPresenter extends InsurancePayContract.Presenter {
    @Override
    public void onStart() {
    }
}
