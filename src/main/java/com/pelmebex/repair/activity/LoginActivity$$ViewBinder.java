/*
 * Connects LoginActivity's views and click handlers to its layout. bind finds each view by id,
 * stores the two edit fields, the code button and the agreement text in the target, and gives the
 * code button and the login, new-user and forgot-password views each their own listener class
 * built from this binder and the target. The last three views are looked up only to receive
 * listeners and are never kept in fields. For that reason unbind clears just the four stored
 * views.
 */
package com.pelmebex.repair.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmebex.repair.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_edtPhoneNumber, "field 'mEditPhoneNumber'");
        target.mEditPhoneNumber = finder.castView(view, R.id.id_edtPhoneNumber, "field 'mEditPhoneNumber'");
        view = finder.findRequiredView(source, R.id.id_edtPhoneCode, "field 'mEditPhoneCode'");
        target.mEditPhoneCode = finder.castView(view, R.id.id_edtPhoneCode, "field 'mEditPhoneCode'");
        // This view is both a stored field and a click source, so it is cast into the field first
        // and then given its listener.
        view = finder.findRequiredView(source, R.id.id_btn_phone_code, "field 'mPhoneCodeButton' and method 'obtainPhoneCode'");
        target.mPhoneCodeButton = finder.castView(view, R.id.id_btn_phone_code, "field 'mPhoneCodeButton'");
        view.setOnClickListener(new PhoneCodeClickListener(this, target));
        view = finder.findRequiredView(source, R.id.id_tvAgree, "field 'mAgreeTextView'");
        target.mAgreeTextView = finder.castView(view, R.id.id_tvAgree, "field 'mAgreeTextView'");
        view = finder.findRequiredView(source, R.id.id_btn_login, "method 'startLogin'");
        view.setOnClickListener(new LoginClickListener(this, target));
        view = finder.findRequiredView(source, R.id.id_tvNewUser, "method 'startRegister'");
        view.setOnClickListener(new RegisterClickListener(this, target));
        view = finder.findRequiredView(source, R.id.id_tvForgetPwd, "method 'forgetUserPwd'");
        view.setOnClickListener(new ForgetPwdClickListener(this, target));
    }

    @Override public void unbind(T target) {
        target.mEditPhoneNumber = null;
        target.mEditPhoneCode = null;
        target.mPhoneCodeButton = null;
        target.mAgreeTextView = null;
    }
}
