/*
 * Stand-in for the BaseRecyclerViewAdapterHelper 2.x API: a small working replacement written
 * from this app's callers.
 */
package com.chad.library.adapter.base.entity;

/**
 * Item of a BaseMultiItemQuickAdapter. The type picks the layout registered with addItemType.
 */
public interface MultiItemEntity {
    int getItemType();
}
