/*
 * Lets the user rate one repair order and send the rating to the server. onCreate reads the order
 * id and a parcelable list from the launching intent and hands the list to a RepairCommentAdapter,
 * which collects per-item comment texts. submitComment checks that all three rating bars are set,
 * then builds one JSON object from the adapter's texts, the three ratings and the free-text brief,
 * and posts it as a form. onResponse then reads the server result: on success it returns RESULT_OK
 * to the caller and closes, otherwise it shows the server's message.
 */
package com.pelmebex.repair.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Response;

import com.pelmebex.repair.R;
import com.pelmebex.repair.adapter.RepairCommentAdapter;
import com.pelmebex.repair.callback.TaskCallback;
import com.pelmebex.repair.base.BaseActivity;
import com.pelmebex.repair.model.RequestParams;
import com.pelmebex.repair.model.Result;

import java.util.ArrayList;

import me.pelsatix.android.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RepairCommentActivity extends BaseActivity {

    @Bind(R.id.id_listview)
    ListView mListView;
    @Bind(R.id.id_speed_rating)
    RatingBar mSpeedRatingBar;
    @Bind(R.id.id_service_rating)
    RatingBar mServiceRatingBar;
    @Bind(R.id.id_satisfacted_rating)
    RatingBar mSatisfiedRatingBar;
    @Bind(R.id.id_comment_content)
    EditText mCommentContentEditText;

    private RepairCommentAdapter adapter;
    private int orderId;

    /**
     * The bars are checked in a fixed order (speed, service, overall satisfaction), and only the
     * first one still at 0 gets a toast. For example, with speed 0 and service 0 only the speed
     * prompt appears. The method returns true only when all three ratings are above 0.
     */
    private boolean validateRatings() {
        boolean result=false;
        if(mSpeedRatingBar.getRating() <= 0) {
            ToastUtils.show(RepairCommentActivity.this, "请对维修速度进行评价");
        }else if(mServiceRatingBar.getRating() <= 0) {
            ToastUtils.show(RepairCommentActivity.this, "请对服务态度进行评价");
        }else if(mSatisfiedRatingBar.getRating() <= 0) {
            ToastUtils.show(RepairCommentActivity.this, "请对总体满意度进行评价");
        }else {
            result = true;
        }
        return result;
    }

    @Override
    public void onResponse(String tag, Response<String> response) {
        Result result=Result.parse(response.body());
        if(result.isOk()) {
            ToastUtils.show(RepairCommentActivity.this, "评价完成");
            // setResult comes before finish so that the calling screen receives RESULT_OK when
            // this activity closes.
            setResult(Activity.RESULT_OK);
            finish();
        }else {
            ToastUtils.show(RepairCommentActivity.this, result.getMsg());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_comment);
        // This must run after setContentView, because the binder requires every bound view to
        // already exist in the inflated layout.
        ButterKnife.bind(this);

        Intent intent=getIntent();
        // If the intent has no orderId extra, 0 is used, and that is the value later sent as
        // order_id.
        this.orderId=intent.getIntExtra("orderId",0);
        ArrayList data=intent.getParcelableArrayListExtra("orderBean");

        adapter=new RepairCommentAdapter(this);
        adapter.setItems(data);
        mListView.setAdapter(adapter);
    }

    @OnClick(R.id.id_comment_submit)
    public void submitComment() {
        if(validateRatings()) {
            JSONObject jsonObject=new JSONObject();
            try {
                // get(i, "") returns "" for any position the adapter holds no text for.
                SparseArray<String> commentTexts=adapter.getCommentTexts();
                // three comment texts, empty where none was entered
                JSONArray jsonArray=new JSONArray();
                // The array always has exactly 3 entries, for positions 0 to 2, and text stored at
                // a higher position is not sent. For example, {0:"ok", 2:"slow"} becomes
                // ["ok","","slow"].
                for(int i=0;i<3;i++) {
                    jsonArray.put(commentTexts.get(i,""));
                }
                jsonObject.put("text",jsonArray);
                // getRating returns a float, which is stored in the JSON as a number, for example
                // 4.5 for four and a half stars.
                jsonObject.put("speed",mSpeedRatingBar.getRating());
                jsonObject.put("service",mServiceRatingBar.getRating());
                jsonObject.put("total",mSatisfiedRatingBar.getRating());
                jsonObject.put("brief",mCommentContentEditText.getText().toString());
            } catch (JSONException e) {
            }
            RequestParams params=new RequestParams();
            // auth and order_id are added with addParam and the JSON with addField, and postForm
            // receives fields() and query() as separate arguments.
            params.addParam("auth", app.getCurrentUser().getAuth());
            params.addParam("order_id",orderId+"");
            params.addField("data",jsonObject.toString());
            // The callback is given this activity, and the reply comes back through onResponse
            // above.
            apiService.postForm(params.fields(), params.query()).enqueue(new TaskCallback("",this));
        }
    }
}
