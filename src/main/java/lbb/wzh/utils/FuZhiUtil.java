/*
 * Writes level codes onto views. User VIP codes 18000 to 18003 become string resources in a
 * TextView. Shop codes 39000 to 39004 become a label and a badge drawable, or just the badge. A
 * code outside these sets leaves the views unchanged. A null code throws, because equals is called
 * on it.
 */
package lbb.wzh.utils;

import android.widget.ImageView;
import android.widget.TextView;

import lbb.wzh.activity.R;
import lbb.wzh.common.ActivityPageManager;

/**
 * 赋值
 */
public class FuZhiUtil {
	/**
	 * 判断用户等级
	 *
	 * @param vipId 用户等级的id
	 */
	public static void userGrade(TextView user_level_text, String vipId) {
		// The label is read through the resources of ActivityPageManager's current activity rather
		// than the TextView's own context, so a current activity must be present.
		if (vipId.equals("18000")) {
			user_level_text.setText(
					ActivityPageManager.getInstance().currentActivity().getResources().getString(R.string.lbb_user_vip_level_18000_label));
		} else if (vipId.equals("18001")) {
			user_level_text.setText(
					ActivityPageManager.getInstance().currentActivity().getResources().getString(R.string.lbb_user_vip_level_18001_label));
		} else if (vipId.equals("18002")) {
			user_level_text.setText(
					ActivityPageManager.getInstance().currentActivity().getResources().getString(R.string.lbb_user_vip_level_18002_label));
		} else if (vipId.equals("18003")) {
			user_level_text.setText(
					ActivityPageManager.getInstance().currentActivity().getResources().getString(R.string.lbb_user_vip_level_18003_label));
		}
	}

	/**
	 * 商店等级赋值
	 *
	 * @param shopLevel
	 * @param shopLevelText
	 * @param shopLevelImage
	 */
	public static void shopGrade(String shopLevel, TextView shopLevelText,
								 ImageView shopLevelImage) {
		// 商铺级别: 39000 铁牌, 39001 铜牌, 39002 银牌, 39003 金牌, 39004 钻牌
		if (shopLevel.equals("39000")) {
			shopLevelText.setText("铁牌店铺");
			shopLevelImage.setImageResource(R.drawable.shop_grade);
		}
		// These are separate ifs rather than else-if, but the codes are distinct, so at most one
		// branch runs.
		if (shopLevel.equals("39001")) {
			shopLevelText.setText("铜牌店铺");
			shopLevelImage.setImageResource(R.drawable.shop_grade1);
		}
		if (shopLevel.equals("39002")) {
			shopLevelText.setText("银牌店铺");
			shopLevelImage.setImageResource(R.drawable.shop_grade2);
		}
		if (shopLevel.equals("39003")) {
			shopLevelText.setText("金牌店铺");
			shopLevelImage.setImageResource(R.drawable.shop_grade3);
		}
		if (shopLevel.equals("39004")) {
			shopLevelText.setText("钻牌店铺");
			shopLevelImage.setImageResource(R.drawable.shop_grade4);
		}
	}

	/**
	 * Uses the same code-to-drawable table as shopGrade without the label, so a new level must be
	 * added in both places.
	 */
	public static void shopGradeImageView(String shopLevel, ImageView shopLevelImage) {
		// 商铺级别: 39000 铁牌, 39001 铜牌, 39002 银牌, 39003 金牌, 39004 钻牌
		if (shopLevel.equals("39000")) {
			shopLevelImage.setImageResource(R.drawable.shop_grade);
		}
		if (shopLevel.equals("39001")) {
			shopLevelImage.setImageResource(R.drawable.shop_grade1);
		}
		if (shopLevel.equals("39002")) {
			shopLevelImage.setImageResource(R.drawable.shop_grade2);
		}
		if (shopLevel.equals("39003")) {
			shopLevelImage.setImageResource(R.drawable.shop_grade3);
		}
		if (shopLevel.equals("39004")) {
			shopLevelImage.setImageResource(R.drawable.shop_grade4);
		}
	}
}
