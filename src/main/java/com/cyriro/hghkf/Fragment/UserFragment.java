package com.cyriro.hghkf.Fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wang.avi.AVLoadingIndicatorView;

import ekan.pro;

import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * Each method body passes its work to pro with a fixed number and an Object array. The receiver,
 * when there is one, goes first, then the parameters in declared order.
 */
public class UserFragment extends LazyloadFragment implements View.OnClickListener {
  private static final String TAG = "UserFragment";

  private SharedPreferences sharedPreferences;
  private ImageLoader imageLoader;

  private boolean colorfulUserIc;
  private boolean colorful;
  private int theme;
  private ImageView donateGoImage;

  /**
   * This is static, so one value is shared by every UserFragment instance and outlives any single
   * fragment.
   */
  public static boolean showAdWhenVisible;

  private boolean initSuccees;

  private AVLoadingIndicatorView indicatorView;
  private static final String[] shareMenuItem
      = null;

  static {
    // Runs once when the class is initialized, before any method of this class can run.
    pro.VmVoid(226, null);
  }

  /**
   * Static accessors take the fragment as a parameter, so it goes first in the array, the same
   * slot that this fills in instance methods.
   */
  @VMP_Protected
  static ImageView getDonateGoImage(UserFragment fragment) {
    return (ImageView) pro.VmObject(224, new Object[]{fragment});
  }

  @VMP_Protected
  static AVLoadingIndicatorView getIndicatorView(UserFragment fragment) {
    return (AVLoadingIndicatorView) pro.VmObject(225, new Object[]{fragment});
  }

  @Override
  @VMP_Protected
  protected int setContentView() {
    return pro.VmInt(245, new Object[]{this});
  }

  @Override
  @VMP_Protected
  public void init(View view) {
    pro.VmVoid(240, new Object[]{this, view});
  }

  @Override
  @VMP_Protected
  protected void lazyLoad() {
    pro.VmVoid(241, new Object[]{this});
  }

  @Override
  @VMP_Protected
  public void setUserVisibleHint(boolean isVisibleToUser) {
    // The boolean is autoboxed to a Boolean before it goes into the array.
    pro.VmVoid(247, new Object[]{this, isVisibleToUser});
  }

  @Override
  @VMP_Protected
  public void onClick(View v) {
    pro.VmVoid(243, new Object[]{this, v});
  }

  @VMP_Protected
  public void showAdDialog() {
    pro.VmVoid(250, new Object[]{this});
  }

  @VMP_Protected
  public void shareEvent() {
    pro.VmVoid(249, new Object[]{this});
  }

  @VMP_Protected
  public void refreshInfo() {
    pro.VmVoid(244, new Object[]{this});
  }

  @VMP_Protected
  public void checkUpdate() {
    pro.VmVoid(238, new Object[]{this});
  }

  @VMP_Protected
  public void cleanCache() {
    pro.VmVoid(239, new Object[]{this});
  }

  /**
   * which is the button or item value that Android passes to DialogInterface.OnClickListener.
   */
  @VMP_Protected
  private void onCleanCacheConfirm(DialogInterface dialog, int which) {
    pro.VmVoid(230, new Object[]{this, dialog, which});
  }

  @VMP_Protected
  private void onCleanCacheCancel(DialogInterface dialog, int which) {
    pro.VmVoid(231, new Object[]{this, dialog, which});
  }

  /**
   * This method is static and has no fragment, so the array holds only dialog and which.
   */
  @VMP_Protected
  static void onCleanCacheDismiss(DialogInterface dialog, int which) {
    pro.VmVoid(232, new Object[]{dialog, which});
  }

  @VMP_Protected
  public static void onCleanCacheClick(UserFragment fragment, DialogInterface dialog, int which) {
    pro.VmVoid(221, new Object[]{fragment, dialog, which});
  }

  @VMP_Protected
  public static void onCleanCacheCancelClick(UserFragment fragment, DialogInterface dialog, int which) {
    pro.VmVoid(222, new Object[]{fragment, dialog, which});
  }

  @VMP_Protected
  public void setUpdatePage(JSONObject obj) {
    pro.VmVoid(246, new Object[]{this, obj});
  }

  @VMP_Protected
  private void onUpdatePageConfirm(String url, DialogInterface dialog, int which) {
    // url goes between this and the dialog arguments. Reordering the array changes what each slot
    // receives.
    pro.VmVoid(235, new Object[]{this, url, dialog, which});
  }

  @VMP_Protected
  private String getVersionName() {
    return (String) pro.VmObject(229, new Object[]{this});
  }

  @VMP_Protected
  public static void onUpdatePageClick(UserFragment fragment, String url, DialogInterface dialog, int which) {
    pro.VmVoid(220, new Object[]{fragment, url, dialog, which});
  }

  @VMP_Protected
  public void loadReward() {
    pro.VmVoid(242, new Object[]{this});
  }

  @VMP_Protected
  public static void onAdDialogClick(UserFragment fragment, DialogInterface dialog, int which) {
    pro.VmVoid(223, new Object[]{fragment, dialog, which});
  }

  @VMP_Protected
  private void onAdDialogConfirm(DialogInterface dialog, int which) {
    pro.VmVoid(236, new Object[]{this, dialog, which});
  }

  @VMP_Protected
  static void onAdDialogDismiss(DialogInterface dialog, int which) {
    pro.VmVoid(237, new Object[]{dialog, which});
  }

  @VMP_Protected
  public static void cleanCacheEvent(final Activity activity) {
    // Takes an Activity rather than a fragment, so it can run without a UserFragment instance.
    pro.VmVoid(227, new Object[]{activity});
  }

  @VMP_Protected
  static void onCleanSdcardConfirm(final Activity activity, DialogInterface dialog, int which) {
    pro.VmVoid(233, new Object[]{activity, dialog, which});
  }

  @VMP_Protected
  static void onCleanSdcardDismiss(DialogInterface dialog, int which) {
    pro.VmVoid(234, new Object[]{dialog, which});
  }

  @VMP_Protected
  public void setViewBackground(View cardView) {
    pro.VmVoid(248, new Object[]{this, cardView});
  }

  /**
   * 清除sdcard缓存数据
   */
  @VMP_Protected
  public static void cleanSdcardData(final Activity activity) {
    pro.VmVoid(228, new Object[]{activity});
  }

}
