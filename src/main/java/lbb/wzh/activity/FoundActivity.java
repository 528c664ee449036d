/*
 * Shows a discovery home screen filled from one server query. onCreate configures the shared
 * ImageLoader, reads the user, activity and notice ids saved through SharedPreferencesUtil, and
 * wires the navigation buttons and static category images. It then shows a loading dialog and runs
 * queryFoundInfoTask off the UI thread. The task parses the reply into foundInfo, and fuzhi uses
 * it to fill the red-dot tips, the image carousel, six latest-dynamic thumbnails and their click
 * targets. Pulling the header reruns the same query, and pressing back twice within two seconds
 * ends the process.
 */
package lbb.wzh.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;

import lbb.wzh.api.service.FoundService;
import lbb.wzh.data.persitence.CycleViewInfo;
import lbb.wzh.data.persitence.FoundInfo;
import lbb.wzh.ui.activity.FoundDynamicAround.FoundDynamicAroundActivity;
import lbb.wzh.ui.activity.FoundTouringCar.FoundTouringCarActivity;
import lbb.wzh.ui.activity.foundCarRebuild.FoundCarRebuildActivity;
import lbb.wzh.ui.activity.foundCarSport.FoundCarSportActivity;
import lbb.wzh.ui.activity.foundDynamicAddActivity.FoundDynamicAddActivity;
import lbb.wzh.ui.activity.home.HomeActivity;
import lbb.wzh.ui.intercepter.LoginIntercepter;
import lbb.wzh.ui.view.layout.CycleViewPager;
import lbb.wzh.ui.view.layout.TopPullToRefreshView;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.AsynImageLoaderUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.FileUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;
import lbb.wzh.utils.ViewFactory;

/**
 * 发现界面
 */
public class FoundActivity extends Activity implements TopPullToRefreshView.OnHeaderRefreshListener,
		TopPullToRefreshView.OnFooterRefreshListener {

	/**
	 * Holds the activity itself as a Context, so the anonymous listeners and the async task can
	 * pass it to Intents and helpers.
	 */
	private Context context = this;
	/**
	 * Pages given to the carousel, cleared and rebuilt on every successful load so that repeated
	 * refreshes do not pile up pages.
	 */
	private List<View> views = new ArrayList<View>();
	/**
	 * One caption and url entry per carousel image; initialize builds it from imageUrl, so it
	 * always has four entries.
	 */
	private List<CycleViewInfo> infos = new ArrayList<CycleViewInfo>();
	/**
	 * Exactly four carousel photo urls, set in fuzhi in this order: news, driving skill,
	 * encyclopedia, common sense.
	 */
	private String[] imageUrl = new String[4];
	/**
	 * Stays null until the first query succeeds; fuzhi, initialize and the thumbnail listener all
	 * read it, so none of them may run before onPostExecute sets it.
	 */
	private FoundInfo foundInfo;
	private TopPullToRefreshView mPullToRefreshView;
	private Button main_but, owner_but, spread_but;
	private ImageView found_notice_iv, found_tip1_iv, found_tip2_iv, found_photo1_iv, found_photo2_iv,
			found_photo3_iv, found_photo4_iv, found_photo5_iv, found_photo6_iv, found_around_bg_iv,
			found_lasted_bg_iv, found_car_about_iv, found_car_rebuild_iv, found_car_sport_iv, found_touring_car_iv;
	private FrameLayout found_activity_layout, found_add_dynamic_layout, found_friend_layout;
	private TextView found_all_dynamic_tv;
	private CycleViewPager cycleViewPager;
	/**
	 * Reused as scratch for each decoded background in init; only the last decoded bitmap stays
	 * referenced by this field.
	 */
	private Bitmap bitmap;
	/**
	 * Created and shown once in onCreate and dismissed in both branches of onPostExecute; header
	 * refreshes do not show it again.
	 */
	private Dialog progessDialog;
	/**
	 * Read once in onCreate and reused for every refresh, so values saved to preferences later are
	 * only picked up when the activity is created again.
	 */
	private String userId, userNoticeId, userSystemNoticeId, activityId;
	// 点击返回键的时间戳
	private long exitTime = 0;
	// 声明数据接口
	private FoundService foundService = new FoundService();
	/**
	 * Loads the six latest-dynamic thumbnails in fuzhi.
	 */
	private AsynImageLoaderUtil asynImageLoaderUtil = new AsynImageLoaderUtil();
	// ImageLoader
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options = FileUtil.getOption();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before init, because init looks up every view and the carousel
		// fragment by id.
		setContentView(R.layout.activity_found);
		// 初始化ImageLoader
		configImageLoader();
		// These four values become the task's parameters, in the order userId, activityId,
		// userNoticeId, userSystemNoticeId.
		userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
		userNoticeId = SharedPreferencesUtil.getUserInfoByParam(context, "userNoticeId");
		userSystemNoticeId = SharedPreferencesUtil.getUserInfoByParam(context, "userSystemNoticeId");
		activityId = SharedPreferencesUtil.getUserInfoByParam(context, "activityId");
		// 初始化
		init();
		// 刷新监听
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		// Listeners are registered only after init has assigned mPullToRefreshView; reversing the
		// order would dereference a null field.
		mPullToRefreshView.setOnFooterRefreshListener(this);
		// Shown before the first query starts, so the screen is covered until onPostExecute
		// dismisses it.
		progessDialog = new LoadingDilalogUtil(context);
		progessDialog.show();
		// 开启异步加载
		new queryFoundInfoTask().execute(userId, activityId, userNoticeId, userSystemNoticeId);
	}

	/**
	 * Starts a fresh query on each pull and closes the header after a fixed 1000 ms, whether or
	 * not the reply has arrived; the content updates later, when onPostExecute calls fuzhi.
	 */
	@Override
	public void onHeaderRefresh(TopPullToRefreshView view) {
		// 开启异步加载
		new queryFoundInfoTask().execute(userId, activityId, userNoticeId, userSystemNoticeId);
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000);
	}

	/**
	 * There is no paging here: the footer is closed right away. The zero-delay post only defers
	 * the call until the current callback has returned.
	 */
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
	 * Looks up the views, decodes the static category backgrounds and wires the navigation clicks;
	 * it needs no server data, so it runs before the query.
	 */
	private void init() {
		mPullToRefreshView = (TopPullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		// found一拖多
		found_notice_iv = (ImageView) findViewById(R.id.found_notice_iv);
		found_tip1_iv = (ImageView) findViewById(R.id.found_tip1_iv);
		found_tip2_iv = (ImageView) findViewById(R.id.found_tip2_iv);
		found_activity_layout = (FrameLayout) findViewById(R.id.found_activity_layout);
		found_add_dynamic_layout = (FrameLayout) findViewById(R.id.found_add_dynamic_layout);
		found_friend_layout = (FrameLayout) findViewById(R.id.found_friend_layout);
		// The carousel is a fragment, so it is found through the fragment manager; the layout must
		// declare it under this id.
		cycleViewPager = (CycleViewPager) getFragmentManager().findFragmentById(
				R.id.fragment_cycle_viewpager_content);
		found_all_dynamic_tv = (TextView) findViewById(R.id.found_all_dynamic_tv);
		found_photo1_iv = (ImageView) findViewById(R.id.found_photo1_iv);
		found_photo2_iv = (ImageView) findViewById(R.id.found_photo2_iv);
		found_photo3_iv = (ImageView) findViewById(R.id.found_photo3_iv);
		found_photo4_iv = (ImageView) findViewById(R.id.found_photo4_iv);
		found_photo5_iv = (ImageView) findViewById(R.id.found_photo5_iv);
		found_photo6_iv = (ImageView) findViewById(R.id.found_photo6_iv);
		found_around_bg_iv = (ImageView) findViewById(R.id.found_around_bg_iv);
		// Each background is decoded from resources through FileUtil and wrapped in a
		// BitmapDrawable, rather than being set as a resource id.
		bitmap = FileUtil.getBitmapFromResource(context, R.drawable.found_around_bg);
		found_around_bg_iv.setBackgroundDrawable(new BitmapDrawable(bitmap));
		found_lasted_bg_iv = (ImageView) findViewById(R.id.found_lasted_bg_iv);
		bitmap = FileUtil.getBitmapFromResource(context, R.drawable.found_lasted_bg);
		found_lasted_bg_iv.setBackgroundDrawable(new BitmapDrawable(bitmap));
		found_car_about_iv = (ImageView) findViewById(R.id.found_car_about_iv);
		bitmap = FileUtil.getBitmapFromResource(context, R.drawable.found_car_about);
		found_car_about_iv.setBackgroundDrawable(new BitmapDrawable(bitmap));
		found_car_rebuild_iv = (ImageView) findViewById(R.id.found_car_rebuild_iv);
		bitmap = FileUtil.getBitmapFromResource(context, R.drawable.found_car_rebuild);
		found_car_rebuild_iv.setBackgroundDrawable(new BitmapDrawable(bitmap));
		found_car_sport_iv = (ImageView) findViewById(R.id.found_car_sport_iv);
		bitmap = FileUtil.getBitmapFromResource(context, R.drawable.found_car_sport);
		found_car_sport_iv.setBackgroundDrawable(new BitmapDrawable(bitmap));
		found_touring_car_iv = (ImageView) findViewById(R.id.found_touring_car_iv);
		bitmap = FileUtil.getBitmapFromResource(context, R.drawable.found_touring_car);
		found_touring_car_iv.setBackgroundDrawable(new BitmapDrawable(bitmap));
		// bannerlayout
		main_but = (Button) findViewById(R.id.main_but);
		owner_but = (Button) findViewById(R.id.owner_but);
		spread_but = (Button) findViewById(R.id.spread_but);
		// 底边导航和发现banner按钮监听器
		View.OnClickListener bannerOnclickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// One listener serves the three navigation buttons and two images, dispatching on
				// the clicked view's id; any other id falls through to default and does nothing.
				switch (v.getId()) {
				case R.id.main_but:
					Intent intent = new Intent(context, HomeActivity.class);
					startActivity(intent);
					// The activity finishes after opening the home screen, so it is not left on
					// the back stack.
					finish();
					break;
				case R.id.owner_but:
					// The screen opens only when LoginOrNo returns true; otherwise this branch
					// starts nothing and the current screen stays.
					if (LoginIntercepter.LoginOrNo(context, OwnerActivity.class)) {
						Intent intent1 = new Intent(context, OwnerActivity.class);
						startActivity(intent1);
						finish();
					}
					break;
				case R.id.spread_but:
					if (LoginIntercepter.LoginOrNo(context, SpreadActivity.class)) {
						Intent intent2 = new Intent(context, SpreadActivity.class);
						startActivity(intent2);
						finish();
					}
					break;
				case R.id.found_around_bg_iv:
					// The around and latest screens open on top without finish, so back returns
					// here.
					Intent found_around_intent = new Intent(context, FoundDynamicAroundActivity.class);
					startActivity(found_around_intent);
					break;
				case R.id.found_lasted_bg_iv:
					Intent found_lasted_intent = new Intent(context, FoundDynamicLastedActivity.class);
					startActivity(found_lasted_intent);
					break;

				default:
					break;
				}
			}
		};
		main_but.setOnClickListener(bannerOnclickListener);
		owner_but.setOnClickListener(bannerOnclickListener);
		spread_but.setOnClickListener(bannerOnclickListener);
		found_around_bg_iv.setOnClickListener(bannerOnclickListener);
		found_lasted_bg_iv.setOnClickListener(bannerOnclickListener);

	}

	/**
	 * Binds every data-dependent part of the screen from foundInfo. It runs after each successful
	 * query, so it must only be called once foundInfo is set.
	 */
	public void fuzhi() {
		// 先清空viewpager里面的数据，防止在添加的过程中出错
		views.clear();
		// found一拖多
		// 公告按钮
		found_notice_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hides the red dot before opening the notice screen.
				found_tip1_iv.setVisibility(View.INVISIBLE);
				Intent intent = new Intent(context, FoundNoticeActivity.class);
				startActivity(intent);
			}
		});
		// The dot is shown when the flag equals the string "31001"; any other value leaves its
		// visibility unchanged. equals is called on the flag, so it must not be null.
		if (foundInfo.getNoticeFlag().equals("31001")) {
			found_tip1_iv.setVisibility(View.VISIBLE);
		}
		// 活动按钮
		found_activity_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hides the activity red dot before opening the activity zone.
				found_tip2_iv.setVisibility(View.INVISIBLE);
				Intent intent = new Intent(context, UserActivityZoneActivity.class);
				startActivity(intent);
			}
		});
		if (foundInfo.getActivityFlag().equals("31001")) {
			found_tip2_iv.setVisibility(View.VISIBLE);
		}
		// 我要发表动态按钮
		found_add_dynamic_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, FoundDynamicAddActivity.class);
				startActivity(intent);
			}
		});
		// 寻找车友按钮
		found_friend_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, FoundCarFriendActivity.class);
				startActivity(intent);
			}
		});
		// 加载顶部轮播图标
		imageUrl[0] = foundInfo.getFoundNewsPhoto();
		imageUrl[1] = foundInfo.getFoundDrivingSkillPhoto();
		imageUrl[2] = foundInfo.getFoundEncyclopediaPhoto();
		imageUrl[3] = foundInfo.getFoundCommonSensePhoto();
		// 开启循环轮播图类
		initialize();
		// 全部动态按钮
		found_all_dynamic_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, FoundDynamicLastedActivity.class);
				startActivity(intent);
			}
		});
		// 最新动态
		asynImageLoaderUtil.showImageAsyn(context, true, found_photo1_iv, foundInfo.getFoundDynamicPhoto1(),
				R.drawable.lbb_logo_bg);
		asynImageLoaderUtil.showImageAsyn(context, true, found_photo2_iv, foundInfo.getFoundDynamicPhoto2(),
				R.drawable.lbb_logo_bg);
		asynImageLoaderUtil.showImageAsyn(context, true, found_photo3_iv, foundInfo.getFoundDynamicPhoto3(),
				R.drawable.lbb_logo_bg);
		asynImageLoaderUtil.showImageAsyn(context, true, found_photo4_iv, foundInfo.getFoundDynamicPhoto4(),
				R.drawable.lbb_logo_bg);
		asynImageLoaderUtil.showImageAsyn(context, true, found_photo5_iv, foundInfo.getFoundDynamicPhoto5(),
				R.drawable.lbb_logo_bg);
		asynImageLoaderUtil.showImageAsyn(context, true, found_photo6_iv, foundInfo.getFoundDynamicPhoto6(),
				R.drawable.lbb_logo_bg);
		// Shared by all six thumbnails; it maps the tapped view's id to the matching dynamic id.
		// For an unexpected id it still opens the detail screen, but without the foundDynamicId
		// extra.
		View.OnClickListener foundDynamicPhotoClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, FoundDynamicCommitActivity.class);
				switch (v.getId()) {
				case R.id.found_photo1_iv:
					intent.putExtra("foundDynamicId", foundInfo.getFoundDynamicId1());
					break;
				case R.id.found_photo2_iv:
					intent.putExtra("foundDynamicId", foundInfo.getFoundDynamicId2());
					break;
				case R.id.found_photo3_iv:
					intent.putExtra("foundDynamicId", foundInfo.getFoundDynamicId3());
					break;
				case R.id.found_photo4_iv:
					intent.putExtra("foundDynamicId", foundInfo.getFoundDynamicId4());
					break;
				case R.id.found_photo5_iv:
					intent.putExtra("foundDynamicId", foundInfo.getFoundDynamicId5());
					break;
				case R.id.found_photo6_iv:
					intent.putExtra("foundDynamicId", foundInfo.getFoundDynamicId6());
					break;

				default:
					break;
				}
				startActivity(intent);
			}
		};
		found_photo1_iv.setOnClickListener(foundDynamicPhotoClick);
		found_photo2_iv.setOnClickListener(foundDynamicPhotoClick);
		found_photo3_iv.setOnClickListener(foundDynamicPhotoClick);
		found_photo4_iv.setOnClickListener(foundDynamicPhotoClick);
		found_photo5_iv.setOnClickListener(foundDynamicPhotoClick);
		found_photo6_iv.setOnClickListener(foundDynamicPhotoClick);

		// 关于爱车按钮
		found_car_about_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, FoundContentActivity.class);
				// Passes "21000", the same code the carousel uses for its common-sense pages.
				intent.putExtra("foundType", "21000");
				startActivity(intent);
			}
		});
		// 改装、运动、房车按钮
		View.OnClickListener foundCarClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The default branch serves the touring-car image; any other view added to this
				// listener would also open the touring-car screen.
				switch (v.getId()) {
				case R.id.found_car_rebuild_iv:
					startActivity(new Intent(context, FoundCarRebuildActivity.class));
					break;
				case R.id.found_car_sport_iv:
					startActivity(new Intent(context, FoundCarSportActivity.class));
					break;
				default:
					startActivity(new Intent(context, FoundTouringCarActivity.class));
					break;
				}
			}
		};
		found_car_rebuild_iv.setOnClickListener(foundCarClick);
		found_car_sport_iv.setOnClickListener(foundCarClick);
		found_touring_car_iv.setOnClickListener(foundCarClick);
	}

	/**
	 * 初始化imageview数组方法
	 */
	private void initialize() {

		// Clears both lists so that a refresh rebuilds the carousel instead of appending to it.
		views.clear();
		infos.clear();
		// The loop gives infos four entries; the caption is the index appended to a fixed prefix,
		// so the encyclopedia url at index 2 gets the text ending in 2. The pages built below
		// number six: common sense, news, driving skill, encyclopedia, common sense, news. Each
		// page gets the code of its section: 21000, 21003, 21001, 21002, 21000, 21003.
		for (int i = 0; i < imageUrl.length; i++) {
			CycleViewInfo info = new CycleViewInfo();
			info.setUrl(imageUrl[i]);
			info.setContent("图片-->" + i);
			infos.add(info);
		}

		// 将最后一个ImageView添加进来
		views.add(ViewFactory.getListenerImageView(context, foundInfo.getFoundCommonSensePhoto(),
				foundInfo.getFoundCommonSenseId(), foundInfo.getFoundCommonSenseTheme(),
				foundInfo.getFoundCommonSenseUrl(), foundInfo.getFoundCommonSenseShareUrl(),
				foundInfo.getFoundCommonSenseCommitTotal(), foundInfo.getFoundCommonSenseCollectTotal(),
				foundInfo.getFoundCommonSenseCollectFlag(), "21000"));
		// 车聚头条
		views.add(ViewFactory.getListenerImageView(context, foundInfo.getFoundNewsPhoto(), foundInfo.getFoundNewsId(),
				foundInfo.getFoundNewsTheme(), foundInfo.getFoundNewsUrl(), foundInfo.getFoundNewsShareUrl(),
				foundInfo.getFoundNewsCommitTotal(), foundInfo.getFoundNewsCollectTotal(),
				foundInfo.getFoundNewsCollectFlag(), "21003"));
		// 驾驶技巧
		views.add(ViewFactory.getListenerImageView(context, foundInfo.getFoundDrivingSkillPhoto(),
				foundInfo.getFoundDrivingSkillId(), foundInfo.getFoundDrivingSkillTheme(),
				foundInfo.getFoundDrivingSkillUrl(), foundInfo.getFoundDrivingSkillShareUrl(),
				foundInfo.getFoundDrivingSkillCommitTotal(), foundInfo.getFoundDrivingSkillCollectTotal(),
				foundInfo.getFoundDrivingSkillCollectFlag(), "21001"));
		// 车百科
		views.add(ViewFactory.getListenerImageView(context, foundInfo.getFoundEncyclopediaPhoto(),
				foundInfo.getFoundEncyclopediaId(), foundInfo.getFoundEncyclopediaTheme(),
				foundInfo.getFoundEncyclopediaUrl(), foundInfo.getFoundEncyclopediaShareUrl(),
				foundInfo.getFoundEncyclopediaCommitTotal(), foundInfo.getFoundEncyclopediaCollectTotal(),
				foundInfo.getFoundEncyclopediaCollectFlag(), "21002"));
		// 小知识
		views.add(ViewFactory.getListenerImageView(context, foundInfo.getFoundCommonSensePhoto(),
				foundInfo.getFoundCommonSenseId(), foundInfo.getFoundCommonSenseTheme(),
				foundInfo.getFoundCommonSenseUrl(), foundInfo.getFoundCommonSenseShareUrl(),
				foundInfo.getFoundCommonSenseCommitTotal(), foundInfo.getFoundCommonSenseCollectTotal(),
				foundInfo.getFoundCommonSenseCollectFlag(), "21000"));
		// 车聚头条
		views.add(ViewFactory.getListenerImageView(context, foundInfo.getFoundNewsPhoto(), foundInfo.getFoundNewsId(),
				foundInfo.getFoundNewsTheme(), foundInfo.getFoundNewsUrl(), foundInfo.getFoundNewsShareUrl(),
				foundInfo.getFoundNewsCommitTotal(), foundInfo.getFoundNewsCollectTotal(),
				foundInfo.getFoundNewsCollectFlag(), "21003"));
		// 设置循环，在调用setData方法前调用
		cycleViewPager.setCycle(true);
		// 加载数据
		cycleViewPager.setData(views, infos, null);
		// 设置轮播
		cycleViewPager.setWheel(true);
		// 设置轮播时间
		cycleViewPager.setTime(2000);
		//设置圆点指示图标组居中显示
		cycleViewPager.setIndicatorCenter(0,0,0,10);
		
	}

	/**
	 * 获得发现数据异步请求线程类
	 */
	private class queryFoundInfoTask extends AsyncTask<String, Void, String> {

		/**
		 * Runs on the UI thread once doInBackground returns, which is why it may touch views and
		 * the dialog.
		 */
		@Override
		protected void onPostExecute(String results) {
			// A reply equal to "00000" is handled by BuilderUtil.setNetwork, and nothing is
			// parsed. The reply must not be null, because equals is called on it.
			if (results.equals("00000")) {
				BuilderUtil.setNetwork(context);
				progessDialog.dismiss();
			} else {
				// The JSON reply replaces foundInfo before fuzhi rebinds every view from it.
				foundInfo = JsonUtil.JsonToFoundInfo(results);
				fuzhi();
				progessDialog.dismiss();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// The four params are passed on in execute's order; changing one side without the
			// other would swap the ids sent to the service.
			String results = foundService.queryFoundInfo(params[0], params[1], params[2], params[3]);
			return results;
		}
	}

	/**
	 * Sets up the process-wide ImageLoader singleton. Images show lbb_logo_bg while loading,
	 * icon_empty for an empty uri and lbb_logo_bg_no on failure, and are cached in memory and on
	 * disk.
	 */
	private void configImageLoader() {
		DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.lbb_logo_bg)
				.showImageForEmptyUri(R.drawable.icon_empty).showImageOnFail(R.drawable.lbb_logo_bg_no)
				.cacheInMemory(true).cacheOnDisc(true).build();
		// Loader threads run at Thread.NORM_PRIORITY - 2, that is 5 - 2 = 3, below normal UI work.
		// Only one decoded size per image is kept in memory, disk cache files are named by MD5,
		// and LIFO order loads the newest requests first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.defaultDisplayImageOptions(options)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * 捕捉back键响应连点两次
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles only the back key going down; every other key goes to the superclass.
		boolean flag = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// exitTime starts at 0, so the first press always shows the toast. If the first press
			// is at 10000 ms and the second at 11500 ms, the gap is 1500, not above 2000, so the
			// app exits; a second press at 12500 ms only shows the toast again and restarts the
			// window.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				// finish closes this screen, and System.exit then ends the whole process.
				System.exit(0);
			}
			// Returning true consumes the back key, so the default back handling never runs for
			// it.
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

}
