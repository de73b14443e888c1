/*
 * Holds the text views of one store row and opens the store editor when the row's edit view is
 * clicked.
 */
package com.pelmebex.repair.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmebex.repair.R;
import com.pelmebex.repair.model.StoreModel;
import com.pelmebex.repair.util.Navigator;

class StoreListAdapter$ViewHolder {

    @Bind(R.id.id_store_edit)
    TextView storeEditView;
    @Bind(R.id.id_store_name)
    TextView storeNameView;
    @Bind(R.id.id_store_address)
    TextView storeAddressView;
    @Bind(R.id.id_store_contact)
    TextView storeContactView;
    @Bind(R.id.id_store_contacttel)
    TextView storeContactTelView;

    public StoreListAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * The store comes from the edit view's tag, which StoreListAdapter.bindItem sets to the row's
     * StoreModel; the cast relies on that tag being present and of that type.
     */
    @OnClick(R.id.id_store_edit)
    public void onEditStore(View v){
        Navigator.startStoreEdit(v.getContext(), (StoreModel) v.getTag());
    }

}
