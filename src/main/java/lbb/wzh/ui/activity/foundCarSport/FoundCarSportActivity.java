/*
 * Gives BaseActivity the car sport layout id and leaves both setup hooks empty, so no view on the
 * screen is wired up.
 */
package lbb.wzh.ui.activity.foundCarSport;

import lbb.wzh.activity.R;
import lbb.wzh.base.BaseActivity;

public class FoundCarSportActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_found_car_sport;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
