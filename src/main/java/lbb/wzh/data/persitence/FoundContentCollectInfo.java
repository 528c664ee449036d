/*
 * Describes one collected content item: its id, title, article and share addresses, comment and
 * collect counts, and a picture. All seven fields are public strings with getters and setters that
 * neither check nor transform values.
 */
package lbb.wzh.data.persitence;

public class FoundContentCollectInfo {
    public String foundContentId;//发现模块的内容编号
    public String contentTheme;//文章标题
    public String contentUrl;//文章地址
    /**
     * Separate from the article address, so sharing and opening may use different links.
     */
    public String contentShareUrl;//内容分享地址
    public String commitTotal;//评论总数
    public String collectTotal;//收藏总数
    /**
     * Named foundContentPhoto here but contentPhoto in the plain content record, so mapping code
     * between the two must use each name.
     */
    public String foundContentPhoto;//内容的配图
    
    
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
	
	public String getCommitTotal() {
		return commitTotal;
	}
	
	public void setCommitTotal(String commitTotal) {
		this.commitTotal = commitTotal;
	}
	
	public String getCollectTotal() {
		return collectTotal;
	}
	
	public void setCollectTotal(String collectTotal) {
		this.collectTotal = collectTotal;
	}
	
	public String getFoundContentPhoto() {
		return foundContentPhoto;
	}
	
	public void setFoundContentPhoto(String foundContentPhoto) {
		this.foundContentPhoto = foundContentPhoto;
	}
    
    
}
