// Stand-in for LRecyclerView's (jdsjlzx) refresh callback.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
