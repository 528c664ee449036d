/*
 * Carries a user's promotion figures: total and today's promotion cash, today's promoted user
 * count, the user's phone, a refresh time and two flags. Cash and counts are Strings, so callers
 * parse them before doing arithmetic. Unlike the other fields, which start null, the notice and
 * activity flags both start with the same literal "31000" and keep it until a setter or a direct
 * write replaces it.
 */
package lbb.wzh.data.persitence;

public class SpreadInfo {

	/* 推广现金 */
	public String spreadCash;

	/* 今日推广现金 */
	public String todaySpreadCash;

	/* 今日推广人数 */
	public String todaySpreadUserSum;

	/* 用户手机号 */
	public String userTel;

	/* 刷新时间 */
	public String refreshTime;

	/* 通知标识 */
	public String noticeFlag = "31000";

	/* 活动标识 */
	public String activityFlag = "31000";

	public String getSpreadCash() {
		return spreadCash;
	}

	public void setSpreadCash(String spreadCash) {
		this.spreadCash = spreadCash;
	}

	public String getTodaySpreadCash() {
		return todaySpreadCash;
	}

	public void setTodaySpreadCash(String todaySpreadCash) {
		this.todaySpreadCash = todaySpreadCash;
	}

	public String getTodaySpreadUserSum() {
		return todaySpreadUserSum;
	}

	public void setTodaySpreadUserSum(String todaySpreadUserSum) {
		this.todaySpreadUserSum = todaySpreadUserSum;
	}

	public String getUserTel() {
		return userTel;
	}

	public void setUserTel(String userTel) {
		this.userTel = userTel;
	}

	public String getRefreshTime() {
		return refreshTime;
	}

	public void setRefreshTime(String refreshTime) {
		this.refreshTime = refreshTime;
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
