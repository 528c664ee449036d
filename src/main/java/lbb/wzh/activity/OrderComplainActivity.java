/*
 * Shows and submits a complaint about the shop for one order, whose number and shop name arrive as
 * intent extras. onCreate builds the views and then runs queryOrderComplainInfoTask, and its
 * result picks the layout. With no stored complaint the entry form (frameLayout2) is shown. With
 * an existing one, frameLayout4 shows that complaint read-only, with the status spinner and remark
 * box. The submit button checks the shared orderComplainInfoList to decide whether to query again,
 * add a complaint or update its status and remark. Each network call runs in an AsyncTask and uses
 * the single progressDialog field, which that task's onPostExecute dismisses.
 */
package lbb.wzh.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import lbb.wzh.api.service.ShopService;
import lbb.wzh.data.persitence.OrderComplainInfo;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.EditChangedListenerUtil;
import lbb.wzh.utils.JsonUtil;

public class OrderComplainActivity extends Activity{

	/**
	 * Holds the activity itself, used for dialogs, toasts, the adapter and BuilderUtil calls made
	 * from the inner classes.
	 */
	private Context context = this;
	private String orderNumb;
	private String shopName;
	private Dialog progressDialog;
	private EditText shopadvice_content_et,complain_remark_ed;
	private Button shopadvice_sub_but;
	private CheckBox shopadvice_checkbox,shopadvice_checkbox1,shopadvice_checkbox2,shopadvice_checkbox3,shopadvice_checkbox4,shopadvice_checkbox5;
	private TextView shopadvice_word_tv,shopadvice_name_tv,complain_status_tv;
	private ImageView shopadvice_back_iv;
	private FrameLayout frameLayout2,frameLayout4;
	private Spinner complain_status_sp;
	/**
	 * Status code sent with an update. It starts at "49001" to match the spinner's default first
	 * entry, and only the spinner's selection listener changes it.
	 */
	private String dealStatus = "49001";
	
	private ShopService shopService = new ShopService();
	
	/**
	 * Spinner labels; the listener maps index 0 to "49001" and index 1 to "49002".
	 */
	private String [] dealStatusString = {"不满意","满意"};
	
	/**
	 * Null until a query returns something other than "00000". After that, an empty list means the
	 * order has no complaint; otherwise element 0 is the complaint shown and updated.
	 */
	private List<OrderComplainInfo> orderComplainInfoList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_complain);
		Intent intent = getIntent();
		orderNumb = intent.getStringExtra("orderNumb");
		shopName = intent.getStringExtra("shopName");
		init();
		addListener();
		// The dialog is kept in progressDialog so the query task's onPostExecute can dismiss it.
		progressDialog = new LoadingDilalogUtil(context);
		progressDialog.show();
		// The order number is the only parameter; doInBackground reads it as params[0].
		new queryOrderComplainInfoTask().execute(orderNumb);
	}
	
	private void init(){
		shopadvice_back_iv = (ImageView) findViewById(R.id.shopadvice_back_iv);
		shopadvice_sub_but = (Button) findViewById(R.id.shopadvice_sub_but);
		shopadvice_checkbox = (CheckBox) findViewById(R.id.shopadvice_checkbox);
		shopadvice_checkbox1 = (CheckBox) findViewById(R.id.shopadvice_checkbox1);
		shopadvice_checkbox2 = (CheckBox) findViewById(R.id.shopadvice_checkbox2);
		shopadvice_checkbox3 = (CheckBox) findViewById(R.id.shopadvice_checkbox3);
		shopadvice_checkbox4 = (CheckBox) findViewById(R.id.shopadvice_checkbox4);
		shopadvice_checkbox5 = (CheckBox) findViewById(R.id.shopadvice_checkbox5);
		shopadvice_content_et = (EditText) findViewById(R.id.shopadvice_content_et);
		
		complain_remark_ed = (EditText) findViewById(R.id.complain_remark_ed);
		// The remark box uses EditChangedListenerUtil with 225, while the content box uses the
		// inner EditChangedListener with its own limit of 150.
		complain_remark_ed.addTextChangedListener(new EditChangedListenerUtil(complain_remark_ed, 225));
		
		shopadvice_word_tv = (TextView) findViewById(R.id.shopadvice_word_tv);
		shopadvice_name_tv = (TextView) findViewById(R.id.shopadvice_name_tv);
		complain_status_tv = (TextView) findViewById(R.id.complain_status_tv);
		
		frameLayout2 = (FrameLayout) findViewById(R.id.frameLayout2);
		frameLayout4 = (FrameLayout) findViewById(R.id.frameLayout4);
		
		complain_status_sp = (Spinner) findViewById(R.id.complain_status_sp);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, dealStatusString);
		adapter.setDropDownViewResource(R.layout.spinner_inner);
		complain_status_sp.setAdapter(adapter);
		
		complain_status_sp
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// The first label gives "49001" and any other position gives "49002".
						if(position == 0){
							dealStatus = "49001";
						}else{
							dealStatus = "49002";
						}
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
		
		shopadvice_name_tv.setText(shopName);
	}
	
	private void addListener(){
		shopadvice_back_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		shopadvice_content_et.addTextChangedListener(new EditChangedListener());
		shopadvice_sub_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// orderComplainInfoList is assigned only when queryOrderComplainInfoTask gets a
				// result other than "00000"; while it is unset the query is run again instead.
				// An empty list files a new complaint; a non-empty one updates the existing
				// complaint's status and remark.
				if(orderComplainInfoList == null){
					progressDialog = new LoadingDilalogUtil(context);
					progressDialog.show();
					new queryOrderComplainInfoTask().execute(orderNumb);
				}else if(orderComplainInfoList.size() == 0){
					// Each checked box adds its reason followed by "-", so checking the first and
					// last boxes gives "门店位置错误-态度恶劣-".
					String advice = "";
					if(shopadvice_checkbox.isChecked()){
						advice += "门店位置错误-";
					}if(shopadvice_checkbox1.isChecked()){
						advice += "门店不存在-";
					}if(shopadvice_checkbox2.isChecked()){
						advice += "门店不合作-";
					}if(shopadvice_checkbox3.isChecked()){
						advice += "门店另外加收费用-";
					}if(shopadvice_checkbox4.isChecked()){
						advice += "服务质量差-";
					}if(shopadvice_checkbox5.isChecked()){
						advice += "态度恶劣-";
					}
					String editAdvice = shopadvice_content_et.getText().toString().trim();
					// Submitting needs at least one checked box or some non-blank typed text.
					if(advice.equals("") && editAdvice.equals("")){
						DialogUtil.ToastShow(context, "请选择或输入你宝贵的建议~");
					}else{
						progressDialog = DialogUtil.getpgdialog(context, "", "宝贵投诉建议提交中...");
						progressDialog.show();
						// The text sent is the typed text, then "-", then the checked reasons.
						// Typed "slow" with only shopadvice_checkbox4 checked becomes
						// "slow-服务质量差-".
						new addOrderComplainInfoTask().execute(orderNumb,editAdvice+"-"+advice);
					}
				}else{
					// Sends the order number, the spinner's current dealStatus and the trimmed
					// remark in that order, which match params[0], [1] and [2] in
					// updateOrderComplainInfoTask.
					String complainRemark = complain_remark_ed.getText().toString().trim();
					progressDialog = DialogUtil.getpgdialog(context, "", "备注提交中...");
					progressDialog.show();
					new updateOrderComplainInfoTask().execute(orderNumb,dealStatus,complainRemark);
				}
			}
		});
	}
	
	
	/**
	 * Fetches the order's complaints on a background thread and reshapes the screen in
	 * onPostExecute on the main thread.
	 */
	private class queryOrderComplainInfoTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPostExecute(String results) {
			progressDialog.dismiss();
			// On "00000" the list is left as it was and BuilderUtil.setNetwork is called, so while
			// the list is still null the next submit click queries again.
			if(results.equals("00000")){
				BuilderUtil.setNetwork(context);
			}else{
				orderComplainInfoList = JsonUtil.JsonToOrderComplainInfoList(results);
				if(orderComplainInfoList.size() == 0){
					frameLayout2.setVisibility(View.VISIBLE);
					frameLayout4.setVisibility(View.GONE);
				}else{
					frameLayout4.setVisibility(View.VISIBLE);
					frameLayout2.setVisibility(View.GONE);
					// The word counter is hidden because the content box now shows the stored
					// complaint and its submit time, read-only.
					shopadvice_word_tv.setVisibility(View.GONE);
					shopadvice_content_et.setText("投诉原因：" + orderComplainInfoList.get(0).getComplainContent() + "\n提交时间：" + orderComplainInfoList.get(0).getSubTime());
					shopadvice_content_et.setEnabled(false);
					complain_remark_ed.setText(orderComplainInfoList.get(0).getComplainRemark());
					// A stored status of "49002" locks the form. The button and spinner are hidden
					// and the status text shows "满意". The remark is hidden when empty and made
					// read-only otherwise.
					if(orderComplainInfoList.get(0).getDealStatus().equals("49002")){
						shopadvice_sub_but.setVisibility(View.GONE);
						complain_status_sp.setVisibility(View.GONE);
						complain_status_tv.setVisibility(View.VISIBLE);
						complain_status_tv.setText("满意");
						if(orderComplainInfoList.get(0).getComplainRemark().equals("")){
							complain_remark_ed.setVisibility(View.GONE);
						}else{
							complain_remark_ed.setEnabled(false);
						}
					}
				}
			}
		}
		@Override
		protected String doInBackground(String... params) {
			String results = shopService.queryOrderComplainInfo(params[0]);
			return results;
		}
	}
	
	/**
	 * Any result other than "00000" shows the thank-you toast and closes the activity. On "00000"
	 * the activity stays open, so the user can submit again.
	 */
	private class updateOrderComplainInfoTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPostExecute(String results) {
			if(results.equals("00000")){
				BuilderUtil.setNetwork(context);
				progressDialog.dismiss();
			}else{
				progressDialog.dismiss();
				DialogUtil.ToastShow(context, "感谢你提交的宝贵建议，我们会尽快将你的旨意传达给商家~");
				finish();
			}
		}
		@Override
		protected String doInBackground(String... params) {
			String results = shopService.updateOrderComplainInfo(params[0],params[1],params[2]);
			return results;
		}
	}
	
	/**
	 * Same result handling as the update task. The two parameters are the order number and the
	 * combined complaint text.
	 */
	private class addOrderComplainInfoTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPostExecute(String results) {
			if(results.equals("00000")){
				BuilderUtil.setNetwork(context);
				progressDialog.dismiss();
			}else{
				progressDialog.dismiss();
				DialogUtil.ToastShow(context, "感谢你提交的宝贵建议，我们会尽快将你的旨意传达给商家~");
				finish();
			}
		}
		@Override
		protected String doInBackground(String... params) {
			String results = shopService.addOrderComplainInfo(params[0],params[1]);
			return results;
		}
	}

	
	/**
	 * Keeps the content box at 150 characters and shows how many remain in shopadvice_word_tv.
	 */
	private class EditChangedListener implements TextWatcher{
		private CharSequence temp; 
		private int editStart ; 
		private int editEnd;
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			// Keeps the CharSequence reference so afterTextChanged can check its length.
			temp = s; 
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			 // At 140 characters the counter reads "剩余10字", and the count can go negative until
			 // afterTextChanged trims the text.
			 shopadvice_word_tv.setText("剩余"+ (150 - s.length())+"字");  
		}
		@Override
		public void afterTextChanged(Editable s) {
			editStart = shopadvice_content_et.getSelectionStart();  
	        editEnd = shopadvice_content_et.getSelectionEnd();
	        // Over 150 characters, this deletes from one before the selection start to the
	        // selection end, puts the text back and moves the cursor to the deletion point, capped
	        // at the new length.
	        if (temp.length() > 150) {  
	            int selection = editStart - 1;
	            s.delete(editStart-1, editEnd);  
	            shopadvice_content_et.setText(s);  
	            shopadvice_content_et.setSelection(Math.min(selection, shopadvice_content_et.length()));
	        } 
		}
	}

}
