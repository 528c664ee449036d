package lbb.wzh.ui.view.weight.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import lbb.wzh.activity.R;

/**
 * Bottom menu for a picture: take a photo (R.id.item_popupwindows_camera) or pick one from the
 * album (R.id.item_popupwindows_Photo), both handed to the caller's listener; or cancel. It holds
 * its PopupWindow rather than being one: the callers pass findViewById(...) to showAtLocation,
 * which PopupWindow's View and IBinder overloads would both take.
 */
public class SelectPicPopupWindow {
    private final PopupWindow window;

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(button(context, R.id.item_popupwindows_camera, "拍照", itemsOnClick));
        layout.addView(button(context, R.id.item_popupwindows_Photo, "从相册选择", itemsOnClick));
        layout.addView(button(context, View.NO_ID, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        window = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }

    private static Button button(Activity context, int id, String text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        window.dismiss();
    }
}
