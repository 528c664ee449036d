/*
 * Collects a service request: two linked spinners choose a service type and one of its contents
 * from the MainInfo passed in the intent, text fields take a remark and contact details, and the
 * submit button sends them through AgencyService on a background task. When a userId is stored,
 * queryAgencyInfoTask fetches existing requests both on create and on restart; the first record's
 * status either locks the form read-only or fills empty contact fields, and with no records it
 * chains queryUserTelTask to fill the phone. A reverse geocode of the stored location fills the
 * address field. Every task dismisses the shared progressDialog, which is reassigned just before
 * each task starts.
 */
package lbb.wzh.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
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

import lbb.wzh.api.service.AgencyService;
import lbb.wzh.api.service.UserService;
import lbb.wzh.data.persitence.AgencyInfo;
import lbb.wzh.data.persitence.MainInfo;
import lbb.wzh.data.persitence.ServiceContentInfo;
import lbb.wzh.data.persitence.ServiceInfo;
import lbb.wzh.ui.activity.home.HomeActivity;
import lbb.wzh.ui.intercepter.LoginIntercepter;
import lbb.wzh.ui.view.weight.dialog.KeFuDialog;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.DataUtil;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.EditChangedListenerUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

/**
 * Registers itself as the geocoder listener, so both geocode callbacks below run on this activity.
 */
public class AgencyActivity extends Activity implements
OnGetGeoCoderResultListener{
	public Context context=this;
	
	private Spinner service_type_sp;
	private Spinner service_content_sp;
	
	private EditText agency_remark_ed;
	private EditText agency_contactName_ed;
	private EditText agency_contactTel_ed;
	private EditText agency_contactAddress_ed;
	private ImageView agency_back_iv;
	private ImageView agency_call_iv;
	private TextView agency_tip_tv;
	private TextView agency_sub_tv;

	private TextView serviceType_tv;
	private TextView serviceContent_tv;
	private ArrayAdapter serviceTypeAdapter;
	private ArrayAdapter serviceContentAdapter;
	private String [] serviceContents;//服务内容数组
	private String [] serviceTypes;//服务类别数组
	/**
	 * Index of the selected service type; the content spinner's listener looks up contents under
	 * this index, so it must match the type whose contents are currently shown.
	 */
	private int clickPosition=0;

	private String agencyRemark;
	private String contactName;
	private String contactTel;
	private String contactAddress;
	
	private AgencyService agencyService=new AgencyService();
	private UserService userService=new UserService();
	//loading等待框
	private Dialog progressDialog;
	private List<AgencyInfo> agencyInfoList=new ArrayList<AgencyInfo>();
	private MainInfo mainInfo;
	private String userId;
	private String nowLocationLatitude;
	private String nowLocationLongitude;
	private GeoCoder mSearch = null; // 搜索模块
	/**
	 * Both start as "" and stay "" when the matching list is empty; the submit handler rejects an
	 * empty value.
	 */
	private String serviceType="";
	private String serviceContent="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agency);
		// init dereferences mainInfo without a null check, so the intent must carry it.
		mainInfo=(MainInfo) getIntent().getSerializableExtra("mainInfo");
		userId=SharedPreferencesUtil.getUserInfoByParam(context, 
				"userId");
		nowLocationLatitude=SharedPreferencesUtil.getUserInfoByParam(context, 
				"nowLocationLatitude");
		nowLocationLongitude=SharedPreferencesUtil.getUserInfoByParam(context, 
				"nowLocationLongitude");
		// init runs first because addListener attaches handlers to views that init looks up.
		init();
		addListener();
		// The lookup starts only for a non-empty stored user id; otherwise no loading dialog is
		// shown.
		if(userId!=null&&!userId.equals("")){
			progressDialog = new LoadingDilalogUtil(context); 
			progressDialog.show();
			new queryAgencyInfoTask().execute(userId);
		}
	}
	
	private void init() {
		serviceType_tv=(TextView) findViewById(R.id.serviceType_tv);
		serviceContent_tv=(TextView) findViewById(R.id.serviceContent_tv);
		service_type_sp=(Spinner) findViewById(R.id.service_type_sp);
		service_content_sp=(Spinner) findViewById(R.id.service_content_sp);
		
		agency_remark_ed=(EditText) findViewById(R.id.agency_remark_ed);
		// Caps are 225 for the remark, 13 for the name, 11 for the phone and 64 for the address.
		agency_remark_ed.addTextChangedListener(new EditChangedListenerUtil(    
				agency_remark_ed, 225));//内容不能大于label中的数字 
		agency_contactName_ed=(EditText) findViewById(R.id.agency_contactName_ed);
		agency_contactName_ed.addTextChangedListener(new EditChangedListenerUtil(    
				agency_contactName_ed, 13));//内容不能大于label中的数字 
		agency_contactTel_ed=(EditText) findViewById(R.id.agency_contactTel_ed);
		agency_contactTel_ed.addTextChangedListener(new EditChangedListenerUtil(    
				agency_contactTel_ed, 11));//内容不能大于label中的数字 
		agency_contactAddress_ed=(EditText) findViewById(R.id.agency_contactAddress_ed);
		agency_contactAddress_ed.addTextChangedListener(new EditChangedListenerUtil(    
				agency_contactAddress_ed, 64));//内容不能大于label中的数字 
		// The geocoder is created after the address field is found, because the reverse result
		// writes into that field.
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		// The stored location strings are missing until the first fix, and otherwise hold numbers.
		if(nowLocationLatitude!=null&&!nowLocationLatitude.equals("")&&nowLocationLongitude!=null
				&&!nowLocationLongitude.equals("")){
			// The stored strings are parsed as float and widened to double, e.g. "39.915" becomes
			// the LatLng latitude.
			LatLng ptCenter = new LatLng(Float.valueOf(nowLocationLatitude), Float.valueOf(nowLocationLongitude));
			mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
		}
		agency_back_iv=(ImageView) findViewById(R.id.agency_back_iv);
		agency_call_iv=(ImageView) findViewById(R.id.agency_call_iv);
		agency_tip_tv=(TextView) findViewById(R.id.agency_tip_tv);
		agency_sub_tv=(TextView) findViewById(R.id.agency_sub_tv);
		
		// Defaults come from the first type and its first content, so a submit without touching
		// either spinner still sends values; e.g. types [A, B] with A holding [x, y] give A and x.
		if(mainInfo.getServiceInfoList().size()!=0){
			serviceType=mainInfo.getServiceInfoList().get(0).getServiceTypeName();
			if(mainInfo.getServiceInfoList().get(0).getServiceContentInfoList()
					.size()!=0){
				serviceContent=mainInfo.getServiceInfoList().get(0).
						getServiceContentInfoList().get(0)
						.getServiceContentName();
			}
		}
		
		// serviceTypes keeps the order of the service list, so a spinner position equals an index
		// into that list.
		serviceTypes=new String[mainInfo.getServiceInfoList().size()];
		for(int i=0;i<mainInfo.getServiceInfoList().size();i++){
			serviceTypes[i]=mainInfo.getServiceInfoList().get(i).getServiceTypeName();
		}
		// 为服务类别下拉框加载适配器
		serviceTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, serviceTypes);
		// 设置下拉列表风格
		serviceTypeAdapter.setDropDownViewResource(R.layout.spinner_inner);
		service_type_sp.setAdapter(serviceTypeAdapter);
		service_type_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				// The position is stored first because the content rebuild below and the content
				// listener both read it.
				clickPosition=pos;
				serviceType=mainInfo.getServiceInfoList().get(clickPosition)
						.getServiceTypeName();
				serviceContents=new String[mainInfo.getServiceInfoList().get(clickPosition).
				              getServiceContentInfoList().size()];
				for(int j=0;j<mainInfo.getServiceInfoList().get(clickPosition).
				              getServiceContentInfoList().size();j++){
					serviceContents[j]=mainInfo.getServiceInfoList().get(clickPosition).
							getServiceContentInfoList().get(j).getServiceContentName();
				 }
				// Switching type resets the content to the new type's first entry, or to "" when
				// that type has none, which submit then rejects.
				serviceContent=serviceContents.length==0?"":serviceContents[0];
				// 为服务内容下拉框加载适配器
				serviceContentAdapter = new ArrayAdapter<String>(AgencyActivity.this, android.R.layout.simple_spinner_item, serviceContents);
				// 设置下拉列表风格
				serviceContentAdapter.setDropDownViewResource(R.layout.spinner_inner);
				// A fresh adapter replaces the content list, so content positions now index into
				// this type's content list.
				service_content_sp.setAdapter(serviceContentAdapter);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
					
		// Builds the initial content list for clickPosition 0, the same type used for the defaults
		// above.
		serviceContents=new String[mainInfo.getServiceInfoList().get(clickPosition).
		              getServiceContentInfoList().size()];
		for(int j=0;j<mainInfo.getServiceInfoList().get(clickPosition).
		              getServiceContentInfoList().size();j++){
			serviceContents[j]=mainInfo.getServiceInfoList().get(clickPosition).
					getServiceContentInfoList().get(j).getServiceContentName();
		 }
	  // 为服务内容下拉框加载适配器
		serviceContentAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, serviceContents);
	  // 设置下拉列表风格
		serviceContentAdapter.setDropDownViewResource(R.layout.spinner_inner);
		service_content_sp.setAdapter(serviceContentAdapter);
		service_content_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				// pos indexes the contents of the type at clickPosition, matching the array the
				// content adapter was built from.
				serviceContent=mainInfo.getServiceInfoList().get(clickPosition).
						getServiceContentInfoList().get(pos)
						.getServiceContentName();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});	
	}	
	
	private void addListener() {
		agency_back_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,HomeActivity.class);
				startActivity(intent);
				finish();
			}
		});
		
		agency_call_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				KeFuDialog.Builder builder;
				builder = new KeFuDialog.Builder(context);
				builder.create().show();
			}
		});
		
		agency_sub_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stops here when LoginIntercepter reports no login, before any field is read.
				if(LoginIntercepter.LoginOrNo(context, null)==false){
					return;
				}
				agencyRemark=agency_remark_ed.getText().toString().trim();
				contactName=agency_contactName_ed.getText().toString().trim();
				contactTel=agency_contactTel_ed.getText().toString().trim();
				contactAddress=agency_contactAddress_ed.getText().toString().trim();
				// Checks the selection before the phone, so only one toast shows per attempt.
				if(serviceType.equals("")||serviceContent.equals("")){
					DialogUtil.ToastShow(context, "请选择服务类别~");
					return;
				}
				if(!DataUtil.telValidate(contactTel)){
		    		DialogUtil.ToastShow(context, "请输入有效的手机号~");
		    		return;
				}
				progressDialog = DialogUtil.getpgdialog(context, "","托管代办信息提交中...");
				progressDialog.show();
				// Argument order must match doInBackground's params[0] to params[6] in
				// addAgencyInfoTask.
				new addAgencyInfoTask().execute(userId,serviceType,
						serviceContent,agencyRemark,contactName,contactTel,
						contactAddress);
			}
		});
	}
	
	// 重写返回键,直接返回到第一屏
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// 返回键
			boolean flag = true;
			// Only a back-key press-down is consumed: it opens HomeActivity and finishes this
			// screen; other keys go to the default handling.
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
					Intent intent = new Intent(context,
							HomeActivity.class);
					startActivity(intent);
					finish();
			} else {
				flag = super.onKeyDown(keyCode, event);
			}
				
			return flag;
		};

		@Override
		public void onGetGeoCodeResult(GeoCodeResult result) {
			// Only reverse requests are issued here, so this handler just toasts coordinates or a
			// not-found message.
			if (result == null
					|| result.error != SearchResult.ERRORNO.NO_ERROR) {
				Toast.makeText(context, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
				return;
			}
				String strInfo = String.format("纬度：%f 经度：%f",
						result.getLocation().latitude,
						result.getLocation().longitude);
				Toast.makeText(context, strInfo, Toast.LENGTH_LONG).show();
		}

		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			if (result == null
					|| result.error != SearchResult.ERRORNO.NO_ERROR) {
				Toast.makeText(context, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
				return;
			}
			// The resolved address overwrites whatever the address field holds at that moment.
			agency_contactAddress_ed.setText(result.getAddress());
		}
		
		@Override
		protected void onDestroy() { 
			//退出时销毁
			mSearch.destroy();
			// The geocoder is released before the activity teardown completes.
			super.onDestroy();
		}
		@Override
		protected void onRestart() {
			// Re-reads the stored userId, so the lookup also runs once an id has been stored after
			// creation.
			userId=SharedPreferencesUtil.getUserInfoByParam(context, 
					"userId");
			if(userId!=null&&!userId.equals("")){
				progressDialog = new LoadingDilalogUtil(context); 
				progressDialog.show();
				new queryAgencyInfoTask().execute(userId);
			}
			super.onRestart();
		}
		
		private class addAgencyInfoTask extends AsyncTask<String, Void, String>{  
			protected void onPostExecute(String results) {  
				progressDialog.dismiss();
				// A "00000" result goes to BuilderUtil.setNetwork; any other string counts as
				// accepted and returns to HomeActivity.
				if(results.equals("00000")){
					BuilderUtil.setNetwork(context);
				}else{
					DialogUtil.ToastShow(context, "小主您的托管代办信息我们已收到，我们的美女服务人员将尽快联系小主~");
					Intent intent = new Intent(context,HomeActivity.class);
					startActivity(intent);
					finish();
				}
			}   
		   @Override  
		   protected String doInBackground(String... params) { 
			   // Runs off the UI thread; the returned string is handed unchanged to onPostExecute.
			   String results=agencyService.
						addAgencyInfo(params[0], params[1], params[2], params[3], params[4],params[5],params[6]);  
		       return results;  
		   }  
		}
		
		private class queryUserTelTask extends AsyncTask<String, Void, String>{  
			protected void onPostExecute(String results) {  
				progressDialog.dismiss();
				// Any result other than "00000" is written into the phone field as it stands.
				if(results.equals("00000")){
					BuilderUtil.setNetwork(context);
				}else{
					//查询用户手机号成功
					agency_contactTel_ed.setText(results);
				}
			}   
		   @Override  
		   protected String doInBackground(String... params) { 
			   // Looks up the phone for the user id passed as params[0].
			   String results=userService.queryUserTel(params[0]);  
		       return results;  
		   }  
		}
		
		private class queryAgencyInfoTask extends AsyncTask<String, Void, String>{  
			protected void onPostExecute(String results) {  
				progressDialog.dismiss();
				// "00000" goes to BuilderUtil.setNetwork; any other string is parsed as a JSON
				// list of records.
				if(results.equals("00000")){
					BuilderUtil.setNetwork(context);
				}else{
					//查询托管代办信息成功
					agencyInfoList=JsonUtil.JsonToAgencyInfoList(results);
					// With no records and an empty phone field, a second lookup starts;
					// progressDialog was dismissed above, so a new dialog is assigned before it
					// runs.
					if(agencyInfoList.size()==0){//无托管代办信息
						if(agency_contactTel_ed.getText().toString().trim().equals("")){//请求服务器
							progressDialog = new LoadingDilalogUtil(context); 
							progressDialog.show();
							new queryUserTelTask().execute(userId);
						}
					}else{//存在托管代办信息
						// Only the first record decides the layout; status "45000" swaps the
						// spinners for plain text, disables every field, hides submit and shows
						// the in-progress tip.
						if(agencyInfoList.get(0).getAgencyStatus().equals("45000")){//申请后
							service_type_sp.setVisibility(View.GONE);
							service_content_sp.setVisibility(View.GONE);
							serviceType_tv.setVisibility(View.VISIBLE);
							serviceContent_tv.setVisibility(View.VISIBLE);
							serviceType_tv.setText(agencyInfoList.get(0).getServiceType());
							serviceContent_tv.setText(agencyInfoList.get(0).getServiceContent());
							agency_remark_ed.setEnabled(false);
							agency_remark_ed.setText(agencyInfoList.get(0).getAgencyRemark());
							agency_contactName_ed.setEnabled(false);
							agency_contactName_ed.setText(agencyInfoList.get(0).getContactName());
							agency_contactTel_ed.setEnabled(false);
							agency_contactTel_ed.setText(agencyInfoList.get(0).getContactTel());
							agency_contactAddress_ed.setEnabled(false);
							agency_contactAddress_ed.setText(agencyInfoList.get(0).getContactAddress());
							agency_sub_tv.setVisibility(View.GONE);
							agency_tip_tv.setText("      小主，您有托管代办服务正在进行中，请耐心等候~");
						}else{
							// For other statuses only empty name and phone fields are filled, so
							// text already typed is kept.
							if(agency_contactName_ed.getText().toString().equals("")){
								agency_contactName_ed.setText(agencyInfoList.get(0).getContactName());
							}
							if(agency_contactTel_ed.getText().toString().equals("")){
								agency_contactTel_ed.setText(agencyInfoList.get(0).getContactTel());
							}
						}
					}
				}
			}   
		   @Override  
		   protected String doInBackground(String... params) { 
			   // Fetches request records for the user id passed as params[0].
			   String results=agencyService.queryAgencyInfo(params[0]);  
		       return results;  
		   }  
		}
	}
