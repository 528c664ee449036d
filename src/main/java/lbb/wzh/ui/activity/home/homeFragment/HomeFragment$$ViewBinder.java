/*
 * Copies the three bound views of a HomeFragment from the inflated layout into its fields, and
 * clears them again. bind looks up each id and casts it to the field's type. unbind nulls the same
 * fields so the fragment keeps no views after teardown.
 */
package lbb.wzh.ui.activity.home.homeFragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import lbb.wzh.activity.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup throws at bind time when the layout lacks the id, rather than leaving
        // the field null.
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.vp_main_grid, "field 'vp_main_grid'");
        target.vp_main_grid = finder.castView(view, R.id.vp_main_grid, "field 'vp_main_grid'");
        view = finder.findRequiredView(source, R.id.position_iv, "field 'position_iv'");
        target.position_iv = finder.castView(view, R.id.position_iv, "field 'position_iv'");
    }

    @Override
    public void unbind(T target) {
        target.tabs = null;
        target.vp_main_grid = null;
        target.position_iv = null;
    }
}
