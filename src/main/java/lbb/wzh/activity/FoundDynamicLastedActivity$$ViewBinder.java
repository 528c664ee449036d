/*
 * Connects FoundDynamicLastedActivity to its layout: bind looks up the required view with id
 * swiperefresh, casts it to SwipeRefreshLayout and stores it in mSwipeRefreshWidget, and unbind
 * clears that field again.
 */
package lbb.wzh.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

public class FoundDynamicLastedActivity$$ViewBinder<T extends FoundDynamicLastedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.swiperefresh, "field 'mSwipeRefreshWidget'");
    target.mSwipeRefreshWidget = (SwipeRefreshLayout) finder.castView(view, R.id.swiperefresh, "field 'mSwipeRefreshWidget'");
  }

  @Override public void unbind(T target) {
    target.mSwipeRefreshWidget = null;
  }
}
