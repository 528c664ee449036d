/*
 * Shows the phone number passed in as the "userTel" extra as the user's invitation code, and lets
 * the user share it or leave. initView reads the extra first, then binds the views, then wires a
 * back icon that finishes the screen and a share button that hands a prepared message to
 * ShareUtil.
 */
package lbb.wzh.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import lbb.wzh.base.BaseActivity;
import lbb.wzh.utils.ShareUtil;

public class SpreadMyInvationCodeActivity extends BaseActivity {

	public Context context = this;
	private ImageView spread_myinvationcode_back_iv;
	private TextView myinvationcode_tv;
	private String userTel;
	private Button share_but;
	@Override
	public int getLayoutId() {
		return R.layout.activity_spread_myinvationcode;
	}

	@Override
	public void initView() {
		// Read before init() because init() writes this value into the code text view.
		userTel= this.getIntent().getStringExtra("userTel");
		init();
		addListener();
	}

	@Override
	public void initData() {
		
		
	}
	private void init() {
		spread_myinvationcode_back_iv = (ImageView) this.findViewById(R.id.spread_myinvationcode_back_iv);
		myinvationcode_tv = (TextView) this.findViewById(R.id.myinvationcode_tv);
		myinvationcode_tv.setText(userTel);
		share_but = (Button) this.findViewById(R.id.share_but);
		
	}
	private void addListener() {
		spread_myinvationcode_back_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		share_but.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The activity and the context field are the same instance here; both the message
				// text and the link's query parameter embed userTel, and the share image is
				// decoded from a bundled drawable on every click.
				ShareUtil.share(SpreadMyInvationCodeActivity.this,context, "驾途1299元养车礼包", "你的好友"+userTel+"送你1299元养车礼包啦，并邀请你参与驾途推广模式，参与享更多惊喜哦！","http://www.jiatu.example/user/userAction_spreadShare.html?userTel="+userTel,BitmapFactory.decodeResource(SpreadMyInvationCodeActivity.this.getResources(), R.drawable.spread_share));
			}
		});
	}

}
