/*
 * Presenter for the nearby-posts screen. Each method subscribes to the matching model Observable,
 * registers the subscription with mRxManager, and on success calls the view's callback. Opera and
 * userFollow keep the list position in a final parameter so the callback updates the same row. The
 * string result from the server is ignored.
 */
package lbb.wzh.ui.activity.FoundDynamicAround;

import java.util.List;

import lbb.wzh.data.persitence.DynamicAroundInfo;

import rx.functions.Action1;

public class FoundDynamicAroundPresenter extends FoundDynamicAroundContract.Presenter {
    /**
     * No startup work here; loading begins when the activity calls getDynamicAround.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void getDynamicAround(String userId, String locationLatitude, String locationLongitude, String rowOffset) {
        mRxManager.add(mModel.getDynamicAround(userId, locationLatitude, locationLongitude, rowOffset).subscribe(new Action1<List<DynamicAroundInfo>>() {
            @Override
            public void call(List<DynamicAroundInfo> dynamicAroundInfos) {
                mView.successDynamicAround(dynamicAroundInfos);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // Failures are only printed. The view gets no callback, so a spinner the activity
                // turned on is not turned off here.
                e.printStackTrace();
            }
        }));
    }

    @Override
    public void Opera(String foundDynamicId,final int position) {
        mRxManager.add(mModel.Opera(foundDynamicId).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                mView.successOpear(position);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                e.printStackTrace();
            }
        }));
    }

    @Override
    public void userFollow(String userFollowFlag, String userId, String followUserId, final int position) {
        mRxManager.add(mModel.userFollow(userFollowFlag,userId,followUserId).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                mView.successUserFollow(position);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                e.printStackTrace();
            }
        }));
    }
}
