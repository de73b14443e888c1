/*
 * Wires a store row holder to its edit, name, address, contact and contact phone views by id, and
 * sends clicks on the edit view to the holder's onEditStore. unbind clears every field so the
 * holder no longer references the row's views.
 */
package com.pelmebex.repair.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.R;

public class StoreListAdapter$ViewHolder$$ViewBinder<T extends StoreListAdapter$ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The edit view is both kept in a field and given a click handler, so the error text names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.id_store_edit, "field 'storeEditView' and method 'onEditStore'");
    target.storeEditView = finder.castView(view, R.id.id_store_edit, "field 'storeEditView'");
    // The debouncing listener drops a click that follows straight after one just handled, so a
    // quick double tap opens the editor once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onEditStore(view);
      }
    });
    // The remaining views are only stored, with no click handling.
    view = finder.findRequiredView(source, R.id.id_store_name, "field 'storeNameView'");
    target.storeNameView = finder.castView(view, R.id.id_store_name, "field 'storeNameView'");
    view = finder.findRequiredView(source, R.id.id_store_address, "field 'storeAddressView'");
    target.storeAddressView = finder.castView(view, R.id.id_store_address, "field 'storeAddressView'");
    view = finder.findRequiredView(source, R.id.id_store_contact, "field 'storeContactView'");
    target.storeContactView = finder.castView(view, R.id.id_store_contact, "field 'storeContactView'");
    view = finder.findRequiredView(source, R.id.id_store_contacttel, "field 'storeContactTelView'");
    target.storeContactTelView = finder.castView(view, R.id.id_store_contacttel, "field 'storeContactTelView'");
  }

  @Override
  public void unbind(T target) {
    target.storeEditView = null;
    target.storeNameView = null;
    target.storeAddressView = null;
    target.storeContactView = null;
    target.storeContactTelView = null;
  }
}
