/*
 * Accepts a Cling device to target and a CastVideo to cast.
 */
package com.cyriro.hghkf.Widget.Dlna

import org.fourthline.cling.model.meta.Device

interface IDisplayDevice {
    fun setCastDevice(device: Device<*, *, *>)

    fun castVideo(castVideo: CastVideo)
}
