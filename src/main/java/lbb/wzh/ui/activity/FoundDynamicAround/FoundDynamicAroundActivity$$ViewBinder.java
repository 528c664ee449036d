/*
 * ButterKnife binder for FoundDynamicAroundActivity. bind finds the swipe-refresh and recycler
 * views by id, casts them and assigns them to the activity's package-visible fields; unbind sets
 * both fields back to null.
 */
package lbb.wzh.ui.activity.FoundDynamicAround;

import android.view.View;

import butterknife.ButterKnife;

import lbb.wzh.activity.R;

public class FoundDynamicAroundActivity$$ViewBinder<T extends lbb.wzh.ui.activity.FoundDynamicAround.FoundDynamicAroundActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description if the id is not in the layout.
    view = finder.findRequiredView(source, R.id.swiperefresh, "field 'mSwipeRefreshWidget'");
    target.mSwipeRefreshWidget = finder.castView(view, R.id.swiperefresh, "field 'mSwipeRefreshWidget'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mSwipeRefreshWidget = null;
    target.mRecyclerView = null;
  }
}
