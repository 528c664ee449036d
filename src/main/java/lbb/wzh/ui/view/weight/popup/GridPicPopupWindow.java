/*
 * Builds a focusable popup, full width and as tall as its content, showing the strings in a
 * GridView of plain list-item cells. The public constructor fixes eight columns, and subclasses
 * choose their own through the protected one. The show and dismiss methods pass straight to the
 * wrapped PopupWindow.
 */
package lbb.wzh.ui.view.weight.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * Grid of short texts (plate provinces, letters); a tap goes to the caller's listener with the
 * position in data. Holds its PopupWindow for the reason SelectPicPopupWindow gives.
 */
public class GridPicPopupWindow {
    private final PopupWindow window;

    public GridPicPopupWindow(Activity context, AdapterView.OnItemClickListener itemsOnClick, List<String> data) {
        this(context, itemsOnClick, data, 8);
    }

    protected GridPicPopupWindow(Activity context, AdapterView.OnItemClickListener itemsOnClick, List<String> data, int columns) {
        GridView grid = new GridView(context);
        grid.setNumColumns(columns);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, data));
        // The adapter keeps data in order, so the listener's position indexes straight into data.
        grid.setOnItemClickListener(itemsOnClick);
        // The last argument makes the popup focusable, so it takes key input such as Back while
        // shown.
        window = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
    }

    public void showAsDropDown(View anchor, int x, int y) {
        window.showAsDropDown(anchor, x, y);
    }

    public void dismiss() {
        window.dismiss();
    }
}
