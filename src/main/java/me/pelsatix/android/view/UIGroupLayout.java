/*
 * Places item views in a grid inside a RelativeLayout using margins. setChildItems builds a child
 * for each item through createItemView. onMeasure then derives the cell width from the measured
 * width and re-places every child.
 */
package me.pelsatix.android.view;

import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * Lays out its children in a grid of equally wide cells.
 */
public class UIGroupLayout extends RelativeLayout {

	protected int itemWidth;
	protected int itemHeight;

	protected int spacing;

    protected int columns;

	protected UIGroupLayout() {
		super(null);
	}

	/**
	 * Returns null here, and setChildItems skips any null view without adding a child for it.
	 */
	protected View createItemView(Object item) {
		return null;
	}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width left after columns-1 gaps is split evenly, so columns must be above zero. With
        // a width of 340, 3 columns and a spacing of 20, this gives (340-40)/3 = 100.
        itemWidth = (getMeasuredWidth() - (columns-1) * spacing) / columns;

        layoutChildren();
    }

    private void layoutChildren(){
        // A child's index alone fixes its cell. With itemWidth 100 and spacing 20, child 4 sits in
        // row 4/3=1 and column 4%3=1, so its left margin is 120.
        for(int i=0; i<getChildCount(); i++){
            View childView = getChildAt(i);

            RelativeLayout.LayoutParams layoutParams
                    = (RelativeLayout.LayoutParams) childView.getLayoutParams();
            if(layoutParams == null){
                layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            }
            layoutParams.width = itemWidth;
            layoutParams.leftMargin = (itemWidth + spacing) * (i % columns);
            layoutParams.topMargin = (itemHeight + spacing) * (i / columns);

            childView.setLayoutParams(layoutParams);
        }
    }

    public <T> void setChildItems(List<T> items) {
        // An empty or null list hides the layout but leaves the old children in place; a later
        // non-empty list shows it again.
        if(items == null || items.isEmpty()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // Old children are dropped only when a non-empty list replaces them.
            removeAllViews();
            for (int i = 0; i < items.size(); i++) {
                // Cells are numbered by item index, so a null view leaves a gap. The next item
                // keeps its own position.
                View childView = createItemView(items.get(i));
                if(childView != null) {
                    RelativeLayout.LayoutParams layoutParams
                            = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
                    layoutParams.leftMargin = (itemWidth + spacing) * (i % columns);
                    layoutParams.topMargin = (spacing + itemHeight) * (i / columns);

                    addView(childView, layoutParams);
                }
            }
        }
    }
}
