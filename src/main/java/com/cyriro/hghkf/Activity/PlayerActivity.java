package com.cyriro.hghkf.Activity;

/**
 * The player screen.
 */
public class PlayerActivity extends BaseActivity {
    /** Posted when the small window (picture-in-picture) ends. */
    public static class ExitPIPCallBack {
    }
}
