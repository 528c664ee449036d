package lbb.wzh.ui.view.weight.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * Grid of short texts (plate provinces, letters); a tap goes to the caller's listener with the
 * position in data.
 */
public class GridPicPopupWindow extends PopupWindow {

    public GridPicPopupWindow(Activity context, AdapterView.OnItemClickListener itemsOnClick, List<String> data) {
        this(context, itemsOnClick, data, 8);
    }

    protected GridPicPopupWindow(Activity context, AdapterView.OnItemClickListener itemsOnClick, List<String> data, int columns) {
        super(context);
        GridView grid = new GridView(context);
        grid.setNumColumns(columns);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, data));
        grid.setOnItemClickListener(itemsOnClick);
        setContentView(grid);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }
}
