/*
 * Binds the four view fields of FoundDynamicAddActivity for ButterKnife. bind looks up each view
 * by id in source and casts it into the matching field. It also gives the send button a click
 * listener that forwards to the activity's OnClick. unbind sets the same four fields back to null.
 */
package lbb.wzh.ui.activity.foundDynamicAddActivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lbb.wzh.activity.R;

public class FoundDynamicAddActivity$$ViewBinder<T extends FoundDynamicAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.found_dynamic_add_back_iv, "field 'found_dynamic_add_back_iv'");
    target.found_dynamic_add_back_iv = finder.castView(view, R.id.found_dynamic_add_back_iv, "field 'found_dynamic_add_back_iv'");
    view = finder.findRequiredView(source, R.id.founddynamic_content_ed, "field 'founddynamic_content_ed'");
    target.founddynamic_content_ed = finder.castView(view, R.id.founddynamic_content_ed, "field 'founddynamic_content_ed'");
    // The description names both the field and the OnClick method, so a missing send button is
    // reported against both.
    view = finder.findRequiredView(source, R.id.activity_selectimg_send, "field 'activity_selectimg_send' and method 'OnClick'");
    target.activity_selectimg_send = finder.castView(view, R.id.activity_selectimg_send, "field 'activity_selectimg_send'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void unbind(T target) {
    target.found_dynamic_add_back_iv = null;
    target.founddynamic_content_ed = null;
    target.activity_selectimg_send = null;
    target.recyclerview = null;
  }
}
