/*
 * Lets the user build a repair request: pick a store, list item rows with a title, count and
 * photo, add a remark, and submit. The rows live in WantRepairAdapter and post ItemActionEvent and
 * NumChangedEvent through EventBus. Those events reach the onEvent methods while the activity is
 * registered, between onCreate and onDestroy. A photo goes from ImagePicker to onImageSelected to
 * uploadImage, and onResponse writes the returned URL to the remembered row. Submitting validates
 * the form, serializes the rows and remark to JSON, and on success opens the order detail and
 * finishes with RESULT_OK.
 */
package com.pelmebex.repair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Response;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;
import com.pelmebex.repair.R;
import com.pelmebex.repair.adapter.ItemActionEvent;
import com.pelmebex.repair.adapter.WantRepairAdapter;
import com.pelmebex.repair.base.BaseActivity;
import com.pelmebex.repair.callback.TaskCallback;
import com.pelmebex.repair.util.Navigator;
import com.pelmebex.repair.util.UriUtils;
import com.pelmebex.repair.model.City;
import com.pelmebex.repair.model.OrderData;
import com.pelmebex.repair.model.RequestParams;
import com.pelmebex.repair.model.Result;
import com.pelmebex.repair.model.StoreModel;
import com.pelmebex.repair.widget.ImagePicker;
import com.pelmebex.repair.widget.ImageSelectListener;
import com.pelmebex.repair.widget.NumChangedEvent;

import java.io.File;
import java.util.List;
import java.util.Map;

import me.pelsatix.android.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WantRepairActivity extends BaseActivity implements ImageSelectListener {
    @Bind(R.id.id_listview)
    ListView mListView;
    @Bind(R.id.id_want_repair_add)
    TextView mAddTextView;
    @Bind(R.id.id_viewstub)
    ViewStub mViewStub;
    @Bind(R.id.id_repair_select_store)
    View mSelectStoreView;
    @Bind(R.id.id_want_repair_remark)
    EditText mRemarkEditText;
    private WantRepairAdapter adapter;
    private ImagePicker imagePicker;
    /**
     * Zero until a store is picked; validateForm treats zero as no store chosen.
     */
    private int storeId;
    private int selectedIndex;
    /** The row whose photo is being picked and uploaded; rows removed meanwhile don't move it. */
    private OrderData selectedItem;
    /**
     * Cleared once a submit request is sent, so a second tap cannot send the same request twice;
     * set back when the submit fails, so the user can retry.
     */
    private boolean canSubmit = true;

    /**
     * Handles all three bound views by id; submission runs only while canSubmit is true.
     */
    @OnClick({R.id.id_want_repair_add, R.id.id_button_add, R.id.id_repair_select_store})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_repair_select_store:
                Navigator.startSelectStore(this, 3000);
                break;
            case R.id.id_want_repair_add:
                addItem();
                break;
            case R.id.id_button_add:
                if (canSubmit) {
                    submitRepair();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the picker first so it can handle its own request codes; the store
        // check below reacts only to 3000, the code given to startSelectStore.
        imagePicker.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3000 && resultCode == RESULT_OK) {
            // 添加门店
            StoreModel model = data.getParcelableExtra("storeBean");
            showStore(model);
        }
    }

    /**
     * Records the store id and swaps the selector for the store card. Making the ViewStub visible
     * inflates it, so the card's views exist only after that step and are looked up with
     * findViewById rather than bound in advance.
     */
    private void showStore(StoreModel model) {
        storeId = model.getId();
        mViewStub.setVisibility(View.VISIBLE);
        mSelectStoreView.setVisibility(View.GONE);
        TextView nameView = (TextView) findViewById(R.id.id_store_name);
        TextView addressView = (TextView) findViewById(R.id.id_store_address);
        TextView contactView = (TextView) findViewById(R.id.id_store_contact);
        TextView contactPhoneView = (TextView) findViewById(R.id.id_store_contacttel);
        // Setting a listener makes the card clickable, so taps on it are consumed here and do
        // nothing.
        findViewById(R.id.id_viewstub_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        nameView.setText(model.getName());
        addressView.setText(model.getAddress());
        contactView.setText(model.getContact_person());
        contactPhoneView.setText(model.getContact_person_tel());
        // The icon is drawn to the right of the name only when model.isCoop() is true; passing 0
        // leaves no drawable there.
        nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, model.isCoop() ? R.drawable.ic_coop : 0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_want_repair);
        ButterKnife.bind(this);
        de.greenrobot.event.EventBus.getDefault().register(this);
        adapter = new WantRepairAdapter(this);
        // 默认加载一项
        adapter.addItem(new OrderData());
        mListView.setAdapter(adapter);
        // image picker
        imagePicker = new ImagePicker(WantRepairActivity.this);
        imagePicker.setOnImageSelectListener(this);
    }

    @Override
    protected void onDestroy() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * event.position indexes adapter.getItems(). "upload" opens the picker for that row, "remove"
     * deletes it, and any other action is ignored.
     */
    public void onEvent(ItemActionEvent event) {
        // The upload finishes later, so its row is kept for onImageUploaded to write the URL to.
        this.selectedIndex = event.position;
        if (event.action.equals("upload")) {
            selectedItem = adapter.getItems().get(selectedIndex);
            imagePicker.pickImage(false);
        } else if (event.action.equals("remove")) {
            removeItem(selectedIndex);
        }
    }

    private void removeItem(int index) {
        adapter.removeItem(index);
    }

    /**
     * Writes the new count straight into the row model without calling notifyDataSetChanged, so no
     * row is redrawn.
     */
    public void onEvent(NumChangedEvent event) {
        int index = event.getPosition();
        adapter.getItems().get(index).setNum(event.getNum());
    }

    @Override
    public void onImageSelected(String uri) {
        uploadImage(UriUtils.toFilePath(uri));
    }

    /**
     * Sends the file as the request body with type=order passed through params.query(); the reply
     * returns to onResponse under the UPLOAD_IMAGE_TASK tag.
     */
    private void uploadImage(String path) {
        RequestParams params = new RequestParams();
        params.addParam("type", "order");
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        apiService.uploadImage(requestBody, params.query()).enqueue(new
                TaskCallback("UPLOAD_IMAGE_TASK", this));
    }

    // submit repair
    private void submitRepair() {
        // validateForm shows its own toast when it fails, so nothing else is needed on that path.
        if (validateForm()) {
            canSubmit = false;
            RequestParams params = new RequestParams();
            params.addParam("auth", app.getCurrentUser().getAuth());
            // The id is sent as a decimal string; for example, 42 becomes "42".
            params.addParam("store_id", storeId + "");
            // 构建json字段
            params.addField("data", buildRequestJson());
            apiService.startRepair(params.fields(), params.query()).enqueue(new
                    TaskCallback("START_REPAIR_TASK", this));
        }
    }

    /**
     * Stores the URL on the row chosen in onEvent and refreshes the list so that row shows its
     * photo.
     */
    private void onImageUploaded(String url) {
        selectedItem.setImg(url);
        adapter.notifyDataSetChanged();
        buildRequestJson();
    }

    private void addItem() {
        adapter.addItem(new OrderData());
    }

    /**
     * Produces {"data":[{"title":…,"num":…,"img":…},…],"remark":…} with one array entry per row,
     * in list order. org.json drops a key whose value is null, so a row without a photo has no
     * "img". On JSONException the method returns the empty string.
     */
    private String buildRequestJson() {
        String remark = mRemarkEditText.getText().toString();
        JSONObject object;
        String content = "";
        try {
            List<OrderData> items = adapter.getItems();
            object = new JSONObject();
            JSONArray array = new JSONArray();
            for (OrderData data : items) {
                JSONObject itemJson = new JSONObject();
                itemJson.put("title", data.getTitle());
                itemJson.put("num", data.getNum());
                itemJson.put("img", data.getImg());
                array.put(itemJson);
            }
            object.put("data", array);
            object.put("remark", remark);
            content = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Checks in order: a store is chosen, there is at least one row, then each row has a non-empty
     * title and a count other than 0. It stops at the first failure, so only one toast is shown.
     */
    private boolean validateForm() {
        List<OrderData> items = adapter.getItems();
        if (storeId == 0) {
            ToastUtils.show(this, "请选择门店");
            return false;
        } else if (items.size() == 0) {
            ToastUtils.show(this, "请添加报修项目");
            return false;
        }
        for (OrderData data : items) {
            if (TextUtils.isEmpty(data.getTitle())) {
                ToastUtils.show(this, "报修项目名称不能为空");
                return false;
            } else if (data.getNum() == 0) {
                ToastUtils.show(this, "报修项目数量不能为0");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onResponse(String tag, Response<String> response) {
        // Both request tags share this callback, and the parsed Result decides success before the
        // tag is checked.
        Result result = Result.parse(response.body());
        if (result.isOk()) {
            if (tag.equals("UPLOAD_IMAGE_TASK")) {
                onImageUploaded(result.getImageUrl());
            } else if (tag.equals("START_REPAIR_TASK")) {
                Map<String, String> data = JSON.parseObject(result.getData(), Map.class);
                // order_id is read as a string and parsed to an int; for example, "57" becomes 57.
                int orderId = Integer.parseInt(data.get("order_id"));
                Navigator.startOrderDetail(this, orderId);
                ToastUtils.show(this, "您的报修已提交，请等待维修员上门。");
                // 完成
                Intent intent = new Intent();
                intent.putExtra("cityBean", new City());
                setResult(RESULT_OK, intent);
                // finish runs after startOrderDetail, so the order detail screen is left in front.
                finish();
            }
        } else {
            // Only a failed submit re-enables submitting; a failed upload just shows the server
            // message.
            if (tag.equals("START_REPAIR_TASK")) {
                canSubmit = true;
            }
            ToastUtils.show(this, result.getMsg());
        }
    }

    @Override
    public void onFailure(String tag, Throwable throwable) {
        super.onFailure(tag, throwable);
        if (tag.equals("START_REPAIR_TASK")) {
            canSubmit = true;
        }
    }
}
