package com.cyriro.hghkf.Activity;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Long-click handler fixed at construction to one activity and one boolean. Both fields are final,
 * so an instance always behaves the same way.
 */
public final class DownloadActivityListener0 implements View.OnLongClickListener {
    @Override
    @VMP_Protected
    public final boolean onLongClick(View view) {
        return DownloadActivity.lambdaLongClick10(activity, flag, view);
    }

    public final boolean flag;
    public final DownloadActivity activity;

    public DownloadActivityListener0(DownloadActivity activity, boolean flag) {
        super();
        this.activity = activity;
        this.flag = flag;
    }
}
