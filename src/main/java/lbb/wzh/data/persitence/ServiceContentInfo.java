/*
 * One service item, an id and a name, both public Strings. Because it implements Serializable, a
 * ServiceInfo holding a list of these can be serialized along with its items, provided the list
 * itself is serializable.
 */
package lbb.wzh.data.persitence;

import java.io.Serializable;

/**
 * 服务内容
 */

public class ServiceContentInfo implements Serializable {

    public String serviceContentId;
    public String serviceContentName;

    public String getServiceContentId() {
        return serviceContentId;
    }

    public void setServiceContentId(String serviceContentId) {
        this.serviceContentId = serviceContentId;
    }

    public String getServiceContentName() {
        return serviceContentName;
    }

    public void setServiceContentName(String serviceContentName) {
        this.serviceContentName = serviceContentName;
    }
}
