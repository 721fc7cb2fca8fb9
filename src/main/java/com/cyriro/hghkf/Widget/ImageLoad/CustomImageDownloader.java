package com.cyriro.hghkf.Widget.ImageLoad;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import ekan.pro;

import java.io.IOException;
import java.io.InputStream;

import unnamed.VMP_Protected;

public class CustomImageDownloader extends BaseImageDownloader {

    public CustomImageDownloader(Context context) {
        super(context);
    }

    /**
     * Only the network path is overridden; other URI schemes still go through the base downloader.
     */
    @VMP_Protected
    @Override
    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        return (InputStream) pro.VmObject(275, new Object[]{this, imageUri, extra});
    }


}
