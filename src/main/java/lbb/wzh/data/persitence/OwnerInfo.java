/*
 * Holds a car owner's profile as shown to the user: avatar link, grade, nickname, mood text,
 * balance and phone, plus the same two flag fields FoundInfo has. Every field is a public String
 * with plain accessors and no checks, so the balance is text for the caller to parse.
 */
package lbb.wzh.data.persitence;

/**
 * 车主信息
 */

public class OwnerInfo {
    public String userLogo;//头像链接
    public String userGrade;//车主等级
    public String userNickname;//用户昵称
    public String userFeeling;//用户心情
    public String myCash;//我的余额
    public String userTel;//用户手机号||绑定手机

    /**
     * Both flags start with the same literal FoundInfo uses, while every other field here starts
     * null. The two classes hold their flags separately, so setting one object's flag does not
     * change the other's.
     */
    public String noticeFlag="31000";//公告标志
    public String activityFlag="31000";//活动标志


    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getUserGrade() {
        return userGrade;
    }

    public void setUserGrade(String userGrade) {
        this.userGrade = userGrade;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getUserFeeling() {
        return userFeeling;
    }

    public void setUserFeeling(String userFeeling) {
        this.userFeeling = userFeeling;
    }

    public String getMyCash() {
        return myCash;
    }

    public void setMyCash(String myCash) {
        this.myCash = myCash;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getNoticeFlag() {
        return noticeFlag;
    }

    public void setNoticeFlag(String noticeFlag) {
        this.noticeFlag = noticeFlag;
    }

    public String getActivityFlag() {
        return activityFlag;
    }

    public void setActivityFlag(String activityFlag) {
        this.activityFlag = activityFlag;
    }
}
