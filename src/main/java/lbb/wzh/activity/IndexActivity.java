/*
 * Full-screen splash screen that loads a background bitmap off the main thread. Two seconds after
 * creation it opens either AdActivity or HomeActivity, depending on the stored firstUseFlag.
 * onCreate builds the view, which starts the Rx load, then posts a delayed runnable that sends
 * SPLASHSCREEN to the handler. onDestroy clears that handler, so no navigation happens after the
 * screen is gone.
 */
package lbb.wzh.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import lbb.wzh.base.RxSchedulers;
import lbb.wzh.ui.activity.home.HomeActivity;
import lbb.wzh.utils.FileUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class IndexActivity extends Activity {
	private Context context = this;
	private LayoutInflater inflater;// 布局加载器
	private Bitmap bitmap;// 背景图片
	private LinearLayout indexLayout;

	// 启动页跳转消息
	private final static int SPLASHSCREEN = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		View view = initView();
		setContentView(view);
		// The runnable only forwards a message; the actual jump happens in handleMessage.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				handler.sendEmptyMessage(SPLASHSCREEN);
			}
		}, 2000);
	}

	@Override
	protected void onDestroy() {
		// Passing null removes every pending callback and message, including the delayed runnable,
		// so leaving early does not start the next screen.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private View initView() {
		inflater = LayoutInflater.from(context);

		View view = inflater.inflate(R.layout.activity_index, null);

		indexLayout = (LinearLayout) view.findViewById(R.id.indexLayout);

		// The bitmap is decoded on the scheduler chosen by RxSchedulers.io_main and applied as the
		// layout background in the subscriber.
		Observable.create(new Observable.OnSubscribe<Bitmap>() {
			@Override
			public void call(Subscriber<? super Bitmap> subscriber) {
				bitmap = FileUtil.getBitmapFromResource(context,
						R.drawable.index);
				subscriber.onNext(bitmap);
			}
		}).compose(RxSchedulers.<Bitmap> io_main())
				.subscribe(new Action1<Bitmap>() {
					@Override
					public void call(Bitmap bitmap) {
						indexLayout.setBackgroundDrawable(new BitmapDrawable(
								bitmap));
					}
				});

		return view;
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SPLASHSCREEN:
				Intent intent;
				String firstUseFlag = SharedPreferencesUtil
						.getUserInfoByParam(context, "firstUseFlag");
				// Only the exact string "false" leads to HomeActivity. Null, empty or any other
				// value, for example "true", opens AdActivity.
				if (firstUseFlag == null || firstUseFlag.equals("")
						|| !firstUseFlag.equals("false")) {
					intent = new Intent(context, AdActivity.class);
				} else {
					intent = new Intent(context, HomeActivity.class);
				}
				startActivity(intent);
				// Finished so the splash screen does not stay on the back stack.
				finish();
				break;
			default:
				break;
			}
		}
	};
}
