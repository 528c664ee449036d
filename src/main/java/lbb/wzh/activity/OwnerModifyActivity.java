/*
 * Lets the user edit their social profile. The fields are filled from a UserSocialInfoBean passed
 * in the intent, and pickers set driving age, birthday, emotion and interests. Pressing finish
 * sends every field through an AsyncTask to UserService. For the avatar or the background, a popup
 * offers camera or gallery; the result goes through a crop activity, the cropped bitmap is saved
 * to a file, and a background thread uploads it as a multipart POST. The Handler then shows the
 * image on the main thread. photoFlag is set when an image view is tapped and decides which
 * picture every later step handles; urlpath carries the saved file path from setPicToView to the
 * upload runnable.
 */
package lbb.wzh.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.DataOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import lbb.wzh.api.service.UserService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.data.persitence.UserSocialInfoBean;
import lbb.wzh.ui.view.layout.XCRoundAndOvalImageView;
import lbb.wzh.ui.view.weight.dialog.ListViewDialog;
import lbb.wzh.ui.view.weight.popup.SelectPicPopupWindow;
import lbb.wzh.utils.AsynImageLoaderUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.EditChangedListenerUtil;
import lbb.wzh.utils.FileUtil;
import lbb.wzh.utils.ImageUtil;
import lbb.wzh.utils.NetUtil;
import lbb.wzh.utils.SharedPreferencesUtil;
import lbb.wzh.utils.helper.BlurTransformation;
import lbb.wzh.utils.helper.GlideCircleTransform;

/**
 * Fields below hold the views bound in init, the bean being edited and the state shared across the
 * pick, crop and upload steps.
 */
public class OwnerModifyActivity extends BaseActivity {
	/**
	 * Used as the Context for dialogs, the task callback and the handler, so they all attach to
	 * this activity.
	 */
	public Context context = this;
	private ImageView ownermodify_back_iv, ownermodify_userlogo_bg_iv;									 	//标题栏后返回ImageView,个人资料上方背景ImageView
	private TextView ownermodify_finish_tv, ownermodify_modify_tv, ownerdetail_driving_tv,						//标题栏后完成TextView,头像上方编辑TextView,驾龄TextView
			ownerdetail_birthday_tv, ownerdetail_emotion_tv, ownerdetail_interest_tv;							//生日TextView,情感状态TextView, 兴趣TextView,
	private XCRoundAndOvalImageView ownermodify_userlogo_iv;										 //用户头像ImageView
	private EditText ownerdetail_usernickname_et, ownerdetail_userfeeling_et, ownerdetail_useroftenplace_et,		//昵称EditText,个性签名EditText,常在城市EditText,
			ownerdetail_job_et, ownerdetail_school_et, ownerdetail_qq_et, ownerdetail_weixin_et;		//职业EditText,学校EditText,QQ EditText,微信EditText
	/**
	 * Recreated on every image tap; itemsOnClick dismisses it before starting the camera or the
	 * gallery.
	 */
	private SelectPicPopupWindow menuWindow;  									//弹出选择框
	/**
	 * Shared by profile save and image upload; each is replaced when shown and dismissed by
	 * onPostExecute or the handler.
	 */
	private Dialog progessDialog;												//进度对话框
	
	private UserSocialInfoBean userSocialInfoBean; 								//个人信息Bean
	/**
	 * Read from SharedPreferences in initView and sent both with the profile save and with the
	 * image upload.
	 */
	private String userId; 
	
	/**
	 * The three request codes let onActivityResult tell the gallery, camera and crop results
	 * apart.
	 */
	private static final int REQUESTCODE_PICK = 0; 								// 相册选图标记
	private static final int REQUESTCODE_TAKE = 1; 								// 相机拍照标记
	private static final int REQUESTCODE_CUTTING = 2; 							// 图片裁切标记
	
	/**
	 * The same name is used for the camera output and for the saved cropped bitmap, so each
	 * capture or crop overwrites the previous file.
	 */
	private static final String IMAGE_FILE_NAME = "user_photo.jpg";

	/**
	 * Both bitmaps hold the cropped image until message 0 from the upload shows it.
	 */
	private Bitmap userLogo;
	private Bitmap userLogoBg;
	
	private AsynImageLoaderUtil asynImageLoaderUtil = new AsynImageLoaderUtil();
	private UserService userService = new UserService();
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_owner_modify;
	}

	@Override
	public void initView() {
		userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
		
		// The bean must be present, and each of its getters used in fuZhi must return non-null,
		// because fuZhi calls equals on them without checks.
		userSocialInfoBean = (UserSocialInfoBean) getIntent().getSerializableExtra("userSocialInfoBean");
		
		// Views must be bound here before addListener and fuZhi touch them.
		init();
		
		addListener();
		
		fuZhi();
	}

	@Override
	public void initData() {
	}

	private void init() {
		ownermodify_back_iv = (ImageView) findViewById(R.id.ownermodify_back_iv); 
		ownermodify_userlogo_bg_iv = (ImageView) findViewById(R.id.ownermodify_userlogo_bg_iv);
		ownermodify_finish_tv = (TextView) findViewById(R.id.ownermodify_finish_tv);
		ownermodify_modify_tv = (TextView) findViewById(R.id.ownermodify_modify_tv);
		ownerdetail_driving_tv = (TextView) findViewById(R.id.ownerdetail_driving_tv);
		ownerdetail_birthday_tv = (TextView) findViewById(R.id.ownerdetail_birthday_tv);
		ownerdetail_emotion_tv = (TextView) findViewById(R.id.ownerdetail_emotion_tv);
		ownerdetail_interest_tv = (TextView) findViewById(R.id.ownerdetail_interest_tv);
		ownermodify_userlogo_iv = (XCRoundAndOvalImageView) findViewById(R.id.ownermodify_userlogo_iv);
		ownerdetail_usernickname_et = (EditText) findViewById(R.id.ownerdetail_usernickname_et);
		// Each EditText gets its own number for EditChangedListenerUtil: 64 for the signature, 16
		// for job, 32 for the other fields.
		ownerdetail_usernickname_et.addTextChangedListener(new EditChangedListenerUtil(
				ownerdetail_usernickname_et, 32 ));
		ownerdetail_userfeeling_et = (EditText) findViewById(R.id.ownerdetail_userfeeling_et);
		ownerdetail_userfeeling_et.addTextChangedListener(new EditChangedListenerUtil(
				ownerdetail_userfeeling_et, 64 ));
		ownerdetail_useroftenplace_et = (EditText) findViewById(R.id.ownerdetail_useroftenplace_et);
		ownerdetail_useroftenplace_et.addTextChangedListener(new EditChangedListenerUtil(
				ownerdetail_useroftenplace_et, 32 ));
		ownerdetail_job_et = (EditText) findViewById(R.id.ownerdetail_job_et);
		ownerdetail_job_et.addTextChangedListener(new EditChangedListenerUtil(
				ownerdetail_job_et, 16 ));
		ownerdetail_school_et = (EditText) findViewById(R.id.ownerdetail_school_et);
		ownerdetail_school_et.addTextChangedListener(new EditChangedListenerUtil(
				ownerdetail_school_et, 32 ));
		ownerdetail_qq_et = (EditText) findViewById(R.id.ownerdetail_qq_et);
		ownerdetail_qq_et.addTextChangedListener(new EditChangedListenerUtil(
				ownerdetail_qq_et, 32 ));
		ownerdetail_weixin_et = (EditText) findViewById(R.id.ownerdetail_weixin_et);
		ownerdetail_weixin_et.addTextChangedListener(new EditChangedListenerUtil(
				ownerdetail_weixin_et, 32 ));
	}

	private void addListener() {
		 // 标题栏后的返回图标的点击事件
		ownermodify_back_iv.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		 // 按钮的监听
		ownermodify_userlogo_iv.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Setting the flag before the popup makes the later crop, save, upload and display
				// steps all act on the avatar.
				photoFlag = "userLogo";
				// 实例化SelectPicPopupWindow
				menuWindow = new SelectPicPopupWindow(OwnerModifyActivity.this,itemsOnClick);
				// 显示窗口
				menuWindow.showAtLocation(OwnerModifyActivity.this.findViewById(R.id.ownerdetail_weixin_et),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); 
																			//设置layout在PopupWindow中显示的位置
			}
		});
		ownermodify_modify_tv.setOnClickListener(new View.OnClickListener() {			
//----------背景图----------
			@Override
			public void onClick(View v) {
				// Same flow as the avatar, but the flag routes the crop ratio, upload and display
				// to the background image.
				photoFlag = "userLogoBg";
				// 实例化SelectPicPopupWindow
				menuWindow = new SelectPicPopupWindow(OwnerModifyActivity.this,itemsOnClick);
				// 显示窗口
				menuWindow.showAtLocation(OwnerModifyActivity.this.findViewById(R.id.ownerdetail_weixin_et),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		ownermodify_finish_tv.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
//----------昵称----------
				String userNickname = ownerdetail_usernickname_et.getText().toString().trim();
//----------个性签名----------
				String userFeeling = ownerdetail_userfeeling_et.getText().toString().trim();
//----------常在城市----------
				String userSex = ownerdetail_useroftenplace_et.getText().toString().trim();
//----------驾龄----------
				String userDriving = ownerdetail_driving_tv.getText().toString().trim();
//----------生日----------
				String userBirthday = ownerdetail_birthday_tv.getText().toString().trim();
//----------情感状态----------
				String userEmotion = ownerdetail_emotion_tv.getText().toString().trim();
//----------职业----------
				String userJob = ownerdetail_job_et.getText().toString().trim();
//----------兴趣----------
				String userInterest = ownerdetail_interest_tv.getText().toString().trim();
//----------学校----------
				String userSchool = ownerdetail_school_et.getText().toString().trim();
//----------QQ----------
				String userQQ = ownerdetail_qq_et.getText().toString().trim();
//----------微信----------
				String userWX = ownerdetail_weixin_et.getText().toString().trim();
								
				// Reads the same often-place field again for the twelfth argument, so both
				// positions carry the same text.
				String userOftenPlace = ownerdetail_useroftenplace_et.getText().toString().trim();
				
				// Shown before the task starts; onPostExecute dismisses it whatever the result.
				progessDialog = DialogUtil.getpgdialog(context, "", "保存中...");
				progessDialog.show();
				
				// Thirteen strings whose order must match params[0] to params[12] in
				// doInBackground.
				new updateUserSocialInfoTask().execute(userId, userNickname, userFeeling, 
						userSex, userBirthday, userEmotion, userJob, userInterest, userSchool, userWX,
						userQQ, userOftenPlace, userDriving);
			}
		});
		// 驾龄的点击事件
		ownerdetail_driving_tv.setOnClickListener(new View.OnClickListener() {
															
			@Override
			public void onClick(View v) {
				// The array holds driving-age levels despite its name; the builder is given the
				// title, these options and the TextView to work with.
				String cities[] = { "菜鸟(考驾中)","马路杀手(刚拿证)", "小牛刀(1~2年)", "好司机(3~5年)", 
						"越野族(5~8年)", "漂移族(8年以上)" };
				ListViewDialog.Builder builder = new ListViewDialog.Builder(context);
				builder.init("请选择驾龄", cities, ownerdetail_driving_tv);
				builder.create().show();
			}
		});
		// 生日的点击事件
		final DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker datePicker, int year, int month,
					int dayOfMonth) {
				// DatePicker months are 0-based, hence the +1; picking 5 March 1990 gives
				// "1990-3-5", with no zero padding.
				ownerdetail_birthday_tv.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
			}
		};
		ownerdetail_birthday_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker always opens on today's date, not on the birthday already shown.
				Calendar calendar = Calendar.getInstance();
				Dialog dialog = new DatePickerDialog(context, dateListener,
						calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH));
				dialog.show();
			}
		});
		// 情感状态的点击事件
		ownerdetail_emotion_tv.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				String cities[] = { "单身狗", "虐狗中", "已婚", "同性", "不告诉你" };
				ListViewDialog.Builder builder = new ListViewDialog.Builder(context);
				builder.init("请选择情感状态", cities, ownerdetail_emotion_tv);
				builder.create().show();
			}
		});
		// 兴趣的点击事件
		ownerdetail_interest_tv.setOnClickListener(new View.OnClickListener() {							
			@Override
			public void onClick(View v) {
				// A fresh array on every click means the dialog opens with nothing checked, even
				// when the TextView shows saved interests.
				final boolean[] flags = new boolean[10];
				final String[] items = { "车美容", "车装饰", "车保养", "车维修", "车救援", 
						"改装车", "跑车", "越野", "轿车", "自驾游" };
				
				AlertDialog.Builder builder = new AlertDialog.Builder(OwnerModifyActivity.this.context);
				builder.setTitle("兴趣");
				// 第一个参数:设置Item内容，第二个参数:设置每个Item的选择状态，第三个参数:设置监听事件(int:position,boolean:是否选择)
				builder.setMultiChoiceItems(items, flags, new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which,
							boolean isChecked) {
						flags[which] = isChecked;// 修改选择状态
						// The text is rebuilt from all flags on each toggle; checking items 0 and
						// 2 gives "-车美容-车保养-", and unchecking everything leaves "-".
						String result = "-";// 记录多选Item的打印效果
						for (int i = 0; i < flags.length; i++) {
							if (flags[i]) {
								result += items[i] + "-";
							}
						}
						ownerdetail_interest_tv.setText(result);
					}

				});
				// The button only closes the dialog, since the TextView is already updated on each
				// toggle.
				builder.setPositiveButton(" 确 定 ", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				
				builder.create().show();		
			}
		});
		
	}
	
	private void fuZhi() {
		// A field is only set when the bean's value is non-empty; otherwise the layout's default
		// text or image stays.
		if (!userSocialInfoBean.getUserLogo().equals("")) {
			// The avatar is loaded as a circle from a fixed photo base path plus the stored file
			// name, with a default placeholder.
			ImageUtil.loadCirclelImg(ownermodify_userlogo_iv, 
					"http://www.server.example/photo/user_logo_photo/"+ userSocialInfoBean.getUserLogo(),
					R.drawable.touxiang);
		}
		if (!userSocialInfoBean.getUserLogoBg().equals("")) {
			// The background is loaded through Glide as a blurred bitmap, with a placeholder while
			// loading.
			Glide.with(this).load("http://www.server.example/photo/user_logo_photo/"+ userSocialInfoBean.getUserLogoBg())
			.asBitmap().transform(new BlurTransformation(this)).placeholder(R.drawable.user_logo_bg)
			.into(ownermodify_userlogo_bg_iv);
		}
		if (!userSocialInfoBean.getUserNickname().equals("")) {
			ownerdetail_usernickname_et.setText(userSocialInfoBean.getUserNickname());
		}
		if (!userSocialInfoBean.getUserFeeling().equals("")) {
			ownerdetail_userfeeling_et.setText(userSocialInfoBean.getUserFeeling());
		}
		if (!userSocialInfoBean.getUserOftenPlace().equals("")) {
			ownerdetail_useroftenplace_et.setText(userSocialInfoBean.getUserOftenPlace());
		}
		if (!userSocialInfoBean.getUserDriving().equals("")) {
			ownerdetail_driving_tv.setText(userSocialInfoBean.getUserDriving());
		}
		if (!userSocialInfoBean.getUserBirthday().equals("")) {
			ownerdetail_birthday_tv.setText(userSocialInfoBean.getUserBirthday());
		}
		if (!userSocialInfoBean.getUserEmotion().equals("")) {
			ownerdetail_emotion_tv.setText(userSocialInfoBean.getUserEmotion());
		}
		if (!userSocialInfoBean.getUserJob().equals("")) {
			ownerdetail_job_et.setText(userSocialInfoBean.getUserJob());
		}
		if (!userSocialInfoBean.getUserInterest().equals("")) {
			ownerdetail_interest_tv.setText(userSocialInfoBean.getUserInterest());
		}
		if (!userSocialInfoBean.getUserSchool().equals("")) {
			ownerdetail_school_et.setText(userSocialInfoBean.getUserSchool());
		}
		if (!userSocialInfoBean.getUserQQ().equals("")) {
			ownerdetail_qq_et.setText(userSocialInfoBean.getUserQQ());
		}
		if (!userSocialInfoBean.getUserWX().equals("")) {
			ownerdetail_weixin_et.setText(userSocialInfoBean.getUserWX());
		}
		
		
	}
	
	/**
	 * 更新用户社交信息，execute的参数依次为：
	 * 用户Id、昵称、个性签名、常在城市、生日、情感状态、职业、爱好、学校、微信号、QQ号、常在城市、驾龄
	 */
	private class updateUserSocialInfoTask extends AsyncTask<String, Void, String>{

		@Override
		protected void onPostExecute(String results) {
			// Dismissed first; a result of "00000" keeps the screen open and shows the network
			// dialog from BuilderUtil, and any other result closes the activity.
			progessDialog.dismiss();
			if(results.equals("00000")){
				BuilderUtil.setNetwork(context);
			}else{
				finish();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs off the main thread, so the blocking service call does not freeze the UI; it
			// passes the thirteen execute arguments through in order.
			String results = userService.updateUserSocialInfo(params[0],params[1],
					params[2],params[3], params[4],params[5], params[6],params[7],
					params[8],params[9], params[10],params[11], params[12]);
			return results;
		}
	}
	
	// 上传服务器代码
	Runnable uploadImageRunnable = new Runnable() {
		@Override
		public void run() {
			// With no upload address, message 1 is sent and no connection is made.
			if (TextUtils.isEmpty(imgUrl)) {
				handler.sendEmptyMessage(1);
				return;
			}
			Map<String, String> textParams = new HashMap<String, String>();
			Map<String, File> fileparams = new HashMap<String, File>();
			HttpURLConnection conn = null;
			try {
				// 创建一个URL对象
				URL url = new URL(imgUrl);
				// 要上传的图片文件
				File file = new File(urlpath);
				fileparams.put("userFile", file);
				// 要传递的参数
				textParams.put("photoFlag", photoFlag);
				textParams.put("userId", userId);
				// 利用HttpURLConnection对象向服务器提交数据
				conn = (HttpURLConnection) url.openConnection();
				// 设置连接超时为5秒
				conn.setConnectTimeout(5000);
				// 设置请求类型为POST类型
				conn.setDoOutput(true);
				// setDoOutput and POST must be set before getOutputStream is called.
				conn.setRequestMethod("POST");
				// 禁止缓存
				conn.setUseCaches(false);
				// 设置编码
				conn.setRequestProperty("Charset", "UTF-8");
				conn.setRequestProperty("ser-Agent", "Fiddler");
				// 设置Content-Type:multipart/form-data
				conn.setRequestProperty("Content-Type","multipart/form-data; boundary=--my_boundary--");
				OutputStream os = conn.getOutputStream();
				DataOutputStream ds = new DataOutputStream(os);
				NetUtil.writeStringParams(textParams, ds);
				NetUtil.writeFileParams(fileparams, ds);
				NetUtil.paramsEnd(ds);
				// 对文件流操作完毕后，要记得及时关闭
				os.close();
				// 服务器返回的响应码
				int code = conn.getResponseCode();
				// Only 200 counts as success; the response body is closed unread. Any other code
				// sends message 2 and returns.
				if (code == 200) {
					conn.getInputStream().close();
				}else{
					handler.sendEmptyMessage(2);
					return;
				}
			} catch (Exception e) {
				// Any exception, including a missing file or a timeout, ends in message 2; the
				// finally block disconnects before the method returns.
				e.printStackTrace();
				handler.sendEmptyMessage(2);
				return;
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
			// 向主线程发送消息主要是为了去结束进度条
			handler.sendEmptyMessage(0);
		}
	};
	
	// // 按钮按下响应动作监听器
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			// The popup closes first, then the camera or gallery is launched, depending on which
			// item was tapped.
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.item_popupwindows_camera: // 相机
				// 激活相机服务
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// 从文件中创建uri
				Uri uri = Uri.fromFile(new File(FileUtil.SDPATH, IMAGE_FILE_NAME));
				// The camera writes the full image to this file, so the result intent carries no
				// image and onActivityResult rebuilds the path.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				startActivityForResult(intent,REQUESTCODE_TAKE);
				break;
			case R.id.item_popupwindows_Photo: // 相册
				Intent intent1 = new Intent(Intent.ACTION_PICK, null);
				// The gallery result comes back as a content Uri in data, handled under
				// REQUESTCODE_PICK.
				intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
				startActivityForResult(intent1,REQUESTCODE_PICK);
				break;
			default:
				break;
			}
		}
	};

	 // // 处理结果
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// resultCode is not checked here; on cancel, data is null and the NullPointerException is
		// caught, so nothing else happens.
		case REQUESTCODE_PICK: // 直接从相册获取
			try {
				startPhotoZoom(data.getData());
			} catch (NullPointerException e) {
				e.printStackTrace();/* 用户点击了取消 */
			}
			break;
		case REQUESTCODE_TAKE: // 调用相机拍照
			// The camera result is only used on RESULT_OK.
			if (resultCode != RESULT_OK) {
				break;
			}
			// This path must name the same file that itemsOnClick passed as EXTRA_OUTPUT.
			File temp = new File(FileUtil.SDPATH + IMAGE_FILE_NAME);
			startPhotoZoom(Uri.fromFile(temp));
			break;
		case REQUESTCODE_CUTTING: // 取得裁剪后的图片
			// data is null when cropping is cancelled, so nothing is saved or uploaded.
			if (data != null) {
				setPicToView(data);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	
	public void startPhotoZoom(Uri uri) {
		// return-data true below makes the crop activity return the bitmap in the "data" extra,
		// which setPicToView reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		
		// outputX outputY 是裁剪图片宽高
		if (photoFlag.equals("userLogo")) {
			// The avatar is cropped square at 300×300; the background at 2:1 as 400×200.
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 300);
			intent.putExtra("outputY", 300);
		}else {
			intent.putExtra("aspectX", 2);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 400);
			intent.putExtra("outputY", 200);
		}
		
		intent.putExtra("return-data", true);
		startActivityForResult(intent, REQUESTCODE_CUTTING);
	}

	// 图片处理
	private void setPicToView(Intent picdata) {
		// With no extras, no file is saved, no dialog is shown and no upload starts.
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			// 取得裁剪后的图片并保存到本地
			if (photoFlag.equals("userLogo")) {
				userLogo = (Bitmap) extras.getParcelable("data");
				// The saved path is stored in urlpath, where the upload runnable picks it up.
				urlpath = FileUtil.saveFile(IMAGE_FILE_NAME, userLogo);
			}else {
				userLogoBg = (Bitmap) extras.getParcelable("data");
				urlpath = FileUtil.saveFile(IMAGE_FILE_NAME, userLogoBg);
			}
			// The dialog is shown before the upload thread starts; the handler dismisses it for
			// every message it sends.
			progessDialog = DialogUtil.getpgdialog(context, "", "正在上传图片，请稍候...");
			progessDialog.show();
			// 开启一个线程上传图片
			new Thread(uploadImageRunnable).start();
		}
	}
	
	/**
	 * Built once when the activity is created, from HttpUtil's base URL plus the photo update
	 * action.
	 */
	private String imgUrl = lbb.wzh.utils.HttpUtil.getBaseUrl() + "user/userAction_updateUserPhoto.html"; // 上传路径
	private String urlpath; // 图片本地路径
	/**
	 * Defaults to the avatar until one of the two image views is tapped.
	 */
	private String photoFlag = "userLogo";// 判断是上传用户头像还是用户背景

	
	/**
	 * Created during construction on the main thread, so messages sent from the upload thread are
	 * handled on the UI thread.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// On success the avatar bitmap is circle-cropped before display, while the background
			// is shown as cropped, without the blur fuZhi applies.
			case 0:
				if (photoFlag.equals("userLogo")) {
					userLogo = GlideCircleTransform.circleCrop(null, userLogo);
					ownermodify_userlogo_iv.setImageBitmap(userLogo);
				}else {
					ownermodify_userlogo_bg_iv.setImageBitmap(userLogoBg);
				}
				progessDialog.dismiss();
				break;
			// Code 1 (no upload address) and code 2 (failed request) are handled the same way:
			// network dialog, then dismiss.
			case 1:
				BuilderUtil.setNetwork(context);
				progessDialog.dismiss();
				break;
			case 2:
				BuilderUtil.setNetwork(context);
				progessDialog.dismiss();
			}
			// Returning false lets the Handler's own handleMessage run as well.
			return false;
		}
	});
	
}
