/*
 * Welcome carousel shown full screen at first use, built from three bundled images. Each drawable
 * id is wrapped in a CycleViewInfo, and a view is made from each id. Both lists go to the pager
 * fragment. The start button saves the first-use flag as "false" and swaps this screen for
 * HomeActivity. Back must be pressed twice within two seconds to exit.
 */
package lbb.wzh.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import lbb.wzh.data.persitence.CycleViewInfo;
import lbb.wzh.ui.activity.home.HomeActivity;
import lbb.wzh.ui.view.layout.CycleViewPager;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.SharedPreferencesUtil;
import lbb.wzh.utils.ViewFactory;

/**
 * 第一次使用  引导页
 */
public class AdActivity extends Activity {
	/**
	 * Kept so the anonymous click listener can reach the activity as a Context.
	 */
	private Context context = this;
	private CycleViewPager cycleViewPager;
	private List<View> views = new ArrayList<View>();
	private List<CycleViewInfo> infos = new ArrayList<CycleViewInfo>();
	private int[] imageUrls = { 
			R.drawable.ad1, 
			R.drawable.ad2,
			R.drawable.ad3
	};
	
	/**
	 * Starts at 0, so the first back press always shows the toast.
	 */
	private long exitTime = 0;      //点击退出时间值
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.activity_ad);
		initialize();
	}

	private void initialize() {
		ad_start_but =  (Button) findViewById(R.id.ad_start_but);
		ad_start_but.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is stored before leaving, so the choice holds even if the home screen
				// fails.
				SharedPreferencesUtil.setUserInfoByParam(context, "firstUseFlag", "false");
				Intent intent = new Intent(context, HomeActivity.class);
				AdActivity.this.startActivity(intent);
				// Finishing removes this screen, so back from HomeActivity does not return here.
				AdActivity.this.finish();
			}
		});
		
		cycleViewPager = (CycleViewPager) getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
		
		// Views are built in the same order as infos, so index i in both lists refers to the same
		// image.
		for (int i = 0; i < imageUrls.length; i++) {
			CycleViewInfo info = new CycleViewInfo();
			info.setRdraweId(imageUrls[i]);
			infos.add(info);
		}
		
		// 为每张图片创建ImageView
		for (int i = 0; i < infos.size(); i++) {
			views.add(ViewFactory.getLocalImageView(this, infos.get(i).getRdraweId()));
		}
		
		cycleViewPager.setData(views, infos, null);
		//设置圆点指示图标组居中显示
		cycleViewPager.setIndicatorCenter(0,0,0,240);
	}
	
	private Button ad_start_but;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: a press at 10000 ms shows the toast. A press at 11500 ms (gap 1500) exits,
			// but one at 13000 ms (gap 3000) shows the toast again.
			if(System.currentTimeMillis()-exitTime > 2000){
				DialogUtil.ToastShow(context, "再按一次退出路宝宝");
				exitTime = System.currentTimeMillis();
			}else{
				finish();
				System.exit(0);
			}
			// Returning true consumes back, which stops the default finish.
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
