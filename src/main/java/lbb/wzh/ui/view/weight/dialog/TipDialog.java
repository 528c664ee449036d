/*
 * Builds a themed message dialog with one tip text and up to two buttons. Builder stores the text
 * and each button's label with its listener. create() inflates the layout, shows the text and
 * hides any button whose label is null. Taps pass the dialog and BUTTON_NEGATIVE or
 * BUTTON_POSITIVE to the matching listener, which is left to close the dialog. create() returns
 * the dialog without showing it.
 */
package lbb.wzh.ui.view.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import lbb.wzh.activity.R;

public class TipDialog extends Dialog {

    public TipDialog(Context context) {
        super(context);
    }

    public TipDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;
        /**
         * A null button label removes that button from the layout; a null tipText is shown as an
         * empty TextView.
         */
        private String tipText, positiveButtonText, nativeButtonText;
        /**
         * Each listener is invoked without a null check, so it must be supplied whenever its
         * button label is.
         */
        private OnClickListener positiveButtonClickListener, nativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         *
         * @param tipText
         * @return
         */
        public Builder setTipText(String tipText) {
            this.tipText = tipText;
            return this;
        }

        /**
         * Set the positive button text and it's listener
         *
         * @param listener
         * @return
         */
        public Builder setPositiveButton(String positiveText, OnClickListener listener) {
            this.positiveButtonText = positiveText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button text and it's listener
         *
         * @param listener
         * @return
         */
        public Builder setNativeButton(String nativeText, OnClickListener listener) {
            this.nativeButtonText = nativeText;
            this.nativeButtonClickListener = listener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public TipDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            @SuppressWarnings("deprecation")
            final TipDialog dialog = new TipDialog(context, R.style.CustomDialog);
            // The layout is inflated without a parent, so its root's own layout params are
            // ignored. The FILL_PARENT width and WRAP_CONTENT height passed to addContentView size
            // it instead.
            View layout = inflater.inflate(R.layout.dialog__tip_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the tip text
            ((TextView) layout.findViewById(R.id.tiptext_tv)).setText(tipText);
            // set the cancel button
            if (nativeButtonText == null) {
                ((Button) layout.findViewById(R.id.cancel_but)).setVisibility(View.GONE);
            } else {
                ((Button) layout.findViewById(R.id.cancel_but)).setText(nativeButtonText);
                ((Button) layout.findViewById(R.id.cancel_but)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        nativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            // For example, calling setPositiveButton("OK", l) without setNativeButton leaves only
            // the sure button visible, while cancel_but is GONE.
            if (positiveButtonText == null) {
                ((Button) layout.findViewById(R.id.sure_but)).setVisibility(View.GONE);
            } else {
                ((Button) layout.findViewById(R.id.sure_but)).setText(positiveButtonText);
                ((Button) layout.findViewById(R.id.sure_but)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
