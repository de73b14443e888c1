/*
 * Form screen that adds a store under an existing brand: the user picks a brand through a picker
 * activity (request 1000), types a store number and optional contact details, and submits. onClick
 * validates, and addStore enqueues an ADD_STORE_TASK call whose reply reaches onResponse, which
 * closes the screen on success or toasts the server message. The chosen brand is kept in the brand
 * field, filled by onActivityResult and saved and restored across recreation under the key
 * brandBean.
 */
package com.pelmebex.repair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Response;

import com.pelmebex.repair.R;
import com.pelmebex.repair.base.BaseActivity;
import com.pelmebex.repair.model.BrandModel;
import com.pelmebex.repair.model.RequestParams;
import com.pelmebex.repair.model.Result;
import com.pelmebex.repair.callback.TaskCallback;
import com.pelmebex.repair.util.Navigator;

import me.pelsatix.android.util.KeyboardUtils;
import me.pelsatix.android.util.ToastUtils;

public class AddBusinessStoreActivity extends BaseActivity {

    @Bind(R.id.id_store_brand)
    EditText mStoreBrandEditText;
    @Bind(R.id.id_store_number)
    EditText mStoreNumberEditText;
    @Bind(R.id.id_store_contact_person_tel)
    EditText mStoreContactTel;
    @Bind(R.id.id_store_contact_person)
    EditText mStoreContactPerson;

    /**
     * Set from the brand picker result (request 1000) and kept across recreation; addStore reads
     * its id.
     */
    private BrandModel brand;

    @OnClick({ R.id.id_store_button, R.id.id_become_coop })
    public void onClick(View view) {
        if (view.getId() == R.id.id_store_button) {
            if (validateInput()) {
                addStore();
            }
        } else if (view.getId() == R.id.id_become_coop) {
            Navigator.openWebPage(this, "http://www.storeapp.example/h5/coop.html");
        }
    }

    /**
     * validateInput only checks that the brand text is non-empty; brand itself is non-null only
     * after a picker result or a restore, so brand.getId() depends on that text having come from
     * onActivityResult.
     */
    private void addStore() {
        String number = mStoreNumberEditText.getText().toString().trim();
        String contactPerson = mStoreContactPerson.getText().toString().trim();
        String contactTel = mStoreContactTel.getText().toString().trim();


        RequestParams params = new RequestParams();
        params.addParam("auth", app.getCurrentUser().getAuth());
        params.addParam("brand_id", brand.getId() + "");
        params.addParam("brand_code", number);
        params.addParam("contact_person", contactPerson);
        params.addParam("contact_phone", contactTel);

        // The tag passed here is the string onResponse compares before finishing.
        apiService.addBusinessStore(params.query())
                .enqueue(new TaskCallback("ADD_STORE_TASK", this));

        // The keyboard is hidden right after enqueueing, while the request may still be pending.
        KeyboardUtils.hideKeyboard(mStoreContactTel);
    }

    /**
     * Checks run in order and stop at the first failure, showing one toast: brand, then store
     * number, then phone format. The contact person is never checked and an empty phone passes;
     * e.g. brand set, number 12, phone empty gives true.
     */
    private boolean validateInput() {
        boolean valid = false;

        if (TextUtils.isEmpty(mStoreBrandEditText.getText())) {
            ToastUtils.show(this, R.string.str_repair_add_business_brand);
        } else if (TextUtils.isEmpty(mStoreNumberEditText.getText())) {
            ToastUtils.show(this, R.string.str_repair_add_business_store_number_text);
        } else if (!TextUtils.isEmpty(mStoreContactTel.getText())
                && !Patterns.PHONE.matcher(mStoreContactTel.getText()).matches()) {
            ToastUtils.show(this, R.string.str_login_phone_invalid);
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public void onResponse(String tag, Response<String> response) {
        // Any non-ok result shows the server's message whatever the tag, and the screen stays
        // open.
        Result result = Result.parse(response.body());
        if (result.isOk()) {
            if (tag.equals("ADD_STORE_TASK")) {
                finish();
            }
        } else {
            ToastUtils.show(this, result.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled picks are ignored, so brand keeps its previous value.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            brand = data.getParcelableExtra("brandBean");
            mStoreBrandEditText.setText(brand.getBrand_name());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handle = false;

        // The menu item opens the store editor with a null store and closes this screen.
        if (item.getItemId() == R.id.id_menu_addstore) {
            handle = true;
            Navigator.startStoreEdit(this, null);
            finish();
        }

        if (handle == false) {
            handle = super.onOptionsItemSelected(item);
        }

        return handle;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_store, menu);
        MenuItem item = menu.findItem(R.id.id_menu_addstore);
        // The shared add-store menu layout is relabelled for this screen.
        item.setTitle(R.string.str_reapir_add_business_store_normal_title);
        return super.onCreateOptionsMenu(menu);
    }

    @OnClick(R.id.id_store_brand)
    public void obtainBrand() {
        // 1000 is the request code onActivityResult matches to read the brandBean extra.
        Navigator.startBrandSelectForResult(this, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_addstore);
        // Binding must follow setContentView; every handler here reads the bound fields.
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            // brand stays null when no brand had been picked before recreation.
            brand = savedInstanceState.getParcelable("brandBean");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // brand may still be null here, which restores as null.
        outState.putParcelable("brandBean", brand);
    }
}
