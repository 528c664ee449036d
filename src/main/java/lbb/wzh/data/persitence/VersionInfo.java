/*
 * Holds version details as three Strings: a code, a name and a description. Because the code is
 * text, comparing two versions numerically requires parsing it first, since string order differs;
 * for example, "10" sorts before "9".
 */
package lbb.wzh.data.persitence;

public class VersionInfo {
	
	/*版本号*/
	public String serviceVersionCode;
	
	/*版本名称*/
	public String serviceVersionName;
	
	/*版本描述*/
	public String serviceVersionDescribe;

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
	
	
}
