package com.cyriro.hghkf.Activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

import ekan.pro;

import unnamed.VMP_Protected;

public class SuggestActivity extends BaseActivity{

	/**
	 * Not static, so every instance carries its own copy of this tag.
	 */
	private String TAG= "SuggestActivity";
	private WebView webView;

	private AgentWeb agentWeb;

	private SharedPreferences sharedPreferences;
	private int theme;
	private LinearLayout actionbarContainer;

	@VMP_Protected
	static WebView accessWebView (SuggestActivity activity) {
		// Static accessor that takes the activity explicitly and returns a WebView.
		return (WebView) pro.VmObject(486, new Object[]{activity});
	}
	
	@VMP_Protected
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		pro.VmVoid(488, new Object[]{this, savedInstanceState});
	}

	@VMP_Protected
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return pro.VmBoolean(489, new Object[]{this, keyCode, event});
	}
	/**
	 * Inner, not static, so every client instance keeps a reference to its enclosing activity.
	 */
	class MyWebViewClient extends WebViewClient {
		@VMP_Protected
		@Override
		public void onPageFinished(WebView view, String url) {
			pro.VmVoid(1646, new Object[]{this, view, url});
		}
	}

	@VMP_Protected
	public void onClick(View v) {
		// Public with a single View parameter, the form a layout android:onClick attribute needs;
		// the class declares no click listener interface.
		pro.VmVoid(487, new Object[]{this, v});
	}
}
