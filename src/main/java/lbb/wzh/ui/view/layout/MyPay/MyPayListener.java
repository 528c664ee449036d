/*
 * Callback pair taking untyped Object results, one for the Wx payment path and one for the Alipay
 * path.
 */
package lbb.wzh.ui.view.layout.MyPay;

public interface MyPayListener {
    void wxResult(Object o);
    void alipayResult(Object o);
}
