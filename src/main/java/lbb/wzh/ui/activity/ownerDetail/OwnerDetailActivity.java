/*
 * Shows a user's profile page for the id passed in the detailUserId extra, with follow and
 * unfollow for other users' pages and an edit entry on one's own. initView reads the logged-in
 * userId and the extras, looks up the views, then attaches listeners. initData and onResume each
 * start queryUserSocialInfoTask, whose reply is parsed into userSocialInfoBean and written to the
 * views by fuZhi. Until that reply arrives, cached OwnerInfo from SpUtil fills the nickname,
 * avatar and signature. followFlag is shared state: the follow button reads it to choose the
 * request, and addUserFollowInfoTask flips it after a reply.
 */
package lbb.wzh.ui.activity.ownerDetail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import lbb.wzh.activity.FansActivity;
import lbb.wzh.activity.FollowActivity;
import lbb.wzh.activity.OwnerDynamicActivity;
import lbb.wzh.activity.OwnerModifyActivity;
import lbb.wzh.activity.R;
import lbb.wzh.api.service.FoundService;
import lbb.wzh.api.service.UserService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.data.persitence.OwnerInfo;
import lbb.wzh.data.persitence.UserSocialInfoBean;
import lbb.wzh.ui.intercepter.LoginIntercepter;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.ImageUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;
import lbb.wzh.utils.SpUtil;
import lbb.wzh.utils.StringUtils;
import lbb.wzh.utils.helper.BlurTransformation;

public class OwnerDetailActivity extends BaseActivity {
    /**
     * Kept as a field so the anonymous listeners and the AsyncTask inner classes can pass the
     * activity wherever a Context is needed.
     */
    public Context context = this;
    private UserService userService = new UserService();  //个人资料服务
    private FoundService foundService = new FoundService();
    private ImageView ownerdetail_back_iv, ownerdetail_modify_iv;  //返回，个人资料修改
    private UserSocialInfoBean userSocialInfoBean;  //个人用户信息
    private TextView ownerdetail_follow_tv;  //关注
    /**
     * followFlag starts as the followFlag extra and is flipped after each follow reply; null or
     * "33000" counts as not followed, any other value as followed. userId is the logged-in user's
     * id from SharedPreferences, and detailUserId is the profile being viewed.
     */
    private String followFlag, userId,detailUserId;
    /**
     * Created anew on each follow tap and dismissed in addUserFollowInfoTask.onPostExecute on both
     * of its outcomes.
     */
    private Dialog progessDialog;
    private ImageView ownerdetail_userlogo_iv, ownerdetail_userlogo_bg_iv;
    private TextView ownerdetail_usernickname_tv, ownerdetail_userfeeling_tv, ownerdetail_follow_total_tv,
            ownerdetail_fans_tv, ownerdetail_dynamic_tv;
    private TextView ownerdetail_driving_tv, ownerdetail_useroftenplace_tv, ownerdetail_birthday_tv,
            ownerdetail_emotion_tv, ownerdetail_job_tv, ownerdetail_interest_tv, ownerdetail_school_tv,
            ownerdetail_qq_tv, ownerdetail_weixin_tv;
    private LinearLayout follow_layout, fans_layout, dynamic_layout;
    /**
     * Read in initData only to fill the header before the server reply arrives.
     */
    private OwnerInfo ownerInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_owner_detail;
    }

    @Override
    public void initView() {
        // Both ids and the flag must be read before init(), which compares them to choose the
        // button visibility and label.
        userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
        Intent intent = getIntent();
        detailUserId = intent.getStringExtra("detailUserId");
        followFlag = intent.getStringExtra("followFlag");
        // init() must run first, because addListener attaches listeners to the views it looks up
        // and would hit null references otherwise.
        init();
        addListener();
    }

    @Override
    public void initData() {
        try {
            /*-----------------------从服务器获取用户基本信息------------------------------*/
            new queryUserSocialInfoTask().execute(detailUserId);
            // The query runs on a background thread, so the cached values set below show first and
            // are overwritten by fuZhi when a reply with non-empty fields arrives.
            ownerInfo = SpUtil.getOwnerInfo();
            if (ownerInfo != null) {
                ownerdetail_usernickname_tv.setText(ownerInfo.getUserNickname());
                // The avatar is requested only when a logo file name is cached; otherwise the
                // layout's default image stays.
                if (!StringUtils.isEmpty(ownerInfo.getUserLogo())) {
                    ImageUtil.loadCirclelImg(ownerdetail_userlogo_iv, "http://www.photos.example/photo/user_logo_photo/" + ownerInfo.getUserLogo(), R.drawable.touxiang);
                }
                if (!ownerInfo.getUserFeeling().equals("")) {
                    ownerdetail_userfeeling_tv.setText(ownerInfo.getUserFeeling());
                }
            }
        } catch (Exception e) {

        }
    }

    private void init() {
        ownerdetail_back_iv = (ImageView) findViewById(R.id.ownerdetail_back_iv);
        ownerdetail_modify_iv = (ImageView) findViewById(R.id.ownerdetail_modify_iv);
        ownerdetail_follow_tv = (TextView) findViewById(R.id.ownerdetail_follow_tv);
        // When viewing someone else, the edit icon is hidden and the label follows followFlag,
        // e.g. null shows "+ 关注" and "33001" shows "已关注". On one's own page the follow button is
        // hidden instead. A missing logged-in id never equals detailUserId, so it takes the first
        // branch, while detailUserId itself must be non-null.
        if (!detailUserId.equals(userId)) {
            ownerdetail_modify_iv.setVisibility(View.GONE);
            if (followFlag != null && !followFlag.equals("33000")) {
                ownerdetail_follow_tv.setText("已关注");
            } else {
                ownerdetail_follow_tv.setText("+ 关注");
            }
        } else {
            ownerdetail_follow_tv.setVisibility(View.GONE);
        }
        ownerdetail_userlogo_iv = (ImageView) findViewById(R.id.ownerdetail_userlogo_iv);
        ownerdetail_userlogo_bg_iv = (ImageView) findViewById(R.id.ownerdetail_userlogo_bg_iv);
        ownerdetail_usernickname_tv = (TextView) findViewById(R.id.ownerdetail_usernickname_tv);
        ownerdetail_userfeeling_tv = (TextView) findViewById(R.id.ownerdetail_userfeeling_tv);
        ownerdetail_follow_total_tv = (TextView) findViewById(R.id.ownerdetail_follow_total_tv);
        ownerdetail_fans_tv = (TextView) findViewById(R.id.ownerdetail_fans_tv);
        ownerdetail_dynamic_tv = (TextView) findViewById(R.id.ownerdetail_dynamic_tv);
        ownerdetail_driving_tv = (TextView) findViewById(R.id.ownerdetail_driving_tv);
        ownerdetail_useroftenplace_tv = (TextView) findViewById(R.id.ownerdetail_useroftenplace_tv);
        ownerdetail_birthday_tv = (TextView) findViewById(R.id.ownerdetail_birthday_tv);
        ownerdetail_emotion_tv = (TextView) findViewById(R.id.ownerdetail_emotion_tv);
        ownerdetail_job_tv = (TextView) findViewById(R.id.ownerdetail_job_tv);
        ownerdetail_interest_tv = (TextView) findViewById(R.id.ownerdetail_interest_tv);
        ownerdetail_school_tv = (TextView) findViewById(R.id.ownerdetail_school_tv);
        ownerdetail_qq_tv = (TextView) findViewById(R.id.ownerdetail_qq_tv);
        ownerdetail_weixin_tv = (TextView) findViewById(R.id.ownerdetail_weixin_tv);
        /*------------------------------跳转-----------------------------*/
        follow_layout = (LinearLayout) findViewById(R.id.follow_layout);
        fans_layout = (LinearLayout) findViewById(R.id.fans_layout);
        dynamic_layout = (LinearLayout) findViewById(R.id.dynamic_layout);
    }

    private void addListener() {
        /*---------------------返回----------------------------*/
        ownerdetail_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /*---------------------关注、取消关注----------------------------*/
        ownerdetail_follow_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Proceeds only when LoginIntercepter reports a logged-in user; the dialog is
                // shown before the task starts and dismissed in its onPostExecute.
                if (LoginIntercepter.LoginOrNo(context, null)) {
                    progessDialog = new LoadingDilalogUtil(context);
                    progessDialog.show();
                    // Sends the opposite of the current state: null or "33000" sends "33001", and
                    // any other value sends "33000". The arguments go in the order flag, logged-in
                    // userId, viewed detailUserId, matching how doInBackground passes them to
                    // addUserFollowInfo.
                    if (followFlag == null || followFlag.equals("33000")) {
                        new addUserFollowInfoTask().execute("33001", userId, detailUserId);
                    } else {
                        new addUserFollowInfoTask().execute("33000", userId, detailUserId);
                    }

                }
            }
        });
        /*---------------------关注的人----------------------------*/
        follow_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userSocialInfoBean is set only after queryUserSocialInfoTask returns a reply
                // other than "00000", so until then this tap, like the fans and dynamic taps
                // below, is ignored.
                if (userSocialInfoBean == null) {
                    return;
                }
                Intent follow = new Intent(context, FollowActivity.class);
                follow.putExtra("followUserId", detailUserId);
                follow.putExtra("userNickname", userSocialInfoBean.getUserNickname());
                startActivity(follow);
            }
        });
        fans_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userSocialInfoBean == null) {
                    return;
                }
                Intent fans = new Intent(context, FansActivity.class);
                fans.putExtra("followUserId", detailUserId);
                fans.putExtra("userNickname", userSocialInfoBean.getUserNickname());
                startActivity(fans);
            }
        });
        dynamic_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userSocialInfoBean == null) {
                    return;
                }
                Intent dynamic = new Intent(context, OwnerDynamicActivity.class);
                dynamic.putExtra("followUserId", detailUserId);
                dynamic.putExtra("userNickname", userSocialInfoBean.getUserNickname());
                // Only the dynamic screen also receives followFlag, carrying its current value
                // after any follow taps made on this screen.
                dynamic.putExtra("followFlag", followFlag);
                startActivity(dynamic);
            }
        });
    }

    /**
     * Copies userSocialInfoBean into the views; it is called only from queryUserSocialInfoTask
     * right after the bean is parsed. Each field is written only when non-empty, so an empty value
     * leaves whatever the view already shows, such as the cached nickname set in initData. Every
     * getter must return non-null, since equals is called on each.
     */
    private void fuZhi() {
        // The edit listener is attached here rather than in addListener because it passes the
        // loaded bean to OwnerModifyActivity; before the first reply the tap does nothing. Each
        // reload replaces the listener, so the latest bean is the one passed.
        ownerdetail_modify_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, OwnerModifyActivity.class);
                i.putExtra("userSocialInfoBean", userSocialInfoBean);
                startActivity(i);
            }
        });
        if (!userSocialInfoBean.getUserLogo().equals("")) {
            ImageUtil.loadCirclelImg(ownerdetail_userlogo_iv, "http://www.photos.example/photo/user_logo_photo/" + userSocialInfoBean.getUserLogo(), R.drawable.touxiang);
        }
        if (!userSocialInfoBean.getUserLogoBg().equals("")) {
            // The background uses the same photo base path, is decoded as a bitmap and blurred by
            // BlurTransformation, with user_logo_bg shown while it loads.
            Glide.with(this).load("http://www.photos.example/photo/user_logo_photo/" + userSocialInfoBean.getUserLogoBg()).asBitmap()
                    .transform(new BlurTransformation(this)).placeholder(R.drawable.user_logo_bg)
                    .into(ownerdetail_userlogo_bg_iv);
        }
        if (!userSocialInfoBean.getUserNickname().equals("")) {
            ownerdetail_usernickname_tv.setText(userSocialInfoBean.getUserNickname());
        }
        if (!userSocialInfoBean.getUserFeeling().equals("")) {
            ownerdetail_userfeeling_tv.setText(userSocialInfoBean.getUserFeeling());
        }
        // The follow, fans and dynamic counts are strings and are shown as they arrive.
        if (!userSocialInfoBean.getUserFollow().equals("")) {
            ownerdetail_follow_total_tv.setText(userSocialInfoBean.getUserFollow());
        }
        if (!userSocialInfoBean.getUserFans().equals("")) {
            ownerdetail_fans_tv.setText(userSocialInfoBean.getUserFans());
        }
        if (!userSocialInfoBean.getUserDynamic().equals("")) {
            ownerdetail_dynamic_tv.setText(userSocialInfoBean.getUserDynamic());
        }

        if (!userSocialInfoBean.getUserOftenPlace().equals("")) {
            ownerdetail_useroftenplace_tv.setText(userSocialInfoBean.getUserOftenPlace());
        }
        if (!userSocialInfoBean.getUserDriving().equals("")) {
            ownerdetail_driving_tv.setText(userSocialInfoBean.getUserDriving());
        }
        if (!userSocialInfoBean.getUserBirthday().equals("")) {
            ownerdetail_birthday_tv.setText(userSocialInfoBean.getUserBirthday());
        }
        if (!userSocialInfoBean.getUserEmotion().equals("")) {
            ownerdetail_emotion_tv.setText(userSocialInfoBean.getUserEmotion());
        }
        if (!userSocialInfoBean.getUserJob().equals("")) {
            ownerdetail_job_tv.setText(userSocialInfoBean.getUserJob());
        }
        if (!userSocialInfoBean.getUserInterest().equals("")) {
            ownerdetail_interest_tv.setText(userSocialInfoBean.getUserInterest());
        }
        if (!userSocialInfoBean.getUserSchool().equals("")) {
            ownerdetail_school_tv.setText(userSocialInfoBean.getUserSchool());
        }
        if (!userSocialInfoBean.getUserQQ().equals("")) {
            ownerdetail_qq_tv.setText(userSocialInfoBean.getUserQQ());
        }
        if (!userSocialInfoBean.getUserWX().equals("")) {
            ownerdetail_weixin_tv.setText(userSocialInfoBean.getUserWX());
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the profile is fetched again and, for example,
        // edits made in OwnerModifyActivity appear after coming back.
        new queryUserSocialInfoTask().execute(detailUserId);
    }
    /*--------------------------关注、取消关注----------------------*/
    private class addUserFollowInfoTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... str) {
            // Runs off the main thread; str holds the flag, the follower id and the followed id,
            // in that order, as given by the follow click.
            String results = foundService.addUserFollowInfo(str[0], str[1], str[2]);
            return results;
        }

        @Override
        protected void onPostExecute(String results) {
            // A "00000" reply calls BuilderUtil.setNetwork and leaves followFlag and the label as
            // they were. Any other reply counts as success, and the branch re-tests followFlag,
            // which is unchanged since the tap, so it matches the request sent. Example: with
            // followFlag null the tap sent "33001", so here the toast says followed, followFlag
            // becomes "33001" and the label becomes "已关注"; the next tap then sends "33000".
            if (results.equals("00000")) {
                BuilderUtil.setNetwork(context);
                progessDialog.dismiss();
            } else {
                if (followFlag == null || followFlag.equals("33000")) {
                    DialogUtil.ToastShow(context, "关注成功~");
                    followFlag = "33001";
                    ownerdetail_follow_tv.setText("已关注");
                } else {
                    DialogUtil.ToastShow(context, "取消关注成功~");
                    followFlag = "33000";
                    ownerdetail_follow_tv.setText("+ 关注");
                }
                progessDialog.dismiss();
            }
        }
    }

    /*-----------------------查询个人信息------------------------*/
    private class queryUserSocialInfoTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... str) {
            // str[0] is detailUserId from initData or onResume; the raw reply string is handed to
            // onPostExecute on the main thread.
            String results = userService.queryUserSocialInfoByUserId(str[0]);
            return results;
        }

        @Override
        protected void onPostExecute(String results) {
            // On "00000" userSocialInfoBean is not assigned, so it keeps its earlier value or
            // stays null. A reply that comes after the screen is left fills nothing.
            if (results.equals("00000")) {
                BuilderUtil.setNetwork(context);
            } else if (!isFinishing()) {
                // Each accepted reply replaces the bean with a fresh parse, so fuZhi and the
                // follow, fans and dynamic taps use the latest data.
                userSocialInfoBean = JsonUtil.JsonToUserSocialInfoBean(results);
                fuZhi();
            }
        }
    }


}
