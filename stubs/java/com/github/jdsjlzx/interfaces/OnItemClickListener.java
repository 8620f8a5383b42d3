// Stand-in for LRecyclerView's (jdsjlzx) item click callback; position is the inner adapter's.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
