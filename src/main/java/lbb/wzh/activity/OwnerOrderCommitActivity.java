/*
 * Collects an order review made of three five-step ratings (service, technique and environment),
 * chosen by tapping star images, plus a text comment. It sends them with the order, shop and
 * status strings from the launching Intent to OrderService on a background task. initView reads
 * the extras, init finds the views and fills the three ImageView lists in left-to-right order, and
 * addListener then wires the taps. Each star tap writes the matching score field and repaints its
 * row through commitFuZhi. The submit handler shows a progress dialog that the task's
 * onPostExecute dismisses. On any reply other than "00000", the screen returns a "commited" extra
 * with result code -1 and closes.
 */
package lbb.wzh.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import lbb.wzh.api.service.OrderService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.CacheActivityUtil;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.EditChangedListenerUtil;

/**
 * 评价订单界面
 * 
 */
public class OwnerOrderCommitActivity extends BaseActivity {

	public static final int REQUSET = 1;
	/**
	 * Extra key under which onPostExecute hands "true" back to the launching screen after a
	 * successful submit.
	 */
	public static final String commited = "commited";

	private ImageView orderCommit_back_iv;// 返回
	private ImageView score_s_iv1, score_s_iv2, score_s_iv3, score_s_iv4,
			score_s_iv5;// 服务评分
	private ImageView score_t_iv1, score_t_iv2, score_t_iv3, score_t_iv4,
			score_t_iv5;// 技术评分
	private ImageView score_e_iv1, score_e_iv2, score_e_iv3, score_e_iv4,
			score_e_iv5;// 环境评分
	private EditText orderCommit_content_et;// 输入框
	private Button orderCommit_sub_but;// 提交

	private OrderService orderService;
	private ProgressDialog progressDialog;
	/**
	 * Captured at construction so the anonymous listeners and the AsyncTask can pass the activity
	 * as a Context to the toast and dialog helpers.
	 */
	public Context context = this;

	/**
	 * Scores are kept as strings and sent as they are. A row that is never tapped submits its
	 * default "3.0", while a tap stores a whole number from "1" to "5".
	 */
	private String serviceCommitScore = "3.0";// 服务评分
	private String technologyCommitSore = "3.0";// 技术评分
	private String environmentCommitSore = "3.0";// 环境评分

	private String shopId;
	private String orderId;
	private String orderStatus;

	/**
	 * Index i of each list holds star i+1, which commitFuZhi relies on to pair each view with a
	 * drawable id by position.
	 */
	public List<ImageView> sImageViewList = new ArrayList<ImageView>();// 服务评分的所有ImageView
	public List<ImageView> tImageViewList = new ArrayList<ImageView>();// 技术评分的所有ImageView
	public List<ImageView> eImageViewList = new ArrayList<ImageView>();// 环境评分的所有ImageView

	public OwnerOrderCommitActivity() {
		// Created once per activity and shared by every submit task this screen starts.
		this.orderService = new OrderService();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_owner_order_commit;
	}

	@Override
	public void initView() {

		// Any missing extra stays null and is passed to OrderService as null when the review is
		// submitted.
		Intent intent = getIntent();
		orderId = intent.getStringExtra("orderId");
		shopId = intent.getStringExtra("shopId");
		orderStatus = intent.getStringExtra("orderStatus");

		// init must run before addListener, because addListener calls setOnClickListener on the
		// views that init looks up.
		init();
		addListener();
	}

	@Override
	public void initData() {

	}

	private void init() {

		orderCommit_back_iv = (ImageView) findViewById(R.id.orderCommit_back_iv);

		score_s_iv1 = (ImageView) findViewById(R.id.score_s_iv1);
		score_s_iv2 = (ImageView) findViewById(R.id.score_s_iv2);
		score_s_iv3 = (ImageView) findViewById(R.id.score_s_iv3);
		score_s_iv4 = (ImageView) findViewById(R.id.score_s_iv4);
		score_s_iv5 = (ImageView) findViewById(R.id.score_s_iv5);
		sImageViewList.add(score_s_iv1);
		sImageViewList.add(score_s_iv2);
		sImageViewList.add(score_s_iv3);
		sImageViewList.add(score_s_iv4);
		sImageViewList.add(score_s_iv5);

		score_t_iv1 = (ImageView) findViewById(R.id.score_t_iv1);
		score_t_iv2 = (ImageView) findViewById(R.id.score_t_iv2);
		score_t_iv3 = (ImageView) findViewById(R.id.score_t_iv3);
		score_t_iv4 = (ImageView) findViewById(R.id.score_t_iv4);
		score_t_iv5 = (ImageView) findViewById(R.id.score_t_iv5);
		tImageViewList.add(score_t_iv1);
		tImageViewList.add(score_t_iv2);
		tImageViewList.add(score_t_iv3);
		tImageViewList.add(score_t_iv4);
		tImageViewList.add(score_t_iv5);

		score_e_iv1 = (ImageView) findViewById(R.id.score_e_iv1);
		score_e_iv2 = (ImageView) findViewById(R.id.score_e_iv2);
		score_e_iv3 = (ImageView) findViewById(R.id.score_e_iv3);
		score_e_iv4 = (ImageView) findViewById(R.id.score_e_iv4);
		score_e_iv5 = (ImageView) findViewById(R.id.score_e_iv5);
		eImageViewList.add(score_e_iv1);
		eImageViewList.add(score_e_iv2);
		eImageViewList.add(score_e_iv3);
		eImageViewList.add(score_e_iv4);
		eImageViewList.add(score_e_iv5);

		orderCommit_sub_but = (Button) findViewById(R.id.orderCommit_sub_but);

		orderCommit_content_et = (EditText) findViewById(R.id.orderCommit_content_et);
		orderCommit_content_et.addTextChangedListener(new EditChangedListenerUtil(orderCommit_content_et, 30));
	}

	private void addListener() {
		orderCommit_back_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 评论等级的切换
		android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// One shared listener serves all fifteen stars, and the view id picks both the row
				// and the rank. For example, tapping score_t_iv3 sets technologyCommitSore to "3"
				// and paints the third technique star with score_3 and the other four with gray
				// drawables, so only the tapped star is coloured.
				switch (v.getId()) {
				case R.id.score_s_iv1:
					serviceCommitScore = "1";
					int[] views1 = { R.drawable.score_1,
							R.drawable.score_gray_2, R.drawable.score_gray_3,
							R.drawable.score_gray_4, R.drawable.score_gray_4 };
					commitFuZhi(sImageViewList, views1);
					break;
				case R.id.score_s_iv2:
					serviceCommitScore = "2";
					int[] views2 = { R.drawable.score_gray_1, R.drawable.score_2,
							R.drawable.score_gray_3, R.drawable.score_gray_4,
							R.drawable.score_gray_4 };
					commitFuZhi(sImageViewList, views2);
					break;
				case R.id.score_s_iv3:
					serviceCommitScore = "3";
					int[] views3 = { R.drawable.score_gray_1,
							R.drawable.score_gray_2, R.drawable.score_3,
							R.drawable.score_gray_4, R.drawable.score_gray_4 };
					commitFuZhi(sImageViewList, views3);
					break;
				case R.id.score_s_iv4:
					serviceCommitScore = "4";
					int[] views4 = { R.drawable.score_gray_1,
							R.drawable.score_gray_2, R.drawable.score_gray_3,
							R.drawable.score_4, R.drawable.score_gray_4 };
					commitFuZhi(sImageViewList, views4);
					break;
				case R.id.score_s_iv5:
					serviceCommitScore = "5";
					int[] views5 = { R.drawable.score_gray_1,
							R.drawable.score_gray_2, R.drawable.score_gray_3,
							R.drawable.score_gray_4, R.drawable.score_5 };
					commitFuZhi(sImageViewList, views5);
					break;
				case R.id.score_t_iv1:
					technologyCommitSore = "1";
					int[] viewt1 = { R.drawable.score_1,
							R.drawable.score_gray_2, R.drawable.score_gray_3,
							R.drawable.score_gray_4, R.drawable.score_gray_4 };
					commitFuZhi(tImageViewList, viewt1);
					break;
				case R.id.score_t_iv2:
					technologyCommitSore = "2";
					int[] viewt2 = { R.drawable.score_gray_1, R.drawable.score_2,
							R.drawable.score_gray_3, R.drawable.score_gray_4,
							R.drawable.score_gray_4 };
					commitFuZhi(tImageViewList, viewt2);
					break;
				case R.id.score_t_iv3:
					technologyCommitSore = "3";
					int[] viewt3 = { R.drawable.score_gray_1,
							R.drawable.score_gray_2, R.drawable.score_3,
							R.drawable.score_gray_4, R.drawable.score_gray_4 };
					commitFuZhi(tImageViewList, viewt3);
					break;
				case R.id.score_t_iv4:
					technologyCommitSore = "4";
					int[] viewt4 = { R.drawable.score_gray_1,
							R.drawable.score_gray_2, R.drawable.score_gray_3,
							R.drawable.score_4, R.drawable.score_gray_4 };
					commitFuZhi(tImageViewList, viewt4);
					break;
				case R.id.score_t_iv5:
					technologyCommitSore = "5";
					int[] viewt5 = { R.drawable.score_gray_1,
							R.drawable.score_gray_2, R.drawable.score_gray_3,
							R.drawable.score_gray_4, R.drawable.score_5 };
					commitFuZhi(tImageViewList, viewt5);
					break;
				case R.id.score_e_iv1:
					environmentCommitSore = "1";
					int[] viewe1 = { R.drawable.score_1,
							R.drawable.score_gray_2, R.drawable.score_gray_3,
							R.drawable.score_gray_4, R.drawable.score_gray_4 };
					commitFuZhi(eImageViewList, viewe1);
					break;
				case R.id.score_e_iv2:
					environmentCommitSore = "2";
					int[] viewe2 = { R.drawable.score_gray_1,
							R.drawable.score_2, R.drawable.score_gray_3,
							R.drawable.score_gray_4, R.drawable.score_gray_4 };
					commitFuZhi(eImageViewList, viewe2);
					break;
				case R.id.score_e_iv3:
					environmentCommitSore = "3";
					int[] viewe3 = { R.drawable.score_gray_1,
							R.drawable.score_gray_2, R.drawable.score_3,
							R.drawable.score_gray_4, R.drawable.score_gray_4 };
					commitFuZhi(eImageViewList, viewe3);
					break;
				case R.id.score_e_iv4:
					environmentCommitSore = "4";
					int[] viewe4 = { R.drawable.score_gray_1,
							R.drawable.score_gray_2, R.drawable.score_gray_3,
							R.drawable.score_4, R.drawable.score_gray_4 };
					commitFuZhi(eImageViewList, viewe4);
					break;
				case R.id.score_e_iv5:
					environmentCommitSore = "5";
					int[] viewe5 = { R.drawable.score_gray_1,
							R.drawable.score_gray_2, R.drawable.score_gray_3,
							R.drawable.score_gray_4, R.drawable.score_5 };
					commitFuZhi(eImageViewList, viewe5);
					break;
				}
			}
		};

		// A star must be registered here to change its score; an unregistered star ignores taps.
		score_s_iv1.setOnClickListener(clickListener);
		score_s_iv2.setOnClickListener(clickListener);
		score_s_iv3.setOnClickListener(clickListener);
		score_s_iv4.setOnClickListener(clickListener);
		score_s_iv5.setOnClickListener(clickListener);

		score_t_iv1.setOnClickListener(clickListener);
		score_t_iv2.setOnClickListener(clickListener);
		score_t_iv3.setOnClickListener(clickListener);
		score_t_iv4.setOnClickListener(clickListener);
		score_t_iv5.setOnClickListener(clickListener);

		score_e_iv1.setOnClickListener(clickListener);
		score_e_iv2.setOnClickListener(clickListener);
		score_e_iv3.setOnClickListener(clickListener);
		score_e_iv4.setOnClickListener(clickListener);
		score_e_iv5.setOnClickListener(clickListener);

		orderCommit_sub_but.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The text is trimmed, so a comment of only spaces counts as empty and is rejected
				// with a toast without calling the service.
				String orderCommitContent = orderCommit_content_et.getText().toString().trim();

				if (TextUtils.isEmpty(orderCommitContent)) {
					DialogUtil.ToastShow(context, "请输入评论内容哦~");
				} else {

					// Kept in a field because the task's onPostExecute dismisses it when the reply
					// arrives.
					progressDialog = DialogUtil.getpgdialog(context, "", "评论提交中...");
					progressDialog.show();

					// The argument order must match the params indices in doInBackground: 0 is
					// orderId, 1 is shopId, 2 is the content, 3 to 5 are the service, technique
					// and environment scores, and 6 is orderStatus.
					new addOrderCommitInfoTask().execute(orderId, shopId,orderCommitContent, serviceCommitScore,
							technologyCommitSore, environmentCommitSore, orderStatus);
				}

			}
		});
	}

	/**
	 * Runs the service call off the UI thread in doInBackground, then handles the reply on the UI
	 * thread in onPostExecute.
	 */
	private class addOrderCommitInfoTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			String results = orderService.addOrderCommitInfo(params[0], params[1],
					params[2], params[3], params[4], params[5], params[6]);
			return results;
		}

		@Override
		protected void onPostExecute(String results) {
			progressDialog.dismiss();
			// Only the exact string "00000" goes to BuilderUtil.setNetwork, and the screen stays
			// open with the entered text and scores. Any other reply takes the success path.
			if (results.equals("00000")) {
				BuilderUtil.setNetwork(context);
			} else {
				CacheActivityUtil.finishActivity();
				DialogUtil.ToastShow(context, "评论提交成功，感谢您的评论，相信我们能为你更好的服务~");
				Intent intent = new Intent();
				// The result Intent carries commited=true, so the caller can tell a submitted
				// review from the back button, which finishes without setting a result.
				intent.putExtra(commited, "true");
				// -1 is the value of Activity.RESULT_OK.
				setResult(-1, intent);
				finish();
			}
		}
	}

	/**
	 * 修改图片
	 * 
	 * @param imageViewList
	 * @param views
	 */
	private void commitFuZhi(List<ImageView> imageViewList, int[] views) {
		// The loop runs over the list size, so views needs at least as many entries as the list
		// (five here), and drawable i goes to star i.
		for (int i = 0; i < imageViewList.size(); i++) {
			imageViewList.get(i).setImageResource(views[i]);
		}
	}
}
