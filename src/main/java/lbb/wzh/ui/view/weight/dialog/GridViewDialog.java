/*
 * Builds a themed dialog that shows a title and a block of detail text. Builder.setServiceList
 * stores both strings. create() inflates the layout, writes them into its two TextViews and
 * returns the dialog unshown. No buttons or listeners are wired, so the caller decides when to
 * show and dismiss it.
 */
package lbb.wzh.ui.view.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lbb.wzh.activity.R;

public class GridViewDialog extends Dialog {

    public GridViewDialog(Context context) {
        super(context);
    }

    public GridViewDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private String title,serviceDetail;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Either value may be null; TextView.setText(null) shows an empty view rather than
         * failing.
         */
        public Builder setServiceList(String title, String serviceDetail) {
            this.title = title;
            this.serviceDetail = serviceDetail;
            return this;
        }

        public GridViewDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressWarnings("deprecation")
            final GridViewDialog dialog = new GridViewDialog(context, R.style.CustomDialog);
            View layout = inflater.inflate(R.layout.gridview_dialog_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView)layout.findViewById(R.id.title)).setText(title);
            ((TextView)layout.findViewById(R.id.service_detail_tv)).setText(serviceDetail);
            dialog.setContentView(layout);
            return dialog;
        }

    }

}
