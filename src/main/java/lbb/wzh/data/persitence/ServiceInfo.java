/*
 * Groups service items under one type name. The setter keeps the list reference it is given, so
 * the list stays null until set, and changes made through the caller's list show up here.
 */
package lbb.wzh.data.persitence;

import java.io.Serializable;
import java.util.List;

/**
 * 服务信息
 */

public class ServiceInfo implements Serializable {
    public String serviceTypeName;
    public List<ServiceContentInfo> serviceContentInfoList;

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public List<ServiceContentInfo> getServiceContentInfoList() {
        return serviceContentInfoList;
    }

    public void setServiceContentInfoList(List<ServiceContentInfo> serviceContentInfoList) {
        this.serviceContentInfoList = serviceContentInfoList;
    }
}
