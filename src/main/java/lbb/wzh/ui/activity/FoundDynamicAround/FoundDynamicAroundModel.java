/*
 * Implements the Model by forwarding every call to the shared Api service with the same arguments.
 * Each result is composed with RxSchedulers.io_main(), so all three requests use the same
 * scheduler setup before the presenter subscribes.
 */
package lbb.wzh.ui.activity.FoundDynamicAround;

import java.util.List;

import lbb.wzh.api.Api;
import lbb.wzh.base.RxSchedulers;
import lbb.wzh.data.persitence.DynamicAroundInfo;

import rx.Observable;

public class FoundDynamicAroundModel implements FoundDynamicAroundContract.Model {
    @Override
    public Observable<List<DynamicAroundInfo>> getDynamicAround(String userId, String locationLatitude, String locationLongitude, String rowOffset) {
        return Api.getInstance().service.getDynamicAround(userId, locationLatitude, locationLongitude, rowOffset)
                .compose(RxSchedulers.<List<DynamicAroundInfo>>io_main());
    }

    @Override
    public Observable<String> Opera(String foundDynamicId) {
        // The request's string result is passed through unchanged; the presenter does not read it.
        return Api.getInstance().service.Opera(foundDynamicId).compose(RxSchedulers.<String>io_main());

    }

    @Override
    public Observable<String> userFollow(String userFollowFlag, String userId, String followUserId) {
        return Api.getInstance().service.userFollow(userFollowFlag,userId,followUserId).compose(RxSchedulers.<String>io_main());
    }
}
