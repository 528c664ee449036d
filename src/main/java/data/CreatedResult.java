/*
 * Holds a created record's object id, creation time and URL.
 */
package data;

/**
 * 创建记录，包括主键和创建时间
 */
public class CreatedResult {

	public String objectId;
	public String createdAt;
	public String url;

}
