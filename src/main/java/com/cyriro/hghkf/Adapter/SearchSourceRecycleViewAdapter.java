/*
 * Adapter listing the search results of one video source, each shown as a card with a name and a
 * type/year/state line. Tapping a card fetches its episodes through the fragment's video searcher
 * and caches them, which expands the card into episode buttons; tapping again collapses it and
 * drops the cache. An episode tap or long press records the chosen result and episode, marks this
 * adapter as the fragment's playing adapter, and hands the episode value to the fragment to play
 * or download. The highlight name and episode mark the result and episode last played.
 */
package com.cyriro.hghkf.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyriro.hghkf.Fragment.SearchSourceFragment;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.VideoMatcher.VideoMatchTask;
import com.cyriro.hghkf.VideoSearcher.OnGetItemListener;
import com.cyriro.hghkf.VideoSearcher.VideoItemData;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One source's result cards on the source search page: tap a card to list its episodes, tap an
 * episode to play it, long-press one to download it.
 */
public class SearchSourceRecycleViewAdapter extends RecyclerView.Adapter<SearchSourceRecycleViewAdapter.ViewHolder> {
    private final SearchSourceFragment fragment;
    /**
     * Holds its own list: setData copies the caller's items in rather than keeping the caller's
     * list.
     */
    private final ArrayList<VideoMatchTask> tasks = new ArrayList<>();
    //已展开的结果和它的剧集
    private final HashMap<VideoMatchTask, VideoItemData> itemDataMap = new HashMap<>();
    /**
     * Matched against each task's find name with equals, so every result sharing that name is
     * drawn as played.
     */
    private String highLightName;
    private String highLightItem;
    /**
     * Set only by an episode tap or long press; null until then.
     */
    private VideoMatchTask selectedTask;
    private String selectedItem;

    public SearchSourceRecycleViewAdapter(SearchSourceFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * itemDataMap is not cleared here, so any fetched episodes stay cached for tasks that still
     * match an existing key.
     */
    public void setData(ArrayList<VideoMatchTask> tasks, String highLightName, String highLightItem) {
        this.tasks.clear();
        this.tasks.addAll(tasks);
        this.highLightName = highLightName;
        this.highLightItem = highLightItem;
        notifyDataSetChanged();
    }

    /** 上次看过的结果在列表里的位置，没有时为 -1 */
    public int getHighLightPosition() {
        for (int i = 0; i < tasks.size(); i++) {
            // The first matching result wins; with no highlight name set, equals(null) is false
            // for all and -1 is returned.
            if (tasks.get(i).getFindName().equals(highLightName)) {
                return i;
            }
        }
        return -1;
    }

    public VideoMatchTask getSelectedTask() {
        return selectedTask;
    }

    public VideoItemData getSelectedItemData() {
        // Null when no episode has been chosen, or when the chosen result has since been
        // collapsed, since collapsing removes its entry.
        return itemDataMap.get(selectedTask);
    }

    public String getSelectedItem() {
        return selectedItem;
    }

    /** 播放器换集后标出正在播放的剧集 */
    public void setSelectedItem(String item) {
        // Reads selectedTask, so an episode must have been tapped or long-pressed first; the
        // highlight moves to that result and the full redraw marks the new episode.
        selectedItem = item;
        highLightName = selectedTask.getFindName();
        highLightItem = item;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_source, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoMatchTask task = tasks.get(position);
        // Only a result whose name equals the highlight name gets the accent colour and can show a
        // highlighted episode.
        boolean played = task.getFindName().equals(highLightName);
        holder.nameView.setText(task.getFindName());
        holder.nameView.setTextColor(holder.itemView.getResources().getColor(played ? R.color.colorAccent : R.color.search_source_tab_text, null));
        StringBuilder info = new StringBuilder();
        // Joins the non-empty fields with " / ": for example, a type "TV", an empty year and a
        // state "End" give "TV / End".
        for (String text : new String[]{task.getFindType(), task.getFindYear(), task.getFindState()}) {
            if (text != null && !text.isEmpty()) {
                info.append(info.length() == 0 ? "" : " / ").append(text);
            }
        }
        holder.infoView.setText(info);
        // Listeners are set on every bind because holders are reused for other tasks.
        holder.itemView.setOnClickListener(v -> onResultClick(task));
        VideoItemData itemData = itemDataMap.get(task);
        // Old buttons are removed first, since a reused holder may still show another result's
        // episodes.
        holder.episodeLayout.removeAllViews();
        holder.episodeLayout.setVisibility(itemData == null ? View.GONE : View.VISIBLE);
        if (itemData == null) {
            return;
        }
        for (Map.Entry<String, String> entry : itemData.getItems().entrySet()) {
            TextView button = new TextView(holder.itemView.getContext());
            button.setText(entry.getKey());
            // Padding and margins are in raw pixels, not dp.
            button.setPadding(24, 12, 24, 12);
            button.setBackgroundResource(played && entry.getKey().equals(highLightItem) ? R.color.search_source_episode_played : R.color.search_source_episode);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 8, 8, 8);
            // The result and episode are recorded before the fragment is told, so getSelectedTask
            // and getSelectedItem are already set when playback starts.
            button.setOnClickListener(v -> {
                selectedTask = task;
                selectedItem = entry.getKey();
                fragment.playingAdapter = this;
                fragment.onVideoSelectToPlayEvent(entry.getValue());
            });
            // Same bookkeeping as a tap, but it starts a download; returning true consumes the
            // long press, so no click follows.
            button.setOnLongClickListener(v -> {
                selectedTask = task;
                selectedItem = entry.getKey();
                fragment.playingAdapter = this;
                fragment.downloadEvent(entry.getValue());
                return true;
            });
            holder.episodeLayout.addView(button, params);
        }
    }

    //点结果：展开或收起剧集，第一次展开时获取剧集
    private void onResultClick(VideoMatchTask task) {
        // A second tap collapses the card and forgets its episodes, so expanding it again fetches
        // them anew.
        if (itemDataMap.containsKey(task)) {
            itemDataMap.remove(task);
            notifyItemChanged(tasks.indexOf(task));
            return;
        }
        // The loading toast is shown before the request, and each outcome below answers it with
        // its own message or the expanded card.
        Toast.makeText(fragment.getActivity(), R.string.search_source_loading, Toast.LENGTH_SHORT).show();
        fragment.getVideoSearcher().getVideoItem(task, new OnGetItemListener() {
            @Override
            public void onSuccess(VideoItemData data) {
                // Episodes are cached only on success, so a failure or an empty answer leaves the
                // card collapsed and a later tap retries.
                itemDataMap.put(task, data);
                notifyItemChanged(tasks.indexOf(task));
            }

            @Override
            public void onFailure(Exception e) {
                // The exception's message fills the placeholder in the failure string.
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.search_source_item_failure, e.getMessage()), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEmpty() {
                Toast.makeText(fragment.getActivity(), R.string.search_source_no_item, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView infoView;
        final FlexboxLayout episodeLayout;

        ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.search_source_item_name);
            infoView = itemView.findViewById(R.id.search_source_item_info);
            episodeLayout = itemView.findViewById(R.id.search_source_item_episodes);
        }
    }
}
