package com.cyriro.hghkf.Adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyriro.hghkf.Fragment.SearchSourceFragment;

/**
 * One source's result cards on the source search page.
 */
public class SearchSourceRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final SearchSourceFragment fragment;

    public SearchSourceRecycleViewAdapter(SearchSourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
