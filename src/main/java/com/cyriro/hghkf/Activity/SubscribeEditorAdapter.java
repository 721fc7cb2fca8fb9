/*
 * List adapter for the subscription editor: each row shows an item's name, a summary from its JSON
 * and a visibility switch. Rows come from SubscribeEditorActivity's item list through static
 * accessors. A switch change is reported through a SubscribeEditorSwitchListener, and
 * onItemSwitchChanged passes the row position from the switch's tag with the new state to the
 * activity's onCheckEvent. Row clicks and long clicks go to the activity itself.
 */
package com.cyriro.hghkf.Activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.cyriro.hghkf.Config.ThemeConfig;
import com.cyriro.hghkf.R;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * Keeps the activity in memory for its whole life, so a reference to this adapter keeps the
 * activity reachable too.
 */
class SubscribeEditorAdapter extends BaseAdapter {
    final SubscribeEditorActivity activity;
    
    SubscribeEditorAdapter(SubscribeEditorActivity editorActivity) {
        super();
        activity = editorActivity;
    }
    
    /**
     * 列表项的switch点击事件
     */
    @SuppressLint("NotifyDataSetChanged")
    @VMP_Protected
    public static void onItemSwitchChanged(SubscribeEditorAdapter adapter, CompoundButton buttonView, boolean isChecked) {
        // Static form that takes the adapter explicitly, alongside the private instance
        // method onItemCheckChanged.
        adapter.onItemCheckChanged(buttonView, isChecked);
    }
    
    @VMP_Protected
    private void onItemCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag is set to the row position in getView; the int cast relies on that tag being an
        // Integer and throws otherwise.
        activity.onCheckEvent((int) buttonView.getTag(), isChecked);
    }
    
    @VMP_Protected
    @Override
    public int getCount() {
        // Count and items are read from the activity's list on every call, so after the list
        // changes the adapter must be notified before the rows redraw.
        return SubscribeEditorActivity.accessItemDataList(activity).size();
    }
    
    @VMP_Protected
    @Override
    public Object getItem(int position) {
        return SubscribeEditorActivity.accessItemDataList(activity).get(position);
    }
    
    @VMP_Protected
    @Override
    public long getItemId(int position) {
        // ListView relies on this id only when hasStableIds returns true, which BaseAdapter does
        // not do by default.
        return position;
    }
    
    @SuppressLint("ViewHolder")
    @VMP_Protected
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView may be null or a recycled row, and parent is the list. The ViewHolder
        // warning is suppressed, not followed.
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_editor, parent, false);
        SubscribeEditorActivity.ItemData itemData = (SubscribeEditorActivity.ItemData) getItem(position);
        boolean visible = SubscribeEditorActivity.ItemData.accessVisible(itemData);
        TextView nameView = view.findViewById(R.id.editor_item_name);
        nameView.setText(itemData.getName());
        // 显示的条目用主题色，隐藏的用灰色
        nameView.setTextColor(visible ? (int) ThemeConfig.getTheme(SubscribeEditorActivity.accessTheme(activity))[1] : Color.GRAY);
        // The summary prefers type, then url, then searchUrl: an item with only url shows the url,
        // and one with none of the three shows an empty string, because optString without a
        // fallback returns "".
        JSONObject json = itemData.getJsonObject();
        ((TextView) view.findViewById(R.id.editor_item_summary)).setText(json.optString("type", json.optString("url", json.optString("searchUrl"))));
        SwitchCompat switchCompat = view.findViewById(R.id.editor_item_switch);
        // The old listener is removed before setChecked, since otherwise a recycled row's listener
        // would fire for this programmatic change and report a check event under the previous tag.
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(visible);
        // The tag is reset on every bind because a recycled switch still carries the position of
        // the row it last showed.
        switchCompat.setTag(position);
        switchCompat.setOnCheckedChangeListener(new SubscribeEditorSwitchListener(this));
        // The row's own tag also holds the position, and the activity receives this view in its
        // click and long-click handlers.
        view.setTag(position);
        view.setOnClickListener(activity);
        view.setOnLongClickListener(activity);
        return view;
    }
}
