/*
 * Holds the WeChat Pay settings APP_ID and APP_ as mutable static strings.
 */
package lbb.wzh.ui.view.layout.MyPay.wx;

/**
 * 微信支付的常量类
 *
 */

public class WxConst {

    public static String APP_ID = "YOUR_WX_APP_ID";

    public static String APP_ = "YOUR_WX_APP_VALUE";
}
