/*
 * Joins the nearby-posts MVP pieces. The Model returns Observables for a page load and for the
 * like and follow requests. The Presenter takes the same arguments plus a list position. The View
 * gets that position back on success, so it can update the matching row.
 */
package lbb.wzh.ui.activity.FoundDynamicAround;

import java.util.List;

import lbb.wzh.base.BaseModel;
import lbb.wzh.base.BasePresenter;
import lbb.wzh.base.BaseView;
import lbb.wzh.data.persitence.DynamicAroundInfo;

import rx.Observable;

public interface FoundDynamicAroundContract {

    interface Model extends BaseModel {
        /**
         * rowOffset is the number of rows already loaded, passed as a string.
         */
        Observable<List<DynamicAroundInfo>> getDynamicAround(String userId, String locationLatitude, String locationLongitude, String rowOffset);

        Observable<String> Opera(String foundDynamicId);

        Observable<String> userFollow(String userFollowFlag, String userId, String followUserId);
    }

    interface View extends BaseView {
        void successDynamicAround(List<DynamicAroundInfo> infos);

        void successOpear(int position);

        void successUserFollow(int position);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getDynamicAround(String userId, String locationLatitude, String locationLongitude, String rowOffset);

        public abstract void Opera(String foundDynamicId, int position);

        public abstract void userFollow(String userFollowFlag, String userId, String followUserId,int position);
    }

}
