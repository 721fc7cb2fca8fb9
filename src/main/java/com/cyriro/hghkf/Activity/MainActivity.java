package com.cyriro.hghkf.Activity;

/**
 * The home screen: the tab pages and the way into search.
 */
public class MainActivity extends BaseActivity {
}
