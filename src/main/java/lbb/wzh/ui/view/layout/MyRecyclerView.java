/*
 * Wraps a RecyclerView in a LinearLayout. Each constructor calls init, which inflates
 * layout_list_recyclerview at full size, binds the recyclerview field through ButterKnife and
 * gives it a four-column GridLayoutManager. The inner CoreAdapter creates MainGridVH holders from
 * popupwindows_main_grid_layout and binds them to items of a Data<ServiceContentInfo> list.
 * setView instantiates a BaseViewHolder subclass reflectively only to read its type into the
 * adapter.
 */
package lbb.wzh.ui.view.layout;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import lbb.wzh.activity.R;
import lbb.wzh.base.BaseViewHolder;
import lbb.wzh.data.persitence.ServiceContentInfo;
import lbb.wzh.ui.view.viewHolder.MainGridVH;

public class MyRecyclerView<T> extends LinearLayout {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Created in init before the layout is inflated; setView writes its view type into it.
     */
    CoreAdapter mCommAdapter;
    private Context context;

    /**
     * Every constructor runs init, which inflates the layout and binds recyclerview.
     */
    public MyRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MyRecyclerView(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    private void init(Context c ){
        context=c;
        mCommAdapter = new CoreAdapter();

        // Inflating with a null parent drops the layout root's own params, which is why explicit
        // MATCH_PARENT params are set before addView.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_list_recyclerview, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT)
        );

        addView(view);
        // Binding must come after inflation and before initView, which dereferences recyclerview.
        ButterKnife.bind(this,view);

        initView(context);

    }
    private void initView(Context c){
        // Span count 4 gives four items per row in the default vertical orientation.
        GridLayoutManager mgr=new GridLayoutManager(c,4);
        recyclerview.setLayoutManager(mgr);
    }


    /**
     * The class needs a public constructor taking a View, and a throwaway LinearLayout is passed
     * to it. Any failure, such as a missing constructor or a throwing one, is printed and leaves
     * the adapter's view type unchanged. Returns this so calls can be chained.
     */
    public MyRecyclerView<T> setView(Class<? extends BaseViewHolder<T>> clazz) {
        try {
            //反射初始化 BaseViewHolder，主要是为了获取type
            BaseViewHolder<T> mIVH = clazz.getConstructor(View.class).newInstance(new LinearLayout(context));
            int mType = mIVH.getType();
            mCommAdapter.setViewType(mType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    class CoreAdapter extends RecyclerView.Adapter<MainGridVH> {
        private Data<ServiceContentInfo> lists=null;
        private int ItemViewType;

        int ItemVH;

        @Override
        public MainGridVH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every holder is a MainGridVH from the same layout regardless of viewType, and the
            // null parent means the item root's layout params are not applied.
            MainGridVH vh= new MainGridVH(LayoutInflater.from(context).inflate(R.layout.popupwindows_main_grid_layout, null));

            return vh;
        }

        @Override
        public void onBindViewHolder(MainGridVH holder, int position) {
                // Binding needs lists to be set and to hold at least position + 1 items.
                holder.onBindViewHolder(holder.itemView,lists.get(position));
        }


        @Override
        public int getItemCount() {
            return lists.size();
        }

        //This method is used to specify the type of the current entry
        public void setViewType(int viewType) {
            ItemViewType = viewType;
        }

    }
}
