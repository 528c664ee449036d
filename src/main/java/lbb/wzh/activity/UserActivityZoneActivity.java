/*
 * Fetches the list of activities from the server and shows each one as a rounded photo row that
 * opens the detail screen. initData shows a loading dialog and starts a background request. Its
 * reply is parsed into activityInfoList, which also backs the adapter's count and rows. An empty
 * list shows the no-data image. Otherwise the first entry's id is saved to shared preferences and
 * the adapter is attached. Tapping a row's photo starts UserActivityDetailActivity with that
 * entry's URL, photo path, share link and theme as extras under the names it reads.
 */
package lbb.wzh.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import lbb.wzh.api.service.FoundService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.data.persitence.ActivityInfo;
import lbb.wzh.ui.view.layout.XCRoundAndOvalImageView;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.AsynImageLoaderUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;
import lbb.wzh.utils.helper.GlideRoundTransform;

public class UserActivityZoneActivity extends BaseActivity {
    public Context context = this;
    private ImageView activityzone_back_iv;
    private ListView activityzone_listview;
    private FoundService foundService = new FoundService();
    /**
     * Set only in onPostExecute, and MyAdapter reads it for every count and row, so the adapter is
     * created only after this list is filled and non-empty.
     */
    private List<ActivityInfo> activityInfoList;
    private AsynImageLoaderUtil asynImageLoaderUtil =new AsynImageLoaderUtil();
    private ImageView common_data_no_iv;
    private Dialog progessDialog;
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_activityzone;
    }

    @Override
    public void initView() {
        init();
        addListener();
    }

    @Override
    public void initData() {
        // A fresh dialog is shown for each request and dismissed first thing in onPostExecute.
        progessDialog = new LoadingDilalogUtil(context);
        progessDialog.show();
        new queryActivityInfoTask().execute(); // 向服务器请求活动列表
    }

    private void init() {
        activityzone_back_iv = (ImageView) findViewById(R.id.activityzone_back_iv);
        activityzone_listview = (ListView) findViewById(R.id.activityzone_listview);
        common_data_no_iv = (ImageView) findViewById(R.id.common_data_no_iv);
    }

    private void addListener(){
        activityzone_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 类说明   异步线程处理数据的请求
     */
    private class queryActivityInfoTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // Runs on the background thread and returns the raw reply string for onPostExecute to
            // interpret.
            String results = foundService.queryActivityInfo();
            return results;
        }

        @Override
        protected void onPostExecute(String results) {
            progessDialog.dismiss();
            // The reply "00000" goes to BuilderUtil.setNetwork without parsing. Any other string
            // is parsed as the JSON activity list.
            if (results.equals("00000")){
                BuilderUtil.setNetwork(context);
            }else{
                activityInfoList = JsonUtil.JsonToActivityInfoList(results);
                // With no entries only the no-data image changes and no adapter is set, so the
                // list keeps whatever it showed before.
                if (activityInfoList.size() == 0){
                    common_data_no_iv.setVisibility(View.VISIBLE);
                }else{
                    common_data_no_iv.setVisibility(View.INVISIBLE);
                    // Saves the first entry's id, converted to a string, under "activityId"; this
                    // runs only when at least one entry exists.
                    SharedPreferencesUtil.setUserInfoByParam(context, "activityId", String.valueOf(activityInfoList.get(0).activityId));
                    MyAdapter myAdapter = new MyAdapter(context);
                    activityzone_listview.setAdapter(myAdapter);
                }
            }
        }
    }

    /**
     *类说明 适配器
     */
    public class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            // The count follows activityInfoList directly, so the list must be assigned before
            // this adapter is attached.
            return activityInfoList.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and its image view looked up only when no recycled view is
            // offered. Recycled rows get their holder back from the tag, avoiding repeated
            // inflation and findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.inner_activityzone, null);
                holder.activity_iv = (XCRoundAndOvalImageView) convertView.findViewById(R.id.activity_iv);
                holder.activity_iv.setType(1);
                holder.activity_iv.setRoundRadius(25);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The stored photo path is appended to the fixed host, so a path such as "img/a.png"
            // becomes that host's URL plus "img/a.png". Glide caches on disk with
            // DiskCacheStrategy.ALL and rounds the image with GlideRoundTransform.
            Glide.with(context).load("http://www.carservice.example/"+activityInfoList.get(position).getActivityPhoto())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new GlideRoundTransform(context, 13))
                        .into(holder.activity_iv);
            // The listener is set again on every bind because a recycled view would otherwise keep
            // the listener of the row it showed before; the final position is captured for the
            // click.
            holder.activity_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,UserActivityDetailActivity.class); // 创建intent对象
                    // These extra names match the keys UserActivityDetailActivity.onCreate reads.
                    intent.putExtra("activityUrl", activityInfoList.get(position).getActivityUrl());
                    intent.putExtra("activityPhoto", activityInfoList.get(position).getActivityPhoto());
                    intent.putExtra("shareUrl", activityInfoList.get(position).getShareUrl());
                    intent.putExtra("activityTheme", activityInfoList.get(position).getActivityTheme());
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }

    public final class ViewHolder {
        private XCRoundAndOvalImageView activity_iv;
    }
}
