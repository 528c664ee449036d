/*
 * ButterKnife binder for OwnerVIPActivity. bind() looks up four required views in source and casts
 * them into the activity's fields. For three of them it forwards clicks to target.onClick through
 * a DebouncingOnClickListener. buyvip_record_iv gets no click handler here, because the activity
 * sets its own. unbind() nulls the same four fields.
 */
package lbb.wzh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * 功能：DI注入
 * **/
public class OwnerVIPActivity$$ViewBinder<T extends OwnerVIPActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails with the given description if the id is absent, so each of these ids
    // must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.iv_lbb_vip_center_back, "field 'iv_lbb_vip_center_back' and method 'onClick'");
    target.iv_lbb_vip_center_back = finder.castView(view, R.id.iv_lbb_vip_center_back, "field 'iv_lbb_vip_center_back'");
    // The debouncing listener ignores repeat clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.buyvip_record_iv, "field 'buyvip_record_iv'");
    target.buyvip_record_iv = finder.castView(view, R.id.buyvip_record_iv, "field 'buyvip_record_iv'");
    view = finder.findRequiredView(source, R.id.iv_show_dialog_tishi, "field 'iv_show_dialog_tishi' and method 'onClick'");
    target.iv_show_dialog_tishi = finder.castView(view, R.id.iv_show_dialog_tishi, "field 'iv_show_dialog_tishi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_lbb_vip_center_buy, "field 'btn_lbb_vip_center_buy' and method 'onClick'");
    target.btn_lbb_vip_center_buy = finder.castView(view, R.id.btn_lbb_vip_center_buy, "field 'btn_lbb_vip_center_buy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears only the field references; the listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.iv_lbb_vip_center_back = null;
    target.buyvip_record_iv = null;
    target.iv_show_dialog_tishi = null;
    target.btn_lbb_vip_center_buy = null;
  }
}
