/*
 * Lists cling Device objects in a RecyclerView and keeps at most one of them selected. Each
 * DeviceHolder reports tick changes to a wrapping listener built in the constructor. That listener
 * records the selection, rebinds the previously selected row so it shows unticked, and forwards
 * the change to the caller's listener. Reports raised while a row is being bound are dropped
 * through the binding flag, so only user taps change the selection.
 */
package com.cyriro.hghkf.Widget.Dlna;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyriro.hghkf.R;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the cast dialog's device list. One device at most is selected; DeviceHolder reports the
 * ticks to the listener.
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceHolder> {

    public interface OnItemSelectedListener {
        void onItemSelected(Device<?, ?, ?> device);

        void onItemUnSelected();
    }

    private final List<Device<?, ?, ?>> devices = new ArrayList<>();
    private final OnItemSelectedListener listener;
    private Device<?, ?, ?> selectedDevice;
    /**
     * True only while onBindViewHolder runs setData; callbacks arriving then are ignored.
     */
    private boolean binding;

    public DeviceAdapter(OnItemSelectedListener listener) {
        // The field holds this wrapper, not the caller's listener; the caller's listener is
        // captured and called only after selectedDevice is updated.
        this.listener = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(Device<?, ?, ?> device) {
                //绑定时设置勾选也会报告，不是用户的选择
                if (binding) return;
                Device<?, ?, ?> old = selectedDevice;
                selectedDevice = device;
                if (old != null && old != device) {
                    // Rebinding redraws the old row unticked, because selectedDevice no longer
                    // matches it.
                    notifyItemChanged(devices.indexOf(old));
                }
                if (listener != null) listener.onItemSelected(device);
            }

            @Override
            public void onItemUnSelected() {
                //换选另一台时，旧的一行重新绑定而取消勾选：选中的仍是新的一台
                if (binding) return;
                selectedDevice = null;
                if (listener != null) listener.onItemUnSelected();
            }
        };
    }

    public void setDevices(List<? extends Device<?, ?, ?>> list) {
        devices.clear();
        devices.addAll(list);
        // A selection missing from the new list is cleared silently; the listener is not told.
        if (!devices.contains(selectedDevice)) selectedDevice = null;
        notifyDataSetChanged();
    }

    public Device<?, ?, ?> getSelectedDevice() {
        return selectedDevice;
    }

    @Override
    public DeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeviceHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_device, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(DeviceHolder holder, int position) {
        Device<?, ?, ?> device = devices.get(position);
        binding = true;
        // The flag must be set before setData so that the tick state it applies is not taken for a
        // user choice.
        holder.setData(device, device == selectedDevice);
        binding = false;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }
}
