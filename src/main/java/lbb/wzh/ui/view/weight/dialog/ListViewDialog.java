/*
 * Creates a dialog with the CustomDialog style whose content the nested Builder lays out in code:
 * a 48dp title above a list of plain text rows, in a box 280dp wide. init must come before create,
 * which reads the title, items and target that init stores. Picking a row writes that item's text
 * into the target view and dismisses the dialog.
 */
package lbb.wzh.ui.view.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import lbb.wzh.activity.R;

public class ListViewDialog extends Dialog {

    public ListViewDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * A titled list of choices; the tapped one is written into the target TextView and the dialog
     * closes.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String[] items;
        private TextView target;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns the builder for chaining; calling it again replaces all three values.
         */
        public Builder init(String title, String[] items, TextView target) {
            this.title = title;
            this.items = items;
            this.target = target;
            return this;
        }

        public ListViewDialog create() {
            // Declared final so the click listener can dismiss this same dialog.
            final ListViewDialog dialog = new ListViewDialog(context, R.style.CustomDialog);
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(0xFFFFFFFF);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            titleView.setTextColor(0xFF333333);
            titleView.setGravity(Gravity.CENTER);
            layout.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
            ListView listView = new ListView(context);
            // The adapter shows the array in order, so a clicked position indexes straight into
            // items.
            listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The listener reads items and target from the builder at click time, so a
                    // later init on the same builder changes what an already created dialog
                    // writes.
                    target.setText(items[position]);
                    dialog.dismiss();
                }
            });
            layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Width is fixed at 280dp (840 px at density 3), and the height wraps the title plus
            // the list.
            dialog.setContentView(layout, new ViewGroup.LayoutParams((int) (280 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }
    }
}
