/*
 * Shows a screen whose only behaviour is a back image that finishes the activity; getLayoutId
 * supplies the layout and initView hands the view lookup to init.
 */
package lbb.wzh.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import lbb.wzh.base.BaseActivity;

/**
 * 发现车友
 */
public class FoundCarFriendActivity extends BaseActivity {
	private ImageView back_iv;
	private RelativeLayout relativeLayout;
	private Context context = this;

	@Override
	public int getLayoutId() {
		return R.layout.activity_found_car_friend;
	}

	@Override
	public void initView() {
		init();
		
	}

	/**
	 * The screen loads no data, so this stays empty.
	 */
	@Override
	public void initData() {
		
	}

	private void init() {
		back_iv = (ImageView) findViewById(R.id.back_iv);
		relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
		back_iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
