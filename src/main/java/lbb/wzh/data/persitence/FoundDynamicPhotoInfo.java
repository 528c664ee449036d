/*
 * Wraps one photo address with plain accessors; a post detail holds a list of these.
 */
package lbb.wzh.data.persitence;

public class FoundDynamicPhotoInfo {
	public String foundDynamicPhoto;// 发现模块的图片URL

	public String getFoundDynamicPhoto() {
		return foundDynamicPhoto;
	}

	public void setFoundDynamicPhoto(String foundDynamicPhoto) {
		this.foundDynamicPhoto = foundDynamicPhoto;
	}

}
