/*
 * Shows the list of users that followUserId follows, as seen by the user whose id is stored in
 * shared preferences, and lets that viewer follow or unfollow each entry. onCreate reads both ids,
 * binds the views, shows a loading dialog and starts queryFollowInfoTask. That task's
 * onPostExecute parses the reply into followInfoList and attaches MyAdapter. Tapping a row's
 * follow label records the row in clickPosition and starts addUserFollowInfoTask, which flips that
 * row's flag when the service replies and refreshes the list. followInfoList, clickPosition and
 * progessDialog are shared by the adapter and both tasks, and are touched only from UI-thread
 * callbacks.
 */
package lbb.wzh.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import lbb.wzh.api.service.FoundService;
import lbb.wzh.api.service.UserService;
import lbb.wzh.data.persitence.FollowInfo;
import lbb.wzh.ui.activity.ownerDetail.OwnerDetailActivity;
import lbb.wzh.ui.view.layout.XCRoundAndOvalImageView;
import lbb.wzh.ui.view.weight.dialog.LoadingDilalogUtil;
import lbb.wzh.utils.AsynImageLoaderUtil;
import lbb.wzh.utils.BuilderUtil;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.FuZhiUtil;
import lbb.wzh.utils.JsonUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

/**
 * 关注
 * 
 */
public class FollowActivity extends Activity {

	public Context context = this;
	private UserService userService = new UserService();
	private AsynImageLoaderUtil asynImageLoaderUtil=new AsynImageLoaderUtil();
	private FoundService foundService=new FoundService();
	
	/**
	 * Replaced by a new dialog on every follow tap; each task dismisses whatever dialog this field
	 * holds when it finishes.
	 */
	private Dialog progessDialog;//进度提示框
	
	/**
	 * Compared with followUserId to choose the title, and with each row's user id to hide the
	 * follow control on the viewer's own row.
	 */
	private String userId;//当前用户Id
	
	/**
	 * Stays null until the first query returns; the adapter is created only right after this list
	 * is assigned.
	 */
	private List<FollowInfo> followInfoList;
	
	private ImageView follow_back_iv;
	private TextView follow_nickname_tv;
	private ListView follow_listview;
	private MyAdapter adapter;
	
	/**
	 * Whose follow list is shown; it equals userId when viewers open their own list.
	 */
	private String followUserId;
	private String userNickname;
	/**
	 * Row index of the most recent follow tap; addUserFollowInfoTask reads it on completion to
	 * pick the entry whose flag it flips.
	 */
	private int clickPosition;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_follow);
		userId=SharedPreferencesUtil.getUserInfoByParam(context, "userId");
		Intent intent=getIntent();
		followUserId=intent.getStringExtra("followUserId");
		userNickname=intent.getStringExtra("userNickname");
		
		init();
		addListener();
		// Shown before the query starts and dismissed in both branches of
		// queryFollowInfoTask.onPostExecute.
		progessDialog=new LoadingDilalogUtil(context);
		progessDialog.show();
		// The viewer id goes in as params[0] and the listed user's id as params[1].
		new queryFollowInfoTask().execute(new String[]{userId,followUserId});
	}
	
	/**
	 * 初始化
	 */
	private void init(){
		follow_back_iv=(ImageView) findViewById(R.id.follow_back_iv);
		follow_nickname_tv=(TextView) findViewById(R.id.follow_nickname_tv);
		// Own list gives the fixed title; otherwise the nickname is prefixed, and an empty
		// nickname leaves the layout's default text.
		if (followUserId.equals(userId)) {
			follow_nickname_tv.setText("我的关注");
		} else {
			if (!userNickname.equals("")) {
				follow_nickname_tv.setText(userNickname+"的关注");
			}
		}
		
		follow_listview=(ListView) findViewById(R.id.follow_listview);
	}
	
	/**
	 * 添加监听事件
	 */
	private void addListener(){
		follow_back_iv.setOnClickListener(new OnClickListener() {//返回按钮
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * 查询关注信息异步任务
	 *
	 */
	public class queryFollowInfoTask extends AsyncTask<String, Void, String>{

		@Override
		protected void onPostExecute(String results) {
			// A reply of "00000" calls BuilderUtil.setNetwork and leaves the list unset; any other
			// reply is parsed as follow-list JSON.
			if(results.equals("00000")){
				BuilderUtil.setNetwork(context);
				progessDialog.dismiss();
			}else {
				followInfoList=JsonUtil.JsonToFollowInfoList(results);
				adapter=new MyAdapter(context);
				follow_listview.setAdapter(adapter);
				progessDialog.dismiss();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs off the UI thread; the reply string reaches onPostExecute unchanged.
			String results=userService.queryFollowInfo(params[0],params[1]);
			return results;
		}
		
	}
	
	/**
	 * 关注/取消关注异步任务
	 *
	 */
	private class addUserFollowInfoTask extends AsyncTask<String, Void, String>{

		@Override
		protected void onPostExecute(String results) {
			if(results.equals("00000")){
				BuilderUtil.setNetwork(context);
				progessDialog.dismiss();
			}else {
				// The flag is flipped locally instead of being re-queried: 33000 becomes 33001 and
				// anything else becomes 33000, matching the value sent in the request.
				if(followInfoList.get(clickPosition).getFollowFlag().equals("33000")){
					DialogUtil.ToastShow(context, "关注成功~");
					followInfoList.get(clickPosition).setFollowFlag("33001");
				}else {
					DialogUtil.ToastShow(context, "取消关注成功~");
					followInfoList.get(clickPosition).setFollowFlag("33000");
				}
				// Redraws the visible rows so the label text follows the new flag.
				adapter.notifyDataSetChanged();
				progessDialog.dismiss();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// params hold the new flag, the viewer id and the target user id, in that order.
			String results=foundService.addUserFollowInfo(params[0],params[1],params[2]);
			return results;
		}
		
	}
	
	/**
	 * 适配器
	 */
	public class MyAdapter extends BaseAdapter{
		private LayoutInflater mInflater;  
		/***
		 * 创建列表项布局加载器
		 * @param context
		 */
		public MyAdapter(Context context){    
			mInflater = LayoutInflater.from(context);       
		}
		
		@Override
		public int getCount() {
			return followInfoList.size();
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
			ViewHolder holder=null;
			// Child views are looked up once per inflated row and cached in the tag; recycled rows
			// reuse the cached holder.
			if(convertView==null){
				holder=new ViewHolder();
				convertView=mInflater.inflate(R.layout.inner_follow, null);
				holder.follow_usernickname_tv=(TextView) convertView.findViewById(R.id.follow_usernickname_tv);
				holder.follow_grade_tv=(TextView) convertView.findViewById(R.id.follow_grade_tv);
				holder.follow_feeling_tv=(TextView) convertView.findViewById(R.id.follow_feeling_tv);
				holder.follow_addfollow_tv=(TextView) convertView.findViewById(R.id.follow_addfollow_tv);
				holder.follow_userLogo_iv=(XCRoundAndOvalImageView) convertView.findViewById(R.id.follow_userLogo_iv);
				holder.user_detail_but=(Button) convertView.findViewById(R.id.user_detail_but);
				convertView.setTag(holder);
			}else {
				holder=(ViewHolder) convertView.getTag();
			}
			
			// Every bound field is reset on each call because a recycled convertView still shows
			// its previous row.
			holder.follow_usernickname_tv.setText(followInfoList.get(position).getUserNickname());
			FuZhiUtil.userGrade(holder.follow_grade_tv, followInfoList.get(position).getVipType());
			holder.follow_feeling_tv.setText(followInfoList.get(position).getUserFeeling());
			
			// Other users' rows get a follow toggle and a detail click; the viewer's own row gets
			// neither.
			if(!userId.equals(followInfoList.get(position).getUserId())){
				// 复用的列表项可能曾被隐藏
				holder.follow_addfollow_tv.setVisibility(View.VISIBLE);
				if(followInfoList.get(position).getFollowFlag().equals("33000")){
					holder.follow_addfollow_tv.setText("+ 关注");
				}else {
					holder.follow_addfollow_tv.setText("已关注");
				}
				// Listeners are replaced on every bind and capture the final position, so a
				// recycled view acts on the row it now shows.
				holder.follow_addfollow_tv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						clickPosition=position;
						progessDialog=new LoadingDilalogUtil(context);
						progessDialog.show();
						// Requests the opposite flag: a row at 33000 sends 33001, any other value
						// sends 33000.
						if(followInfoList.get(position).getFollowFlag().equals("33000")){
							new addUserFollowInfoTask().execute(new String[]{"33001",userId,followInfoList.get(position).getUserId()});
						}else {
							new addUserFollowInfoTask().execute(new String[]{"33000",userId,followInfoList.get(position).getUserId()});
						}
					}
				});
				holder.user_detail_but.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(context,OwnerDetailActivity.class);
						intent.putExtra("detailUserId", followInfoList.get(position).getUserId());
						// Passes the row's current flag so the detail screen starts from the same
						// follow state.
						intent.putExtra("followFlag", followInfoList.get(position).getFollowFlag());
						startActivity(intent);
					}
				});
			}else {
				holder.follow_addfollow_tv.setVisibility(View.GONE);
				// Clearing the listener stops a recycled view from opening the user of the row it
				// showed before.
				holder.user_detail_but.setOnClickListener(null);
			}
			
			// An empty logo name shows the default avatar directly; otherwise the logo name is
			// appended to a fixed photo path and loaded asynchronously, with the default avatar
			// passed along.
			if(!followInfoList.get(position).getUserLogo().equals("")){
				asynImageLoaderUtil.showImageAsyn(context, false, holder.follow_userLogo_iv, "http://www.photos.example/photo/user_logo_photo/"+followInfoList.get(position).getUserLogo(), R.drawable.touxiang);
			}else {
				holder.follow_userLogo_iv.setImageResource(R.drawable.touxiang);
			}
			return convertView;
		}
		
	}
	
	/**
	 * Holds one row's child views so getView skips repeated findViewById calls.
	 */
	public final class ViewHolder{       
		private TextView follow_usernickname_tv;
		private TextView follow_grade_tv;
		private TextView follow_feeling_tv;
		private TextView follow_addfollow_tv;
		private XCRoundAndOvalImageView follow_userLogo_iv;//用户头像
		private Button user_detail_but;
    }
}
