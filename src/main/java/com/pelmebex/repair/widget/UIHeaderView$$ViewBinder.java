/*
 * Wires clicks for the three header items of a UIHeaderView: bind finds each required child by id
 * in the source and attaches its own listener, which is given this binder and the target. unbind
 * does nothing, so the listeners stay attached.
 */
package com.pelmebex.repair.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.R;

public class UIHeaderView$$ViewBinder<T extends UIHeaderView> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing from the source; the string names the
        // binding in that error.
        view = finder.findRequiredView(source, R.id.id_want_fix, "method 'onClick'");
        view.setOnClickListener(new WantFixClickListener(this, target));
        view = finder.findRequiredView(source, R.id.id_fix_progress, "method 'onClick'");
        view.setOnClickListener(new FixProgressClickListener(this, target));
        view = finder.findRequiredView(source, R.id.id_service_contact, "method 'onClick'");
        view.setOnClickListener(new ServiceContactClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
    }
}
