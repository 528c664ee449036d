/*
 * Tracks the shop markers placed on the shared map so that they can be removed one by one or all
 * together.
 */
package lbb.wzh.ui.activity.home.homeFragment;

import lbb.wzh.ui.view.layout.Data;

public class MainMarkers {
    public Data<MainMarker> markers = new Data<>();

    public void add(MainMarker marker) {
        if (markers == null) {
            markers = new Data<>();
        }
        markers.add(marker);
    }

    public void remove(int position) {
        markers.get(position).marker.remove();
        markers.remove(position);
    }

    public void clear() {
        markers.removeAll(markers);
        // Clears every overlay on the map, including any that were not added through this list.
        MainMapUtil.mBaiduMap.clear();
    }
}
