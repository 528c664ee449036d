/*
 * Shows the comment list for one found content item and lets a logged-in user post a comment.
 * initData reads foundContentId and foundType from the intent and the user id from shared
 * preferences, wires the listeners and starts queryFoundContentCommitTask. That task fetches the
 * comments in the background and attaches a fresh MyAdapter over foundContentCommitInfoList. The
 * submit button runs addFoundCommonSenseCommitTask with the trimmed text; on success that task
 * clears the input and starts the query again, which closes the loading dialog. onResume calls
 * initData, so each return to the screen re-reads the extras and reloads the list.
 */
package lbb.wzh.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import lbb.wzh.api.service.FoundService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.data.persitence.FoundContentCommitInfo;
import lbb.wzh.ui.intercepter.LoginIntercepter;
import lbb.wzh.ui.view.layout.XCRoundAndOvalImageView;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.AsynImageLoaderUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.EditChangedListenerUtil;
import lbb.wzh.utils.FuZhiUtil;
import lbb.wzh.utils.ImageUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

public class FoundContentCommitActivity extends BaseActivity {


	
	public Context context = this;
	// 服务接口
	private FoundService foundService = new FoundService();

	@Override
	public int getLayoutId() {
		return R.layout.activity_found_content_commit;
	}

	@Override
	public void initView() {
		init();
	}

	// 异步图片加载器
	private AsynImageLoaderUtil asynImageLoaderUtil = new AsynImageLoaderUtil();

	private ListView commit_listview;
	private ImageView commit_back_iv;
	private EditText commit_content_ed;
	private Button commit_sub_but;
	// 评论用户ID
	public String userId;
	// 详情ID
	public String foundContentId;
	// 信息界面传来的类型判断
	public String foundType;

	/**
	 * Replaced on each successful query; MyAdapter reads it by position.
	 */
	private List<FoundContentCommitInfo> foundContentCommitInfoList;
	// 等待对话框
	private Dialog progessDialog;

	@Override
	public void initData() {
		Intent intent = getIntent();
		foundContentId = intent.getStringExtra("foundContentId");
		foundType = intent.getStringExtra("foundType");

		userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
		// Listeners are attached here rather than in initView. Because onResume calls initData,
		// each resume replaces them with new ones.
		addListener();
		if (progessDialog == null) {
			progessDialog = new LoadingDilalogUtil(context);
		}
		progessDialog.show();
		// params[0] is the content id and params[1] the type.
		new queryFoundContentCommitTask().execute(foundContentId, foundType);

	}

	/**
	 * 初始化资源
	 */
	private void init() {
		commit_back_iv = (ImageView) findViewById(R.id.commit_back_iv);
		commit_sub_but = (Button) findViewById(R.id.commit_sub_but);
		commit_listview = (ListView) findViewById(R.id.commit_listview);
		commit_content_ed = (EditText) findViewById(R.id.commit_content_ed);
		// Every text change in the input goes through EditChangedListenerUtil.
		commit_content_ed.addTextChangedListener(new EditChangedListenerUtil(
				commit_content_ed, 225));
	}

	/**
	 * 添加监听
	 */
	private void addListener() {
		// 添加评论监听
		commit_sub_but.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// LoginOrNo decides whether posting goes ahead; when it returns false nothing is
				// sent.
				if (LoginIntercepter.LoginOrNo(context, null)) {
					String commitContent = commit_content_ed.getText()
							.toString().trim();

					// The text is trimmed first, so input made only of whitespace counts as empty
					// and only shows a toast.
					if (TextUtils.isEmpty(commitContent)) {
						DialogUtil.ToastShow(context, "请输入评论哦~");
					} else {
						if (progessDialog == null) {
							progessDialog = new LoadingDilalogUtil(context);
						}
						progessDialog.show();
						// The argument order matches addFoundContentCommitInfo: content id, user
						// id, text, type.
						new addFoundCommonSenseCommitTask().execute(
								foundContentId, userId, commitContent,foundType);

					}
				}
			}
		});

		commit_back_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	protected void onResume() {

		super.onResume();
		// Reloads the comments each time the activity comes back to the foreground, for example
		// after returning from another screen.
		initData();

	}

	/**
	 * 异步发送评论
	 */
	private class addFoundCommonSenseCommitTask extends
			AsyncTask<String, Void, String> {
		@Override
		protected void onPostExecute(String results) {
			// 请求异常提示信息
			if (results.equals("00000")) {
				// On "00000" the typed text is kept, so the user can send it again.
				BuilderUtil.setNetwork(context);
				progessDialog.dismiss();
				return;
			} else {
				// The dialog stays open here; the follow-up query task dismisses it when the
				// refreshed list arrives.
				commit_content_ed.setText("");
				new queryFoundContentCommitTask().execute(foundContentId,
						foundType);
			}

		}

		@Override
		protected String doInBackground(String... params) {
			String results = foundService.addFoundContentCommitInfo(params[0],
					params[1], params[2], params[3]);
			return results;
		}

	}

	/**
	 * 评论列表数据
	 */
	private class queryFoundContentCommitTask extends
			AsyncTask<String, Void, String> {
		@Override
		protected void onPostExecute(String results) {
			// 请求异常提示信息
			if (results.equals("00000")) {
				BuilderUtil.setNetwork(context);
				progessDialog.dismiss();
				return;
			} else {
				// A new adapter is attached on each refresh, so a newly posted comment appears in
				// the list.
				foundContentCommitInfoList = JsonUtil
						.JsonToFoundContentCommitInfoList(results);
				MyAdapter adapter = new MyAdapter(context);
				commit_listview.setAdapter(adapter);
				progessDialog.dismiss();
			}

		}

		@Override
		protected String doInBackground(String... params) {
			String results = foundService.queryFoundContentCommitInfoById(
					params[0], params[1]);
			return results;
		}

	}

	/**
	 * 评论内容适配器
	 */
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);

		}

		@Override
		public int getCount() {
			// Reads the shared list directly, so the list must be set before the adapter is
			// attached, as onPostExecute does.
			return foundContentCommitInfoList.size();// 返回数组的长度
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			// convertView表示一种特殊的View，如果该View被自定义过，convertView就不为null。
			if (convertView == null) {
				// Inflated once per row; the ViewHolder tag lets recycled rows skip findViewById.
				holder = new ViewHolder();

				convertView = this.mInflater.inflate(
						R.layout.inner_found_content_commit, null);
				holder.commit_usernickname_tv = (TextView) convertView
						.findViewById(R.id.commit_usernickname_tv);
				holder.commit_grade_tv = (TextView) convertView
						.findViewById(R.id.commit_grade_tv);
				holder.commit_releasetime_tv = (TextView) convertView
						.findViewById(R.id.commit_releasetime_tv);

				holder.commit_content_tv = (TextView) convertView
						.findViewById(R.id.commit_content_tv);

				// 用户头像
				holder.commit_userLogo_iv = (XCRoundAndOvalImageView) convertView
						.findViewById(R.id.commit_userLogo_iv);
				holder.commit_user_detail_but = (Button) convertView
						.findViewById(R.id.commit_user_detail_but);

				convertView.setTag(holder);// 绑定ViewHolder对象

			} else {
				holder = (ViewHolder) convertView.getTag();// 取出ViewHolder对象
			}

			// 用户昵称
			holder.commit_usernickname_tv
					.setText(foundContentCommitInfoList.get(position)
							.getUserNickname());
			// The VIP type is handed to FuZhiUtil.userGrade to fill the grade view.
			FuZhiUtil.userGrade(holder.commit_grade_tv,
					foundContentCommitInfoList.get(position).getVipType());
			// 评论时间
			holder.commit_releasetime_tv.setText(foundContentCommitInfoList
					.get(position).getCommitTime().substring(5));

			// 评论内容
			holder.commit_content_tv.setText(foundContentCommitInfoList.get(
					position).getCommitContent());

			// 用户logo 图片
			if (foundContentCommitInfoList.get(position).getUserLogo() != null) {
				// A null logo shows the touxiang drawable directly; otherwise the same drawable is
				// passed to loadCirclelImg as its fallback. The else branch also clears a recycled
				// row's old avatar.
				ImageUtil.loadCirclelImg(
						holder.commit_userLogo_iv,foundContentCommitInfoList
								.get(position).getUserLogo(),R.drawable.touxiang);
			} else {
				holder.commit_userLogo_iv.setImageResource(R.drawable.touxiang);
			}

			return convertView;

		}

	}

	/**
	 * 评论列表项视图
	 */
	public final class ViewHolder {
		private Button commit_user_detail_but;
		private XCRoundAndOvalImageView commit_userLogo_iv;
		private TextView commit_usernickname_tv;
		private TextView commit_grade_tv;
		private TextView commit_releasetime_tv;
		private TextView commit_content_tv;

	}

}
