/*
 * Binds a UIStoreView to its five text views by id, storing each one in the matching field of the
 * target, and unbind sets all five back to null. No listeners are attached. A missing id makes
 * bind fail before the later fields are set.
 */
package com.pelmebex.repair.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.R;

public class UIStoreView$$ViewBinder<T extends UIStoreView> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    View view;
    // Each find and castView pair looks the view up by id and casts it to the field's type; the
    // quoted description names the field in any error.
    view = finder.findRequiredView(source, R.id.id_item_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.id_item_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.id_store_name, "field 'mStoreNameView'");
    target.mStoreNameView = finder.castView(view, R.id.id_store_name, "field 'mStoreNameView'");
    view = finder.findRequiredView(source, R.id.id_store_address, "field 'mStoreAddressView'");
    target.mStoreAddressView = finder.castView(view, R.id.id_store_address, "field 'mStoreAddressView'");
    view = finder.findRequiredView(source, R.id.id_store_contact_person, "field 'mStoreContactView'");
    target.mStoreContactView = finder.castView(view, R.id.id_store_contact_person, "field 'mStoreContactView'");
    view = finder.findRequiredView(source, R.id.id_store_contact_person_tel, "field 'mStoreContactTelView'");
    target.mStoreContactTelView = finder.castView(view, R.id.id_store_contact_person_tel, "field 'mStoreContactTelView'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, a setStoreDetail call with a non-null bean would reach null fields until bind
    // runs again.
    target.mTitleView = null;
    target.mStoreNameView = null;
    target.mStoreAddressView = null;
    target.mStoreContactView = null;
    target.mStoreContactTelView = null;
  }
}
