/*
 * Shows a list of found content for one of four type tabs and lets the user open an item, comment
 * on it or collect it. initData reads the user id and an optional type from the intent, then
 * foundComtentInfoTask fetches the list for userId and foundType in the background. On the main
 * thread that task parses the result into foundContentInfoList and attaches a new MyAdapter.
 * Tapping a tab changes foundType and repeats the fetch. Tapping a row's collect area records
 * clickposition and runs foundContentCollectInfoOperaTask, whose result flips that item's flag and
 * count in place. foundType, clickposition, the list and the loading dialog are activity fields
 * shared by these tasks and listeners.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import lbb.wzh.api.service.FoundService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.data.persitence.FoundContentInfo;
import lbb.wzh.ui.intercepter.LoginIntercepter;
import lbb.wzh.ui.view.layout.XCRoundAndOvalImageView;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.AsynImageLoaderUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.ImageUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

public class FoundContentActivity extends BaseActivity {
	/**
	 * Kept as a field so the anonymous listeners, tasks and adapter can use the activity as their
	 * Context.
	 */
	public Context context = this;
	// 服务接口
	private FoundService foundService = new FoundService();
	// 初始化按钮
	private ImageView foundcontent_back_iv;
	private FrameLayout found_commonsense_layout, found_drivingskill_layout,
			found_news_layout, found_encyclopedia_layout;
	// 列表
	private ListView foundcontent_listview;

	/**
	 * Replaced as a whole on each successful list fetch and edited in place by the collect task.
	 * MyAdapter reads it directly, so it must be assigned before an adapter is attached.
	 */
	private List<FoundContentInfo> foundContentInfoList;

	// 异步图片加载器
	private AsynImageLoaderUtil asynImageLoaderUtil = new AsynImageLoaderUtil();
	// 数据请求
	private String userId;
	/**
	 * Starts on the caller's foundType extra, or on the encyclopedia tab's type code when none comes.
	 */
	private String foundType = "21002";
	// 发现内容适配器
	private MyAdapter myAdapter;
	// 传递点击position
	private int clickposition;
	// 等待对话框
	private Dialog progessDialog;

	@Override
	public int getLayoutId() {
		return R.layout.activity_found_content;

	}

	@Override
	public void initView() {
		// Views must be looked up first, because addListener attaches click handlers to them.
		init();
		addListener();

	}

	@Override
	public void initData() {
		userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
		String callerType = getIntent().getStringExtra("foundType");
		// An absent extra keeps the default, so launching without one opens the encyclopedia list.
		if (callerType != null) {
			foundType = callerType;
		}
		if (progessDialog == null) {
			progessDialog = new LoadingDilalogUtil(context);
		}
		// Shown before the fetch starts; foundComtentInfoTask dismisses it whichever way the
		// request ends.
		progessDialog.show();
		// Arguments are positional: params[0] is the user id and params[1] the type.
		new foundComtentInfoTask().execute(userId, foundType);
	}

	private void init() {
		foundcontent_back_iv = (ImageView) findViewById(R.id.foundcontent_back_iv);
		found_commonsense_layout = (FrameLayout) findViewById(R.id.found_commonsense_layout);
		found_drivingskill_layout = (FrameLayout) findViewById(R.id.found_drivingskill_layout);
		found_news_layout = (FrameLayout) findViewById(R.id.found_news_layout);
		found_encyclopedia_layout = (FrameLayout) findViewById(R.id.found_encyclopedia_layout);
		foundcontent_listview = (ListView) findViewById(R.id.foundcontent_listview);
	}

	private void addListener() {
		foundcontent_back_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				progessDialog = new LoadingDilalogUtil(context);
				progessDialog.show();
				// Each tab writes its type code into foundType before fetching. onPostExecute
				// parses with foundType and the row listeners pass it on, so the field has to
				// match the list on screen.
				switch (v.getId()) {
				case R.id.found_commonsense_layout:
					foundType = "21000";
					new foundComtentInfoTask().execute(userId, foundType);
					break;
				case R.id.found_drivingskill_layout:
					foundType = "21001";
					new foundComtentInfoTask().execute(userId, foundType);
					break;
				case R.id.found_news_layout:
					foundType = "21003";
					new foundComtentInfoTask().execute(userId, foundType);
					break;
				case R.id.found_encyclopedia_layout:
					foundType = "21002";
					new foundComtentInfoTask().execute(userId, foundType);
					break;

				default:
					break;
				}
			}
		};
		found_commonsense_layout.setOnClickListener(clickListener);
		found_drivingskill_layout.setOnClickListener(clickListener);
		found_news_layout.setOnClickListener(clickListener);
		found_encyclopedia_layout.setOnClickListener(clickListener);

	}

	/**
	 * Runs the list query off the main thread, then rebuilds the adapter on the main thread.
	 */
	private class foundComtentInfoTask extends
			AsyncTask<String, Void, String> {
		@Override
		protected void onPostExecute(String results) {
			// 请求异常提示信息
			if (results.equals("00000")) {
				// A "00000" result takes this branch: the network prompt is shown, the dialog is
				// closed, and the previous list and adapter stay in place.
				BuilderUtil.setNetwork(context);
				progessDialog.dismiss();
				return;
			} else {
				// Parsing depends on the current foundType. A fresh adapter is attached instead of
				// notifying the old one.
				foundContentInfoList = JsonUtil
						.JsonToFoundContentInfoList(foundType, results);
				myAdapter = new MyAdapter(context);// 构造BaseAdapter子类的实例
				foundcontent_listview.setAdapter(myAdapter);
				progessDialog.dismiss();
			}

		}

		@Override
		protected String doInBackground(String... params) {
			// Runs on the background thread; the returned string goes to onPostExecute unchanged.
			String results = foundService.queryFoundContentInfo(params[0],
					params[1]);
			return results;
		}

	}

	/**
	 * Binds each FoundContentInfo to a row. getItem and getItemId return placeholders, so the
	 * listeners read row data by position from foundContentInfoList instead of through the
	 * adapter.
	 */
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);

		}

		@Override
		public int getCount() {
			// The count comes straight from the shared list, so the list must not be replaced
			// without attaching a new adapter or calling notifyDataSetChanged.
			return foundContentInfoList.size();// 返回数组的长度
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		/**
		 * BaseAdapter的核型方法，该方法的作用：返回一个View对象，该对象对应于ListView的每个item。<br>
		 * parent参数就代表ListView的容器视图。
		 */
		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			ViewHolder holder = null;

			// convertView表示一种特殊的View，如果该View被自定义过，convertView就不为null。
			if (convertView == null) {
				// First use of a row: inflate it once, look up every child view and store them in
				// a ViewHolder tag, so recycled rows skip findViewById.
				holder = new ViewHolder();

				convertView = this.mInflater.inflate(
						R.layout.inner_found_content, null);
				holder.releaseTime_tv = (TextView) convertView
						.findViewById(R.id.releaseTime_tv);
				holder.commonsensetheme_tv = (TextView) convertView
						.findViewById(R.id.commonsensetheme_tv);

				holder.viewTotal_tv = (TextView) convertView
						.findViewById(R.id.viewTotal_tv);
				holder.collectTotal_tv = (TextView) convertView
						.findViewById(R.id.collectTotal_tv);
				holder.commitTotal_tv = (TextView) convertView
						.findViewById(R.id.commitTotal_tv);

				// 自定义ROUND图片
				holder.commonsensephoto_iv = (XCRoundAndOvalImageView) convertView
						.findViewById(R.id.commonsensephoto_iv);
				// Set only at inflation; recycled rows keep these settings.
				holder.commonsensephoto_iv.setType(1);
				holder.commonsensephoto_iv.setRoundRadius(30);
				holder.found_commonsensedetial_but = (Button) convertView
						.findViewById(R.id.found_commonsensedetial_but);
				holder.foundcommonsense_collect_iv = (ImageView) convertView
						.findViewById(R.id.foundcommonsense_collect_iv);

				holder.view_layout = (LinearLayout) convertView
						.findViewById(R.id.view_layout);
				holder.collect_layout = (LinearLayout) convertView
						.findViewById(R.id.collect_layout);
				holder.commit_layout = (LinearLayout) convertView
						.findViewById(R.id.commit_layout);

				convertView.setTag(holder);// 绑定ViewHolder对象

			} else {
				holder = (ViewHolder) convertView.getTag();// 取出ViewHolder对象
			}

			// 设置ListView中每项的时间、名称、内容图和查看量、收藏量、评论量
			holder.releaseTime_tv
					.setText(foundContentInfoList.get(position).getReleaseTime());
			// 内容图

			ImageUtil.loadRoundImg(
					holder.commonsensephoto_iv,"http://www.found-content.example/" + foundContentInfoList
							.get(position).getContentPhoto(),13);
			// 内容标题
			holder.commonsensetheme_tv.setText(foundContentInfoList
					.get(position).getContentTheme());
			// 查看量
			holder.viewTotal_tv.setText(foundContentInfoList.get(position)
					.getViewTotal());
			// 收藏量
			holder.collectTotal_tv.setText(foundContentInfoList.get(position)
					.getCollectTotal());
			// 评论量
			holder.commitTotal_tv.setText(foundContentInfoList.get(position)
					.getCommitTotal());

			// 根据收藏标记显示不同收藏图标
			if (foundContentInfoList.get(position).getCollectFlage()
					.equals("60000")) {
				// A "60000" flag shows found_collect and any other value shows found_collected.
				// The icon is set on every bind because a recycled row still carries the previous
				// item's icon.
				holder.foundcommonsense_collect_iv
						.setImageResource(R.drawable.found_collect);
			} else {
				holder.foundcommonsense_collect_iv
						.setImageResource(R.drawable.found_collected);
			}

			// 详情监听
			View.OnClickListener detailOnClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes the item's fields and the current foundType as extras to
					// FoundContentDetailActivity.
					Intent intent = new Intent(context,
							FoundContentDetailActivity.class);
					intent.putExtra("foundContentId", foundContentInfoList
							.get(position).getFoundContentId());
					intent.putExtra("contentTheme", foundContentInfoList
							.get(position).getContentTheme());
					intent.putExtra("photoPath", foundContentInfoList.get(
							position).getContentPhoto());
					intent.putExtra("contentUrl", foundContentInfoList.get(
							position).getContentUrl());
					intent.putExtra("contentShareUrl", foundContentInfoList.get(
							position).getContentShareUrl());
					intent.putExtra("commitTotal", foundContentInfoList.get(
							position).getCommitTotal());
					intent.putExtra("collectTotal", foundContentInfoList.get(
							position).getCollectTotal());
					intent.putExtra("collectFlag", foundContentInfoList.get(
							position).getCollectFlage());
					intent.putExtra("foundType", foundType);
					startActivity(intent);

				}
			};

			// The detail button and the view area open the same screen. New listeners are set on
			// every bind, so a recycled row's handlers follow the position it now shows.
			holder.found_commonsensedetial_but
					.setOnClickListener(detailOnClickListener);
			holder.view_layout.setOnClickListener(detailOnClickListener);

			// 评论监听
			View.OnClickListener commitOnClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// FoundContentCommitActivity reads foundContentId and foundType from these
					// extras; userId is passed as well.
					Intent intent = new Intent(context,
							FoundContentCommitActivity.class);
					intent.putExtra("foundContentId", foundContentInfoList
							.get(position).getFoundContentId());

					intent.putExtra("userId", userId);
					intent.putExtra("foundType", foundType);
					startActivity(intent);

				}
			};

			holder.commit_layout.setOnClickListener(commitOnClickListener);

			// 点击收藏图标事件
			View.OnClickListener collectClickListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Nothing happens unless LoginIntercepter.LoginJudge returns true.
					if (LoginIntercepter.LoginJudge(context)) {
						// 点击跳转时，传递点击事件position
						clickposition = position;
						if (progessDialog == null) {
							progessDialog = new LoadingDilalogUtil(context);
						}
						progessDialog.show();
						// The request carries the flag the item should move to: "60000" sends
						// "60001", and any other value sends "60000". The local flag changes only
						// after the response arrives.
						if (foundContentInfoList.get(position).getCollectFlage()
								.equals("60000")) {
							// 添加收藏量+1
							new foundContentCollectInfoOperaTask()
									.execute(foundContentInfoList.get(position)
											.getFoundContentId(), userId,
											"60001", foundType);
						} else {
							// 取消详情动态收藏量-1
							new foundContentCollectInfoOperaTask()
									.execute(foundContentInfoList.get(position)
											.getFoundContentId(), userId,
											"60000", foundType);
						}

					}

				}
			};

			holder.collect_layout.setOnClickListener(collectClickListener);

			return convertView;

		}
	}

	// 收藏和取消收藏点击处理
	private class foundContentCollectInfoOperaTask extends
			AsyncTask<String, Void, String> {
		@Override
		protected void onPostExecute(String results) {
			// 请求异常提示信息
			if (results.equals("00000")) {
				// On "00000" the item's flag and count are left untouched.
				BuilderUtil.setNetwork(context);
				progessDialog.dismiss();
				return;
			} else {

				// 未收藏时，点击收藏后收藏总量加一
				if (foundContentInfoList.get(clickposition).getCollectFlage()
						.equals("60000")) {
					// Example: collectTotal "12" with flag "60000" becomes "13" with flag "60001";
					// the other branch turns "12" into "11" and sets "60000". collectTotal must be
					// a decimal integer string, or Integer.valueOf throws NumberFormatException.
					foundContentInfoList.get(clickposition).setCollectTotal(
							(String.valueOf(Integer.valueOf(foundContentInfoList
									.get(clickposition).getCollectTotal()) + 1)));
					foundContentInfoList.get(clickposition).setCollectFlage(
							"60001");
				} else {
					// 已收藏时，取消收藏后收藏总量减一
					foundContentInfoList.get(clickposition).setCollectTotal(
							(String.valueOf(Integer
									.valueOf(foundContentInfoList.get(clickposition)
											.getCollectTotal()) - 1)));
					foundContentInfoList.get(clickposition).setCollectFlage(
							"60000");
				}

				// Only one item's fields changed, so the existing adapter is notified instead of
				// being replaced.
				myAdapter.notifyDataSetChanged();
				progessDialog.dismiss();
			}

		}

		@Override
		protected String doInBackground(String... params) {
			// The params are, in order, content id, user id, target flag and type.
			String results = foundService.foundContentCollectInfoOpera(
					params[0], params[1], params[2], params[3]);
			return results;
		}

	}

	/**
	 * 发现内容列表项视图
	 */
	public final class ViewHolder {

		private TextView releaseTime_tv;
		private TextView commonsensetheme_tv;
		private XCRoundAndOvalImageView commonsensephoto_iv;
		private TextView viewTotal_tv;
		private TextView commitTotal_tv;
		private TextView collectTotal_tv;
		private Button found_commonsensedetial_but;
		private ImageView foundcommonsense_collect_iv;
		private LinearLayout view_layout;
		private LinearLayout collect_layout;
		private LinearLayout commit_layout;
	}
}
