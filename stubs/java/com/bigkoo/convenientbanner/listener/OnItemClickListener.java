// Stand-in for ConvenientBanner 2.0.x's page tap callback.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
