/*
 * A horizontal counter made of an editable number and add and less buttons. Each change to the
 * text, whether typed or made by a button, posts a NumChangedEvent on the default EventBus with
 * this view's position and the new value. setNumberValue fills the field silently by switching
 * notifyChange off around setText, and the buttons switch it back on. The constructor inflates and
 * binds the layout, which mEditNumber needs before any other method uses it.
 */
package com.pelmebex.repair.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pelmebex.repair.R;
import com.pelmebex.repair.util.NumberUtils;

import de.greenrobot.event.EventBus;

public class UINumberView extends LinearLayout {

    @Bind(R.id.id_number_value)
    EditText mEditNumber;

    /**
     * 控制数字初始化的时候不通知改变
     */
    private boolean notifyChange = true;

    public UINumberView(Context context) {
        this(context,null);
    }

    public UINumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    private void setupView(Context context) {
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.widget_number_item_view, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Empty text counts as 0. Otherwise the text passes through NumberUtils.toNumberString first,
     * and parseInt throws NumberFormatException if the result is not an integer.
     */
    public int getNumber() {
        return TextUtils.isEmpty(mEditNumber.getText())? 0:Integer.parseInt(NumberUtils.toNumberString(mEditNumber.getText()));
    }


    @OnClick(R.id.id_number_add)
    public void addNumber() {
        notifyChange = true;
        int number = getNumber();
        // setText fires onTextChanged at once, so the new value is posted; for example, 3 becomes
        // "4" and an event carrying 4 is sent.
        mEditNumber.setText(String.format("%d", ++number));
    }

    @OnClick(R.id.id_number_less)
    public void lessNumber() {
        notifyChange = true;
        int number = getNumber();
        // The count stops at zero: while 0 is shown, nothing changes and no event is posted.
        if (number > 0) {
            mEditNumber.setText(String.format("%d", --number));
        }
    }

    /**
     * The list position copied into each event; it is 0 until setPosition is called.
     */
    private int position;

    @OnTextChanged(R.id.id_number_value)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the field posts nothing. Unlike getNumber, this parses the raw text directly.
        if(!TextUtils.isEmpty(s) && notifyChange) {
            final NumChangedEvent event = new NumChangedEvent();
            event.position = position;
            event.number = Integer.parseInt(s.toString());
            EventBus.getDefault().post(event);
        }
    }

    public void setNumberValue(int value){
        // setText calls the watcher synchronously, so clearing the flag here suppresses exactly
        // that event, and restoring it afterwards keeps later edits reporting.
        notifyChange = false;
        mEditNumber.setText(String.valueOf(value));
        notifyChange = true;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
