/*
 * Holds one notice as public String fields with paired getters and setters, storing every value,
 * type and time included, as the unparsed text it was given.
 */
package lbb.wzh.data.persitence;

/**
 * One notice, user or system, as listed on the notice page.
 */
public class NoticeInfoBean {

	/* 通知编号 */
	public String noticeId;
	/* 通知类型 */
	public String noticeType;
	/* 通知内容 */
	public String noticeContent;
	/* 发布人 */
	public String releasePerson;
	/* 发布时间 */
	public String releaseTime;
	/* 通知主题 */
	public String noticeTheme;

	public String getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}

	/**
	 * The type is plain text; tell user and system notices apart by comparing this String.
	 */
	public String getNoticeType() {
		return noticeType;
	}

	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;
	}

	public String getNoticeContent() {
		return noticeContent;
	}

	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}

	public String getReleasePerson() {
		return releasePerson;
	}

	public void setReleasePerson(String releasePerson) {
		this.releasePerson = releasePerson;
	}

	/**
	 * Kept as received; parse it into a date before ordering notices by time, as string order only
	 * matches time order for fixed-width formats.
	 */
	public String getReleaseTime() {
		return releaseTime;
	}

	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}

	public String getNoticeTheme() {
		return noticeTheme;
	}

	public void setNoticeTheme(String noticeTheme) {
		this.noticeTheme = noticeTheme;
	}

}
