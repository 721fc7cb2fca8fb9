/*
 * Feeds the history screen's ListView from the activity's data list, which holds only the records
 * loaded so far. getView builds each row through EnshrineAdapter.bindRow and wires the row's
 * checkbox and remove action through the activity. When the last loaded row is shown and the DAO
 * reports more records, it posts a load of the next PAGE_SIZE records and refreshes the list.
 */
package com.cyriro.hghkf.Activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.cyriro.hghkf.DataAccessObject.HistoryDAO;
import com.cyriro.hghkf.DataAccessObject.HistoryData;
import com.cyriro.hghkf.R;

import ekan.pro;

import java.util.ArrayList;

import unnamed.VMP_Protected;

/**
 * List adapter that reads from the activity through accessors. ListView asks for rows only at
 * positions 0 to getCount() minus 1, so all four methods must read the same data.
 */
class HistoryAdapter
extends BaseAdapter {
    final HistoryActivity activity;

    HistoryAdapter(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    @Override
    @VMP_Protected
    public int getCount() {
        return HistoryActivity.accessDataList(activity).size();
    }

    @Override
    @VMP_Protected
    public Object getItem(int position) {
        return HistoryActivity.accessDataList(activity).get(position);
    }

    @Override
    @VMP_Protected
    public long getItemId(int position) {
        return ((HistoryData) HistoryActivity.accessDataList(activity).get(position)).getId();
    }

    /**
     * view is null when no row is free for reuse. Otherwise it is an old row that must be refilled
     * for the new position.
     */
    @Override
    @VMP_Protected
    public View getView(int position, View view, ViewGroup viewGroup) {
        ArrayList<HistoryData> dataList = HistoryActivity.accessDataList(activity);
        HistoryData data = dataList.get(position);
        View row = EnshrineAdapter.bindRow(activity, view, viewGroup, position, HistoryActivity.accessImageLoader(activity),
                HistoryActivity.accessTheme(activity), HistoryActivity.accessCheckBoxOpen(activity),
                HistoryActivity.accessCheckBoxMap(activity).containsKey(position), data.getName(), data.getYear(), data.getSource(),
                data.getItem(), data.getSrc());
        CheckBox checkBox = row.findViewById(R.id.record_check);
        // Called on every bind, including reused rows, with this row's position and record, so the
        // handlers match what the row now shows.
        activity.setCheckBoxOnChechListener(checkBox, position, data);
        activity.setOnRemoveListener((LinearLayout) row, checkBox, data);
        // 显示到已载入的最后一行时，载入下一批
        int size = dataList.size();
        HistoryDAO dao = HistoryActivity.accessDao(activity);
        // Example: 20 rows loaded and 45 records in the DAO, so showing position 19 posts a load
        // starting at offset 20. Once all 45 are loaded, size equals getCount and nothing is
        // posted.
        if (position == size - 1 && size < dao.getCount()) {
            // The append is posted rather than run here, because the adapter's data must not
            // change while ListView is still asking it for views.
            viewGroup.post(() -> {
                // If another post has already appended a page, the size no longer matches and this
                // request is dropped, so the same page is not added twice.
                if (dataList.size() == size) {
                    dataList.addAll(dao.getScrollData(size, HistoryActivity.PAGE_SIZE));
                    notifyDataSetChanged();
                }
            });
        }
        return row;
    }
}
