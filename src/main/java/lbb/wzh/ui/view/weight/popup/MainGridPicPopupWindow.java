package lbb.wzh.ui.view.weight.popup;

import android.app.Activity;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import lbb.wzh.data.persitence.ServiceContentInfo;

/**
 * Grid of a service type's contents by name; a tap goes to the caller's listener with the
 * position in data.
 */
public class MainGridPicPopupWindow extends GridPicPopupWindow {

    public MainGridPicPopupWindow(Activity context, AdapterView.OnItemClickListener itemsOnClick, List<ServiceContentInfo> data) {
        super(context, itemsOnClick, names(data), 4);
    }

    private static List<String> names(List<ServiceContentInfo> data) {
        List<String> names = new ArrayList<String>();
        for (ServiceContentInfo info : data)
            names.add(info.getServiceContentName());
        return names;
    }
}
