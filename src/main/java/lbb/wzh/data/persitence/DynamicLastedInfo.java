/*
 * Holds one post with the author's display data, release time, first photo and photo count, text,
 * and praise, view and comment counts, plus whether the author follows the viewer and whether the
 * viewer praised it. Fields are public and each has a getter and setter with no checks. Every
 * count and time is a string, so ordering or summing them needs parsing first.
 */
package lbb.wzh.data.persitence;

public class DynamicLastedInfo {
	public String dynamicId;// 动态编号
	public String userId;// 用户编号

	public String userLogo;// 头像
	public String userNickname;// 昵称
	public String vipType;// 会员标识，可取值：0用户没有开通会员，1用户开通会员

	/**
	 * Kept as text, so sorting by this value follows string order unless the caller parses it.
	 */
	public String realseTime;// 发布时间
	public String dynamicPhoto;// 动态图片1
	/**
	 * A count, not a list; only one photo address travels with this object.
	 */
	public String dynamicPhotoSum;// 动态图片数量

	public String dynamicContent;// 动态内容

	public String praiseTotal;// 点赞总数
	public String viewTotal;// 浏览总数
	public String commitTotal;// 评论总数
	public String userFollowFlag;// 关注登录用户标识：0没有关注1已经关注
	/**
	 * Defaults to false, so an unset viewer status means not praised; unlike the string flags it
	 * can never be null.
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

	public String getRealseTime() {
		return realseTime;
	}

	public void setRealseTime(String realseTime) {
		this.realseTime = realseTime;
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

	public String getDynamicContent() {
		return dynamicContent;
	}

	public void setDynamicContent(String dynamicContent) {
		this.dynamicContent = dynamicContent;
	}

	public String getPraiseTotal() {
		return praiseTotal;
	}

	public void setPraiseTotal(String praiseTotal) {
		this.praiseTotal = praiseTotal;
	}

	public String getViewTotal() {
		return viewTotal;
	}

	public void setViewTotal(String viewTotal) {
		this.viewTotal = viewTotal;
	}

	public String getCommitTotal() {
		return commitTotal;
	}

	public void setCommitTotal(String commitTotal) {
		this.commitTotal = commitTotal;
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
