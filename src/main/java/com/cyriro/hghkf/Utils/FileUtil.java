package com.cyriro.hghkf.Utils;

/**
 * File helpers of the download screen: merging a video's segments into one file.
 */
public class FileUtil {
    public interface OnMergeTsListener {
        void onResult(String result);
    }
}
