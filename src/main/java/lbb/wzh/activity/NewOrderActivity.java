/*
 * Builds and submits a new service order for one shop. Shop id and name, service text, a
 * pickup-availability code and a logo arrive as intent extras, while the user id and last saved
 * coordinates come from SharedPreferences. initData fills the views bound by init, wires the
 * listeners, starts queryNewOrderInfoTask to load the user's car and any current order, and asks
 * the Baidu GeoCoder to reverse-geocode the saved position into an address. Submitting is refused
 * until that query has produced newOrderInfo. A successful addNewOrderTask opens
 * OwnerOrderDetailActivity with the returned order number and closes this screen.
 */
package lbb.wzh.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

import lbb.wzh.api.service.OrderService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.data.persitence.NewOrderInfo;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.ui.view.weight.dialog.TipDialog;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.DataUtil;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.EditChangedListenerUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

public class NewOrderActivity extends BaseActivity implements OnGetGeoCoderResultListener {
    private Context context = this;
    private ImageView neworder_back_iv;
    private TextView neworder_shopname_tv, neworder_takeCarOnOff_tv, neworder_serviceContent_tv, neworder_addcar_tv,
            neworder_carNumb_tv, neworder_nowLocation_tv;
    private EditText neworder_contactName_ed, neworder_contactTel_ed, neworder_remark_et;
    private Button neworder_sub_but;
    private CheckBox neworder_onoff_checkbox;
    private Dialog progessDialog, tipDialog;
    private NewOrderInfo newOrderInfo;
    /**
     * orderTakeCar starts at "80000" and is rewritten on every accepted submit from the checkbox
     * state.
     */
    private String userId, shopId, shopName, serviceContent, takeCarOnOff, orderTakeCar = "80000",
            nowLocationLatitude, nowLocationLongitude, orderLogo, orderRemark;
    /**
     * Created in initData and released in onDestroy.
     */
    private GeoCoder mSearch = null;
    private OrderService orderService = new OrderService();


    @Override
    public int getLayoutId() {
        return R.layout.activity_neworder;
    }

    @Override
    public void initView() {
        init();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        shopId = intent.getStringExtra("shopId");
        shopName = intent.getStringExtra("shopName");
        takeCarOnOff = intent.getStringExtra("takeCarOnOff");
        serviceContent = intent.getStringExtra("serviceContent");
        orderLogo = intent.getStringExtra("orderLogo");
        userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
        nowLocationLatitude = SharedPreferencesUtil.getUserInfoByParam(context, "nowLocationLatitude");
        nowLocationLongitude = SharedPreferencesUtil.getUserInfoByParam(context, "nowLocationLongitude");
        neworder_shopname_tv.setText(shopName);
        neworder_serviceContent_tv.setText(serviceContent);
        addListener();
        // The loading dialog is shown before the query starts, and queryNewOrderInfoTask dismisses
        // it in both of its result branches.
        progessDialog = new LoadingDilalogUtil(context);
        progessDialog.show();
        new queryNewOrderInfoTask().execute(userId);
        // When the code is "23000", the checkbox is made INVISIBLE, which keeps its layout space,
        // so the user cannot tick it, and a message says the shop is too busy for pickup and
        // drop-off.
        if (takeCarOnOff.equals("23000")) {
            neworder_onoff_checkbox.setVisibility(View.INVISIBLE);
            neworder_takeCarOnOff_tv.setText("商家营业忙，暂未开启上门取送车服务");
        } else {
            neworder_onoff_checkbox.setVisibility(View.VISIBLE);
            neworder_takeCarOnOff_tv.setText("上门取送车");
        }
        //百度地图，获取当前位置的地址
        mSearch = GeoCoder.newInstance();
        // The listener is registered before reverseGeoCode is issued, so the async reply reaches
        // onGetReverseGeoCodeResult.
        mSearch.setOnGetGeoCodeResultListener(NewOrderActivity.this);
        // The saved coordinates are strings parsed with Float.valueOf; they are missing until the
        // first fix. Precision is cut to float before widening to double, so "30.123456789" keeps
        // only about 30.123457.
        if (nowLocationLatitude != null && !nowLocationLatitude.equals("") && nowLocationLongitude != null
                && !nowLocationLongitude.equals("")) {
            LatLng ptCenter = new LatLng(Float.valueOf(nowLocationLatitude),
                    Float.valueOf(nowLocationLongitude));
            mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(ptCenter));
        }
    }

    //初始化控件
    private void init() {
        neworder_shopname_tv = (TextView) findViewById(R.id.neworder_shopname_tv);
        neworder_serviceContent_tv = (TextView) findViewById(R.id.neworder_serviceContent_tv);
        neworder_addcar_tv = (TextView) findViewById(R.id.neworder_addcar_tv);
        neworder_contactName_ed = (EditText) findViewById(R.id.neworder_contactName_ed);
        neworder_contactName_ed.addTextChangedListener(new EditChangedListenerUtil(neworder_contactName_ed, 15));
        neworder_contactTel_ed = (EditText) findViewById(R.id.neworder_contactTel_ed);
        neworder_contactTel_ed.addTextChangedListener(new EditChangedListenerUtil(neworder_contactTel_ed, 11));
        neworder_remark_et = (EditText) findViewById(R.id.neworder_remark_et);
        neworder_remark_et.addTextChangedListener(new EditChangedListenerUtil(neworder_remark_et, 50));
        neworder_carNumb_tv = (TextView) findViewById(R.id.neworder_carNumb_tv);
        neworder_nowLocation_tv = (TextView) findViewById(R.id.neworder_nowLocation_tv);
        neworder_takeCarOnOff_tv = (TextView) findViewById(R.id.neworder_takeCarOnOff_tv);
        neworder_back_iv = (ImageView) findViewById(R.id.neworder_back_iv);
        neworder_sub_but = (Button) findViewById(R.id.neworder_sub_but);
        neworder_onoff_checkbox = (CheckBox) findViewById(R.id.neworder_onoff_checkbox);
    }

    //添加控件相应事件
    private void addListener() {
        neworder_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        neworder_sub_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // newOrderInfo stays null until the query succeeds, so taps made while it loads,
                // or after a "00000" result, are ignored.
                if (newOrderInfo == null) {
                    return;
                }
                // A non-empty order number means an order is already in service. Instead of
                // submitting, the tip dialog offers to open that order's details with its number
                // and user grade.
                if (!newOrderInfo.getOrderNumb().equals("")) {
                    TipDialog.Builder builder = new TipDialog.Builder(context);
                    builder.setTipText("    小主，你的订单" + newOrderInfo.getOrderNumb() + "正在服务中，服务完成方可下新订单~");
                    builder.setPositiveButton("查看", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(context, OwnerOrderDetailActivity.class);
                            intent.putExtra("orderNumb", newOrderInfo.getOrderNumb());
                            intent.putExtra("userGrade", newOrderInfo.getUserGrade());
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else {
                    String orderContactName = neworder_contactName_ed.getText().toString().trim();
                    String orderContactTel = neworder_contactTel_ed.getText().toString().trim();
                    // A car number is required, and the contact phone must pass telValidate. The
                    // contact name is sent as typed, only trimmed.
                    if (newOrderInfo.getCarNumb().equals("")) {
                        DialogUtil.ToastShow(context, "请先完善车辆信息~");
                    } else if (!DataUtil.telValidate(orderContactTel)) {
                        DialogUtil.ToastShow(context, "请填写合法的手机号~");
                    } else {
                        if (neworder_onoff_checkbox.isChecked()) {
                            orderTakeCar = "80001";
                        } else {
                            orderTakeCar = "80000";
                        }
                        orderRemark = neworder_remark_et.getText().toString().trim();
                        progessDialog = DialogUtil.getpgdialog(context, "", "订单提交中...");
                        progessDialog.show();
                        // The 13 arguments are read back by position in
                        // addNewOrderTask.doInBackground, so their order must match
                        // OrderService.addNewOrder. For example, index 3 is the car brand and
                        // index 4 the car number.
                        new addNewOrderTask().execute(userId, orderContactName, orderContactTel,
                                newOrderInfo.getCarBrand(), newOrderInfo.getCarNumb(),
                                nowLocationLatitude, nowLocationLongitude, shopId, shopName, serviceContent,
                                orderTakeCar, orderRemark, orderLogo);
                    }
                }
            }
        });

        neworder_addcar_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UserCarInfoActivity.class);
                startActivity(intent);
            }
        });
    }

    //提交新订单任务
    private class addNewOrderTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPostExecute(String results) {
            // "00000" hands off to BuilderUtil.setNetwork and keeps the screen open. Any other
            // result is treated as the new order number and passed to OwnerOrderDetailActivity
            // before this activity finishes.
            if (results.equals("00000")) {
                BuilderUtil.setNetwork(context);
                progessDialog.dismiss();
            } else {
                Intent intent = new Intent(context, OwnerOrderDetailActivity.class);
                intent.putExtra("orderNumb", results);
                startActivity(intent);
                finish();
                progessDialog.dismiss();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            String results = orderService.addNewOrder(params[0], params[1], params[2], params[3],
                    params[4], params[5], params[6], params[7], params[8], params[9],
                    params[10], params[11], params[12]);
            return results;
        }
    }

    //值查询任务
    private class queryNewOrderInfoTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPostExecute(String results) {
            if (results.equals("00000")) {
                BuilderUtil.setNetwork(context);
                progessDialog.dismiss();
            } else {
                // An empty car number shows the add-car link. Otherwise the link is hidden, the
                // contact phone is prefilled with the account phone, and the car line reads brand,
                // three spaces, then number.
                newOrderInfo = JsonUtil.JsonToNewOrderInfo(results);
                if (newOrderInfo.getCarNumb().equals("")) {
                    neworder_addcar_tv.setVisibility(View.VISIBLE);
                } else {
                    neworder_addcar_tv.setVisibility(View.INVISIBLE);
                    neworder_contactTel_ed.setText(newOrderInfo.getUserTel());
                    neworder_carNumb_tv.setText(newOrderInfo.getCarBrand() + "   " + newOrderInfo.getCarNumb());
                }
                if (!newOrderInfo.getOrderNumb().equals("")) {
                    // The tip dialog is built once and kept in a field, so the else branch can
                    // dismiss it when the result has no current order.
                    if (tipDialog == null) {
                        TipDialog.Builder builder = new TipDialog.Builder(context);
                        builder.setTipText("    小主，你的订单" + newOrderInfo.getOrderNumb() + "正在服务中，服务完成方可下新订单~");
                        builder.setPositiveButton("查看", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(context, OwnerOrderDetailActivity.class);
                                intent.putExtra("orderNumb", newOrderInfo.getOrderNumb());
                                intent.putExtra("userGrade", newOrderInfo.getUserGrade());
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        tipDialog = builder.create();
                    }
                    tipDialog.show();
                } else {
                    if (tipDialog != null) {
                        tipDialog.dismiss();
                    }
                }
                // Dismissed only after all views are updated, so the user cannot act on
                // half-filled data.
                progessDialog.dismiss();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            String results = orderService.queryNewOrderInfo(params[0]);
            return results;
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // This class only issues reverseGeoCode requests. This forward-geocode callback therefore
        // just toasts either a not-found message or the coordinates formatted with %f.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            //未查询到地址坐标
            Toast.makeText(context, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
        } else {
            //查询到地址坐标
            String strInfo = String.format("纬度：%f 经度：%f", result.getLocation().latitude, result.getLocation().longitude);
            Toast.makeText(context, strInfo, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // On failure, or with a null result, a not-found toast appears and the address view keeps
        // its previous text.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            //未查询到地址
            Toast.makeText(context, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
        } else {
            //查询到地址
            neworder_nowLocation_tv.setText(result.getAddress());
        }
    }

    @Override
    protected void onDestroy() {
        // The GeoCoder instance is released before the superclass teardown.
        mSearch.destroy();
        super.onDestroy();
    }

}
