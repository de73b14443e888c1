/*
 * Backs an adapter view with an ArrayList that the adapter owns. setItems, addItems and clearItems
 * change the list, and getCount and getItem read it. getView builds a new row or reuses a recycled
 * one, then passes it to the subclass to fill. None of these methods calls notifyDataSetChanged,
 * so callers must call it after a change for the list to redraw.
 */
package me.pelsatix.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over items of T. A row is built by newView, its holder made by createViewHolder
 * and kept in the row's tag, and the row filled by bindItem.
 */
public abstract class BaseListAdapter<T, VH> extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<T> items = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public abstract View newView(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract VH createViewHolder(View view, int viewType);

    public abstract void bindItem(View view, VH holder, int position, int viewType);

    /**
     * Returns the live list rather than a copy, so changes made through it show up in getCount and
     * getItem.
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * A null list empties the adapter, because addItems skips null.
     */
    public void setItems(List<T> data) {
        items.clear();
        addItems(data);
    }

    public void addItems(List<T> data) {
        if (data != null) {
            items.addAll(data);
        }
    }

    public void clearItems() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // An item's id is its position, so ids shift when items are inserted or removed.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        View view = convertView;
        VH holder;
        if (view == null) {
            view = newView(inflater, parent, viewType);
            holder = createViewHolder(view, viewType);
            view.setTag(holder);
        } else {
            // A recycled row already carries the holder that was stored when it was built, so no
            // child views need to be found again.
            holder = (VH) view.getTag();
        }
        // Binding runs for both new and reused rows, so bindItem must reset everything a previous
        // item may have set.
        bindItem(view, holder, position, viewType);
        return view;
    }
}
