/*
 * Extends the gesture controller from the xyz.doikki player library to choose which overlay views
 * show in each player and play state, to keep the lock button away from screen edges, and to pick
 * a screen orientation for full screen from the video's width and height. Host code registers
 * listeners through the setters, and the stored next and menu listeners then decide whether
 * setOnNextViewVisible and setOnMenuViewVisible may show their views. Touch handling records a
 * start point on press, restarts a 300 ms timer, and runs a shared helper on release or on a move
 * beyond 20 units. The fade-out runnable goes to one shared helper from the unlock path, from
 * player state 11 and from show.
 */
package com.cyriro.hghkf.Widget.DKVideoPlayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;
import com.anythink.basead.handler._u6e2u6e2u6e4;
import com.anythink.china.api._u6dfu6e1u6e6u6e0u6df;
import com.anythink.core.common.f.a._u6e0u6e0u6e8;
import com.anythink.expressad.exoplayer.g.a._u6e8u6e5u6e5u6e3;
import com.anythink.expressad.mbbanner.a.b._u6e8u6e8u6e4;
import com.anythink.expressad.mbbanner.a.c._u6dfu6e5u6dfu6e2u6e6;
import com.baidu.mobads.sdk.api.annotation._u6dfu6e2u6e5u6e6u6e8;
import com.bytedance.pangle.f.a._u6dfu6e1u6e4u6e3u6e7;
import com.bytedance.pangle.flipped.u6e5u6e4u6e2u6e0;
import com.bytedance.pangle.service._u6e4u6e5u6e7u6e8;
import com.bytedance.pangle.service.a._u6e3u6e0u6e5u6e8;
import com.bytedance.pangle.util.a.u6e6u6e5u6e0u6df;
import com.cicada.player.utils.media._u6e7u6e8u6e5u6e2;
import com.google.android.exoplayer2.extractor.avi.u6e5u6e7u6e8u6df;
import com.google.android.exoplayer2.offline._u6dfu6e7u6e1u6e6u6e0;
import com.google.android.material.appbar._u6dfu6e6u6e4u6e1u6e5;
import com.google.android.material.tabs._u6e4u6e7u6e0u6e1;
import com.kwad.components.ad.feed.b._u6dfu6e7u6e7u6e6u6e7;
import com.kwad.components.core.offline.api.b.a._u6dfu6e6u6e8u6dfu6e7;
import com.kwad.components.core.offline.api.obiwan._u6dfu6e2u6e2u6dfu6e0;
import com.kwad.components.core.offline.init.c._u6dfu6e6u6e2u6dfu6e2;
import com.kwad.components.offline.api.obiwan._u6dfu6e5u6e0u6e7u6e8;
import com.kwad.library.solder.lib.b._u6e0u6e8u6e4;
import com.kwad.sdk.core.imageloader.cache.disc._u6e7u6e4u6e2u6e8;
import com.kwad.sdk.core.webview.u6e6u6e2u6dfu6e4;
import com.kwad.sdk.internal.api._u6e1u6e5u6e4u6e1;
import com.sigmob.sdk.base.utils._u6dfu6e5u6e4u6e0u6e1;
import com.umeng.commonsdk._u6dfu6e5u6e0u6e6u6e6;
import com.umeng.commonsdk.stateless.u6e5u6dfu6e0u6e7;
import com.umeng.umzid._u6dfu6e3u6e2u6e5u6e6;
import java.util.Timer;
import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.controller.IControlComponent;

// Player controller: orientation and play-state handling, touch gestures,
// visibility changes, the setters for its listeners and views, full-screen
// switching, and the listener interfaces.
public class ControllerView extends GestureVideoController implements View.OnClickListener, IControlComponent {

    /**
     * Stored copy of the flag passed to setEnableOrientation; the base class receives the same
     * value.
     */
    private boolean enableOrientation;
    /**
     * Press coordinates are recorded on ACTION_DOWN, while ACTION_MOVE measures from the values
     * returned by getStartX and getStartY.
     */
    private float startX;
    private float startY;

    /**
     * Each listener below is null until its setter runs, and each setter replaces any earlier
     * listener.
     */
    private TimeExitListener timeExitListener;
    private Timer hideTimer;
    private RotateScreenListener rotateScreenListener;
    private PlayerBootListener playerBootListener;
    private TinyListener tinyListener;
    private OpenItemMenuListener openItemMenuListener;
    private ProgressListener progressListener;
    private NextListener nextListener;


    /**
     * Keeps the local flag and the base class in step, so the two never hold different values
     * after this call.
     */
    @Override
    public void setEnableOrientation(boolean enableOrientation) {
        this.enableOrientation = enableOrientation;
        super.setEnableOrientation(enableOrientation);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Returns before the base class sees the change, so no orientation logic runs while the
        // orientation is ignored.
        if (isOrientationIgnored(this)) return;
        super.onOrientationChanged(orientation);
    }

    @Override
    protected void onOrientationLandscape(Activity activity) {
        // The lock check comes first, so a locked controller skips landscape rotation even when
        // orientation is enabled.
        if (isOrientationLocked(this)) return;
        if (!isOrientationEnabled(this))
            return;
        super.onOrientationLandscape(activity);
    }

    @Override
    protected void onOrientationReverseLandscape(Activity activity) {
        // Same two guards as the landscape case, in the same order.
        if (isOrientationLocked(this)) return;
        if (!isOrientationEnabled(this))
            return;
        super.onOrientationReverseLandscape(activity);
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        super.onLockStateChanged(isLocked);
        // When locked, the lock button helper gets true and the controller itself goes to a second
        // helper. When unlocked, the helper gets false, and the fade-out runnable is handed on
        // only while controls are showing, so nothing is handed on while they are hidden.
        if (isLocked) {
            _u6dfu6e5u6e0u6e7u6e8._ۡۨۨ۠(getLockButton(this), true);
            _u6e2u6e2u6e4._۠ۤ۟ۡ(this);
        } else {
            _u6dfu6e5u6e0u6e7u6e8._ۡۨۨ۠(getLockButton(this), false);
            if (isControlsShowing(this))
                u6e6u6e2u6dfu6e4._ۤۡۤ۠(this, getFadeOutRunnable(this));
        }
    }

    public void setOnRotateScreenListener(RotateScreenListener rotateScreenListener) {
        this.rotateScreenListener = rotateScreenListener;
    }

    public static interface RotateScreenListener {

        void onRotateScreen();
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        // Only states 10 and 11 change views, and any other value falls through to the cutout
        // block below. State 10 hides the lock button. Unless extras are hidden, it also passes
        // false to both boolean helpers and hides the primary and secondary full-screen views. It
        // then hands the fade-out, tick and refresh runnables to one helper and hides the
        // full-screen panel.
        switch (playerState) {
            case 10:
                _u6dfu6e1u6e4u6e3u6e7._۟ۡۢۤۢ(this, new FrameLayout.LayoutParams(-1, -1));
                _u6dfu6e2u6e2u6dfu6e0._۟ۦۣ۟ۡ(getLockButton(this), GONE);
                if (!isExtrasHidden(this)) {
                    _u6dfu6e7u6e7u6e6u6e7._۟ۢۤۧ۠(this, false);
                    _u6dfu6e7u6e7u6e6u6e7._۠ۧۥۥ(this, false);
                    _u6dfu6e2u6e2u6dfu6e0._۟ۦۣ۟ۡ(getFullScreenPrimaryView(this), GONE);
                    _u6dfu6e2u6e2u6dfu6e0._۟ۦۣ۟ۡ(getFullScreenSecondaryView(this), GONE);
                }
                _u6dfu6e3u6e2u6e5u6e6.ۥۡ(this, getFadeOutRunnable(this));
                _u6dfu6e3u6e2u6e5u6e6.ۥۡ(this, getTickRunnable(this));
                _u6dfu6e3u6e2u6e5u6e6.ۥۡ(this, getRefreshRunnable(this));
                _u6e0u6e8u6e4._۟ۡۦۢ(getFullScreenPanel(this), GONE);
                break;
            // State 11 mirrors state 10: the lock button follows isControlsShowing and the extras
            // switch back on. When extras are hidden, the compact menu is shown instead, if one
            // exists.
            case 11:
                if (isControlsShowing(this)) {
                    _u6dfu6e2u6e2u6dfu6e0._۟ۦۣ۟ۡ(getLockButton(this), VISIBLE);
                } else {
                    _u6dfu6e2u6e2u6dfu6e0._۟ۦۣ۟ۡ(getLockButton(this), GONE);
                }
                if (!isExtrasHidden(this)) {
                    _u6dfu6e7u6e7u6e6u6e7._۟ۢۤۧ۠(this, true);
                    _u6dfu6e7u6e7u6e6u6e7._۠ۧۥۥ(this, true);
                    _u6dfu6e2u6e2u6dfu6e0._۟ۦۣ۟ۡ(getFullScreenPrimaryView(this), VISIBLE);
                    _u6dfu6e2u6e2u6dfu6e0._۟ۦۣ۟ۡ(getFullScreenSecondaryView(this), VISIBLE);
                } else if (hasCompactMenu(this)) {
                    _u6e4u6e7u6e0u6e1._۟ۢ۟ۧۦ(getCompactMenuView(this), VISIBLE);
                }
                if (isControlsShowing(this)) {
                    u6e6u6e2u6dfu6e4._ۤۡۤ۠(this, getFadeOutRunnable(this));
                }
                break;
        }
        // Keep the lock button clear of the screen edge and the cutout
        if (getHostActivity(this) != null && isAdaptCutout(this)) {
            // Orientation 0 adds the cutout height to the 24 dp padding. For example, if the
            // padding converts to 72 px and getCutoutHeight returns 80, the first and third
            // arguments both become 152, with zeros for the other two. Values 1 and 8 use the
            // padding alone, and any other value leaves the params unchanged.
            int orientation = _u6e7u6e4u6e2u6e8._۟ۥ۠ۥۢ(getHostActivity(this));
            int padding = dpToPx(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(this), 24.0F);
            int cutoutHeight = getCutoutHeight(this);
            if (orientation == 1) {
                _u6dfu6e5u6dfu6e2u6e6.ۥ۟۠ۤ((FrameLayout.LayoutParams) _u6e8u6e8u6e4._۟ۦۦۧۡ(getLockButton(this)),
                        padding, 0, padding, 0);
            } else if (orientation == 0) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) _u6e8u6e8u6e4._۟ۦۦۧۡ(getLockButton(this));
                int margin = padding + cutoutHeight;
                _u6dfu6e5u6dfu6e2u6e6.ۥ۟۠ۤ(params, margin, 0, margin, 0);
            } else if (orientation == 8) {
                _u6dfu6e5u6dfu6e2u6e6.ۥ۟۠ۤ((FrameLayout.LayoutParams) _u6e8u6e8u6e4._۟ۦۦۧۡ(getLockButton(this)),
                        padding, 0, padding, 0);
            }
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // The loading view is shown only for 1 and 6 and hidden for -1, 0, 2, 3, 4, 5 and 7;
        // unknown values change nothing. States 0 and 5 also pass false for the lock button, and 5
        // hides it as well.
        switch (playState) {
            case -1:
            case 2:
            case 3:
            case 4:
            case 7:
                u6e5u6e4u6e2u6e0._ۨ۠ۦۢ(getLoadingView(this), GONE);
                break;
            case 0:
                _u6dfu6e5u6e0u6e7u6e8._ۡۨۨ۠(getLockButton(this), false);
                u6e5u6e4u6e2u6e0._ۨ۠ۦۢ(getLoadingView(this), GONE);
                break;
            case 1:
            case 6:
                u6e5u6e4u6e2u6e0._ۨ۠ۦۢ(getLoadingView(this), VISIBLE);
                break;
            case 5:
                u6e5u6e4u6e2u6e0._ۨ۠ۦۢ(getLoadingView(this), GONE);
                _u6dfu6e2u6e2u6dfu6e0._۟ۦۣ۟ۡ(getLockButton(this), GONE);
                _u6dfu6e5u6e0u6e7u6e8._ۡۨۨ۠(getLockButton(this), false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Outside full screen the lock button is left as it is. When shown, it is changed and
        // animated only if it currently reads GONE, so repeated calls do nothing further. When
        // hidden, it is always set GONE. A null anim just skips the animation step.
        if (!isFullScreenOf(getControlWrapper(this))) return;
        if (isVisible) {
            if (_u6dfu6e6u6e8u6dfu6e7._ۤۧ۟ۡ(getLockButton(this)) == GONE) {
                _u6dfu6e2u6e2u6dfu6e0._۟ۦۣ۟ۡ(getLockButton(this), VISIBLE);
                if (anim != null) {
                    u6e5u6dfu6e0u6e7._ۣۧۧۨ(getLockButton(this), anim);
                }
            }
        } else {
            _u6dfu6e2u6e2u6dfu6e0._۟ۦۣ۟ۡ(getLockButton(this), GONE);
            if (anim != null) {
                u6e5u6dfu6e0u6e7._ۣۧۧۨ(getLockButton(this), anim);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Any value other than 1 from this helper consumes the event by returning true before the
        // switch and before super.onTouch. Press tracking and the base gestures therefore run only
        // when it is 1.
        int event1 = _u6dfu6e6u6e2u6dfu6e2._۟ۨۡۧ(event);
        if (event1 != 1) {
            return true;
        }
        switch (u6e6u6e5u6e0u6df._ۧۦۢ۠(event)) {
            case MotionEvent.ACTION_DOWN:
                startY = _u6dfu6e2u6e5u6e6u6e8._ۣ۟ۨۧ۠(event, 0);
                startX = _u6dfu6e7u6e1u6e6u6e0._ۤۢۢۡ(event, 0);
                // A new Timer is created on every ACTION_DOWN, after the last one is cancelled, and
                // ControlsTimerTask runs 300 ms after the finger goes down.
                if (hideTimer != null) hideTimer.cancel();
                hideTimer = new Timer();
                _u6e8u6e5u6e5u6e3._۟ۢۥۢۦ(hideTimer, new ControlsTimerTask(this), 300L);
                break;
            case MotionEvent.ACTION_UP:
                _u6dfu6e5u6e4u6e0u6e1.ۦۣۤ(this);
                break;
            case MotionEvent.ACTION_MOVE:
                float endY = _u6dfu6e2u6e5u6e6u6e8._ۣ۟ۨۧ۠(event, 0);
                float endX = _u6dfu6e7u6e1u6e6u6e0._ۤۢۢۡ(event, 0);
                // Example: a press at y 100 and a move to y 125 give endY minus startY = 25 before
                // the helper. If the result is over 20 on either axis and no long press is active,
                // the same helper used on ACTION_UP runs.
                float slopY = u6e5u6e7u6e8u6df.ۥۣۧۢ(endY - getStartY(this));
                float slopX = u6e5u6e7u6e8u6df.ۥۣۧۢ(endX - getStartX(this));
                if ((slopY > 20 || slopX > 20) && !isLongPressActive(this)) {
                    _u6dfu6e5u6e4u6e0u6e1.ۦۣۤ(this);
                }
                break;
            default:
                break;
        }
        // Only events that reached the switch are passed on to the base gesture handling.
        return super.onTouch(view, event);
    }

    public void setOnTinyListener(TinyListener tinyListener) {
        this.tinyListener = tinyListener;
    }

    public interface TinyListener {

        void onTiny();
    }

    public void setOnPlayerBootChangeListener(PlayerBootListener playerBootListener) {
        this.playerBootListener = playerBootListener;
    }

    public interface PlayerBootListener {

        void onPlayerBoot(String playerBoot);
    }

    @Override
    public void setProgress(int duration, int position) {
        // The listener sees every progress value first, a null listener is skipped, and
        // updateProgress runs only while progress tracking is on.
        ProgressListener listener = getProgressListener(this);
        if (listener != null)
            _u6dfu6e5u6e0u6e6u6e6._ۣ۟ۧۢ۠(listener, duration, position);
        if (isProgressTracking(this)) {
            updateProgress(this, duration, position);
        }

    }

    public void setOnProgressChangeListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public static interface ProgressListener {

        void onProgressChanged(int duration, int position);

    }

    /**
     * Setting the listener also passes true to the helper that state 10 passes false and state 11
     * passes true, so a later state 10 turns it off again.
     */
    public void setOnNextListener(NextListener nextListener) {
        this.nextListener = nextListener;
        _u6dfu6e7u6e7u6e6u6e7._۟ۢۤۧ۠(this, true);
    }

    public static interface NextListener {

        void onNext();
    }

    public void setOnTimeExitListener(TimeExitListener timeExitListener) {
        this.timeExitListener = timeExitListener;
    }

    public interface TimeExitListener {

        void onTimeExit(int time);
    }

    /**
     * The next listener must be set before this call for the view to show. With extras hidden,
     * neither branch runs and the view keeps its current visibility.
     */
    public void setOnNextViewVisible(boolean visible) {
        if (isExtrasHidden(this))
            return;
        if (visible && getNextListener(this) != null)
            _u6dfu6e2u6e2u6dfu6e0._۟ۦۣ۟ۡ(getNextView(this), VISIBLE);
        else
            _u6dfu6e2u6e2u6dfu6e0._۟ۦۣ۟ۡ(getNextView(this), GONE);
    }

    /**
     * Same rule as setOnNextViewVisible, but gated on the open-item menu listener.
     */
    public void setOnMenuViewVisible(boolean visible) {
        if (isExtrasHidden(this))
            return;
        if (visible && getOpenItemMenuListener(this) != null)
            _u6e4u6e7u6e0u6e1._۟ۢ۟ۧۦ(getMenuView(this), VISIBLE);
        else
            _u6e4u6e7u6e0u6e1._۟ۢ۟ۧۦ(getMenuView(this), GONE);
    }

    /**
     * Works like setOnNextListener, but for the menu's helper, to which states 10 and 11 pass
     * false and true.
     */
    public void setOnOpenItemMenuListener(OpenItemMenuListener openItemMenuListener) {
        this.openItemMenuListener = openItemMenuListener;
        _u6dfu6e7u6e7u6e6u6e7._۠ۧۥۥ(this, true);
    }

    public static interface OpenItemMenuListener {

        void onOpenItemMenu(GridLayout gridLayout);
    }

    public interface TextListener {

        void onText(String data);
    }

    public static interface ChangePositionListener {

        void onPosition(int mode);
    }

    public interface LongPairListener {

        void onValues(long first, long second);
    }

    @Override
    public boolean stopFullScreen() {
        // Returns false without touching the wrapper when there is no host activity or the check
        // on it returns true. Otherwise it stops wrapper full screen and reapplies the inset
        // obtained from this view.
        if (getHostActivity(this) == null || _u6e4u6e5u6e7u6e8._ۨۢۦۧ(getHostActivity(this))) return false;
        stopWrapperFullScreen(getControlWrapper(this));
        applyInset(this, _u6dfu6e6u6e4u6e1u6e5._ۣ۟ۡۥ(_u6e1u6e5u6e4u6e1._ۣ۟ۧۨ(this)));

        return true;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected boolean startFullScreen() {
        // Same guard as stopFullScreen, and width and height come from two separate size lookups.
        // Example: 720 by 1280 gives w < h, so the portrait path runs, passes false to a helper,
        // enters full screen and applies the inset. 1080 by 1080 is not w < h, so square video
        // takes the landscape path, which applies no inset.
        if (getHostActivity(this) == null || _u6e4u6e5u6e7u6e8._ۨۢۦۧ(getHostActivity(this))) return false;
        int w = getVideoSizeOf(getControlWrapper(this))[0];
        int h = getVideoSizeOf(getControlWrapper(this))[1];
        if (w < h) {
            _u6e3u6e0u6e5u6e8._ۨ۟ۤۥ(getHostActivity(this), ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            _u6dfu6e1u6e6u6e0u6df._۟ۡۨۦۥ(this, false);
            startWrapperFullScreen(getControlWrapper(this));
            applyInset(this, _u6dfu6e6u6e4u6e1u6e5._ۣ۟ۡۥ(_u6e1u6e5u6e4u6e1._ۣ۟ۧۨ(this)));
        } else {
            _u6e3u6e0u6e5u6e8._ۨ۟ۤۥ(getHostActivity(this), ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
            startWrapperFullScreen(getControlWrapper(this));
        }
        return true;
    }

    /**
     * A null title view is skipped; otherwise the text is passed on unchanged.
     */
    public void setTitle(String title) {
        TextView textView = getTitleView(this);
        if (textView != null) _u6e0u6e0u6e8._۟۠ۡۥۧ(textView, title);
    }

    @Override
    public void show() {
        super.show();
        // After the base show, a locked wrapper stops here, so the fade-out runnable is handed on
        // only when the wrapper is unlocked and in full screen.
        if (isLockedOf(getControlWrapper(this)))
            return;
        if (isFullScreenOf(getControlWrapper(this)))
            u6e6u6e2u6dfu6e4._ۤۡۤ۠(this, getFadeOutRunnable(this));
    }

    /**
     * The string goes to the video-size view the same way setTitle fills the title view.
     */
    public void setVideoSize(String title) {
        TextView textView = getVideoSizeView(this);
        if (textView != null) _u6e0u6e0u6e8._۟۠ۡۥۧ(textView, title);
    }

    public static interface ActionCallback {

        void onIntValue(int value);
    }
}
