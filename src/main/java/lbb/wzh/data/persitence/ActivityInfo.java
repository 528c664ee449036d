package lbb.wzh.data.persitence;

/**
 * One activity of the activity zone. The photo is stored as a relative path, the id is
 * read through the public field.
 */
public class ActivityInfo {

	/* 活动编号 */
	public String activityId;
	/* 活动主题 */
	public String activityTheme;
	/* 活动图片 */
	public String activityPhoto;
	/* 活动链接 */
	public String activityUrl;
	/* 分享链接 */
	public String shareUrl;

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getActivityTheme() {
		return activityTheme;
	}

	public void setActivityTheme(String activityTheme) {
		this.activityTheme = activityTheme;
	}

	public String getActivityPhoto() {
		return activityPhoto;
	}

	public void setActivityPhoto(String activityPhoto) {
		this.activityPhoto = activityPhoto;
	}

	public String getActivityUrl() {
		return activityUrl;
	}

	public void setActivityUrl(String activityUrl) {
		this.activityUrl = activityUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

}
