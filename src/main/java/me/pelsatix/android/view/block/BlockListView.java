/*
 * Holds the adapter given to setAdapter.
 */
package me.pelsatix.android.view.block;

import android.widget.FrameLayout;

public class BlockListView extends FrameLayout {

	private BlockListAdapter adapter;

	protected BlockListView() {
		super(null);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (adapter != null) {

		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (adapter != null) {

		}
	}

	public void setAdapter(BlockListAdapter adapter) {
		// Null is rejected, so after any call that succeeds the adapter is non-null.
		if (adapter == null) {
			throw new IllegalArgumentException("adapter should not be null");
		}
		this.adapter = adapter;
	}
}
