package lbb.wzh.data.persitence;

/**
 * One page of a cycling image pager: a remote image URL or a local drawable id, with a caption.
 */
public class CycleViewInfo {

	/* 图片地址 */
	public String url;
	/* 图片说明 */
	public String content;
	/* 本地图片资源编号 */
	public int rdraweId;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getRdraweId() {
		return rdraweId;
	}

	public void setRdraweId(int rdraweId) {
		this.rdraweId = rdraweId;
	}

}
