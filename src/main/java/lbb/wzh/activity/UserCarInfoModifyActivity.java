/*
 * Lets a user edit their car record: the brand, a plate number built from a province character, a
 * letter and a typed remainder, and four document photos. initView and initData fill the screen
 * from a serialized UserCarInfo extra or, without one, from brand extras. Tapping a photo view or
 * its button records the target view and a photo key, then a chain of activity results runs pick
 * or camera, system crop and decode, and finally a multipart upload on a worker thread that
 * reports back through the handler. Submitting the text fields runs a separate AsyncTask against
 * UserService. Both paths share the progessDialog field, which each creates before starting and
 * dismisses when it finishes.
 */
package lbb.wzh.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lbb.wzh.api.service.UserService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.data.persitence.UserCarInfo;
import lbb.wzh.ui.view.weight.popup.GridPicPopupWindow;
import lbb.wzh.ui.view.weight.popup.SelectPicPopupWindow;
import lbb.wzh.utils.AsynImageLoaderUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.DataUtil;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.EditChangedListenerUtil;
import lbb.wzh.utils.FileUtil;
import lbb.wzh.utils.ImageUtil;
import lbb.wzh.utils.NetUtil;
import lbb.wzh.utils.SharedPreferencesUtil;
import lbb.wzh.utils.StringUtils;

public class UserCarInfoModifyActivity extends BaseActivity{
	private ImageView usercarinfo_back_iv;
	private TextView usercarinfo_submit_tv;
	private ImageView usercarinfo_license_iv,usercarinfo_license1_iv,usercarinfo_id_iv,usercarinfo_id1_iv;
	private ImageView usercarinfo_province_iv,usercarinfo_sequence_iv;
	private Button usercarinfo_license_but,usercarinfo_license1_but,usercarinfo_id_but,usercarinfo_id1_but;//上传图片
	private TextView carinfo_brand_tv,usercarinfo_province_tv,usercarinfo_sequence_tv;
	private EditText usercarinfo_carnumb_et;	
	private ImageView carinfo_logo_iv;//车相关图片logo
	private FrameLayout userCarinfo_brand_layout;//车品牌模块布局
	private GridPicPopupWindow gridPicPopupWindow;
	/**
	 * Null when the activity was opened without a "userCarInfo" extra; initView and initData
	 * choose their branch on this.
	 */
	private UserCarInfo userCarInfo;
	/**
	 * Logo file name, appended to the logo photo path for display; replaced by the brand picker
	 * result and sent on submit.
	 */
	private String carBrandLogo;//车logo
	private String carBrandName;
	private SelectPicPopupWindow selectPicPopupWindow;//选取图片方式
	private Bitmap targetPhoto;//用于上传服务器的图片
	/**
	 * Set by the photo click listener before the picker opens; setPicToView shows the cropped
	 * bitmap in this view.
	 */
	private ImageView targetView;//用于选取图片对行控件
	/**
	 * Shared by submit and photo upload: each path creates a new dialog before starting and
	 * dismisses it in its completion callback.
	 */
	private Dialog progessDialog;//弹出Dialog
	
	public Context context = this;
	private UserService userService = new UserService();
	
	/**
	 * Path returned by FileUtil.saveFile in setPicToView; the upload runnable sends this file, so
	 * it must be set before the thread starts.
	 */
	private String urlpath;                                                  //图片本地路径
	private String imgUrl =lbb.wzh.utils.HttpUtil.getBaseUrl() + "user/userAction_updateUserCarPhoto.html";     //服务器路径
	private String userId;
	/**
	 * One of four keys chosen by the photo listener; used as the camera output file name, the
	 * saved file name and the photoFlag form field.
	 */
	private String IMAGE_FILE_NAME;//识别是上传什么图片
	private static final String IMAGE_FILE_LOCATION = "file:///sdcard/temp.jpg";//临时图片地址
	/**
	 * These codes are matched in onActivityResult to route each returned result.
	 */
	private static final int REQUESTCODE_PICK = 0;				//相册选图标记
	private static final int REQUESTCODE_TAKE = 1;				//相机拍照标记
	private static final int REQUESTCODE_CUTTING = 2;			//图片裁切标记
	private static final int REQUESTCODE_CARBRAND = 3;			//车品牌标记
	
	private AsynImageLoaderUtil asynImageLoaderUtil = new AsynImageLoaderUtil();
	
	/**
	 * Filled in initData; the grid popups pass a position that indexes straight into these lists.
	 */
	private List<String> provinceData = new ArrayList<String>();
	private List<String> sequenceData = new ArrayList<String>();
	@Override
	public int getLayoutId() {
		return R.layout.activity_user_carinfo_modify;
	}

	@Override
	public void initView() {
	
		// With an existing record the brand comes from it; otherwise the caller must pass
		// "carBrandLogo" and "carBrandName" extras.
		Intent intent = getIntent();
		userCarInfo = (UserCarInfo) intent.getSerializableExtra("userCarInfo");
		if(userCarInfo != null){
			carBrandLogo = userCarInfo.getCarBrandLogo();
			carBrandName = userCarInfo.getCarBrand();	
		}else{
			carBrandLogo = intent.getStringExtra("carBrandLogo");
			carBrandName = intent.getStringExtra("carBrandName");	
		}
		// Read once here and sent by both the submit task and the photo upload.
		userId = SharedPreferencesUtil.getUserInfoByParam(context,"userId");
		
		usercarinfo_back_iv = (ImageView) findViewById(R.id.usercarinfo_back_iv);
		usercarinfo_submit_tv = (TextView) findViewById(R.id.usercarinfo_submit_tv);
		carinfo_brand_tv = (TextView) findViewById(R.id.carinfo_brand_tv);
		usercarinfo_province_tv = (TextView) findViewById(R.id.usercarinfo_province_tv);
		usercarinfo_sequence_tv = (TextView) findViewById(R.id.usercarinfo_sequence_tv);
		usercarinfo_carnumb_et = (EditText) findViewById(R.id.usercarinfo_carnumb_et);
		
		carinfo_logo_iv = (ImageView) findViewById(R.id.carinfo_logo_iv);			
		usercarinfo_license_iv = (ImageView) findViewById(R.id.usercarinfo_license_iv);
		usercarinfo_license1_iv = (ImageView) findViewById(R.id.usercarinfo_license1_iv);
		usercarinfo_id_iv = (ImageView) findViewById(R.id.usercarinfo_id_iv);
		usercarinfo_id1_iv = (ImageView) findViewById(R.id.usercarinfo_id1_iv);
	    usercarinfo_license_but = (Button) findViewById(R.id.usercarinfo_license_but);
		usercarinfo_license1_but = (Button) findViewById(R.id.usercarinfo_license1_but);
		usercarinfo_id_but = (Button) findViewById(R.id.usercarinfo_id_but);
		usercarinfo_id1_but = (Button) findViewById(R.id.usercarinfo_id1_but);	
		userCarinfo_brand_layout = (FrameLayout) findViewById(R.id.userCarinfo_brand_layout);
		usercarinfo_province_iv = (ImageView) findViewById(R.id.usercarinfo_province_iv);
		usercarinfo_sequence_iv = (ImageView) findViewById(R.id.usercarinfo_sequence_iv);
		
		// Called last because addListener dereferences every view found above.
		addListener();
	}
	
	@Override
	public void initData() {
		// The list order is what the province popup shows, and the clicked position maps back to
		// the same index.
		String[] province = {"京","沪","浙","苏","粤","鲁","晋","翼","豫","川","渝","辽","吉","黑","皖","鄂","湘",
          				"赣","闽","陕","甘","宁","蒙","津","贵","云","桂","琼","青","新","藏","港","澳"};
		for(int i=0;i<province.length;i++){
			provinceData.add(province[i]);
		}
		String[] sequence = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};    
       for(int i=0;i<sequence.length;i++){
    	   sequenceData.add(sequence[i]);
       }
		// An existing record fills the logo, plate and any stored photos; without one only the
		// brand passed in is shown.
		if(userCarInfo != null){
		
				// An empty logo name leaves the logo view alone and shows the placeholder brand
				// text instead.
				if(!carBrandLogo.equals("")){
					asynImageLoaderUtil.showImageAsyn(context, true, carinfo_logo_iv, "http://www.carapp.example/photo/carbrand_logo_photo/"+carBrandLogo,R.drawable.car_brand_logo);
					carinfo_brand_tv.setText(carBrandName);
				}else{
					carinfo_brand_tv.setText("车辆品牌");
				}
				
				// Splits the stored plate by position, for example "京A·12345" gives "京", "A", and
				// from index 3 "12345", skipping the separator at index 2.
				if(!userCarInfo.getCarNumb().equals("")){
					carinfo_brand_tv.setText(userCarInfo.getCarBrand());
					usercarinfo_province_tv.setText(userCarInfo.getCarNumb().substring(0, 1));
					usercarinfo_sequence_tv.setText(userCarInfo.getCarNumb().substring(1, 2));
					usercarinfo_carnumb_et.setText(userCarInfo.getCarNumb().substring(3));
				}
			// Each photo is fetched only when its stored file name is non-empty; otherwise the
			// view keeps what the layout shows.
			if(!userCarInfo.getDrivingLicenseFront().equals("")){
				ImageUtil.loadImg(usercarinfo_license_iv, "http://www.carapp.example/photo/user_car_photo/"+userCarInfo.getDrivingLicenseFront(), R.drawable.usercarinfo_license_example);
			}
			if(!userCarInfo.getDrivingLicenseBack().equals("")){
				ImageUtil.loadImg(usercarinfo_license1_iv, "http://www.carapp.example/photo/user_car_photo/"+userCarInfo.getDrivingLicenseBack(), R.drawable.usercarinfo_license1_example);
			}
			if(!userCarInfo.getPositiveIdentityCard().equals("")){
				ImageUtil.loadImg(usercarinfo_id_iv, "http://www.carapp.example/photo/user_car_photo/"+userCarInfo.getPositiveIdentityCard(), R.drawable.usercarinfo_id_example);
			}
			if(!userCarInfo.getNegativeIdentityCard().equals("")){
				ImageUtil.loadImg(usercarinfo_id1_iv, "http://www.carapp.example/photo/user_car_photo/"+userCarInfo.getNegativeIdentityCard(), R.drawable.usercarinfo_id1_example);
			}
		}else{
			// No record: the logo and name come only from the extras read in initView.
			ImageUtil.loadImg(carinfo_logo_iv, "http://www.carapp.example/photo/carbrand_logo_photo/"+carBrandLogo,  R.drawable.car_brand_logo);
			carinfo_brand_tv.setText(carBrandName);
		}
	}
	
	/**
	 * 添加监听器
	 */
	private void addListener(){
		usercarinfo_back_iv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		userCarinfo_brand_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, UserCarBrandActivity.class);
				UserCarInfoModifyActivity.this.startActivityForResult(intent, REQUESTCODE_CARBRAND);
			}
		});
		
		// A photo view and its button map to the same target; the chosen view and key are stored
		// before SelectPicPopupWindow opens, and its buttons are handled by OnClick.
		View.OnClickListener photoOnClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {				
				if(v.getId() == R.id.usercarinfo_id_iv || v.getId() == R.id.usercarinfo_id_but){//上传身份证正面图片
					targetView = usercarinfo_id_iv;
					IMAGE_FILE_NAME = "positiveIdentityCard";
				}
				if(v.getId() == R.id.usercarinfo_id1_iv || v.getId() == R.id.usercarinfo_id1_but){//上传身份证反面图片
					targetView = usercarinfo_id1_iv;
					IMAGE_FILE_NAME = "negativeIdentityCard";
				}
				if(v.getId() == R.id.usercarinfo_license_iv || v.getId() == R.id.usercarinfo_license_but){//上传驾驶证正面图片
					targetView = usercarinfo_license_iv;
					IMAGE_FILE_NAME = "drivingLicenseFront";
				}
				if(v.getId() == R.id.usercarinfo_license1_iv || v.getId() == R.id.usercarinfo_license1_but){//上传驾驶证反面图片
					targetView = usercarinfo_license1_iv;
					IMAGE_FILE_NAME = "drivingLicenseBack";
				}
				selectPicPopupWindow = new SelectPicPopupWindow(UserCarInfoModifyActivity.this, OnClick);
				selectPicPopupWindow.showAtLocation(findViewById(R.id.textView2), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		};
		usercarinfo_carnumb_et.addTextChangedListener(new EditChangedListenerUtil(usercarinfo_carnumb_et, 5));
		usercarinfo_id_but.setOnClickListener(photoOnClickListener);
		usercarinfo_id1_but.setOnClickListener(photoOnClickListener);
		usercarinfo_license_but.setOnClickListener(photoOnClickListener);
		usercarinfo_license1_but.setOnClickListener(photoOnClickListener);
		
		usercarinfo_id_iv.setOnClickListener(photoOnClickListener);			//上传身份证正面图片
		usercarinfo_id1_iv.setOnClickListener(photoOnClickListener);		//上传身份证反面图片
		usercarinfo_license_iv.setOnClickListener(photoOnClickListener);	//上传驾驶证正面图片
		usercarinfo_license1_iv.setOnClickListener(photoOnClickListener);	//上传驾驶证反面图片
		
		usercarinfo_submit_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds the plate as province, letter, "·", then the trimmed typed part, the same
				// layout initData splits apart.
				String carNumb = usercarinfo_province_tv.getText().toString()+
						usercarinfo_sequence_tv.getText().toString()+"·"+usercarinfo_carnumb_et.getText().toString().trim();
		
				// For example "京A·12345" is eight characters; when lengthValidate rejects the
				// string only a toast is shown and no request is sent.
				if(!DataUtil.lengthValidate(carNumb, 8)){
					DialogUtil.ToastShow(context, "请完整填写车牌号~");
				}else{
					progessDialog = DialogUtil.getpgdialog(context, "","提交中......");
					progessDialog.show();
					// Argument order must match updateUserCarInfo: userId, brand name, brand logo,
					// plate.
					new updateUserCarInfoTask().execute(userId,carBrandName,carBrandLogo,carNumb);
				}
			}
		});
		// Both the province and the letter popup are stored in gridPicPopupWindow, so each item
		// listener dismisses whichever popup was created last.
		OnClickListener provinceOnclickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {  
				gridPicPopupWindow = new GridPicPopupWindow(UserCarInfoModifyActivity.this, provinceItemsOnClick,provinceData);
    			gridPicPopupWindow.showAtLocation(findViewById(R.id.frameLayout4),
    	                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); 
			}
		};
		usercarinfo_province_tv.setOnClickListener(provinceOnclickListener);
		usercarinfo_province_iv.setOnClickListener(provinceOnclickListener);
		
		OnClickListener sequenceOnclickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {  
				gridPicPopupWindow = new GridPicPopupWindow(UserCarInfoModifyActivity.this, sequenceItemsOnClick,sequenceData);
    			gridPicPopupWindow.showAtLocation(findViewById(R.id.frameLayout4),
    	                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); 
			}
		};
		usercarinfo_sequence_tv.setOnClickListener(sequenceOnclickListener);
		usercarinfo_sequence_iv.setOnClickListener(sequenceOnclickListener);
	}
	
	/**
	 * 更新用户车辆信息
	 */
	private class updateUserCarInfoTask extends AsyncTask<String,Void,String>{

		/**
		 * Result "00000" calls BuilderUtil.setNetwork and keeps the screen open; any other result
		 * finishes the activity. The dialog is dismissed in both cases.
		 */
		@Override
		protected void onPostExecute(String results) {
			if(results.equals("00000")){
				BuilderUtil.setNetwork(context);
				progessDialog.dismiss();
			}else{
				finish();
				progessDialog.dismiss();
			}
		}
		
		@Override
		protected String doInBackground(String... params) {
			// Runs off the main thread and passes the service's result string to onPostExecute.
			String results = userService.updateUserCarInfo(params[0],params[1],params[2],params[3]);
			return results;
		}
	}
	
	/**
	 * 车牌省份弹出窗点击监听
	 */
	private AdapterView.OnItemClickListener provinceItemsOnClick = new AdapterView.OnItemClickListener(){
		// Position indexes provinceData; the popup is closed before the chosen character is
		// written.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, 
				long id) {
			gridPicPopupWindow.dismiss();
			usercarinfo_province_tv.setText(provinceData.get(position));
		}	
	};
	/**
	 * 车牌字母弹出窗点击监听
	 */
	private AdapterView.OnItemClickListener sequenceItemsOnClick = new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, 
				long id) {
			gridPicPopupWindow.dismiss();
			usercarinfo_sequence_tv.setText(sequenceData.get(position));
		}	
	};
	/**
	 * 选照时popupWindow中按钮监听
	 */
	private OnClickListener OnClick = new OnClickListener(){
		// Camera writes its full image to FileUtil.SDPATH under IMAGE_FILE_NAME; album uses
		// ACTION_PICK limited to images. Both come back through onActivityResult.
		@Override
		public void onClick(View v) {
			selectPicPopupWindow.dismiss();
				switch (v.getId()) {									//根据按钮选择拍照或相册
				 case R.id.item_popupwindows_camera:					//调用相机拍照
					 Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					 takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FileUtil.SDPATH,IMAGE_FILE_NAME)));
			     	 startActivityForResult(takeIntent, REQUESTCODE_TAKE);
					 break;
				 case R.id.item_popupwindows_Photo:						//调用系统相册
					 Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
					 pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
					 startActivityForResult(pickIntent, REQUESTCODE_PICK);
					 break;
				 default:
						break;
				}		
		}
	};
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {	//用来接收intent返回的信息的
		
		// Photo flow: pick or take leads to startPhotoZoom, whose crop result reaches
		// setPicToView; the brand code only refreshes the brand.
		switch (requestCode) {		
		case REQUESTCODE_PICK:				//相册选取之后复得到的数据
		// A cancelled pick can return null data; the NullPointerException is caught and printed,
		// and nothing else happens.
		try {
			startPhotoZoom(data.getData());	//得到图片路径
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		break;
		case REQUESTCODE_TAKE:
			// Only on RESULT_OK is the file the camera wrote passed on to cropping.
			if (resultCode == Activity.RESULT_OK) {
				File temp = new File(FileUtil.SDPATH+IMAGE_FILE_NAME);//存储拍照图片，将拍照返回的图片存储
				startPhotoZoom(Uri.fromFile(temp));//得到图片路径
			}
			break;
		case REQUESTCODE_CUTTING:				
			// Requires a returned intent with non-empty data, but setPicToView reads the image
			// from imageUri, not from that data.
			if (data != null) {
				if(!StringUtils.isEmpty(data.getData())){
					setPicToView(data);			//显示图片
				}
			}
			break;
		case REQUESTCODE_CARBRAND:
			// Both brand fields are replaced so the next submit sends the newly picked brand.
			if (data !=null) {
				carBrandLogo = data.getStringExtra("carBrandLogo");
				carBrandName = data.getStringExtra("carBrandName");	
				asynImageLoaderUtil.showImageAsyn(context, false, carinfo_logo_iv, "http://www.carapp.example/photo/carbrand_logo_photo/"+carBrandLogo,R.drawable.car_brand_logo);
				carinfo_brand_tv.setText(carBrandName);
			}
		default:
			break;
		}
		// Reached after every request code, including unmatched ones.
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * 裁剪图片
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {
		// Crop to 450 by 300 written to imageUri instead of returned in the intent, since
		// return-data is false; setPicToView reads that file.
		Intent intent = new Intent("com.android.camera.action.CROP");//打开系统自带的裁剪图片的intent
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");

		// 设置宽高比例  
		// 这两项为可选参数 注释掉了就可以自由裁剪  
		intent.putExtra("aspectX", 1.5);  
		intent.putExtra("aspectY", 1);  

		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 450);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", false);  
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);   
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());  
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, REQUESTCODE_CUTTING);
	}
	
	// 将进行剪裁后的图片显示到UI界面上
	private void setPicToView(Intent picdata) {
		// The intent argument is not read; the cropped image is decoded from the shared imageUri.
		Bitmap bitmap = decodeUriAsBitmap(imageUri);
		
		if(bitmap != null){
			targetPhoto = bitmap;	
			Drawable drawable =new BitmapDrawable(null, targetPhoto);	//将bitmap转换成drawable
			// The saved path goes into urlpath before the upload thread starts, because the
			// runnable reads it.
			urlpath = FileUtil.saveFile(IMAGE_FILE_NAME, targetPhoto);
			targetView.setImageDrawable(drawable);
			progessDialog = DialogUtil.getpgdialog(context, "", "正在上传图片,请稍候...");
			progessDialog.show();
			// Network I/O runs on a new thread; its outcome returns through handler messages 0, 1
			// or 2.
			new Thread(uploadImageRunnable).start();
		}
	}
	
	/**
	 * Fixed temp location shared by the crop output and decodeUriAsBitmap.
	 */
	Uri imageUri = Uri.parse(IMAGE_FILE_LOCATION);

	/**
	 * Returns null when the URI cannot be opened or the stream does not decode; the stream is
	 * closed in finally either way.
	 */
	private Bitmap decodeUriAsBitmap(Uri uri) {
		Bitmap bitmap = null;
		InputStream is = null;
		try {
			is = getContentResolver().openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(is);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			bitmap = null;
		} finally {
			FileUtil.closeQuietly(is);
		}
		return bitmap;
	}
	/**
	 * 图片上传线程
	 */
	Runnable uploadImageRunnable = new Runnable() {
		@Override
		public void run() {
			// An empty server path skips the request and reports message 1.
			if(TextUtils.isEmpty(imgUrl)){
				handler.sendEmptyMessage(1);
				return;
			}
			// Text fields userId and photoFlag and the file under "photoFile" are written in that
			// order, then closed by paramsEnd.
			Map<String, String> textParams = new HashMap<String, String>();      //普通参数
			Map<String, File> fileparams = new HashMap<String, File>();       //存储文件
			HttpURLConnection conn = null;
			OutputStream os = null;
			try {
				URL url = new URL(imgUrl);
				//添加普通数据
				File file = new File(urlpath);  						//用图片的地址替换一下
				fileparams.put("photoFile", file);
				textParams.put("userId", userId);
				textParams.put("photoFlag",IMAGE_FILE_NAME);
				//创建连接
				conn=(HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(5000);										//设置超时
				conn.setDoOutput(true); //如果向服务器写文件,则需要调用setDoOutput(true)  
				conn.setRequestMethod("POST");  //设置请求方式  
				conn.setUseCaches(false);  //不进行缓存  
				conn.setRequestProperty("Charset", "UTF-8");  //设置请求编码  
				conn.setRequestProperty("ser-Agent", "Fiddler");  //设置客户端名称  
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=--my_boundary--"); //设置POST方式，必须指定Content-Type和Boundary,服务器端就是根据此来识别文件开始和结尾的禁止改正  

				os = conn.getOutputStream();  
			    DataOutputStream ds = new DataOutputStream(os);  
				
				NetUtil.writeStringParams(textParams, ds);
				NetUtil.writeFileParams(fileparams, ds);
				NetUtil.paramsEnd(ds);
				os.close();

				// 返回结果
				if (conn.getResponseCode() == 200) {
					handler.sendEmptyMessage(0);
				} else {
					handler.sendEmptyMessage(2);
				}
			} catch (Exception e) {
				handler.sendEmptyMessage(2);
			} finally {
				// The stream is closed again quietly here so the error path releases it, and the
				// connection is always disconnected.
				FileUtil.closeQuietly(os);
				if (conn != null) {
					conn.disconnect();
				}
			}

		}

	};

	/**
	 * Created with the activity, so callbacks run on its main thread; each case shows a toast and
	 * dismisses the dialog opened in setPicToView. Returning false marks the message as unhandled
	 * by the callback.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(context, "图片上传成功~", Toast.LENGTH_SHORT).show();
				progessDialog.dismiss();
				break;
			case 1:
				Toast.makeText(context, "还没有设置上传服务器的路径！", Toast.LENGTH_SHORT).show();
				progessDialog.dismiss();
				break;
			case 2:
				Toast.makeText(context, "请求URL失败！", Toast.LENGTH_SHORT).show();
				progessDialog.dismiss();
				break;
			}
			return false;
		}
	});
}
