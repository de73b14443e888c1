/*
 * Stand-in for CommonsWare's cwac-merge adapter (com.commonsware.cwac.merge.MergeAdapter), which no
 * registry here serves: a small working list adapter that shows single views and whole adapters one
 * after another, in the order they were added.
 */
package com.commonsware.cwac.merge;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins views and adapters into one list. A view added with addView is one row that is not enabled
 * and is never recycled; an adapter's rows keep their own view types, shifted past the types of the
 * adapters before it. Parts are added before the adapter is set on a ListView, which reads the view
 * type count once.
 */
public class MergeAdapter extends BaseAdapter {

    /**
     * A single view or an adapter; exactly one of them is set.
     */
    private static class Part {
        final View view;
        final ListAdapter adapter;

        Part(View view, ListAdapter adapter) {
            this.view = view;
            this.adapter = adapter;
        }

        int getCount() {
            return view != null ? 1 : adapter.getCount();
        }
    }

    private final List<Part> parts = new ArrayList<>();

    /**
     * Passes a child adapter's changes on to the list.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    public void addView(View view) {
        parts.add(new Part(view, null));
        notifyDataSetChanged();
    }

    public void addAdapter(ListAdapter adapter) {
        parts.add(new Part(null, adapter));
        adapter.registerDataSetObserver(observer);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        for (Part part : parts) {
            count += part.getCount();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        for (Part part : parts) {
            int size = part.getCount();
            if (position < size) {
                return part.view != null ? part.view : part.adapter.getItem(position);
            }
            position -= size;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        int start = 0;
        for (Part part : parts) {
            int size = part.getCount();
            if (position < start + size) {
                return part.view != null ? position : part.adapter.getItemId(position - start);
            }
            start += size;
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        for (Part part : parts) {
            int size = part.getCount();
            if (position < size) {
                return part.view != null ? part.view : part.adapter.getView(position, convertView, parent);
            }
            position -= size;
        }
        throw new IndexOutOfBoundsException("no row at " + position);
    }

    /**
     * The adapters' type counts added up; single views take no type of their own.
     */
    @Override
    public int getViewTypeCount() {
        int count = 0;
        for (Part part : parts) {
            if (part.adapter != null) {
                count += part.adapter.getViewTypeCount();
            }
        }
        return Math.max(count, 1);
    }

    @Override
    public int getItemViewType(int position) {
        int typeOffset = 0;
        for (Part part : parts) {
            int size = part.getCount();
            if (position < size) {
                if (part.view != null) {
                    return IGNORE_ITEM_VIEW_TYPE;
                }
                int type = part.adapter.getItemViewType(position);
                return type < 0 ? type : typeOffset + type;
            }
            position -= size;
            if (part.adapter != null) {
                typeOffset += part.adapter.getViewTypeCount();
            }
        }
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        for (Part part : parts) {
            if (part.view != null || !part.adapter.areAllItemsEnabled()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        for (Part part : parts) {
            int size = part.getCount();
            if (position < size) {
                return part.view == null && part.adapter.isEnabled(position);
            }
            position -= size;
        }
        return false;
    }
}
