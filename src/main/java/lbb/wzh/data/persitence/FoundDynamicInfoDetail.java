/*
 * Holds the full detail of one post: author display data, release time, location, a list of photo
 * objects, text, praise, view and comment counts, and two viewer-relative markers. Fields are
 * public with getter and setter pairs that store and return values without copying or checking
 * them. The photo list is shared by reference, so a caller that changes the list after setting it
 * also changes what this object returns. Counts and flags are strings; only the praise marker is a
 * boolean.
 */
package lbb.wzh.data.persitence;

import java.util.List;

public class FoundDynamicInfoDetail {
	public String dynamicId;// 动态id
	public String userId;// 用户编号

	public String userLogo;// 图标
	public String userNickname;// 用户昵称
	public String vipType;// 会员标识，可取值：0用户没有开通会员，1用户开通会员
	public String realseTime;// 发表时间
	public String locationAddress;// 定位地址

	/* 动态图片列表 */
	public List<FoundDynamicPhotoInfo> foundDynamicPhotoInfo;
	public String dynamicContent;// 动态内容
	public String praiseTotal;// 点赞总数
	public String viewTotal;// 浏览总数
	public String commitTotal;// 评论总数
	public String userFollowFlag;// 关注登录用户标识：0没有关注1已经关注
	/**
	 * Defaults to false, so an unset status reads as not praised.
	 */
	public boolean praiseStatus = false;// 点赞识别标志：true=已点赞，false=未点赞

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

	public String getLocationAddress() {
		return locationAddress;
	}

	public void setLocationAddress(String locationAddress) {
		this.locationAddress = locationAddress;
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

	/**
	 * Returns the stored list itself, which is null if never set, and iterating it then throws.
	 */
	public List<FoundDynamicPhotoInfo> getFoundDynamicPhotoInfo() {
		return foundDynamicPhotoInfo;
	}

	/**
	 * Stores the given reference as is, so an empty list and null stay distinct.
	 */
	public void setFoundDynamicPhotoInfo(List<FoundDynamicPhotoInfo> foundDynamicPhotoInfo) {
		this.foundDynamicPhotoInfo = foundDynamicPhotoInfo;
	}

	public boolean getPraiseStatus() {
		return praiseStatus;
	}

	public void setPraiseStatus(boolean praiseStatus) {
		this.praiseStatus = praiseStatus;
	}

}
