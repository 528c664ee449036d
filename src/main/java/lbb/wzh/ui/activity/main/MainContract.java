/*
 * Main screen MVP contract: the Model supplies tab names, the View shows them, and the Presenter,
 * typed on both, loads tabs and user info.
 */
package lbb.wzh.ui.activity.main;

import lbb.wzh.base.BaseModel;
import lbb.wzh.base.BasePresenter;
import lbb.wzh.base.BaseView;

public interface MainContract {


    interface Model extends BaseModel {
        String[] getTabs();
    }

    interface View extends BaseView {
        void showTabList(String[] tabList);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getTabList();

        public abstract void getUserInfo();

    }
}
