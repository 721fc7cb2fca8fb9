/*
 * Gson-mapped Serializable reply that wraps a status code, a message and the DanmuBean comments
 * found under the danmuList key.
 */
package com.cyriro.hghkf.Widget.Danmu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DanmuResponseBean implements Serializable {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("danmuList")
    public List<DanmuBean> danmuList;
}
