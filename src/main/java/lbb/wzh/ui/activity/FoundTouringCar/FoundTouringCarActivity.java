/*
 * Screen that supplies the activity_found_touring_car layout to BaseActivity and leaves its view
 * and data setup hooks empty.
 */
package lbb.wzh.ui.activity.FoundTouringCar;

import lbb.wzh.activity.R;
import lbb.wzh.base.BaseActivity;

public class FoundTouringCarActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_found_touring_car;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
