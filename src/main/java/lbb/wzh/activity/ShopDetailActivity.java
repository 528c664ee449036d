/*
 * Shows one shop's detail screen and lets the user book services from it. initData reads the shop
 * id from the launching intent and the user id from shared preferences, then starts
 * queryShopInfoMoreTask; its result is parsed into shopInfoMore, and fuZhi fills the views from it
 * and sets up two grids. The service-type grid swaps shopServiceInfoList, which the
 * service-content grid reads directly; check flags on the shared model objects carry the user's
 * choices to the booking click. The collection status in shopInfoCollect is flipped by
 * shopInfoCollectTask and handed back to the caller as a result extra on leaving. progessDialog is
 * shown before each background task and dismissed in its onPostExecute.
 */
package lbb.wzh.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import lbb.wzh.api.service.ShopService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.data.persitence.ContactInfo;
import lbb.wzh.data.persitence.ShopDetailServiceInfo;
import lbb.wzh.data.persitence.ShopInfoMore;
import lbb.wzh.data.persitence.ShopServiceInfo;
import lbb.wzh.ui.activity.home.HomeActivity;
import lbb.wzh.ui.intercepter.LoginIntercepter;
import lbb.wzh.ui.view.layout.CircleProgressView;
import lbb.wzh.ui.view.layout.XCRoundAndOvalImageView;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.ui.view.weight.dialog.ShopContactDialog;
import lbb.wzh.utils.AsynImageLoaderUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.FuZhiUtil;
import lbb.wzh.utils.ImageUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;
import lbb.wzh.utils.StringUtils;
import lbb.wzh.utils.helper.GlideRoundTransform;

/**
 * 商铺详情
 */
public class ShopDetailActivity extends BaseActivity{
	private ImageView shopdetail_back_iv,shop_logo_iv,shop_grade_iv,shopdetail_collect_iv,shopdetail_tel_iv;
	private XCRoundAndOvalImageView shopdetail_logo_iv;
	private Button shopdetail_position_but;
	private FrameLayout shopdetail_commit_layout;
	private TextView shop_grade_tv,shopdetail_name_tv,shopdetail_photoTotal_tv,shopdetail_ordersum_tv,shopdetail_commitsum_tv,shopdetail_address_tv,shopdetail_service_tv;
	private CircleProgressView serviceCommitSore_circleView,technologyCommitSore_circleView,environmentCommitSore_circleView;
	/**
	 * Filled by ServiceTypeAdapter.getView on every bind, with the position as each TextView's
	 * tag. The type-grid click listener walks it to restyle rows by tag, so a recycled view can
	 * appear more than once.
	 */
	private List<TextView> serviceTextViewList=new ArrayList<TextView>();
	private GridView service_type_gridview,service_content_gridview;
	private ShopService shopService=new ShopService();
	private AsynImageLoaderUtil asynImageLoaderUtil=new AsynImageLoaderUtil();
	/**
	 * The activity itself, used as the Context for intents, dialogs, toasts and preferences.
	 */
	private Context context=this;
	/**
	 * Created lazily in initData; the tel click calls show() on it, so that click relies on
	 * initData having run.
	 */
	private Dialog progessDialog;
	/**
	 * Stays null until fuZhi runs; the collect click does nothing while it is null.
	 */
	private String userId,shopId,shopInfoCollect;//店铺收藏状态：60000未收藏，60001已收藏
	private ServiceContentAdapter serviceContentAdapter;
	/**
	 * Null until the first query succeeds, which is why most click cases return early on null.
	 */
	private ShopInfoMore shopInfoMore;
	/**
	 * Service list of the currently selected type; ServiceContentAdapter reads this field on each
	 * call, so reassigning it and calling notifyDataSetChanged switches the content grid.
	 */
	private List<ShopServiceInfo> shopServiceInfoList;
	private List<ContactInfo> contactInfoList;
	
    public static final int REQUSET         = 1;
    /**
     * Extra key under which the collection status is returned by setResult when leaving by the
     * back icon or the back key.
     */
    public static final String cancelCollectionFlag= "cancelCollectionFlag";
    
    @Override
	public int getLayoutId() {
		return R.layout.activity_shop_detail;
	}

    @Override
    public void initView() {
    	// Views must be looked up before addListener attaches listeners to them.
    	init();
    	addListener();
    }
    
	@Override
	public void initData() {
    	shopId=getIntent().getStringExtra("shopId");
    	userId=SharedPreferencesUtil.getUserInfoByParam(context, "userId");
		
		if (progessDialog==null) {
			progessDialog=new LoadingDilalogUtil(context, false, false);
		}
		progessDialog.show();
        // Array order matters: doInBackground passes params[0] as the shop id and params[1] as the
        // user id.
        new queryShopInfoMoreTask().execute(new String[]{shopId,userId});
	}
	
	private void init() {
		shopdetail_back_iv=(ImageView)findViewById(R.id.shopdetail_back_iv);
		shopdetail_collect_iv=(ImageView)findViewById(R.id.shopdetail_collect_iv);
		
		shop_logo_iv=(ImageView)findViewById(R.id.shop_logo_iv);
		shop_grade_iv=(ImageView)findViewById(R.id.shop_grade_iv);
		shopdetail_logo_iv=(XCRoundAndOvalImageView)findViewById(R.id.shopdetail_logo_iv);
		// Rounded placeholder with radius 7, the same radius fuZhi later uses for the real photo.
		ImageUtil.loadRoundImg(shopdetail_logo_iv, R.drawable.shopdetail_bg, 7);
		shopdetail_position_but=(Button)findViewById(R.id.shopdetail_position_but);
		shopdetail_commit_layout=(FrameLayout)findViewById(R.id.shopdetail_commit_layout);
		shopdetail_tel_iv=(ImageView)findViewById(R.id.shopdetail_tel_iv);
		shopdetail_name_tv=(TextView)findViewById(R.id.shopdetail_name_tv);
		shop_grade_tv=(TextView)findViewById(R.id.shop_grade_tv);
		shopdetail_photoTotal_tv=(TextView)findViewById(R.id.shopdetail_photoTotal_tv);
		shopdetail_ordersum_tv=(TextView)findViewById(R.id.shopdetail_ordersum_tv);
		shopdetail_commitsum_tv=(TextView)findViewById(R.id.shopdetail_commitsum_tv);
		shopdetail_address_tv=(TextView)findViewById(R.id.shopdetail_address_tv);
		shopdetail_service_tv=(TextView)findViewById(R.id.shopdetail_service_tv);
		serviceCommitSore_circleView= (CircleProgressView) findViewById(R.id.serviceCommitSore_circleView);
		technologyCommitSore_circleView= (CircleProgressView) findViewById(R.id.technologyCommitSore_circleView);
		environmentCommitSore_circleView= (CircleProgressView) findViewById(R.id.environmentCommitSore_circleView);
		service_type_gridview=(GridView)findViewById(R.id.service_type_gridview);
		service_content_gridview=(GridView)findViewById(R.id.service_content_gridview);
	}

	private void addListener() {
        View.OnClickListener ShopDetailListener=new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// One listener serves seven views and dispatches on the clicked view's id.
				switch (v.getId()) {
				case R.id.shopdetail_back_iv://返回
					Intent intent=new Intent();
					// String.valueOf on a null String gives the text "null", so an unloaded status
					// is sent that way here. onKeyDown puts the raw value instead.
					intent.putExtra(cancelCollectionFlag, String.valueOf(shopInfoCollect));
					setResult(RESULT_OK, intent);
					finish();
					break;
					
				case R.id.shopdetail_logo_iv://点击店铺照片
					if (shopInfoMore==null) break;
					Intent shopPhotoIntent=new Intent(context, ShopPhotoActivity.class);
					shopPhotoIntent.putExtra("shopId", shopId);
					shopPhotoIntent.putExtra("shopName", shopInfoMore.getShopInfo().getShopName());
					startActivity(shopPhotoIntent);
					break;
					
				case R.id.shopdetail_position_but://点击查看位置
					if (shopInfoMore==null) break;
					Intent positionIntent=new Intent(context, ShopLocationActivity.class);
					positionIntent.putExtra("shopName", shopInfoMore.getShopInfo().getShopName());
					positionIntent.putExtra("shopAddress", shopInfoMore.getShopInfo().getShopAddress());
					positionIntent.putExtra("positionLatitude", shopInfoMore.getShopInfo().getShopAddressLatitude());
					positionIntent.putExtra("positionLongitude",shopInfoMore.getShopInfo().getShopAddressLongitude());
					startActivity(positionIntent);
					break;
					
				case R.id.shopdetail_tel_iv:
					// Needs only shopId, so this case has no shopInfoMore check;
					// shopContactInfoTask dismisses the dialog.
					progessDialog.show();
					new shopContactInfoTask().execute(shopId);
					break;
					
				case R.id.shopdetail_commit_layout://点击评价
					if (shopInfoMore==null) break;
					Intent to_shopCommitIntent=new Intent(context, ShopCommitActivity.class);
					to_shopCommitIntent.putExtra("shopId", shopInfoMore.getShopInfo().getShopId());
					to_shopCommitIntent.putExtra("shopName", shopInfoMore.getShopInfo().getShopName());
					to_shopCommitIntent.putExtra("shopGrade", shopInfoMore.getShopInfo().getShopGrade());
					to_shopCommitIntent.putExtra("shopReputation", shopInfoMore.getShopInfo().getShopReputation());
					to_shopCommitIntent.putExtra("serviceCommitScore", shopInfoMore.getShopInfo().getServiceCommitScore());
					to_shopCommitIntent.putExtra("technologyCommitSore", shopInfoMore.getShopInfo().getTechnologyCommitSore());
					to_shopCommitIntent.putExtra("environmentCommitSore", shopInfoMore.getShopInfo().getEnvironmentCommitSore());
					startActivity(to_shopCommitIntent);
					break;
					
				case R.id.shopdetail_collect_iv://收藏状态：60000未收藏，60001已收藏 
					// Acts only once the status is loaded and LoginIntercepter.LoginOrNo returns
					// true. The requested state is the opposite of the current one, e.g. "60000"
					// sends "60001", with the order state, shopId, userId.
					if (shopInfoCollect!=null && LoginIntercepter.LoginOrNo(context,null)) {
						progessDialog.show();
						if (shopInfoCollect.equals("60000")) {
							new shopInfoCollectTask().execute("60001",shopId,userId);
						}else {
							new shopInfoCollectTask().execute("60000",shopId,userId);
						}
					}
					
					break;
					
				case R.id.shopdetail_service_tv://立即预约
					if (shopInfoMore==null) break;
					if (LoginIntercepter.LoginOrNo(context,null)) {
						// Joins the names of all checked services across every type, not just the
						// one on screen, because flags live on the model objects. With "A" checked
						// under one type and "B" under another, this gives "A,B".
						String serviceContent="";
						for (int c = 0; c < shopInfoMore.getShopDetailServiceInfoList().size(); c++) {
							ShopDetailServiceInfo shopDetailServiceInfo=shopInfoMore.getShopDetailServiceInfoList().get(c);
							for (int c2 = 0; c2 < shopDetailServiceInfo.getShopServiceInfoList().size(); c2++) {
								if (shopDetailServiceInfo.getShopServiceInfoList().get(c2).getCheckFlag()) {
									if (serviceContent.equals("")) {
										serviceContent=shopDetailServiceInfo.getShopServiceInfoList().get(c2).getServiceContentName();
									}else {
										serviceContent=serviceContent+","+shopDetailServiceInfo.getShopServiceInfoList().get(c2).getServiceContentName();
									}
								}	
							}
						}
						if (!serviceContent.equals("")) {
							Intent to_newOrderIntent=new Intent(context, NewOrderActivity.class);
							to_newOrderIntent.putExtra("shopId", shopId);
							to_newOrderIntent.putExtra("shopName", shopInfoMore.getShopInfo().getShopName());
							to_newOrderIntent.putExtra("serviceContent", serviceContent);
							to_newOrderIntent.putExtra("takeCarOnOff", shopInfoMore.getShopInfo().getTakeCarOnOff());
							// Sends only the text after the last '/', e.g. ".../logo/abc.png"
							// becomes "abc.png". With no '/', lastIndexOf gives -1, so
							// substring(0) keeps the whole string.
							to_newOrderIntent.putExtra("orderLogo", shopInfoMore.getShopInfo().getShopLogo().substring(shopInfoMore.getShopInfo().getShopLogo().lastIndexOf("/")+1));
							startActivity(to_newOrderIntent);
						}else {
							DialogUtil.ToastShow(context, "请选择服务内容~");
						}	
					}	
					break;
	
				default:
					break;
				}		
			}
		};
		
		//添加点击监听事件
		shopdetail_back_iv.setOnClickListener(ShopDetailListener);
		shopdetail_collect_iv.setOnClickListener(ShopDetailListener);
		shopdetail_logo_iv.setOnClickListener(ShopDetailListener);
		shopdetail_position_but.setOnClickListener(ShopDetailListener);
		shopdetail_tel_iv.setOnClickListener(ShopDetailListener);
		shopdetail_commit_layout.setOnClickListener(ShopDetailListener);
		shopdetail_service_tv.setOnClickListener(ShopDetailListener);
	}
	
	/**
	 * Fetches the shop's full detail as a string. Two fixed codes are handled specially and
	 * anything else is treated as JSON.
	 */
	private class queryShopInfoMoreTask extends AsyncTask<String, Void, String>{
		@Override
		protected String doInBackground(String... params) {
			String results="";
			results=shopService.queryShopInfoMore(params[0],params[1]);
			return results;
		}

		@Override
		protected void onPostExecute(String results) {
			// For "00000" only BuilderUtil.setNetwork runs and the dialog is dismissed, so the
			// screen stays empty and shopInfoMore stays null.
			if (results.equals("00000")) {
				BuilderUtil.setNetwork(context);
				progessDialog.dismiss();
			}else if (results.equals("60002")) {//店铺不存在
				DialogUtil.ToastShow(context, "亲，店铺不存在~");
				progessDialog.dismiss();
				Intent intent=new Intent(context, HomeActivity.class);
				startActivity(intent);
				finish();
			} else {
				shopInfoMore=JsonUtil.JsontoShopInfoMore(results);	
				// Any exception while filling views is printed and the dialog dismissed, so it
				// does not stay on screen. Views set before the failure keep their values.
				try {
					fuZhi();	
				} catch (Exception e) {
					e.printStackTrace();
					progessDialog.dismiss();
				}
			}
		}

	}
	/**
	 * 数据赋值
	 */
	private void fuZhi() {
		//收藏状态：60000未收藏，60001已收藏
		if (shopInfoMore.getShopInfoCollect().equals("60000")) {
			// Only "60000" counts as not collected; any other value is shown and stored as
			// "60001".
			shopInfoCollect="60000";
			shopdetail_collect_iv.setBackgroundResource(R.drawable.shopdetail_collect);
		}else {
			shopInfoCollect="60001";
			shopdetail_collect_iv.setBackgroundResource(R.drawable.shopdetail_collected);
		}	
		FuZhiUtil.shopGrade(shopInfoMore.getShopInfo().getShopGrade(), shop_grade_tv, shop_grade_iv);
		shopdetail_name_tv.setText(shopInfoMore.getShopInfo().getShopName());
		//加载店铺LOGO
		ImageUtil.loadImg(shop_logo_iv, shopInfoMore.getShopInfo().getShopLogo(), R.drawable.shopdetail_bg);
		//加载店铺图片
		if (!StringUtils.isEmpty(shopInfoMore.getShopdetailPhoto())) {
			// Glide loads the detail photo only when a file name is present, caching all versions
			// on disk. It falls back to the placeholder on error and rounds with radius 7 to match
			// init.
			Glide.with(this).load("http://www.photos.example/photo/shop_detail_photo/"+shopInfoMore.getShopdetailPhoto()).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.shopdetail_bg)
			.transform(new GlideRoundTransform(this, 7)).into(shopdetail_logo_iv);
		}
		
		// With no photo count, the count is hidden and the photo disabled, so its click cannot
		// open ShopPhotoActivity.
		if (!shopInfoMore.getShopdetailPhotoTotal().isEmpty()) {
			shopdetail_photoTotal_tv.setText(shopInfoMore.getShopdetailPhotoTotal());
		}else {
			shopdetail_photoTotal_tv.setVisibility(View.INVISIBLE);
			shopdetail_logo_iv.setEnabled(false);
		}
		
		shopdetail_address_tv.setText(shopInfoMore.getShopInfo().getShopAddress());
		shopdetail_ordersum_tv.setText(shopInfoMore.getShopInfo().getOrderSum()+"人购买");
		// Scores arrive as strings; Float.valueOf throws NumberFormatException on non-numeric
		// text, which is caught in onPostExecute.
		serviceCommitSore_circleView.setProgress(Float.valueOf(shopInfoMore.getShopInfo().getServiceCommitScore()));
		technologyCommitSore_circleView.setProgress(Float.valueOf(shopInfoMore.getShopInfo().getTechnologyCommitSore()));
		environmentCommitSore_circleView.setProgress(Float.valueOf(shopInfoMore.getShopInfo().getEnvironmentCommitSore()));
		shopdetail_commitsum_tv.setText(shopInfoMore.getShopInfo().getCommitTotal()+"人评价    ＞");
		// Dismissed before the grids are built, so a failure below leaves no spinner up.
		progessDialog.dismiss();
		//服务类型
        int count=shopInfoMore.getShopDetailServiceInfoList().size();
        // Each type column is 70dp wide plus 1px spacing. The grid width uses 72dp per column,
        // leaving slack so every column fits on one row.
        int columnWidth=70;//Item宽度(dp)
        int horizontalSpacing=1;
        DisplayMetrics dm=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Converts dp to pixels. With 4 types at density 2.0, gridWidth = 72*4*2 = 576px and
        // itemWidth = 70*2 = 140px.
        float density=dm.density;
        //grid的总宽度
        int gridWidth=(int)(72*count*density);
        //item宽度
        int itemWidth=(int)(columnWidth*density);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(gridWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        service_type_gridview.setLayoutParams(params);
        //item之间间隔
        service_type_gridview.setColumnWidth(itemWidth);
        service_type_gridview.setHorizontalSpacing(horizontalSpacing);
        service_type_gridview.setStretchMode(GridView.NO_STRETCH);
        // One column per type puts all types in a single row of the fixed-width grid.
        service_type_gridview.setNumColumns(count);
        service_type_gridview.setAdapter(new ServiceTypeAdapter(context));
		service_type_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				
				for (int i = 0; i < serviceTextViewList.size(); i++) {
					// Tags are autoboxed Integer positions, so equals compares by value. The
					// clicked type gets the theme color at 18sp; all others get fontcolor2 at
					// 16sp.
					if (serviceTextViewList.get(i).getTag().equals(position)) {
						serviceTextViewList.get(i).setTextColor(getResources().getColor(R.color.themecolor2));
						serviceTextViewList.get(i).setTextSize(18);
					}else {
						serviceTextViewList.get(i).setTextColor(getResources().getColor(R.color.fontcolor2));
						serviceTextViewList.get(i).setTextSize(16);
					}
				}	
				// Points the content grid at the clicked type's services. Their check flags are
				// kept, because the same objects are reused.
				shopServiceInfoList=shopInfoMore.getShopDetailServiceInfoList().get(position).getShopServiceInfoList();
				serviceContentAdapter.notifyDataSetChanged();
			}
		});
			
		//服务内容
		shopServiceInfoList=shopInfoMore.getShopDetailServiceInfoList().get(0).getShopServiceInfoList();
		serviceContentAdapter=new ServiceContentAdapter(context);
		service_content_gridview.setAdapter(serviceContentAdapter);
		service_content_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		
				// Toggles the flag on the shared model object, so the choice survives switching
				// types and is read by the booking click.
				if (shopServiceInfoList.get(position).getCheckFlag()) {
					shopServiceInfoList.get(position).setCheckFlag(false);
				}else {
					shopServiceInfoList.get(position).setCheckFlag(true);
				}
				serviceContentAdapter.notifyDataSetChanged();
			}
		});
	}
	
	/**
	 * 服务内容适配器
	 *
	 */
	public class ServiceContentAdapter extends BaseAdapter {
		private LayoutInflater mInflater; 
		
		public ServiceContentAdapter(Context context) {
	        this.mInflater = LayoutInflater.from(context);
	    }
		
		@Override
		public int getCount() {
			// Reads the activity field, so the count follows whichever type list is currently
			// assigned.
			return shopServiceInfoList.size();
		}
		
		@Override
		public Object getItem(int position) {
			// Listeners work from positions and the activity's lists, so neither getItem nor
			// getItemId is used for data.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ServiceContentViewHolder holder=null;
			// Inflates a row only when no recycled view is offered and caches its child views in a
			// holder kept in the view's tag.
			if (convertView==null) {
				holder=new ServiceContentViewHolder();
				convertView=mInflater.inflate(R.layout.inner_shopdetail_service_content, null);
				holder.service_content_tv=(TextView)convertView.findViewById(R.id.service_content_tv);
				holder.service_shopprice_tv=(TextView)convertView.findViewById(R.id.service_shopprice_tv);
				holder.service_platformprice_tv=(TextView)convertView.findViewById(R.id.service_platformprice_tv);
				holder.check_iv=(ImageView)convertView.findViewById(R.id.check_iv);
				convertView.setTag(holder);
			}else {
				holder=(ServiceContentViewHolder)convertView.getTag();
			}
			
			holder.service_content_tv.setTag(position);
			holder.service_content_tv.setText(shopServiceInfoList.get(position).getServiceContentName());
			// Strikes through the whole "原价…元" text, e.g. price 100 gives "原价100元" fully struck.
			String string="原价"+shopServiceInfoList.get(position).getShopPrice()+"元";
			SpannableString sp=new SpannableString(string);
			sp.setSpan(new StrikethroughSpan(), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.service_shopprice_tv.setText(sp);
			holder.service_platformprice_tv.setText("平台价"+shopServiceInfoList.get(position).getPlatformPrice()+"元");
			// Check icon visibility follows the model's flag on every bind, so a recycled row
			// never keeps an old check.
			if (shopServiceInfoList.get(position).getCheckFlag()) {
				holder.check_iv.setVisibility(View.VISIBLE);
			}else {
				holder.check_iv.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}
		
	}
	
	public final class ServiceContentViewHolder{
		private TextView service_content_tv,service_shopprice_tv,service_platformprice_tv;
		private ImageView check_iv;
	}
	
	/**
	 * 服务类型适配器
	 *
	 */
	public class ServiceTypeAdapter extends BaseAdapter {
		private LayoutInflater mInflater; 
		
		public ServiceTypeAdapter(Context context) {
	        this.mInflater = LayoutInflater.from(context);
	    }
		
		@Override
		public int getCount() {
			// One column per service type, matching setNumColumns in fuZhi.
			return shopInfoMore.getShopDetailServiceInfoList().size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ServiceTypeViewHolder holder=null;
			if (convertView==null) {
				holder=new ServiceTypeViewHolder();
				convertView=mInflater.inflate(R.layout.inner_shopdetail_service_type, null);
				holder.service_type_tv=(TextView)convertView.findViewById(R.id.service_type_tv);
				convertView.setTag(holder);
			}else {
				holder=(ServiceTypeViewHolder)convertView.getTag();
			}

			holder.service_type_tv.setTag(position);
			// Every bind adds the TextView again, so the list grows with each redraw.
			serviceTextViewList.add(holder.service_type_tv);
			holder.service_type_tv.setText(shopInfoMore.getShopDetailServiceInfoList().get(position).getServiceTypeName());
			// Only row 0 is styled here, at 17sp; the type-click listener later restyles every
			// recorded view at 18 or 16sp.
			if (position==0) {
				holder.service_type_tv.setTextColor(getResources().getColor(R.color.themecolor2));
				holder.service_type_tv.setTextSize(17);
			}
			return convertView;
		}
	
	}
	
	public final class ServiceTypeViewHolder{
		private TextView service_type_tv;
	}
	
	/**
	 * 收藏与取消
	 *
	 */
	private class shopInfoCollectTask extends AsyncTask<String, Void, String>{
		@Override
		protected String doInBackground(String... params) {
			String results="";
			// Parameter order is target state, shop id, user id, as passed by the collect click.
			results=shopService.shopInfoCollect(params[0], params[1], params[2]);
			return results;
		}

		@Override
		protected void onPostExecute(String results) {
			if (results.equals("00000")) {
				BuilderUtil.setNetwork(context);
				progessDialog.dismiss();
			} else {
				// Any result other than "00000" flips the local state, e.g. "60001" becomes
				// "60000" with the uncollected icon and a cancel toast.
				if (shopInfoCollect.equals("60001")) {//60001已收藏
					shopInfoCollect="60000";
					shopdetail_collect_iv.setBackgroundResource(R.drawable.shopdetail_collect);
					DialogUtil.ToastShow(context, "收藏已取消~");
				}else {
					shopInfoCollect="60001";
					shopdetail_collect_iv.setBackgroundResource(R.drawable.shopdetail_collected);
					DialogUtil.ToastShow(context, "收藏成功~");
				}	
				
				progessDialog.dismiss();
			}
		}

	}
	
	/**
	 * 联系店铺
	 *
	 */
	private class shopContactInfoTask extends AsyncTask<String, Void, String>{
		@Override
		protected String doInBackground(String... params) {
			String results="";
			results=shopService.queryShopContactInfo(params[0]);	
			return results;
		}
		
		@Override
		protected void onPostExecute(String results) {
			if (results.equals("00000")) {
				BuilderUtil.setNetwork(context);
				progessDialog.dismiss();
			}else {
	    		 // Parses the contact list into a field and shows it in a ShopContactDialog built
	    		 // from this activity.
	    		 contactInfoList=JsonUtil.JsonToString(results);
	    		 ShopContactDialog.Builder builder=new ShopContactDialog.Builder(context);
	    		 builder.setContactInfoList(contactInfoList);
	    		 builder.create().show();
	    		 progessDialog.dismiss();
			 }	
		}

	}

    /*
     *按返回键时，把收藏状态返回给上一个页面
     **/
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
    	// Reacts only to the key-down of the back key. It returns the status as the back icon does
    	// and returns true so the default back handling does not also run.
    	if(keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
			Intent intent=new Intent();
			intent.putExtra(cancelCollectionFlag, shopInfoCollect);
			setResult(RESULT_OK, intent);
			finish();	
    		return true;
    	} else {  
            return super.onKeyDown(keyCode, event);  
        } 
    }

	@Override
	protected void onStart() {
		// Re-read on each start, so a login made on another screen is used by later collect and
		// booking requests.
		userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
		super.onStart();
	}

}
