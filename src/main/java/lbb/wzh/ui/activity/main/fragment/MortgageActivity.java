/*
 * Shows a mortgage-loan request form, pre-fills it from stored location and server data, and
 * submits it. onCreate reads userId and coordinates from SharedPreferences, wires the fields,
 * starts a reverse geocode for the address and, for a non-empty userId, runs
 * queryMortgageInfoTask. That result either locks the form over an existing application, pre-fills
 * the contact fields, or chains queryUserTelTask for the phone. Submitting validates three fields
 * and runs addmortgageInfoTask. The three AsyncTasks share progressDialog and send the string
 * "00000" to BuilderUtil.setNetwork instead of using it; onRestart repeats the query.
 */
package lbb.wzh.ui.activity.main.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;
import java.util.List;

import lbb.wzh.activity.R;
import lbb.wzh.api.service.ToolService;
import lbb.wzh.api.service.UserService;
import lbb.wzh.data.persitence.MortgageInfo;
import lbb.wzh.ui.intercepter.LoginIntercepter;
import lbb.wzh.ui.view.weight.dialog.KeFuDialog;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.EditChangedListenerUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

/**
 * Implements the GeoCoder listener so that mSearch delivers both geocode callbacks to this
 * activity on completion.
 */
public class MortgageActivity extends Activity implements OnGetGeoCoderResultListener {
    private ImageView mortgage_back_iv;
    private ImageView mortgage_call_iv;
    private EditText carBrand_ed, mortgageMoney_ed, mortgage_remark_ed, mortgage_contactName_ed,
            mortgage_contactTel_ed, mortgage_contactAddress_ed;
    private TextView mortgage_tip_tv, mortgage_service_tv;

    private UserService userService = new UserService();
    private ToolService toolService = new ToolService();
    /**
     * Replaced by the parsed server list on each query; only its element 0 is ever read.
     */
    private List<MortgageInfo> mortgageInfoList = new ArrayList<MortgageInfo>();
    private GeoCoder mSearch = null; // 搜索模块
    /**
     * The first three come from SharedPreferences; the form values are captured from the fields
     * only when submit is tapped.
     */
    private String userId, nowLocationLatitude, nowLocationLongitude, carBrand, mortgageMoney, mortgageRemark,
            contactName, contactTel, contactAddress;
    /**
     * Each task start overwrites this reference, and each onPostExecute dismisses whichever dialog
     * it holds at that moment. The query-then-phone chain works because the phone dialog is
     * created inside the first task's onPostExecute, after that task has dismissed its own.
     */
    private Dialog progressDialog;

    /**
     * Gives the anonymous listeners and inner task classes a Context without needing
     * MortgageActivity.this.
     */
    public Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mortgage);

        userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
        nowLocationLatitude = SharedPreferencesUtil.getUserInfoByParam(context, "nowLocationLatitude");
        nowLocationLongitude = SharedPreferencesUtil.getUserInfoByParam(context, "nowLocationLongitude");
        // init must come before addListener, which attaches listeners to the views init looks up,
        // and both must precede the query, whose onPostExecute writes into those fields.
        init();
        addListener();
        // An absent or empty userId skips the server query, leaving the form blank and editable.
        if (userId != null && !userId.equals("")) {
            progressDialog = new LoadingDilalogUtil(context);
            progressDialog.show();
            new queryMortgageInfoTask().execute(userId);
        }
    }

    private void init() {
        carBrand_ed = (EditText) findViewById(R.id.carBrand_ed);
        carBrand_ed.addTextChangedListener(new EditChangedListenerUtil(carBrand_ed, 225));
        mortgageMoney_ed = (EditText) findViewById(R.id.mortgageMoney_ed);
        mortgageMoney_ed.addTextChangedListener(new EditChangedListenerUtil(mortgageMoney_ed, 11));
        mortgage_remark_ed = (EditText) findViewById(R.id.mortgage_remark_ed);
        mortgage_remark_ed.addTextChangedListener(new EditChangedListenerUtil(mortgage_remark_ed, 225));
        mortgage_contactName_ed = (EditText) findViewById(R.id.mortgage_contactName_ed);
        mortgage_contactName_ed.addTextChangedListener(new EditChangedListenerUtil(mortgage_contactName_ed, 13));
        mortgage_contactTel_ed = (EditText) findViewById(R.id.mortgage_contactTel_ed);
        mortgage_contactTel_ed.addTextChangedListener(new EditChangedListenerUtil(mortgage_contactTel_ed, 11));
        mortgage_contactAddress_ed = (EditText) findViewById(R.id.mortgage_contactAddress_ed);
        mortgage_contactAddress_ed.addTextChangedListener(new EditChangedListenerUtil(mortgage_contactAddress_ed, 64));
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        if (nowLocationLatitude != null && !nowLocationLatitude.equals("") && nowLocationLongitude != null
                && !nowLocationLongitude.equals("")) {
            // Each stored string is parsed as a float and widened to double, so precision is about
            // seven significant digits; a non-numeric value throws NumberFormatException here.
            LatLng ptCenter = new LatLng(Float.valueOf(nowLocationLatitude), Float.valueOf(nowLocationLongitude));
            // The answer arrives in onGetReverseGeoCodeResult and fills the address field only
            // while it is enabled and still empty.
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
        }
        mortgage_back_iv = (ImageView) findViewById(R.id.mortgage_back_iv);
        mortgage_call_iv = (ImageView) findViewById(R.id.mortgage_call_iv);
        mortgage_tip_tv = (TextView) findViewById(R.id.mortgage_tip_tv);
        mortgage_service_tv = (TextView) findViewById(R.id.mortgage_service_tv);
    }

    private void addListener() {
        mortgage_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mortgage_call_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                KeFuDialog.Builder builder = new KeFuDialog.Builder(context);
                builder.create().show();
            }
        });

        mortgage_service_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is read or sent unless LoginIntercepter.LoginOrNo returns true.
                if (LoginIntercepter.LoginOrNo(context, null)) {
                    // Values are trimmed, so a field holding only spaces counts as empty, e.g. "
                    // " becomes "" and fails the check.
                    carBrand = carBrand_ed.getText().toString().trim();
                    mortgageMoney = mortgageMoney_ed.getText().toString().trim();
                    mortgageRemark = mortgage_remark_ed.getText().toString().trim();
                    contactName = mortgage_contactName_ed.getText().toString().trim();
                    contactTel = mortgage_contactTel_ed.getText().toString().trim();
                    contactAddress = mortgage_contactAddress_ed.getText().toString().trim();
                    // The checks run in order brand, amount, phone, and only the first missing one
                    // is reported; remark, name and address may be empty.
                    if (carBrand.equals("")) {
                        DialogUtil.ToastShow(context, "请填写品牌车型~");
                    } else if (mortgageMoney.equals("")) {
                        DialogUtil.ToastShow(context, "请填写贷款额度~");
                    } else if (contactTel.equals("")) {
                        DialogUtil.ToastShow(context, "请输入手机号~");
                    } else {
                        progressDialog = DialogUtil.getpgdialog(context, "", "抵押贷款信息提交中...");
                        progressDialog.show();
                        // The argument order must match the params indices 0 to 6 read in
                        // addmortgageInfoTask.doInBackground.
                        new addmortgageInfoTask().execute(userId, carBrand, mortgageMoney, mortgageRemark, contactName,
                                contactTel, contactAddress);
                    }
                }
            }
        });
    }

    // 按键的监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back-key press finishes the activity and returns true so the event is consumed; every
        // other key goes to the default handling.
        boolean isHandler = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            isHandler = true;
        } else {
            isHandler = super.onKeyDown(keyCode, event);
        }
        return isHandler;
    }

    /**
     * Fetches the user's existing mortgage applications off the main thread and applies them to
     * the form in onPostExecute.
     */
    private class queryMortgageInfoTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPostExecute(String results) {
            progressDialog.dismiss();
            if (results.equals("00000")) {
                BuilderUtil.setNetwork(context);
            } else {
                // An empty list means no application on record, so at most the phone number is
                // filled in.
                mortgageInfoList = JsonUtil.JsonToMortgageInfoList(results);
                if (mortgageInfoList.size() == 0) {
                    // The phone lookup starts only when the phone field is blank at this moment,
                    // so a number the user has already typed is not requested again.
                    if (mortgage_contactTel_ed.getText().toString().trim().equals("")) {
                        progressDialog = new LoadingDilalogUtil(context);
                        progressDialog.show();
                        new queryUserTelTask().execute(userId);
                    }
                } else {
                    // Only the first record decides the state; status "46000" fills every field
                    // from it and disables it, while any other status only fills blank contact
                    // fields.
                    if (mortgageInfoList.get(0).getMortgageStatus().equals("46000")) {
                        carBrand_ed.setEnabled(false);
                        carBrand_ed.setText(mortgageInfoList.get(0).getCarBrand());
                        mortgageMoney_ed.setEnabled(false);
                        mortgageMoney_ed.setText(mortgageInfoList.get(0).getMortgageMoney());
                        mortgage_remark_ed.setEnabled(false);
                        mortgage_remark_ed.setText(mortgageInfoList.get(0).getMortgageRemark());
                        mortgage_contactName_ed.setEnabled(false);
                        mortgage_contactName_ed.setText(mortgageInfoList.get(0).getContactName());
                        mortgage_contactTel_ed.setEnabled(false);
                        mortgage_contactTel_ed.setText(mortgageInfoList.get(0).getContactTel());
                        mortgage_contactAddress_ed.setEnabled(false);
                        mortgage_contactAddress_ed.setText(mortgageInfoList.get(0).getContactAddress());
                        // Hiding the submit view means no second request can be sent from a locked
                        // form.
                        mortgage_service_tv.setVisibility(View.GONE);
                        mortgage_tip_tv.setText("      小主，您有抵押贷款申请正在进行中，请耐心等候~");
                    } else {
                        // These checks use untrimmed text, unlike the phone check above, so a
                        // field holding only spaces is kept as is.
                        if (mortgage_contactName_ed.getText().toString().equals("")) {
                            mortgage_contactName_ed.setText(mortgageInfoList.get(0).getContactName());
                        }
                        if (mortgage_contactTel_ed.getText().toString().equals("")) {
                            mortgage_contactTel_ed.setText(mortgageInfoList.get(0).getContactTel());
                        }
                    }
                }
            }
        }

        @Override
        protected String doInBackground(String... params) {
            String results = toolService.queryMortgageInfo(params[0]);
            return results;
        }
    }

    /**
     * Any result other than "00000" is written into the phone field as it arrives, replacing what
     * the field holds by then.
     */
    private class queryUserTelTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPostExecute(String results) {
            progressDialog.dismiss();
            if (results.equals("00000")) {
                BuilderUtil.setNetwork(context);
            } else {
                mortgage_contactTel_ed.setText(results);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            String results = userService.queryUserTel(params[0]);
            return results;
        }
    }

    /**
     * Every result other than "00000" is treated as accepted: a confirmation toast shows and the
     * activity closes.
     */
    private class addmortgageInfoTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPostExecute(String results) {
            progressDialog.dismiss();
            if (results.equals("00000")) {
                BuilderUtil.setNetwork(context);
            } else {
                DialogUtil.ToastShow(context, "小主您的抵押贷款申请我们已收到，我们的美女服务人员将尽快联系小主~");
                finish();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            String results = toolService.addMortgageInfo(params[0], params[1], params[2], params[3], params[4],
                    params[5], params[6]);
            return results;
        }
    }

    /**
     * This class only asks mSearch for reverse geocoding, so this forward callback just toasts the
     * coordinates if such a result ever arrives.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(context, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        String strInfo = String.format("纬度：%f 经度：%f", result.getLocation().latitude, result.getLocation().longitude);
        Toast.makeText(context, strInfo, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(context, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        // The address is filled only while the field is enabled and blank, so a late geocode
        // result never overwrites a locked application or an address the user typed.
        if (mortgage_contactAddress_ed.isEnabled()
                && mortgage_contactAddress_ed.getText().toString().trim().equals("")) {
            mortgage_contactAddress_ed.setText(result.getAddress());
        }
    }

    @Override
    protected void onDestroy() {
        // mSearch is created in init, so it is non-null here once onCreate has run.
        mSearch.destroy();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        // Re-reading picks up any change to the stored userId made while the activity was stopped,
        // then reruns the same query as onCreate to refresh or lock the form.
        userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
        if (userId != null && !userId.equals("")) {
            progressDialog = new LoadingDilalogUtil(context);
            progressDialog.show();
            new queryMortgageInfoTask().execute(userId);
        }
        super.onRestart();
    }
}
