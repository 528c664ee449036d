/*
 * Web screen that inflates activity_designated_driving into wbContainer and makes its fbtn_tel
 * image a call button. childInitData uses the field that childInitView sets, so childInitView must
 * run first.
 */
package lbb.wzh.ui.activity.loan;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import lbb.wzh.activity.R;
import lbb.wzh.hybrid.WebActivity;
import lbb.wzh.utils.DeviceUtils;

public class LoanActivity  extends WebActivity implements View.OnClickListener{

    ImageView fbtn_tel;

    @Override
    protected void childInitView() {
        View v = LayoutInflater.from(this).inflate(R.layout.activity_designated_driving, null);
        fbtn_tel = v.findViewById(R.id.fbtn_tel);
        wbContainer.addView(v);
    }

    @Override
    protected void childInitData() {
        fbtn_tel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fbtn_tel:
                Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:010-5550100"));
                // The ACTION_CALL intent starts only when DeviceUtils.canCall returns true;
                // otherwise the click does nothing.
                if (DeviceUtils.canCall(this)) {
                    startActivity(intent);
                }
                break;
        }
    }
}
