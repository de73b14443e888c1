/*
 * Lets a user sign in with a phone number and an SMS code. The code button validates the number
 * and requests a code. The login button validates both the number and the code and sends them to
 * the login service. Both requests report back to onResponse under different tags. A successful
 * login stores the returned User in RepairContext, opens the main screen and finishes. A
 * successful code request starts the SmsCountDownTimer created in onCreate. The validators copy
 * trimmed input into fields that the request builders read, so they must run first.
 */
package com.pelmebex.repair.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Response;

import com.alibaba.fastjson.JSON;
import com.pelmebex.repair.R;
import com.pelmebex.repair.app.RepairContext;
import com.pelmebex.repair.model.RequestParams;
import com.pelmebex.repair.model.Result;
import com.pelmebex.repair.model.User;
import com.pelmebex.repair.callback.TaskCallback;
import com.pelmebex.repair.util.Navigator;
import com.pelmebex.repair.util.NumberUtils;

import me.pelsatix.android.util.ToastUtils;

public class LoginActivity extends SocialLoginActivity {

    @Bind(R.id.id_edtPhoneNumber)
    EditText mEditPhoneNumber;
    @Bind(R.id.id_edtPhoneCode)
    EditText mEditPhoneCode;
    @Bind(R.id.id_btn_phone_code)
    Button mPhoneCodeButton;
    @Bind(R.id.id_tvAgree)
    TextView mAgreeTextView;

    private String phoneNumber;
    private String phoneCode;

    private SmsCountDownTimer countDownTimer;

    /**
     * Checks for emptiness first so an empty field gets its own hint. It then tests the raw text
     * against Patterns.PHONE. Only a number that passes both checks is trimmed and stored in
     * phoneNumber.
     */
    private boolean validatePhoneNumber() {
        CharSequence accountNumber = mEditPhoneNumber.getText();
        if (TextUtils.isEmpty(accountNumber)) {
            ToastUtils.show(this, R.string.str_login_account_hint);
            return false;
        }

        if (!Patterns.PHONE.matcher(accountNumber).matches()) {
            ToastUtils.show(this, R.string.str_login_phone_invalid);
            return false;
        }

        phoneNumber = accountNumber.toString().trim();
        return true;
    }

    /**
     * Only checks that some text was entered. A field of only spaces passes, because isEmpty does
     * not trim, and leaves phoneCode as an empty string.
     */
    private boolean validatePhoneCode() {
        if (TextUtils.isEmpty(mEditPhoneCode.getText())) {
            ToastUtils.show(this, R.string.str_register_code_hint);
            return false;
        }

        phoneCode = mEditPhoneCode.getText().toString().trim();
        return true;
    }

    @OnClick(R.id.id_btn_phone_code)
    public void obtainPhoneCode() {
        // phoneNumber is read below only after this call has refreshed it from the field.
        if (!validatePhoneNumber()) return;

        RequestParams params = new RequestParams();
        params.addParam("phone", phoneNumber);
        params.addParam("type", "login");
        apiService.getPhoneCode(params.query()).enqueue(new TaskCallback("GET_PHONE_CODE_TASK", this));
    }

    @OnClick(R.id.id_btn_login)
    public void startLogin() {
        if (!validatePhoneNumber()) return;

        if (!validatePhoneCode()) return;

        RequestParams params = new RequestParams();
        params.addParam("phone", phoneNumber);
        params.addParam("verify", phoneCode);
        apiService.phoneLogin(params.query()).enqueue(new TaskCallback("GET_PHONE_LOGIN_TASK", this));
    }

    @Override public void onResponse(String tag, Response<String> response) {
        Result result = Result.parse(response.body());
        if (result.isOk()) {
            // The tags here must match the literals passed to TaskCallback in startLogin and
            // obtainPhoneCode, or a successful reply is silently ignored.
            if (tag.equals("GET_PHONE_LOGIN_TASK")) {
                User user = JSON.parseObject(result.getData(), User.class);
                RepairContext.getInstance().setUser(user);

                Navigator.startMain(LoginActivity.this);
                finish();
            } else if (tag.equals("GET_PHONE_CODE_TASK")) {
                // Runs on every successful code request. The timer was built in onCreate with a
                // 60000 ms span and a 1000 ms step, and prepare() is called before each start().
                countDownTimer.prepare().start();
            }
        } else {
            ToastUtils.show(this, result.getMsg());
        }
    }

    @Override public void onFailure(String tag, Throwable e) {
        // Request failures are only logged here; the user sees no message.
        e.printStackTrace();
    }

    @OnClick(R.id.id_tvNewUser)
    public void startRegister() {
        Navigator.startRegister(this);
    }

    @OnClick(R.id.id_tvForgetPwd)
    public void forgetUserPwd() {
    }

    @Override protected boolean shouldShowHomeAsUp() {
        return false;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        String agreeProtocal = getString(R.string.str_register_agree_protocal);
        String userProtocal = getString(R.string.str_register_user_protocal);
        // The agreement line is the two strings joined. highlight receives the user-protocol part
        // so that part can be marked within the whole text.
        String textSource = agreeProtocal + userProtocal;

        mAgreeTextView.setText(NumberUtils.highlight(textSource, userProtocal));
        countDownTimer = new SmsCountDownTimer(this, 60000L, 1000L);
    }

    @Override protected void onDestroy() {
        // countDownTimer is created in onCreate, so this relies on onCreate having completed. It
        // is cancelled before the base teardown runs.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_textview, menu);
        MenuItem menuItem = menu.findItem(R.id.id_menu_text);
        menuItem.setTitle(R.string.str_login_menu_title);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The single text item in menu_textview opens registration, the same as the new-user link.
        if (item.getItemId() == R.id.id_menu_text) {
            Navigator.startRegister(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
