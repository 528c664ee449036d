/*
 * Shows the list of technicians returned by a service call. onCreate binds the views, shows a
 * loading dialog and starts queryTechnicianInfoTask. That task calls ToolService on a background
 * thread, then on the main thread closes the dialog and either shows a network prompt or parses
 * the JSON into technicianInfoList and attaches a MyAdapter. MyAdapter reads that shared list
 * directly for every row, so the list has to be assigned before the adapter is set, which
 * onPostExecute does in that order. Each row loads an avatar asynchronously and can start a phone
 * call.
 */
package lbb.wzh.ui.activity.main.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

import lbb.wzh.activity.R;
import lbb.wzh.api.service.ToolService;
import lbb.wzh.data.persitence.TechnicianInfo;
import lbb.wzh.ui.view.layout.XCRoundAndOvalImageView;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.AsynImageLoaderUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.DeviceUtils;
import lbb.wzh.utils.JsonUtil;

public class MyTechnicianActivity extends Activity{
	private ToolService toolService;
	/**
	 * Holds this activity. The dialog, adapter, image loader and call intent all use it as their
	 * Context.
	 */
	public Context context=this;
	private ImageView technician_back_iv;
	
	private ListView technician_listview;
	private List<TechnicianInfo> technicianInfoList;
	private Dialog progressDialog;
	/**
	 * A single loader instance serves the avatars of every row.
	 */
	private AsynImageLoaderUtil asynImageLoaderUtil=new AsynImageLoaderUtil();
	private ImageView common_data_no_iv;
	
	/**
	 * ToolService is created here, so it already exists when onCreate starts the background task.
	 */
	public MyTechnicianActivity(){
		toolService=new ToolService();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_technician);
		init();
		addListener();
		// The dialog is shown only after the views are bound, and onPostExecute dismisses it
		// whatever the result.
		progressDialog = new LoadingDilalogUtil(context);
		progressDialog.show();
	    new queryTechnicianInfoTask().execute();
	}
	
	private void init(){
	    technician_back_iv=(ImageView) findViewById(R.id.technician_back_iv);
	    technician_listview=(ListView) findViewById(R.id.technician_listview);
	    common_data_no_iv=(ImageView) findViewById(R.id.common_data_no_iv);
	}
	
	private void addListener(){
		technician_back_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Caches a row's child views in the row's tag, so recycled rows skip the findViewById lookups.
	 */
	public final class ViewHolder {
		private XCRoundAndOvalImageView technician_logo_iv;
		private TextView technician_name_tv;
		private TextView technician_tel_tv;
		private TextView technician_age_tv;
		private TextView technician_workYear_tv;
		private TextView technician_brif_tv;
		private RatingBar ratingbar;
		private FrameLayout technician_tel_layout;
	}
	
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Reads the list size directly, which is why the adapter is only built after
			// technicianInfoList has been assigned.
			return technicianInfoList.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A new row is inflated only when no recycled view is offered. Otherwise the holder is
			// taken back from the view's tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.inner_my_technician, null);
				holder.technician_logo_iv = (XCRoundAndOvalImageView) convertView.findViewById(R.id.technician_logo_iv);
				holder.technician_name_tv = (TextView) convertView.findViewById(R.id.technician_name_tv);
				holder.technician_tel_tv =(TextView) convertView.findViewById(R.id.technician_tel_tv);
				holder.technician_age_tv =(TextView) convertView.findViewById(R.id.technician_age_tv);
				holder.technician_workYear_tv =(TextView) convertView.findViewById(R.id.technician_workYear_tv);
				holder.technician_brif_tv = (TextView) convertView.findViewById(R.id.technician_brif_tv);
				holder.ratingbar = (RatingBar) convertView.findViewById(R.id.ratingbar);
				holder.technician_tel_layout = (FrameLayout) convertView.findViewById(R.id.technician_tel_layout);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The touxiang drawable is the fallback image that is passed to the loader for this
			// avatar.
			asynImageLoaderUtil.showImageAsyn(context, false, holder.technician_logo_iv, technicianInfoList.get(position).getTechnicianLogo(), R.drawable.touxiang);
			holder.technician_name_tv.setText(technicianInfoList.get(position).getTechnicianName());
			holder.technician_tel_tv.setText(technicianInfoList.get(position).getTechnicianTel());
			// Appends a unit suffix to the raw value, so an age of 30 shows as "30岁" and a
			// workYear of 5 becomes "技龄5年" on the next line.
			holder.technician_age_tv.setText(technicianInfoList.get(position).getTechnicianAge()+"岁");
			holder.technician_workYear_tv.setText("技龄"+technicianInfoList.get(position).getWorkYear()+"年");
			holder.technician_brif_tv.setText(technicianInfoList.get(position).getTechnicianBrief());
			// The score string is parsed with Float.valueOf, so "4.5" sets four and a half stars.
			holder.ratingbar.setRating(Float.valueOf(technicianInfoList.get(position).getCommitScore()));
			// A fresh listener is set on every bind and replaces the old one, so a recycled row
			// dials the technician at its current position.
			holder.technician_tel_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 用intent启动拨打电话;
			         Intent intent = new Intent(Intent.ACTION_CALL,
			        		 Uri.parse("tel:" + technicianInfoList.get(position).getTechnicianTel()));
			         // The call starts only when DeviceUtils.canCall returns true. Otherwise the
			         // tap does nothing.
			         if (DeviceUtils.canCall(context)) {
			        	 context.startActivity(intent);
			         }
				}
			});
			return convertView;
		}
	}

	private class queryTechnicianInfoTask extends AsyncTask<String, Void, String>{

		@Override
		protected String doInBackground(String... params) {
			// Runs off the main thread and hands the raw response string to onPostExecute.
			String result=toolService.queryTechnicianInfo();
			return result;
		}
		 
		@Override
		protected void onPostExecute(String result) {
			// Dismissing first closes the dialog on both the error branch and the success branch.
			progressDialog.dismiss();
			if(result.equals("00000")){//网络错误
				BuilderUtil.setNetwork(context);
			}else{
				technicianInfoList=JsonUtil.JsonToTechnicianInfoList(result);
				// An empty list shows the no-data image. The adapter is still attached, so the
				// list view is left with no rows.
				if(technicianInfoList.size()==0){
					common_data_no_iv.setVisibility(View.VISIBLE);
				}else{
					common_data_no_iv.setVisibility(View.INVISIBLE);
				}
				MyAdapter myAdapter = new MyAdapter(context);
				technician_listview.setAdapter(myAdapter);
			}
		}
		
	}
}
