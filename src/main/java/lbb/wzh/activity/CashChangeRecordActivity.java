/*
 * Shows the current user's cash change records as a list. initView reads the stored userId, finds
 * the views, wires the back button, shows a loading dialog and starts
 * queryCashChangeRecordInfoTask. That task fetches the records off the UI thread, and its
 * onPostExecute either hands the result to BuilderUtil.setNetwork or parses it into
 * cashChangeRecordInfoList and installs MyAdapter. MyAdapter reads that shared list directly, so
 * the list must be assigned before the adapter is set.
 */
package lbb.wzh.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import lbb.wzh.api.service.UserService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.data.persitence.CashChangeRecordInfo;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

public class CashChangeRecordActivity extends BaseActivity {

    private ListView bill_listview;
    private List<CashChangeRecordInfo> cashChangeRecordInfoList;
    private ImageView bill_back_iv, common_data_no_iv;

    public Context context = CashChangeRecordActivity.this;

    public String userId;

    /**
     * Created in initView before the task starts, because onPostExecute dismisses it on both of
     * its branches.
     */
    private Dialog progessDialog;

    private UserService userService = new UserService();

    @Override
    public int getLayoutId() {
        TAG = this.getClass().getName();
        return R.layout.activity_cashchange_record;
    }

    @Override
    public void initView() {
        userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
        // Views must be looked up before addListener attaches the back-button handler to
        // bill_back_iv.
        init();
        addListener();
        progessDialog = new LoadingDilalogUtil(context);
        progessDialog.show();
        // The stored userId is the single argument, which doInBackground reads as params[0].
        new queryCashChangeRecordInfoTask().execute(userId);
    }

    @Override
    public void initData() {

    }

    private void init() {
        bill_back_iv = (ImageView) findViewById(R.id.bill_back_iv);
        bill_listview = (ListView) findViewById(R.id.bill_listview);
        common_data_no_iv = (ImageView) findViewById(R.id.common_data_no_iv);
    }

    private void addListener() {
        bill_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public class queryCashChangeRecordInfoTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            String results = userService.queryCashChangeRecordInfo(params[0]);
            return results;
        }

        @Override
        protected void onPostExecute(String results) {
            // A result of exactly "00000" is not parsed: it goes to BuilderUtil.setNetwork and
            // only the dialog is closed, so no adapter is set.
            if (results.equals("00000")) {
                BuilderUtil.setNetwork(context);
                progessDialog.dismiss();
            } else {
                cashChangeRecordInfoList = JsonUtil.JsonToCashChangeRecordInfoList(results);
                // An empty parsed list shows the common_data_no_iv image; a non-empty list hides
                // it with INVISIBLE, so the image still takes its layout space.
                if (cashChangeRecordInfoList.size() == 0) {
                    common_data_no_iv.setVisibility(View.VISIBLE);
                } else {
                    common_data_no_iv.setVisibility(View.INVISIBLE);
                }
                // The adapter is set even for an empty list, in which case the ListView shows zero
                // rows.
                MyAdapter adapter = new MyAdapter(context);
                bill_listview.setAdapter(adapter);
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
            return cashChangeRecordInfoList.size();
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
         * Rows are recycled: the ViewHolder stored in a view's tag lets a reused convertView skip
         * the three findViewById calls.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.inner_cashchang_erecord, null);

                holder.bill_time_tv = (TextView) convertView
                        .findViewById(R.id.bill_time_tv);
                holder.bill_total_tv = (TextView) convertView
                        .findViewById(R.id.bill_total_tv);
                holder.bill_reason_tv = (TextView) convertView
                        .findViewById(R.id.bill_reason_tv);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Shows characters 2 through 15 of the change time; the string needs at least 16
            // characters for this substring.
            holder.bill_time_tv.setText(cashChangeRecordInfoList.get(position).getChangeTime().substring(2, 16));
            // Amounts that do not start with a minus get an explicit plus sign: "12.5" shows as
            // "+12.5元", while "-3" shows as "-3元".
            if (!cashChangeRecordInfoList.get(position).getChangeTotal().substring(0, 1).equals("-")) {
                holder.bill_total_tv.setText("+" + cashChangeRecordInfoList.get(position).getChangeTotal() + "元");
            } else {
                holder.bill_total_tv.setText(cashChangeRecordInfoList.get(position).getChangeTotal() + "元");
            }
            holder.bill_reason_tv.setText(cashChangeRecordInfoList.get(position).getChangReason());
            return convertView;
        }
    }

    /**
     * Holds one row's text views so getView can refill a recycled row without looking them up
     * again.
     */
    public final class ViewHolder {
        private TextView bill_time_tv;
        private TextView bill_total_tv;
        private TextView bill_reason_tv;
    }
}
