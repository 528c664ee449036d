/*
 * Wires a HomeActivity's view fields to the views found by resource id, and sends clicks on the
 * four bottom buttons to the activity's single onClick. bind looks up each required view through
 * the Finder and casts it into the matching field. For the four buttons, bind also attaches a
 * debouncing click listener to the same view. unbind sets each of those fields back to null, so
 * bind must run before the activity reads any of them.
 */
package lbb.wzh.ui.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lbb.wzh.activity.R;

/**
 * T is bounded by HomeActivity so the binder can write that class's package-visible fields
 * directly.
 */
public class HomeActivity$$ViewBinder<T extends lbb.wzh.ui.activity.home.HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id; the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.vp_page, "field 'vp_page'");
    target.vp_page = finder.castView(view, R.id.vp_page, "field 'vp_page'");
    // The description covers both the field and the click method, because this one lookup serves
    // both the field assignment and the listener below.
    view = finder.findRequiredView(source, R.id.main_but, "field 'main_but' and method 'onClick'");
    target.main_but = finder.castView(view, R.id.main_but, "field 'main_but'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // then passes the view to onClick, which picks the page from its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Icon and label views only get a field and no listener, so only the four buttons react to
    // taps.
    view = finder.findRequiredView(source, R.id.iv_main_but, "field 'iv_main_but'");
    target.iv_main_but = finder.castView(view, R.id.iv_main_but, "field 'iv_main_but'");
    view = finder.findRequiredView(source, R.id.found_but, "field 'found_but' and method 'onClick'");
    target.found_but = finder.castView(view, R.id.found_but, "field 'found_but'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_found_but, "field 'iv_found_but'");
    target.iv_found_but = finder.castView(view, R.id.iv_found_but, "field 'iv_found_but'");
    view = finder.findRequiredView(source, R.id.owner_but, "field 'owner_but' and method 'onClick'");
    target.owner_but = finder.castView(view, R.id.owner_but, "field 'owner_but'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_owner_but, "field 'iv_owner_but'");
    target.iv_owner_but = finder.castView(view, R.id.iv_owner_but, "field 'iv_owner_but'");
    view = finder.findRequiredView(source, R.id.spread_but, "field 'spread_but' and method 'onClick'");
    target.spread_but = finder.castView(view, R.id.spread_but, "field 'spread_but'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_spread_but, "field 'iv_spread_but'");
    target.iv_spread_but = finder.castView(view, R.id.iv_spread_but, "field 'iv_spread_but'");
    view = finder.findRequiredView(source, R.id.tv_main_but, "field 'tv_main_but'");
    target.tv_main_but = finder.castView(view, R.id.tv_main_but, "field 'tv_main_but'");
    view = finder.findRequiredView(source, R.id.tv_found_but, "field 'tv_found_but'");
    target.tv_found_but = finder.castView(view, R.id.tv_found_but, "field 'tv_found_but'");
    view = finder.findRequiredView(source, R.id.tv_spread_but, "field 'tv_spread_but'");
    target.tv_spread_but = finder.castView(view, R.id.tv_spread_but, "field 'tv_spread_but'");
    view = finder.findRequiredView(source, R.id.tv_owner_but, "field 'tv_owner_but'");
    target.tv_owner_but = finder.castView(view, R.id.tv_owner_but, "field 'tv_owner_but'");
    view = finder.findRequiredView(source, R.id.main_tip_iv, "field 'main_tip_iv'");
    target.main_tip_iv = finder.castView(view, R.id.main_tip_iv, "field 'main_tip_iv'");
  }

  /**
   * Clears the same fourteen fields that bind set; afterwards any use of them in the activity sees
   * null.
   */
  @Override public void unbind(T target) {
    target.vp_page = null;
    target.main_but = null;
    target.iv_main_but = null;
    target.found_but = null;
    target.iv_found_but = null;
    target.owner_but = null;
    target.iv_owner_but = null;
    target.spread_but = null;
    target.iv_spread_but = null;
    target.tv_main_but = null;
    target.tv_found_but = null;
    target.tv_spread_but = null;
    target.tv_owner_but = null;
    target.main_tip_iv = null;
  }
}
