/*
 * Shows video cards in a RecyclerView from five parallel string lists read at the same position:
 * name, info, year, link and picture. Binding fills a card, stores its position in the view tag
 * and attaches one shared click listener and one shared long-click listener. A click reads the tag
 * back and opens PresentationActivity with that position's entries plus the type from setType. A
 * long press copies the name to the clipboard. Only videoName's size is counted, so every other
 * list needs at least as many entries.
 */
package com.cyriro.hghkf.Adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cyriro.hghkf.Activity.PresentationActivity;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.Widget.ImageLoad.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import ekan.pro;

import java.util.List;

import unnamed.VMP_Protected;

/**
 * recycleView 适配器
 */
public class FragmentMoreRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * All five lists are indexed by the same adapter position, so they must stay aligned; setData
     * replaces them together.
     */
    private List<String> videoName;
    private List<String> videoInfo;
    private List<String> videoYear;
    private List<String> videoHref;
    private List<String> videoPicture;

    /**
     * Null until setType is called, in which case the type extra is sent as null.
     */
    private String type;

    private ImageLoader imageLoader;

    /**
     * Created once and shared by every row, which works only because each row's position sits in
     * its view tag.
     */
    private final View.OnClickListener onClickListener = new FragmentMoreClickListener(this);
    private final View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {

        @VMP_Protected
        @Override
        public boolean onLongClick(View v) {
            // 长按复制视频名称，方便到别处搜索
            String name = (String) videoNameOf(FragmentMoreRecyclerViewAdapter.this).get((Integer) v.getTag());
            // The clipboard entry uses the label "name", and the Toast then echoes the copied
            // text.
            ClipboardManager clipboardManager = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText("name", name));
            Toast.makeText(v.getContext(), "已复制：" + name, Toast.LENGTH_SHORT).show();
            return true;
        }
    };

    @VMP_Protected
    public static void dispatchItemClick(FragmentMoreRecyclerViewAdapter fragmentMoreRecyclerViewAdapter, View v) {
        // Static bridge that lets the separate listener class reach the private click handler.
        fragmentMoreRecyclerViewAdapter.handleItemClick(v);
    }

    /**
     * Accessor for the videoName list of the given adapter.
     */
    @VMP_Protected
    static List videoNameOf(FragmentMoreRecyclerViewAdapter adapter) {
        return adapter.videoName;
    }

    @VMP_Protected
    private void handleItemClick(View v) {
        // The tag is the position stored at bind time; for example, a card bound at position 3
        // opens the page with entry 3 of the link, name, year and picture lists.
        int position = (Integer) v.getTag();
        Intent intent = new Intent(v.getContext(), PresentationActivity.class);
        intent.putExtra(PresentationActivity.EXTRA_URL, videoHref.get(position));
        intent.putExtra(PresentationActivity.EXTRA_TITLE, videoName.get(position));
        intent.putExtra(PresentationActivity.EXTRA_YEAR, videoYear.get(position));
        intent.putExtra(PresentationActivity.EXTRA_PICTURE, videoPicture.get(position));
        intent.putExtra(PresentationActivity.EXTRA_VIDEO_TYPE, type);
        // This flag is always true from this adapter, the same flag the search adapter sends.
        intent.putExtra(PresentationActivity.EXTRA_ORG_ITEM, true);
        v.getContext().startActivity(intent);
    }

    @Override
    @VMP_Protected
    public int getItemCount() {
        // Counts only videoName; a null list gives zero rows instead of failing.
        return videoName == null ? 0 : videoName.size();
    }

    @Override
    @VMP_Protected
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ViewHolder) holder, position);
    }

    @VMP_Protected
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.nameView.setText(videoName.get(position));
        holder.infoView.setText(videoInfo.get(position));
        String picture = videoPicture.get(position);
        // A missing or empty picture clears the image, so a recycled card does not keep the
        // previous item's picture.
        if (picture == null || picture.isEmpty()) {
            holder.imageView.setImageDrawable(null);
        } else {
            imageLoader.displayImage(picture, holder.imageView);
        }
        // 所有条目共用一个监听器，位置记在view的tag里
        holder.view.setTag(position);
        holder.view.setOnClickListener(onClickListener);
        holder.view.setOnLongClickListener(onLongClickListener);
    }

    @Override
    @VMP_Protected
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @VMP_Protected
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_card, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView nameView;
        public TextView infoView;
        public View view;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            imageView = itemView.findViewById(R.id.video_card_src);
            nameView = itemView.findViewById(R.id.video_card_name);
            infoView = itemView.findViewById(R.id.video_card_info);
        }
    }

    /**
     * Each new adapter initializes the shared ImageLoader singleton with a configuration built
     * from the given context.
     */
    public FragmentMoreRecyclerViewAdapter(Context context, List<String> videoName, List<String> videoInfo, List<String> videoYear, List<String> videoHref, List<String> videoPicture) {
        setData(videoName, videoInfo, videoYear, videoHref, videoPicture);
        ImageLoaderConfiguration configuration = ImageLoaderUtil.initImageLoader(context);
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(configuration);
    }

    @VMP_Protected
    public void setData(List<String> videoName, List<String> videoInfo, List<String> videoYear, List<String> videoHref, List<String> videoPicture) {
        // Only the references are swapped; the caller must notify the RecyclerView for new data to
        // appear.
        this.videoName = videoName;
        this.videoInfo = videoInfo;
        this.videoYear = videoYear;
        this.videoHref = videoHref;
        this.videoPicture = videoPicture;
    }

    @VMP_Protected
    public void setType(String type) {
        this.type = type;
    }
}
