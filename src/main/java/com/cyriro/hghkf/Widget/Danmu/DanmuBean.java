/*
 * Gson-mapped Serializable record of one danmu comment; each public field is bound by
 * @SerializedName to the JSON key of the same name.
 */
package com.cyriro.hghkf.Widget.Danmu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DanmuBean implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("time")
    public long time;
    @SerializedName("type")
    public int type;
    @SerializedName("color")
    public int color;
    @SerializedName("text")
    public String text;
    @SerializedName("author")
    public String author;
}
