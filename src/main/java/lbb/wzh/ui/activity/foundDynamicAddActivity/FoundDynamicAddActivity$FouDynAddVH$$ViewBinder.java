/*
 * Binds the grid cell's image and delete icon into a FouDynAddVH by id for ButterKnife and clears
 * both on unbind; no listeners are attached here, because the holder sets them when it binds data.
 */
package lbb.wzh.ui.activity.foundDynamicAddActivity;

import android.view.View;

import butterknife.ButterKnife;

import lbb.wzh.activity.R;

public class FoundDynamicAddActivity$FouDynAddVH$$ViewBinder<T extends FoundDynamicAddActivity.FouDynAddVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_grida_image, "field 'item_grida_image'");
    target.item_grida_image = finder.castView(view, R.id.item_grida_image, "field 'item_grida_image'");
    view = finder.findRequiredView(source, R.id.delete_IV, "field 'delete_IV'");
    target.delete_IV = finder.castView(view, R.id.delete_IV, "field 'delete_IV'");
  }

  @Override public void unbind(T target) {
    target.item_grida_image = null;
    target.delete_IV = null;
  }
}
