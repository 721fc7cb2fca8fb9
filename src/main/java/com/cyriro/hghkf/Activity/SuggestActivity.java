/*
 * Shows the suggestion web page from UrlConfig in an AgentWeb view under a themed title bar. The
 * bar's back button closes the screen and its action reloads the page. The hardware back key first
 * steps back through the page history, and each finished page puts its title in the bar.
 */
package com.cyriro.hghkf.Activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyriro.hghkf.Config.ThemeConfig;
import com.cyriro.hghkf.Config.UrlConfig;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

import ekan.pro;

import unnamed.VMP_Protected;

public class SuggestActivity extends BaseActivity{

	private String TAG= "SuggestActivity";
	private WebView webView;

	private AgentWeb agentWeb;

	private SharedPreferences sharedPreferences;
	private int theme;
	private LinearLayout actionbarContainer;

	@VMP_Protected
	static WebView accessWebView (SuggestActivity activity) {
		return activity.webView;
	}
	
	@VMP_Protected
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		sharedPreferences = SPSharedPreferences.getSharedPreferences(this, "themes");
		theme = sharedPreferences.getInt("theme", 0);
		actionbarContainer = findViewById(R.id.actionbar_container);
		// The bar colour is entry 1 of the saved theme, which defaults to theme 0.
		actionbarContainer.setBackgroundColor((int) ThemeConfig.getTheme(theme)[1]);
		((TextView) findViewById(R.id.bar_title)).setText(R.string.suggest_title);
		// Both bar views route to onClick, which tells them apart by id.
		findViewById(R.id.bar_back).setOnClickListener(this::onClick);
		TextView action = findViewById(R.id.bar_action);
		action.setText(R.string.web_refresh);
		action.setVisibility(View.VISIBLE);
		action.setOnClickListener(this::onClick);
		// 反馈页是后台的网页，表单由网页提交
		agentWeb = AgentWeb.with(this)
				.setAgentWebParent(findViewById(R.id.web_container), new FrameLayout.LayoutParams(-1, -1))
				.useDefaultIndicator()
				.setWebViewClient(new MyWebViewClient())
				.setMainFrameErrorView(R.layout.agentweb_error_page, -1)
				.createAgentWeb()
				.ready()
				.get();
		// The WebView is taken from AgentWeb and gets AgentWeb's settings before the URL loads.
		webView = agentWeb.getWebCreator().getWebView();
		agentWeb.getAgentWebSettings().toSetting(webView);
		agentWeb.getUrlLoader().loadUrl(UrlConfig.getSuggestUrl());
	}

	@VMP_Protected
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// agentWeb.back returns false when there is no page history, and only then is the
			// screen closed. The back key is consumed either way.
			if (!agentWeb.back()) {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	class MyWebViewClient extends WebViewClient {
		@VMP_Protected
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// An empty or missing page title keeps the current bar text, which starts as
			// suggest_title.
			String title = accessWebView(SuggestActivity.this).getTitle();
			if (title != null && !title.isEmpty()) {
				((TextView) findViewById(R.id.bar_title)).setText(title);
			}
		}
	}

	@VMP_Protected
	public void onClick(View v) {
		if (v.getId() == R.id.bar_back) {
			// Unlike the back key, the bar's back button closes the screen without stepping back
			// through the page history.
			finish();
		} else if (v.getId() == R.id.bar_action) {
			agentWeb.getUrlLoader().reload();
		}
	}
}
