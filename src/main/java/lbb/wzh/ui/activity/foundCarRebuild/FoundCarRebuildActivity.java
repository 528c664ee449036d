/*
 * Gives BaseActivity the car rebuild layout id and leaves both setup hooks empty, so no view on
 * the screen is wired up.
 */
package lbb.wzh.ui.activity.foundCarRebuild;

import lbb.wzh.activity.R;
import lbb.wzh.base.BaseActivity;

public class FoundCarRebuildActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_found_car_rebuild;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
