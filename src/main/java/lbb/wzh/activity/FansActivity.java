/*
 * Lists the fans of a user and lets the current user follow or unfollow each one. onCreate reads
 * the stored userId and the intent's followUserId and userNickname, sets the title, shows a
 * loading dialog and runs queryFansInfoTask, whose result is parsed into fansInfoList and bound
 * through MyAdapter. Tapping a row's follow label records the row in clickPosition and starts
 * addUserFollowInfoTask. When that task returns, it flips that row's follow flag in fansInfoList
 * and refreshes the adapter instead of reloading the list. The detail button opens
 * OwnerDetailActivity for the row's user.
 */
package lbb.wzh.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import lbb.wzh.api.service.FoundService;
import lbb.wzh.api.service.UserService;
import lbb.wzh.data.persitence.FansInfo;
import lbb.wzh.ui.activity.ownerDetail.OwnerDetailActivity;
import lbb.wzh.ui.view.layout.XCRoundAndOvalImageView;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.AsynImageLoaderUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.FuZhiUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

public class FansActivity extends Activity {

    private ListView fans_listview;

    private TextView fans_nickname_tv;//粉丝 用户昵称
    private ImageView fans_back_iv;//返回

    private MyAdapter adapter;

    private List<FansInfo> fansInfoList;
    /**
     * 公用的上下文
     */
    public Context context = this;

    private String userId;

    /**
     * Id of the user whose fans are listed; when it equals userId, the title reads as the current
     * user's own fans.
     */
    private String followUserId;//关注人的id

    private String userNickname;

    private UserService userService = new UserService();

    private AsynImageLoaderUtil asynImageLoaderUtil = new AsynImageLoaderUtil();

    private Dialog progessDialog;

    private FoundService foundService = new FoundService();

    /**
     * Row of the most recent follow-label tap; addUserFollowInfoTask's onPostExecute uses it to
     * find which entry to update.
     */
    private int clickPosition;//点击的位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
        Intent intent = getIntent();
        followUserId = intent.getStringExtra("followUserId");
        // Both extras are read before init, which compares followUserId with userId and builds the
        // title from userNickname.
        userNickname = intent.getStringExtra("userNickname");

        init();
        addListener();
        progessDialog = new LoadingDilalogUtil(context);
        progessDialog.show();
        // Arguments go in the order userId then followUserId, which doInBackground passes on to
        // queryFansInfo.
        new queryFansInfoTask().execute(userId, followUserId);
    }


    private void init() {
        fans_back_iv = (ImageView) findViewById(R.id.fans_back_iv);
        fans_nickname_tv = (TextView) findViewById(R.id.fans_nickname_tv);
        if (followUserId.equals(userId)) {
            fans_nickname_tv.setText("我的粉丝");
        } else {
            // An empty nickname sets no text, leaving the title as the layout defines it.
            if (!userNickname.equals("")) {
                fans_nickname_tv.setText(userNickname + "的粉丝");
            }
        }
        fans_listview = (ListView) findViewById(R.id.fans_listview);
    }

    private void addListener() {
        fans_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    //粉丝
    public class queryFansInfoTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            //userId,followUserId
            String results = userService.queryFansInfo(params[0], params[1]);
            return results;
        }

        @Override
        protected void onPostExecute(String results) {
            // "00000" goes to BuilderUtil.setNetwork and is not parsed, so no adapter is set.
            if (results.equals("00000")) {
                BuilderUtil.setNetwork(context);
                progessDialog.dismiss();
            } else {
                fansInfoList = JsonUtil.JsonToFansInfoList(results);
                // The adapter is kept in a field so addUserFollowInfoTask can call
                // notifyDataSetChanged after changing a flag.
                adapter = new MyAdapter(context);
                fans_listview.setAdapter(adapter);
                progessDialog.dismiss();
            }
        }
    }


    /**
     * 关注添加
     */
    private class addUserFollowInfoTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // Parameters arrive as the flag to send, the current userId, then the target user's
            // id, matching the execute calls in getView.
            String results = foundService.addUserFollowInfo(params[0], params[1], params[2]);
            return results;
        }

        @Override
        protected void onPostExecute(String results) {
            if (results.equals("00000")) {
                BuilderUtil.setNetwork(context);
                progessDialog.dismiss();
            } else {
                //关注成功，点击取消关注信息
                if (fansInfoList.get(clickPosition).getFollowFlag().equals("33000")) {
                    DialogUtil.ToastShow(context, "关注成功~");
                    fansInfoList.get(clickPosition).setFollowFlag("33001");
                } else {
                    DialogUtil.ToastShow(context, "取消关注成功~");
                    fansInfoList.get(clickPosition).setFollowFlag("33000");
                }
                adapter.notifyDataSetChanged();
                progessDialog.dismiss();
            }
        }
    }


    public class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return fansInfoList.size();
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
         * A recycled convertView reuses its tagged ViewHolder; a new one is inflated from
         * inner_follow and its six views are looked up once.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {

                holder = new ViewHolder();

                convertView = mInflater.inflate(R.layout.inner_follow, null);

                holder.follow_usernickname_tv = (TextView) convertView.findViewById(R.id.follow_usernickname_tv);//用户昵称
                holder.follow_grade_tv = (TextView) convertView.findViewById(R.id.follow_grade_tv);//用户等级
                holder.follow_feeling_tv = (TextView) convertView.findViewById(R.id.follow_feeling_tv);//用户感悟
                holder.follow_addfollow_tv = (TextView) convertView.findViewById(R.id.follow_addfollow_tv);//用户关注
                holder.follow_userLogo_iv = (XCRoundAndOvalImageView) convertView.findViewById(R.id.follow_userLogo_iv);//用户头像
                holder.user_detail_but = (Button) convertView.findViewById(R.id.user_detail_but);//用户详情

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.follow_usernickname_tv.setText(fansInfoList.get(position).getUserNickname());
            FuZhiUtil.userGrade(holder.follow_grade_tv, fansInfoList.get(position).getVipType());
            holder.follow_feeling_tv.setText(fansInfoList.get(position).getUserFeeling());

            // Only rows for other users get a follow label and detail handler; the current user's
            // own row takes the else branch.
            if (!userId.equals(fansInfoList.get(position).getUserId())) {
                holder.follow_addfollow_tv.setVisibility(View.VISIBLE);
                // "33000" shows "+ 关注"; any other flag shows "已关注".
                if (fansInfoList.get(position).getFollowFlag().equals("33000")) {
                    holder.follow_addfollow_tv.setText("+ 关注");
                } else {
                    holder.follow_addfollow_tv.setText("已关注");
                }

                holder.follow_addfollow_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is stored before the task starts because onPostExecute has
                        // no other way to know the row. A new dialog replaces progessDialog, so
                        // the task dismisses the one shown here.
                        clickPosition = position;
                        progessDialog = new LoadingDilalogUtil(context);
                        progessDialog.show();
                        // Sends the opposite of the row's current flag: "33000" sends "33001", and
                        // anything else sends "33000".
                        if (fansInfoList.get(position).getFollowFlag().equals("33000")) {
                            new addUserFollowInfoTask().execute("33001", userId, fansInfoList.get(position).getUserId());
                        } else {
                            new addUserFollowInfoTask().execute("33000", userId, fansInfoList.get(position).getUserId());
                        }
                    }
                });

                holder.user_detail_but.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, OwnerDetailActivity.class);
                        intent.putExtra("detailUserId", fansInfoList.get(position).getUserId());
                        // Passes the row's current flag, which may already reflect a follow change
                        // made on this page.
                        intent.putExtra("followFlag", fansInfoList.get(position).getFollowFlag());
                        startActivity(intent);
                    }
                });
            } else {
                holder.follow_addfollow_tv.setVisibility(View.GONE);//自己则不能关注自己
                // A recycled row may still carry another user's detail listener, so it is cleared
                // for the current user's own row.
                holder.user_detail_but.setOnClickListener(null);
            }

            // A non-empty logo name is appended to the fixed photo path and loaded asynchronously
            // with touxiang as the placeholder. An empty name sets touxiang directly, which also
            // replaces any image left from a recycled row.
            if (!fansInfoList.get(position).getUserLogo().equals("")) {
                asynImageLoaderUtil.showImageAsyn(context, false, holder.follow_userLogo_iv, "http://www.photos.example/photo/user_logo_photo/" + fansInfoList.get(position).getUserLogo(), R.drawable.touxiang);
            } else {
                holder.follow_userLogo_iv.setImageResource(R.drawable.touxiang);
            }
            return convertView;
        }
    }

    /**
     * Holds one fan row's views so getView can refill a recycled row without looking them up
     * again.
     */
    public final class ViewHolder {
        private TextView follow_usernickname_tv;//用户昵称
        private TextView follow_grade_tv;//等级
        private TextView follow_feeling_tv;//用户感悟
        private TextView follow_addfollow_tv;//关注用户
        private XCRoundAndOvalImageView follow_userLogo_iv;//用户头像
        private Button user_detail_but;//用户详情按钮
    }
}
