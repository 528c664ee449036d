/*
 * Fills and clears the textView field of a MainGridVH. bind must run first, and it throws if the
 * layout lacks a TextView with that id.
 */
package lbb.wzh.ui.view.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import lbb.wzh.activity.R;

public class MainGridVH$$ViewBinder<T extends MainGridVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
        target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    }

    @Override
    public void unbind(T target) {
        // After unbind textView is null until the next bind.
        target.textView = null;
    }
}
