/*
 * Holds one article comment as public String fields, filled through setters or directly. Time and
 * member type stay as server text, and any field not set stays null.
 */
package lbb.wzh.data.persitence;

/**
 * One comment on a found-page article. The user logo is an absolute URL.
 */
public class FoundContentCommitInfo {

	/* 评论用户编号 */
	public String userId;
	/* 用户昵称 */
	public String userNickname;
	/* 用户头像 */
	public String userLogo;
	/* 会员类型 */
	public String vipType;
	/* 评论时间 */
	public String commitTime;
	/* 评论内容 */
	public String commitContent;

	/**
	 * userId has a setter but no getter; read it through the public field.
	 */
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

	/**
	 * Member type is plain text; compare it as a String rather than parsing it to a number.
	 */
	public String getVipType() {
		return vipType;
	}

	public void setVipType(String vipType) {
		this.vipType = vipType;
	}

	/**
	 * The time is kept as received, so sort or compare comments only after parsing it into a date.
	 */
	public String getCommitTime() {
		return commitTime;
	}

	public void setCommitTime(String commitTime) {
		this.commitTime = commitTime;
	}

	public String getCommitContent() {
		return commitContent;
	}

	public void setCommitContent(String commitContent) {
		this.commitContent = commitContent;
	}

}
