/*
 * Loads the reward image named by the "reward" config that loadReward requests; loadReward shows
 * the loading indicator first. On success Universal Image Loader displays the image URL in the
 * fragment's donate ImageView, and the indicator is hidden when loading completes or fails. A
 * missing URL or a failed fetch hides both the indicator and the image view.
 */
package com.cyriro.hghkf.Fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import com.cyriro.hghkf.JsonTool.OnGetJsonObjectListener;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

class RewardJsonListener implements OnGetJsonObjectListener {

  final UserFragment fragment;


  RewardJsonListener( UserFragment fragment) {
    this.fragment=fragment;
  }

  @VMP_Protected
  @Override
  public void onSuccess(JSONObject json) {
    String image = json.optString("image");
    // A missing "image" key also gives an empty string here, so it takes the same path as a failed
    // fetch.
    if (image.isEmpty()) {
      onFailure("没有赞赏图片");
      return;
    }
    ImageLoader.getInstance().displayImage(image, UserFragment.getDonateGoImage(fragment), new SimpleImageLoadingListener() {
      @Override
      public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        UserFragment.getIndicatorView(fragment).hide();
      }

      @Override
      public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        UserFragment.getIndicatorView(fragment).hide();
      }
    });
  }

  @VMP_Protected
  @Override
  public void onFailure(String error) {
    UserFragment.getIndicatorView(fragment).hide();
    UserFragment.getDonateGoImage(fragment).setVisibility(View.GONE);
  }

}
