package me.pelsatix.android.view.block;

/**
 * The adapter a BlockListView holds. BlockListView keeps it and asks nothing of it yet, so it
 * declares no members.
 */
public abstract class BlockListAdapter {
}
