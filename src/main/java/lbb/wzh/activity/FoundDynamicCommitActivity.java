/*
 * Shows one post with its author, photo carousel, counts and comment list, and lets the viewer
 * comment on it, praise it and follow or unfollow its author; commenting and following first pass
 * LoginIntercepter. initData, called again on each onResume, reads the post id from the Intent and
 * the viewer id from shared preferences, attaches listeners, shows a loading dialog and starts the
 * detail query. That query loads the post and then its comments on a background thread, and its
 * onPostExecute calls fuZhi to fill the views, attach CommitAdapter and build the carousel. The
 * tasks share the detail object, the comment list and the single loading dialog field, and every
 * server reply equal to "00000" goes to BuilderUtil.setNetwork instead of updating the screen.
 */
package lbb.wzh.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lbb.wzh.api.service.FoundService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.data.persitence.CycleViewInfo;
import lbb.wzh.data.persitence.FoundContentCommitInfo;
import lbb.wzh.data.persitence.FoundDynamicInfoDetail;
import lbb.wzh.data.persitence.FoundDynamicPhotoInfo;
import lbb.wzh.ui.activity.ownerDetail.OwnerDetailActivity;
import lbb.wzh.ui.intercepter.LoginIntercepter;
import lbb.wzh.ui.view.layout.CycleViewPager;
import lbb.wzh.ui.view.layout.ListViewForScrollView;
import lbb.wzh.ui.view.layout.XCRoundAndOvalImageView;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.AsynImageLoaderUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.EditChangedListenerUtil;
import lbb.wzh.utils.FuZhiUtil;
import lbb.wzh.utils.ImageUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;
import lbb.wzh.utils.ViewFactory;

/**
 * describe:动态-评论页面
 */

public class FoundDynamicCommitActivity extends BaseActivity{

    /**
     * Kept as a field so the anonymous click listeners and the AsyncTask inner classes can pass
     * the activity wherever a Context is needed.
     */
    public Context context = this;

    //service服务类
    private FoundService foundService = new FoundService();

    //回退按钮
    private ImageView commit_back_iv;
    //发布评论按钮
    private Button commit_sub_but;
    /**
     * Opens the post author's detail screen; its listener ignores taps until the post detail has
     * loaded.
     */
    private Button user_detail_but;
    //评论内容输入框
    private EditText commit_content_et;
    //用户昵称
    private TextView usernickname_tv;
    //地址
    private TextView dynamic_locationaddress_tv;
    //用户logo控件
    private XCRoundAndOvalImageView dynamic_userLogo_iv;
    //图片轮播控件
    private CycleViewPager dynamic_dynamicphoto_viewpage;
    //动态评论
    private ListViewForScrollView founddynamiccommit_listview;
    //用户等级
    private TextView dynamic_grade_tv;
    //加关注按钮
    private TextView dynamic_addfollow_tv;
    //动态正文
    private TextView dynamic_content_tv;
    //总浏览量
    private TextView dynamic_view_total_tv;
    //赞
    private TextView dynamic_praise_total_tv;
    /**
     * Praise icon: it shows found_praised when the post is praised and found_praise otherwise, and
     * it also acts as the praise button.
     */
    private ImageView dynamic_praise_iv;
    //评论数
    private TextView dynamic_commit_total_tv;
    //发布时间
    private TextView dynamic_releasetime_tv;

    //评论条目
    private CommitAdapter commitAdapter;

    //加载框
    private Dialog progessDialog;

    private AsynImageLoaderUtil asynImageLoaderUtil = new AsynImageLoaderUtil();

    //轮播条目
    private List<View> views = new ArrayList<>();
    /**
     * Kept parallel to views: entry i holds the URL for the ImageView at index i of views, and
     * both lists go to the carousel together.
     */
    private List<CycleViewInfo> infos = new ArrayList<>();
    /**
     * Photo URLs copied out of the post detail by fuZhi, then read by initialize to build the
     * carousel.
     */
    private String[] imageUrl;

    /**
     * desc:接收传递参数
     */
    public String userId;
    /**
     * Post id read from the launching Intent's "foundDynamicId" extra; it keys the detail query,
     * the praise request and every new comment.
     */
    public String foundDynamicId;
    //动态实体
    public FoundDynamicInfoDetail foundDynamicInfoDetail;
    //评论实体集合
    private List<FoundContentCommitInfo> foundContentCommitInfoList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_found_dynamic_commit;
    }

    @Override
    public void initView() {
        init();
    }

    /**
     * Runs on every onResume, so each return to this screen re-reads both ids, re-attaches the
     * click listeners (setOnClickListener replaces the earlier listener) and reloads the post from
     * the server. The loading dialog is created once and reused here, and the query task dismisses
     * it when it finishes.
     */
    @Override
    public void initData() {
        //获取传递的Id
        foundDynamicId = getIntent().getStringExtra("foundDynamicId");
        userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
        addListener();
        if (progessDialog==null){
            progessDialog = new LoadingDilalogUtil(context);
        }
        progessDialog.show();
        new queryFoundDynamicInfoDetailTask().execute();
    }

    /**
     * getFragmentManager, used below to fetch the carousel, exists from API level 11, which this
     * annotation declares. The carousel is a fragment, so it is looked up through the fragment
     * manager rather than with findViewById.
     */
    @TargetApi(11)
    private void init() {
        commit_back_iv = (ImageView) findViewById(R.id.commit_back_iv);
        commit_sub_but = (Button) findViewById(R.id.commit_sub_but);
        user_detail_but = (Button) findViewById(R.id.user_detail_but);
        commit_content_et = (EditText) findViewById(R.id.commit_content_et);
        commit_content_et.addTextChangedListener(new EditChangedListenerUtil(commit_content_et,225));

        usernickname_tv = (TextView) findViewById(R.id.usernickname_tv);
        dynamic_locationaddress_tv = (TextView) findViewById(R.id.dynamic_locationaddress_tv);
        dynamic_content_tv = (TextView) findViewById(R.id.dynamic_content_tv);
        dynamic_view_total_tv = (TextView) findViewById(R.id.dynamic_view_total_tv);
        dynamic_praise_total_tv = (TextView) findViewById(R.id.dynamic_praise_total_tv);
        dynamic_commit_total_tv = (TextView) findViewById(R.id.dynamic_commit_total_tv);
        dynamic_releasetime_tv = (TextView) findViewById(R.id.dynamic_releasetime_tv);
        dynamic_userLogo_iv = (XCRoundAndOvalImageView) findViewById(R.id.dynamic_userLogo_iv);
        dynamic_grade_tv = (TextView) findViewById(R.id.dynamic_grade_tv);
        dynamic_addfollow_tv = (TextView) findViewById(R.id.dynamic_addfollow_tv);
        dynamic_praise_iv = (ImageView) findViewById(R.id.dynamic_praise_iv);
        commit_content_et = (EditText) findViewById(R.id.commit_content_et);
        //轮播图控件
        dynamic_dynamicphoto_viewpage = (CycleViewPager) getFragmentManager().findFragmentById(R.id.dynamic_dynamicphoto_viewpage);
        //评论控件
        founddynamiccommit_listview = (ListViewForScrollView) findViewById(R.id.founddynamiccommit_listview);
    }

    /**
     * desc:赋值
     */
    private void fuZhi(){
        // Called only from the query task, after both the detail and the comment list have been
        // parsed. A null logo skips the load and leaves whatever the image view already shows.
        if (foundDynamicInfoDetail.getUserLogo()!=null){
            ImageUtil.loadCirclelImg(dynamic_userLogo_iv, foundDynamicInfoDetail.getUserLogo(), R.drawable.touxiang);
        }
        FuZhiUtil.userGrade(dynamic_grade_tv, foundDynamicInfoDetail.getVipType());
        usernickname_tv.setText(foundDynamicInfoDetail.getUserNickname());
        // substring(5) drops the first five characters of the release time, so the string must
        // have at least five characters.
        dynamic_releasetime_tv.setText(foundDynamicInfoDetail.getRealseTime().substring(5));
        dynamic_locationaddress_tv.setText(foundDynamicInfoDetail.getLocationAddress());

        // The follow label is hidden on the viewer's own post. On anyone else's post, flag "33000"
        // shows "+ 关注" and any other value shows "已关注".
        if (!foundDynamicInfoDetail.getUserId().equals(userId)){
            if (foundDynamicInfoDetail.getUserFollowFlag().equals("33000")){
                dynamic_addfollow_tv.setText("+ 关注");
            }else{
                dynamic_addfollow_tv.setText("已关注");
            }
        }else{
            dynamic_addfollow_tv.setVisibility(View.GONE);
        }
        dynamic_addfollow_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent when LoginOrNo returns false. Each tap replaces the dialog field
                // with a fresh loading dialog. The request carries the opposite flag: "33001"
                // while "33000" is stored, otherwise "33000", plus the viewer's id and the
                // author's id. The stored flag and label change only in the task's onPostExecute,
                // not here.
                if (LoginIntercepter.LoginOrNo(context,null)){
                    progessDialog = new LoadingDilalogUtil(context);
                    progessDialog.show();
                    if (foundDynamicInfoDetail.getUserFollowFlag().equals("33000")){
                        new addUserFollowInfoTask().execute("33001",userId,foundDynamicInfoDetail.getUserId());
                    }else{
                        new addUserFollowInfoTask().execute("33000",userId,foundDynamicInfoDetail.getUserId());
                    }
                }
            }
        });
        dynamic_content_tv.setText(foundDynamicInfoDetail.getDynamicContent());
        // Counts arrive as strings and are joined to the label text; the praise and comment tasks
        // later rewrite these same views after changing the counts.
        dynamic_praise_total_tv.setText(foundDynamicInfoDetail.getPraiseTotal()+"人觉的很赞");
        dynamic_praise_iv.setImageResource(foundDynamicInfoDetail.getPraiseStatus() ? R.drawable.found_praised : R.drawable.found_praise);
        dynamic_view_total_tv.setText("浏览"+foundDynamicInfoDetail.getViewTotal()+"次");
        dynamic_commit_total_tv.setText(foundDynamicInfoDetail.getCommitTotal()+"条评论");
        //评论条目加载
        commitAdapter = new CommitAdapter(context);
        // The adapter reads foundContentCommitInfoList directly, and the query task has filled it
        // before calling fuZhi, so getCount has a list to size.
        founddynamiccommit_listview.setAdapter(commitAdapter);
        //轮播加载
        imageUrl = new String[foundDynamicInfoDetail.getFoundDynamicPhotoInfo().size()];
        // Each photo entry is cast to FoundDynamicPhotoInfo and its URL copied in order. With no
        // photos the array is empty and the carousel receives empty lists.
        for (int i = 0; i < foundDynamicInfoDetail.getFoundDynamicPhotoInfo().size(); i++) {
            imageUrl[i] = ((FoundDynamicPhotoInfo) foundDynamicInfoDetail.getFoundDynamicPhotoInfo().get(i)).getFoundDynamicPhoto();
        }
        initialize();
    }

    /**
     * 轮播图片
     */
    private void initialize() {
        // Both lists are cleared first because fuZhi runs again on every resume; without this the
        // previous photos would be appended again. Example: three URLs give infos with content
        // "图片-->0", "图片-->1" and "图片-->2", plus three ImageViews at matching indexes.
        views.clear();
        infos.clear();
        for (int i = 0; i < imageUrl.length; i++) {
            CycleViewInfo info = new CycleViewInfo();
            info.setUrl(imageUrl[i]);
            info.setContent("图片-->" + i);
            infos.add(info);
        }
        // 为每张图片生成ImageView
        for (int i = 0; i < infos.size(); i++) {
            views.add(ViewFactory.getInternetImageView(this, infos.get(i).getUrl()));
        }

        // views and infos are passed together, their entries matching index by index.
        dynamic_dynamicphoto_viewpage.setData(views, infos, null);
        // 设置圆点指示图标组居中显示
        dynamic_dynamicphoto_viewpage.setIndicatorCenter(0, 0, 0, 10);
    }

    private void addListener(){
        //关闭页面
        commit_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FoundDynamicCommitActivity.this.finish();
            }
        });
        //跳转到用户详细信息
        user_detail_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button can be tapped before the detail query returns, while the detail is
                // still null, so such taps are ignored. The author's id and current follow flag go
                // out as the "detailUserId" and "followFlag" extras.
                if (foundDynamicInfoDetail==null){
                    return;
                }
                Intent intent = new Intent(context, OwnerDetailActivity.class);
                intent.putExtra("detailUserId",foundDynamicInfoDetail.getUserId());
                intent.putExtra("followFlag", foundDynamicInfoDetail.getUserFollowFlag());
                FoundDynamicCommitActivity.this.startActivity(intent);
            }
        });
        //提交评论
        commit_sub_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, so whitespace-only text counts as empty and only shows a
                // toast. A non-empty comment sends the post id, viewer id, text and the constant
                // "21004", the same value passed when comments are queried.
                if (LoginIntercepter.LoginOrNo(context,null)){
                    String commitContent = commit_content_et.getText().toString().trim();
                    if (TextUtils.isEmpty(commitContent)){
                        DialogUtil.ToastShow(context,"请输入评论内容哦~");
                    }else{
                        if (progessDialog!=null){
                             progessDialog = new LoadingDilalogUtil(context);
                        }
                        progessDialog.show();
                        new addFoundCommonSenseCommitTask().execute(foundDynamicId,userId,commitContent,"21004");
                    }
                }
            }
        });
        //动态赞
        dynamic_praise_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Praise is one-way from this screen: taps are ignored until the post has loaded
                // and once it is praised, so the task starts only for an unpraised post.
                if (foundDynamicInfoDetail==null || foundDynamicInfoDetail.getPraiseStatus()){
                    return;
                }
                if (progessDialog==null){
                    progessDialog = new LoadingDilalogUtil(context);
                }
                progessDialog.show();
                new foundDynamicInfoOperaTask().execute(foundDynamicId);
            }
        });
    }

    /**
     * Because initData runs here, the follow flag, counts and comments shown are reloaded from the
     * server whenever the screen comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * desc:查询动态详细信息
     */
    private class queryFoundDynamicInfoDetailTask extends AsyncTask<String, Void, String>{
        @Override
        protected String doInBackground(String... params) {
            // Two requests run in sequence: the detail, then the comments keyed by the dynamicId
            // from the parsed detail. The string returned is the last response received, so
            // "00000" from either request sends onPostExecute to setNetwork and fuZhi does not
            // run. fuZhi therefore runs only when both the detail and the list have been parsed.
            String results = foundService.queryFoundDynamicInfoDetail(foundDynamicId, userId);
            if (!results.equals("00000")){
                foundDynamicInfoDetail = JsonUtil.JsonToFoundDynamicInfoDetailList(results);
                results = foundService.queryFoundContentCommitInfoById(foundDynamicInfoDetail.getDynamicId(), "21004");
                if (!results.equals("00000")){
                    foundContentCommitInfoList = JsonUtil.JsonToFoundContentCommitInfoList(results);
                }
            }
            return results;
        }

        @Override
        protected void onPostExecute(String results) {
            // Both branches dismiss the dialog that initData showed.
            if (results.equals("00000")){
                BuilderUtil.setNetwork(context);
                progessDialog.dismiss();
            }else{
                fuZhi();
                progessDialog.dismiss();
            }
        }
    }

    /**
     * desc:动态点赞
     */
    private class foundDynamicInfoOperaTask extends AsyncTask<String, Void, String>{
        @Override
        protected String doInBackground(String... params) {
            String results = "";
            // A request is sent only when the post is not yet praised. The click listener does not
            // start this task for a post that is already praised.
            if (!foundDynamicInfoDetail.getPraiseStatus()){
                results = foundService.foundDynamicInfoPraise(params[0]);
            }
            return results;
        }

        @Override
        protected void onPostExecute(String results) {
            // An empty result, when no request was sent, is not "00000" and also takes the update
            // branch. The update flips the local praise state and moves the count by one: with the
            // status false and a total of "7", the status becomes true, the total "8" and the icon
            // found_praised. The total must parse as an integer for Integer.valueOf.
            if (results.equals("00000")){
                BuilderUtil.setNetwork(context);
                progessDialog.dismiss();
            }else{
                if (foundDynamicInfoDetail.getPraiseStatus()){
                    foundDynamicInfoDetail.setPraiseStatus(false);
                    foundDynamicInfoDetail.setPraiseTotal(Integer.valueOf(foundDynamicInfoDetail.getPraiseTotal()) - 1 + "");
                    dynamic_praise_iv.setImageResource(R.drawable.found_praise);
                }else{
                    foundDynamicInfoDetail.setPraiseStatus(true);
                    foundDynamicInfoDetail.setPraiseTotal(Integer.valueOf(foundDynamicInfoDetail.getPraiseTotal()) + 1 + "");
                    dynamic_praise_iv.setImageResource(R.drawable.found_praised);
                }
                dynamic_praise_total_tv.setText(foundDynamicInfoDetail.getPraiseTotal()+"人觉的很赞");
                progessDialog.dismiss();
            }
        }
    }

    /**
     * desc:新增评论
     */
    private class addFoundCommonSenseCommitTask extends AsyncTask<String, Void, String>{
        @Override
        protected String doInBackground(String... params) {
            String results = foundService.addFoundContentCommitInfo(params[0], params[1], params[2], params[3]);
            return results;
        }

        @Override
        protected void onPostExecute(String results) {
            // On success the dialog stays up. The comment count is raised locally, so "4" becomes
            // "5". The input is cleared, and the chained comment query reloads the list and
            // dismisses the dialog.
            if (results.equals("00000")){
                BuilderUtil.setNetwork(context);
                progessDialog.dismiss();
            }else{
                foundDynamicInfoDetail.setCommitTotal(Integer.valueOf(foundDynamicInfoDetail.getCommitTotal()) + 1 + "");
                dynamic_commit_total_tv.setText(foundDynamicInfoDetail.getCommitTotal()+"条评论");
                commit_content_et.setText("");
                new queryFoundContentCommitTask().execute(foundDynamicId, "21004");
            }
        }
    }

    /**
     * desc:查询评论
     */
    private class queryFoundContentCommitTask extends AsyncTask<String, Void, String>{
        @Override
        protected String doInBackground(String... params) {
            // The post id comes from the loaded detail, with the same "21004" value used in the
            // initial load.
            String results = foundService.queryFoundContentCommitInfoById(foundDynamicInfoDetail.getDynamicId(),"21004");
            return results;
        }

        @Override
        protected void onPostExecute(String results) {
            if (results.equals("00000")){
                BuilderUtil.setNetwork(context);
                progessDialog.dismiss();
            }else{
                // Replacing the list field and calling notifyDataSetChanged is enough, because the
                // adapter reads the field on every getCount and getView.
                foundContentCommitInfoList = JsonUtil.JsonToFoundContentCommitInfoList(results);
                commitAdapter.notifyDataSetChanged();
                progessDialog.dismiss();
            }
        }
    }

    /**
     * desc:关注/取消关注用户
     */
    private class addUserFollowInfoTask extends AsyncTask<String, Void, String>{
        @Override
        protected String doInBackground(String... params) {
            String results = foundService.addUserFollowInfo(params[0], params[1], params[2]);
            return results;
        }

        @Override
        protected void onPostExecute(String results) {
            if (results.equals("00000")){
                BuilderUtil.setNetwork(context);
                progessDialog.dismiss();
            }else{
                // The stored flag is checked here, not the value that was sent, and then flipped:
                // "33000" becomes "33001" with the label "已关注", and any other value becomes
                // "33000" with "+ 关注".
                if (foundDynamicInfoDetail.getUserFollowFlag().equals("33000")){
                    DialogUtil.ToastShow(context, "关注成功~");
                    foundDynamicInfoDetail.setUserFollowFlag("33001");
                    dynamic_addfollow_tv.setText("已关注");
                }else{
                    DialogUtil.ToastShow(context, "取消关注成功~");
                    foundDynamicInfoDetail.setUserFollowFlag("33000");
                    dynamic_addfollow_tv.setText("+ 关注");
                }
                progessDialog.dismiss();
            }
        }
    }

    /**
     * Rows are built straight from the activity's foundContentCommitInfoList by position, so item
     * and id lookups return fixed values. getCount throws on a null list, which is why the adapter
     * is attached only after the list is loaded.
     */
    public class CommitAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public CommitAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return foundContentCommitInfoList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CommitViewHolder holder;
            // A row's views are inflated once and their children cached in a CommitViewHolder
            // stored as the tag. Recycled rows reuse that holder and only have their texts and
            // image reset.
            if (convertView == null) {
                holder = new CommitViewHolder();
                convertView = mInflater.inflate(R.layout.inner_found_content_commit, null);
                holder.commit_usernickname_tv = (TextView) convertView.findViewById(R.id.commit_usernickname_tv);
                holder.commit_grade_tv = (TextView) convertView.findViewById(R.id.commit_grade_tv);
                holder.commit_releasetime_tv = (TextView) convertView.findViewById(R.id.commit_releasetime_tv);
                holder.commit_content_tv = (TextView) convertView.findViewById(R.id.commit_content_tv);
                holder.commit_userLogo_iv = (XCRoundAndOvalImageView) convertView.findViewById(R.id.commit_userLogo_iv);
                holder.commit_user_detail_but = (Button)convertView.findViewById(R.id.commit_user_detail_but);
                convertView.setTag(holder);
            } else {
                holder = (CommitViewHolder) convertView.getTag();
            }
            holder.commit_usernickname_tv.setText(foundContentCommitInfoList.get(position).getUserNickname());
            FuZhiUtil.userGrade(holder.commit_grade_tv, foundContentCommitInfoList.get(position).getVipType());
            // As in the header, substring(5) drops the first five characters, here of the comment
            // time.
            holder.commit_releasetime_tv.setText(foundContentCommitInfoList.get(position).getCommitTime().substring(5));
            holder.commit_content_tv.setText(foundContentCommitInfoList.get(position).getCommitContent());
            // A null logo shows the default avatar, so a recycled row does not keep the previous
            // user's image.
            if (foundContentCommitInfoList.get(position).getUserLogo()!=null){
                ImageUtil.loadCirclelImg(holder.commit_userLogo_iv, foundContentCommitInfoList.get(position).getUserLogo(), R.drawable.touxiang);
            }else{
                holder.commit_userLogo_iv.setImageResource(R.drawable.touxiang);
            }
            return convertView;
        }
    }

    /**
     * Holds the child views of one comment row so getView can skip repeated findViewById calls on
     * recycled rows.
     */
    public final class CommitViewHolder {
        private TextView commit_usernickname_tv;
        private TextView commit_grade_tv;
        private TextView commit_releasetime_tv;
        private TextView commit_content_tv;
        private XCRoundAndOvalImageView commit_userLogo_iv;
        private Button commit_user_detail_but;
    }
}
