/*
 * Holds a button and its label so the text change can be posted to the button's message queue and
 * applied there through DownloadTask.applyButtonText.
 */
package com.cyriro.hghkf.Service;

import android.widget.Button;

import ekan.pro;

import unnamed.VMP_Protected;

public final class ButtonTextRunnable implements Runnable {
    public final Button button;
    public final String text;

    public ButtonTextRunnable(Button button, String text) {
        this.button = button;
        this.text = text;
    }

    @Override
    @VMP_Protected
    public final void run() {
        DownloadService.DownloadTask.applyButtonText(button, text);
    }
}
