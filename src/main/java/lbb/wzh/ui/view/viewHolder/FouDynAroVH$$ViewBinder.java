/*
 * Fills the eleven view fields of a FouDynAroVH from a parent view and clears them again. bind
 * must run before the holder touches any of these fields, and each lookup fails if the layout
 * lacks the id or holds a view of another type. After unbind every field is null, so the holder
 * must not use them until it is bound again.
 */
package lbb.wzh.ui.view.viewHolder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import lbb.wzh.activity.R;
import lbb.wzh.ui.view.layout.XCRoundAndOvalImageView;

/**
 * The type parameter lets the same binder serve FouDynAroVH and any subclass, so the fields are
 * set on the subclass instance.
 */
public class FouDynAroVH$$ViewBinder<T extends FouDynAroVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each found view is needed only until it is
        // cast and stored.
        View view;
        // findRequiredView throws if no view with this id exists under source, and the quoted
        // field name goes into that error message.
        view = finder.findRequiredView(source, R.id.dynamic_userLogo_iv, "field 'dynamic_userLogo_iv'");
        // castView infers its target type from the field, so here the found view must be an
        // XCRoundAndOvalImageView or the cast fails.
        target.dynamic_userLogo_iv = finder.castView(view, R.id.dynamic_userLogo_iv, "field 'dynamic_userLogo_iv'");
        view = finder.findRequiredView(source, R.id.dynamic_grade_tv, "field 'dynamic_grade_tv'");
        target.dynamic_grade_tv = finder.castView(view, R.id.dynamic_grade_tv, "field 'dynamic_grade_tv'");
        view = finder.findRequiredView(source, R.id.dynamic_usernickname_tv, "field 'dynamic_usernickname_tv'");
        target.dynamic_usernickname_tv = finder.castView(view, R.id.dynamic_usernickname_tv, "field 'dynamic_usernickname_tv'");
        view = finder.findRequiredView(source, R.id.dynamic_locationaddress_tv, "field 'dynamic_locationaddress_tv'");
        target.dynamic_locationaddress_tv = finder.castView(view, R.id.dynamic_locationaddress_tv, "field 'dynamic_locationaddress_tv'");
        view = finder.findRequiredView(source, R.id.dynamic_addfollow_tv, "field 'dynamic_addfollow_tv'");
        target.dynamic_addfollow_tv = finder.castView(view, R.id.dynamic_addfollow_tv, "field 'dynamic_addfollow_tv'");
        view = finder.findRequiredView(source, R.id.dynamic_praisetotal_tv, "field 'dynamic_praisetotal_tv'");
        target.dynamic_praisetotal_tv = finder.castView(view, R.id.dynamic_praisetotal_tv, "field 'dynamic_praisetotal_tv'");
        view = finder.findRequiredView(source, R.id.dynamic_photosum_tv, "field 'dynamic_photosum_tv'");
        target.dynamic_photosum_tv = finder.castView(view, R.id.dynamic_photosum_tv, "field 'dynamic_photosum_tv'");
        // The two Button fields need real Button widgets at these ids, not just any clickable
        // view.
        view = finder.findRequiredView(source, R.id.dynamic_detail_but, "field 'dynamic_detail_but'");
        target.dynamic_detail_but = finder.castView(view, R.id.dynamic_detail_but, "field 'dynamic_detail_but'");
        view = finder.findRequiredView(source, R.id.user_detail_but, "field 'user_detail_but'");
        target.user_detail_but = finder.castView(view, R.id.user_detail_but, "field 'user_detail_but'");
        // The dynamic photo and praise icon are plain ImageViews, unlike the round user logo.
        view = finder.findRequiredView(source, R.id.dynamic_dynamicphoto_iv, "field 'dynamic_dynamicphoto_iv'");
        target.dynamic_dynamicphoto_iv = finder.castView(view, R.id.dynamic_dynamicphoto_iv, "field 'dynamic_dynamicphoto_iv'");
        view = finder.findRequiredView(source, R.id.dynamic_praise_iv, "field 'dynamic_praise_iv'");
        target.dynamic_praise_iv = finder.castView(view, R.id.dynamic_praise_iv, "field 'dynamic_praise_iv'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the holder's references to the row's views, so a later use
        // fails with a NullPointerException instead of touching a detached view.
        target.dynamic_userLogo_iv = null;
        target.dynamic_grade_tv = null;
        target.dynamic_usernickname_tv = null;
        target.dynamic_locationaddress_tv = null;
        target.dynamic_addfollow_tv = null;
        target.dynamic_praisetotal_tv = null;
        target.dynamic_photosum_tv = null;
        target.dynamic_detail_but = null;
        target.user_detail_but = null;
        target.dynamic_dynamicphoto_iv = null;
        target.dynamic_praise_iv = null;
    }
}
