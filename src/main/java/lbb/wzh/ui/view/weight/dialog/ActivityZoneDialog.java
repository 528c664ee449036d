/*
 * Builds a themed dialog that shows one image loaded from a photo address, plus a close icon.
 * Callers set the photo and two DialogInterface listeners on Builder, then call create(). create()
 * inflates the layout, loads the image through Glide, and wires the two views to the listeners.
 * Tapping the image reports BUTTON_POSITIVE and tapping the close icon reports BUTTON_NEGATIVE,
 * each with the dialog itself. create() neither shows nor dismisses the dialog, so closing it is
 * left to the caller's listeners.
 */
package lbb.wzh.ui.view.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import lbb.wzh.activity.R;
import lbb.wzh.ui.view.layout.XCRoundAndOvalImageView;
import lbb.wzh.utils.AsynImageLoaderUtil;
import lbb.wzh.utils.helper.GlideRoundTransform;

public class ActivityZoneDialog extends Dialog {

    public ActivityZoneDialog(Context context) {
        super(context);
    }

    public ActivityZoneDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        /**
         * Passed straight to Glide's load(); it stays null until setActvityPhoto is called.
         */
        private String actvityPhoto;
        /**
         * Both listeners are invoked without a null check, so each must be set before the user can
         * tap its view.
         */
        private OnClickListener positiveButtonClickListener, nativeButtonClickListener;
        private Context context;
        private AsynImageLoaderUtil asynImageLoaderUtil = new AsynImageLoaderUtil();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setActvityPhoto(String actvityPhoto) {
            this.actvityPhoto = actvityPhoto;
            return this;
        }

        public Builder setPositiveButton(OnClickListener listener) {
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNativeButton(OnClickListener listener) {
            this.nativeButtonClickListener = listener;
            return this;
        }

        public ActivityZoneDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            @SuppressWarnings("deprecation")
            final ActivityZoneDialog dialog = new ActivityZoneDialog(context, R.style.CustomDialog);
            View layout = inflater.inflate(R.layout.dialog_activityzone_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the event
            XCRoundAndOvalImageView activity_iv = (XCRoundAndOvalImageView) layout.findViewById(R.id.activity_iv);
            // DiskCacheStrategy.ALL lets Glide keep both the fetched source and the transformed
            // result on disk, so reopening the dialog with the same photo need not download it
            // again.
            Glide.with(context).load(actvityPhoto).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new
                    GlideRoundTransform(context, 13)).into(activity_iv);
            activity_iv.setType(1);
            activity_iv.setRoundRadius(25);
            // The anonymous listener captures the final dialog so the caller's listener receives
            // this exact instance and can dismiss it.
            activity_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // set the event for positive button
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });

            ImageView close_iv = (ImageView) layout.findViewById(R.id.close_iv);
            close_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // set the event for native button
                    nativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
