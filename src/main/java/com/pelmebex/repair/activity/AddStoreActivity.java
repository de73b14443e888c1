/*
 * Store editor that creates a new store or, when launched with a storeBean extra, edits or deletes
 * that store. onCreate fixes the mode from the extra. The submit button then validates and sends
 * ADD_STORE_TASK, EDIT_STORE_TASK or, for coop stores, a contact-only update that is also tagged
 * EDIT_STORE_TASK. The head image is picked through ImagePicker, uploaded as UPLOAD_IMAGE_TASK,
 * and its returned URL kept in headImageUrl for the form; the city picker (request 3000) fills
 * provinceId and cityId. All network replies meet in onResponse, which dispatches on the tag.
 */
package com.pelmebex.repair.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Response;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelmebex.repair.R;
import com.pelmebex.repair.base.BaseActivity;
import com.pelmebex.repair.model.City;
import com.pelmebex.repair.model.RequestParams;
import com.pelmebex.repair.model.Result;
import com.pelmebex.repair.model.StoreModel;
import com.pelmebex.repair.callback.TaskCallback;
import com.pelmebex.repair.util.Navigator;
import com.pelmebex.repair.util.UriUtils;
import com.pelmebex.repair.widget.ImagePicker;
import com.pelmebex.repair.widget.ImageSelectListener;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import me.pelsatix.android.util.KeyboardUtils;
import me.pelsatix.android.util.ToastUtils;

import java.io.File;

public class AddStoreActivity extends BaseActivity implements ImageSelectListener {

    @Bind(R.id.id_store_head_img)
    ImageView mStoreHeaderImage;
    @Bind(R.id.id_store_name)
    EditText mStoreNameEditText;
    @Bind(R.id.id_store_position)
    EditText mStorePositionEditText;
    @Bind(R.id.id_store_address)
    EditText mStoreAddressEdit;
    @Bind(R.id.id_store_contact_person_tel)
    EditText mStoreContactTel;
    @Bind(R.id.id_store_contact_person)
    EditText mStoreContactPerson;

    /**
     * Stays 0 until a city is picked or an existing store fills it; validateForm checks only the
     * position text, not these ids.
     */
    private int provinceId;
    private int cityId;
    /**
     * The store being edited, or null in create mode; editing mirrors store != null and is fixed
     * in onCreate.
     */
    private StoreModel store;
    private boolean editing;
    /**
     * The server URL of the head image, either from an upload or from the edited store;
     * validateForm requires it to be non-empty.
     */
    private String headImageUrl;
    private ImagePicker imagePicker;


    /**
     * The URL is recorded before loading, so the form counts it even if Glide's load fails; the
     * placeholder shows while the image loads.
     */
    private void showHeadImage(String uri) {
        this.headImageUrl = uri;
        Glide.with(this).load(uri).placeholder(R.drawable.ic_default_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(mStoreHeaderImage);
    }

    @OnClick({ R.id.id_store_head_img, R.id.id_store_button, R.id.id_store_position })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_store_button:
                // Coop stores have their main fields locked, so only the contact can change;
                // non-coop edits resend the whole form.
                if (editing) {
                    if (!store.isCoop()) {
                        editStore();
                    } else {
                        updateContact();
                    }
                } else {
                    addStore();
                }
                break;
            case R.id.id_store_position:
                Navigator.startCitySelectForResult(this, 3000);
                break;
            case R.id.id_store_head_img:
                // The picked image comes back later through onImageSelected once imagePicker has
                // seen the activity result.
                imagePicker.pickImage(false);
                break;
        }
    }

    /**
     * Disables the fields a coop store may not change, leaving the contact fields editable for
     * updateContact; setText on disabled fields still works, so fillFormFromStore can run
     * afterwards.
     */
    private void lockFieldsIfCoop() {
        if (store.isCoop()) {
            mStoreNameEditText.setEnabled(false);
            mStorePositionEditText.setEnabled(false);
            mStoreAddressEdit.setEnabled(false);
            // This runs after ButterKnife set the click listener, so it wins; in the reverse order
            // setOnClickListener would make the image clickable again.
            mStoreHeaderImage.setClickable(false);
        }
    }

    /**
     * path must already be a file path, which onImageSelected converts. A successful
     * UPLOAD_IMAGE_TASK response supplies the head image URL.
     */
    private void uploadImage(String path) {
        RequestParams params = new RequestParams();
        params.addParam("type", "store");

        File file = new File(path);
        // The whole file becomes the request body, sent with a multipart/form-data media type.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("multipart/form-data"), file
        );

        apiService.uploadImage(requestBody, params.query())
                .enqueue(new TaskCallback("UPLOAD_IMAGE_TASK", this));
    }

    private void fillFormFromStore() {
        mStoreNameEditText.setText(store.getName());
        // The display text relies on the province and city objects' toString, while their ids feed
        // provinceId and cityId for the request.
        mStorePositionEditText.setText(String.format("%s %s", store.getProvince(), store.getCity()));
        provinceId = store.getProvince().getId();
        cityId = store.getCity().getId();
        mStoreAddressEdit.setText(store.getAddress());
        mStoreContactPerson.setText(store.getContact_person());
        mStoreContactTel.setText(store.getContact_person_tel());
        // showHeadImage also sets headImageUrl, so an unchanged image passes validateForm and is
        // resent on edit.
        showHeadImage(store.getHead_img());
    }

    /**
     * In create mode the menu item shows this custom view instead of its title, and
     * AddItemViewClickListener handles its taps.
     */
    private View createAddItemView() {
        View actionView = View.inflate(this, R.layout.widget_menu_add_business_item_view, null);
        actionView.setOnClickListener(new AddItemViewClickListener(this));
        return actionView;
    }

    private void addStore() {

        if (!validateForm()) {
            return;
        }

        String name = mStoreNameEditText.getText().toString().trim();
        String address = mStoreAddressEdit.getText().toString().trim();
        String contactPerson = mStoreContactPerson.getText().toString().trim();
        String contactTel = mStoreContactTel.getText().toString().trim();

        RequestParams params = new RequestParams();
        // auth goes in the query while the store data goes as form fields; updateContact instead
        // sends everything as query parameters.
        params.addParam("auth", app.getCurrentUser().getAuth());
        // fields
        params.addField("province", provinceId + "");
        params.addField("city", cityId + "");
        params.addField("address", address);
        params.addField("name", name);
        params.addField("contact_person", contactPerson);
        params.addField("contact_phone", contactTel);
        // head_img is the URL returned by UPLOAD_IMAGE_TASK, not a local path.
        params.addField("head_img", headImageUrl);

        apiService.addStore(params.fields(), params.query())
                .enqueue(new TaskCallback("ADD_STORE_TASK", this));

        KeyboardUtils.hideKeyboard(mStoreContactTel);
    }

    private void editStore() {
        if (!validateForm()) {
            return;
        }

        String name = mStoreNameEditText.getText().toString().trim();
        String address = mStoreAddressEdit.getText().toString().trim();
        String contactPerson = mStoreContactPerson.getText().toString().trim();
        String contactTel = mStoreContactTel.getText().toString().trim();

        RequestParams params = new RequestParams();
        params.addParam("auth", app.getCurrentUser().getAuth());

        // fields
        params.addField("store_id", store.getId() + "");
        params.addField("province", provinceId + "");
        params.addField("city", cityId + "");
        params.addField("address", address);
        params.addField("name", name);
        params.addField("contact_person", contactPerson);
        params.addField("contact_phone", contactTel);
        params.addField("head_img", headImageUrl);

        apiService.editStore(params.fields(), params.query())
                .enqueue(new TaskCallback("EDIT_STORE_TASK", this));

        KeyboardUtils.hideKeyboard(mStoreContactTel);
    }

    private void updateContact() {
        // Only the contact fields are checked, since a coop store's other fields are disabled.
        if (!validateContact()) {
            return;
        }

        String contactPerson = mStoreContactPerson.getText().toString().trim();
        String contactTel = mStoreContactTel.getText().toString().trim();

        RequestParams params = new RequestParams();
        params.addParam("auth", app.getCurrentUser().getAuth());
        // params
        params.addParam("store_id", store.getId() + "");
        params.addParam("contact_person", contactPerson);
        params.addParam("contact_phone", contactTel);

        // This shares the EDIT_STORE_TASK tag with editStore, so success in either case returns
        // RESULT_OK and closes the screen.
        apiService.updateStoreContact(params.query())
                .enqueue(new TaskCallback("EDIT_STORE_TASK", this));

        KeyboardUtils.hideKeyboard(mStoreContactTel);
    }

    /**
     * There is no confirmation step: one tap on the menu item while editing sends the delete.
     */
    private void deleteStore() {
        RequestParams params = new RequestParams();
        params.addParam("auth", app.getCurrentUser().getAuth());
        params.addParam("store_id", store.getId() + "");

        apiService.deleteStore(params.query())
                .enqueue(new TaskCallback("DELETE_STORE_TASK", this));
    }

    /**
     * Unlike AddBusinessStoreActivity, both contact fields are required here; e.g. a person filled
     * in with an empty phone shows the contact-tel toast and returns false.
     */
    private boolean validateContact() {
        boolean valid = false;
        if (TextUtils.isEmpty(mStoreContactPerson.getText())) {
            ToastUtils.show(this, R.string.str_repair_add_store_contact_text);
        } else if (TextUtils.isEmpty(mStoreContactTel.getText())) {
            ToastUtils.show(this, R.string.str_repair_add_store_contact_tel_text);
        } else if (!Patterns.PHONE.matcher(mStoreContactTel.getText()).matches()) {
            ToastUtils.show(this, R.string.str_login_phone_invalid);
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Stops at the first missing item in the order name, position, address, photo, then contact,
     * so each failure shows exactly one toast; the contact toasts come from validateContact.
     */
    private boolean validateForm() {
        boolean valid = false;

        if (TextUtils.isEmpty(mStoreNameEditText.getText())) {
            ToastUtils.show(this, R.string.str_repair_add_store_name_text);
        } else if (TextUtils.isEmpty(mStorePositionEditText.getText())) {
            ToastUtils.show(this, R.string.str_repair_add_store_position_text);
        } else if (TextUtils.isEmpty(mStoreAddressEdit.getText())) {
            ToastUtils.show(this, R.string.str_repair_add_store_address_text);
        } else if (TextUtils.isEmpty(headImageUrl)) {
            ToastUtils.show(this, R.string.str_repair_add_store_photo_text);
        } else if (!validateContact()) {
            // validateContact has already shown its toast.
            valid = false;
        } else {
            valid = true;
        }

        return valid;
    }

    @Override
    public void onImageSelected(String uri) {
        // ImagePicker supplies a URI string, but uploadImage builds a File, so the URI is turned
        // into a path first.
        uploadImage(UriUtils.toFilePath(uri));
    }

    @Override
    public void onResponse(String tag, Response<String> response) {
        // A failure for any tag, including an image upload, shows the server message and keeps the
        // screen open.
        Result result = Result.parse(response.body());
        if (result.isOk()) {
            if (tag.equals("UPLOAD_IMAGE_TASK")) {
                // The uploaded URL replaces both headImageUrl and the preview.
                showHeadImage(result.getImageUrl());
            } else if (tag.equals("ADD_STORE_TASK")) {
                ToastUtils.show(this, R.string.str_repair_add_store_success_text);
                finish();
            } else if (tag.equals("EDIT_STORE_TASK")) {
                ToastUtils.show(this, R.string.str_repair_update_store_success_text);
                // Only edits report RESULT_OK to the caller; add and delete finish with the
                // default cancelled result.
                setResult(Activity.RESULT_OK);
                finish();
            } else if (tag.equals("DELETE_STORE_TASK")) {
                ToastUtils.show(this, R.string.str_repair_delete_store_success_text);
                finish();
            }
        } else {
            ToastUtils.show(this, result.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to imagePicker, which completes image picks through
        // onImageSelected.
        imagePicker.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 3000 && resultCode == RESULT_OK) {
            // A City carries both its own id and its province id, so one pick sets both ids and
            // the position text.
            City city = data.getParcelableExtra("cityBean");
            cityId = city.getId();
            provinceId = city.getProvinceId();

            mStorePositionEditText.setText(String.format("%s %s", city.getProvince(), city.getName()));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handle = false;

        // When not editing, the item is still marked as handled but does nothing.
        if (item.getItemId() == R.id.id_menu_addstore) {
            if (editing) {
                deleteStore();
            }
            handle = true;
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

        // This reads editing, which onCreate has already set by the time the menu is built.
        if (editing) {
            item.setTitle(R.string.str_repair_delete_store_title);
        } else {
            MenuItemCompat.setActionView(item, createAddItemView());
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addstore);
        ButterKnife.bind(this);

        // The picker must exist before any onActivityResult, which forwards every result to it.
        imagePicker = new ImagePicker(this);
        imagePicker.setOnImageSelectListener(this);

        // A storeBean extra means edit mode; without it the screen creates a new store.
        store = getIntent().getParcelableExtra("storeBean");
        editing = store != null;

        if (editing) {
            setTitle(R.string.str_repair_edit_store_title);
            // Locking comes after ButterKnife.bind so that disabling the head image overrides the
            // clickability its listener set.
            lockFieldsIfCoop();
            fillFormFromStore();
        }
    }

}
