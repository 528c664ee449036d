/*
 * Shows one car insurance order fetched from InsuranceService and offers the one action that fits
 * its status. onResume calls initData, which reads the order id and phone from the launching
 * Intent, shows a loading dialog and starts queryInsuranceDetailInfoTask. That task's JSON result
 * is parsed by JsonUtil and handed to fuzhi, which fills the views, sets up the operate button and
 * rebuilds the coverage lists behind MyAdapter. The cancel and policy-number actions run their own
 * AsyncTasks and update the status views in place when the result is not "00000". Each task
 * dismisses whatever dialog progressDialog holds when it finishes, so that field is shared by all
 * dialogs and tasks.
 */
package lbb.wzh.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import java.util.ArrayList;
import java.util.List;

import lbb.wzh.api.service.InsuranceService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.data.persitence.InsuranceInfo;
import lbb.wzh.ui.activity.insurancePay.InsurancePayActivity;
import lbb.wzh.ui.view.layout.TopPullToRefreshView;
import lbb.wzh.ui.view.weight.dialog.CustomDialog;
import lbb.wzh.ui.view.weight.dialog.KeFuDialog;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.AsynImageLoaderUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.JsonUtil;

 /**
  * Registers for both pull gestures of TopPullToRefreshView, but only the header pull reloads the
  * order.
  */
 public class OwnerInsuranceDetailActivity extends BaseActivity implements TopPullToRefreshView.OnHeaderRefreshListener, TopPullToRefreshView.OnFooterRefreshListener {
	/**
	 * The activity itself as a Context, so anonymous listeners can reach it without writing the
	 * outer class name.
	 */
	public Context context = this;
	private ImageView insurancedetail_back_iv,insurancedetail_tel_iv;;
	private ImageView myinsurance_company_iv;
	private Button myinsurance_operate_but;
	private TextView myinsurance_company_tv;
	private TextView insurance_validaty_tv;
	private TextView insurance_carnumb_tv;
	private TextView myinsurance_status_tv;
	private TextView insurance_contactName_tv;
	private TextView insurance_contactTel_tv;
	private TextView insurance_contactAddress_tv;
	private TextView insurance_reason_tv;
	private ListView insurancetype_list;
	private ImageView insurance_license_iv;
	private ImageView insurance_license1_iv;
	private ImageView insurance_id_iv;
	private ImageView insurance_id1_iv;
	private TopPullToRefreshView mPullToRefreshView;
	/**
	 * Order id from the Intent, reused by every query, cancel and submit task and forwarded to the
	 * payment screen.
	 */
	private String insuranceId;
	/**
	 * Cancel reason from the dialog, kept in a field so insruanceInfoCancelTask.onPostExecute can
	 * show it after the call returns.
	 */
	private String failReason;
	/**
	 * Holds either the loading dialog or a progress dialog from DialogUtil; whichever is here when
	 * a task finishes is the one dismissed.
	 */
	private Dialog progressDialog;
	private InsuranceService insuranceService = new InsuranceService();
	/**
	 * Set only by queryInsuranceDetailInfoTask; fuzhi, the pay button and subInsuranceNumbTask
	 * read it, so they need a finished query first.
	 */
	private InsuranceInfo insuranceInfo;
	/**
	 * Parallel to insurancePriceList: index i of both lists describes one coverage row, and fuzhi
	 * keeps them the same length for MyAdapter.
	 */
	private List<String> insuranceTypeList = new ArrayList<String>();
	private List<String> insurancePriceList = new ArrayList<String>();
	private AsynImageLoaderUtil asynImageLoaderUtil = new AsynImageLoaderUtil();
	/**
	 * Policy number typed in the dialog, kept so subInsuranceNumbTask can show it after the call.
	 */
	private String insuranceNumb;
	/**
	 * Taken from the Intent only to be forwarded to InsurancePayActivity.
	 */
	private String userTel;
	@Override
	public int getLayoutId() {
		return R.layout.activity_insurance_detail;
	}

	@Override
	public void initView() {
		// Views must be looked up before addListener attaches click handlers to them.
		init();
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		addListener();
	}

	/**
	 * Runs on every onResume, so each return to this screen reads the extras again and queries the
	 * order again. The loading dialog is only created while the field holds no loading dialog. A
	 * cancel or policy-number dialog left in the field is replaced by a new loading dialog here.
	 */
	@Override
	public void initData() {
		Intent intent = getIntent();
		insuranceId = intent.getStringExtra("insuranceId");
		userTel = intent.getStringExtra("userTel");
		if (!(progressDialog instanceof LoadingDilalogUtil)) {
			progressDialog = new LoadingDilalogUtil(context);
		}
		progressDialog.show();
		new queryInsuranceDetailInfoTask().execute(insuranceId);
	}
	
	@Override
	public void onHeaderRefresh(TopPullToRefreshView view) {
		new queryInsuranceDetailInfoTask().execute(insuranceId);
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		},1000);	
	}

	@Override
	public void onFooterRefresh(TopPullToRefreshView view) {
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshView.onFooterRefreshComplete();
			}
		}, 0);
	}
	
	/**
	 * Each view is looked up once here; fuzhi and the listeners use these fields without null
	 * checks.
	 */
	private void init(){
	   mPullToRefreshView = (TopPullToRefreshView) findViewById(R.id.main_pull_refresh_view);
	   insurancedetail_back_iv = (ImageView) findViewById(R.id.insurancedetail_back_iv);
	   insurancedetail_tel_iv = (ImageView) findViewById(R.id.insurancedetail_tel_iv);
	   myinsurance_company_iv = (ImageView) findViewById(R.id.myinsurance_company_iv);
	   myinsurance_operate_but = (Button) findViewById(R.id.myinsurance_operate_but);
	   myinsurance_company_tv = (TextView) findViewById(R.id.myinsurance_company_tv);
	   insurance_validaty_tv = (TextView) findViewById(R.id.insurance_validaty_tv);
	   insurance_carnumb_tv = (TextView) findViewById(R.id.insurance_carnumb_tv);
	   myinsurance_status_tv = (TextView) findViewById(R.id.myinsurance_status_tv);
	   insurance_contactName_tv = (TextView) findViewById(R.id.insurance_contactName_tv);
	   insurance_contactTel_tv = (TextView) findViewById(R.id.insurance_contactTel_tv);
	   insurance_contactAddress_tv = (TextView) findViewById(R.id.insurance_contactAddress_tv);
	   insurance_reason_tv = (TextView) findViewById(R.id.insurance_reason_tv);
	   insurancetype_list = (ListView) findViewById(R.id.insurancetype_list);
	   insurance_license_iv = (ImageView) findViewById(R.id.insurance_license_iv);
	   insurance_license1_iv  = (ImageView) findViewById(R.id.insurance_license1_iv);
	   insurance_id_iv  = (ImageView) findViewById(R.id.insurance_id_iv);
	   insurance_id1_iv  = (ImageView) findViewById(R.id.insurance_id1_iv);
	}
	
	private void addListener(){
		insurancedetail_back_iv.setOnClickListener(new View.OnClickListener() {//点击回退到上一个界面
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The phone icon opens a KeFuDialog built from the activity context.
		insurancedetail_tel_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KeFuDialog.Builder builder = new KeFuDialog.Builder(context);
	            builder.create().show();
			}
		});
	}
	
	/**
	 * Copies insuranceInfo into the views and sets the operate button's label, visibility and
	 * click action for the current status. It runs after every successful query, so it first
	 * clears the coverage lists and then installs a new adapter.
	 */
	private void fuzhi(){
		// Seven exact company-name strings each pick one of the ins01 to ins07 drawables; any
		// other name leaves the logo image as it was.
		switch (insuranceInfo.getInsuranceCompany()) {
		case "人保财险":
			myinsurance_company_iv.setImageResource(R.drawable.ins01);
			break;
		case "太平洋保险":
			myinsurance_company_iv.setImageResource(R.drawable.ins02);
			break;
		case "中国平安":
			myinsurance_company_iv.setImageResource(R.drawable.ins03);
			break;
		case "阳光保险":
			myinsurance_company_iv.setImageResource(R.drawable.ins04);
			break;
		case "安诚保险":
			myinsurance_company_iv.setImageResource(R.drawable.ins05);
			break;
		case "利宝保险":
			myinsurance_company_iv.setImageResource(R.drawable.ins06);
			break;
		case "中国人寿":
			myinsurance_company_iv.setImageResource(R.drawable.ins07);
			break;
		}
		myinsurance_company_tv.setText(insuranceInfo.getInsuranceCompany());
		String insuranceStatus = insuranceInfo.getInsuranceStatus();
		int status;
		// Maps the server status code to a small index: "19000" gives 0, "19003" gives 3, and any
		// code outside "19000" to "19007" gives -1.
		switch (insuranceStatus) {
		case "19000":
			status = 0;
			break;
		case "19001":
			status = 1;
			break;
		case "19002":
			status = 2;
			break;
		case "19003":
			status = 3;
			break;
		case "19004":
			status = 4;
			break;
		case "19005":
			status = 5;
			break;
		case "19006":
			status = 6;
			break;
		case "19007":
			status = 7;
			break;
		default:
		    status = -1;
			break;
		}
		// Index -1 matches no case, so the status text, button and validity text keep whatever
		// they showed before.
		switch (status) {
		// Statuses 0 and 1 differ only in the status label; both let the user cancel with a typed
		// reason.
		case 0:
			myinsurance_status_tv.setText("等待核保");
			myinsurance_operate_but.setText("取消订单");
			insurance_validaty_tv.setText(insuranceInfo.getValidatyTime());
			myinsurance_operate_but.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomDialog.Builder builder = new CustomDialog.Builder(context);
					builder.setTipText("取消原因","","    请小主取消车险的原因~", 64, "");
					builder.setNativeButton("取   消", new DialogInterface.OnClickListener() {
						 public void onClick(DialogInterface dialog,int which) {
							 dialog.dismiss();
						 }
					 }); 	
					 builder.setPositiveButton("确   定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The reason is trimmed, so input made only of spaces counts as empty
							// and is refused with a toast.
							failReason = builder.tipEditText.getText().toString().trim();
							if(failReason.length()==0){
								DialogUtil.ToastShow(context, "请小主输入取消车险的原因");
							}else{
								// Replaces the field with a new progress dialog so the cancel task
								// dismisses this one.
								progressDialog = DialogUtil.getpgdialog(context, "", "车险取消中......");
								progressDialog.show();
								// Sends status code "19006", the same code fuzhi maps to index 6,
								// so a later reload shows the cancelled state.
								new insruanceInfoCancelTask().execute(insuranceId,failReason,"19006");
							    dialog.dismiss();	        		        							
							}
						}
					});
					builder.create().show();
				}
			});
			break;
		case 1:
			myinsurance_status_tv.setText("等待清单");
			insurance_validaty_tv.setText(insuranceInfo.getValidatyTime());
			myinsurance_operate_but.setText("取消订单");
			myinsurance_operate_but.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomDialog.Builder builder = new CustomDialog.Builder(context);
					builder.setTipText("取消原因","","    请小主取消车险的原因~", 64, "");
					builder.setNativeButton("取   消", new DialogInterface.OnClickListener() {
						 public void onClick(DialogInterface dialog,int which) {
							 dialog.dismiss();
						 }
					 }); 	
					 builder.setPositiveButton("确   定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							failReason = builder.tipEditText.getText().toString().trim();
							if(failReason.length()==0){
								DialogUtil.ToastShow(context, "请小主输入取消车险的原因");
							}else{
								progressDialog = DialogUtil.getpgdialog(context, "", "车险取消中......");
								progressDialog.show();
								new insruanceInfoCancelTask().execute(insuranceId,failReason,"19006");
							    dialog.dismiss();	        		        							
							}
						}
					});
					builder.create().show();
				}
			});
			break;
		// Status 2 shows the total and opens InsurancePayActivity with the order id, total, phone
		// and company.
		case 2:
			myinsurance_status_tv.setText("等待支付");
			myinsurance_operate_but.setText("支付");
			insurance_reason_tv.setText("此次车险总价为"+insuranceInfo.getInsuranceTotal()+"元");
			insurance_validaty_tv.setText(insuranceInfo.getValidatyTime());
			myinsurance_operate_but.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, InsurancePayActivity.class);
					intent.putExtra("insuranceId", insuranceId);
					intent.putExtra("insuranceTotal", insuranceInfo.getInsuranceTotal());
					intent.putExtra("userTel", userTel);
					intent.putExtra("insuranceCompany", insuranceInfo.getInsuranceCompany());
					startActivity(intent);
				}
			});
			break;
		// Statuses 3 and 4 behave the same: they show the insurance time instead of the validity
		// time and ask for a policy number.
		case 3:
			myinsurance_status_tv.setText("支付成功，等待保单");
			myinsurance_operate_but.setText("提交保单号");
			insurance_reason_tv.setText("此次车险总价为"+insuranceInfo.getInsuranceTotal()+"元");
			insurance_validaty_tv.setText(insuranceInfo.getInsuranceTime());
			myinsurance_operate_but.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomDialog.Builder builder = new CustomDialog.Builder(context);
					builder.setTipText("保单号","","    请小主输入保单号~", 32, "");
					builder.setNativeButton("取   消", new DialogInterface.OnClickListener() {
						 public void onClick(DialogInterface dialog,int which) {
							 dialog.dismiss();
						 }
					 }); 	
					 builder.setPositiveButton("确   定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							insuranceNumb = builder.tipEditText.getText().toString().trim();
							if(insuranceNumb.length()==0){
								DialogUtil.ToastShow(context, "请小主输入保单号~");
							}else{
								// The dialog is dismissed only on this non-empty path; an empty
								// number shows a toast and no task starts.
								progressDialog = DialogUtil.getpgdialog(context, "", "保单号提交中......");
								progressDialog.show();
								new subInsuranceNumbTask().execute(insuranceId,insuranceNumb);
							    dialog.dismiss();	        		        							
							}
						}
					});
					builder.create().show();
				}
			});
			break;
		case 4:
			myinsurance_status_tv.setText("支付成功，等待保单");
			myinsurance_operate_but.setText("提交保单号");
			insurance_reason_tv.setText("此次车险总价为"+insuranceInfo.getInsuranceTotal()+"元");
			insurance_validaty_tv.setText(insuranceInfo.getInsuranceTime());
			myinsurance_operate_but.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomDialog.Builder builder = new CustomDialog.Builder(context);
					builder.setTipText("保单号","","    请小主输入保单号~", 32, "");
					builder.setNativeButton("取   消", new DialogInterface.OnClickListener() {
						 public void onClick(DialogInterface dialog,int which) {
							 dialog.dismiss();
						 }
					 }); 	
					 builder.setPositiveButton("确   定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							insuranceNumb = builder.tipEditText.getText().toString().trim();
							if(insuranceNumb.length()==0){
								DialogUtil.ToastShow(context, "请小主输入保单号~");
							}else{
								progressDialog = DialogUtil.getpgdialog(context, "", "保单号提交中......");
								progressDialog.show();
								new subInsuranceNumbTask().execute(insuranceId,insuranceNumb);
							    dialog.dismiss();	        		        							
							}
						}
					});
					builder.create().show();
				}
			});
			break;
		// Statuses 5 to 7 hide the operate button because no further action is offered.
		case 5:
			myinsurance_status_tv.setText("完成");
			myinsurance_operate_but.setVisibility(View.GONE);
			insurance_reason_tv.setText("保单号："+insuranceInfo.getInsuranceNumb()+"      总价:"+insuranceInfo.getInsuranceTotal()+"元");
			insurance_validaty_tv.setText(insuranceInfo.getInsuranceTime());
			break;
		case 6:
			myinsurance_status_tv.setText("车险购买申请被小主取消");
			myinsurance_operate_but.setVisibility(View.GONE);
            insurance_validaty_tv.setText(insuranceInfo.getValidatyTime());
			insurance_reason_tv.setText("取消原因："+insuranceInfo.getFailReason());
			break;
		case 7:
			myinsurance_status_tv.setText("车险购买申请审核不通过");
			insurance_reason_tv.setText("原因"+insuranceInfo.getFailReason());
			myinsurance_operate_but.setVisibility(View.GONE);
			insurance_validaty_tv.setText(insuranceInfo.getValidatyTime());
			break;
		}
		// Cleared first because fuzhi runs again on every resume and header refresh; otherwise
		// rows would repeat.
		insuranceTypeList.clear();
		insurancePriceList.clear();
		// Coverages are joined by "-" and each may carry "/price"; for example "A/100-B" gives
		// types [A, B] and prices ["100元", ""].
		if(insuranceInfo.getInsuranceType().indexOf("-")!=-1){
			String[] insuranceType = insuranceInfo.getInsuranceType().split("-");
			for(int index = 0;index < insuranceType.length;index++){
				if(insuranceType[index].indexOf("/")!=-1){
					String[] insuranceTypePrice = insuranceType[index].split("/");
					insuranceTypeList.add(insuranceTypePrice[0]);
					insurancePriceList.add(insuranceTypePrice[1]+"元");
					
				}else{
					insuranceTypeList.add(insuranceType[index]);
					insurancePriceList.add("");
				}
			}
		}else{
		// Without "-" the whole string is one coverage, parsed with the same "/" rule.
		if(insuranceInfo.getInsuranceType().indexOf("/")!=-1){
			String[] insuranceTypePrice = insuranceInfo.getInsuranceType().split("/");
			insuranceTypeList.add(insuranceTypePrice[0]);
			insurancePriceList.add(insuranceTypePrice[1]+"元");
		}else{
			insuranceTypeList.add(insuranceInfo.getInsuranceType());
			insurancePriceList.add("");
		}
		}
		// A new adapter per call; it reads the activity's lists directly, so it shows what they
		// hold at that moment.
		MyAdapter adapter = new MyAdapter(context);
		insurancetype_list.setAdapter(adapter);
		insurance_carnumb_tv.setText(insuranceInfo.getCarBrand()+"   "+insuranceInfo.getCarNumb());
		// Each document image is loaded from a fixed photo base URL plus the file name stored on
		// the order, with a sample drawable passed as the fallback.
		asynImageLoaderUtil.showImageAsyn(context, true, insurance_license_iv, "http://photos.example/photo/insurance_photo/"+insuranceInfo.getDrivingLicenseFront(), R.drawable.usercarinfo_license_example);
		asynImageLoaderUtil.showImageAsyn(context, true, insurance_license1_iv, "http://photos.example/photo/insurance_photo/"+insuranceInfo.getDrivingLicenseBack(), R.drawable.usercarinfo_license1_example);
		asynImageLoaderUtil.showImageAsyn(context, true, insurance_id_iv, "http://photos.example/photo/insurance_photo/"+insuranceInfo.getPositiveIdentityCard(), R.drawable.usercarinfo_id_example);
		asynImageLoaderUtil.showImageAsyn(context, true, insurance_id1_iv, "http://photos.example/photo/insurance_photo/"+insuranceInfo.getNegativeIdentityCard(), R.drawable.usercarinfo_id1_example);
		insurance_contactName_tv.setText(insuranceInfo.getContactName());
		insurance_contactTel_tv.setText(insuranceInfo.getContactTel());
		insurance_contactAddress_tv.setText(insuranceInfo.getContactAddress());
	}
	
	
	/**
	 * Runs the detail query off the UI thread and feeds the parsed result to fuzhi on the UI
	 * thread.
	 */
	private class queryInsuranceDetailInfoTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPostExecute(String results) {
			progressDialog.dismiss();
			// The exact string "00000" takes the BuilderUtil.setNetwork branch instead of parsing.
			if (results.equals("00000")) {
				BuilderUtil.setNetwork(context);
			} else {
				List<InsuranceInfo> insuranceInfoList = JsonUtil.JsonToInsuranceDetailInfoList(results);
				// Only the first parsed record is used; it replaces insuranceInfo for all later
				// reads.
				insuranceInfo = insuranceInfoList.get(0);
				fuzhi();
			}
		}
		@Override
		protected String doInBackground(String... params) {
			String results = insuranceService.queryInsuranceDetailInfo(params[0]);
			return results;
		}
	}
	
	/**
	 * Posts the cancel request with id, reason and status code in that parameter order.
	 */
	private class insruanceInfoCancelTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPostExecute(String results) {
			progressDialog.dismiss();
			if (results.equals("00000")) {
				BuilderUtil.setNetwork(context);
			} else {
				// Shows the same texts as status 6 from the local reason, without querying the
				// order again.
				myinsurance_status_tv.setText("车险购买申请被小主取消");
				myinsurance_operate_but.setVisibility(View.GONE);
				insurance_reason_tv.setText("取消原因："+failReason);
			}
		}
		@Override
		protected String doInBackground(String... params) {
			String results = insuranceService.updateInsuranceInfo(params[0], params[1],params[2]);
			return results;
		}
	}
	
	/**
	 * Submits the policy number for the order, parameters in id-then-number order.
	 */
	private class subInsuranceNumbTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPostExecute(String results) {
			progressDialog.dismiss();
			if (results.equals("00000")) {
				BuilderUtil.setNetwork(context);
			} else {
				// Shows the same texts as status 5, using the local number and the total from the
				// last query.
				myinsurance_status_tv.setText("完成");
				myinsurance_operate_but.setVisibility(View.GONE);
				insurance_reason_tv.setText("保单号："+insuranceNumb+"      总价:"+insuranceInfo.getInsuranceTotal()+"元");
			}
		}
		@Override
		protected String doInBackground(String... params) {
			String results = insuranceService.subInsuranceNumb(params[0], params[1]);
			return results;
		}
	}
	@Override
	protected void onResume() {
		// initData runs here and not once at creation, so returning from the payment screen
		// reloads the order.
		super.onResume();
		initData();
	}
	
	/**
	 * Caches a row's two TextViews on the row view's tag so recycled rows skip findViewById.
	 */
	public final class ViewHolder{
		private TextView myinsurance_type_tv;
		private TextView myinsurance_price_tv;
	}
	
	/**
	 * Row count comes from insuranceTypeList; getView reads insurancePriceList at the same index,
	 * so both lists must stay the same length.
	 */
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		public MyAdapter(Context context){
			this.mInflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			return insuranceTypeList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns null for every position; rows are built from the lists by position only.
			return null;
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A fresh row is inflated only when no recycled view is offered; otherwise its cached
			// holder is reused.
			if (convertView == null) {
                holder=new ViewHolder();  
                convertView = mInflater.inflate(R.layout.inner_insurancedetail, null);     
                holder.myinsurance_type_tv = (TextView)convertView.findViewById(R.id.myinsurance_type_tv);
                holder.myinsurance_price_tv = (TextView)convertView.findViewById(R.id.myinsurance_price_tv);
                convertView.setTag(holder);  
            }else {  
                holder = (ViewHolder)convertView.getTag();  
            }     
			// Both texts are set on every call, so a recycled row never keeps another row's
			// values.
			holder.myinsurance_type_tv.setText(insuranceTypeList.get(position));
            holder.myinsurance_price_tv.setText(insurancePriceList.get(position));
			return convertView;
		}
	}

}
