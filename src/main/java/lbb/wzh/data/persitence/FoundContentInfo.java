/*
 * Describes one content item: title, picture, article and share addresses, release time, view,
 * collect and comment counts, and whether the viewer collected it. All ten fields are public
 * strings paired with getters and setters that only store and return them, so no count or flag is
 * checked for range.
 */
package lbb.wzh.data.persitence;

public class FoundContentInfo {

	public String foundContentId;//发现模块的内容编号
	public String contentTheme;//文章主题
	public String contentPhoto;//文章配图
	public String contentUrl;//文章地址
	public String contentShareUrl;//内容分享地址
	/**
	 * Text, so ordering items by release needs parsing unless the stored format happens to sort as
	 * a string.
	 */
	public String releaseTime;//发布时间
	public String viewTotal;//浏览总数
	public String collectTotal;//收藏总数
	public String commitTotal;//评论总数
	/**
	 * Viewer-relative, so the same item can carry different values for different viewers; when
	 * unset it is null, not 0.
	 */
	public String collectFlage;//收藏标识，可取值“0用户没有收藏1用户已经收藏”
	
	public String getFoundContentId() {
		return foundContentId;
	}
	
	public void setFoundContentId(String foundContentId) {
		this.foundContentId = foundContentId;
	}
	
	public String getContentTheme() {
		return contentTheme;
	}
	
	public void setContentTheme(String contentTheme) {
		this.contentTheme = contentTheme;
	}
	
	public String getContentPhoto() {
		return contentPhoto;
	}
	
	public void setContentPhoto(String contentPhoto) {
		this.contentPhoto = contentPhoto;
	}
	
	public String getContentUrl() {
		return contentUrl;
	}
	
	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}
	
	public String getContentShareUrl() {
		return contentShareUrl;
	}
	
	public void setContentShareUrl(String contentShareUrl) {
		this.contentShareUrl = contentShareUrl;
	}
	
	public String getReleaseTime() {
		return releaseTime;
	}
	
	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}
	
	public String getViewTotal() {
		return viewTotal;
	}
	
	public void setViewTotal(String viewTotal) {
		this.viewTotal = viewTotal;
	}
	
	public String getCollectTotal() {
		return collectTotal;
	}
	
	public void setCollectTotal(String collectTotal) {
		this.collectTotal = collectTotal;
	}
	
	public String getCommitTotal() {
		return commitTotal;
	}
	
	public void setCommitTotal(String commitTotal) {
		this.commitTotal = commitTotal;
	}
	
	public String getCollectFlage() {
		return collectFlage;
	}
	
	public void setCollectFlage(String collectFlage) {
		this.collectFlage = collectFlage;
	}
	
	
	
	
}
