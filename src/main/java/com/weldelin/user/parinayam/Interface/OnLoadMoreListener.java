/*
 * A single callback, onLoadMore, that takes no arguments and returns nothing.
 */
package com.weldelin.user.parinayam.Interface;

public interface OnLoadMoreListener {
    void onLoadMore();
}
