/*
 * Fills the notice card from the "info" config that refreshInfo requests. The title and text go
 * into two TextViews, and the card is visible only when the text is non-empty. A failed fetch
 * hides the card.
 */
package com.cyriro.hghkf.Fragment;

import android.view.View;
import android.widget.TextView;

import com.cyriro.hghkf.R;

import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

class InfoJsonListener implements OnGetJsonObjectListener {

  final UserFragment fragment;


  InfoJsonListener( UserFragment fragment) {
    this.fragment=fragment;
  }

  @VMP_Protected
  @Override
  public void onSuccess(JSONObject json) {
    // 我的页面顶部的公告卡片
    View view = fragment.getView();
    // The result can arrive after the fragment's view is gone, and then nothing is updated.
    if (view == null) {
      return;
    }
    ((TextView) view.findViewById(R.id.user_info_title)).setText(json.optString("title"));
    ((TextView) view.findViewById(R.id.user_info_text)).setText(json.optString("text"));
    // optString gives an empty string for a missing key, so a missing "text" hides the card the
    // same way an empty one does.
    view.findViewById(R.id.user_info_card).setVisibility(json.optString("text").isEmpty() ? View.GONE : View.VISIBLE);
  }

  @VMP_Protected
  @Override
  public void onFailure(String error) {
    View view = fragment.getView();
    if (view != null) {
      view.findViewById(R.id.user_info_card).setVisibility(View.GONE);
    }
  }

}
