/*
 * Shows a profile page for the user whose id is kept in shared preferences: the fragment reads
 * that id and three notice or activity ids, fetches owner info on a background task, and fills in
 * the logo image, grade label, nickname, feeling text and cash amount. initView has to run before
 * initData, because the preference lookups and all later intents use the context it stores.
 * initData runs again on every resume and on each pull-to-refresh. Click and refresh listeners are
 * attached only inside fuZhi, so none are set until a first owner-info load has succeeded. Tapping
 * the insurance entry starts a second task that checks the first saved car record and then either
 * opens the insurance screen or prompts the user to complete car details.
 */
package lbb.wzh.ui.activity.home.ownerFragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import java.util.List;

import lbb.wzh.activity.CashChangeRecordActivity;
import lbb.wzh.activity.FoundActivity;
import lbb.wzh.activity.InsuranceActivity;
import lbb.wzh.activity.KeFuCenterActivity;
import lbb.wzh.activity.OwnerCollectionActivity;
import lbb.wzh.activity.OwnerCouponActivity;
import lbb.wzh.activity.OwnerOrderActivity;
import lbb.wzh.activity.OwnerShezhiActivity;
import lbb.wzh.activity.OwnerUserApkAdviceActivity;
import lbb.wzh.activity.OwnerVIPActivity;
import lbb.wzh.activity.R;
import lbb.wzh.activity.SpreadActivity;
import lbb.wzh.activity.UserCarInfoActivity;
import lbb.wzh.activity.WithdrawActivity;
import lbb.wzh.api.service.UserService;
import lbb.wzh.base.BaseFragment;
import lbb.wzh.base.BasePresenter;
import lbb.wzh.data.persitence.OwnerInfo;
import lbb.wzh.data.persitence.UserCarInfo;
import lbb.wzh.ui.activity.home.HomeActivity;
import lbb.wzh.ui.activity.home.HomePresenter;
import lbb.wzh.ui.activity.ownerDetail.OwnerDetailActivity;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.ui.view.weight.dialog.TipDialog;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.ImageUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;
import lbb.wzh.utils.SpUtil;
import lbb.wzh.utils.StringUtils;

public class OwnerFragment extends BaseFragment {
    /**
     * Filled in by OwnerFragment$$ViewBinder rather than by init; init calls
     * setColorSchemeResources on it, so binding must already have happened when initView runs.
     */
    @Bind(R.id.main_pull_refresh_view)
    SwipeRefreshLayout mPullToRefreshView;

    /**
     * Set in initView from getContext(); every Intent, dialog and preferences lookup uses it, so
     * it is null until initView has run.
     */
    public Context context;
    public HomePresenter homePresenter;

    /**
     * These four ids are re-read from shared preferences on each initData call and sent in this
     * order to both the resume load and the pull-to-refresh load.
     */
    private String userId;
    private String userNoticeId;
    private String userSystemNoticeId;
    private String activityId;

    /**
     * Last parsed owner info, replaced on each successful load and also handed to SpUtil; fuZhi
     * reads its notice flag, so fuZhi may only run after this is set.
     */
    private OwnerInfo ownerInfo;

    /**
     * Result of the last car-info query; only its first entry is checked before insurance is
     * opened.
     */
    private List<UserCarInfo> userCarInfoList;

    private long exitTime = 0;

    //我的个人资料
    private ImageButton owner_mycash_ib;
    private TextView owner_mycash_tv;
    private Button owner_myorder_but;
    private ImageButton owner_shezhi_ib;

    private FrameLayout owner_vip_layout;
    private FrameLayout owner_autoinsurance_layout;
    private FrameLayout owner_shopcollection_layout;
    private Button owner_withdraw_but;
    private Button owner_bill_but;
    private Button owner_kehu_but;
    private Button owner_advice_but;
    private Button owner_carinfo_but;
    private FrameLayout owner_coupon_layout;
    private Button owner_vip_center_but;

    private Button owner_detail_but;

    private ImageView owner_userlogo_iv;
    private TextView owner_usergrade_tv;
    private TextView owner_usernickname_tv;
    private TextView owner_userfeeling_tv;

    /**
     * Copies of owner-info fields taken in queryOwnerInfoTask.onPostExecute just before fuZhi
     * reads them; fuZhi calls equals on them, so they must be non-null when it runs.
     */
    private String userLogo;
    private String userGrade;
    private String userNickname;
    private String userFeeling;
    /**
     * Shown after a "￥" prefix whenever the amount is unmasked; overwritten by each successful
     * owner-info load.
     */
    private String myCash = "88888888.00";
    /**
     * Passed as the "userTel" extra to OwnerVIPActivity, OwnerShezhiActivity, OwnerCouponActivity,
     * OwnerOrderActivity and InsuranceActivity; stays null until the first load succeeds.
     */
    private String userTel;

    /**
     * Loading dialog shown while the car-info query runs; the insurance click handler checks it to
     * avoid starting a second query, and queryUserCarInfoTask dismisses it.
     */
    private Dialog progessDialog;

    private UserService userService = new UserService();

    /**
     * true means the amount is shown in clear. fuZhi writes the amount masked or unmasked
     * according to this flag.
     */
    private boolean myCashViewFlag = true;

    /**
     * 获取视图
     */
    @Override
    public int getLayoutId() {
        TAG = getClass().getName();
        return R.layout.fragment_owner;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        // Stored before init so that initData and every later listener can read preferences and
        // build intents through it.
        context = getContext();

        init();
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

        // All four values come from the same preferences store; only userId gates the query, so
        // empty notice or activity ids are still sent as they are.
        userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");

        userNoticeId = SharedPreferencesUtil.getUserInfoByParam(context, "userNoticeId");
        activityId = SharedPreferencesUtil.getUserInfoByParam(context, "activityId");
        userSystemNoticeId = SharedPreferencesUtil.getUserInfoByParam(context, "userSystemNoticeId");
        //查询用户个人信息
        if (!StringUtils.isEmpty(userId)) {
            // Runs on every initData call, including each onResume, so coming back to this
            // fragment reloads the profile.
            new queryOwnerInfoTask().execute(
                    userId,
                    userNoticeId,
                    userSystemNoticeId,
                    activityId);
        }
    }

    /**
     * Casts without a check, so the argument must be a HomePresenter or a ClassCastException is
     * thrown.
     */
    public void setHomePresenter(BasePresenter basePresenter) {
        homePresenter = (HomePresenter) basePresenter;
    }

    /**
     * Looks up the views by id in mView, which must already be inflated; no listeners are attached
     * here, because addListener runs only after data has loaded.
     */
    private void init(){
        owner_mycash_ib = (ImageButton)mView.findViewById(R.id.owner_mycash_ib);
        owner_myorder_but = (Button)mView.findViewById(R.id.owner_myorder_but);
        owner_shezhi_ib = (ImageButton)mView.findViewById(R.id.owner_shezhi_ib);
        owner_vip_layout = (FrameLayout)mView.findViewById(R.id.owner_vip_layout);
        owner_detail_but = (Button)mView.findViewById(R.id.owner_detail_but);
        owner_autoinsurance_layout = (FrameLayout)mView.findViewById(R.id.owner_autoinsurance_layout);
        owner_shopcollection_layout = (FrameLayout)mView.findViewById(R.id.owner_shopcollection_layout);
        owner_withdraw_but = (Button)mView.findViewById(R.id.owner_withdraw_but);
        owner_bill_but = (Button)mView.findViewById(R.id.owner_bill_but);
        owner_kehu_but = (Button)mView.findViewById(R.id.owner_kehu_but);
        owner_advice_but = (Button)mView.findViewById(R.id.owner_advice_but);
        owner_carinfo_but = (Button)mView.findViewById(R.id.owner_carinfo_but);
        owner_coupon_layout = (FrameLayout)mView.findViewById(R.id.owner_coupon_layout);
        owner_vip_center_but = (Button)mView.findViewById(R.id.owner_vip_center_but);

        //个人信息
        owner_userlogo_iv = (ImageView)mView.findViewById(R.id.owner_userlogo_iv);
        owner_usergrade_tv = (TextView)mView.findViewById(R.id.owner_usergrade_tv);
        owner_usernickname_tv = (TextView)mView.findViewById(R.id.owner_usernickname_tv);
        owner_userfeeling_tv = (TextView)mView.findViewById(R.id.owner_userfeeling_tv);
        owner_mycash_tv = (TextView)mView.findViewById(R.id.owner_mycash_tv);

        // 设置下拉加载的颜色
        mPullToRefreshView.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
    }

    /**
     * Called from fuZhi after each successful load; setOnClickListener and setOnRefreshListener
     * replace any earlier listener, so repeated calls do not stack handlers.
     */
    private void addListener() {
        mPullToRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                //查询用户个人信息
                new queryOwnerInfoTask().execute(userId, userNoticeId, userSystemNoticeId, activityId);
            }
        });

        // The insurance entry does not open a screen directly; it first queries car info, and
        // queryUserCarInfoTask decides which screen follows.
        owner_autoinsurance_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the loading dialog is still showing is ignored. The task dismisses
                // whichever one progessDialog refers to when it finishes.
                if (progessDialog != null && progessDialog.isShowing()) {
                    return;
                }
                progessDialog = new LoadingDilalogUtil(context);
                progessDialog.show();
                new queryUserCarInfoTask().execute(userId);
            }
        });

        // Opens the same screen with the same extra as owner_vip_center_but does in the shared
        // handler below.
        owner_vip_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context,OwnerVIPActivity.class);
                intent.putExtra("userTel",userTel);
                startActivity(intent);
            }
        });

        owner_kehu_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,KeFuCenterActivity.class);
                startActivity(intent);
            }
        });

        owner_advice_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,OwnerUserApkAdviceActivity.class);
                startActivity(intent);
            }
        });

        View.OnClickListener homeonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = null;
                switch (v.getId()) {
                    case R.id.main_but:
                        intent = new Intent(context, HomeActivity.class);
                        break;
                    case R.id.found_but:
                        intent = new Intent(context, FoundActivity.class);
                        break;
                    case R.id.spread_but:
                        intent = new Intent(context, SpreadActivity.class);
                        break;
                    default:
                        break;
                }
                startActivity(intent);
            }
        };

        // Flips between the masked and the clear amount. Example: with myCashViewFlag true, a tap
        // writes "********", switches the icon and sets the flag to false; the next tap writes "￥"
        // plus myCash and sets the flag to true again.
        owner_mycash_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(myCashViewFlag) {
                    owner_mycash_tv.setText("********");
                    owner_mycash_ib.setBackgroundResource(R.drawable.passwordeyes);
                    myCashViewFlag = false;
                }else {
                    owner_mycash_tv.setText("￥" + myCash);
                    owner_mycash_ib.setBackgroundResource(R.drawable.passwordeyeso);
                    myCashViewFlag = true;
                }
            }
        });

        // One shared handler that dispatches on the clicked view's id; the views it serves are
        // registered after it, and any other id falls through to default and opens nothing.
        View.OnClickListener ownerOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.owner_shezhi_ib:
                        Intent intent = new Intent(context, OwnerShezhiActivity.class);
                        intent.putExtra("userTel",userTel);
                        startActivity(intent);
                        break;

                    case R.id.owner_detail_but:
                        Intent intent1 = new Intent(context, OwnerDetailActivity.class);
                        // Passes the current userId under the extra name detailUserId.
                        intent1.putExtra("detailUserId",userId);
                        startActivity(intent1);
                        break;
                    case R.id.owner_withdraw_but:
                        Intent intent2 = new Intent(context, WithdrawActivity.class);
                        startActivity(intent2);
                        break;
                    case R.id.owner_shopcollection_layout:
                        Intent intent3 = new Intent(context, OwnerCollectionActivity.class);
                        startActivity(intent3);
                        break;
                    case R.id.owner_coupon_layout:
                        Intent intent4 = new Intent(context, OwnerCouponActivity.class);
                        intent4.putExtra("userTel", userTel);
                        startActivity(intent4);
                        break;
                    case R.id.owner_myorder_but:
                        Intent intent5 = new Intent(context, OwnerOrderActivity.class);
                        intent5.putExtra("userTel",userTel);
                        startActivity(intent5);
                        break;
                    case R.id.owner_carinfo_but:
                        Intent intent6 = new Intent(context, UserCarInfoActivity.class);
                        startActivity(intent6);
                        break;
                    case R.id.owner_vip_center_but:
                        Intent intent7 = new Intent(context,OwnerVIPActivity.class);
                        intent7.putExtra("userTel",userTel);
                        startActivity(intent7);
                        break;
                    case R.id.owner_bill_but:
                        Intent intent8 = new Intent(context, CashChangeRecordActivity.class);
                        startActivity(intent8);
                        break;
                    default:
                        break;
                }
            }
        };

        owner_detail_but.setOnClickListener(ownerOnClickListener);
        owner_shopcollection_layout.setOnClickListener(ownerOnClickListener);
        owner_withdraw_but.setOnClickListener(ownerOnClickListener);
        owner_bill_but.setOnClickListener(ownerOnClickListener);
        owner_myorder_but.setOnClickListener(ownerOnClickListener);
        owner_shezhi_ib.setOnClickListener(ownerOnClickListener);
        owner_carinfo_but.setOnClickListener(ownerOnClickListener);
        owner_vip_center_but.setOnClickListener(ownerOnClickListener);
        owner_coupon_layout.setOnClickListener(ownerOnClickListener);
    }

    /**
     * Pushes the copied owner fields into the views and installs the listeners. An empty logo,
     * nickname or feeling string leaves that view's current content as it is, so a blank value
     * never clears what is already shown.
     */
    private void fuZhi(){
        addListener();

        if (!userLogo.equals("")) {
            ImageUtil.loadCirclelImg(owner_userlogo_iv, userLogo, R.drawable.touxiang);
        }

        // Four separate ifs compare the same string, so at most one matches; any other grade value
        // matches none, and the grade label keeps its previous text.
        if (userGrade.equals("18000")){
            owner_usergrade_tv.setText("大众卡");
        } if (userGrade.equals("18001")){
            owner_usergrade_tv.setText("管家会员");
        } if (userGrade.equals("18002")){
            owner_usergrade_tv.setText("金卡");
        } if (userGrade.equals("18003")){
            owner_usergrade_tv.setText("钻石卡");
        }
        if (!userNickname.equals("")){
            owner_usernickname_tv.setText(userNickname);
        }
        if (!userFeeling.equals("")){
            owner_userfeeling_tv.setText(userFeeling);
        }
        // Follows the current mask state, so a reload while the amount is masked keeps it hidden.
        owner_mycash_tv.setText(myCashViewFlag ? "￥"+myCash : "********");
        if (!ownerInfo.getNoticeFlag().equals("31001")){
            if (ownerInfo.getActivityFlag().equals("31001")){
            }else {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * 查询用户个人信息的异步
     */
    private class queryOwnerInfoTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread; the arguments are passed to queryOwnerInfo by position, so
            // callers must keep the order userId, userNoticeId, userSystemNoticeId, activityId.
            String results = userService.queryOwnerInfo(params[0], params[1], params[2], params[3]);
            return results;
        }

        @Override
        protected void onPostExecute(String results) {
            // Stops the refresh spinner before the result is checked, so the spinner ends on both
            // branches.
            mPullToRefreshView.setRefreshing(false);

            // A result equal to "00000" is not parsed; BuilderUtil.setNetwork is called instead,
            // and all fields and views keep their earlier values.
            if (results.equals("00000")){
                BuilderUtil.setNetwork(context);
            }
            else {

                // Any other result is parsed as owner JSON, stored through SpUtil and copied into
                // the fields that fuZhi reads, which is why the copies come before the fuZhi call.
                ownerInfo = JsonUtil.JsonToOwnerInfo(results);
                SpUtil.setOwnerInfo(ownerInfo);
                userLogo = ownerInfo.getUserLogo();
                userGrade = ownerInfo.getUserGrade();
                userNickname = ownerInfo.getUserNickname();
                userFeeling = ownerInfo.getUserFeeling();
                myCash = ownerInfo.getMyCash();
                userTel = ownerInfo.getUserTel();
                fuZhi();
            }
        }
    }

    /**
     * 查询用户车辆信息的异步
     */
    private class queryUserCarInfoTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // Only userId is sent; the result reaches onPostExecute on the main thread.
            String results = userService.queryUserCarInfoByUserId(params[0]);
            return results;
        }

        @Override
        protected void onPostExecute(String results) {
            // Dismisses whichever dialog progessDialog refers to at this point, before the result
            // is checked, so the loading dialog closes on both branches.
            progessDialog.dismiss();
            if (results.equals("00000")){
                BuilderUtil.setNetwork(context);
            }
            else {

                userCarInfoList = JsonUtil.JsonToUserCarInfo(results);

                if (userCarInfoList.size() != 0) {
                    // Only the first car record is checked; if any of these six text fields is an
                    // empty string, the user is prompted to complete car info instead of reaching
                    // insurance. Example: a record with every field filled except carNumb leads to
                    // the prompt.
                    if (userCarInfoList.get(0).getCarBrandLogo().equals("") ||
                            userCarInfoList.get(0).getCarBrand().equals("") ||
                            userCarInfoList.get(0).getNegativeIdentityCard().equals("") ||
                            userCarInfoList.get(0).getPositiveIdentityCard().equals("") ||
                            userCarInfoList.get(0).getCarNumb().equals("") ||
                            userCarInfoList.get(0).getDrivingLicenseBack().equals("")) {
                        TipDialog.Builder builder = new TipDialog.Builder(context);
                        builder.setTipText("    亲爱的小主，购买车险请先完善车辆信息~");
                        // The positive button closes the prompt and opens UserCarInfoActivity.
                        builder.setPositiveButton("去完善", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(context, UserCarInfoActivity.class);
                                startActivity(intent);
                            }
                        });
                        builder.create().show();
                    } else {
                        // Reached only when all six fields of the first record are non-empty;
                        // userTel from the last owner load goes along as an extra.
                        Intent intent = new Intent(context, InsuranceActivity.class);
                        intent.putExtra("userTel",userTel);
                        startActivity(intent);
                    }
                } else {
                    // An empty parsed list gets the same prompt and button as an incomplete first
                    // record.
                    TipDialog.Builder builder = new TipDialog.Builder(context);
                    builder.setTipText("    亲爱的小主，购买车险请先完善车辆信息~");
                    builder.setPositiveButton("去完善", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(context, UserCarInfoActivity.class);
                            startActivity(intent);
                        }
                    });
                    builder.create().show();
                }
            }
        }
    }
}
