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
 * List adapter that reads from the activity through this$0. ListView asks for rows only at
 * positions 0 to getCount() minus 1, so all four methods must read the same data.
 */
class HistoryActivity$1
extends BaseAdapter {
    final HistoryActivity this$0;

    HistoryActivity$1(HistoryActivity historyActivity) {
        this.this$0 = historyActivity;
    }

    @Override
    @VMP_Protected
    public int getCount() {
        return HistoryActivity._$$Nest$fgetdataList(this$0).size();
    }

    @Override
    @VMP_Protected
    public Object getItem(int position) {
        return HistoryActivity._$$Nest$fgetdataList(this$0).get(position);
    }

    @Override
    @VMP_Protected
    public long getItemId(int position) {
        return ((HistoryData) HistoryActivity._$$Nest$fgetdataList(this$0).get(position)).getId();
    }

    /**
     * view is null when no row is free for reuse. Otherwise it is an old row that must be refilled
     * for the new position.
     */
    @Override
    @VMP_Protected
    public View getView(int position, View view, ViewGroup viewGroup) {
        ArrayList<HistoryData> dataList = HistoryActivity._$$Nest$fgetdataList(this$0);
        HistoryData data = dataList.get(position);
        View row = EnshrineAdapter.bindRow(this$0, view, viewGroup, position, HistoryActivity._$$Nest$fgetimageLoader(this$0),
                HistoryActivity._$$Nest$fgettheme(this$0), HistoryActivity._$$Nest$fgetcheckBoxOpen(this$0),
                HistoryActivity._$$Nest$fgetcheckBoxMap(this$0).containsKey(position), data.getName(), data.getYear(), data.getSource(),
                data.getItem(), data.getSrc());
        CheckBox checkBox = row.findViewById(R.id.record_check);
        this$0.setCheckBoxOnChechListener(checkBox, position, data);
        this$0.setOnRemoveListener((LinearLayout) row, checkBox, data);
        // 显示到已载入的最后一行时，载入下一批
        int size = dataList.size();
        HistoryDAO dao = HistoryActivity._$$Nest$fgetdao(this$0);
        if (position == size - 1 && size < dao.getCount()) {
            viewGroup.post(() -> {
                if (dataList.size() == size) {
                    dataList.addAll(dao.getScrollData(size, HistoryActivity.PAGE_SIZE));
                    notifyDataSetChanged();
                }
            });
        }
        return row;
    }
}
