/*
 * Builds a themed input dialog with a title, one EditText and up to two buttons. Builder collects
 * the title, text, hint, length limit, input type, and each button's label and listener. create()
 * inflates the layout, fills the views, and hides any button whose label was never set. Button
 * taps call the caller's DialogInterface listener with the dialog and BUTTON_NEGATIVE or
 * BUTTON_POSITIVE; the dialog is not dismissed automatically. The EditText is exposed through the
 * public tipEditText field so callers can read the entered text after create().
 */
package lbb.wzh.ui.view.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import lbb.wzh.activity.R;
import lbb.wzh.utils.EditChangedListenerUtil;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;
        /**
         * All start as null; setTipText must run before create(), because create() calls
         * inputType.equals directly.
         */
        private String titleText, tipText, positiveButtonText, nativeButtonText, tipHintText, inputType;
        /**
         * Limit handed to EditChangedListenerUtil together with the field; it stays 0 if
         * setTipText is never called.
         */
        private int textLenget;
        private OnClickListener positiveButtonClickListener, nativeButtonClickListener;
        /**
         * Assigned only inside create(), so it is null before then and refers to the newest
         * dialog's field if create() runs more than once.
         */
        public EditText tipEditText;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the dialog title, input text, hint, maximum length and input type
         *
         * @return
         */
        public Builder setTipText(String titleText, String tipText, String tipHintText, int textLenget, String inputType) {
            this.titleText = titleText;
            this.tipText = tipText;
            this.tipHintText = tipHintText;
            this.textLenget = textLenget;
            this.inputType = inputType;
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
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            @SuppressWarnings("deprecation")
            final CustomDialog dialog = new CustomDialog(context, R.style.CustomDialog);
            View layout = inflater.inflate(R.layout.dialog_custom_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            ((TextView) layout.findViewById(R.id.title_tv)).setText(titleText);
            // set the input field
            tipEditText = ((EditText) layout.findViewById(R.id.tiptext_et));
            tipEditText.setText(tipText);
            tipEditText.setHint(tipHintText);

            // Only the exact string "ispassword" masks the entered characters; any other value,
            // such as "text", leaves the field plain.
            if (inputType.equals("ispassword")) {
                tipEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            // A fresh watcher is attached to this dialog's own EditText on each create(), bound to
            // the textLenget value current at that moment.
            tipEditText.addTextChangedListener(new EditChangedListenerUtil(tipEditText, textLenget));
            // set the cancel button
            if (nativeButtonText == null) {
                ((Button) layout.findViewById(R.id.cancel_but)).setVisibility(View.GONE);
            } else {
                ((Button) layout.findViewById(R.id.cancel_but)).setText(nativeButtonText);
                ((Button) layout.findViewById(R.id.cancel_but)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The listener from setNativeButton is called directly, so a label must
                        // never be given together with a null listener.
                        nativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            // A null label hides the button with GONE, so it takes no space. This happens when
            // setPositiveButton was never called or was called with null. An empty string still
            // shows the button.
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
