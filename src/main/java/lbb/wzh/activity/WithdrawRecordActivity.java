/*
 * Shows the logged-in user's cash withdrawal history. initView reads the user id from shared
 * preferences, binds the views, shows a loading dialog and starts an AsyncTask that queries
 * UserService off the main thread. onPostExecute either calls BuilderUtil.setNetwork when the
 * result is "00000", or parses the JSON into the shared list field, toggles the empty-state image
 * and attaches an adapter that reads that same list. Tapping a row's detail area opens
 * WithdrawDetailActivity with that record. The adapter must only be attached after the list field
 * has been assigned.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;

import lbb.wzh.api.service.UserService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.data.persitence.UserCashWithdrawRecordInfo;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

/**
 * 提现记录总界面
 *
 */
public class WithdrawRecordActivity extends BaseActivity {
    /**
     * Points at the activity itself and is used for the dialog, the adapter's inflater and the
     * detail intent.
     */
    public Context context = this;
    /**
     * Read once in initView and passed as the only argument to the query task.
     */
    public String userId ;
    private ImageView withdraw_back_iv, common_data_no_iv;
    /**
     * Created lazily in initView and dismissed on both branches of onPostExecute.
     */
    private Dialog progessDialog;
    private ListView withdrawRecord_listview;
    private UserService userService = new UserService();
    /**
     * Stays null until the task finishes; MyAdapter reads this field directly, so it is only
     * created after the assignment.
     */
    private List<UserCashWithdrawRecordInfo> cashWithdrawRecordInfoList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    public void initView() {

        userId = SharedPreferencesUtil.getUserInfoByParam(context,"userId");
        // init must run before addListener, because addListener uses withdraw_back_iv, which init
        // looks up.
        init();
        addListener();
        //等待提示框
        if (progessDialog == null) {
            progessDialog = new LoadingDilalogUtil(context);
        }
        // Shown before the task starts so it covers the whole fetch.
        progessDialog.show();
        // doInBackground runs the query on a worker thread, and onPostExecute handles the result
        // on the UI thread.
        new queryWithdrawRequestInfoTask().execute(userId);
    }

    @Override
    public void initData() {

    }

    /**
     * 初始化界面
     */
    private void init() {
        withdraw_back_iv = (ImageView) findViewById(R.id.withdraw_back_iv);
        withdrawRecord_listview = (ListView) findViewById(R.id.withdrawRecord_listview);
        common_data_no_iv = (ImageView) findViewById(R.id.common_data_no_iv);
    }

    /**
     * 添加事件
     */
    private void addListener() {
        //点击了返回按钮
        withdraw_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    /**
     * 查询用户提现申请信息的AsynTask
     */
    public class queryWithdrawRequestInfoTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // params[0] is the userId passed to execute.
            String results = userService.queryWithdrawRequestInfo(params[0]);
            return results;
        }

        @Override
        protected void onPostExecute(String results) {
            // "00000" is handled as a result with no records to parse, and any other string is
            // parsed as JSON. The result is dereferenced here, so a null return would throw.
            if (results.equals("00000")) {
                BuilderUtil.setNetwork(context);
                progessDialog.dismiss();
            } else {
                cashWithdrawRecordInfoList = JsonUtil.JsonToUserCashWithdrawRecordInfo(results);
                // An empty list shows common_data_no_iv. INVISIBLE hides it but keeps its layout
                // space.
                if (cashWithdrawRecordInfoList.size() == 0) {
                    common_data_no_iv.setVisibility(View.VISIBLE);
                } else {
                    common_data_no_iv.setVisibility(View.INVISIBLE);
                }
                // A new adapter is built on each completion, bound to whatever list the parse just
                // produced.
                MyAdapter adapter = new MyAdapter(context);
                withdrawRecord_listview.setAdapter(adapter);
                progessDialog.dismiss();
            }
        }
    }
    /**
     * Inner class, so it reads the activity's cashWithdrawRecordInfoList and context, and starts
     * activities through the outer instance.
     */
    public class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return cashWithdrawRecordInfoList.size();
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
            ViewHolder holder = null;
            // ViewHolder pattern: the row is inflated and its child views are looked up only when
            // there is no recycled view. The holder is stored as the view's tag for reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.inner_with_drawrecord, null);
                //提现时间
                holder.withdraw_time_tv = (TextView) convertView.findViewById(R.id.withdraw_time_tv);
                //提现金额
                holder.withdraw_total_tv = (TextView) convertView.findViewById(R.id.withdraw_total_tv);
                //提现状态
                holder.withdraw_status_tv = (TextView) convertView.findViewById(R.id.withdraw_status_tv);
                //提现地区
                holder.withdraw_area_tv = (TextView) convertView.findViewById(R.id.withdraw_area_tv);
                //提现银行卡号
                holder.withdraw_count_tv = (TextView) convertView.findViewById(R.id.withdraw_count_tv);
                //点击查看提现详情
                holder.wihtdrawrecord_detail_frameLayout = (FrameLayout) convertView.findViewById(R.id.wihtdrawrecord_detail_frameLayout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // substring(2, 16) keeps indices 2 to 15. A time in "yyyy-MM-dd HH:mm:ss" form becomes
            // "yy-MM-dd HH:mm". A string shorter than 16 characters throws
            // StringIndexOutOfBoundsException.
            holder.withdraw_time_tv.setText(cashWithdrawRecordInfoList.get(position).getRequestTime().substring(2, 16));
            // The amount is shown as an outgoing value: a minus sign in front and 元 after.
            holder.withdraw_total_tv.setText("-" + cashWithdrawRecordInfoList.get(position).getWithdrawTotal() + "元");
            holder.withdraw_area_tv.setText(cashWithdrawRecordInfoList.get(position).getWithdrawBankCity()
                    + cashWithdrawRecordInfoList.get(position).getWithdrawBankArea()
                    + cashWithdrawRecordInfoList.get(position).getWithdrawBankName());
            // substring(14) keeps everything from index 14 on, for example the last 5 characters
            // of a 19-character card number. A value shorter than 14 characters throws.
            holder.withdraw_count_tv.setText("**** **** **** " + cashWithdrawRecordInfoList.get(position).getWithdrawBankCount().substring(14));
            // Status codes 15000 to 15003 map to waiting for confirmation, transferring, success
            // and failure. Any other code sets no text.
            if (cashWithdrawRecordInfoList.get(position).getRequestStatus().equals("15000")) {
                holder.withdraw_status_tv.setText("等待后台确认");
            }
            if (cashWithdrawRecordInfoList.get(position).getRequestStatus().equals("15001")) {
                holder.withdraw_status_tv.setText("转账中");
            }
            if (cashWithdrawRecordInfoList.get(position).getRequestStatus().equals("15002")) {
                holder.withdraw_status_tv.setText("提现成功");
            }
            if (cashWithdrawRecordInfoList.get(position).getRequestStatus().equals("15003")) {
                holder.withdraw_status_tv.setText("提现失败");
            }
            // The listener is set on every bind so that it captures the current final position.
            holder.wihtdrawrecord_detail_frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WithdrawDetailActivity.class);
                    // The record is cast to Serializable to fit in the intent under the key
                    // "userCashWithdrawRecordInfo".
                    intent.putExtra("userCashWithdrawRecordInfo", (Serializable) cashWithdrawRecordInfoList.get(position));
                    startActivity(intent);
                }
            });

            return convertView;
        }
    }

    /**
     * Caches the six child views of one row so getView does not repeat findViewById on recycled
     * rows.
     */
    public final class ViewHolder {
        //提现时间
        private TextView withdraw_time_tv;
        //提现金额
        private TextView withdraw_total_tv;
        //提现状态
        private TextView withdraw_status_tv;
        //卡号
        private TextView withdraw_count_tv;
        //地区
        private TextView withdraw_area_tv;
        //点击查看提现详情
        private FrameLayout wihtdrawrecord_detail_frameLayout;
    }
}
