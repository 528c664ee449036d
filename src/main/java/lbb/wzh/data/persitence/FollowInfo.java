/*
 * Describes one followed account with the same six string fields as the follower record, each
 * public and reachable through a plain getter and setter. No field names the viewer, so whose list
 * this is stays known only to the caller.
 */
package lbb.wzh.data.persitence;

public class FollowInfo {
	public String userId;// 关注用户编号(关注里面的人)

	public String userNickname;// 用户昵称
	public String userLogo;// 用户头像
	public String userFeeling;// 用户签名
	/**
	 * A string rather than a boolean, so an unset value reads as null, which is neither of the two
	 * marked values.
	 */
	public String vipType;// 是否为会员，0=否，1=是
	public String followFlag;// 关注标识，可取值：0没有关注1已经关注
	
	public String getUserId() {
		return userId;
	}
	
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
	
	public String getUserFeeling() {
		return userFeeling;
	}
	
	public void setUserFeeling(String userFeeling) {
		this.userFeeling = userFeeling;
	}
	
	public String getVipType() {
		return vipType;
	}
	
	public void setVipType(String vipType) {
		this.vipType = vipType;
	}
	
	public String getFollowFlag() {
		return followFlag;
	}
	
	public void setFollowFlag(String followFlag) {
		this.followFlag = followFlag;
	}
	
	
}
