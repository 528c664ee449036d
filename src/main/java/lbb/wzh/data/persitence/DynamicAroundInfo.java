/*
 * Holds the summary of one post: the author's display data, a location, a first photo with a photo
 * count, a praise count and two viewer-relative markers. Every field is public and paired with a
 * getter and setter that only read or write it. Counts and flags are strings, so callers compare
 * or parse them as text; only the praise marker is a boolean.
 */
package lbb.wzh.data.persitence;

public class DynamicAroundInfo {
	public String dynamicId;// 动态编号
	public String userId;// 用户编号

	public String userLogo;// 头像
	public String userNickname;// 昵称
	public String vipType;// 会员标识，可取值：0用户没有开通会员，1用户开通会员
	public String locationAddress;// 地点信息

	public String dynamicPhoto;// 动态图片1
	/**
	 * Held apart from the single photo field, so a count above one tells the reader that more
	 * images exist than this object carries.
	 */
	public String dynamicPhotoSum;// 动态图片数量

	public String praiseTotal;// 动态点赞总数
	public String userFollowFlag;// 关注登录用户标识：0没有关注1已经关注
	/**
	 * Starts false, so an object whose status is never set reads as not praised rather than null.
	 */
	public boolean praiseStatus = false;// 点赞状态：true=已点赞，false=未点赞

	public String getDynamicId() {
		return dynamicId;
	}

	public void setDynamicId(String dynamicId) {
		this.dynamicId = dynamicId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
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

	public String getVipType() {
		return vipType;
	}

	public void setVipType(String vipType) {
		this.vipType = vipType;
	}

	public String getLocationAddress() {
		return locationAddress;
	}

	public void setLocationAddress(String locationAddress) {
		this.locationAddress = locationAddress;
	}

	public String getDynamicPhoto() {
		return dynamicPhoto;
	}

	public void setDynamicPhoto(String dynamicPhoto) {
		this.dynamicPhoto = dynamicPhoto;
	}

	public String getDynamicPhotoSum() {
		return dynamicPhotoSum;
	}

	public void setDynamicPhotoSum(String dynamicPhotoSum) {
		this.dynamicPhotoSum = dynamicPhotoSum;
	}

	public String getPraiseTotal() {
		return praiseTotal;
	}

	public void setPraiseTotal(String praiseTotal) {
		this.praiseTotal = praiseTotal;
	}

	public String getUserFollowFlag() {
		return userFollowFlag;
	}

	public void setUserFollowFlag(String userFollowFlag) {
		this.userFollowFlag = userFollowFlag;
	}

	public boolean getPraiseStatus() {
		return praiseStatus;
	}

	public void setPraiseStatus(boolean praiseStatus) {
		this.praiseStatus = praiseStatus;
	}

}
