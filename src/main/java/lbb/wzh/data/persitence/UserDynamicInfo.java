/*
 * Describes one user post in a feed: post and user ids, the author's logo and nickname, a vip
 * type, release time, a photo value and photo count, text content, like, view and review counts,
 * and a like status. Counts and time are Strings, so incrementing a like count means parsing,
 * adding and writing the text back. The like status is a primitive boolean that starts false, so
 * unlike the String fields it is never null.
 */
package lbb.wzh.data.persitence;

public class UserDynamicInfo {

    /* 动态记录编号 */
    public String dynamicId;

    /* 用户编号 */
    public String userId;

    /* 用户Logo */
    public String userLogo;

    /* 用户昵称 */
    public String userNickname;

    /* 汽车vip类型 */
    public String vipType;

    /* 发布时间 */
    public String realseTime;

    /* 动态发布图片地址 */
    public String dynamicPhoto;

    /* 动态发布图片总量 */
    public String dynamicPhotoSum;

    /* 动态发布内容 */
    public String dynamicContent;

    /* 点赞总量 */
    public String praiseTotal;

    /* 浏览总量 */
    public String viewTotal;

    /* 评价总量 */
    public String commitTotal;

    /* 点赞状态 */
    public boolean praiseStatus = false;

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

    /**
     * The photo count is kept apart from dynamicPhoto and is not computed from it, so the two can
     * disagree if only one is set.
     */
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

    /**
     * Stores the text as given; changing praiseStatus does not touch this count, so callers that
     * toggle a like update both.
     */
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

    public boolean getPraiseStatus() {
        return praiseStatus;
    }

    public void setPraiseStatus(boolean praiseStatus) {
        this.praiseStatus = praiseStatus;
    }
}
