/*
 * Shows the signed-in user's first car record. initData reads the stored user id, shows a loading
 * dialog and starts queryUserCarInfoTask, which fetches the car data off the main thread through
 * UserService. When the task completes, it either calls BuilderUtil.setNetwork on the sentinel
 * result, or parses the JSON into userCarInfoList and switches between the car panel and the
 * empty-state frame, filling texts and loading images for non-empty fields. Listeners wired in
 * addListener open the modify screen with the first car attached, or open the brand screen to add
 * a car. The listeners and the task share userCarInfoList, which stays null until the task
 * returns.
 */
package lbb.wzh.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;

import lbb.wzh.api.service.UserService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.data.persitence.UserCarInfo;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.AsynImageLoaderUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.ImageUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

public class UserCarInfoActivity extends BaseActivity {
    private LinearLayout layout;
    /**
     * Set to this activity when the object is constructed; used for intents, preferences, the
     * dialog and image loading, including from the task's callback.
     */
    public Context context = UserCarInfoActivity.this;
    private ImageView usercarinfo_back_iv,usercarinfo_modify_iv;  //返回编辑
    private ImageView usercarinfo_logo_iv,usercarinfo_license_iv,usercarinfo_id_iv,usercarinfo_license1_iv,usercarinfo_id1_iv; //下方4个列表图标
    private TextView usercarinfo_logo_tv,usercarinfo_license_tv,usercarinfo_id_tv,usercarinfo_license1_tv,usercarinfo_id1_tv,usercarinfo_add_tv; //下方4个列表提示,添加车辆按钮
    private TextView usercarinfo_carnumb_tv,usercarinfo_brand_tv; //车牌号,车辆品牌
    private UserService userService = new UserService();
    private AsynImageLoaderUtil asynImageLoaderUtil = new AsynImageLoaderUtil();
    private FrameLayout frameLayout7; //用户没默认车辆
    private String userId;
    /**
     * Created and shown in initData and dismissed in onPostExecute on both result branches, so the
     * spinner is closed whichever path the result takes.
     */
    private Dialog progessDialog;
    /**
     * Null until the query finishes. Only index 0 is ever displayed or passed on to another
     * screen.
     */
    private List<UserCarInfo> userCarInfoList;
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_carinfo;
    }

    @Override
    public void initView() {
        init();
        addListener();
    }

    @Override
    public void initData() {
        // Keyed lookup in shared preferences; the value is passed unchanged as the task's only
        // parameter.
        userId = SharedPreferencesUtil.getUserInfoByParam(context,"userId");//用户ID
        progessDialog = new LoadingDilalogUtil(context);
        progessDialog.show();
        // Runs asynchronously. onPostExecute touches the views found in init, so initView must
        // have run before the result arrives.
        new queryUserCarInfoTask().execute(userId);
    }
    /**
     * Binds each widget field to its layout id; all later code assumes these lookups found their
     * views.
     */
    private void init(){
        usercarinfo_back_iv = (ImageView)findViewById(R.id.usercarinfo_back_iv);
        usercarinfo_modify_iv = (ImageView)findViewById(R.id.usercarinfo_modify_iv);
        usercarinfo_logo_iv = (ImageView)findViewById(R.id.usercarinfo_logo_iv);
        usercarinfo_carnumb_tv = (TextView)findViewById(R.id.usercarinfo_carnumb_tv);
        usercarinfo_brand_tv = (TextView)findViewById(R.id.usercarinfo_brand_tv);
        usercarinfo_add_tv = (TextView)findViewById(R.id.usercarinfo_add_tv);
        usercarinfo_logo_tv = (TextView)findViewById(R.id.usercarinfo_logo_tv);
        usercarinfo_license_tv = (TextView)findViewById(R.id.usercarinfo_license_tv);
        usercarinfo_license1_tv = (TextView)findViewById(R.id.usercarinfo_license1_tv);
        usercarinfo_id_tv = (TextView)findViewById(R.id.usercarinfo_id_tv);
        usercarinfo_id1_tv = (TextView)findViewById(R.id.usercarinfo_id1_tv);
        usercarinfo_license_iv = (ImageView) findViewById(R.id.usercarinfo_license_iv);
        usercarinfo_license1_iv = (ImageView) findViewById(R.id.usercarinfo_license1_iv);
        usercarinfo_id_iv = (ImageView) findViewById(R.id.usercarinfo_id_iv);
        usercarinfo_id1_iv = (ImageView) findViewById(R.id.usercarinfo_id1_iv);
        frameLayout7 = (FrameLayout) findViewById(R.id.frameLayout7);
        layout = (LinearLayout) findViewById(R.id.layout);
    }
    private void addListener(){
        usercarinfo_back_iv.setOnClickListener(new View.OnClickListener() { //返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //修改,添加车辆的监听事件
        View.OnClickListener modifyClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,UserCarInfoModifyActivity.class);
                // If no car is loaded (the list is null because the query has not returned, or the
                // list is empty), the modify screen starts without extras. Otherwise the first car
                // goes in under the key userCarInfo; the cast relies on UserCarInfo being
                // Serializable.
                if(userCarInfoList != null && userCarInfoList.size()!=0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userCarInfo", (Serializable) userCarInfoList.get(0));
                    intent.putExtras(bundle);
                }
                startActivity(intent);
            }
        };
        // One listener serves the edit icon and all five hint texts, so tapping any hint opens the
        // same edit screen.
        usercarinfo_modify_iv.setOnClickListener(modifyClickListener);
        usercarinfo_logo_tv.setOnClickListener(modifyClickListener);
        usercarinfo_license_tv.setOnClickListener(modifyClickListener);
        usercarinfo_license1_tv.setOnClickListener(modifyClickListener);
        usercarinfo_id_tv.setOnClickListener(modifyClickListener);
        usercarinfo_id1_tv.setOnClickListener(modifyClickListener);
        usercarinfo_add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,UserCarBrandActivity.class);
                // The flag is passed as the string "true", not as a boolean extra, so the
                // receiving screen must read it as a string.
                intent.putExtra("carBrandFlag","true");
                startActivity(intent);
            }
        });
    }
    /**
     * Takes the user id as input and returns the raw response string from UserService; no progress
     * updates are published.
     */
    private class queryUserCarInfoTask extends AsyncTask<String ,Void,String>{

        @Override
        protected void onPostExecute(String results) {
            // An exact match against this string selects the network-prompt path. Any other value
            // is handed to the JSON parser.
            if(results.equals("00000")){
                BuilderUtil.setNetwork(context);
                progessDialog.dismiss();
            }else{
                userCarInfoList = JsonUtil.JsonToUserCarInfo(results);
                // A non-empty list shows the car panel and the edit icon and hides the empty-state
                // frame; the else branch does the reverse.
                if(userCarInfoList.size()!=0){
                    layout.setVisibility(View.VISIBLE);
                    frameLayout7.setVisibility(View.INVISIBLE);
                    usercarinfo_modify_iv.setVisibility(View.VISIBLE);

                    // Each block below follows one rule. An empty-string field leaves its hint
                    // text and placeholder image in place. A non-empty field hides the hint and
                    // loads the stored file name appended to a server path, with the drawable as
                    // fallback.
                    if(!userCarInfoList.get(0).getCarBrandLogo().equals("")){
                        usercarinfo_logo_tv.setVisibility(View.INVISIBLE);
                        ImageUtil.loadImg(usercarinfo_logo_iv,"http://www.carapp.example/photo/carbrand_logo_photo/"+userCarInfoList.get(0).getCarBrandLogo(),R.drawable.car_brand_logo);
                    }
                    // The brand text is set only when a plate number exists; a car with a brand
                    // but an empty plate keeps the layout's default texts.
                    if(!userCarInfoList.get(0).getCarNumb().equals("")){
                        usercarinfo_carnumb_tv.setText(userCarInfoList.get(0).getCarNumb());
                        usercarinfo_brand_tv.setText(userCarInfoList.get(0).getCarBrand());
                    }
                    if(!userCarInfoList.get(0).getDrivingLicenseFront().equals("")){
                        usercarinfo_license_tv.setVisibility(View.INVISIBLE);
                        ImageUtil.loadImg(usercarinfo_license_iv,"https://www.carapp.example/photo/user_car_photo/"+userCarInfoList.get(0).getDrivingLicenseFront(),R.drawable.usercarinfo_license_example);
                    }
                    if(!userCarInfoList.get(0).getDrivingLicenseBack().equals("")){
                        usercarinfo_license1_tv.setVisibility(View.INVISIBLE);
                        ImageUtil.loadImg(usercarinfo_license1_iv,"https://www.carapp.example/photo/user_car_photo/"+userCarInfoList.get(0).getDrivingLicenseBack(),R.drawable.usercarinfo_license1_example);
                    }
                    if(!userCarInfoList.get(0).getPositiveIdentityCard().equals("")){
                        usercarinfo_id_tv.setVisibility(View.INVISIBLE);
                        ImageUtil.loadImg(usercarinfo_id_iv,"https://www.carapp.example/photo/user_car_photo/"+userCarInfoList.get(0).getPositiveIdentityCard(),R.drawable.usercarinfo_id_example);
                    }
                    if(!userCarInfoList.get(0).getNegativeIdentityCard().equals("")){
                        usercarinfo_id1_tv.setVisibility(View.INVISIBLE);
                        ImageUtil.loadImg(usercarinfo_id1_iv,"https://www.carapp.example/photo/user_car_photo/"+userCarInfoList.get(0).getNegativeIdentityCard(),R.drawable.usercarinfo_id1_example);
                    }
                }else{
                    layout.setVisibility(View.INVISIBLE);
                    frameLayout7.setVisibility(View.VISIBLE);
                    usercarinfo_modify_iv.setVisibility(View.INVISIBLE);
                }
                // Dismissed once the views are filled, although the image loads may still be in
                // progress.
                progessDialog.dismiss();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a worker thread, so no views are touched here; the result is delivered to
            // onPostExecute.
            String results = userService.queryUserCarInfoByUserId(params[0]);
            return results;
        }
    }
}
