/*
 * Lists the current user's insurance policies. On view setup it reads the phone number from the
 * launching Intent and the user id from shared preferences, shows a loading dialog and starts a
 * background task that fetches the user's policies as a string. When the task finishes, the dialog
 * is dismissed. The task then either shows a network prompt or parses the string into
 * insuranceInfoBeanList, which the adapter reads for its row count and for every row. Each row's
 * detail button opens the detail screen with that policy's id and the phone number.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import lbb.wzh.activity.R;
import lbb.wzh.api.service.InsuranceService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.data.persitence.InsuranceInfoBean;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

/**
 * 我的保险单界面
 */
public class OwnerInsuranceActivity extends BaseActivity {

    private ListView myinsurance_listview;
    private ImageView myinsurance_back_iv;
    private ImageView common_data_no_iv;
    /**
     * Holds the activity itself, used for the dialog, the adapter's inflater, the network prompt
     * and the detail Intent.
     */
    private Context context = this;
    private Dialog progessDialog;
    /**
     * Assigned only in onPostExecute. The adapter reads it directly, so the adapter is created
     * only after this list has been parsed.
     */
    private List<InsuranceInfoBean> insuranceInfoBeanList;
    private String userId;
    /**
     * Not shown anywhere on this screen; it is only passed on to the detail screen.
     */
    private String userTel;
    private InsuranceService insuranceService = new InsuranceService();

    @Override
    public int getLayoutId() {
        return R.layout.activity_owner_insurance;
    }

    @Override
    public void initView() {
        userTel = getIntent().getStringExtra("userTel");
        userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
        // The views must be looked up before addListener, because the listener attaches to the
        // back image found here.
        init();
        addListener();
        // The dialog is shown before the task starts so that onPostExecute always has an open
        // dialog to dismiss.
        progessDialog = new LoadingDilalogUtil(context);
        progessDialog.show();
        new queryInsuranceInfoTask().execute(userId);
    }

    @Override
    public void initData() {

    }

    /**
     * 实例化控件
     */
    private void init() {
        myinsurance_back_iv = (ImageView) findViewById(R.id.myinsurance_back_iv);
        myinsurance_listview = (ListView) findViewById(R.id.myinsurance_listview);
        common_data_no_iv = (ImageView) findViewById(R.id.common_data_no_iv);
    }

    /**
     * 添加点击监听事件
     */
    private void addListener() {
        myinsurance_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs the query on a worker thread in doInBackground; onPostExecute then runs on the UI
     * thread, so all view changes happen there.
     */
    private class queryInsuranceInfoTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPostExecute(String results) {

            progessDialog.dismiss();
            // "00000" marks a network failure
            if (results.equals("00000")) {
                BuilderUtil.setNetwork(context);
            } else {
                insuranceInfoBeanList = JsonUtil.JsonToInsuranceInfoBeanList(results);
                // An empty result shows the no-data image. Otherwise the image is made INVISIBLE,
                // which hides it but keeps its layout space.
                if (insuranceInfoBeanList.size() == 0) {
                    common_data_no_iv.setVisibility(View.VISIBLE);
                } else {
                    common_data_no_iv.setVisibility(View.INVISIBLE);
                }
                // A new adapter is set after every successful load. getCount takes its size from
                // the list assigned just above.
                MyAdapter adapter = new MyAdapter(context);
                myinsurance_listview.setAdapter(adapter);
            }
        }

        @Override
        protected String doInBackground(String... params) {

            // params[0] is the user id passed to execute in initView.
            String results = insuranceService.queryInsuranceInfoByUserId(params[0]);
            return results;
        }
    }

    public class MyAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The row count always follows the size of the shared list, so the list must be
            // non-null before the adapter is attached.
            return insuranceInfoBeanList.size();
        }

        @Override
        public Object getItem(int arg0) {
            // Rows are bound by position into insuranceInfoBeanList directly, so getItem and
            // getItemId are not used to look up data.
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row inflates the layout once and caches its child views in a ViewHolder stored
            // as the tag. A recycled row gets its holder back from the tag, so each field below is
            // set again on every call.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.inner_myinsurance, null);
                holder.myinsurance_company_tv = (TextView) convertView.findViewById(R.id.myinsurance_company_tv);
                holder.myinsurance_status_tv = (TextView) convertView.findViewById(R.id.myinsurance_status_tv);
                holder.myinsurance_total_tv = (TextView) convertView.findViewById(R.id.myinsurance_total_tv);
                holder.myinsurance_carnumb_tv = (TextView) convertView.findViewById(R.id.myinsurance_carnumb_tv);
                holder.myinsurance_subtime_tv = (TextView) convertView.findViewById(R.id.myinsurance_subtime_tv);
                holder.myinsurance_company_iv = (ImageView) convertView.findViewById(R.id.myinsurance_company_iv);
                holder.myinsurance_detail_but = (Button) convertView.findViewById(R.id.myinsurance_detail_but);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.myinsurance_company_tv.setText(insuranceInfoBeanList.get(position).getInsuranceCompany());
            // Maps the policy's status code to a label. The codes 19003 and 19004 show the same
            // label, and so do 19006 and 19007.
            switch (insuranceInfoBeanList.get(position).getInsuranceStatus()) {
                case "19000":
                    holder.myinsurance_status_tv.setText("等待核保");
                    break;

                case "19001":
                    holder.myinsurance_status_tv.setText("等待清单");
                    break;

                case "19002":
                    holder.myinsurance_status_tv.setText("等待支付");
                    break;

                case "19003":
                    holder.myinsurance_status_tv.setText("等待保单");
                    break;

                case "19004":
                    holder.myinsurance_status_tv.setText("等待保单");
                    break;

                case "19005":
                    holder.myinsurance_status_tv.setText("完成");
                    break;

                case "19006":
                    holder.myinsurance_status_tv.setText("车险取消");
                    break;

                case "19007":
                    holder.myinsurance_status_tv.setText("车险取消");
                    break;
            }
            // Picks a logo drawable by exact company name. For any other name the default case
            // clears the image, so a recycled row does not keep the logo of the row it last
            // showed.
            switch (insuranceInfoBeanList.get(position).getInsuranceCompany()) {
                case "人保财险":
                    holder.myinsurance_company_iv.setImageResource(R.drawable.ins01);
                    break;

                case "太平洋保险":
                    holder.myinsurance_company_iv.setImageResource(R.drawable.ins02);
                    break;

                case "中国平安":
                    holder.myinsurance_company_iv.setImageResource(R.drawable.ins03);
                    break;

                case "阳光保险":
                    holder.myinsurance_company_iv.setImageResource(R.drawable.ins04);
                    break;

                case "安诚保险":
                    holder.myinsurance_company_iv.setImageResource(R.drawable.ins05);
                    break;

                case "利宝保险":
                    holder.myinsurance_company_iv.setImageResource(R.drawable.ins06);
                    break;

                case "中国人寿":
                    holder.myinsurance_company_iv.setImageResource(R.drawable.ins07);
                    break;

                default:
                    holder.myinsurance_company_iv.setImageDrawable(null);
                    break;
            }

            // An empty total shows the not-yet-priced label. Otherwise the amount gets the
            // currency suffix, e.g. "1200" becomes "1200元".
            if (insuranceInfoBeanList.get(position).getInsuranceTotal().equals("")) {
                holder.myinsurance_total_tv.setText("暂未定价");
            } else {
                holder.myinsurance_total_tv.setText(insuranceInfoBeanList.get(position).getInsuranceTotal() + "元");
            }
            holder.myinsurance_carnumb_tv.setText(insuranceInfoBeanList.get(position).getCarNumb());
            holder.myinsurance_subtime_tv.setText(insuranceInfoBeanList.get(position).getSubTime());
            // The listener is replaced on every bind. It captures the final position, so a click
            // opens the detail for the policy shown in this row, even after recycling.
            holder.myinsurance_detail_but.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OwnerInsuranceDetailActivity.class);
                    intent.putExtra("insuranceId", insuranceInfoBeanList.get(position).getInsuranceId());
                    intent.putExtra("userTel", userTel);
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }

    /**
     * Caches one row's child views so getView avoids repeated findViewById calls. It is attached
     * to the row view as its tag.
     */
    public final class ViewHolder {
        private TextView myinsurance_company_tv;
        private TextView myinsurance_status_tv;
        private TextView myinsurance_total_tv;
        private TextView myinsurance_carnumb_tv;
        private TextView myinsurance_subtime_tv;
        public ImageView myinsurance_company_iv;
        private Button myinsurance_detail_but;
    }


}
