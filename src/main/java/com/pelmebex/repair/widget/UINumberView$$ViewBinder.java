/*
 * Connects a UINumberView to the views inflated inside it. The number field is stored in the
 * target's mEditNumber and passes each text change to the target's onTextChanged. The add and less
 * views call addNumber and lessNumber. bind must run before any target method touches mEditNumber.
 * unbind clears only the field reference and leaves the listeners attached to the views.
 */
package com.pelmebex.repair.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmebex.repair.R;

public class UINumberView$$ViewBinder<T extends UINumberView> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and the quoted
    // description names the field and method in that error.
    view = finder.findRequiredView(source, R.id.id_number_value, "field 'mEditNumber' and method 'onTextChanged'");
    target.mEditNumber = finder.castView(view, R.id.id_number_value, "field 'mEditNumber'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.id_number_add, "method 'addNumber'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap may change the
    // number only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.addNumber();
      }
    });
    view = finder.findRequiredView(source, R.id.id_number_less, "method 'lessNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.lessNumber();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEditNumber = null;
  }
}
