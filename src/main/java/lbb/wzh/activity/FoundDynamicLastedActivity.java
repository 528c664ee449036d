/*
 * Shows a paged feed of DynamicLastedInfo posts in a ListView, with pull-to-refresh and load-more
 * at the bottom, and lets the user follow a poster, toggle a praise or open post and user details.
 * AsyncTasks call FoundService in the background and then, on the UI thread, update the shared
 * dynamicLastedInfoList, which MyAdapter renders directly. startPosition is the offset of the next
 * page: a refresh resets it to 0 and clears the list, and each non-empty page advances it. Row
 * clicks set clickPosition and progessDialog just before starting the follow or praise task, which
 * reads them when it finishes.
 */
package lbb.wzh.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.List;

import lbb.wzh.api.service.FoundService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.data.persitence.DynamicLastedInfo;
import lbb.wzh.ui.activity.foundDynamicAddActivity.FoundDynamicAddActivity;
import lbb.wzh.ui.activity.ownerDetail.OwnerDetailActivity;
import lbb.wzh.ui.intercepter.LoginIntercepter;
import lbb.wzh.ui.view.layout.XCRoundAndOvalImageView;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.AsynImageLoaderUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.FuZhiUtil;
import lbb.wzh.utils.ImageUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;
import lbb.wzh.utils.SpUtil;

/**
 * @Description 发现动态最新
 */
public class FoundDynamicLastedActivity extends BaseActivity {
    private ImageView founddynamic_back_iv;
    private Button founddynamic_say_but;
    private ListView founddynamic_listview;
    /**
     * Id of the current user, read in initView. It is sent with every feed request and follow
     * call, and compared with each post's owner to decide whether the follow label shows.
     */
    private String userId;
    /**
     * Alias of this activity, used as the Context inside listeners and inner classes.
     */
    public Context context = this;
    private FoundService foundService = new FoundService();
    /**
     * Backing list for MyAdapter. Each fetched page is appended to it, and only a pull-to-refresh
     * clears it. Follow and praise results edit its entries in place.
     */
    private List<DynamicLastedInfo> dynamicLastedInfoList = new ArrayList<DynamicLastedInfo>();
    private AsynImageLoaderUtil asynImageLoaderUtil = new AsynImageLoaderUtil();
    /**
     * Created by the first feed task that finishes with a parsed reply. Later results only call
     * notifyDataSetChanged on it.
     */
    private MyAdapter dynamicAroundAdapter;
    /**
     * Offset sent as the second argument of queryDynamicLastedInfo. It equals the number of items
     * appended since the last refresh.
     */
    private int startPosition = 0;
    @Bind(R.id.swiperefresh)
    SwipeRefreshLayout mSwipeRefreshWidget;
    /**
     * Loading dialog opened by a row click and dismissed by the follow or praise task when it
     * finishes. Each click replaces it with a new one.
     */
    private Dialog progessDialog;
    /**
     * Row index of the latest follow or praise click. The tasks read it when they complete, not
     * when they start.
     */
    private int clickPosition;
    /**
     * Request code passed when FoundDynamicAddActivity is opened for a result.
     */
    public static final int REQUSET = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_found_dynamic_lasted;
    }

    @Override
    public void initView() {
        // userId must be read before the first request, because that request sends it. init must
        // run before addListener, because the listeners attach to the views that init finds.
        userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
        init();
        addListener();
        // Loads the first page, from offset 0.
        new queryDynamicLastedInfoTask().execute(userId, startPosition + "");
    }

    /**
     * Registers the refresh and load-more listeners, and relies on init having found
     * founddynamic_listview. onResume calls it, so both listeners are set again on each resume,
     * each call replacing the previous ones.
     */
    @Override
    public void initData() {
        mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging: the offset goes back to 0 and the old items are
                // dropped, so the new first page is not appended after stale rows.
                startPosition = 0;
                dynamicLastedInfoList.clear();
                new queryDynamicLastedInfoTask().execute(userId, startPosition + "");
            }
        });

        founddynamic_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Load-more fires only when scrolling has stopped with the last row in view. For
                // example, with 10 rows loaded, getCount() is 10 and the last visible position 9
                // matches, so the request asks for offset 10.
                if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    // The spinner is shown by hand because this load is not started by a pull;
                    // onPostExecute hides it.
                    mSwipeRefreshWidget.setRefreshing(true);
                    new queryDynamicLastedInfoTask().execute(userId, startPosition + "");
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }
    private void init() {
        founddynamic_back_iv = (ImageView) findViewById(R.id.founddynamic_back_iv);
        founddynamic_say_but = (Button) findViewById(R.id.founddynamic_say_but);
        founddynamic_listview = (ListView) findViewById(R.id.founddynamic_listview);
    }

    private void addListener() {
        founddynamic_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        founddynamic_say_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FoundDynamicAddActivity.class);
                // Opens the post editor with REQUSET as the request code.
                startActivityForResult(intent, REQUSET);
            }
        });
    }

    /**
     * Fetches one page of posts for the given user id and offset in the background, then merges it
     * into the list on the UI thread.
     */
    private class queryDynamicLastedInfoTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String results = foundService.queryDynamicLastedInfo(params[0], params[1]);
            return results;
        }

        @Override
        protected void onPostExecute(String results) {
            // Stops the spinner on every outcome, whether a pull or a load-more started it.
            mSwipeRefreshWidget.setRefreshing(false);
            // A reply equal to "00000" is handed to BuilderUtil.setNetwork, and nothing is parsed
            // or appended.
            if(results.equals("00000")){
                BuilderUtil.setNetwork(context);
            }else{
                List<DynamicLastedInfo> dynamicLastedInfoListNew = JsonUtil.JsonToDynamicLastedInfo(results);
                // Only a non-empty page moves the offset. For example, offset 10 plus a 10-item
                // page gives 20, while an empty page leaves it at 10, so the next load-more asks
                // for offset 10 again.
                if(dynamicLastedInfoListNew.size()!=0) {
                    startPosition = startPosition + dynamicLastedInfoListNew.size();
                    for (int i = 0; i < dynamicLastedInfoListNew.size(); i++) {
                        dynamicLastedInfoList.add(dynamicLastedInfoListNew.get(i));
                    }
                }
                // The adapter is created and attached once, on the first parsed reply, even if
                // that page is empty. After that the list view is only told to redraw.
                if (dynamicAroundAdapter == null) {
                    dynamicAroundAdapter = new MyAdapter(context);
                    founddynamic_listview.setAdapter(dynamicAroundAdapter);
                } else {
                    dynamicAroundAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Sends a follow change. The parameters are the flag to set, the current user id and the
     * poster's id.
     */
    private class addUserFollowInfoTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String results = foundService.addUserFollowInfo(params[0], params[1], params[2]);
            return results;
        }

        @Override
        protected void onPostExecute(String results) {
            // Both branches dismiss the loading dialog that the click opened.
            if(results.equals("00000")){
                BuilderUtil.setNetwork(context);
                progessDialog.dismiss();
            }else{
                // On success the local flag flips the same way the request was chosen: "33000"
                // becomes "33001" and any other value becomes "33000". This lets the row label
                // update without reloading the feed.
                if(dynamicLastedInfoList.get(clickPosition).getUserFollowFlag().equals("33000")){
                    DialogUtil.ToastShow(context,"关注成功~");
                    dynamicLastedInfoList.get(clickPosition).setUserFollowFlag("33001");
                }else{
                    DialogUtil.ToastShow(context,"取消关注成功~");
                    dynamicLastedInfoList.get(clickPosition).setUserFollowFlag("33000");
                }
                dynamicAroundAdapter.notifyDataSetChanged();
                progessDialog.dismiss();
            }
        }
    }
    /**
     * Toggles the praise on one post, identified by its dynamic id. The reply only selects between
     * the "00000" path and a local toggle.
     */
    private class foundDynamicInfoOperaTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String results = foundService.foundDynamicInfoPraise(params[0]);
            return results;
        }

        @Override
        protected void onPostExecute(String results) {
            if(results.equals("00000")){
                BuilderUtil.setNetwork(context);
                progessDialog.dismiss();
            }else {
                // The count is stored as a string, so it is parsed, moved by one and turned back
                // into text. For example, a praised post with "5" becomes unpraised with "4".
                if(dynamicLastedInfoList.get(clickPosition).getPraiseStatus()){
                    dynamicLastedInfoList.get(clickPosition).setPraiseStatus(false);
                    dynamicLastedInfoList.get(clickPosition).setPraiseTotal(Integer.valueOf(dynamicLastedInfoList.get(clickPosition).getPraiseTotal())-1+"");
                }else{
                    dynamicLastedInfoList.get(clickPosition).setPraiseStatus(true);
                    dynamicLastedInfoList.get(clickPosition).setPraiseTotal(Integer.valueOf(dynamicLastedInfoList.get(clickPosition).getPraiseTotal())+1+"");
                }
                dynamicAroundAdapter.notifyDataSetChanged();
                progessDialog.dismiss();
            }
        }
    }

    /*
       * 适配器
       */
    public class MyAdapter extends BaseAdapter {
        /**
         * Inflater for the row layout, taken from the context given to the constructor.
         */
        private LayoutInflater mInflater;

        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Row count follows dynamicLastedInfoList directly, and getView also reads that list
            // by position rather than through getItem.
            return dynamicLastedInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Builds or recycles a row with the ViewHolder pattern and rebinds every field and click
         * listener for this position. A recycled view still carries the previous row's values and
         * listeners, so everything must be set again.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.inner_found_dynamic_lasted, null);
                holder.dynamic_grade_tv = (TextView) convertView.findViewById(R.id.dynamic_grade_tv);
                holder.usernickname_tv = (TextView) convertView.findViewById(R.id.usernickname_tv);
                holder.dynamic_releasetime_tv = (TextView) convertView.findViewById(R.id.dynamic_releasetime_tv);
                holder.dynamic_addfollow_tv = (TextView) convertView.findViewById(R.id.dynamic_addfollow_tv);
                holder.dynamic_photosum_tv = (TextView) convertView.findViewById(R.id.dynamic_photosum_tv);
                holder.dynamic_content_tv = (TextView) convertView.findViewById(R.id.dynamic_content_tv);
                holder.dynamic_detail_but = (Button) convertView.findViewById(R.id.dynamic_detail_but);
                holder.user_detail_but = (Button) convertView.findViewById(R.id.user_detail_but);
                holder.dynamic_praise_total_tv = (TextView) convertView.findViewById(R.id.dynamic_praise_total_tv);
                holder.dynamic_view_total_tv = (TextView) convertView.findViewById(R.id.dynamic_view_total_tv);
                holder.dynamic_commit_total_tv = (TextView) convertView.findViewById(R.id.dynamic_commit_total_tv);
                holder.dynamic_commit_tv = (TextView) convertView.findViewById(R.id.dynamic_commit_tv);
                holder.dynamic_userLogo_iv = (XCRoundAndOvalImageView) convertView.findViewById(R.id.dynamic_userLogo_iv);
                holder.dynamic_dynamicphoto_iv = (ImageView) convertView.findViewById(R.id.dynamic_dynamicphoto_iv);
                holder.dynamic_praise_iv = (ImageView) convertView.findViewById(R.id.dynamic_praise_iv);

                // The holder travels with the view as its tag, so the findViewById lookups run
                // only once per inflated row.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //用户头像
            if(!dynamicLastedInfoList.get(position).getUserLogo().equals("")) {
                // A non-empty logo name is appended to a fixed photo path and loaded as a circle,
                // with the default avatar as the fallback. An empty name sets that default
                // directly, so a recycled row does not keep another user's picture.
                ImageUtil.loadCirclelImg(holder.dynamic_userLogo_iv, "http://www.files.example/photo/user_logo_photo/" + dynamicLastedInfoList.get(position).getUserLogo(), R.drawable.touxiang);
            }else{
                holder.dynamic_userLogo_iv.setImageResource(R.drawable.touxiang);
            }
            //会员等级
            FuZhiUtil.userGrade(holder.dynamic_grade_tv,dynamicLastedInfoList.get(position).getVipType());
            //用户昵称
            holder.usernickname_tv.setText(dynamicLastedInfoList.get(position).getUserNickname());
            //发布时间
            holder.dynamic_releasetime_tv.setText(dynamicLastedInfoList.get(position).getRealseTime());
            //用户详情页
            holder.user_detail_but.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OwnerDetailActivity.class);
                    // Passes the poster's id and current follow flag to the user detail screen.
                    intent.putExtra("detailUserId", dynamicLastedInfoList.get(position).getUserId());
                    intent.putExtra("followFlag", dynamicLastedInfoList.get(position).getUserFollowFlag());
                    startActivity(intent);
                }
            });
            //是否自己动态
            if(!dynamicLastedInfoList.get(position).getUserId().equals(userId)){
                // The follow label shows only on other users' posts. Own posts use INVISIBLE,
                // which keeps the label's space in the row.
                holder.dynamic_addfollow_tv.setVisibility(View.VISIBLE);
                // Flag "33000" shows the follow prompt, and any other value shows the followed
                // label.
                if(dynamicLastedInfoList.get(position).getUserFollowFlag().equals("33000")){
                    //未关注
                    holder.dynamic_addfollow_tv.setText("+ 关注");
                }else{
                    //已关注
                    holder.dynamic_addfollow_tv.setText("已关注");
                }
            }else{
                holder.dynamic_addfollow_tv.setVisibility(View.INVISIBLE);
            }
            holder.dynamic_addfollow_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Follow needs the login check to pass; otherwise no dialog opens and no
                    // request is sent.
                    if(LoginIntercepter.LoginOrNo(context,null)) {
                        clickPosition = position;
                        progessDialog = new LoadingDilalogUtil(context);
                        progessDialog.show();
                        // Asks for the opposite of the current flag: "33000" requests "33001", and
                        // any other value requests "33000".
                        if(dynamicLastedInfoList.get(position).getUserFollowFlag().equals("33000")){
                            new addUserFollowInfoTask().execute("33001",userId,dynamicLastedInfoList.get(position).getUserId());
                        }else{
                            new addUserFollowInfoTask().execute("33000",userId,dynamicLastedInfoList.get(position).getUserId());
                        }
                    }
                }
            });
            //动态内容
            if(!dynamicLastedInfoList.get(position).getDynamicContent().equals("")) {
                // Empty content hides the text with GONE, so the row collapses instead of leaving
                // a blank line.
                holder.dynamic_content_tv.setVisibility(View.VISIBLE);
                holder.dynamic_content_tv.setText(dynamicLastedInfoList.get(position).getDynamicContent());
            }else{
                holder.dynamic_content_tv.setVisibility(View.GONE);
            }
            //图片宽度
            if (holder.params == null) {
                // Runs only once per holder, because later reuses keep the resized params. Width
                // and height both come from SpUtil.getCallPhoneWidth, so the photo box is square,
                // and parseInt throws if that value is not a number.
                holder.params = (LinearLayout.LayoutParams) holder.dynamic_dynamicphoto_iv.getLayoutParams();
                holder.params.width = Integer.parseInt(SpUtil.getCallPhoneWidth());
                holder.params.height = Integer.parseInt(SpUtil.getCallPhoneWidth());
                holder.dynamic_dynamicphoto_iv.setLayoutParams(holder.params);
            }
            //动态图片
            ImageUtil.loadImg(holder.dynamic_dynamicphoto_iv, "http://www.files.example/photo/found_dynamic_photo/" + dynamicLastedInfoList.get(position).getDynamicPhoto());
            //图片总数
            holder.dynamic_photosum_tv.setText(dynamicLastedInfoList.get(position).getDynamicPhotoSum());
            //用户是否赞过
            if(dynamicLastedInfoList.get(position).getPraiseStatus()) {
                // The icon is set in both branches, so a recycled row always shows this post's own
                // praise state.
                holder.dynamic_praise_iv.setImageResource(R.drawable.found_praised);
            }else{
                holder.dynamic_praise_iv.setImageResource(R.drawable.found_praise);
            }
            holder.dynamic_praise_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike follow, praise is sent without a login check.
                    clickPosition = position;
                    progessDialog = new LoadingDilalogUtil(context);
                    progessDialog.show();
                    new foundDynamicInfoOperaTask().execute(dynamicLastedInfoList.get(position).getDynamicId());
                }
            });
            //动态详情
            View.OnClickListener dynamic_detailListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FoundDynamicCommitActivity.class);
                    intent.putExtra("foundDynamicId", dynamicLastedInfoList.get(position).getDynamicId());
                    startActivity(intent);
                }
            };
            // One listener serves both the detail button and the comment text, and each opens the
            // comment screen for this post's id.
            holder.dynamic_detail_but.setOnClickListener(dynamic_detailListener);
            holder.dynamic_commit_tv.setOnClickListener(dynamic_detailListener);
            //点赞总数
            holder.dynamic_praise_total_tv.setText(dynamicLastedInfoList.get(position).getPraiseTotal() + "人觉的很赞");
            //浏览总数
            holder.dynamic_view_total_tv.setText("浏览" + dynamicLastedInfoList.get(position).getViewTotal() + "次");
            //评论总数
            holder.dynamic_commit_total_tv.setText(dynamicLastedInfoList.get(position).getCommitTotal() + "条评论");
            return convertView;
        }
    }

    /**
     * Caches a row's child views so that recycled rows skip findViewById. params stays null until
     * getView first resizes the photo for this holder, which marks whether that resize has been
     * done.
     */
    public final class ViewHolder {
        private TextView dynamic_grade_tv;
        private TextView usernickname_tv;
        private TextView dynamic_releasetime_tv;
        private TextView dynamic_addfollow_tv;
        private TextView dynamic_photosum_tv;
        private TextView dynamic_content_tv;
        private Button dynamic_detail_but;
        private Button user_detail_but;
        private TextView dynamic_praise_total_tv;
        private TextView dynamic_view_total_tv;
        private TextView dynamic_commit_total_tv;
        private TextView dynamic_commit_tv;
        private XCRoundAndOvalImageView dynamic_userLogo_iv;
        private ImageView dynamic_dynamicphoto_iv;
        private ImageView dynamic_praise_iv;
        public LinearLayout.LayoutParams params;
    }
}
