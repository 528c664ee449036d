package lbb.wzh.data.persitence;

import java.io.Serializable;
import java.util.List;

/**
 * Home screen data: the server version, the current activity, the notice flag and the service
 * catalogue. Read by JsonUtil and, through Retrofit, by Gson, so the field names are the JSON keys.
 * It is handed to other screens as an Intent extra, so it is Serializable.
 */
public class MainInfo implements Serializable {

	/* 服务端版本号 */
	public String serviceVersionCode;
	/* 服务端版本名称 */
	public String serviceVersionName;
	/* 版本描述 */
	public String serviceVersionDescribe;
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
	/* 新通知标志 */
	public String noticeFlag;
	/* 服务类型及服务内容列表 */
	public List<ServiceInfo> serviceInfoList;

	public String getServiceVersionCode() {
		return serviceVersionCode;
	}

	public void setServiceVersionCode(String serviceVersionCode) {
		this.serviceVersionCode = serviceVersionCode;
	}

	public String getServiceVersionName() {
		return serviceVersionName;
	}

	public void setServiceVersionName(String serviceVersionName) {
		this.serviceVersionName = serviceVersionName;
	}

	public String getServiceVersionDescribe() {
		return serviceVersionDescribe;
	}

	public void setServiceVersionDescribe(String serviceVersionDescribe) {
		this.serviceVersionDescribe = serviceVersionDescribe;
	}

	public String getActivityId() {
		return activityId;
	}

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

	public String getNoticeFlag() {
		return noticeFlag;
	}

	public void setNoticeFlag(String noticeFlag) {
		this.noticeFlag = noticeFlag;
	}

	public List<ServiceInfo> getServiceInfoList() {
		return serviceInfoList;
	}

	public void setServiceInfoList(List<ServiceInfo> serviceInfoList) {
		this.serviceInfoList = serviceInfoList;
	}

}
