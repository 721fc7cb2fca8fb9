/*
 * Clickable label built from the first_service string in the consent text; a tap opens
 * UrlConfig.getUSBUrl() through FirstActivity.openUrl, and it is drawn in the theme colour with no
 * underline.
 */
package com.cyriro.hghkf.Activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cyriro.hghkf.Config.UrlConfig;

import ekan.pro;

import unnamed.VMP_Protected;

class FirstServiceSpan extends ClickableSpan {
    final FirstActivity activity;

    FirstServiceSpan(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    @VMP_Protected
    public void onClick(View widget) {
        activity.openUrl(UrlConfig.getUSBUrl());
    }

    @Override
    @VMP_Protected
    public void updateDrawState(TextPaint ds) {
        ds.setColor(activity.getThemeColor());
        ds.setUnderlineText(false);
    }
}
