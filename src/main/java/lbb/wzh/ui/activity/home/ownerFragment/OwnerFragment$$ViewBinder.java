/*
 * Links OwnerFragment to its layout: bind looks up the required view with id
 * main_pull_refresh_view in the source, casts it to SwipeRefreshLayout and stores it in
 * mPullToRefreshView, and unbind sets that field back to null.
 */
package lbb.wzh.ui.activity.home.ownerFragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import lbb.wzh.activity.R;

public class OwnerFragment$$ViewBinder<T extends OwnerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.main_pull_refresh_view, "field 'mPullToRefreshView'");
    target.mPullToRefreshView = (SwipeRefreshLayout) finder.castView(view, R.id.main_pull_refresh_view, "field 'mPullToRefreshView'");
  }

  @Override
  public void unbind(T target) {
    target.mPullToRefreshView = null;
  }
}
