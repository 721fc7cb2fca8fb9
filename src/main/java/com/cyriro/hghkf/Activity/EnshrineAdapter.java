/*
 * Adapts EnshrineActivity's dataList to the list view, reading the activity's fields directly on
 * every call instead of keeping its own copy. getView binds a row through the static bindRow,
 * passing whether the position is in checkBoxMap, then attaches fresh check and long-click
 * listeners for that position. bindRow fills the name, a year and source line, the episode text
 * and the cover, and routes row and play taps to the activity's onClick through position tags.
 */
package com.cyriro.hghkf.Activity;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyriro.hghkf.Config.ThemeConfig;
import com.cyriro.hghkf.DataAccessObject.EnshrineData;
import com.cyriro.hghkf.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import ekan.pro;

import unnamed.VMP_Protected;

class EnshrineAdapter extends BaseAdapter {
    final EnshrineActivity activity;

    EnshrineAdapter(EnshrineActivity activity) {
        this.activity = activity;
    }

    @Override
    @VMP_Protected
    public int getCount() {
        return activity.dataList.size();
    }

    @Override
    @VMP_Protected
    public Object getItem(int position) {
        return activity.dataList.get(position);
    }

    @Override
    @VMP_Protected
    public long getItemId(int position) {
        // The record's database id, not its list position.
        return activity.dataList.get(position).getId();
    }

    @Override
    @VMP_Protected
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView may be a recycled row or null. bindRow takes care that the
        // row is reused or inflated.
        EnshrineData data = activity.dataList.get(position);
        // The check state comes from checkBoxMap, so a recycled row shows the selection of the
        // position it now displays.
        View view = bindRow(activity, convertView, parent, position, activity.imageLoader, activity.theme, activity.checkBoxOpen,
                activity.checkBoxMap.containsKey(position), data.getName(), data.getYear(), data.getSource(), data.getItem(), data.getSrc());
        CheckBox checkBox = view.findViewById(R.id.record_check);
        // Listeners are attached after bindRow, which detached the previous one before setting the
        // check state.
        activity.setCheckBoxOnChechListener(checkBox, position, data);
        activity.setOnRemoveListener((LinearLayout) view, checkBox, data);
        return view;
    }

    // 收藏与播放历史的列表行：填入文字、封面与多选框，点击交给 activity 的 onClick
    static <T extends Activity & View.OnClickListener> View bindRow(T activity, View convertView, ViewGroup parent, int position,
            ImageLoader imageLoader, int theme, boolean checkBoxOpen, boolean checked, String name, String year, String source,
            String item, String src) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_enshrine_history, parent, false);
        ((TextView) view.findViewById(R.id.record_name)).setText(name);
        StringBuilder info = new StringBuilder();
        // Joins the non-empty parts with " · ": year Y and source S give "Y · S", a year with an
        // empty source gives just "Y", and both empty give an empty line.
        for (String text : new String[]{year, source}) {
            if (text != null && !text.isEmpty()) {
                info.append(info.length() > 0 ? " · " : "").append(text);
            }
        }
        ((TextView) view.findViewById(R.id.record_info)).setText(info);
        ((TextView) view.findViewById(R.id.record_episode)).setText(item == null || item.isEmpty() ? "" : activity.getString(R.string.record_item, item));
        imageLoader.displayImage(src, (ImageView) view.findViewById(R.id.record_src));
        CheckBox checkBox = view.findViewById(R.id.record_check);
        // Checkbox tint follows element 1 of the current theme entry.
        checkBox.setButtonTintList(ColorStateList.valueOf((int) ThemeConfig.getTheme(theme)[1]));
        checkBox.setVisibility(checkBoxOpen ? View.VISIBLE : View.GONE);
        // The old listener is removed first; otherwise setChecked on a recycled row would report
        // the new state for the previous row's position and edit the selection map.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checked);
        View play = view.findViewById(R.id.record_play);
        // Both the row and its play button carry the position, which onClick reads back to pick
        // the record.
        view.setTag(position);
        play.setTag(position);
        view.setOnClickListener(activity);
        play.setOnClickListener(activity);
        return view;
    }
}
