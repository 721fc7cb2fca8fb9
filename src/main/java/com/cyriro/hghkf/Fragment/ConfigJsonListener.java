/*
 * Receives the "update" config that checkUpdate requests. A JSON result goes to setUpdatePage,
 * which compares version numbers and may offer an update dialog. A failure shows a short toast
 * with the error text.
 */
package com.cyriro.hghkf.Fragment;

import android.widget.Toast;

import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

class ConfigJsonListener implements OnGetJsonObjectListener {

  final UserFragment fragment;


  ConfigJsonListener( UserFragment fragment) {
    this.fragment=fragment;
  }

  @VMP_Protected
  @Override
  public void onSuccess(JSONObject json) {
    fragment.setUpdatePage(json);
  }

  @VMP_Protected
  @Override
  public void onFailure(String error) {
    // The fragment may already be detached when the fetch returns; without a context no toast is
    // shown.
    if (fragment.getContext() != null) {
      Toast.makeText(fragment.getContext(), "检查更新失败：" + error, Toast.LENGTH_SHORT).show();
    }
  }

}
