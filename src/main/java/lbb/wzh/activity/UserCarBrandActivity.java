/*
 * Searches car brands by typed text and lists the models of the first matching brand. Picking a
 * model passes on the brand logo and a combined brand-plus-model name. The search button trims the
 * input, rejects an empty entry, shows a loading dialog and runs a background task. onPostExecute
 * parses the reply, shows the first brand's logo and name, and fills carModelInfoList for the
 * adapter. The carBrandFlag extra read in initData decides what a pick does. When it is null, the
 * values go back to the caller through setResult. Otherwise they go forward to
 * UserCarInfoModifyActivity. If no brand matches, the tip is shown and the brand views are hidden.
 */
package lbb.wzh.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import lbb.wzh.api.service.UserService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.data.persitence.CarBrandModelInfo;
import lbb.wzh.data.persitence.CarModelInfo;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.AsynImageLoaderUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.EditChangedListenerUtil;
import lbb.wzh.utils.JsonUtil;

public class UserCarBrandActivity extends BaseActivity {
    public Context context = this;
    private ImageView carbrand_back_iv;
    private EditText car_brand_ed;
    private Button search_but;
    private ListView carmodel_listview;
    private ImageView carbrand_logo_iv;
    private TextView carbrand_name_tv;
    private TextView carbrand_tip_tv;

    private Dialog progressDialog;
    private UserService userService = new UserService();
    private AsynImageLoaderUtil asynImageLoaderUtil =new AsynImageLoaderUtil();
    /**
     * Holds the whole parsed reply, although only element 0 is used for the logo, the name and the
     * model list.
     */
    private List<CarBrandModelInfo> carBrandModelInfoList;
    /**
     * Models of the first brand; the adapter and the item click both index it by list position.
     */
    private List<CarModelInfo> carModelInfoList;
    /**
     * Public keys so the screen that receives the result Intent can read the extras under the same
     * names.
     */
    public static final String carBrandLogo = "carBrandLogo";
    public static final String carBrandName = "carBrandName";
    /**
     * Null when the launching Intent has no "carBrandFlag" extra; it chooses between returning a
     * result and opening the modify screen.
     */
    public String carBrandFlag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_carbrand;
    }

    @Override
    public void initView() {
        init();
        addListener();
    }

    @Override
    public void initData() {
        carBrandFlag = getIntent().getStringExtra("carBrandFlag");
    }

    private void init() {
        car_brand_ed = (EditText) findViewById(R.id.car_brand_ed);
        car_brand_ed.addTextChangedListener(new EditChangedListenerUtil(car_brand_ed, 16));
        search_but = (Button) findViewById(R.id.search_but);
        carbrand_logo_iv = (ImageView) findViewById(R.id.carbrand_logo_iv);
        carbrand_back_iv = (ImageView) findViewById(R.id.carbrand_back_iv);
        carbrand_name_tv = (TextView) findViewById(R.id.carbrand_name_tv);
        carbrand_tip_tv = (TextView) findViewById(R.id.carbrand_tip_tv);
        carmodel_listview = (ListView) findViewById(R.id.carmodel_listview);
    }

    private void addListener(){
        carbrand_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /**
         *类说明  车辆搜索
         */
        search_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of spaces only count as empty, so it shows the toast
                // instead of searching.
                String carBrand = car_brand_ed.getText().toString().trim();
                if (carBrand.equals("")){
                    DialogUtil.ToastShow(context, "请输入车辆品牌~");
                } else {
                    // Each search creates and shows a new dialog, which onPostExecute dismisses.
                    progressDialog = new LoadingDilalogUtil(context);
                    progressDialog.show();
                    new carBrandInfoSearchTask().execute(carBrand); // 向服务器搜索车辆品牌
                }
            }
        });
    }

    /**
     * 类说明   异步线程处理数据的请求
     */
    private class carBrandInfoSearchTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // params[0] is the trimmed brand text from the search button.
            String results = userService.carBrandInfoSearch(params[0]);
            return results;
        }

        @Override
        protected void onPostExecute(String results) {
            progressDialog.dismiss();
            // The reply "00000" goes to BuilderUtil.setNetwork without parsing, and the views keep
            // the state of the previous search.
            if (results.equals("00000")){
                BuilderUtil.setNetwork(context);
            }else{
                // Clears the previous search's list before the field is pointed at the newly
                // parsed one.
                if (carBrandModelInfoList != null){
                    carBrandModelInfoList.clear();
                }
                carBrandModelInfoList = JsonUtil.JsonToCarBrandModelInfoList(results);
                if (carBrandModelInfoList.size() != 0){
                    carbrand_tip_tv.setVisibility(View.INVISIBLE);
                    carbrand_logo_iv.setVisibility(View.VISIBLE);
                    carbrand_name_tv.setVisibility(View.VISIBLE);
                    carmodel_listview.setVisibility(View.VISIBLE);
                    // The logo file name is appended to the fixed logo folder URL and loaded into
                    // carbrand_logo_iv.
                    asynImageLoaderUtil.showImageAsyn(context, false, carbrand_logo_iv,"http://www.carservice.example/photo/carbrand_logo_photo/"+carBrandModelInfoList.get(0).getCarBrandLogo(), R.drawable.car_brand_logo);
                    carbrand_name_tv.setText(carBrandModelInfoList.get(0).getCarBrandName());
                    carModelInfoList = carBrandModelInfoList.get(0).getCarModelInfoList();
                    MyAdapter carAdapter = new MyAdapter(context);
                    carmodel_listview.setAdapter(carAdapter);

                    // A new listener is set after each successful search; it reads the lists
                    // through the fields, so it always sees the latest search.
                    carmodel_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                            if (carBrandFlag == null){
                                Intent intent = new Intent();
                                intent.putExtra(carBrandLogo, carBrandModelInfoList.get(0).getCarBrandLogo());
                                // Brand and model are joined with no separator, so brand "A" with
                                // model "B3" gives "AB3".
                                intent.putExtra(carBrandName, carBrandModelInfoList.get(0).getCarBrandName()+carModelInfoList.get(position).getCarModelName());
                                // RESULT_OK and this Intent go back to the activity that started
                                // this screen for a result.
                                setResult(RESULT_OK, intent);
                                finish();
                            }else{
                                Intent intent = new Intent(context,UserCarInfoModifyActivity.class);
                                intent.putExtra(carBrandLogo, carBrandModelInfoList.get(0).getCarBrandLogo());
                                intent.putExtra(carBrandName, carBrandModelInfoList.get(0).getCarBrandName()+carModelInfoList.get(position).getCarModelName());
                                startActivityForResult(intent, RESULT_OK);
                                // Finishing right after the start takes this screen off the back
                                // stack, so leaving the modify screen does not return here.
                                finish();
                            }
                        }
                    });
                } else {
                    // No match: the tip appears and the logo, name and list are hidden, though the
                    // list keeps its old adapter.
                    carbrand_tip_tv.setVisibility(View.VISIBLE);
                    carbrand_logo_iv.setVisibility(View.INVISIBLE);
                    carbrand_name_tv.setVisibility(View.INVISIBLE);
                    carmodel_listview.setVisibility(View.INVISIBLE);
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
            // carModelInfoList is assigned just before this adapter is created, so the count
            // reflects the current search.
            return carModelInfoList.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is offered; reused rows recover their
            // holder from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.inner_carbrand, null);
                holder.carmodel_tv = (TextView) convertView.findViewById(R.id.carmodel_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.carmodel_tv.setText(carModelInfoList.get(position).getCarModelName());
            return convertView;
        }
    }

    public final class ViewHolder {
        private TextView carmodel_tv;
    }
}
