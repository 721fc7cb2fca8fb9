/*
 * Lists search results in a RecyclerView, one card per SearchVideoItemInfo. Binding writes the
 * name and three label-value lines, and getSpannableString colours each label with the theme's
 * second colour. Binding also loads the picture and attaches a new click listener that holds that
 * row's item. A click goes through SearchSogouClickListener and dispatchItemClick to onItemClick,
 * which opens PresentationActivity with the item's fields.
 */
package com.cyriro.hghkf.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyriro.hghkf.Activity.PresentationActivity;
import com.cyriro.hghkf.Config.ThemeConfig;
import com.cyriro.hghkf.Fragment.SearchSogouFragment;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.Widget.ImageLoad.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import ekan.pro;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.VMP_Protected;

/**
 * recycleView 适配器
 */
public class SearchSogouRecycleViewAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Read directly at bind time; a null list gives zero rows.
     */
    private ArrayList<SearchSogouFragment.SearchVideoItemInfo> searchVideoItemInfos;
    /**
     * Index passed to ThemeConfig.getTheme, whose element 1 becomes the label colour.
     */
    private int theme;

    private ImageLoader imageLoader;

    @VMP_Protected
    public static void dispatchItemClick(SearchSogouRecycleViewAdapter searchSogouRecycleViewAdapter, SearchSogouFragment.SearchVideoItemInfo itemInfo, View view) {
        searchSogouRecycleViewAdapter.onItemClick(itemInfo, view);
    }

    @VMP_Protected
    private void onItemClick(SearchSogouFragment.SearchVideoItemInfo itemInfo, View view) {
        // 打开详情页（原始条目模式）
        Intent intent = new Intent(view.getContext(), PresentationActivity.class);
        intent.putExtra(PresentationActivity.EXTRA_URL, itemInfo.getUrl());
        intent.putExtra(PresentationActivity.EXTRA_TITLE, itemInfo.getName());
        intent.putExtra(PresentationActivity.EXTRA_YEAR, itemInfo.getYear());
        intent.putExtra(PresentationActivity.EXTRA_PICTURE, itemInfo.getPicture());
        intent.putExtra(PresentationActivity.EXTRA_VIDEO_TYPE, itemInfo.getType());
        // This flag is always true here, the same flag the other list adapter sends.
        intent.putExtra(PresentationActivity.EXTRA_ORG_ITEM, true);
        view.getContext().startActivity(intent);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView nameView;
        public TextView typeYearView;
        public TextView directorScoreView;
        public TextView starView;
        public View view;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            imageView = itemView.findViewById(R.id.item_search_video_src);
            nameView = itemView.findViewById(R.id.item_search_video_name);
            typeYearView = itemView.findViewById(R.id.item_search_video_info_a);
            directorScoreView = itemView.findViewById(R.id.item_search_video_info_b);
            starView = itemView.findViewById(R.id.item_search_video_info_c);
        }
    }

    @Override
    @VMP_Protected
    public int getItemCount() {
        return searchVideoItemInfos == null ? 0 : searchVideoItemInfos.size();
    }

    @VMP_Protected
    public SpannableString getSpannableString(String str) {
        // "标签：内容" 的标签用主题色
        SpannableString spannableString = new SpannableString(str);
        // A reluctant run of non-space characters up to a full-width colon, so each label stops at
        // its own colon. For example, "类型：A  年份：B" gives two spans, "类型：" and "年份：", and the
        // values stay uncoloured.
        Matcher matcher = Pattern.compile("\\S+?：").matcher(str);
        while (matcher.find()) {
            // Exclusive at both ends, so text placed next to a label does not take on its colour.
            spannableString.setSpan(new ForegroundColorSpan((int) ThemeConfig.getTheme(theme)[1]), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    @Override
    @VMP_Protected
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ViewHolder) holder, position);
    }

    @VMP_Protected
    public void onBindViewHolder(ViewHolder holder, int position) {
        SearchSogouFragment.SearchVideoItemInfo info = searchVideoItemInfos.get(position);
        holder.nameView.setText(info.getName());
        holder.typeYearView.setText(getSpannableString("类型：" + info.getType() + "  年份：" + info.getYear()));
        holder.directorScoreView.setText(getSpannableString("导演：" + info.getDirector() + "  评分：" + info.getScore()));
        holder.starView.setText(getSpannableString("主演：" + info.getStar()));
        // An empty picture clears the image so a recycled card does not show the last item's
        // picture; the value is used without a null check, so it must not be null.
        if (info.getPicture().isEmpty()) {
            holder.imageView.setImageDrawable(null);
        } else {
            imageLoader.displayImage(info.getPicture(), holder.imageView);
        }
        // A new listener on every bind carries the item itself, so no position tag is needed.
        holder.view.setOnClickListener(new SearchSogouClickListener(this, info));
    }

    @Override
    @VMP_Protected
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @VMP_Protected
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context stored at construction rather than the parent's context.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_video, parent, false));
    }

    /**
     * Like the other list adapter, it initializes the shared ImageLoader singleton each time one
     * is constructed.
     */
    public SearchSogouRecycleViewAdapter(Context context, ArrayList<SearchSogouFragment.SearchVideoItemInfo> searchVideoItemInfos, int theme) {
        this.context = context;
        this.searchVideoItemInfos = searchVideoItemInfos;
        this.theme = theme;
        ImageLoaderConfiguration configuration = ImageLoaderUtil.initImageLoader(context);
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(configuration);
    }
}
