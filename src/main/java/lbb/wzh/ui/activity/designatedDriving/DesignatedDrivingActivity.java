/*
 * Shows a web page screen from WebActivity with a phone button placed over it: childInitView
 * inflates the button layout into wbContainer, childInitData attaches the click listener, and
 * onClick starts a call.
 */
package lbb.wzh.ui.activity.designatedDriving;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import lbb.wzh.activity.R;
import lbb.wzh.hybrid.WebActivity;
import lbb.wzh.utils.DeviceUtils;

public class DesignatedDrivingActivity extends WebActivity implements View.OnClickListener {
	ImageView fbtn_tel;

	@Override
	protected void childInitView() {
		View v = LayoutInflater.from(this).inflate(R.layout.activity_designated_driving, null);
		fbtn_tel = (ImageView) v.findViewById(R.id.fbtn_tel);
		wbContainer.addView(v);
	}

	@Override
	protected void childInitData() {
		fbtn_tel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.fbtn_tel:
				Intent intent = new Intent(
						Intent.ACTION_CALL, Uri.parse("tel:000-0000000"));
				// The call intent is started only when DeviceUtils.canCall returns true; otherwise
				// the tap does nothing.
				if (DeviceUtils.canCall(this)) {
					startActivity(intent);
				}
				break;

			default:
				break;
		}
	}
}
