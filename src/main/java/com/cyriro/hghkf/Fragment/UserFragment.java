/*
 * Builds the user page. init reads the theme settings from the "themes" preferences, colors every
 * entry and makes the fragment their click listener. lazyLoad then fetches the notice and reward
 * configs through ConfigJsonGetter, with the listener classes of this package. onClick maps each
 * entry id either to an activity to start or to a dialog: share, update check, cache cleaning or
 * support. Dialog buttons use small listener classes that call back through static methods here to
 * reach private instance methods; clearing data deletes the preferences, the database and their
 * app-folder copies, then ends the process.
 */
package com.cyriro.hghkf.Fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.cyriro.hghkf.Activity.AboutActivity;
import com.cyriro.hghkf.Activity.AdditionActivity;
import com.cyriro.hghkf.Activity.DownloadActivity;
import com.cyriro.hghkf.Activity.EnshrineActivity;
import com.cyriro.hghkf.Activity.HistoryActivity;
import com.cyriro.hghkf.Activity.SettingActivity;
import com.cyriro.hghkf.Activity.SubscribeActivity;
import com.cyriro.hghkf.Activity.SuggestActivity;
import com.cyriro.hghkf.Activity.ThemeActivity;
import com.cyriro.hghkf.Activity.ToolActivity;
import com.cyriro.hghkf.Config.ThemeConfig;
import com.cyriro.hghkf.Config.UrlConfig;
import com.cyriro.hghkf.JsonTool.ConfigJson.ConfigJsonGetter;
import com.cyriro.hghkf.R;
import com.cyriro.hghkf.SdcardData.SPEnvironment;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.Widget.ImageLoad.ImageLoaderUtil;
import com.cyriro.hghkf.Widget.VipKeyActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wang.avi.AVLoadingIndicatorView;

import ekan.pro;

import java.io.File;
import java.util.Locale;

import org.json.JSONObject;

import unnamed.VMP_Protected;

/**
 * The user page: links to the other screens, the notice and reward cards, sharing, the update
 * check and cache cleaning.
 */
public class UserFragment extends LazyloadFragment implements View.OnClickListener {
  private static final String TAG = "UserFragment";

  /**
   * Read only in init; the theme values below are copies taken at that moment.
   */
  private SharedPreferences sharedPreferences;
  private ImageLoader imageLoader;

  /**
   * When true, each entry gets its own color from the palette in init instead of the theme color.
   */
  private boolean colorfulUserIc;
  private boolean colorful;
  /**
   * Index passed to ThemeConfig.getTheme and to VipKeyActivity; it defaults to 0 when nothing is
   * stored.
   */
  private int theme;
  private ImageView donateGoImage;

  /**
   * Static, so it is shared by every instance. When it is set, the next time the page becomes
   * visible after init the support dialog opens once and the flag is cleared.
   */
  public static boolean showAdWhenVisible;

  /**
   * Set at the end of init. setUserVisibleHint checks it so the visibility hook does not open a
   * dialog before the views are looked up.
   */
  private boolean initSuccees;

  private AVLoadingIndicatorView indicatorView;
  /**
   * Order matters: shareEvent treats index 0 as the system share sheet and any other index as
   * copying the link, and it reuses item 0 as the chooser title.
   */
  private static final String[] shareMenuItem
      = new String[]{"分享给好友", "复制分享链接"};

  static {
    // Runs once when the class is initialized, before any method of this class can run.
    // 分享菜单的两项（系统分享、复制链接）在声明处给出
  }

  /**
   * Static accessors take the fragment as their parameter.
   */
  @VMP_Protected
  static ImageView getDonateGoImage(UserFragment fragment) {
    // RewardJsonListener uses this to reach the private image view, which stays null until init
    // has run.
    return fragment.donateGoImage;
  }

  @VMP_Protected
  static AVLoadingIndicatorView getIndicatorView(UserFragment fragment) {
    // Also read by RewardJsonListener, to hide the spinner.
    return fragment.indicatorView;
  }

  @Override
  @VMP_Protected
  protected int setContentView() {
    return R.layout.fragment_user;
  }

  @Override
  @VMP_Protected
  public void init(View view) {
    // Missing keys give theme 0 with colorful and colorfulUserIc false, so the entries take the
    // theme color.
    sharedPreferences = SPSharedPreferences.getSharedPreferences(getContext(), "themes");
    theme = sharedPreferences.getInt("theme", 0);
    colorful = sharedPreferences.getBoolean("colorful", false);
    colorfulUserIc = sharedPreferences.getBoolean("colorfulUserIc", false);
    imageLoader = ImageLoader.getInstance();
    // ImageLoader is one instance for the whole process, so it is configured here only if no other
    // screen has done it yet.
    if (!imageLoader.isInited()) {
      imageLoader.init(ImageLoaderUtil.initImageLoader(getContext()));
    }
    donateGoImage = view.findViewById(R.id.user_donate_image);
    indicatorView = view.findViewById(R.id.user_indicator_view);
    donateGoImage.setOnClickListener(this);
    // setViewBackground returns early on null, so a card missing from the layout is skipped and
    // does not cause a crash.
    setViewBackground(view.findViewById(R.id.user_info_card));
    setViewBackground(view.findViewById(R.id.user_entry_card));
    setViewBackground(view.findViewById(R.id.user_reward_card));
    // 入口文字：彩色图标时各用一种颜色，否则用主题色
    int[] ids = {R.id.user_history, R.id.user_enshrine, R.id.user_download, R.id.user_subscribe, R.id.user_setting,
        R.id.user_theme, R.id.user_tool, R.id.user_about, R.id.user_suggest, R.id.user_share, R.id.user_update, R.id.user_clean,
        R.id.user_addition, R.id.user_activity};
    // There are ten colors for fourteen entries, and i % 10 wraps the index. For example
    // user_clean, at index 11, gets colors[1], "#00d651".
    String[] colors = {"#3578ff", "#00d651", "#da8a00", "#ff6196", "#1ddca8", "#a910e8", "#7dd81c", "#ff4967", "#0aa6c7", "#ed1fed"};
    for (int i = 0; i < ids.length; i++) {
      TextView entry = view.findViewById(ids[i]);
      // Without colorful icons, every entry takes element 1 of the theme array, cast to Integer.
      // Each id must exist in the layout, or entry is null here.
      entry.setTextColor(colorfulUserIc ? Color.parseColor(colors[i % colors.length]) : (Integer) ThemeConfig.getTheme(theme)[1]);
      entry.setOnClickListener(this);
    }
    initSuccees = true;
  }

  @Override
  @VMP_Protected
  protected void lazyLoad() {
    // loadReward shows indicatorView right away, so this must run after init has set it. Both
    // fetches report back through listeners that look up this fragment's views.
    refreshInfo();
    loadReward();
  }

  @Override
  @VMP_Protected
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The page must be visible, init must have run and the flag must be set. The flag is cleared
    // before the dialog opens, so a later visibility change does not open a second one.
    if (isVisibleToUser && initSuccees && showAdWhenVisible) {
      showAdWhenVisible = false;
      showAdDialog();
    }
  }

  @Override
  @VMP_Protected
  public void onClick(View v) {
    // Ids that open a screen set target. The other ids run their action directly and leave target
    // null, so no activity is started at the end.
    int id = v.getId();
    Class<?> target = null;
    if (id == R.id.user_history) {
      target = HistoryActivity.class;
    } else if (id == R.id.user_enshrine) {
      target = EnshrineActivity.class;
    } else if (id == R.id.user_download) {
      target = DownloadActivity.class;
    } else if (id == R.id.user_subscribe) {
      target = SubscribeActivity.class;
    } else if (id == R.id.user_setting) {
      target = SettingActivity.class;
    } else if (id == R.id.user_theme) {
      target = ThemeActivity.class;
    } else if (id == R.id.user_tool) {
      target = ToolActivity.class;
    } else if (id == R.id.user_about) {
      target = AboutActivity.class;
    } else if (id == R.id.user_suggest) {
      target = SuggestActivity.class;
    } else if (id == R.id.user_share) {
      shareEvent();
    } else if (id == R.id.user_update) {
      checkUpdate();
    } else if (id == R.id.user_clean) {
      cleanCache();
    } else if (id == R.id.user_addition) {
      target = AdditionActivity.class;
    } else if (id == R.id.user_activity) {
      // Built with the host activity and the theme index; the object is not kept.
      new VipKeyActivity(requireActivity(), theme);
    } else if (id == R.id.user_donate_image) {
      // Tapping the reward image opens the same support dialog as the visibility hook.
      showAdDialog();
    }
    if (target != null) {
      startActivity(new Intent(getActivity(), target));
    }
  }

  @VMP_Protected
  public void showAdDialog() {
    // The watch and cancel buttons call back through the static onAdDialogClick and
    // onAdDialogDismiss.
    new AlertDialog.Builder(requireActivity())
        .setTitle("支持我们")
        .setMessage("观看一段广告即可支持开发者，是否观看？")
        .setPositiveButton("观看", new AdDialogClickListener(this))
        .setNegativeButton("取消", new AdDismissClickListener())
        .show();
  }

  @VMP_Protected
  public void shareEvent() {
    // Built once and captured by the item listener, so both menu choices use the same text with
    // the link.
    String text = "易看Pro：好用的影视工具，下载地址：" + UrlConfig.getSharedUrl();
    new AlertDialog.Builder(requireActivity())
        .setTitle("分享应用")
        .setItems(shareMenuItem, (dialog, which) -> {
          // which is the index in shareMenuItem. 0 sends the text as plain text through the
          // chooser; any other value copies it.
          if (which == 0) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(intent, shareMenuItem[0]));
          } else {
            // The clip label is "share"; the clip holds the full message, not only the URL.
            ClipboardManager clipboardManager = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText("share", text));
            Toast.makeText(getContext(), "分享链接已复制", Toast.LENGTH_SHORT).show();
          }
        })
        .show();
  }

  @VMP_Protected
  public void refreshInfo() {
    // The notice comes from the "info" entry. InfoJsonListener updates the card only if the
    // fragment still has a view.
    ConfigJsonGetter.Instance(getContext()).getJson("info", new InfoJsonListener(this));
  }

  @VMP_Protected
  public void checkUpdate() {
    // 检查更新要最新的配置，先从网络重取
    ConfigJsonGetter.Instance(getContext()).getJson("update", true, new ConfigJsonListener(this));
  }

  @VMP_Protected
  public void cleanCache() {
    // Three choices: positive clears caches at once, negative opens a second confirmation before
    // any data is wiped, and neutral only closes the dialog.
    new AlertDialog.Builder(requireActivity())
        .setTitle("清除缓存")
        .setMessage("清除图片和网页的缓存。\n清除数据会删除收藏、历史、订阅和设置等全部数据。")
        .setPositiveButton("清除缓存", new CleanCacheClickListener(this))
        .setNegativeButton("清除数据", new CleanCacheCancelClickListener(this))
        .setNeutralButton("取消", new CacheDismissClickListener())
        .show();
  }

  @VMP_Protected
  private void onCleanCacheConfirm(DialogInterface dialog, int which) {
    // Closed first; the deletion then runs on the calling thread, and a toast reports the freed
    // size.
    dialog.dismiss();
    cleanCacheEvent(getActivity());
  }

  @VMP_Protected
  private void onCleanCacheCancel(DialogInterface dialog, int which) {
    dialog.dismiss();
    // Data is deleted only after the positive button of the second dialog.
    cleanSdcardData(getActivity());
  }

  /**
   * This method is static and has no fragment, so it takes only dialog and which.
   */
  @VMP_Protected
  static void onCleanCacheDismiss(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  @VMP_Protected
  public static void onCleanCacheClick(UserFragment fragment, DialogInterface dialog, int which) {
    // The static bridges here let listener classes outside this class call the private handlers;
    // which is passed through as it is.
    fragment.onCleanCacheConfirm(dialog, which);
  }

  @VMP_Protected
  public static void onCleanCacheCancelClick(UserFragment fragment, DialogInterface dialog, int which) {
    fragment.onCleanCacheCancel(dialog, which);
  }

  @VMP_Protected
  public void setUpdatePage(JSONObject obj) {
    // A missing "version" gives "", which compareVersion reads as 0 in every part. Since parts are
    // never negative, it is never newer and only the up-to-date toast appears.
    String version = obj.optString("version");
    // Example: remote "2.1" against installed "2.0.9" compares 2 with 2, then 1 with 0, and
    // returns 1, so the dialog is shown. Equal or older versions return 0 or -1.
    if (compareVersion(version, getVersionName()) <= 0) {
      Toast.makeText(getContext(), "已是最新版本：" + getVersionName(), Toast.LENGTH_SHORT).show();
      return;
    }
    // The config URL is stored in UpdatePageClickListener. The negative button has a null
    // listener, so it only closes the dialog.
    new AlertDialog.Builder(requireActivity())
        .setTitle("发现新版本 " + version)
        .setMessage(obj.optString("message"))
        .setPositiveButton("去更新", new UpdatePageClickListener(this, obj.optString("url")))
        .setNegativeButton("以后再说", null)
        .show();
  }

  @VMP_Protected
  private void onUpdatePageConfirm(String url, DialogInterface dialog, int which) {
    dialog.dismiss();
    // optString gives an empty string for a missing "url", so that case also falls back to
    // UrlConfig.getDownloadUrl.
    if (url == null || url.isEmpty()) {
      url = UrlConfig.getDownloadUrl();
    }
    // ACTION_VIEW lets the system choose an app for the URI. If no app can handle it,
    // startActivity throws ActivityNotFoundException.
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }

  @VMP_Protected
  private String getVersionName() {
    try {
      // Reads versionName of this app's own package. If the lookup fails, the empty string reads
      // as 0 in every part, so any remote version with a non-zero part counts as newer.
      return requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      return "";
    }
  }

  @VMP_Protected
  public static void onUpdatePageClick(UserFragment fragment, String url, DialogInterface dialog, int which) {
    // Reached from UpdatePageClickListener; url is the value that listener stored.
    fragment.onUpdatePageConfirm(url, dialog, which);
  }

  @VMP_Protected
  public void loadReward() {
    // Shown before the request. RewardJsonListener hides it when the image loads, when it fails,
    // or when the fetch fails.
    indicatorView.show();
    ConfigJsonGetter.Instance(getContext()).getJson("reward", new RewardJsonListener(this));
  }

  @VMP_Protected
  public static void onAdDialogClick(UserFragment fragment, DialogInterface dialog, int which) {
    // Reached from AdDialogClickListener.
    fragment.onAdDialogConfirm(dialog, which);
  }

  @VMP_Protected
  private void onAdDialogConfirm(DialogInterface dialog, int which) {
    // 广告服务是本地替身，不接入任何广告平台，这里什么广告也不会播放
    dialog.dismiss();
    // A toast is the only action after the dialog closes.
    Toast.makeText(getContext(), "暂时没有可观看的广告，感谢您的支持！", Toast.LENGTH_SHORT).show();
  }

  @VMP_Protected
  static void onAdDialogDismiss(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  @VMP_Protected
  public static void cleanCacheEvent(final Activity activity) {
    // Takes an Activity rather than a fragment, so it can run without a UserFragment instance.
    // 应用缓存目录（图片、网页缓存都在里面）、外部缓存目录，再清内存里的图片
    long size = deleteChildren(activity.getCacheDir()) + deleteChildren(activity.getExternalCacheDir());
    // The memory cache is cleared only when the loader has been set up. The disk caches were
    // already removed above with the cache directories.
    if (ImageLoader.getInstance().isInited()) {
      ImageLoader.getInstance().clearMemoryCache();
    }
    // size is in bytes, and 1048576 is the number of bytes in a MB. For example, 3,145,728 bytes
    // shows as "3.00 MB".
    Toast.makeText(activity, String.format(Locale.CHINA, "已清除缓存 %.2f MB", size / 1048576f), Toast.LENGTH_SHORT).show();
  }

  @VMP_Protected
  static void onCleanSdcardConfirm(final Activity activity, DialogInterface dialog, int which) {
    dialog.dismiss();
    // 应用目录里的备份一并删除，否则下次启动时 SPEnvironment.backupRestoreExternalData 又把它们补回 sdcard
    String[] prefs = SPEnvironment.getSharedPrefsFolder(activity).list();
    for (int i = 0; prefs != null && i < prefs.length; i++) {
      // Each name found in the preferences folder is deleted from the app's own preferences path,
      // so only files with matching names are removed there.
      new File(SPEnvironment.getOrgSharedPrefsPath(activity), prefs[i]).delete();
    }
    // The database file named SPEnvironment.DATABASE_NAME under the app's database path is removed
    // as well.
    activity.getDatabasePath(SPEnvironment.DATABASE_NAME).delete();
    // These three calls empty the folders but keep the folders themselves.
    deleteChildren(SPEnvironment.getSPDataFolder(activity));
    deleteChildren(SPEnvironment.getSharedPrefsFolder(activity));
    deleteChildren(SPEnvironment.getDatabaseFolder(activity));
    Toast.makeText(activity, "数据已清除，请重新打开应用", Toast.LENGTH_LONG).show();
    // finishAffinity closes this task's activities before the process is killed.
    activity.finishAffinity();
    // 应用随之关闭：进程里缓存的配置（SPSharedPreferences）不再写回 sdcard
    android.os.Process.killProcess(android.os.Process.myPid());
  }

  @VMP_Protected
  static void onCleanSdcardDismiss(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  @VMP_Protected
  public void setViewBackground(View cardView) {
    if (cardView == null) {
      return;
    }
    GradientDrawable drawable = new GradientDrawable();
    drawable.setColor(ContextCompat.getColor(requireContext(), R.color.user_card));
    // This gives an 8 dp corner radius in pixels. For example, density 2.75 gives 8 × 2.75 = 22
    // px.
    drawable.setCornerRadius(8 * getResources().getDisplayMetrics().density);
    cardView.setBackground(drawable);
  }

  /**
   * 清除sdcard缓存数据
   */
  @VMP_Protected
  public static void cleanSdcardData(final Activity activity) {
    // Takes an Activity instead of a fragment, so any screen can call it. Data is deleted only
    // through the positive button.
    new AlertDialog.Builder(activity)
        .setTitle("清除数据")
        .setMessage("将删除收藏、历史、订阅和设置等全部数据，且不可恢复，完成后应用会关闭。确定清除吗？")
        .setPositiveButton("清除", new CleanSdcardClickListener(activity))
        .setNegativeButton("取消", new SdcardDismissClickListener())
        .show();
  }


  // 删除目录里的全部内容（目录本身保留），返回删掉的字节数
  private static long deleteChildren(File dir) {
    long size = 0;
    // A null dir, such as getExternalCacheDir when there is no external storage, or a folder that
    // cannot be listed, gives null and returns 0.
    File[] files = dir == null ? null : dir.listFiles();
    if (files == null) {
      return 0;
    }
    for (File file : files) {
      if (file.isDirectory()) {
        // Subdirectories are emptied first because File.delete removes only an empty directory.
        // Their byte totals are added to size.
        size += deleteChildren(file);
      } else {
        size += file.length();
      }
      // size is the sum of the lengths read before each delete.
      file.delete();
    }
    return size;
  }

  // 按点分的数字逐段比较版本号，如 25.12.30 比 25.12.18 新
  private static int compareVersion(String a, String b) {
    // Splits on literal dots. A string with no dots gives one part, and "" gives one empty part.
    String[] x = a.split("\\.");
    String[] y = b.split("\\.");
    // The shorter version is padded with zeros, so "1.2" equals "1.2.0" and "1.2.1" is newer than
    // "1.2".
    for (int i = 0; i < Math.max(x.length, y.length); i++) {
      int m = i < x.length ? parseVersionPart(x[i]) : 0;
      int n = i < y.length ? parseVersionPart(y[i]) : 0;
      if (m != n) {
        return Integer.compare(m, n);
      }
    }
    return 0;
  }

  private static int parseVersionPart(String part) {
    try {
      // Non-digits are removed before parsing, so "3-beta" reads as 3. "rc" becomes "", which
      // throws and gives 0, and a digit run too large for int also gives 0.
      return Integer.parseInt(part.replaceAll("\\D", ""));
    } catch (NumberFormatException e) {
      return 0;
    }
  }
}
