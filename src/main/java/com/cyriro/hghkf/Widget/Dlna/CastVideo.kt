/*
 * Holds one video's URL, id, name, size, bitrate and duration as an ICast.ICastVideo item for
 * casting.
 */
package com.cyriro.hghkf.Widget.Dlna

import com.android.cast.dlna.core.ICast
import unnamed.VMP_Protected

@VMP_Protected
data class CastVideo(
    private val url: String,
    override val id: String,
    override val name: String,
    private var duration: Long = 0,
    override val size: Long = 0,
    override val bitrate: Long = 0
) : ICast.ICastVideo {

    /**
     * Returns the private duration, which is zero when the constructor omits it.
     */
    override val durationMillSeconds: Long
        @VMP_Protected
        get() = duration

    override val uri: String
        @VMP_Protected
        get() = url
}
