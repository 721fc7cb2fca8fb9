/*
 * Handles input on a video player's control layer. Clicks are routed by view id, including several
 * fixed numeric ids, to seek, rate, definition, menu and listener actions. Configuration changes
 * move the content view between a portrait and a landscape container. Double taps in full screen
 * seek by screen edge, and otherwise toggle play and pause. Seek and playback calls go through the
 * object from getControlWrapper, while the selected rate index, playback rate and retry count live
 * in fields that onClick sets from view tags.
 */
package com.cyriro.hghkf.Widget.DKVideoPlayer;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyriro.hghkf.R;
import com.anythink.banner._u6e3u6e3u6e0u6e8;
import com.anythink.basead.d._u6dfu6e7u6e3u6e3u6e4;
import com.anythink.basead.handler._u6e2u6e2u6e4;
import com.anythink.basead.ui.a._u6dfu6e2u6e3u6e0u6e4;
import com.anythink.core.common.f.a._u6e0u6e0u6e8;
import com.anythink.expressad.activity._u6e7u6e8u6e6u6e1;
import com.anythink.expressad.exoplayer.scheduler._u6e2u6e6u6e5u6e1;
import com.anythink.expressad.foundation.c.a._u6dfu6e2u6e4u6e4u6e4;
import com.anythink.expressad.playercommon.u6e5u6e4u6e4u6e6;
import com.anythink.expressad.video.bt.a._u6dfu6e0u6e3u6dfu6e1;
import com.anythink.expressad.videocommon.view._u6dfu6e3u6e2u6e5u6e4;
import com.anythink.interstitial._u6e3u6e6u6e1u6df;
import com.bytedance.android.live.base.api.outer.u6e6u6e6u6e1u6e0;
import com.bytedance.pangle.activity._u6dfu6e0u6e1u6e6u6df;
import com.bytedance.pangle.service.a._u6e3u6e0u6e5u6e8;
import com.bytedance.pangle.util.a._u6dfu6e2u6e0u6e6u6e5;
import com.cicada.player.utils.media._u6e7u6e8u6e5u6e2;
import com.efs.sdk.base.core.d._u6e8u6e1u6e8u6e0;
import com.google.android.exoplayer2.source.dash.manifest._u6dfu6e2u6e7u6e5u6e8;
import com.google.android.exoplayer2.text.pgs._u6dfu6e1u6e0u6e5u6e1;
import com.google.android.exoplayer2.ui._u6dfu6e7u6e7u6e2u6df;
import com.google.android.exoplayer2.upstream._u6e3u6e5u6e8u6e2;
import com.google.android.material.card._u6dfu6e1u6e1u6e1u6e4;
import com.google.android.material.motion._u6e4u6e0u6e2u6e8;
import com.google.android.material.transition.u6e5u6e3u6e1u6e7;
import com.kwad.components.ad.splashscreen.widget.u6e5u6e1u6e6;
import com.kwad.components.core.e.b.u6e5u6e3u6e5u6e7;
import com.kwad.components.core.offline.api.b.a._u6dfu6e6u6e8u6dfu6e7;
import com.kwad.components.core.offline.init.a._u6e2u6e6u6e8u6e4;
import com.kwad.components.core.offline.init.c._u6dfu6e6u6e2u6dfu6e2;
import com.kwad.components.core.response.model._u6dfu6e2u6e6u6e4u6e3;
import com.kwad.components.core.webview.b.d._u6e2u6e1u6e1u6df;
import com.kwad.library.solder.lib.b._u6e0u6e8u6e4;
import com.kwad.sdk.core.config.item._u6dfu6e6u6e0u6e8u6e2;
import com.kwad.sdk.core.response.model._u6dfu6e2u6e6u6e8u6e8;
import com.kwad.sdk.core.videocache.b._u6dfu6e1u6e7u6e6u6e7;
import com.kwad.sdk.f._u6e2u6e0u6e1u6e3;
import com.kwad.sdk.internal.api._u6dfu6e0u6e2u6e6;
import com.kwad.sdk.pngencrypt.chunk._u6e8u6e3u6e3u6e8;
import com.kwai.adclient.kscommerciallogger.snapshot.u6e5u6e5u6e0u6e2;
import com.qq.e.ads.nativ.widget._u6dfu6e7u6e1u6e4u6e4;
import com.sigmob.sdk.nativead._u6dfu6e2u6e7u6e2u6e3;
import com.sigmob.sdk.videocache.sourcestorage._u6dfu6e5u6e3u6e0u6e3;
import com.ss.android.download.api.a._u6dfu6e3u6e2u6e6;
import com.ss.android.download.api.x._u6dfu6e2u6e5u6e3u6df;
import com.ss.android.downloadlib.xq._u6e3u6e3u6e6u6e8;
import com.ss.android.socialbase.downloader.monitor._u6dfu6dfu6e4u6e0u6e0;
import com.umeng.commonsdk.config._u6dfu6e7u6e2u6e6u6e0;
import com.umeng.commonsdk.debug.u6e5u6e6u6dfu6e5;
import com.umeng.commonsdk.internal._u6dfu6e0u6e6u6e8u6e0;
import com.umeng.umzid._u6dfu6e3u6e2u6e5u6e6;
import com.yxcorp.kuaishou.addfp.android.a._u6dfu6e3u6e8u6e6u6e5;
import com.zui.deviceidservice._u6dfu6e7u6e5u6e6u6e8;
import java.util.ArrayList;
import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.controller.IControlComponent;

public class VideoPlayerController extends GestureVideoController implements View.OnClickListener, IControlComponent {


    /**
     * Runs an animation built from android.R.anim.fade_in and sets the view VISIBLE, but only when
     * the view is non-null and currently GONE. An INVISIBLE or already VISIBLE view is left
     * untouched, so repeated calls do not restart the animation.
     */
    public void showViewWithFade(View view) {
        if (view != null && _u6dfu6e7u6e2u6e6u6e0._ۣۢ۠ۤ(view) == View.GONE) {
            _u6dfu6e1u6e0u6e5u6e1._ۢۦۣۢ(view, _u6e8u6e1u6e8u6e0._۟ۦۣۡۡ(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(this), android.R.anim.fade_in));
            _u6dfu6e7u6e5u6e6u6e8._۟ۡۦۥ۠(view, VISIBLE);
        }
    }

    /**
     * Resource ids stored by setIcons, where 0 means no icon is applied.
     */
    private int leftIconRes;
    private int rightIconRes;
    private IconCallback iconCallback;
    private TinyClickListener tinyClickListener;
    private ControlListener controlListener;

    /**
     * All three arguments are stored unconditionally. Each icon is then applied only when its id
     * is non-zero, so passing 0 leaves that icon view as it was rather than clearing it.
     */
    public void setIcons(int leftIconRes, int rightIconRes, IconCallback iconCallback) {
        this.leftIconRes = leftIconRes;
        this.rightIconRes = rightIconRes;
        this.iconCallback = iconCallback;
        if (leftIconRes != 0) {
            u6e5u6e3u6e5u6e7._۟۠ۦ۟ۥ(getLeftIconView(this), _u6dfu6e1u6e1u6e1u6e4._ۤۥ۟(leftIconRes));
        }
        if (rightIconRes != 0) {
            u6e5u6e3u6e5u6e7._۟۠ۦ۟ۥ(getRightIconView(this), _u6dfu6e1u6e1u6e1u6e4._ۤۥ۟(rightIconRes));
        }
    }

    @SuppressLint("MissingPermission")
    public void vibrate() {
        // Returns at once when vibration is disabled. Otherwise the looked-up service object is
        // cast to Vibrator and passed on with the value 10L.
        if (!isVibrateEnabled(this)) return;
        _u6dfu6e3u6e2u6e5u6e4._ۧۨ۟۠((Vibrator) _u6dfu6e5u6e3u6e0u6e3._ۣۣ۟ۧ۠(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(this), u6e5u6e5u6e0u6e2._ۡۦۤۥ(getPlayerContext(), 285, 8, 916)), 10L);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Besides resource ids, fixed numeric ids are matched here. Views with those ids supply
        // their value through their tag, which is cast to Integer, Float or String, so a tag of
        // any other type throws ClassCastException.
        switch (_u6dfu6e7u6e3u6e3u6e4.ۦۡۦۨ(v)) {
            case R.id.lock:
                toggleLock(getControlWrapper(this));
                break;
            case R.id.tinny:
                TinyClickListener tinyListener = getTinyListener(this);
                // A null tiny listener is skipped without any other action.
                if (tinyListener != null) {
                    _u6dfu6e2u6e6u6e4u6e3._۟ۦۢ۟۠(tinyListener);
                }
                break;
            case R.id.fullscreen:
                // Already in full screen, a different call on this controller runs instead of
                // toggleFullScreen.
                if (isFullScreen(getControlWrapper(this))) {
                    _u6e3u6e3u6e0u6e8._۟ۥۦۢ۠(this);
                } else {
                    toggleFullScreen(this);
                }
                break;
            case R.id.player_close_definition:
                _u6e2u6e2u6e4.ۦ۠ۦۢ(this);
                break;

            case R.id.setting:

                showSettings(this);

                break;
            case R.id.player_close_setting:
                u6e5u6e4u6e4u6e6.ۥۧۤ۟(this);
                break;

            case R.id.item_menu_layout:
                _u6dfu6e2u6e0u6e6u6e5._۟ۨ۠ۨ(this);
                break;
            case R.id.item_menu_sort:
                // Reverse the order of the menu items
                ArrayList itemViews = new ArrayList<>();
                for (int i = 0; i < u6e5u6e1u6e6._ۣۧ۟ۨ(getItemMenuLayout(this)); i++) {
                    u6e6u6e6u6e1u6e0._ۤۦۦۦ(itemViews, _u6dfu6e7u6e1u6e4u6e4._ۣۧۢۤ(getItemMenuLayout(this), i));
                }
                // Every child is copied out before the layout is emptied, because emptying first
                // would lose them. Re-adding from the last index down to 0 reverses the order,
                // e.g. A, B, C becomes C, B, A.
                _u6dfu6e2u6e7u6e2u6e3._۟ۦ۟ۢۦ(getItemMenuLayout(this));
                for (int i = _u6e3u6e6u6e1u6df.ۦۣۣ۠(itemViews) - 1; i >= 0; i--) {
                    _u6e7u6e8u6e6u6e1._۟ۢۦۥۥ(getItemMenuLayout(this), (View) _u6e2u6e1u6e1u6df._ۣ۟ۡۡۦ(itemViews, i));
                }
                break;
            case R.id.item_menu_to_current:
                // The lookup can return something other than a View. The scroll action is posted
                // only for a View, which is bound to this controller in an ObjectBoundRunnable.
                Object selectedMenu = _u6dfu6e7u6e7u6e2u6df._ۢ۠ۢۡ(getItemMenuLayout(this));
                if (selectedMenu instanceof View) {
                    _u6dfu6e2u6e4u6e4u6e4._۟ۦ۠ۡۢ(getItemMenuScrollView(this), new ObjectBoundRunnable(this, selectedMenu));
                }
                break;
            case R.id.item_menu_to_top:
                // FOCUS_UP and FOCUS_DOWN go to the same scroll call and pick the top or bottom
                // end.
                _u6dfu6dfu6e4u6e0u6e0._۟ۥۣ۠ۧ(getItemMenuScrollView(this), View.FOCUS_UP);
                break;
            case R.id.item_menu_to_bottom:
                _u6dfu6dfu6e4u6e0u6e0._۟ۥۣ۠ۧ(getItemMenuScrollView(this), View.FOCUS_DOWN);
                break;

            case R.id.time_up:

                showToast(this, _u6dfu6e0u6e3u6dfu6e1._ۤ۟ۡۤ(getPlayerContext(), 293, 5, 1045));
                _u6e2u6e0u6e1u6e3._ۣ۠ۢۢ(_u6dfu6e6u6e2u6dfu6e2._ۣۣ۟ۡۡ(this), R.drawable.ic_svg_player_forward);

                // Jumps forward 30000 but never past the end. With duration 100000 and position
                // 80000, only 20000 remains, so the target is 100000. From 50000 the target is
                // 80000.
                seekTo(getControlWrapper(this), getDuration(getControlWrapper(this)) - getCurrentPosition(getControlWrapper(this)) <= 30000 ? getDuration(getControlWrapper(this)) : getCurrentPosition(getControlWrapper(this)) + 30000);
                break;
            case R.id.time_down:
                showToast(this, _u6e3u6e5u6e8u6e2.ۥۨ۠ۨ(getPlayerContext(), 298, 5, 900));
                _u6e2u6e0u6e1u6e3._ۣ۠ۢۢ(_u6dfu6e6u6e2u6dfu6e2._ۣۣ۟ۡۡ(this), R.drawable.ic_svg_player_backward);

                // Jumps back 30000 but not below 0. From 20000 the target is 0; from 45000 it is
                // 15000.
                seekTo(getControlWrapper(this), getCurrentPosition(getControlWrapper(this)) <= 30000 ? 0 : getCurrentPosition(getControlWrapper(this)) - 30000);

                break;
            case R.id.iv_rotate_screen:
                _u6e4u6e0u6e2u6e8._۟ۢۤۧۢ(getRotateScreenView(this));
                break;

            case 225588:
                // The tag integer is kept in retryTimes before being passed on, so the field holds
                // the value from the last such click.
                retryTimes = u6e5u6e3u6e1u6e7._۟۠ۥ۠۟((Integer) _u6dfu6e2u6e5u6e3u6df._ۢۥ۠ۥ(v));
                _u6e8u6e3u6e3u6e8._ۧۦۤ۟(this, retryTimes);
                break;
            case 232345:
                _u6dfu6e3u6e2u6e5u6e6.ۥۡ(this, getSpeedLabel(this));
                // adStage is overwritten with the tag integer and used as the selected rate index
                // for setSelectedRate. It is then passed on together with getRateItems.
                adStage = u6e5u6e3u6e1u6e7._۟۠ۥ۠۟((Integer) _u6dfu6e2u6e5u6e3u6df._ۢۥ۠ۥ(v));
                setSelectedRate(getControlWrapper(this), adStage);
                _u6e2u6e6u6e5u6e1._ۣۣۧ۟(this, getRateItems(this));
                break;
            case 343456:
                DefinitionChangeListener definitionListener = getDefinitionChangeListener(this);
                if (definitionListener != null) {
                    // Skipped when no definition listener is set. The tag must be a String.
                    _u6dfu6e1u6e7u6e6u6e7.ۥۦۤۡ(definitionListener, (String) _u6dfu6e2u6e5u6e3u6df._ۢۥ۠ۥ(v));
                }
                break;
            case 696969:
                // The tag id goes to the rate select listener only when one is set, but to the
                // call after it in every case.
                int id = u6e5u6e3u6e1u6e7._۟۠ۥ۠۟((Integer) _u6dfu6e2u6e5u6e3u6df._ۢۥ۠ۥ(v));

                RateSelectListener rateSelectListener = getRateSelectListener(this);

                if (rateSelectListener != null) {
                    _u6dfu6e3u6e8u6e6u6e5._۟ۥۣۥۨ(rateSelectListener, id);
                }

                _u6dfu6e6u6e0u6e8u6e2._۟ۥۡۧۧ(this, id);
                break;
            case 1212123:
                // playbackRate keeps the tag's float. It is applied to the wrapper before the rate
                // label call runs.
                playbackRate = _u6e0u6e0u6e8._ۣ۟۠ۨۦ((Float) _u6dfu6e2u6e5u6e3u6df._ۢۥ۠ۥ(v));
                setPlaybackRate(getControlWrapper(this), playbackRate);
                _u6e3u6e3u6e6u6e8._ۣ۟ۤۧۦ(this, getRateLabel(this));
                break;
            case R.id.definition_tips:
                _u6e2u6e2u6e4._۠ۤ۟ۡ(this);
                // Both definition_tips and item_menu first make the same call on this controller,
                // then a case-specific one.
                u6e5u6e6u6dfu6e5._ۣۧ۟ۨ(this);
                break;
            case R.id.item_menu:
                _u6e2u6e2u6e4._۠ۤ۟ۡ(this);
                _u6dfu6e3u6e2u6e6._ۣۣۣ۟۠(this);
                break;
            case R.id.iv_next:
                ViewUpdateRunnable nextListener = getNextListener(this);
                if (nextListener != null) {
                    _u6dfu6e0u6e6u6e8u6e0._ۤۧۦۥ(nextListener);
                }
                break;
        }
    }

    /**
     * Last rate index taken from a 232345 click tag; 0 until then.
     */
    private int adStage = 0;
    /**
     * Rate taken from a 1212123 click tag; 1f until such a click.
     */
    private float playbackRate = 1f;
    /**
     * Last value taken from a 225588 click tag; 0 until then.
     */
    private int retryTimes = 0;

    private LinearLayout contentLayout;

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        View portraitView = getContentView(this);
        // Without a content view there is nothing to move.
        if (portraitView == null) return;
        // Move the content view into the container that matches the current state
        _u6dfu6dfu6e4u6e0u6e0._ۣۣۤۦ((ViewGroup) _u6dfu6e0u6e1u6e6u6df._ۣ۟ۧۧ۠(portraitView), getContentView(this));
        // The landscape container is used only when full screen and the new orientation is
        // landscape. Every other combination takes the portrait branch.
        if ((isFullScreen(getControlWrapper(this))) && _u6e3u6e0u6e5u6e8._۟ۤ۠ۧ۠(newConfig) == Configuration.ORIENTATION_LANDSCAPE) {
            _u6dfu6e2u6e6u6e8u6e8._ۤۥۢۦ(getLandscapeView(this), getContentView(this));
            _u6e0u6e8u6e4._۟ۡۦۢ(getLandscapeView(this), VISIBLE);
            _u6e0u6e8u6e4._۟ۡۦۢ(getPortraitView(this), GONE);
            // The fullscreen view is hidden here and shown in the other branch, so its visibility
            // tracks which container holds the content.
            _u6dfu6e7u6e5u6e6u6e8._۟ۡۦۥ۠(getFullscreenView(this), View.GONE);
        } else {
            _u6dfu6e2u6e6u6e8u6e8._ۤۥۢۦ(getPortraitView(this), getContentView(this));
            _u6e0u6e8u6e4._۟ۡۦۢ(getPortraitView(this), VISIBLE);
            _u6e0u6e8u6e4._۟ۡۦۢ(getLandscapeView(this), GONE);
            _u6dfu6e7u6e5u6e6u6e8._۟ۡۦۥ۠(getFullscreenView(this), View.VISIBLE);
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // Edge seeking applies only in full screen, with no ad playing and the controls unlocked.
        // In any other state the tap falls through to the logic below.
        if (!isAdPlaying(this) && !isLocked(this) && isFullScreen(getControlWrapper(this))) {
            int x = (int) _u6dfu6e0u6e2u6e6._۟ۧۤ۟ۧ(event);
            // Integer division: with a value of 803, oneEighth is 100. An x below 100 seeks back,
            // an x above 700 seeks forward, and an x of 400 matches neither branch.
            int oneEighth = _u6dfu6e2u6e3u6e0u6e4.ۦۣ۟ۢ(this) / 8;
            String toastText = null;
            if (x < oneEighth) {
                // Back 15000, clamped at 0. From 9000 the target is 0; from 40000 it is 25000.
                long position = getCurrentPosition(getControlWrapper(this)) - 15000;
                if (position < 0) {
                    position = 0;
                }
                seekTo(getControlWrapper(this), position);
                _u6e2u6e0u6e1u6e3._ۣ۠ۢۢ(_u6dfu6e6u6e2u6dfu6e2._ۣۣ۟ۡۡ(this), R.drawable.ic_svg_player_backward);

                toastText = _u6dfu6e2u6e7u6e5u6e8._۟ۧ۠ۦۥ(getPlayerContext(), 303, 5, 816);
            }
            if (x > oneEighth * 7) {
                // Forward 15000, clamped at the duration. With duration 100000 and position 90000,
                // the target is 100000.
                long position = getCurrentPosition(getControlWrapper(this)) + 15000;
                if (position > getDuration(getControlWrapper(this))) {
                    position = getDuration(getControlWrapper(this));
                }
                seekTo(getControlWrapper(this), position);
                _u6e2u6e0u6e1u6e3._ۣ۠ۢۢ(_u6dfu6e6u6e2u6dfu6e2._ۣۣ۟ۡۡ(this), R.drawable.ic_svg_player_forward);

                toastText = _u6e2u6e6u6e8u6e4._۟ۤۤۧۡ(getPlayerContext(), 308, 5, 1630);
            }
            // Only an edge tap sets toastText, so a middle tap continues below.
            if (toastText != null) {
                _u6e2u6e2u6e4._۠ۤ۟ۡ(this);
                showToast(this, toastText);
                return true;
            }
        }
        // When locked with the controls hidden, the tap is consumed without touching playback.
        if (!isShowingControls(this) && isLocked(this)) {
            return true;
        }
        // Play and pause toggle only while the controls layout is GONE. Otherwise the tap is
        // consumed with no change.
        if (_u6dfu6e7u6e2u6e6u6e0._ۣۢ۠ۤ(getControlsLayout(this)) == View.GONE) {
            if (isPlaying(getControlWrapper(this))) {
                pausePlayback(getControlWrapper(this));
            } else {
                if (isLocked(this)) {
                    // When locked, playback starts only if the value read from the control view is
                    // non-zero. When unlocked, it starts without that check.
                    if (_u6dfu6e6u6e8u6dfu6e7._ۤۧ۟ۡ(getControlView(this)) != 0) {
                        startPlayback(getControlWrapper(this));
                    }
                } else {
                    startPlayback(getControlWrapper(this));
                }
            }
        }
        // Every path returns true, so a double tap is always reported as handled.
        return true;
    }
}
