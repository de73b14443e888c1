package com.pelmebex.repair.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.R;

/**
 * Binds the material row's name, number and price. All three ids are required; a missing one fails
 * when the holder is built.
 */
public class RepairMaterialAdapterViewHolder$$ViewBinder<T extends RepairMaterialAdapterViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_material_name, "field 'mMaterialName'");
    target.mMaterialName = finder.castView(view, R.id.id_material_name, "field 'mMaterialName'");
    view = finder.findRequiredView(source, R.id.id_material_number, "field 'mMaterialNumber'");
    target.mMaterialNumber = finder.castView(view, R.id.id_material_number, "field 'mMaterialNumber'");
    view = finder.findRequiredView(source, R.id.id_material_price, "field 'mMaterialPrice'");
    target.mMaterialPrice = finder.castView(view, R.id.id_material_price, "field 'mMaterialPrice'");
  }

  /**
   * Only the fields are cleared.
   */
  @Override
  public void unbind(T target) {
    target.mMaterialName = null;
    target.mMaterialNumber = null;
    target.mMaterialPrice = null;
  }
}
