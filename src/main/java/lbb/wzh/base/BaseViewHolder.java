package lbb.wzh.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * RecyclerView row of BaseRecyclerviewAdapter; the subclass's views are bound from itemView.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /** The row's layout. */
    public abstract int getType();

    public abstract void onBindViewHolder(View view, T obj);

    public abstract void onBindViewHolder(View view, int position, T obj, BasePresenter presenter);
}
