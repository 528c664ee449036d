/*
 * Maps the stored grade code of the logged-in user to a discount string using the EVip table.
 * getVipDiscount returns null when the login check fails. Otherwise it returns the discount of the
 * level whose code matches, or an empty string if none matches. EVip reads its labels from the
 * current activity's resources when the enum is first initialized, so an activity must be current
 * at that moment.
 */
package lbb.wzh.common;

import lbb.wzh.activity.R;
import lbb.wzh.ui.intercepter.LoginIntercepter;
import lbb.wzh.utils.SpUtil;

/**
 * 会员管理机制.
 */
public class VipManage {


    public static String getVipDiscount() {

        String Discount = null;

        if (LoginIntercepter.LoginJudge(ActivityPageManager.getInstance().currentActivity()))
        {

            String UserGrade = SpUtil.getOwnerInfo().getUserGrade();

            // The grade is compared to each level's code in order. For example, "18001" skips
            // LEVEL_0 and yields "8.0".
            if (UserGrade.equals(EVip.LEVEL_0.Grade))
            {

                Discount = EVip.LEVEL_0.Discount;

            }
            else if(UserGrade.equals(EVip.LEVEL_1.Grade))
            {

                Discount = EVip.LEVEL_1.Discount;

            }
            else if(UserGrade.equals(EVip.LEVEL_2.Grade))
            {

                Discount = EVip.LEVEL_2.Discount;

            }
            else if(UserGrade.equals(EVip.LEVEL_3.Grade))
            {

                Discount = EVip.LEVEL_3.Discount;

            }
            else
            {

                // An unrecognised grade yields an empty string rather than null, so a logged-in
                // user can still be told apart from a logged-out one.
                Discount = "";

            }
        }

        return Discount;
    }


    /**
     * 会员优惠信息描述.
     */
    public enum EVip {

        /**
         * The labels are resolved once, at class initialization, from whichever activity is
         * current then.
         */
        LEVEL_0 ("18000", ActivityPageManager.getInstance().currentActivity().getResources()
                .getString(R.string.lbb_user_vip_level_18000_label), "8.8"),
        LEVEL_1 ("18001", ActivityPageManager.getInstance().currentActivity().getResources()
                .getString(R.string.lbb_user_vip_level_18001_label), "8.0"),
        LEVEL_2 ("18002", ActivityPageManager.getInstance().currentActivity().getResources()
                .getString(R.string.lbb_user_vip_level_18002_label), "8.0"),
        LEVEL_3 ("18003", ActivityPageManager.getInstance().currentActivity().getResources()
                .getString(R.string.lbb_user_vip_level_18003_label), "8.0");

        //会员等级
        String Grade ;
        //会员名称
        String Name ;
        //会员优惠折扣
        String Discount;


        EVip(String grade, String name, String discount){

            Grade = grade ;
            Name = name ;
            Discount = discount ;

        }
    }

}
