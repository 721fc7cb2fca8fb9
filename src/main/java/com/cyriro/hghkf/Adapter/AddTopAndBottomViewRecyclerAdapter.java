/*
 * Adapter that wraps another RecyclerView adapter and shows fixed header views before its rows and
 * fixed footer views after them. Positions run headers first, then inner rows, then footers, and
 * every inner position is shifted by the header count before it reaches the wrapped adapter.
 * Headers and footers draw their view types from two reserved negative ranges. An observer on the
 * inner adapter relays its change events with the same shift until release unregisters it.
 */
package com.cyriro.hghkf.Adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Wraps an adapter with header views above and footer views below its rows.
 */
public class AddTopAndBottomViewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //头部和底部的viewType从这里往下数，避开被包装适配器的viewType
    private static final int TYPE_HEADER = Integer.MIN_VALUE / 2;
    /**
     * Header i gets type -1073741824 + i and footer i gets -536870912 + i, so the wrapped adapter
     * must not use view types in these ranges.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 4;

    /**
     * The lists are kept by reference, not copied; changing them later alters the counts, and the
     * caller must notify the RecyclerView itself.
     */
    private final ArrayList<View> headerViews;
    private final ArrayList<View> footerViews;
    private final RecyclerView.Adapter adapter;
    /**
     * Ranged events are offset by the header count: with 2 headers, an inner insert at position 0
     * is reported as an insert at position 2.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A move is reported as a full refresh instead of being translated; positions stay
            // correct, but there is no move animation.
            notifyDataSetChanged();
        }
    };

    /**
     * A null inner adapter is allowed: it counts as zero rows and no observer is registered.
     */
    public AddTopAndBottomViewRecyclerAdapter(ArrayList<View> headerViews, ArrayList<View> footerViews, RecyclerView.Adapter adapter) {
        this.headerViews = headerViews;
        this.footerViews = footerViews;
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return adapter;
    }

    //被替换时不再转发被包装适配器的变化
    public void release() {
        // Call this when the wrapper is dropped, because the anonymous observer holds this wrapper
        // and the inner adapter would otherwise keep both reachable.
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(observer);
        }
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    /**
     * Zero when no adapter was given, which keeps the position arithmetic below valid.
     */
    private int getInnerCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    public boolean isHeader(int position) {
        return position >= 0 && position < getHeaderCount();
    }

    /**
     * With 2 headers, 5 inner rows and 1 footer, the total is 8 and only position 7 satisfies both
     * bounds.
     */
    public boolean isFooter(int position) {
        return position >= getHeaderCount() + getInnerCount() && position < getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // Each header gets its own type, so onCreateViewHolder can map the type back to the
            // exact view.
            return TYPE_HEADER + position;
        }
        if (isFooter(position)) {
            // Footer index is the position minus headers and inner rows: position 7 with 2 headers
            // and 5 rows gives footer 0.
            return TYPE_FOOTER + position - getHeaderCount() - getInnerCount();
        }
        // Inner rows keep the wrapped adapter's own view types.
        return adapter.getItemViewType(position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ranges are checked against the current list sizes; any type outside both ranges is
        // handed to the inner adapter.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size()) {
            return new FixedViewHolder(headerViews.get(viewType - TYPE_HEADER));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footerViews.size()) {
            return new FixedViewHolder(footerViews.get(viewType - TYPE_FOOTER));
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders already carry their views, so only inner rows are bound, at
        // the unshifted position.
        if (!isHeader(position) && !isFooter(position)) {
            adapter.onBindViewHolder(holder, position - getHeaderCount());
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getInnerCount() + getFooterCount();
    }

    /**
     * Holds a header or footer view as it is.
     */
    static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
            //头部和底部的view不回收复用
            setIsRecyclable(false);
        }
    }
}
