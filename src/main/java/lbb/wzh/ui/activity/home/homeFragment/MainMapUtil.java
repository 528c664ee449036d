/*
 * Static map state and camera helpers shared by the home map code. The static mBaiduMap is the map
 * that MainMarker adds overlays to and MainMarkers clears. zoom sets the level at once and records
 * it, and newLocation animates the camera to a point.
 */
package lbb.wzh.ui.activity.home.homeFragment;

import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

public class MainMapUtil {
    public static int MAX_ZOOM = 15;
    public static int MIN_ZOOM = 21;
    public static int DEFAULT_ZOOM = 16;
    /**
     * Must be assigned before zoom, newLocation or any marker call, or those calls fail on a null
     * map.
     */
    public static BaiduMap mBaiduMap;
    /**
     * Only zoom updates this; camera moves from newLocation or the user's gestures leave it
     * unchanged.
     */
    public int current_zoom = DEFAULT_ZOOM;
    public boolean isFingerUp = false;

    private void moveLocation(View view, float curX, float curY) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        // Fractions are truncated, e.g. 12.7 becomes a 12 pixel margin; the view must sit in a
        // FrameLayout or the cast fails.
        params.leftMargin = (int) (curX);
        params.topMargin = (int) (curY);
        view.setLayoutParams(params);
    }

    public void zoom(int zoom) {
        // The status is built with only zoom set and applied without animation, unlike
        // newLocation.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom).build()));
        current_zoom = zoom;
    }

    /**
     * 移动地图
     */
    protected void newLocation(LatLng ll) {
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
        mBaiduMap.animateMapStatus(u);
    }

    /**
     * 移动地图
     */
    protected void newLocation(double latitude, double longitude) {
        LatLng ll = new LatLng(latitude, longitude);
        newLocation(ll);
    }
}
