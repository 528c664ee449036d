/*
 * Declares the home screen's contract: the model supplies tab titles, the view shows fragments,
 * tab lists and a tip image, and the abstract presenter, typed on both, must supply getTabList and
 * getUserInfo.
 */
package lbb.wzh.ui.activity.home;

import lbb.wzh.base.BaseModel;
import lbb.wzh.base.BasePresenter;
import lbb.wzh.base.BaseView;

public interface HomeContract {
    interface Model extends BaseModel {
        String[] getTabs();
    }

    interface View extends BaseView {
        void showFragment(int index);

        void showTabList(String[] mTabs);

        void showMainTipIv(int msgType,boolean visible);
    }
    abstract class Presenter extends BasePresenter<HomeContract.Model, HomeContract.View> {
        public abstract void getTabList();

        public abstract void getUserInfo();

    }
}
