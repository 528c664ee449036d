/*
 * Collects feedback on the app from four category check boxes and a free-text field capped at 150
 * characters, with a live label for the characters left. On submit, the checked categories and the
 * trimmed text are joined into one string. ApkAdviceTask sends that string on a background thread
 * under the stored userId, or under "1" when none is stored. A progress dialog covers the request.
 * On any reply other than the timeout code, the screen thanks the user and closes.
 */
package lbb.wzh.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import lbb.wzh.api.service.UserService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

/**
 * 功能：车主：用户软件意见与建议
 * **/
public class OwnerUserApkAdviceActivity extends BaseActivity{
  /**上下文对象**/
  public Context context = this;
  /**用户Service**/
  private UserService userService = new UserService();
  /**返回**/
  private ImageView apkadvice_back_iv;
  /**提交按钮**/
  private Button apkadvice_sub_but;
  /**汽车服务内容**/
  private CheckBox shopadvice_checkbox;
  /**产品建议**/
  private CheckBox shopadvice_checkbox1;
  /**程序错误**/
  private CheckBox shopadvice_checkbox2;
  /**快快开启“敬请期待”模块**/
  private CheckBox shopadvice_checkbox3;
  /**建议描述**/
  private EditText apkadvice_content_et;
  /**建议字数**/
  private TextView apkadvice_word_tv;
  /**进度对话框**/
  private ProgressDialog progessDialog;
  /**
   * Read from stored user info in initView. It may be empty, in which case "1" is sent in its
   * place.
   */
  private String userId;
	
	@Override
	public int getLayoutId() {
		 return R.layout.activity_owner_userapk_advice;
	}

	@Override
	public void initView() {
		userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
		init();
		addListener();
	}

	@Override
	public void initData() {
		
	}
	
	private void init(){
		//返回按钮
		apkadvice_back_iv = (ImageView) findViewById(R.id.apkadvice_back_iv);
		//提交按钮
		apkadvice_sub_but = (Button) findViewById(R.id.apkadvice_sub_but);
		
		shopadvice_checkbox = (CheckBox) findViewById(R.id.shopadvice_checkbox);
		shopadvice_checkbox1 = (CheckBox) findViewById(R.id.shopadvice_checkbox1);
		shopadvice_checkbox2 = (CheckBox) findViewById(R.id.shopadvice_checkbox2);
		shopadvice_checkbox3 = (CheckBox) findViewById(R.id.shopadvice_checkbox3);
		
		apkadvice_content_et = (EditText) findViewById(R.id.apkadvice_content_et);
		apkadvice_word_tv = (TextView) findViewById(R.id.apkadvice_word_tv);
		
		//设置输入监听
		apkadvice_content_et.addTextChangedListener(new EditChangedListener());
	}
	
	/**
	 * 功能：响应事件监听
	 * **/
	private void addListener(){
		//返回监听
		apkadvice_back_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OwnerUserApkAdviceActivity.this.finish();
			}
		});
		
		//提交按钮监听
		apkadvice_sub_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each checked box appends its label plus "-", in box order. With boxes 1 and 2
				// checked this gives "产品建议-程序错误-".
				String advice = "";
				if (shopadvice_checkbox.isChecked()) {
					advice+="汽车服务内容-";
				}
				if (shopadvice_checkbox1.isChecked()) {
					advice+="产品建议-";
				}
				if (shopadvice_checkbox2.isChecked()) {
					advice+="程序错误-";
				}
				if (shopadvice_checkbox3.isChecked()) {
					advice+="快快开启“敬请期待”模块-";
				}
				
				String editAdvice = apkadvice_content_et.getText().toString().trim();
				
				// Submission needs at least one checked box or some non-blank text.
				// Whitespace-only text counts as empty after trim().
				if (advice.equals("") && editAdvice.equals("")) {
					DialogUtil.ToastShow(OwnerUserApkAdviceActivity.this.context, "请选择或输入你宝贵的建议~");
					return;
				}
				
				
				progessDialog = DialogUtil.getpgdialog(OwnerUserApkAdviceActivity.this.context,"","宝贵建议提交中...");
				progessDialog.show();
				
				if (TextUtils.isEmpty(userId)) {
					// The payload is the text, then "-", then the categories. Text "slow" with box
					// 2 checked sends "slow-程序错误-"; with no text the payload starts with "-".
					new ApkAdviceTask().execute("1",editAdvice+"-"+advice);
				}else{
					new ApkAdviceTask().execute(userId,editAdvice+"-"+advice);
				}
			}
		});
	}
	
	/**
	 * doInBackground sends the userId and payload given to execute(). onPostExecute runs on the UI
	 * thread and dismisses the progress dialog in both branches.
	 */
	private class ApkAdviceTask extends AsyncTask<String,Void,String>{
        @Override
        protected void onPostExecute(String results) {
        	//网络超时
        	if (results.equals("00000")) {
        		BuilderUtil.setNetwork(context);
        		progessDialog.dismiss();
        	//建议提交成功
        	}else{
        		progessDialog.dismiss();
        		DialogUtil.ToastShow(OwnerUserApkAdviceActivity.this.context, "感谢你提交的宝贵建议~");
        		// Closing the screen after success means the same advice cannot be submitted again
        		// from it.
        		OwnerUserApkAdviceActivity.this.finish();
        	}
        }

        @Override
        protected String doInBackground(String... params){
        	String results = userService.addApkAdviceInfo(params[0],params[1]);
        	return results;
        }
	}
	/**
	 * Enforces the 150-character cap. The counter updates on every change, and afterTextChanged
	 * removes input when the pre-change text was over the limit.
	 */
	private class EditChangedListener implements TextWatcher {  
        private CharSequence temp;//监听前的文本    
        private int editStart;//光标开始位置    
        private int editEnd;//光标结束位置   
        
        @Override  
        public void beforeTextChanged(CharSequence s, int start, int count,int after) { 
            temp = s;    
        }  
        @Override  
        public void onTextChanged(CharSequence s, int start, int before,int count) {    
           // Remaining count is 150 minus the current length, so 20 typed characters show 剩余130字.
           apkadvice_word_tv.setText("剩余"+(150-s.length())+"字");   
        }    
        @Override 
        public void afterTextChanged(Editable s) {    
            editStart = apkadvice_content_et.getSelectionStart();    
            editEnd = apkadvice_content_et.getSelectionEnd();   
            // Deletes from the character before the cursor to the selection end and writes the
            // text back. It then puts the cursor one before its old start, clamped to the new
            // length so setSelection stays in range.
            if (temp.length() > 150) {  
                int selection = editStart - 1;
                s.delete(editStart-1, editEnd);    
                apkadvice_content_et.setText(s);  
                apkadvice_content_et.setSelection(Math.min(selection, apkadvice_content_et.length()));
            }  
        }  
    } 
}
