/*
 * Fills one row of the nearby-dynamics list from a DynamicAroundInfo. It shows the poster's
 * avatar, grade, name, address, photo count, praise total and photo, and sets the follow label and
 * praise icon from the item's flags. Clicks go to the FoundDynamicAroundPresenter passed in, or
 * open the dynamic or user detail screen on the current activity from ActivityPageManager. The
 * four-argument onBindViewHolder does all this work, and the views must already be bound through
 * @Bind.
 */
package lbb.wzh.ui.view.viewHolder;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import lbb.wzh.activity.FoundDynamicCommitActivity;
import lbb.wzh.activity.R;
import lbb.wzh.base.BasePresenter;
import lbb.wzh.base.BaseViewHolder;
import lbb.wzh.common.ActivityPageManager;
import lbb.wzh.data.persitence.DynamicAroundInfo;
import lbb.wzh.ui.activity.FoundDynamicAround.FoundDynamicAroundPresenter;
import lbb.wzh.ui.activity.ownerDetail.OwnerDetailActivity;
import lbb.wzh.ui.intercepter.LoginIntercepter;
import lbb.wzh.ui.view.layout.XCRoundAndOvalImageView;
import lbb.wzh.utils.FuZhiUtil;
import lbb.wzh.utils.ImageUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

public class FouDynAroVH extends BaseViewHolder<DynamicAroundInfo> {
    @Bind(R.id.dynamic_userLogo_iv)
    XCRoundAndOvalImageView dynamic_userLogo_iv;
    @Bind(R.id.dynamic_grade_tv)
    TextView dynamic_grade_tv;
    @Bind(R.id.dynamic_usernickname_tv)
    TextView dynamic_usernickname_tv;
    @Bind(R.id.dynamic_locationaddress_tv)
    TextView dynamic_locationaddress_tv;
    @Bind(R.id.dynamic_addfollow_tv)
    TextView dynamic_addfollow_tv;
    @Bind(R.id.dynamic_praisetotal_tv)
    TextView dynamic_praisetotal_tv;
    @Bind(R.id.dynamic_photosum_tv)
    TextView dynamic_photosum_tv;
    @Bind(R.id.dynamic_detail_but)
    Button dynamic_detail_but;
    @Bind(R.id.user_detail_but)
    Button user_detail_but;
    @Bind(R.id.dynamic_dynamicphoto_iv)
    ImageView dynamic_dynamicphoto_iv;
    @Bind(R.id.dynamic_praise_iv)
    ImageView dynamic_praise_iv;

    public FouDynAroVH(View itemView) {
        super(itemView);
    }

    @Override
    public int getType() {
        // The row layout id doubles as the view type, so rows of this holder are built from
        // inner_found_dynamic_around.
        return R.layout.inner_found_dynamic_around;
    }

    /**
     * This two-argument variant does nothing, so a row shows data only when the presenter-aware
     * overload is called.
     */
    @Override
    public void onBindViewHolder(View view, DynamicAroundInfo obj) {

    }

    @Override
    public void onBindViewHolder(View view, final int position, final DynamicAroundInfo info, BasePresenter presenter) {
        // The presenter must be a FoundDynamicAroundPresenter, or this cast throws a
        // ClassCastException.
        final FoundDynamicAroundPresenter foundPresenter = (FoundDynamicAroundPresenter) presenter;
        // getUserLogo must not be null. An empty string shows the default touxiang drawable
        // instead of loading a URL.
        if (!info.getUserLogo().equals("")) {
            ImageUtil.loadCirclelImg(dynamic_userLogo_iv, "http://www.photo-host.example/photo/user_logo_photo/" + info.getUserLogo(), R.drawable.touxiang);
        } else {
            dynamic_userLogo_iv.setImageResource(R.drawable.touxiang);
        }

        FuZhiUtil.userGrade(dynamic_grade_tv, info.getVipType());

        dynamic_usernickname_tv.setText(info.getUserNickname());
        dynamic_locationaddress_tv.setText(info.getLocationAddress());
        dynamic_photosum_tv.setText(info.getDynamicPhotoSum());

        // The logged-in user's id is read from shared preferences on every bind, so it tracks
        // login changes. It is also the follower id sent in follow requests.
        final String userId = SharedPreferencesUtil.getUserInfoByParam(
                ActivityPageManager.getInstance().currentActivity(),
                "userId");

        // The follow label is hidden for the viewer's own posts. INVISIBLE keeps its space so the
        // row layout does not shift.
        if (!info.getUserId().equals(userId)) {
            dynamic_addfollow_tv.setVisibility(View.VISIBLE);
            // Flag "33000" shows "+ 关注". Any other value, such as "33001", shows "已关注".
            if (info.getUserFollowFlag().equals("33000")) {
                dynamic_addfollow_tv.setText("+ 关注");
            } else {
                dynamic_addfollow_tv.setText("已关注");
            }
        } else {
            dynamic_addfollow_tv.setVisibility(View.INVISIBLE);
        }

        // The listener is attached even for the viewer's own posts.
        dynamic_addfollow_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless LoginIntercepter.LoginOrNo returns true.
                if (LoginIntercepter.LoginOrNo(ActivityPageManager.getInstance().currentActivity(), null)) {
                    // The request carries the opposite flag: a row at "33000" sends "33001", and
                    // any other sends "33000". The presenter receives the position so it can
                    // update that row.
                    if (info.getUserFollowFlag().equals("33000")) {
                        foundPresenter.userFollow("33001", userId, info.getUserId(), position);
                    } else {
                        foundPresenter.userFollow("33000", userId, info.getUserId(), position);
                    }

                }
            }
        });

        dynamic_praisetotal_tv.setText(info.getPraiseTotal());
        // The photo is loaded without an empty check, so an empty name yields a URL ending in the
        // folder path.
        ImageUtil.loadImg(dynamic_dynamicphoto_iv, "http://www.photo-host.example/photo/found_dynamic_photo/" + info.getDynamicPhoto());

        dynamic_detail_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityPageManager.getInstance().currentActivity(), FoundDynamicCommitActivity.class);
                // The detail screen receives only the dynamic id under key foundDynamicId.
                intent.putExtra("foundDynamicId", info.getDynamicId());
                ActivityPageManager.getInstance().currentActivity().startActivity(intent);
            }
        });

        // getPraiseStatus picks the filled found_praised icon when true and the plain icon
        // otherwise.
        if (info.getPraiseStatus()) {
            dynamic_praise_iv.setImageResource(R.drawable.found_praised);
        } else {
            dynamic_praise_iv.setImageResource(R.drawable.dynamic_praise);
        }
        dynamic_praise_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opera gets the dynamic id and the position captured at bind time. Each rebind
                // attaches a new listener, so the position stays that of the current item.
                foundPresenter.Opera(info.getDynamicId(), position);
            }
        });

        user_detail_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityPageManager.getInstance().currentActivity(), OwnerDetailActivity.class);
                // The owner screen receives the poster's id and the current follow flag, so it can
                // show the same follow state as the list.
                intent.putExtra("detailUserId", info.getUserId());
                intent.putExtra("followFlag", info.getUserFollowFlag());
                ActivityPageManager.getInstance().currentActivity().startActivity(intent);
            }
        });

    }

}
