// Stand-in for LRecyclerView's (jdsjlzx) load-more callback.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
