/*
 * Runs the found page. initView hides the layout's own bottom bar, hooks up pull-to-refresh, looks
 * up the tip icons and the carousel fragment, paints six backgrounds and sets one click listener
 * on the fixed views. initData reads four ids from shared preferences, shows a loading dialog and
 * starts queryFoundInfoTask, which parses the result into foundInfo and calls fuZhi to show the
 * tips, the six latest post photos and the four-item carousel. A pull down repeats the same query.
 * initData relies on the context that initView sets.
 */
package lbb.wzh.ui.activity.home.foundFragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import lbb.wzh.activity.FoundCarFriendActivity;
import lbb.wzh.activity.FoundContentActivity;
import lbb.wzh.activity.FoundDynamicCommitActivity;
import lbb.wzh.activity.FoundDynamicLastedActivity;
import lbb.wzh.activity.FoundNoticeActivity;
import lbb.wzh.activity.R;
import lbb.wzh.activity.UserActivityZoneActivity;
import lbb.wzh.api.service.FoundService;
import lbb.wzh.base.BaseFragment;
import lbb.wzh.base.BasePresenter;
import lbb.wzh.data.persitence.CycleViewInfo;
import lbb.wzh.data.persitence.FoundInfo;
import lbb.wzh.ui.activity.FoundDynamicAround.FoundDynamicAroundActivity;
import lbb.wzh.ui.activity.FoundTouringCar.FoundTouringCarActivity;
import lbb.wzh.ui.activity.foundCarRebuild.FoundCarRebuildActivity;
import lbb.wzh.ui.activity.foundCarSport.FoundCarSportActivity;
import lbb.wzh.ui.activity.foundDynamicAddActivity.FoundDynamicAddActivity;
import lbb.wzh.ui.activity.home.HomePresenter;
import lbb.wzh.ui.view.layout.CycleViewPager;
import lbb.wzh.ui.view.layout.TopPullToRefreshView;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.AsynImageLoaderUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.FileUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;
import lbb.wzh.utils.ViewFactory;

/**
 * 发现: the found page of HomeActivity, FoundActivity's screen as a fragment (its layout, notices,
 * activity zone, carousel, latest posts and content links). HomeActivity's own bar switches pages,
 * so the layout's bottom buttons get no listener here.
 */
public class FoundFragment extends BaseFragment implements TopPullToRefreshView.OnHeaderRefreshListener,
        TopPullToRefreshView.OnFooterRefreshListener {
    /**
     * Set in initView from getContext; every Intent, image load and preference read here uses it.
     */
    public Context context;
    public HomePresenter homePresenter;

    /**
     * Index i pairs with photo i and dynamic id i in fuZhi, so this order must match the getter
     * order there.
     */
    private static final int[] PHOTO_IDS = {R.id.found_photo1_iv, R.id.found_photo2_iv, R.id.found_photo3_iv,
            R.id.found_photo4_iv, R.id.found_photo5_iv, R.id.found_photo6_iv};
    /**
     * Image views and the drawable each one shows as its background.
     */
    private static final int[][] BACKGROUNDS = {{R.id.found_around_bg_iv, R.drawable.found_around_bg},
            {R.id.found_lasted_bg_iv, R.drawable.found_lasted_bg}, {R.id.found_car_about_iv, R.drawable.found_car_about},
            {R.id.found_car_rebuild_iv, R.drawable.found_car_rebuild}, {R.id.found_car_sport_iv, R.drawable.found_car_sport},
            {R.id.found_touring_car_iv, R.drawable.found_touring_car}};

    /**
     * Carousel pages, including the two wrap-around copies (six views for four items), while infos
     * holds one entry per item (four). fuZhi clears both before refilling them, so a refresh
     * replaces the carousel rather than adding to it.
     */
    private List<View> views = new ArrayList<View>();
    private List<CycleViewInfo> infos = new ArrayList<CycleViewInfo>();
    /**
     * Replaced by each query result that is parsed; fuZhi reads all its fields.
     */
    private FoundInfo foundInfo;
    private TopPullToRefreshView mPullToRefreshView;
    private ImageView found_tip1_iv, found_tip2_iv;
    private CycleViewPager cycleViewPager;
    private Dialog progessDialog;
    /**
     * Read once in initData and reused by every header refresh, so later changes to the stored
     * values are not picked up until initData runs again.
     */
    private String userId, userNoticeId, userSystemNoticeId, activityId;
    private FoundService foundService = new FoundService();
    private AsynImageLoaderUtil asynImageLoaderUtil = new AsynImageLoaderUtil();

    /**
     * One listener serves every clickable view; each branch of the switch assigns an Intent, so
     * startActivity always gets one.
     */
    private View.OnClickListener foundOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = null;
            switch (v.getId()) {
                // The tip is hidden on open; fuZhi makes it visible again only when a later load
                // still reports the flag.
                case R.id.found_notice_iv:
                    found_tip1_iv.setVisibility(View.INVISIBLE);
                    intent = new Intent(context, FoundNoticeActivity.class);
                    break;
                case R.id.found_activity_layout:
                    found_tip2_iv.setVisibility(View.INVISIBLE);
                    intent = new Intent(context, UserActivityZoneActivity.class);
                    break;
                case R.id.found_add_dynamic_layout:
                    intent = new Intent(context, FoundDynamicAddActivity.class);
                    break;
                case R.id.found_friend_layout:
                    intent = new Intent(context, FoundCarFriendActivity.class);
                    break;
                case R.id.found_around_bg_iv:
                    intent = new Intent(context, FoundDynamicAroundActivity.class);
                    break;
                // The background image and the "all posts" text open the same list.
                case R.id.found_lasted_bg_iv:
                case R.id.found_all_dynamic_tv:
                    intent = new Intent(context, FoundDynamicLastedActivity.class);
                    break;
                case R.id.found_car_about_iv:
                    intent = new Intent(context, FoundContentActivity.class);
                    // Passes the same foundType code that fuZhi gives the last carousel row.
                    intent.putExtra("foundType", "21000");
                    break;
                case R.id.found_car_rebuild_iv:
                    intent = new Intent(context, FoundCarRebuildActivity.class);
                    break;
                case R.id.found_car_sport_iv:
                    intent = new Intent(context, FoundCarSportActivity.class);
                    break;
                case R.id.found_touring_car_iv:
                    intent = new Intent(context, FoundTouringCarActivity.class);
                    break;
                default:
                    // one of the six latest post photos
                    intent = new Intent(context, FoundDynamicCommitActivity.class);
                    // Each id wired in initView has its own case, so only the photo views wired in
                    // fuZhi reach here, and each got its post id as its tag just before its
                    // listener was set.
                    intent.putExtra("foundDynamicId", (String) v.getTag());
                    break;
            }
            startActivity(intent);
        }
    };

    @Override
    public int getLayoutId() {
        // Sets the inherited TAG to this class's name as a side effect of the layout lookup.
        TAG = getClass().getName();
        return R.layout.activity_found;
    }

    /**
     * Throws ClassCastException if the presenter passed in is not a HomePresenter.
     */
    public void setHomePresenter(BasePresenter basePresenter) {
        homePresenter = (HomePresenter) basePresenter;
    }

    @Override
    public void initView() {
        context = getContext();
        // The found page's own bottom bar stays hidden: HomeActivity's bar switches the pages.
        ((View) mView.findViewById(R.id.main_but).getParent()).setVisibility(View.GONE);
        mPullToRefreshView = (TopPullToRefreshView) mView.findViewById(R.id.main_pull_refresh_view);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        found_tip1_iv = (ImageView) mView.findViewById(R.id.found_tip1_iv);
        found_tip2_iv = (ImageView) mView.findViewById(R.id.found_tip2_iv);
        // The layout's <fragment> is a framework fragment, so it is added to the activity's manager.
        cycleViewPager = (CycleViewPager) getActivity().getFragmentManager().findFragmentById(
                R.id.fragment_cycle_viewpager_content);
        // Each pair is {view id, drawable id}; the drawable is decoded to a bitmap through
        // FileUtil and set as that view's background.
        for (int[] background : BACKGROUNDS) {
            mView.findViewById(background[0]).setBackgroundDrawable(
                    new BitmapDrawable(FileUtil.getBitmapFromResource(context, background[1])));
        }
        for (int id : new int[]{R.id.found_notice_iv, R.id.found_activity_layout, R.id.found_add_dynamic_layout,
                R.id.found_friend_layout, R.id.found_around_bg_iv, R.id.found_lasted_bg_iv,
                R.id.found_all_dynamic_tv, R.id.found_car_about_iv, R.id.found_car_rebuild_iv, R.id.found_car_sport_iv,
                R.id.found_touring_car_iv}) {
            // The six post photos are left out here and get this listener in fuZhi, once their ids
            // are known.
            mView.findViewById(id).setOnClickListener(foundOnClickListener);
        }
    }

    @Override
    public void initData() {
        userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
        userNoticeId = SharedPreferencesUtil.getUserInfoByParam(context, "userNoticeId");
        userSystemNoticeId = SharedPreferencesUtil.getUserInfoByParam(context, "userSystemNoticeId");
        activityId = SharedPreferencesUtil.getUserInfoByParam(context, "activityId");
        // Shown only on the first load; onHeaderRefresh does not show it, and the dismiss in
        // onPostExecute has no effect on a dialog that is not showing.
        progessDialog = new LoadingDilalogUtil(context);
        progessDialog.show();
        // Argument order userId, activityId, userNoticeId, userSystemNoticeId matches params[0] to
        // params[3] in doInBackground, which passes them on in that order.
        new queryFoundInfoTask().execute(userId, activityId, userNoticeId, userSystemNoticeId);
    }

    @Override
    public void onHeaderRefresh(TopPullToRefreshView view) {
        new queryFoundInfoTask().execute(userId, activityId, userNoticeId, userSystemNoticeId);
        // The header closes after a fixed 1000 ms, whether or not the query has finished; the data
        // appears when the task ends.
        mPullToRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullToRefreshView.onHeaderRefreshComplete();
            }
        }, 1000);
    }

    @Override
    public void onFooterRefresh(TopPullToRefreshView view) {
        // Loads nothing more; a 0 ms post still runs the completion on a later pass of the message
        // loop rather than inside this callback.
        mPullToRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullToRefreshView.onFooterRefreshComplete();
            }
        }, 0);
    }

    /**
     * Shows the loaded foundInfo: the tips, the latest post photos and the carousel.
     */
    private void fuZhi() {
        // Each tip is made visible when its flag equals the fixed code; nothing here hides it
        // again.
        if (foundInfo.getNoticeFlag().equals("31001")) {
            found_tip1_iv.setVisibility(View.VISIBLE);
        }
        if (foundInfo.getActivityFlag().equals("31001")) {
            found_tip2_iv.setVisibility(View.VISIBLE);
        }
        String[] photos = {foundInfo.getFoundDynamicPhoto1(), foundInfo.getFoundDynamicPhoto2(),
                foundInfo.getFoundDynamicPhoto3(), foundInfo.getFoundDynamicPhoto4(),
                foundInfo.getFoundDynamicPhoto5(), foundInfo.getFoundDynamicPhoto6()};
        String[] dynamicIds = {foundInfo.getFoundDynamicId1(), foundInfo.getFoundDynamicId2(),
                foundInfo.getFoundDynamicId3(), foundInfo.getFoundDynamicId4(),
                foundInfo.getFoundDynamicId5(), foundInfo.getFoundDynamicId6()};
        for (int i = 0; i < PHOTO_IDS.length; i++) {
            ImageView photo = (ImageView) mView.findViewById(PHOTO_IDS[i]);
            photo.setTag(dynamicIds[i]);
            photo.setOnClickListener(foundOnClickListener);
            // Shows lbb_logo_bg until the post photo has loaded.
            asynImageLoaderUtil.showImageAsyn(context, true, photo, photos[i], R.drawable.lbb_logo_bg);
        }
        // One row per category, in carousel order: photo, id, theme, url, share url, commit
        // total, collect total, collect flag, foundType.
        String[][] items = {
                {foundInfo.getFoundNewsPhoto(), foundInfo.getFoundNewsId(), foundInfo.getFoundNewsTheme(),
                        foundInfo.getFoundNewsUrl(), foundInfo.getFoundNewsShareUrl(),
                        foundInfo.getFoundNewsCommitTotal(), foundInfo.getFoundNewsCollectTotal(),
                        foundInfo.getFoundNewsCollectFlag(), "21003"},
                {foundInfo.getFoundDrivingSkillPhoto(), foundInfo.getFoundDrivingSkillId(),
                        foundInfo.getFoundDrivingSkillTheme(), foundInfo.getFoundDrivingSkillUrl(),
                        foundInfo.getFoundDrivingSkillShareUrl(), foundInfo.getFoundDrivingSkillCommitTotal(),
                        foundInfo.getFoundDrivingSkillCollectTotal(), foundInfo.getFoundDrivingSkillCollectFlag(),
                        "21001"},
                {foundInfo.getFoundEncyclopediaPhoto(), foundInfo.getFoundEncyclopediaId(),
                        foundInfo.getFoundEncyclopediaTheme(), foundInfo.getFoundEncyclopediaUrl(),
                        foundInfo.getFoundEncyclopediaShareUrl(), foundInfo.getFoundEncyclopediaCommitTotal(),
                        foundInfo.getFoundEncyclopediaCollectTotal(), foundInfo.getFoundEncyclopediaCollectFlag(),
                        "21002"},
                {foundInfo.getFoundCommonSensePhoto(), foundInfo.getFoundCommonSenseId(),
                        foundInfo.getFoundCommonSenseTheme(), foundInfo.getFoundCommonSenseUrl(),
                        foundInfo.getFoundCommonSenseShareUrl(), foundInfo.getFoundCommonSenseCommitTotal(),
                        foundInfo.getFoundCommonSenseCollectTotal(), foundInfo.getFoundCommonSenseCollectFlag(),
                        "21000"}};
        // Cleared first because fuZhi runs again after each refresh.
        views.clear();
        infos.clear();
        // The pager wraps around: the last item first, the four items, then the first item again.
        views.add(carouselView(items[items.length - 1]));
        // With rows A, B, C, D the views become D, A, B, C, D, A (six pages) while infos gets A to
        // D, giving four dots.
        for (int i = 0; i < items.length; i++) {
            CycleViewInfo info = new CycleViewInfo();
            // The info carries the row's photo, and a label with its index, e.g. "图片-->0" for the
            // first row.
            info.setUrl(items[i][0]);
            info.setContent("图片-->" + i);
            infos.add(info);
            views.add(carouselView(items[i]));
        }
        views.add(carouselView(items[0]));
        // setCycle has to come before setData, which picks the start page from it. setWheel
        // schedules its first turn with the time already set, so on the first load that turn waits
        // 5000 ms and later turns 2000 ms.
        cycleViewPager.setCycle(true);
        // With a null listener CycleViewPager attaches no click handlers of its own to the pages.
        cycleViewPager.setData(views, infos, null);
        cycleViewPager.setWheel(true);
        cycleViewPager.setTime(2000);
        // Dots centred with a 10 px bottom margin.
        cycleViewPager.setIndicatorCenter(0, 0, 0, 10);
    }

    /**
     * Passes a row's nine fields in the order listed above fuZhi's table.
     */
    private View carouselView(String[] item) {
        return ViewFactory.getListenerImageView(context, item[0], item[1], item[2], item[3], item[4], item[5],
                item[6], item[7], item[8]);
    }

    /**
     * 获得发现数据异步请求线程类
     */
    private class queryFoundInfoTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread; the returned string goes to onPostExecute on the main
            // thread.
            return foundService.queryFoundInfo(params[0], params[1], params[2], params[3]);
        }

        @Override
        protected void onPostExecute(String results) {
            progessDialog.dismiss();
            // The fixed code goes to BuilderUtil.setNetwork and leaves the page as it was; any
            // other result is parsed as JSON and shown.
            if (results.equals("00000")) {
                BuilderUtil.setNetwork(context);
            } else {
                foundInfo = JsonUtil.JsonToFoundInfo(results);
                fuZhi();
            }
        }
    }
}
