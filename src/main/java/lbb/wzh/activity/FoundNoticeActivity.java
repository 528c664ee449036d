/*
 * Shows a list of notices fetched for the stored user, switching between two notice kinds.
 * initView reads userId from shared preferences, binds the views and attaches listeners. initData
 * and the two tab layouts each show a loading dialog, then start a queryNoticeInfoTask with userId
 * and the current noticeType. The task fetches a string from FoundService off the main thread,
 * parses it into noticeInfoBeanList, records the first notice id under a preference key chosen by
 * noticeType, and attaches a fresh MyAdapter. MyAdapter reads noticeInfoBeanList and noticeType
 * straight from the activity, so both must be set before the adapter is attached.
 */
package lbb.wzh.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import lbb.wzh.api.service.FoundService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.data.persitence.NoticeInfoBean;
import lbb.wzh.ui.intercepter.LoginIntercepter;
import lbb.wzh.ui.view.layout.XCRoundAndOvalImageView;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

public class FoundNoticeActivity extends BaseActivity {
    public Context context = this;
    private ImageView notice_back_iv;
    private ListView notice_listview;
    private List<NoticeInfoBean> noticeInfoBeanList;
    private FoundService foundService = new FoundService();
    private FrameLayout found_notice_system_layout;
    private FrameLayout found_notice_user_layout;
    private Dialog progessDialog;
    private ImageView common_data_no_iv;

    /**
     * Selects which kind of notice is requested and how rows are drawn. "35000" is the starting
     * value and the one the system layout sets, while "35001" is the one the user layout sets. It
     * also picks the preference key that the newest notice id is written to.
     */
    private String noticeType = "35000"; //查询的消息类型
    private String userId;
    @Override
    public int getLayoutId() {
        return R.layout.activity_found_notice;
    }

    @Override
    public void initView() {
        // Read here and again in onRestart, so a later tab click uses whatever id is stored when
        // the screen comes back.
        userId = SharedPreferencesUtil.getUserInfoByParam(context,"userId");
        init();
        addListener();
    }

    @Override
    public void initData() {
        // Created lazily and reused by the user-tab handler, while the system-tab handler builds a
        // new one each click.
        if (progessDialog == null) {
            progessDialog = new LoadingDilalogUtil(context);
        }
        progessDialog.show();
        // Runs after initView, so userId and the views are already set. The order userId,
        // noticeType matches params[0] and params[1] in doInBackground.
        new queryNoticeInfoTask().execute(userId,noticeType);
    }

    private void init() {
        notice_back_iv = (ImageView) findViewById(R.id.notice_back_iv);
        notice_listview = (ListView) findViewById(R.id.notice_listview);
        found_notice_system_layout = (FrameLayout) findViewById(R.id.found_notice_system_layout);
        found_notice_user_layout = (FrameLayout) findViewById(R.id.found_notice_user_layout);
        common_data_no_iv = (ImageView) findViewById(R.id.common_data_no_iv);
    }

    private void addListener() {
        notice_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        found_notice_system_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the task starts because onPostExecute and MyAdapter read the field
                // itself when the result arrives, not the value passed to execute.
                noticeType = "35000";
                progessDialog = new LoadingDilalogUtil(context);
                progessDialog.show();
                new queryNoticeInfoTask().execute(userId,noticeType);
            }
        });

        found_notice_user_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LoginIntercepter.LoginOrNo gates the user-notice query. When it returns false,
                // noticeType keeps its previous value and no task is started.
                if (LoginIntercepter.LoginOrNo(context,null)){
                    noticeType = "35001";
                    if (progessDialog == null) {
                        progessDialog = new LoadingDilalogUtil(context);
                    }
                    progessDialog.show();
                    new queryNoticeInfoTask().execute(userId,noticeType);
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        // Refreshed so the next query uses the id stored while this screen was in the background.
        userId = SharedPreferencesUtil.getUserInfoByParam(context,"userId");
        super.onRestart();
    }

    /**
     * Runs the query on a background thread and updates the list views on the main thread once it
     * returns.
     */
    private class queryNoticeInfoTask extends AsyncTask<String,Void,String>{
        @Override
        protected void onPostExecute(String results) {
            // The whole result string is compared. On "00000" only BuilderUtil.setNetwork runs,
            // and the previous list and adapter are left untouched.
            if (results.equals("00000")){
                BuilderUtil.setNetwork(context);
                progessDialog.dismiss();
            }else {
                noticeInfoBeanList = JsonUtil.JsonToNoticeInfoBeanList(results);
                // Only the first entry's id is stored: with noticeType "35000" it goes to
                // userSystemNoticeId, otherwise to userNoticeId. An empty list shows the no-data
                // image instead, and the adapter is still replaced.
                if (noticeInfoBeanList.size() != 0){
                    common_data_no_iv.setVisibility(View.INVISIBLE);
                    if (noticeType.equals("35000")){
                        SharedPreferencesUtil.setUserInfoByParam(context,"userSystemNoticeId",noticeInfoBeanList.get(0).getNoticeId());
                    }else {
                        SharedPreferencesUtil.setUserInfoByParam(context,"userNoticeId",noticeInfoBeanList.get(0).getNoticeId());
                    }
                }else {
                    common_data_no_iv.setVisibility(View.VISIBLE);
                }
                // A new adapter is made for each load and sees the freshly assigned list through
                // the activity field.
                MyAdapter adapter = new MyAdapter(context);
                notice_listview.setAdapter(adapter);
                progessDialog.dismiss();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // params[0] is the user id and params[1] the notice type, in the order execute passes
            // them.
            String results = foundService.queryNoticeInfo(params[0],params[1]);
            return results;
        }
    }



    /**
     * Binds noticeInfoBeanList rows into inner_found_notice views. It holds no copy of the list,
     * so getCount and getView always use the activity's current field.
     */
    public class MyAdapter extends BaseAdapter
    {
        private LayoutInflater mInflater;


        public MyAdapter(Context context)
        {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount()
        {
            return noticeInfoBeanList.size();
        }

        @Override
        public Object getItem(int arg0)
        {
            // getItem and getItemId return fixed values; row data is reached only by position
            // inside getView.
            return null;
        }

        @Override
        public long getItemId(int arg0)
        {
            return 0;
        }

        /**
         * 组装
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {

            // Views are recycled through a ViewHolder stored as the tag, so the findViewById
            // lookups run once per inflated row.
            ViewHolder holder = null;
            if (convertView == null)
            {

                holder=new ViewHolder();
                convertView = mInflater.inflate(R.layout.inner_found_notice, null);
                holder.notice_type_tv = (TextView)convertView.findViewById(R.id.notice_type_tv);
                holder.notice_name_tv = (TextView)convertView.findViewById(R.id.notice_name_tv);
                holder.notice_releasetime_tv = (TextView)convertView.findViewById(R.id.notice_releasetime_tv);
                holder.notice_content_tv = (TextView)convertView.findViewById(R.id.notice_content_tv);
                holder.notice_type_iv = (XCRoundAndOvalImageView)convertView.findViewById(R.id.notice_type_iv);
                // Captured once, right after inflation and before any row data changes the type
                // view, so these are the layout's own defaults.
                holder.default_type_bg = holder.notice_type_tv.getBackground();
                holder.default_type_icon = holder.notice_type_iv.getDrawable();
                holder.default_type_text = holder.notice_type_tv.getText();

                convertView.setTag(holder);
            }else
            {
                holder = (ViewHolder)convertView.getTag();
            }

            // noticeType is checked at draw time, so rows are drawn for the kind most recently
            // requested.
            if (noticeType.equals("35000")){
                holder.notice_releasetime_tv.setText(noticeInfoBeanList.get(position).getReleaseTime());
                holder.notice_content_tv.setText(noticeInfoBeanList.get(position).getNoticeTheme()+":"+noticeInfoBeanList.get(position).getNoticeContent());
            }else {
                // Reset first because a recycled view may still show another row's icon, text and
                // background. For example, a view that showed a "34001" row and is reused for an
                // item matching none of the three codes gets the defaults back.
                holder.notice_type_iv.setImageDrawable(holder.default_type_icon);
                holder.notice_type_tv.setText(holder.default_type_text);
                holder.notice_type_tv.setBackgroundDrawable(holder.default_type_bg);
                // Three independent checks run against the item's type, and only a matching one
                // overrides the defaults. "34002" changes the icon and text but keeps the default
                // background.
                if(noticeInfoBeanList.get(position).getNoticeType().equals("34000")){
                    holder.notice_type_iv.setImageResource(R.drawable.owner_order);
                    holder.notice_type_tv.setText("订单通知");
                    holder.notice_type_tv.setBackgroundResource(R.drawable.round_corner_bg_bgcolor6_2);
                }
                if(noticeInfoBeanList.get(position).getNoticeType().equals("34001")){
                    holder.notice_type_iv.setImageResource(R.drawable.withdraw_inner_money);
                    holder.notice_type_tv.setText("提现通知");
                    holder.notice_type_tv.setBackgroundResource(R.drawable.round_corner_bg_red_30);
                }
                if(noticeInfoBeanList.get(position).getNoticeType().equals("34002")){
                    holder.notice_type_iv.setImageResource(R.drawable.owner_insurance);
                    holder.notice_type_tv.setText("车险通知");
                }
                holder.notice_name_tv.setText(noticeInfoBeanList.get(position).getReleasePerson());
                holder.notice_releasetime_tv.setText(noticeInfoBeanList.get(position).getReleaseTime());
                // Content is prefixed with four spaces as an indent.
                holder.notice_content_tv.setText("    "+noticeInfoBeanList.get(position).getNoticeContent());
            }


            return convertView;
        }

    }


    /**
     * Caches a row's subviews plus the type view's default background, icon and text, kept on the
     * row view as its tag.
     */
    public final class ViewHolder
    {
        private TextView notice_type_tv;
        private TextView notice_name_tv;
        private TextView notice_releasetime_tv;
        private TextView notice_content_tv;
        private XCRoundAndOvalImageView notice_type_iv;
        private Drawable default_type_bg;
        private Drawable default_type_icon;
        private CharSequence default_type_text;

    }

}
