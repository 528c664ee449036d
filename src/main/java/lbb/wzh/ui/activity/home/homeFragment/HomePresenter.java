/*
 * Connects the home view to the home model. Each request subscribes to a model Observable, passes
 * successful data to the view, and only prints errors, so the view gets no callback on failure.
 * Nearby searches share one field, so only the latest search's reply reaches the view.
 */
package lbb.wzh.ui.activity.home.homeFragment;

import lbb.wzh.data.persitence.MainInfo;
import lbb.wzh.data.persitence.ShopInfoShort;
import lbb.wzh.ui.view.layout.Data;

import rx.Subscription;
import rx.functions.Action1;

public class HomePresenter extends HomeContract.Presenter {

    /* 最近一次搜索 */
    private Subscription search;

    /**
     * Nothing runs on start; requests begin only when the view calls getMainInfo or searchNearby.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void getMainInfo(String userId, String userNoticeId, String userSystemNoticeId) {
        // Calls are not cancelled by later ones, so two quick calls can both reach
        // getMainInfoSuccess, in arrival order.
        mRxManager.add(mModel.getMainInfo(userId, userNoticeId, userSystemNoticeId).subscribe(new Action1<Data<MainInfo>>() {
            @Override
            public void call(Data<MainInfo> mainInfoData) {
                mView.getMainInfoSuccess(mainInfoData);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                e.printStackTrace();
            }
        }));
    }

    @Override
    public void searchNearby(String serviceContentId, String now_latitude, String now_longitude) {
        // A newer search supersedes an older one, so an older reply that lands later is dropped.
        if (search != null) {
            search.unsubscribe();
        }
        // The field keeps its subscription after it finishes; unsubscribing a finished
        // subscription on the next call does nothing harmful.
        search = mModel.searchNearby(serviceContentId, now_latitude, now_longitude).subscribe(new Action1<Data<ShopInfoShort>>() {
            @Override
            public void call(Data<ShopInfoShort> shopInfos) {
                mView.successSearchNearby(shopInfos);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
        // Also kept in mRxManager alongside the main-info subscriptions, so it is tracked with
        // them.
        mRxManager.add(search);
    }

}
