/*
 * Holds one user's social profile: id, nickname, logo and background logo, a personal note, sex,
 * birthday, emotional status, job, interests, school, the WX and QQ fields, usual places, the car
 * driven, and follow, fan and post counts. It implements Serializable, and because every field is
 * a String the whole object serializes without extra handling. Birthday and the three counts are
 * kept as text, so no format or range is enforced and callers parse them as needed. Getters and
 * setters read and write the public fields directly.
 */
package lbb.wzh.data.persitence;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID the JVM computes one from the class layout, so changing the
 * field set breaks reading objects that were serialized before the change.
 */
public class UserSocialInfoBean implements Serializable {

	/*用户编号*/
	public String userId;
	
	/*用户昵称*/
	public String userNickname;
	
	/*用户logo*/
	public String userLogo;
	
	/*用户背景logo*/
	public String userLogoBg;
	
	/*用户感悟*/
	public String userFeeling;
	
	/*用户性别*/
	public String userSex;
	
	/*用户生日*/
	public String userBirthday;
	
	/*用户情感*/
	public String userEmotion;
	
	/*用户职业*/
	public String userJob;
	
	/*用户兴趣爱好*/
	public String userInterest;
	
	/*用户毕业学校*/
	public String userSchool;
	
	/*用户微信*/
	public String userWX;
	
	/*用户QQ*/
	public String userQQ;
	
	/*用户常去的地方*/
	public String userOftenPlace;
	
	/*用户驾驶的车辆*/
	public String userDriving;
	
	/*用户关注量*/
	public String userFollow;
	
	/*用户粉丝量*/
	public String userFans;
	
	/*用户动态量*/
	public String userDynamic;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserNickname() {
		return userNickname;
	}

	public void setUserNickname(String userNickname) {
		this.userNickname = userNickname;
	}

	public String getUserLogo() {
		return userLogo;
	}

	public void setUserLogo(String userLogo) {
		this.userLogo = userLogo;
	}

	public String getUserLogoBg() {
		return userLogoBg;
	}

	public void setUserLogoBg(String userLogoBg) {
		this.userLogoBg = userLogoBg;
	}

	public String getUserFeeling() {
		return userFeeling;
	}

	public void setUserFeeling(String userFeeling) {
		this.userFeeling = userFeeling;
	}

	public String getUserSex() {
		return userSex;
	}

	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}

	public String getUserBirthday() {
		return userBirthday;
	}

	public void setUserBirthday(String userBirthday) {
		this.userBirthday = userBirthday;
	}

	public String getUserEmotion() {
		return userEmotion;
	}

	public void setUserEmotion(String userEmotion) {
		this.userEmotion = userEmotion;
	}

	public String getUserJob() {
		return userJob;
	}

	public void setUserJob(String userJob) {
		this.userJob = userJob;
	}

	public String getUserInterest() {
		return userInterest;
	}

	public void setUserInterest(String userInterest) {
		this.userInterest = userInterest;
	}

	public String getUserSchool() {
		return userSchool;
	}

	public void setUserSchool(String userSchool) {
		this.userSchool = userSchool;
	}

	/**
	 * Stores the value exactly as given, with no check on its format or length.
	 */
	public String getUserWX() {
		return userWX;
	}

	public void setUserWX(String userWX) {
		this.userWX = userWX;
	}

	public String getUserQQ() {
		return userQQ;
	}

	public void setUserQQ(String userQQ) {
		this.userQQ = userQQ;
	}

	public String getUserOftenPlace() {
		return userOftenPlace;
	}

	public void setUserOftenPlace(String userOftenPlace) {
		this.userOftenPlace = userOftenPlace;
	}

	public String getUserDriving() {
		return userDriving;
	}

	public void setUserDriving(String userDriving) {
		this.userDriving = userDriving;
	}

	/**
	 * The follow, fan and post counts are separate Strings not tied to any list in this object, so
	 * they change only when set explicitly.
	 */
	public String getUserFollow() {
		return userFollow;
	}

	public void setUserFollow(String userFollow) {
		this.userFollow = userFollow;
	}

	public String getUserFans() {
		return userFans;
	}

	public void setUserFans(String userFans) {
		this.userFans = userFans;
	}

	public String getUserDynamic() {
		return userDynamic;
	}

	public void setUserDynamic(String userDynamic) {
		this.userDynamic = userDynamic;
	}
	
	
}
