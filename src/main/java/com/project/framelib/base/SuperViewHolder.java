/*
 * Finds child views of its row lazily. The first lookup for an id calls findViewById and caches
 * the result; later lookups return the cached view.
 */
package com.project.framelib.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Caches the views found in the row by id.
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews = new SparseArray<>();

    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        // The cast is unchecked, so a wrong type fails only where the caller assigns the result.
        return (T) view;
    }
}
