// Stand-in for LRecyclerViewAdapter (jdsjlzx): wraps an adapter with header and footer views.
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/** Rows: the headers, then the inner adapter's items, then the footers. */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;
    private final RecyclerView.Adapter inner;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public LRecyclerViewAdapter(RecyclerView.Adapter adapter) {
        inner = adapter;
        // In this stub only whole-list changes of the inner adapter reach the wrapper;
        // LRecyclerViewAdapter also passes on range inserts, removals and changes, shifted past
        // its header rows.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // the inner adapters only ever call notifyDataSetChanged
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public boolean isHeader(int position) {
        return position >= 0 && position < headers.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The count here is the headers, the items and the footers only; LRecyclerViewAdapter also
        // counts its own refresh-header row and load-more footer row.
        return headers.size() + inner.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) return TYPE_HEADER + position;
        int p = position - headers.size();
        if (p >= inner.getItemCount()) return TYPE_FOOTER + p - inner.getItemCount();
        return inner.getItemViewType(p);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType < TYPE_HEADER) return inner.onCreateViewHolder(parent, viewType);
        View view = viewType >= TYPE_FOOTER ? footers.get(viewType - TYPE_FOOTER) : headers.get(viewType - TYPE_HEADER);
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int p = position - headers.size();
        if (p < 0 || p >= inner.getItemCount()) return;
        if (itemClickListener != null) {
            // Set before the inner bind, so a click listener the inner adapter sets wins.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, holder.getAdapterPosition() - headers.size());
                }
            });
        }
        inner.onBindViewHolder(holder, p);
    }
}
