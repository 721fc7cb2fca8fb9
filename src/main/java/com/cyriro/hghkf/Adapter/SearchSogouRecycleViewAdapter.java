package com.cyriro.hghkf.Adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyriro.hghkf.Fragment.SearchSogouFragment;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.Widget.ImageLoad.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import ekan.pro;

import java.util.ArrayList;

import unnamed.VMP_Protected;

/**
 * recycleView 适配器
 */
public class SearchSogouRecycleViewAdapter extends RecyclerView.Adapter {

    /**
     * The given Context is kept, so an Activity passed in stays reachable for as long as the
     * adapter is.
     */
    private Context context;
    private ArrayList<SearchSogouFragment.SearchVideoItemInfo> searchVideoItemInfos;
    private int theme;

    private ImageLoader imageLoader;

    /**
     * This is the static form, which takes the adapter and item explicitly. onItemClick itself is
     * private.
     */
    @VMP_Protected
    public static void lambdaHandleItemClick(SearchSogouRecycleViewAdapter searchSogouRecycleViewAdapter, SearchSogouFragment.SearchVideoItemInfo itemInfo, View view) {
        pro.VmVoid(1817, new Object[]{searchSogouRecycleViewAdapter, itemInfo, view});
    }

    @VMP_Protected
    private void onItemClick(SearchSogouFragment.SearchVideoItemInfo itemInfo, View view) {
        pro.VmVoid(1818, new Object[]{this, itemInfo, view});
    }

    /**
     * Being an inner class, each holder keeps a reference to this adapter. Any id missing from the
     * layout leaves its view field null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView nameView;
        public TextView aView;
        public TextView bView;
        public TextView cView;
        public View view;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            imageView = itemView.findViewById(R.id.item_search_video_src);
            nameView = itemView.findViewById(R.id.item_search_video_name);
            aView = itemView.findViewById(R.id.item_search_video_info_a);
            bView = itemView.findViewById(R.id.item_search_video_info_b);
            cView = itemView.findViewById(R.id.item_search_video_info_c);
        }
    }

    @Override
    @VMP_Protected
    public int getItemCount() {
        return pro.VmInt(1819, new Object[]{this});
    }

    @VMP_Protected
    public SpannableString getSpannableString(String str) {
        return (SpannableString) pro.VmObject(1820, new Object[]{this, str});
    }

    @Override
    @VMP_Protected
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        pro.VmVoid(1821, new Object[]{this, holder, Integer.valueOf(position)});
    }

    /**
     * This is an overload, not an override. RecyclerView calls only the RecyclerView.ViewHolder
     * version, so this one runs only when called directly.
     */
    @VMP_Protected
    public void onBindViewHolder(ViewHolder holder, int position) {
        pro.VmVoid(1822, new Object[]{this, holder, Integer.valueOf(position)});
    }

    @Override
    @VMP_Protected
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) pro.VmObject(1823, new Object[]{this, parent, Integer.valueOf(viewType)});
    }

    /**
     * RecyclerView never calls this; it calls only onCreateViewHolder above.
     */
    @VMP_Protected
    public ViewHolder onCreateViewHolder_2(ViewGroup parent, int viewType) {
        return (ViewHolder) pro.VmObject(1824, new Object[]{this, parent, Integer.valueOf(viewType)});
    }

    public SearchSogouRecycleViewAdapter(Context context, ArrayList<SearchSogouFragment.SearchVideoItemInfo> searchVideoItemInfos, int theme) {
        this.context = context;
        this.searchVideoItemInfos = searchVideoItemInfos;
        this.theme = theme;
        // This initializes the same shared ImageLoader singleton. A repeated init keeps whichever
        // configuration came first, not this one.
        ImageLoaderConfiguration configuration = ImageLoaderUtil.initImageLoader(context);
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(configuration);
    }
}
