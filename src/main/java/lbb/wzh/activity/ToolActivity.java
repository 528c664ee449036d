/*
 * Shows a grid of car tools, each cell pairing an icon from toolImageView with the label at the
 * same index in tooName. Only the first three cells are styled white and act on a tap: a loan
 * page, the technician list and a designated-driving page. The two web-based screens receive a URL
 * and title through WebActivity's keys. The back icon opens the home screen.
 */
package lbb.wzh.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import lbb.wzh.base.BaseActivity;
import lbb.wzh.hybrid.WebActivity;
import lbb.wzh.ui.activity.designatedDriving.DesignatedDrivingActivity;
import lbb.wzh.ui.activity.home.HomeActivity;
import lbb.wzh.ui.activity.loan.LoanActivity;
import lbb.wzh.ui.activity.main.fragment.MyTechnicianActivity;

public class ToolActivity extends BaseActivity {
	private Context context = this;
	private ImageView tool_back_iv;
	private GridView tool_gridview;
	/**
	 * getCount uses this array's length while getView indexes both arrays, so toolImageView and
	 * tooName must keep the same length.
	 */
	private int[] toolImageView = new int[] { R.drawable.tool_mortgage, R.drawable.tool_my_technician, R.drawable.tool_vehicle_evaluation, R.drawable.tool_car_accompanying, R.drawable.tool_gas_station, R.drawable.tool_illegal_uery,
			R.drawable.tool_parking_space, R.drawable.tool_performance_testing, R.drawable.tool_test_drive, R.drawable.tool_used_car,R.drawable.tool_vehicle_diagnosis,};
	private String[] tooName = new String[] { "汽车抵押贷款", "我的技师", "代驾","购车陪同","加油站", "违章查询","停车位", "性能测试", "汽车试驾", "二手车", "汽车评估"};
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_tool;
	}

	@Override
	public void initView() {
		
		init();
		addListener();
	}

	@Override
	public void initData() {
		
	}
	
	private void init() {
		tool_back_iv = (ImageView) this.findViewById(R.id.tool_back_iv);
		tool_gridview = (GridView) this.findViewById(R.id.tool_gridview);

		ImageAdapter adapter = new ImageAdapter(context);
		tool_gridview.setAdapter(adapter);
	}

	private void addListener() {
		tool_back_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back opens HomeActivity explicitly and then finishes, rather than only
				// finishing.
				Intent intent = new Intent(context, HomeActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	public class ImageAdapter extends BaseAdapter {
		private Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			return toolImageView.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			// convertView is never reused, so every call inflates a fresh cell and the else branch
			// has no leftover visibility to reset. The cast requires the context to be an
			// Activity.
			View shopPhotoInner = ((Activity) context).getLayoutInflater().inflate(R.layout.inner_tool, null);
			ImageView tool_iv = (ImageView) shopPhotoInner.findViewById(R.id.tool_iv);
			TextView tool_name_tv = (TextView) shopPhotoInner.findViewById(R.id.tool_name_tv);
			TextView tool_tip_tv = (TextView) shopPhotoInner.findViewById(R.id.tool_tip_tv);
			tool_iv.setImageResource(toolImageView[position]);
			tool_name_tv.setText(tooName[position]);
			Button tool_but = (Button) shopPhotoInner.findViewById(R.id.tool_but);
			// only the first three tools are available
			 if(position==0||position==1 || position==2){
				tool_but.setVisibility(View.VISIBLE);
				tool_tip_tv.setVisibility(View.INVISIBLE);
				shopPhotoInner.setBackgroundResource(R.drawable.round_corner_bg_white_5);
			 }
			  else{
				  // Cells from position 3 onward get the gray background and have no case in the
				  // switch below, so tapping them does nothing.
				  shopPhotoInner.setBackgroundResource(R.drawable.round_corner_bg_gray_5);
			  }
			shopPhotoInner.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Positions 0 and 2 pass a page URL and title under WebActivity's keys, while
					// position 1 opens a native screen with no extras.
					switch (position) {
					case 0:
						Intent intent0 = new Intent(context, LoanActivity.class);
						intent0.putExtra(WebActivity.KEY_URL, "http://www.jiatu.example/user/toolAction_loan.html");
						intent0.putExtra(WebActivity.KEY_TITLE_TEXT, "汽车抵押贷款");
						startActivity(intent0);
						break;
					case 1:
						Intent intent1 = new Intent(context, MyTechnicianActivity.class);
						startActivity(intent1);
						break;
					case 2:
						Intent intent2 = new Intent(context, DesignatedDrivingActivity.class);
						intent2.putExtra(WebActivity.KEY_URL, "http://www.jiatu.example/user/toolAction_designatedDriving.html");
						intent2.putExtra(WebActivity.KEY_TITLE_TEXT, "代驾");
						startActivity(intent2);
						break;

					}
				}
			});
			return shopPhotoInner;

		}

	}

}
