/*
 * Shows one user's posts, loaded page by page from FoundService, with pull-down to reload from the
 * start and pull-up to load more. initView reads the logged-in id from shared preferences and the
 * viewed user's id, nickname and follow flag from the intent, binds the views and starts the first
 * query task. Each query task appends its rows to userDynamicInfoList and advances startPosition,
 * the offset for the next page. MyAdapter draws that shared list, and its row handlers start
 * follow or praise tasks that change local state when they succeed and then redraw the list.
 * progessDialog is replaced before each row action and dismissed in the task's onPostExecute.
 */
package lbb.wzh.activity;

import android.app.Dialog;
import android.content.Context;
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

import lbb.wzh.api.service.FoundService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.data.persitence.UserDynamicInfo;
import lbb.wzh.ui.activity.foundDynamicAddActivity.FoundDynamicAddActivity;
import lbb.wzh.ui.intercepter.LoginIntercepter;
import lbb.wzh.ui.view.layout.PullToRefreshView;
import lbb.wzh.ui.view.layout.XCRoundAndOvalImageView;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.AsynImageLoaderUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.FuZhiUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

/**
 * Implements both refresh listeners so PullToRefreshView calls onHeaderRefresh on pull-down and
 * onFooterRefresh on pull-up.
 */
public class OwnerDynamicActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {

	/**
	 * This activity, used as the context for dialogs, intents, the image loader and the adapter's
	 * inflater.
	 */
	public Context context = this;
	private FoundService foundService = new FoundService();
	private Dialog progessDialog;

	private List<UserDynamicInfo> userDynamicInfoList = new ArrayList<UserDynamicInfo>();
	private AsynImageLoaderUtil asynImageLoaderUtil = new AsynImageLoaderUtil();
	private ImageView founddynamic_back_iv;
	private TextView owner_dynamic_tv;
	private Button founddynamic_say_but;
	private ListView founddynamic_listview;
	private MyAdapter dynamicAroundAdapter;
	private PullToRefreshView mPullToRefreshView;

	/**
	 * Offset sent with each query. It grows by the number of rows received and is reset to 0 on
	 * pull-down. For example, a first page of 10 rows sets it to 10, and a second page of 10 sets
	 * it to 20.
	 */
	private int startPosition = 0;
	// 被点击的列表位置
	private int clickPosition;

	// 用户登录ID
	private String userId;
	/**
	 * Request code passed to startActivityForResult when the post composer is opened.
	 */
	public static final int REQUSET = 1;

	// 其他用户ID
	private String followUserId;
	private String userNickname;
	/**
	 * One flag for the whole screen, so every other user's row shows the same follow label. Null
	 * or "33000" is treated as not followed, and a successful follow task switches it between
	 * "33000" and "33001".
	 */
	private String followFlag;

	@Override
	public int getLayoutId() {

		return R.layout.activity_owner_dynamic;
	}

	@Override
	public void initView() {

		// Read before init, because init compares it with followUserId to choose the title.
		userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");

		Intent intent = getIntent();
		followUserId = intent.getStringExtra("followUserId");
		userNickname = intent.getStringExtra("userNickname");
		followFlag = intent.getStringExtra("followFlag");

		// init must run first: addListener and the refresh listener calls below use the views it
		// looks up.
		init();
		addListener();

		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		progessDialog = new LoadingDilalogUtil(context);

		progessDialog.show();
		// The first page always starts at offset 0.
		new queryUserDynamicInfoTask().execute(followUserId, String.valueOf(startPosition));
	}

	@Override
	public void initData() {
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Resets the offset and clears the rows before the request, so the returned first page
		// replaces the old list. The immediate notify shows an empty list while the request runs.
		startPosition = 0;
		userDynamicInfoList.clear();
		if (dynamicAroundAdapter != null) {
			dynamicAroundAdapter.notifyDataSetChanged();
		}
		new queryUserDynamicInfoTask().execute(followUserId, String.valueOf(startPosition));
		// Closes the header spinner after a fixed 1000 ms, whether or not the query has returned.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000);

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		mPullToRefreshView.iniFlag(true);
		// Requests the page at the current startPosition, so the new rows are appended after those
		// already shown.
		new queryUserDynamicInfoTask().execute(followUserId, String.valueOf(startPosition));
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshView.onFooterRefreshComplete();
			}
		}, 1000);

	}

	/**
	 * 初始化
	 * 
	 */
	private void init() {
		founddynamic_back_iv = (ImageView) findViewById(R.id.founddynamic_back_iv);
		owner_dynamic_tv = (TextView) findViewById(R.id.owner_dynamic_tv);
		// followUserId must be present in the intent. When it matches the logged-in id the title
		// reads "my posts". Otherwise a non-empty nickname builds the title, and an empty nickname
		// keeps the layout's default text.
		if (followUserId.equals(userId)) {
			owner_dynamic_tv.setText("我的动态");
		} else {
			if (!userNickname.equals("")) {
				owner_dynamic_tv.setText(userNickname + "的动态");
			}
		}
		founddynamic_say_but = (Button) findViewById(R.id.founddynamic_say_but);
		founddynamic_listview = (ListView) findViewById(R.id.founddynamic_listview);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.mPullToRefreshView);
	}

	private void addListener() {
		founddynamic_back_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Opens the post composer with REQUSET as the request code.
		founddynamic_say_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, FoundDynamicAddActivity.class);
				startActivityForResult(intent, REQUSET);
			}
		});

	}

	/**
	 * Expects params[0] to be the viewed user's id and params[1] to be the offset as a decimal
	 * string.
	 */
	private class queryUserDynamicInfoTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPostExecute(String results) {
			// Dismissed first so the loading dialog closes on every result.
			progessDialog.dismiss();
			// A "00000" result calls BuilderUtil.setNetwork and leaves the list and offset
			// unchanged. Any other result is parsed as JSON rows.
			if (results.equals("00000")) {
				BuilderUtil.setNetwork(context);
			} else {
				List<UserDynamicInfo> userDynamicInfoListNew = JsonUtil.JsonToUserDynamicInfo(results);
				// An empty page adds nothing and keeps startPosition, so the next pull-up asks for
				// the same offset again.
				if (userDynamicInfoListNew.size() != 0) {
					startPosition = startPosition + userDynamicInfoListNew.size();
					for (int i = 0; i < userDynamicInfoListNew.size(); i++) {
						userDynamicInfoList.add(userDynamicInfoListNew.get(i));
					}
				}

				// The adapter is created and attached on the first parsed response. Later
				// responses only notify it, because it reads the same list.
				if (dynamicAroundAdapter == null) {
					dynamicAroundAdapter = new MyAdapter(context);
					founddynamic_listview.setAdapter(dynamicAroundAdapter);
				} else {
					dynamicAroundAdapter.notifyDataSetChanged();
				}
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs off the UI thread and returns the raw server string for onPostExecute to
			// handle.
			String results = foundService.queryUserDynamicInfoTask(params[0], params[1]);
			return results;
		}
	}

	/****
	 * 动态列表适配器，使用ViewHolder复用控件
	 *****/
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Rows are read directly from userDynamicInfoList by position, so getItem and
			// getItemId are not used to fetch data.
			return userDynamicInfoList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			// Each row layout is inflated once, and its child lookups are cached in a ViewHolder
			// stored as the view's tag. A recycled view gets its holder back from that tag.
			if (convertView == null) {

				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.inner_found_dynamic_lasted, null);
				holder.dynamic_grade_tv = (TextView) convertView.findViewById(R.id.dynamic_grade_tv);
				holder.usernickname_tv = (TextView) convertView.findViewById(R.id.usernickname_tv);
				holder.dynamic_releasetime_tv = (TextView) convertView.findViewById(R.id.dynamic_releasetime_tv);
				holder.dynamic_addfollow_tv = (TextView) convertView.findViewById(R.id.dynamic_addfollow_tv);
				holder.dynamic_photosum_tv = (TextView) convertView.findViewById(R.id.dynamic_photosum_tv);
				holder.dynamic_content_tv = (TextView) convertView.findViewById(R.id.dynamic_content_tv);
				holder.dynamic_detail_but = (Button) convertView.findViewById(R.id.dynamic_detail_but);
				holder.user_detail_but = (Button) convertView.findViewById(R.id.user_detail_but);
				holder.dynamic_praise_total_tv = (TextView) convertView.findViewById(R.id.dynamic_praise_total_tv);
				holder.dynamic_view_total_tv = (TextView) convertView.findViewById(R.id.dynamic_view_total_tv);
				holder.dynamic_commit_total_tv = (TextView) convertView.findViewById(R.id.dynamic_commit_total_tv);
				holder.dynamic_commit_tv = (TextView) convertView.findViewById(R.id.dynamic_commit_tv);

				holder.dynamic_userLogo_iv = (XCRoundAndOvalImageView) convertView
						.findViewById(R.id.dynamic_userLogo_iv);
				holder.dynamic_dynamicphoto_iv = (ImageView) convertView.findViewById(R.id.dynamic_dynamicphoto_iv);
				holder.dynamic_praise_iv = (ImageView) convertView.findViewById(R.id.dynamic_praise_iv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The logo name must be non-null. When it is empty the default avatar is set directly.
			// Otherwise the logo loads from the server photo path, with the same avatar as the
			// fallback image.
			if (!userDynamicInfoList.get(position).getUserLogo().equals("")) {
				asynImageLoaderUtil.showImageAsyn(context, false, holder.dynamic_userLogo_iv,
						"http://www.app-host.example/photo/user_logo_photo/"
								+ userDynamicInfoList.get(position).getUserLogo(), R.drawable.touxiang);
			} else {
				holder.dynamic_userLogo_iv.setImageResource(R.drawable.touxiang);
			}
			FuZhiUtil.userGrade(holder.dynamic_grade_tv, userDynamicInfoList.get(position).getVipType());

			holder.usernickname_tv.setText(userDynamicInfoList.get(position).getUserNickname());

			holder.dynamic_releasetime_tv.setText(userDynamicInfoList.get(position).getRealseTime());
			// On another user's post, the label shows "followed" unless followFlag is null or
			// "33000". On the logged-in user's own post the follow label is hidden.
			if (!userDynamicInfoList.get(position).getUserId().equals(userId)) {
				if (followFlag != null && !followFlag.equals("33000"))
					holder.dynamic_addfollow_tv.setText("已关注");
				else
					holder.dynamic_addfollow_tv.setText("+ 关注");
			} else {
				holder.dynamic_addfollow_tv.setVisibility(View.GONE);
			}
			holder.dynamic_addfollow_tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Acts only when LoginIntercepter.LoginOrNo returns true. It sends "33001"
					// when the flag is null or "33000", and "33000" otherwise, together with the
					// logged-in id and the post owner's id.
					if (LoginIntercepter.LoginOrNo(context, null)) {
						clickPosition = position;
						progessDialog = new LoadingDilalogUtil(context);
						progessDialog.show();

						if (followFlag == null || followFlag.equals("33000")) {
							new addUserFollowInfoTask().execute("33001", userId, userDynamicInfoList
									.get(position).getUserId());
						} else {
							new addUserFollowInfoTask().execute("33000", userId, userDynamicInfoList.get(
									position).getUserId());
						}
					}
				}
			});
			// Both visibility states are set because a recycled row may still carry the previous
			// post's state.
			if (!userDynamicInfoList.get(position).getDynamicContent().equals("")) {
				holder.dynamic_content_tv.setVisibility(View.VISIBLE);
				holder.dynamic_content_tv.setText(userDynamicInfoList.get(position).getDynamicContent());
			} else {
				holder.dynamic_content_tv.setVisibility(View.GONE);
			}
			asynImageLoaderUtil.showImageAsyn(context, true, holder.dynamic_dynamicphoto_iv,
					"http://www.app-host.example/photo/found_dynamic_photo/"
							+ userDynamicInfoList.get(position).getDynamicPhoto(),
					R.drawable.lbb_logo_bg);

			holder.dynamic_photosum_tv.setText(userDynamicInfoList.get(position).getDynamicPhotoSum());
			// The icon reflects the local praiseStatus, which foundDynamicInfoOperaTask flips
			// after a successful call.
			if (userDynamicInfoList.get(position).getPraiseStatus()) {
				holder.dynamic_praise_iv.setImageResource(R.drawable.found_praised);
			} else {
				holder.dynamic_praise_iv.setImageResource(R.drawable.found_praise);
			}
			holder.dynamic_praise_iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Records the row so foundDynamicInfoOperaTask knows which item to update when
					// it returns.
					clickPosition = position;
					progessDialog = new LoadingDilalogUtil(context);
					progessDialog.show();
					new foundDynamicInfoOperaTask().execute(userDynamicInfoList.get(position).getDynamicId());
				}
			});
			// 点击详情按钮或评论栏，跳转到评论界面
			View.OnClickListener dynamic_detailListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(context, FoundDynamicCommitActivity.class);
					intent.putExtra("foundDynamicId", userDynamicInfoList.get(position).getDynamicId());
					startActivity(intent);

				}
			};

			// One listener serves both the detail button and the comment bar. It passes the post
			// id as "foundDynamicId".
			holder.dynamic_detail_but.setOnClickListener(dynamic_detailListener);
			holder.dynamic_commit_tv.setOnClickListener(dynamic_detailListener);
			// The three counters are shown as returned, with fixed text around each.
			holder.dynamic_praise_total_tv.setText(userDynamicInfoList.get(position).getPraiseTotal() + "人觉的很赞");
			holder.dynamic_view_total_tv.setText("浏览" + userDynamicInfoList.get(position).getViewTotal()
					+ "次");
			holder.dynamic_commit_total_tv.setText(userDynamicInfoList.get(position).getCommitTotal()
					+ "条评论");
			return convertView;
		}

	}

	// 关注或取消关注
	private class addUserFollowInfoTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPostExecute(String results) {
			// On "00000" followFlag stays unchanged, so the labels keep their previous state.
			if (results.equals("00000")) {
				BuilderUtil.setNetwork(context);
				progessDialog.dismiss();
			} else {
				// The branch is chosen from the flag as it was when the request was sent, so the
				// flag flips to match the code that was submitted. The notify then redraws the
				// label on every row.
				if (followFlag == null || followFlag.equals("33000")) {
					DialogUtil.ToastShow(context, "关注成功~");
					followFlag = "33001";
				} else {
					DialogUtil.ToastShow(context, "取消关注成功~");
					followFlag = "33000";
				}
				dynamicAroundAdapter.notifyDataSetChanged();
				progessDialog.dismiss();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			String results = foundService.addUserFollowInfo(params[0], params[1], params[2]);
			return results;
		}
	}

	private class foundDynamicInfoOperaTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPostExecute(String results) {
			if (results.equals("00000")) {
				BuilderUtil.setNetwork(context);
				progessDialog.dismiss();
			} else {
				// The praise total must be a decimal integer string, or Integer.valueOf throws.
				// For example, a total of "5" that was not praised becomes praised with "6", and
				// praising it again takes it back to "5".
				if (userDynamicInfoList.get(clickPosition).getPraiseStatus()) {
					userDynamicInfoList.get(clickPosition).setPraiseStatus(false);
					userDynamicInfoList.get(clickPosition).setPraiseTotal(
							String.valueOf(Integer.valueOf(userDynamicInfoList.get(clickPosition).getPraiseTotal()) - 1));
				} else {
					userDynamicInfoList.get(clickPosition).setPraiseStatus(true);
					userDynamicInfoList.get(clickPosition).setPraiseTotal(
							String.valueOf(Integer.valueOf(userDynamicInfoList.get(clickPosition).getPraiseTotal()) + 1));
				}
				dynamicAroundAdapter.notifyDataSetChanged();
				progessDialog.dismiss();

			}
		}

		@Override
		protected String doInBackground(String... params) {
			// Only the post id is sent, and the same call is used in both directions. The local
			// praiseStatus decides whether the count goes up or down.
			String results = foundService.foundDynamicInfoPraise(params[0]);
			return results;
		}
	}

	/* 存放控件 */
	public final class ViewHolder {
		/* 圈图片 */
		private ImageView dynamic_dynamicphoto_iv;
		/* 用户头像 */
		private XCRoundAndOvalImageView dynamic_userLogo_iv;

		/**
		 * Filled by FuZhiUtil.userGrade from the post's vipType.
		 */
		private TextView dynamic_grade_tv;
		/* 用户昵称 */
		private TextView usernickname_tv;
		/* 动态时间 */
		private TextView dynamic_releasetime_tv;
		/* 关注 */
		private TextView dynamic_addfollow_tv;
		/* 相机图文件个数 */
		private TextView dynamic_photosum_tv;
		/* 圈内容 */
		private TextView dynamic_content_tv;
		/* 圈居中的按钮 */
		private Button dynamic_detail_but;
		/* 点赞按钮 */
		private ImageView dynamic_praise_iv;
		/* 用户详情按钮 */
		private Button user_detail_but;
		/* 赞总数 */
		private TextView dynamic_praise_total_tv;
		/* 圈浏览次数 */
		private TextView dynamic_view_total_tv;
		/**
		 * Comment bar that opens the comment screen through the shared detail listener.
		 */
		private TextView dynamic_commit_tv;

		/**
		 * Shows the comment total followed by "comments".
		 */
		private TextView dynamic_commit_total_tv;

	}
}
