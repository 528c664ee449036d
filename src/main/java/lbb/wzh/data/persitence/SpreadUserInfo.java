/*
 * Holds one referred user's id, phone, logo, nickname, register time and member type as public
 * strings, each with a getter and setter that read or write the field as is, with no checks or
 * conversion.
 */
package lbb.wzh.data.persitence;

/**
 * One user brought in by referral. The logo is kept unprefixed.
 */
public class SpreadUserInfo {

	/* 用户编号 */
	public String userId;
	/* 用户电话 */
	public String userTel;
	/* 用户头像 */
	public String userLogo;
	/* 用户昵称 */
	public String userNickname;
	/* 注册时间 */
	public String registerTime;
	/* 会员类型 */
	public String vipType;

	/**
	 * The fields are public as well, so callers can set them directly and bypass these setters; an
	 * unset field reads as null.
	 */
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserTel() {
		return userTel;
	}

	public void setUserTel(String userTel) {
		this.userTel = userTel;
	}

	public String getUserLogo() {
		return userLogo;
	}

	public void setUserLogo(String userLogo) {
		this.userLogo = userLogo;
	}

	public String getUserNickname() {
		return userNickname;
	}

	public void setUserNickname(String userNickname) {
		this.userNickname = userNickname;
	}

	public String getRegisterTime() {
		return registerTime;
	}

	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}

	public String getVipType() {
		return vipType;
	}

	public void setVipType(String vipType) {
		this.vipType = vipType;
	}

}
