package lbb.wzh.ui.activity.home;

/**
 * Presenter of the home screen; HomeActivity hands it to its pages through setHomePresenter, and
 * they reach HomeActivity's view (showMainTipIv) through its mView.
 */
public class HomePresenter extends HomeContract.Presenter {

    @Override
    public void onStart() {
    }

    @Override
    public void getTabList() {
        mView.showTabList(mModel.getTabs());
    }

    /**
     * The home model holds no user info; the pages load it themselves.
     */
    @Override
    public void getUserInfo() {
    }
}
