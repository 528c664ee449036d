/*
 * ButterKnife binder for MyRecyclerView. bind looks up R.id.recyclerview in source, failing
 * through findRequiredView when the view is absent, then casts it and assigns it to the
 * package-visible recyclerview field. unbind clears that field again.
 */
package lbb.wzh.ui.view.layout;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import lbb.wzh.activity.R;

public class MyRecyclerView$$ViewBinder<T extends MyRecyclerView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
  }
}
