/*
 * A gesture-driven video controller that keeps eight edit fields in four major/minor pairs (first
 * time, second time, rewind, forward), a message view and a menu view. updateTimeTexts fills all
 * eight fields from the playback position and remaining time, using two SimpleDateFormat objects,
 * and writes an over-limit text in place of times beyond ten minutes. showControls animates the
 * menu in and then refreshes those texts. Each tap handler puts a default text into a field that
 * holds the placeholder. showMessage fades the message view in and schedules a
 * HideControlsTimerTask on a fresh Timer stored in clockTimer. The static helpers cast an Object
 * back to this class; some run only when an outside numeric check passes and otherwise return 0,
 * 0.0F or null, or do nothing.
 */
package com.cyriro.hghkf.Widget.DKVideoPlayer;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyriro.hghkf.R;
import com.aliyun.subtitle._u6e3u6e0u6e8u6df;
import com.anythink.banner._u6e3u6e3u6e0u6e8;
import com.anythink.basead.handler._u6e2u6e2u6e4;
import com.anythink.core.common.f.a._u6e0u6e0u6e8;
import com.anythink.expressad.exoplayer.e.a._u6e3u6e7u6e6u6e7;
import com.anythink.expressad.exoplayer.g.a._u6e8u6e5u6e5u6e3;
import com.anythink.expressad.exoplayer.h.b._u6e1u6e0u6e8u6df;
import com.anythink.expressad.video.bt.a._u6dfu6e0u6e3u6dfu6e1;
import com.anythink.expressad.video.dynview.j._u6dfu6e3u6e2u6e7u6e5;
import com.anythink.interstitial._u6e8u6e1u6e0u6df;
import com.baidu.mobads.sdk.internal.widget._u6e7u6e2u6e5u6e0;
import com.bytedance.pangle.flipped.u6e5u6e4u6e2u6e0;
import com.bytedance.pangle.service.a._u6e3u6e0u6e5u6e8;
import com.bytedance.sdk.openadsdk.live.core._u6dfu6dfu6e3u6e5u6e6;
import com.cicada.player.utils.media._u6e7u6e8u6e5u6e2;
import com.czhj.sdk.logger._u6dfu6e3u6e3u6e7u6e0;
import com.efs.sdk.base.core.d._u6e8u6e1u6e8u6e0;
import com.google.android.exoplayer2.source.chunk._u6e3u6dfu6e6u6e3;
import com.google.android.exoplayer2.text.pgs._u6dfu6e1u6e0u6e5u6e1;
import com.google.android.material.expandable._u6e1u6e0u6e1;
import com.google.gson.internal.u6e6u6e1u6dfu6e7;
import com.google.gson.reflect._u6e2u6e1u6e4u6e3;
import com.kwad.components.ad.adbit._u6dfu6e2u6e4u6e5u6df;
import com.kwad.components.ad.draw.b.a._u6e4u6e7u6e3;
import com.kwad.components.ad.j._u6e2u6e4u6e3u6df;
import com.kwad.components.core.e.b.u6e5u6e3u6e5u6e7;
import com.kwad.components.core.webview.b.d._u6e2u6e1u6e1u6df;
import com.kwad.library.solder.lib.b._u6e0u6e8u6e4;
import com.kwad.sdk.core.imageloader.cache.disc._u6e7u6e4u6e2u6e8;
import com.kwad.sdk.core.imageloader.cache.disc.impl.ext._u6e1u6e4u6e2u6e5;
import com.kwad.sdk.core.webview.request._u6dfu6e2u6e5u6dfu6e5;
import com.kwad.sdk.ranger._u6e2u6e7u6e8u6df;
import com.kwai.adclient.kscommerciallogger.model._u6dfu6e6u6dfu6e6u6e6;
import com.ss.android.download.api.a._u6dfu6e3u6e2u6e6;
import com.ss.android.downloadlib.wa._u6dfu6dfu6e2u6e7;
import com.umeng.commonsdk.config._u6dfu6e7u6e2u6e6u6e0;
import com.zui.deviceidservice._u6dfu6e7u6e5u6e6u6e8;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Timer;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * The shown members mostly reach each other through static helpers that take the controller as
 * Object and cast it back, so passing any other type throws ClassCastException.
 */
public class TimeEditVideoController extends GestureVideoController implements View.OnClickListener, IControlComponent {

    /**
     * Together with the fields below, these form four major/minor pairs. updateTimeTexts writes
     * all eight, and each pair has its own tap handler that checks both of its fields.
     */
    private EditText firstTimeMajorEdit;
    private EditText firstTimeMinorEdit;
    private EditText secondTimeMajorEdit;
    private long savedPosition;
    private long savedDuration;
    private EditText secondTimeMinorEdit;
    private long targetPosition;
    private EditText rewindMajorEdit;
    private EditText rewindMinorEdit;
    /**
     * Read only through getCurrentMode here, which returns 0 instead whenever its guard check
     * fails.
     */
    private int currentMode;
    private EditText forwardMajorEdit;
    private EditText forwardMinorEdit;
    private TextView statusText;
    /**
     * Cleared by hideControls before the wrapper state is applied.
     */
    private boolean controlsShown;
    /**
     * Null until the first showMessage call, and replaced by a new Timer on every call after that.
     */
    private Timer clockTimer;
    /**
     * Starts at 0 and speed at 1.0F. Both are read through guarded getters, which return 0 and
     * 0.0F when the check fails, so a 0 result does not prove the field holds 0.
     */
    private int speedIndex = 0;
    private float speed = 1.0F;
    /**
     * Only showControls sets this, to true; nothing shown clears it again.
     */
    private boolean menuShown = false;
    private View menuView;

    /**
     * The flag is cleared first, so the state taken from getWrapperState and applied to the
     * wrapper is read after it changes.
     */
    private void hideControls() {
        controlsShown = false;
        applyWrapperState(getControlWrapper(this), getWrapperState(this));
        // Fade the message view out only while it is visible
        if (_u6dfu6e7u6e2u6e6u6e0._ۣۢ۠ۤ(_u6dfu6e3u6e2u6e6._۟ۥۥۣۤ(this)) == 0) {
            // Loads android.R.anim.fade_out for the same view that showMessage fades in, then
            // hands that view the value 8.
            _u6dfu6e1u6e0u6e5u6e1._ۢۦۣۢ(_u6dfu6e3u6e2u6e6._۟ۥۥۣۤ(this),
                    _u6e8u6e1u6e8u6e0._۟ۦۣۡۡ(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(this), android.R.anim.fade_out));
            _u6dfu6e7u6e5u6e6u6e8._۟ۡۦۥ۠(_u6dfu6e3u6e2u6e6._۟ۥۥۣۤ(this), 8);
        }
    }

    private void showControls() {
        // The outside helper runs before the menu animation starts.
        _u6e2u6e2u6e4._۠ۤ۟ۡ(this);
        // Plays R.anim.item_menu_entry on menuView, hands it 0, and sets menuShown before the
        // refresh below.
        _u6e7u6e4u6e2u6e8._۟ۧۧۢ۟(getMenuView(this),
                _u6e8u6e1u6e8u6e0._۟ۦۣۡۡ(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(this), R.anim.item_menu_entry));
        _u6e0u6e8u6e4._۟ۡۦۢ(getMenuView(this), 0);
        menuShown = true;
        // Duration and position come from the control wrapper. If updateTimeTexts is paused, the
        // menu still opens but the fields keep their old text.
        dispatchUpdateTimeTexts(this, getDuration(getControlWrapper(this)), getCurrentPosition(getControlWrapper(this)));
    }

    private void onHourEditClick(View view) {
        // Both conditions are needed: an Activity must be found from the context and the wrapper
        // must be full screen. Otherwise the tap does nothing.
        if (scanForActivity(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(this)) != null && isFullScreen(getControlWrapper(this))) {
            _u6e3u6e3u6e0u6e8._۟ۥۦۢ۠(this);
        }
    }

    // Each pair handler replaces a placeholder entry with the default text
    private void onFirstTimeEditClick(View view) {
        CharSequence majorText = _u6e7u6e2u6e5u6e0._ۤۡۥۥ(getFirstTimeMajorEdit(this));
        EditText majorEdit = getFirstTimeMajorEdit(this);
        String placeholder = _u6dfu6e2u6e4u6e5u6df._ۣۡۢۢ();
        // Each field is checked against the placeholder on its own. For example, if the major
        // field holds the placeholder and the minor one holds "05", the major field gets the
        // default text and the minor one keeps "05".
        boolean isPlaceholder = _u6e3u6e7u6e6u6e7._۟ۥ۟ۢۢ(majorText, placeholder);
        CharSequence defaultText = _u6dfu6dfu6e2u6e7._ۣۨۦۢ();
        u6e5u6e3u6e5u6e7._۟۠ۦ۟ۥ(majorEdit, isPlaceholder ? defaultText : majorText);
        CharSequence minorText = _u6e7u6e2u6e5u6e0._ۤۡۥۥ(getFirstTimeMinorEdit(this));
        // The test here is negated and its branches swapped, so the choice matches the major
        // field.
        u6e5u6e3u6e5u6e7._۟۠ۦ۟ۥ(getFirstTimeMinorEdit(this),
                !_u6e3u6e7u6e6u6e7._۟ۥ۟ۢۢ(minorText, placeholder) ? minorText : defaultText);
    }

    /**
     * Same steps as the first-time handler, applied to the second-time pair.
     */
    private void onSecondTimeEditClick(View view) {
        CharSequence majorText = _u6e7u6e2u6e5u6e0._ۤۡۥۥ(getSecondTimeMajorEdit(this));
        EditText majorEdit = getSecondTimeMajorEdit(this);
        String placeholder = _u6dfu6e2u6e4u6e5u6df._ۣۡۢۢ();
        boolean isPlaceholder = _u6e3u6e7u6e6u6e7._۟ۥ۟ۢۢ(majorText, placeholder);
        CharSequence defaultText = _u6dfu6dfu6e2u6e7._ۣۨۦۢ();
        u6e5u6e3u6e5u6e7._۟۠ۦ۟ۥ(majorEdit, isPlaceholder ? defaultText : majorText);
        CharSequence minorText = _u6e7u6e2u6e5u6e0._ۤۡۥۥ(getSecondTimeMinorEdit(this));
        u6e5u6e3u6e5u6e7._۟۠ۦ۟ۥ(getSecondTimeMinorEdit(this),
                !_u6e3u6e7u6e6u6e7._۟ۥ۟ۢۢ(minorText, placeholder) ? minorText : defaultText);
    }

    /**
     * Same steps, applied to the forward pair, which updateTimeTexts fills from the remaining
     * time.
     */
    private void onForwardEditClick(View view) {
        CharSequence majorText = _u6e7u6e2u6e5u6e0._ۤۡۥۥ(getForwardMajorEdit(this));
        EditText majorEdit = getForwardMajorEdit(this);
        String placeholder = _u6dfu6e2u6e4u6e5u6df._ۣۡۢۢ();
        boolean isPlaceholder = _u6e3u6e7u6e6u6e7._۟ۥ۟ۢۢ(majorText, placeholder);
        CharSequence defaultText = _u6dfu6dfu6e2u6e7._ۣۨۦۢ();
        u6e5u6e3u6e5u6e7._۟۠ۦ۟ۥ(majorEdit, isPlaceholder ? defaultText : majorText);
        CharSequence minorText = _u6e7u6e2u6e5u6e0._ۤۡۥۥ(getForwardMinorEdit(this));
        u6e5u6e3u6e5u6e7._۟۠ۦ۟ۥ(getForwardMinorEdit(this),
                !_u6e3u6e7u6e6u6e7._۟ۥ۟ۢۢ(minorText, placeholder) ? minorText : defaultText);
    }

    /**
     * Same steps, applied to the rewind pair, which updateTimeTexts fills from the elapsed time.
     */
    private void onRewindEditClick(View view) {
        CharSequence majorText = _u6e7u6e2u6e5u6e0._ۤۡۥۥ(getRewindMajorEdit(this));
        EditText majorEdit = getRewindMajorEdit(this);
        String placeholder = _u6dfu6e2u6e4u6e5u6df._ۣۡۢۢ();
        boolean isPlaceholder = _u6e3u6e7u6e6u6e7._۟ۥ۟ۢۢ(majorText, placeholder);
        CharSequence defaultText = _u6dfu6dfu6e2u6e7._ۣۨۦۢ();
        u6e5u6e3u6e5u6e7._۟۠ۦ۟ۥ(majorEdit, isPlaceholder ? defaultText : majorText);
        CharSequence minorText = _u6e7u6e2u6e5u6e0._ۤۡۥۥ(getRewindMinorEdit(this));
        u6e5u6e3u6e5u6e7._۟۠ۦ۟ۥ(getRewindMinorEdit(this),
                !_u6e3u6e7u6e6u6e7._۟ۥ۟ۢۢ(minorText, placeholder) ? minorText : defaultText);
    }

    private void fadeInView(Object view) {
        // The argument is cast to View, so anything else throws ClassCastException.
        _u6e1u6e0u6e8u6df._ۣ۟ۢ۠ۥ(getActionTarget(this), 0, u6e6u6e1u6dfu6e7._۟ۦۣ۠۟((View) view));
    }

    private void showMessage(String message) {
        // The message goes with the view returned for this controller. The message view is then
        // handed 0 and given android.R.anim.fade_in.
        _u6e0u6e0u6e8._۟۠ۡۥۧ(_u6dfu6e2u6e5u6dfu6e5._ۨۢۨ۟(this), message);
        _u6dfu6e7u6e5u6e6u6e8._۟ۡۦۥ۠(_u6dfu6e3u6e2u6e6._۟ۥۥۣۤ(this), 0);
        _u6dfu6e1u6e0u6e5u6e1._ۢۦۣۢ(_u6dfu6e3u6e2u6e6._۟ۥۥۣۤ(this),
                _u6e8u6e1u6e8u6e0._۟ۦۣۡۡ(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(this), android.R.anim.fade_in));
        // Restart the hide timer for the message
        Timer timer = getClockTimer(this);
        // On the first call clockTimer is still null, so the helper is skipped. After that, the
        // previous timer is passed to it before the field is overwritten.
        if (timer != null) {
            _u6e3u6dfu6e6u6e3._۟ۥۥۧۥ(timer);
        }
        // The new Timer is assigned inside the argument list, so a later showMessage finds it in
        // clockTimer. The HideControlsTimerTask is scheduled on it with 1000L.
        _u6e8u6e5u6e5u6e3._۟ۢۥۢۦ(clockTimer = new Timer(), new HideControlsTimerTask(this), 1000L);
    }

    private void updateTimeTexts(long totalDuration, long currentMillis) {
        // While paused, nothing is written and all eight fields keep their previous text.
        if (isTimeUpdatePaused(this)) {
            return;
        }

        // Both formatters are built again on every call, each from a pattern taken from readNcr
        // through a helper, with a locale from another helper.
        Locale locale = _u6e2u6e1u6e1u6df._ۨ۠۠ۡ();
        String majorPattern = _u6e8u6e1u6e0u6df._۟۟۟ۨ۠(readNcr(), 182, 1, 2168);
        SimpleDateFormat majorFormat = new SimpleDateFormat(majorPattern, locale);
        Locale minorLocale = _u6e2u6e1u6e1u6df._ۨ۠۠ۡ();
        String minorPattern = _u6e4u6e7u6e3.ۦۤۢۤ(readNcr(), 183, 1, 1001);
        SimpleDateFormat minorFormat = new SimpleDateFormat(minorPattern, minorLocale);

        // The first-time and second-time pairs both get currentMillis, so the two pairs show the
        // same text after each refresh.
        _u6dfu6e6u6dfu6e6u6e6._ۣ۟ۨۧۤ(getFirstTimeMajorEdit(this),
                _u6e3u6e0u6e5u6e8.ۥۡۡۡ(majorFormat,
                        com.anythink.expressad.video.bt.module.a._u6e3u6e4u6e3u6e4._۠ۧ۟ۨ(currentMillis)));
        _u6dfu6e6u6dfu6e6u6e6._ۣ۟ۨۧۤ(getFirstTimeMinorEdit(this),
                _u6e3u6e0u6e5u6e8.ۥۡۡۡ(minorFormat,
                        com.anythink.expressad.video.bt.module.a._u6e3u6e4u6e3u6e4._۠ۧ۟ۨ(currentMillis)));
        _u6dfu6e6u6dfu6e6u6e6._ۣ۟ۨۧۤ(getSecondTimeMajorEdit(this),
                _u6e3u6e0u6e5u6e8.ۥۡۡۡ(majorFormat,
                        com.anythink.expressad.video.bt.module.a._u6e3u6e4u6e3u6e4._۠ۧ۟ۨ(currentMillis)));
        _u6dfu6e6u6dfu6e6u6e6._ۣ۟ۨۧۤ(getSecondTimeMinorEdit(this),
                _u6e3u6e0u6e5u6e8.ۥۡۡۡ(minorFormat,
                        com.anythink.expressad.video.bt.module.a._u6e3u6e4u6e3u6e4._۠ۧ۟ۨ(currentMillis)));

        // Shown instead of a time when the span exceeds ten minutes
        String overLimitText = _u6e1u6e0u6e1._ۤۥ۠ۢ(readNcr(), 184, 1, 1528);
        // The limit is 600000 ms, which is ten minutes. With currentMillis at 600000 the rewind
        // pair still gets formatted values; at 600001 both fields get overLimitText.
        if (currentMillis <= 600000L) {
            _u6dfu6e6u6dfu6e6u6e6._ۣ۟ۨۧۤ(getRewindMajorEdit(this),
                    _u6e3u6e0u6e5u6e8.ۥۡۡۡ(majorFormat,
                            com.anythink.expressad.video.bt.module.a._u6e3u6e4u6e3u6e4._۠ۧ۟ۨ(currentMillis)));
            _u6dfu6e6u6dfu6e6u6e6._ۣ۟ۨۧۤ(getRewindMinorEdit(this),
                    _u6e3u6e0u6e5u6e8.ۥۡۡۡ(minorFormat,
                            com.anythink.expressad.video.bt.module.a._u6e3u6e4u6e3u6e4._۠ۧ۟ۨ(currentMillis)));
        } else {
            _u6dfu6e6u6dfu6e6u6e6._ۣ۟ۨۧۤ(getRewindMajorEdit(this), overLimitText);
            _u6dfu6e6u6dfu6e6u6e6._ۣ۟ۨۧۤ(getRewindMinorEdit(this), overLimitText);
        }

        // For example, a total of 900000 and a current of 200000 leave 700000, which is over the
        // limit and gives overLimitText. At current 400000 the remainder is 500000, which is
        // formatted. If current ever exceeds total, the remainder is negative and still takes the
        // formatted branch.
        long remainingMillis = totalDuration - currentMillis;
        if (remainingMillis <= 600000L) {
            _u6dfu6e6u6dfu6e6u6e6._ۣ۟ۨۧۤ(getForwardMajorEdit(this),
                    _u6e3u6e0u6e5u6e8.ۥۡۡۡ(majorFormat,
                            com.anythink.expressad.video.bt.module.a._u6e3u6e4u6e3u6e4._۠ۧ۟ۨ(remainingMillis)));
            _u6dfu6e6u6dfu6e6u6e6._ۣ۟ۨۧۤ(getForwardMinorEdit(this),
                    _u6e3u6e0u6e5u6e8.ۥۡۡۡ(minorFormat,
                            com.anythink.expressad.video.bt.module.a._u6e3u6e4u6e3u6e4._۠ۧ۟ۨ(remainingMillis)));
        } else {
            _u6dfu6e6u6dfu6e6u6e6._ۣ۟ۨۧۤ(getForwardMajorEdit(this), overLimitText);
            _u6dfu6e6u6dfu6e6u6e6._ۣ۟ۨۧۤ(getForwardMinorEdit(this), overLimitText);
        }
    }

    /**
     * Goes straight to onHourEditClick with no guard check.
     */
    public static void onHourEditClickStatic(TimeEditVideoController controller, View view) {
        dispatchHourEditClick(controller, view);
    }

    public static void onRewindEditClickStatic(TimeEditVideoController controller, View view) {
        dispatchRewindEditClick(controller, view);
    }

    /**
     * The firstTime entry forwards to the firstTime handler, and the secondTime entry below forwards to the
     * secondTime handler.
     */
    public static void onFirstTimeEditClickStatic(TimeEditVideoController controller, View view) {
        // Unlike the other three public click entries, this path runs the handler only when
        // dispatchFirstTimeEditClick's check returns zero or less.
        dispatchFirstTimeEditClick(controller, view);
    }

    public static void onSecondTimeEditClickStatic(TimeEditVideoController controller, View view) {
        dispatchSecondTimeEditClick(controller, view);
    }

    public static int getCurrentMode(Object controller) {
        // Returns currentMode only when the outside check is negative; otherwise it returns 0.
        return u6e5u6e4u6e2u6e0._ۣ۠ۡۡ() < 0 ? ((TimeEditVideoController) controller).currentMode : 0;
    }

    public static void forwardConfigurationChanged(Object controller, Object configuration) {
        // When the check is positive, the configuration change is dropped without reaching
        // onConfigurationChanged.
        if (_u6e2u6e7u6e8u6df._ۣۤ۟ۨ() <= 0) {
            ((TimeEditVideoController) controller).onConfigurationChanged((Configuration) configuration);
        }
    }

    public static float getSpeed(Object controller) {
        return _u6dfu6e3u6e3u6e7u6e0._ۢ۠ۢۧ() <= 0 ? ((TimeEditVideoController) controller).speed : 0.0F;
    }

    public static Activity getHostActivity(Object controller) {
        // mActivity is inherited. It is returned only for a positive check, and null otherwise.
        return _u6e3u6e0u6e8u6df._ۣ۟۠ۡۥ() > 0 ? ((TimeEditVideoController) controller).mActivity : null;
    }

    public static int getSpeedIndex(Object controller) {
        return _u6e2u6e1u6e4u6e3._۠ۤ۟ۤ() < 0 ? ((TimeEditVideoController) controller).speedIndex : 0;
    }

    public static void toggleWrapperLockState(Object wrapper) {
        // Takes the wrapper itself, not a controller, and casts it to ControlWrapper.
        if (_u6dfu6e3u6e2u6e7u6e5._۟ۥۥۦۣ() >= 0) {
            ((ControlWrapper) wrapper).toggleLockState();
        }
    }

    public static void dispatchFirstTimeEditClick(Object controller, Object view) {
        if (_u6dfu6dfu6e3u6e5u6e6._ۣ۟ۧۡ۟() <= 0) {
            ((TimeEditVideoController) controller).onFirstTimeEditClick((View) view);
        }
    }

    public static ControlWrapper getControlWrapper(Object controller) {
        // Returns null when the check is negative, and hideControls and showControls pass that
        // result on without testing it.
        return _u6dfu6e0u6e3u6dfu6e1._۟ۥ۟۟ۤ() >= 0 ? ((TimeEditVideoController) controller).mControlWrapper : null;
    }

    public static EditText getForwardMinorEdit(Object controller) {
        // Unlike the unguarded getters below, this one can return null even when the field is set.
        return _u6e2u6e4u6e3u6df._ۣۣۤ۠() >= 0 ? ((TimeEditVideoController) controller).forwardMinorEdit : null;
    }

    public static TextView getStatusText(Object controller) {
        // statusText is read only through this guarded getter.
        return _u6e1u6e4u6e2u6e5._۟ۤۦ۟۟() >= 0 ? ((TimeEditVideoController) controller).statusText : null;
    }

    /**
     * These read their field, or forward to their handler, directly.
     */
    public static EditText getFirstTimeMajorEdit(Object controller) {
        return ((TimeEditVideoController) controller).firstTimeMajorEdit;
    }

    public static EditText getFirstTimeMinorEdit(Object controller) {
        return ((TimeEditVideoController) controller).firstTimeMinorEdit;
    }

    public static EditText getSecondTimeMajorEdit(Object controller) {
        return ((TimeEditVideoController) controller).secondTimeMajorEdit;
    }

    public static EditText getSecondTimeMinorEdit(Object controller) {
        return ((TimeEditVideoController) controller).secondTimeMinorEdit;
    }

    public static EditText getForwardMajorEdit(Object controller) {
        return ((TimeEditVideoController) controller).forwardMajorEdit;
    }

    public static EditText getRewindMajorEdit(Object controller) {
        return ((TimeEditVideoController) controller).rewindMajorEdit;
    }

    public static EditText getRewindMinorEdit(Object controller) {
        return ((TimeEditVideoController) controller).rewindMinorEdit;
    }

    public static Timer getClockTimer(Object controller) {
        return ((TimeEditVideoController) controller).clockTimer;
    }

    public static View getMenuView(Object controller) {
        return ((TimeEditVideoController) controller).menuView;
    }

    /**
     * Unlike dispatchFirstTimeEditClick, this and the next two dispatchers run their handler
     * unconditionally.
     */
    public static void dispatchHourEditClick(Object controller, Object view) {
        ((TimeEditVideoController) controller).onHourEditClick((View) view);
    }

    public static void dispatchRewindEditClick(Object controller, Object view) {
        ((TimeEditVideoController) controller).onRewindEditClick((View) view);
    }

    public static void dispatchSecondTimeEditClick(Object controller, Object view) {
        ((TimeEditVideoController) controller).onSecondTimeEditClick((View) view);
    }

    /**
     * Used by showControls; argument order is total duration first, then the current position.
     */
    public static void dispatchUpdateTimeTexts(Object controller, long totalDuration, long currentMillis) {
        ((TimeEditVideoController) controller).updateTimeTexts(totalDuration, currentMillis);
    }
}
