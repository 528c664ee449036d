/*
 * Binds the fragment's pull-to-refresh view: bind finds the required view by id in the source and
 * casts it into the target field, and unbind sets that field back to null.
 */
package lbb.wzh.ui.activity.home.spreadFragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import lbb.wzh.activity.R;

public class SpreadFragment$$ViewBinder<T extends lbb.wzh.ui.activity.home.spreadFragment.SpreadFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_pull_refresh_view, "field 'mPullToRefreshView'");
    target.mPullToRefreshView = finder.castView(view, R.id.main_pull_refresh_view, "field 'mPullToRefreshView'");
  }

  @Override public void unbind(T target) {
    target.mPullToRefreshView = null;
  }
}
