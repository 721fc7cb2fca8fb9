// Stand-in for DLNA-Cast's ICast (not served): the video description a cast hands to a renderer.
package com.android.cast.dlna.core

interface ICast {
    val id: String
    val uri: String
    val name: String?

    interface ICastVideo : ICast {
        val durationMillSeconds: Long
        val size: Long
        val bitrate: Long
    }
}
