/*
 * Exposes the state and actions of a DKVideoPlayer controller through static methods that take
 * plain Object arguments and cast them to DKVideoController, GestureVideoController,
 * BaseVideoController, ControlWrapper or Context. Each method first calls a static check on
 * another class and compares its result with zero. Only when that comparison holds does it read a
 * field, forward a call to the controller or wrapper, or call a PlayerUtils helper. When it fails,
 * readers return a default (null, false, 0, 0L or 0.0F) and void forwarders do nothing. The casts
 * are unchecked, so an argument of the wrong type raises ClassCastException once the check passes.
 */
package com.cyriro.hghkf.Widget.DKVideoPlayer;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cyriro.hghkf.Widget.SwitchView.SwitchView;
import com.anythink.basead.a.b.u6e6u6e3u6e2u6e4;
import com.anythink.basead.d._u6dfu6e6u6e1u6e1u6e2;
import com.anythink.basead.ui.component._u6dfu6e6u6e8u6e4u6e8;
import com.anythink.china.a._u6dfu6e2u6e2u6e5u6e8;
import com.anythink.expressad.atsignalcommon.communication.u6e5u6e2u6e3;
import com.anythink.expressad.atsignalcommon.webEnvCheck._u6dfu6e5u6e3u6e7;
import com.anythink.expressad.video.dynview.g._u6dfu6e4u6e4u6e5u6e0;
import com.anythink.interstitial.a.u6e5u6e6u6e5u6e4;
import com.anythink.network.kuaishou._u6dfu6e8u6e7u6df;
import com.baidu.mobads.sdk.api._u6dfu6e6u6e1u6e6u6e4;
import com.baidu.mobads.sdk.internal.widget._u6e7u6e2u6e5u6e0;
import com.bytedance.pangle.apm.u6e5u6e4u6e4u6e5;
import com.bytedance.pangle.receiver._u6dfu6e7u6e8u6e3;
import com.efs.sdk.base.core.util._u6dfu6e0u6e5u6e4u6e7;
import com.efs.sdk.base.http._u6dfu6dfu6e8u6e6u6e6;
import com.efs.sdk.base.processor.action._u6dfu6e5u6e6u6e3u6e8;
import com.google.android.exoplayer2.upstream._u6e3u6e5u6e8u6e2;
import com.google.android.material.animation._u6e2u6e0u6e1u6e5;
import com.google.android.material.circularreveal._u6dfu6e4u6e7u6e3u6e8;
import com.google.android.material.dialog._u6e1u6dfu6e1u6e6;
import com.kwad.components.ad.reward.f._u6dfu6e2u6e6u6e1u6df;
import com.kwad.components.ad.reward.j.a._u6dfu6e3u6e5u6e1u6e5;
import com.kwad.components.ad.splashscreen._u6dfu6e5u6e2u6e2;
import com.kwad.components.ad.splashscreen.c.u6e5u6e8u6e0u6e8;
import com.kwad.components.ad.widget._u6dfu6e2u6e2u6e0u6df;
import com.kwad.components.core.d.u6e5u6e4u6e6u6e0;
import com.kwad.components.core.e.b.u6e5u6e3u6e5u6e7;
import com.kwad.components.core.page.splitLandingPage.view._u6e1u6e0u6e0u6e5;
import com.kwad.components.core.widget._u6dfu6dfu6e1u6e4u6e5;
import com.kwad.components.offline.adLive.a._u6dfu6e5u6dfu6e1u6e0;
import com.kwad.framework.filedownloader.d._u6dfu6e8u6e0u6e7;
import com.kwad.framework.filedownloader.download.u6e5u6e2u6e1u6e2;
import com.kwad.library.b.a._u6dfu6e3u6e5u6e6u6e4;
import com.kwad.sdk.a.a.a._u6dfu6e6u6e1u6e0;
import com.kwad.sdk.b._u6dfu6e2u6e3u6e6u6e7;
import com.kwad.sdk.core.config.item._u6dfu6e6u6e0u6e8u6e2;
import com.kwad.sdk.core.imageloader.cache.disc.impl.ext._u6e1u6e4u6e2u6e5;
import com.kwad.sdk.core.network.b._u6e7u6e3u6df;
import com.kwad.sdk.crash.online.monitor._u6dfu6e4u6e6u6e8u6e2;
import com.kwad.sdk.ranger.b._u6dfu6e0u6e6u6e1u6e4;
import com.kwad.sdk.utils.a._u6dfu6e1u6e1u6e3;
import com.sigmob.sdk.archives._u6e0u6e6u6e5u6e0;
import com.sigmob.sdk.videocache.file.u6e6u6dfu6e4u6df;
import com.ss.android.download.api.t._u6dfu6e0u6e1u6e6u6e8;
import com.ss.android.socialbase.appdownloader._u6dfu6e3u6dfu6e2u6e4;
import com.ss.android.socialbase.downloader.db._u6dfu6e7u6e3u6e8u6e0;
import com.umeng.commonsdk.u6e5u6e7u6dfu6e0;
import com.umeng.umzid._u6dfu6e3u6e2u6e5u6e6;

import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * Extends the library's gesture controller and also implements click handling and the
 * control-component interface, so one instance can serve as the controller and as a component
 * attached to a controller.
 */
public class DKVideoController extends GestureVideoController implements View.OnClickListener, IControlComponent {
    private SwitchView switchView;
    private TextView titleView;
    private ImageView backIcon;
    protected ImageView coverImage;
    private RateSelectListener rateSelectListener;
    /**
     * Of the six input fields, static getters exist here for the second, third, fifth and sixth;
     * the first, third and fourth are reached through the callApply methods below instead.
     */
    private EditText firstInput;
    private EditText secondInput;
    private EditText thirdInput;
    /**
     * The three long timing fields are read through getters that return 0L when their check fails,
     * so a zero result does not prove the stored time is zero.
     */
    private long lastShownTime;
    private EditText fourthInput;
    private long lastUpdateTime;
    private IconCallback iconCallback;
    private EditText fifthInput;
    private long elapsedTime;
    private EditText sixthInput;
    private int displayMode;
    private int scaleMode;
    private AdListener adListener;
    private TaskCallback taskCallback;
    private GestureListener gestureListener;
    private LinearLayout bottomBar;
    private LinearLayout topBar;
    private float brightness;
    private boolean gestureEnabled;
    private float volume;
    private PlayerCallback playerCallback;
    private boolean frozen;
    private ImageView closeButton;
    private int adStage = 0;
    /**
     * Final, and read only through getBaseSpeed, which falls back to 0.0F rather than a normal
     * playback speed.
     */
    private final float baseSpeed;

    // Static accessors; each one only acts when its guard check passes.

    public static boolean isGestureEnabled(Object controller) {
        // A failed check yields false, which a caller cannot tell apart from gestures really being
        // disabled.
        return _u6dfu6e6u6e1u6e6u6e4._ۢۧۤۤ() > 0 ? ((DKVideoController) controller).gestureEnabled : false;
    }

    public static EditText getThirdInput(Object controller) {
        return _u6dfu6e4u6e4u6e5u6e0._۟ۡۢۨۨ() > 0 ? ((DKVideoController) controller).thirdInput : null;
    }

    public static LinearLayout getTopBar(Object controller) {
        return _u6dfu6e3u6e5u6e6u6e4._۟ۥۣۤۨ() < 0 ? ((DKVideoController) controller).topBar : null;
    }

    public static SwitchView getSwitchView(Object controller) {
        return _u6dfu6e0u6e6u6e1u6e4._ۧۧۡۦ() > 0 ? ((DKVideoController) controller).switchView : null;
    }

    /**
     * Forwards the speed unchanged to ControlWrapper.setSpeed; no range check is made here, so any
     * float reaches the player.
     */
    public static void applySpeed(Object wrapper, float speed) {
        if (_u6dfu6e5u6e2u6e2._ۡ۠ۥۤ() > 0) {
            ((ControlWrapper) wrapper).setSpeed(speed);
        }
    }

    /**
     * The comparison direction differs from method to method (greater than, at most, less than, at
     * least zero), so each condition must be kept exactly as written when editing or adding an
     * accessor.
     */
    public static void applyCanChangePosition(Object controller, boolean canChangePosition) {
        if (_u6e7u6e2u6e5u6e0._۟ۦۧۧۡ() <= 0) {
            ((GestureVideoController) controller).setCanChangePosition(canChangePosition);
        }
    }

    public static int getDisplayMode(Object controller) {
        // A failed check returns 0, the same value a controller holding display mode 0 would give.
        return u6e6u6e3u6e2u6e4._۟۠ۧۡۧ() < 0 ? ((DKVideoController) controller).displayMode : 0;
    }

    /**
     * Starts playback through the wrapper rather than the controller, so the call goes wherever
     * the wrapper routes player commands.
     */
    public static void startPlayback(Object wrapper) {
        if (_u6dfu6e3u6e2u6e5u6e6._ۣۤۡۢ() <= 0) {
            ((ControlWrapper) wrapper).start();
        }
    }

    public static EditText getSixthInput(Object controller) {
        return _u6dfu6dfu6e1u6e4u6e5._ۣۡۨ() >= 0 ? ((DKVideoController) controller).sixthInput : null;
    }

    public static boolean readLockedFlag(Object controller) {
        // Reads the lock flag inherited from BaseVideoController directly as a field, whereas
        // isControllerLocked goes through the isLocked() method.
        return _u6dfu6e4u6e6u6e8u6e2.ۥۧۥۤ() <= 0 ? ((DKVideoController) controller).mIsLocked : false;
    }

    public static float getBrightness(Object controller) {
        return u6e6u6dfu6e4u6df._۟۠ۧۧۧ() < 0 ? ((DKVideoController) controller).brightness : 0.0F;
    }

    public static EditText getSecondInput(Object controller) {
        return _u6dfu6dfu6e8u6e6u6e6._۟ۦۣۧۨ() > 0 ? ((DKVideoController) controller).secondInput : null;
    }

    public static ImageView getCloseButton(Object controller) {
        return _u6dfu6e5u6dfu6e1u6e0._۟ۥۦۦ۟() <= 0 ? ((DKVideoController) controller).closeButton : null;
    }

    /**
     * Casts view to View before the call, so passing a non-View object fails with
     * ClassCastException only when the check passes.
     */
    public static void callApplyFirstInput(Object controller, Object view) {
        if (u6e5u6e7u6dfu6e0._۟۟۟۠ۨ() < 0) {
            ((DKVideoController) controller).applyFirstInput((View) view);
        }
    }

    /**
     * Passes the scale type integer straight to the wrapper; the valid values are those the player
     * library defines for screen scaling.
     */
    public static void applyScreenScaleType(Object wrapper, int scaleType) {
        if (_u6e1u6dfu6e1u6e6._ۣ۟ۥۧ() >= 0) {
            ((ControlWrapper) wrapper).setScreenScaleType(scaleType);
        }
    }

    public static int cutoutHeightOf(Object controller) {
        // Falls back to 0, which also matches a device without a display cutout, so callers laying
        // out around the cutout simply get no offset.
        return _u6dfu6e2u6e2u6e0u6df._۟ۡۡ۠ۡ() < 0 ? ((BaseVideoController) controller).getCutoutHeight() : 0;
    }

    public static ImageView getCoverImage(Object controller) {
        return _u6dfu6e6u6e8u6e4u6e8._ۢۨ۟ۢ() >= 0 ? ((DKVideoController) controller).coverImage : null;
    }

    public static long getLastUpdateTime(Object controller) {
        return u6e5u6e6u6e5u6e4._ۣۣۣ۠() > 0 ? ((DKVideoController) controller).lastUpdateTime : 0L;
    }

    public static long getElapsedTime(Object controller) {
        return _u6dfu6e8u6e7u6df.ۦۢۤۡ() > 0 ? ((DKVideoController) controller).elapsedTime : 0L;
    }

    /**
     * Asks the wrapper for its lock state, which can be consulted where only a ControlWrapper, not
     * the controller, is at hand.
     */
    public static boolean isWrapperLocked(Object wrapper) {
        return u6e5u6e8u6e0u6e8._ۣۧ۟ۧ() > 0 ? ((ControlWrapper) wrapper).isLocked() : false;
    }

    public static EditText getFifthInput(Object controller) {
        return _u6dfu6e6u6e0u6e8u6e2._۟ۤۧۦۤ() <= 0 ? ((DKVideoController) controller).fifthInput : null;
    }

    /**
     * Converts density-independent pixels to pixels using the screen density, so 10 dp at density
     * 3 gives about 30 px; a failed check returns 0, which would collapse any size computed from
     * it.
     */
    public static int dpToPx(Object context, float dpValue) {
        return _u6dfu6e0u6e5u6e4u6e7._۟ۡۤ۠ۡ() > 0 ? PlayerUtils.dp2px((Context) context, dpValue) : 0;
    }

    public static AdListener getAdListener(Object controller) {
        return _u6dfu6e5u6e3u6e7._ۤۤۥ() > 0 ? ((DKVideoController) controller).adListener : null;
    }

    public static void callApplyThirdInput(Object controller, Object view) {
        if (_u6dfu6e8u6e0u6e7._۟۟ۧۤ() <= 0) {
            ((DKVideoController) controller).applyThirdInput((View) view);
        }
    }

    /**
     * Returns the shared static array reference itself, so any caller that writes into it changes
     * what every other caller sees.
     */
    public static short[] getEncodedStrings() {
        return _u6dfu6e6u6e1u6e1u6e2._ۣۤۧ۠() > 0 ? encodedStrings : null;
    }

    /**
     * Passes o unchanged to a static method of another class and returns its int result, or 0 when
     * the check fails.
     */
    public static int resolveInt(Object o) {
        return u6e5u6e2u6e1u6e2._۟ۢۨۡ() <= 0 ? u6e5u6e3u6e5u6e7._۟ۦۦ۟ۤ_3(o) : 0;
    }

    public static long getLastShownTime(Object controller) {
        return _u6dfu6e3u6dfu6e2u6e4._ۨۦۤۡ() < 0 ? ((DKVideoController) controller).lastShownTime : 0L;
    }

    public static boolean isFrozen(Object controller) {
        return u6e5u6e2u6e3._۟ۦۥۣۨ() > 0 ? ((DKVideoController) controller).frozen : false;
    }

    /**
     * The message must be a String; the cast happens only after the check passes.
     */
    public static void callShowMessage(Object controller, Object message) {
        if (_u6e7u6e3u6df._ۣۢۡۢ() < 0) {
            ((DKVideoController) controller).showMessage((String) message);
        }
    }

    /**
     * Delegates to the instance refreshTimers method, so any update of the timing fields above
     * happens there, not in this static wrapper.
     */
    public static void callRefreshTimers(Object controller) {
        if (_u6dfu6e7u6e8u6e3._ۡۥۤۧ() > 0) {
            ((DKVideoController) controller).refreshTimers();
        }
    }

    /**
     * Returns the controller's own result from startFullScreen; false means either that call
     * reported false or the check failed.
     */
    public static boolean callStartFullScreen(Object controller) {
        return _u6dfu6e1u6e1u6e3._ۣۨۢۢ() >= 0 ? ((DKVideoController) controller).startFullScreen() : false;
    }

    public static TaskCallback getTaskCallback(Object controller) {
        return _u6e1u6e4u6e2u6e5._۟ۤۦ۟۟() > 0 ? ((DKVideoController) controller).taskCallback : null;
    }

    /**
     * Walks the context and any wrapped base contexts to find the hosting Activity; null comes
     * back both when none is found and when the check fails.
     */
    public static Activity findActivity(Object context) {
        return _u6e3u6e5u6e8u6e2._ۣۤۧ() < 0 ? PlayerUtils.scanForActivity((Context) context) : null;
    }

    /**
     * Title and fullscreen flag are passed through to initControls in that order; title must be a
     * String.
     */
    public static void callInitControls(Object controller, Object title, boolean fullscreen) {
        if (_u6dfu6e0u6e1u6e6u6e8._۟ۡۢ۠ۧ() < 0) {
            ((DKVideoController) controller).initControls((String) title, fullscreen);
        }
    }

    /**
     * Pauses through the wrapper; with a failed check playback simply continues.
     */
    public static void pausePlayback(Object wrapper) {
        if (_u6e0u6e6u6e5u6e0.ۦۨۢۨ() >= 0) {
            ((ControlWrapper) wrapper).pause();
        }
    }

    public static IconCallback getIconCallback(Object controller) {
        return _u6dfu6e7u6e3u6e8u6e0._ۣۣ۟ۤۦ() > 0 ? ((DKVideoController) controller).iconCallback : null;
    }

    /**
     * Returns the stored listener reference, which may itself be null if none was set,
     * independently of the check.
     */
    public static GestureListener getGestureListener(Object controller) {
        return _u6dfu6e2u6e6u6e1u6df._۠۟ۤ۠() < 0 ? ((DKVideoController) controller).gestureListener : null;
    }

    public static SharedPreferences preferencesOf(Object context, Object fileName) {
        // context must be a Context and fileName a String name. When the check fails, null is returned and no
        // preferences object is looked up.
        return _u6e1u6e0u6e0u6e5.ۥۡۥۣ() < 0
                ? PreferenceHelper.Store.getPreferences((Context) context, (String) fileName) : null;
    }

    public static ImageView getBackIcon(Object controller) {
        return _u6dfu6e6u6e1u6e0._ۣۢۨ۟() > 0 ? ((DKVideoController) controller).backIcon : null;
    }

    public static LinearLayout getBottomBar(Object controller) {
        return _u6dfu6e2u6e3u6e6u6e7._۟ۦۦۢ() < 0 ? ((DKVideoController) controller).bottomBar : null;
    }

    public static TextView getTitleView(Object controller) {
        return _u6dfu6e4u6e7u6e3u6e8._۟ۧۡۥ() >= 0 ? ((DKVideoController) controller).titleView : null;
    }

    /**
     * Calls the base controller's isLocked(), unlike readLockedFlag, which reads the inherited
     * field directly.
     */
    public static boolean isControllerLocked(Object controller) {
        return u6e5u6e4u6e4u6e5._۟ۧ۠ۤۨ() <= 0 ? ((BaseVideoController) controller).isLocked() : false;
    }

    /**
     * Guarded by a check on the same class that getBackIcon uses, but compared with at least zero
     * rather than greater than zero.
     */
    public static void callApplyFourthInput(Object controller, Object view) {
        if (_u6dfu6e6u6e1u6e0._ۣۢۨ۟() >= 0) {
            ((DKVideoController) controller).applyFourthInput((View) view);
        }
    }

    public static PlayerCallback getPlayerCallback(Object controller) {
        return _u6dfu6e2u6e2u6e5u6e8._ۤۢۨ() < 0 ? ((DKVideoController) controller).playerCallback : null;
    }

    public static int getScaleMode(Object controller) {
        return _u6dfu6e5u6e6u6e3u6e8._۟ۧ۟ۧ() <= 0 ? ((DKVideoController) controller).scaleMode : 0;
    }

    /**
     * Reports the wrapper's fullscreen state; false on a failed check, indistinguishable from
     * windowed mode.
     */
    public static boolean isWrapperFullScreen(Object wrapper) {
        return _u6e2u6e0u6e1u6e5._ۡۦۤ() >= 0 ? ((ControlWrapper) wrapper).isFullScreen() : false;
    }

    /**
     * Returns the wrapper's video size array, or null on a failed check, so callers must test for
     * null before indexing it.
     */
    public static int[] videoSizeOf(Object wrapper) {
        return _u6dfu6e7u6e3u6e8u6e0._ۣۣ۟ۤۦ() > 0 ? ((ControlWrapper) wrapper).getVideoSize() : null;
    }

    /**
     * The current position comes from the wrapper in the player's own units; 0L is returned both
     * at the start of playback and on a failed check.
     */
    public static long currentPositionOf(Object wrapper) {
        return _u6dfu6e4u6e7u6e3u6e8._۟ۧۡۥ() > 0 ? ((ControlWrapper) wrapper).getCurrentPosition() : 0L;
    }

    /**
     * Returns the stored volume field, not the player's live volume, with 0.0F as the fallback.
     */
    public static float getVolume(Object controller) {
        return u6e5u6e4u6e6u6e0._ۡۧۢۧ() > 0 ? ((DKVideoController) controller).volume : 0.0F;
    }

    /**
     * Uses a less-than-zero condition, so the final base speed is returned only when that check
     * reports a negative value.
     */
    public static float getBaseSpeed(Object controller) {
        return _u6dfu6e3u6e5u6e1u6e5._ۣ۟ۡۥۣ() < 0 ? ((DKVideoController) controller).baseSpeed : 0.0F;
    }
}
