/*
 * Screen listing nearby posts in a two-column grid, driven by a presenter and model. initView
 * reads the user id and current coordinates from shared preferences, wires the header buttons,
 * builds the RecyclerView adapter and requests the first page at offset 0. Pull-to-refresh clears
 * the adapter and reloads from 0. Stopping a scroll on the last item requests the next page, using
 * the current item count as the offset. The presenter calls back into successDynamicAround,
 * successOpear and successUserFollow, which change the adapter's data in place and redraw the
 * list.
 */
package lbb.wzh.ui.activity.FoundDynamicAround;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import lbb.wzh.activity.R;
import lbb.wzh.api.service.FoundService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.base.BaseRecyclerviewAdapter;
import lbb.wzh.data.persitence.DynamicAroundInfo;
import lbb.wzh.ui.activity.foundDynamicAddActivity.FoundDynamicAddActivity;
import lbb.wzh.ui.view.layout.PullToRefreshView;
import lbb.wzh.ui.view.viewHolder.FouDynAroVH;
import lbb.wzh.utils.AsynImageLoaderUtil;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.SharedPreferencesUtil;

public class FoundDynamicAroundActivity extends BaseActivity<FoundDynamicAroundPresenter, FoundDynamicAroundModel> implements FoundDynamicAroundContract.View {

    /**
     * Refers to the activity itself. It is used for preferences, toasts and intents.
     */
    public Context context = this;
    private FoundService foundService = new FoundService();
    private String userId, locationLatitude, locationLongitude;
    private GridView founddynamic_round_gridview;
    private List<DynamicAroundInfo> dynamicAroundInfoList = new ArrayList<>();

    private AsynImageLoaderUtil asynImageLoaderUtil = new AsynImageLoaderUtil();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    private int clickPosition;
    private PullToRefreshView mPullToRefreshView;
    private ImageView founddynamic_round_back_iv;
    private Button founddynamic_say_but;
    /**
     * Request code passed to startActivityForResult when FoundDynamicAddActivity is opened.
     */
    public static final int REQUSET = 1;

    /**
     * Filled by the generated ViewBinder; it has no private modifier so that binder can assign it.
     */
    @Bind(R.id.swiperefresh)
    SwipeRefreshLayout mSwipeRefreshWidget;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerviewAdapter<DynamicAroundInfo> adapter;
    /**
     * Offset for the first page, reset to 0 on refresh. Loading more uses the adapter's data size
     * instead.
     */
    private int startPosition = 0;
    /**
     * Updated on every scroll and compared with the item count when scrolling stops, to detect
     * that the end was reached.
     */
    private int lastVisibleItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_found_dynamic_around;
    }


    @Override
    public void initView() {
        // The coordinates stay strings and are passed unchanged as request parameters.
        userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
        locationLatitude = SharedPreferencesUtil.getUserInfoByParam(context, "nowLocationLatitude");
        locationLongitude = SharedPreferencesUtil.getUserInfoByParam(context, "nowLocationLongitude");
        init();
        addListener();

        // GridLayoutManager extends LinearLayoutManager, so the field's type still offers
        // findLastVisibleItemPosition for the scroll check.
        mLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        //加载适配器
        adapter = new BaseRecyclerviewAdapter<>(this, R.layout.inner_found_dynamic_around, FouDynAroVH.class);
        mRecyclerView.setAdapter(adapter);
        adapter.setPresenter(mPresenter);
        ////初始化数据
        mPresenter.getDynamicAround(userId, locationLatitude, locationLongitude, String.valueOf(startPosition));
    }

    @Override
    public void initData() {
        mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first makes the page from offset 0 replace the list rather than be
                // appended after the old rows.
                startPosition = 0;
                adapter.RemoveAll();//清除所有数据
                mPresenter.getDynamicAround(userId, locationLatitude, locationLongitude, String.valueOf(startPosition));
            }
        });
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 10 items, last visible position 9 plus 1 equals 10, so going idle
                // at the bottom triggers a load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    mSwipeRefreshWidget.setRefreshing(true);
                    //获取更多数据
                    mPresenter.getDynamicAround(userId, locationLatitude, locationLongitude, String.valueOf(adapter.data.size()));
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded here because onScrollStateChanged receives no position.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });

    }


    private void init() {
        founddynamic_round_back_iv = (ImageView) findViewById(R.id.founddynamic_round_back_iv);
        founddynamic_say_but = (Button) findViewById(R.id.founddynamic_say_but);
        mPullToRefreshView = (PullToRefreshView) findViewById(R.id.mPullToRefreshView);
        founddynamic_round_gridview = (GridView) findViewById(R.id.founddynamic_round_gridview);
    }

    /**
     * Back closes the screen; the say button opens FoundDynamicAddActivity for a result under
     * REQUSET.
     */
    private void addListener() {
        founddynamic_round_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        founddynamic_say_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, FoundDynamicAddActivity.class);
                startActivityForResult(intent,REQUSET);
            }
        });
    }

    /**
     * 获取附近动态成功
     */
    @Override
    public void successDynamicAround(List<DynamicAroundInfo> infos) {
        // Rows are appended, so the first page, refreshes and later pages all arrive here. This
        // call also stops the spinner started by a swipe or by load-more.
        adapter.AddData(infos);
        mSwipeRefreshWidget.setRefreshing(false);
    }

    @Override
    public void successOpear(int position) {
        // Flips the like state after the request succeeded and moves the total by one. For
        // example, liked with "5" becomes unliked with "4". Integer.valueOf throws if the total is
        // not numeric.
        if (adapter.data.get(position).getPraiseStatus()) {
            adapter.data.get(position).setPraiseStatus(false);
            adapter.data.get(position).setPraiseTotal(String.valueOf(Integer.valueOf(adapter.data.get(position).getPraiseTotal()) - 1));
        } else {
            adapter.data.get(position).setPraiseStatus(true);
            adapter.data.get(position).setPraiseTotal(String.valueOf(Integer.valueOf(adapter.data.get(position).getPraiseTotal()) + 1));
        }
        // Redraws every row even though only one item changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void successUserFollow(int position) {
        // The flag toggles between "33000" and "33001". "33000" becomes "33001" with the follow
        // toast; any other value becomes "33000" with the unfollow toast. A null flag throws here.
        if (adapter.data.get(position).getUserFollowFlag().equals("33000")) {
            DialogUtil.ToastShow(context, "关注成功~");
            adapter.data.get(position).setUserFollowFlag("33001");
        } else {
            DialogUtil.ToastShow(context, "取消关注成功~");
            adapter.data.get(position).setUserFollowFlag("33000");
        }
        adapter.notifyDataSetChanged();
    }


}
