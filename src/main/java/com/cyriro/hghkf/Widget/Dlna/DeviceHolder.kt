/*
 * Shows one Cling UPnP device as a list row with its friendly name, display string, and model
 * number or UDN, beside a checkbox tinted from the saved theme. Row taps flip the checkbox. Every
 * checked-state change goes to the optional listener, either as a selection of the bound device or
 * as an unselection.
 */
package com.cyriro.hghkf.Widget.Dlna

import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cyriro.hghkf.Config.ThemeConfig
import com.cyriro.hghkf.R
import com.cyriro.hghkf.SdcardData.SPSharedPreferences

import org.fourthline.cling.model.meta.Device

class DeviceHolder(
    itemView: View,
    private val itemSelectedListener: DeviceAdapter.OnItemSelectedListener?
) : RecyclerView.ViewHolder(itemView), View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private val name: TextView = itemView.findViewById(R.id.device_name)
    private val description: TextView = itemView.findViewById(R.id.device_description)
    private val id: TextView = itemView.findViewById(R.id.device_id)
    private val selector: CheckBox = itemView.findViewById(R.id.device_selector)

    /**
     * Null until setData runs, so a check made before binding reports null.
     */
    private var mCastDevice: Device<*, *, *>? = null

    init {
        itemView.setOnClickListener(this)
        selector.setOnCheckedChangeListener(this)
        val theme = SPSharedPreferences.getSharedPreferences(selector.getContext(),
            "themes").getInt("theme", 0)
        // The theme index defaults to 0, and element 1 of that theme entry becomes the checkbox
        // tint color.
        selector.setButtonTintList(ColorStateList.valueOf(ThemeConfig.getTheme(theme)[1] as Int))
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            itemSelectedListener?.onItemSelected(mCastDevice)
        } else {
            itemSelectedListener?.onItemUnSelected()
        }
    }

    override fun onClick(v: View) {
        // Row taps toggle the checkbox instead of calling the listener, so they reach it through
        // onCheckedChanged.
        selector.setChecked(!selector.isChecked)
    }

    fun setData(castDevice: Device<*, *, *>, isSelected: Boolean) {
        // Stored before the checkbox is set, because setting isChecked can fire onCheckedChanged,
        // which reports this device.
        mCastDevice = castDevice
        val modelId: String =
            if (!TextUtils.isEmpty(castDevice.getDetails().getModelDetails().getModelNumber())) {
                castDevice.getDetails().getModelDetails().getModelNumber()
            } else castDevice.getIdentity().getUdn().getIdentifierString()
        name.text = castDevice.getDetails().getFriendlyName()
        description.text = castDevice.getDisplayString()
        id.text = modelId
        selector.isChecked = isSelected
    }
}
