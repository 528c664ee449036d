/*
 * Stand-in for the Baidu map SDK's BaiduMapNavigation. Navigation runs in the Baidu map app,
 * and there is none here, so every call is refused as the SDK refuses it without the app.
 */
package com.baidu.mapapi.navi;

import android.content.Context;

public final class BaiduMapNavigation {
    private BaiduMapNavigation() {
    }

    public static void openBaiduMapNavi(NaviParaOption option, Context context)
            throws BaiduMapAppNotSupportNaviException {
        throw new BaiduMapAppNotSupportNaviException("the map app is not installed");
    }
}
