/*
 * Shows the user's promotion earnings and links to the related promotion screens. When the view is
 * created, initView looks up the widgets, attaches the click handlers and sets up pull-to-refresh.
 * Every onResume calls initData, which reads the saved user ids and starts a background query. The
 * query result is written into the text views. spreadCash, userTel and myCashViewFlag are shared
 * by the query task and the click handlers. The masked or shown state of the cash amount survives
 * refreshes, and the phone number from the last successful query is passed on to the screens
 * opened from here.
 */
package lbb.wzh.ui.activity.home.spreadFragment;

import android.content.Context;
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

import lbb.wzh.activity.R;
import lbb.wzh.activity.SpreadModeActivity;
import lbb.wzh.activity.SpreadMyInvationCodeActivity;
import lbb.wzh.activity.SpreadMySpreadUserActivity;
import lbb.wzh.api.service.UserService;
import lbb.wzh.base.BaseFragment;
import lbb.wzh.data.persitence.SpreadInfo;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;
import lbb.wzh.utils.StringUtils;

/**
 * 推广
 */
public class SpreadFragment extends BaseFragment {
    public Context context;
    /**
     * Shown until the first query finishes; the show/hide toggle and the query task both read it
     * to build the "￥" text.
     */
    private String spreadCash = "00000000.00";// 推广赚钱现金
    private UserService userService = new UserService();
    private String userId;
    private String userNoticeId;
    private String userTel;
    private String userSystemNoticeId;
    private String activityId;
    /**
     * True means the amount is visible. The query task checks it before writing the amount, so a
     * refresh never reveals an amount the user has masked.
     */
    private boolean myCashViewFlag = true;// 用于我的现金隐藏切换

    @Bind(R.id.main_pull_refresh_view)
    SwipeRefreshLayout mPullToRefreshView;
    public FrameLayout spread_mode_layout;// 推广方式布局，点击后跳转
    public Button spread_myinvationcode_but;// 我的邀请码，点击后跳转
    public FrameLayout spread_myspreaduser_layout;// 我的推广，点击后跳转
    private TextView spread_spreadcash_tv;// 显示推广赚钱的现金
    private TextView spread_today_spreadcash_tv;// 今日推广赚钱
    private TextView spread_today_spreadsum_tv;// 今日推广人数总和
    private TextView spread_refreshtime_tv;// 最新更新时间
    private ImageButton spread_cash_ib;// 显示隐藏我的现金图标，点击后隐藏或显示金额
    private ImageView spread_tip_iv;

    /**
     * 得到当前view id
     */
    @Override
    public int getLayoutId() {
        TAG = this.getClass().getName();
        return R.layout.fragment_spread;
    }

    /**
     * 初始化view操作
     */
    @Override
    public void initView() {
        // Cached here because the click listeners and the query task use it to build intents and
        // to call the utility classes.
        context = getContext();
        // Must run before addListener, which attaches listeners to the views this call looks up
        // from mView.
        init();
        addListener();
        //初始话下拉视图
        mPullToRefreshView.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mPullToRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reuses the ids stored by the latest initData call, but does not check userId
                // first as initData does.
                new querySpreadInfoTask().execute(userId, userNoticeId, userSystemNoticeId, activityId);
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Read again on every resume, so changes to the stored user values are picked up the next
        // time the fragment is shown.
        userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
        userNoticeId = SharedPreferencesUtil.getUserInfoByParam(context, "userNoticeId");
        activityId = SharedPreferencesUtil.getUserInfoByParam(context, "activityId");
        userSystemNoticeId = SharedPreferencesUtil.getUserInfoByParam(context, "userSystemNoticeId");
        // With no stored userId, no query is made and the fields keep their current text.
        if (!StringUtils.isEmpty(userId))
            new querySpreadInfoTask().execute(userId, userNoticeId, userSystemNoticeId, activityId);
    }

    /**
     * 初始化
     */
    public void init() {
        spread_mode_layout = (FrameLayout) mView.findViewById(R.id.spread_mode_layout);
        spread_myinvationcode_but = (Button) mView.findViewById(R.id.spread_myinvationcode_but);
        spread_myspreaduser_layout = (FrameLayout) mView.findViewById(R.id.spread_myspreaduser_layout);
        spread_spreadcash_tv = (TextView) mView.findViewById(R.id.spread_spreadcash_tv);
        spread_today_spreadcash_tv = (TextView) mView.findViewById(R.id.spread_today_spreadcash_tv);
        spread_today_spreadsum_tv = (TextView) mView.findViewById(R.id.spread_today_spreadsum_tv);
        spread_refreshtime_tv = (TextView) mView.findViewById(R.id.spread_refreshtime_tv);
        spread_cash_ib = (ImageButton) mView.findViewById(R.id.spread_cash_ib);
        spread_tip_iv = (ImageView) mView.findViewById(R.id.main_tip_iv);
    }

    /**
     * 添加监听器
     */
    public void addListener() {
        // 点击进入推广方式界面
        spread_mode_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SpreadModeActivity.class);
                SpreadFragment.this.startActivity(intent);
            }
        });
        // 点击显示隐藏我的现金金额
        spread_cash_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the state. A visible amount becomes eight asterisks with the
                // passwordeyes icon. The next tap restores "￥" plus the latest spreadCash, for
                // example "￥0.00", with the passwordeyeso icon.
                if (myCashViewFlag) {
                    spread_spreadcash_tv.setText("********");
                    spread_cash_ib.setBackgroundResource(R.drawable.passwordeyes);
                    myCashViewFlag = false;
                } else {
                    spread_spreadcash_tv.setText("￥" + spreadCash);
                    spread_cash_ib.setBackgroundResource(R.drawable.passwordeyeso);
                    myCashViewFlag = true;
                }
            }
        });
        // 点击进入我的推广或我的邀请码
        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = null;
                // One listener serves both views, and the clicked view's id decides which activity
                // is opened.
                switch (v.getId()) {
                    case R.id.spread_myspreaduser_layout:
                        intent = new Intent(context, SpreadMySpreadUserActivity.class);
                        break;
                    case R.id.spread_myinvationcode_but:
                        intent = new Intent(context, SpreadMyInvationCodeActivity.class);
                        break;
                    default:
                        break;
                }
                // userTel is only set by a successful query, so before one it is passed as null.
                intent.putExtra("userTel", userTel);
                SpreadFragment.this.startActivity(intent);
            }
        };
        spread_myinvationcode_but.setOnClickListener(clickListener);
        spread_myspreaduser_layout.setOnClickListener(clickListener);

    }

    @Override
    public void onResume() {
        super.onResume();
        // initData runs on every resume, so returning to this fragment always requests fresh data.
        initData();
    }

    /**
     * Takes userId, userNoticeId, userSystemNoticeId and activityId, in that order. It returns the
     * raw response string from the user service and updates the views on the UI thread.
     */
    private class querySpreadInfoTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // Runs off the UI thread; the four parameters are passed to the service in the same
            // order they were given to execute.
            String results = userService.querySpreadInfo(params[0], params[1], params[2], params[3]);
            return results;
        }

        @Override
        protected void onPostExecute(String results) {
            // 关闭刷新
            mPullToRefreshView.setRefreshing(false);
            //系统错误：00000
            if (results.equals("00000")) {
                // On this result the cash resets to "0.00", which is shown only if unmasked. The
                // other text views keep their previous values.
                spreadCash = "0.00";
                if (myCashViewFlag)
                    spread_spreadcash_tv.setText("￥" + spreadCash);
                BuilderUtil.setNetwork(context);
            } else {
                // Any other response is parsed as JSON into a SpreadInfo, which supplies every
                // value shown below.
                SpreadInfo spreadInfo = JsonUtil.JsonToSpreadInfo(results);
                spreadCash = spreadInfo.getSpreadCash();
                userTel = spreadInfo.getUserTel();
                if (myCashViewFlag)
                    spread_spreadcash_tv.setText("￥" + spreadCash);
                spread_today_spreadcash_tv.setText("￥" + spreadInfo.getTodaySpreadCash());
                // The count is followed by "人", so 5 is shown as "5人".
                spread_today_spreadsum_tv.setText(spreadInfo.getTodaySpreadUserSum() + "人");
                spread_refreshtime_tv.setText("最新更新时间 " + spreadInfo.getRefreshTime());
                if (!spreadInfo.getNoticeFlag().equals("31001") && spreadInfo.getActivityFlag().equals("31001")) {
                }
            }
        }
    }
}
