/*
 * Presenter for MainContract whose tab, user-info and onStart methods have empty bodies.
 */
package lbb.wzh.ui.activity.main;

public class MainPresenter extends MainContract.Presenter {


    @Override
    public void getTabList() {

    }

    @Override
    public void getUserInfo() {

    }

    @Override
    public void onStart() {
    }
}
