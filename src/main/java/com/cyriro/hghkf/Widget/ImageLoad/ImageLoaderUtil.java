/*
 * Builds a Universal Image Loader configuration that keeps the library defaults except for the
 * downloader, which is a CustomImageDownloader made from the given context.
 */
package com.cyriro.hghkf.Widget.ImageLoad;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The image loader's configuration for the app's lists.
 */
public class ImageLoaderUtil {
    public static ImageLoaderConfiguration initImageLoader(Context context) {
        return new ImageLoaderConfiguration.Builder(context)
                .imageDownloader(new CustomImageDownloader(context))
                .build();
    }
}
