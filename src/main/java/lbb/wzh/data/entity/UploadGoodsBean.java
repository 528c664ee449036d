package lbb.wzh.data.entity;

/**
 * One tile of the photo grid of a new post: a local file path, or null for the add tile.
 */
public class UploadGoodsBean {

	/* 本地图片路径，为空时是添加占位项 */
	private String url;
	/* 是否已上传 */
	private boolean uploaded;

	public UploadGoodsBean(String url, boolean uploaded) {
		this.url = url;
		this.uploaded = uploaded;
	}

	public String getUrl() {
		return url;
	}

}
