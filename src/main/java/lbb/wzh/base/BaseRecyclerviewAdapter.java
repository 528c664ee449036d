/*
 * Generic RecyclerView adapter that inflates one item layout for every row and creates each holder
 * reflectively from a BaseViewHolder subclass. Binding is delegated to that holder, which receives
 * the row view, the position, the item and the optional presenter. The data list starts as a Data
 * instance, and AddData or SetData can replace it with the caller's own list. Every mutation
 * method pairs its list change with the matching notify call.
 */
package lbb.wzh.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import lbb.wzh.ui.view.layout.Data;

@SuppressWarnings("unchecked")
public class BaseRecyclerviewAdapter<D> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BaseRecyclerviewListener<D> {

    /**
     * When the list is replaced, the adapter keeps the caller's list object itself, so later
     * changes the caller makes to it also show up here.
     */
    public List<D> data = new Data();
    protected int  itemViewID;
    protected Context context;
    private Class<? extends BaseViewHolder> viewItemHolderClass;
    private BasePresenter Presenter;

    public BaseRecyclerviewAdapter(Context context, int itemViewID, Class<? extends BaseViewHolder> viewItemHolderClass) {
        this.context = context;
        this.itemViewID = itemViewID;
        this.viewItemHolderClass = viewItemHolderClass;
    }

    public void setPresenter(BasePresenter presenter) {
        Presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // The holder class needs a public constructor that takes exactly one View. Any
            // reflection failure is printed and null is returned.
            Constructor<? extends BaseViewHolder> constructors = viewItemHolderClass.getConstructor(View.class);
            final RecyclerView.ViewHolder itemView = (RecyclerView.ViewHolder) constructors.newInstance(LayoutInflater.from(context).inflate(itemViewID, parent, false));
            return itemView;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).onBindViewHolder(holder.itemView, position, data.get(position), Presenter);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void AddData(List<D> data) {
        if (data == null)
            return;
        // The old size is read before any replacement, so the inserted range starts at the
        // previous end. For example, with 3 items and 2 added, it notifies an insert at 3 with
        // count 2. If the adapter is empty, the incoming list becomes the data and the range
        // starts at 0.
        int OldSize = this.data.size();
        if (null != this.data && this.data.size() != 0)
            this.data.addAll(data);
        else
            this.data = data;
        notifyItemRangeInserted(OldSize, data.size());
    }

    /**
     * 初始化适配器数据
     */
    public void SetData(List<D> data) {
        // A null input is ignored only when the adapter is already empty. Otherwise null clears
        // the data to a new empty Data.
        if (data == null && (null == this.data || this.data.size() == 0))
            return;
        this.data = data != null ? data : new Data<D>();
        notifyDataSetChanged();
    }

    /**
     * 单个数据移除并且刷新
     */
    public void removeData(int position) {
        // Out-of-range positions are ignored.
        if (position < 0 || position >= data.size())
            return;
        data.remove(position);
        notifyItemRemoved(position);
        // Later rows shift down after a removal, so they are rebound. With 5 items, removing
        // position 1 leaves 4 and notifies a change from position 1 with count 3.
        if (position != data.size()) {// 如果移除的是最后一个，忽略
            notifyItemRangeChanged(position, data.size() - position);
        }
    }

    @Override
    public void Remove(int i) {
    }

    @Override
    public void RemoveAll() {
        // The size is captured before clearing so that the removal range covers every old row.
        int oldSize = data.size();
        data.clear();
        notifyItemRangeRemoved(0, oldSize);
    }

    /**
     * Refreshes every current row.
     */
    public void notifyItemRangeChanged() {
        this.notifyItemRangeChanged(0, data.size());
    }

}
