/*
 * Forwards each home request to the shared Api service and applies the RxSchedulers.io_main()
 * transformer to the returned Observable, so callers just subscribe. No arguments are checked and
 * nothing is cached; each call builds a fresh Observable.
 */
package lbb.wzh.ui.activity.home.homeFragment;

import lbb.wzh.api.Api;
import lbb.wzh.base.RxSchedulers;
import lbb.wzh.data.persitence.MainInfo;
import lbb.wzh.data.persitence.ShopInfoShort;
import lbb.wzh.ui.view.layout.Data;

import rx.Observable;

public class HomeModel implements HomeContract.Model {

    public Observable<Data<MainInfo>> getMainInfo(String userId, String userNoticeId, String userSystemNoticeId) {

        Observable<Data<MainInfo>> o = Api.getInstance().service.getMainInfo(userId, userNoticeId, userSystemNoticeId).compose(RxSchedulers.io_main());
        return o;
    }

    @Override
    public Observable<Data<ShopInfoShort>> searchNearby(String serviceContentId, String now_latitude, String now_longitude) {
        return Api.getInstance().service.searchNearby(serviceContentId, now_latitude, now_longitude).compose(RxSchedulers.io_main());
    }
}
