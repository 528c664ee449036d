/*
 * The home screen's view, model and presenter contract. A presenter subclass receives a Model and
 * a View as type arguments, asks the model for Observables of main info or nearby shops, and
 * passes each result to the matching view callback. The view also receives tab clicks that carry a
 * ServiceContentInfo.
 */
package lbb.wzh.ui.activity.home.homeFragment;

import lbb.wzh.base.BaseModel;
import lbb.wzh.base.BasePresenter;
import lbb.wzh.base.BaseView;
import lbb.wzh.data.persitence.MainInfo;
import lbb.wzh.data.persitence.ServiceContentInfo;
import lbb.wzh.data.persitence.ShopInfoShort;
import lbb.wzh.ui.view.layout.Data;

import rx.Observable;

public interface HomeContract {
    interface View extends BaseView {
        void getMainInfoSuccess(Data<MainInfo> mainInfoData);

        void tabsItemOnClick(ServiceContentInfo serviceContentInfo);

        /**
         * Receives the nearby shop list for the most recent search only, since the presenter
         * cancels older searches.
         */
        void successSearchNearby(Data<ShopInfoShort> shopInfos);

    }

    interface Model extends BaseModel {
        Observable<Data<MainInfo>> getMainInfo(String userId, String userNoticeId, String
                userSystemNoticeId);

        /**
         * Latitude and longitude are passed as strings, unparsed, straight to the service call.
         */
        Observable<Data<ShopInfoShort>> searchNearby(String serviceContentId, String now_latitude, String now_longitude);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getMainInfo(String userId, String userNoticeId, String
                userSystemNoticeId);

        public abstract void searchNearby(String serviceContentId, String now_latitude, String now_longitude);


    }
}
