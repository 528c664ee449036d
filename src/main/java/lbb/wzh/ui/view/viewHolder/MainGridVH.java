/*
 * Shows one service content name in a grid cell. When bound with a presenter, it reports a click
 * on the whole cell to the home view with that item. The views must already be bound through
 * @Bind.
 */
package lbb.wzh.ui.view.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import lbb.wzh.activity.R;
import lbb.wzh.base.BasePresenter;
import lbb.wzh.base.BaseViewHolder;
import lbb.wzh.data.persitence.ServiceContentInfo;
import lbb.wzh.ui.activity.home.homeFragment.HomeContract;
import lbb.wzh.ui.activity.home.homeFragment.HomePresenter;

public class MainGridVH extends BaseViewHolder<ServiceContentInfo> {

    @Bind(R.id.textView)
    TextView textView;

    public MainGridVH(View itemView) {
        super(itemView);
    }

    @Override
    public int getType() {
        // The popup grid cell layout id doubles as the view type.
        return R.layout.popupwindows_main_grid_layout;
    }

    @Override
    public void onBindViewHolder(View view, ServiceContentInfo obj) {
        // The two-argument bind only sets the label and leaves no click handling.
        textView.setText(obj.getServiceContentName());
    }

    @Override
    public void onBindViewHolder(View view, int position, final ServiceContentInfo info, BasePresenter presenter) {
        textView.setText(info.getServiceContentName());

        // The presenter must be a HomePresenter, or this cast throws a ClassCastException.
        final HomePresenter homePresenter = (HomePresenter) presenter;

        // The listener sits on the whole cell view, not the text. It passes the full
        // ServiceContentInfo through the presenter's mView, which must implement
        // HomeContract.View.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeContract.View) homePresenter.mView).tabsItemOnClick(info);
            }
        });
    }

}
