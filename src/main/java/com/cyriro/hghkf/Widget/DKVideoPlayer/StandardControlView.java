/*
 * Extends the gesture video controller with a settings panel made of FlexboxLayout rows of
 * buttons, where one child at a time is marked, plus labels for time and display values and a
 * switch. Callers push state in through the setters. setOptions rebuilds its row from a set of
 * keys. setAdStage, highlightByText, updateScaleButtons and setSpeedState only walk the existing
 * children of their rows, matching by index, String value, Integer value or Float value. Each
 * setter stores its arguments in fields before it touches any view. initView fills coverImage and
 * loadingView, and hide passes each of the four panel layouts to the same helper after the
 * superclass step.
 */
package com.cyriro.hghkf.Widget.DKVideoPlayer;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyriro.hghkf.R;
import com.cyriro.hghkf.Widget.SwitchView.SwitchView;
import com.aliyun.liveshift.request._u6dfu6e1u6dfu6e5u6e2;
import com.anythink.china.a._u6dfu6e2u6e2u6e5u6e8;
import com.anythink.china.activity.u6e6u6e7u6e7u6e5;
import com.anythink.core.common.f.a._u6e0u6e0u6e8;
import com.anythink.expressad.foundation.c.a._u6dfu6e2u6e4u6e4u6e4;
import com.anythink.expressad.splash.b._u6dfu6e4u6e5u6e7u6df;
import com.anythink.expressad.videocommon.b._u6e2u6e4u6e7u6e8;
import com.anythink.nativead._u6dfu6e5u6e0u6e8u6e0;
import com.bytedance.android.openliveplugin._u6dfu6e2u6dfu6e0u6df;
import com.bytedance.pangle.service._u6e4u6e5u6e7u6e8;
import com.bytedance.pangle.service.client._u6e8u6e5u6dfu6e2;
import com.bytedance.sdk.openadsdk.api.plugin.a.u6e6u6e4u6e1u6e1;
import com.cicada.player.utils.ass._u6e8u6e5u6e1u6e0;
import com.cicada.player.utils.media._u6e7u6e8u6e5u6e2;
import com.efs.sdk.net.a.a._u6e8u6e7u6e0u6e0;
import com.google.android.exoplayer2.source.chunk._u6e3u6dfu6e6u6e3;
import com.google.android.exoplayer2.source.hls._u6dfu6e3u6e1u6e5u6e3;
import com.google.android.exoplayer2.text.subrip._u6e8u6e1u6e0u6e5;
import com.google.android.exoplayer2.upstream._u6e3u6e5u6e3u6e5;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card._u6dfu6e1u6e1u6e1u6e4;
import com.google.android.material.navigationrail._u6dfu6e7u6e2u6e3u6e2;
import com.google.android.material.tabs._u6e4u6e7u6e0u6e1;
import com.google.android.material.transition.u6e5u6e3u6e1u6e7;
import com.kwad.components.ad.draw.c._u6e3u6e2u6e1u6e4;
import com.kwad.components.ad.f.a._u6e3u6e6u6e8u6e0;
import com.kwad.components.ad.reward.widget.tailframe._u6dfu6e4u6e5u6e8u6e3;
import com.kwad.components.ad.reward.widget.tailframe._u6e8u6e4u6e6u6df;
import com.kwad.components.core.e.b.u6e5u6e3u6e5u6e7;
import com.kwad.components.core.page._u6e2u6e1u6e5u6e5;
import com.kwad.components.offline.adLive.a._u6e1u6e2u6e0u6e2;
import com.kwad.components.offline.api.adLive._u6dfu6e3u6e2u6e8u6e1;
import com.kwad.components.offline.api.obiwan._u6dfu6e5u6e0u6e7u6e8;
import com.kwad.components.offline.api.tk._u6dfu6e7u6dfu6e7;
import com.kwad.library.solder.lib.a._u6dfu6e0u6e7u6e2u6e4;
import com.kwad.sdk.core.diskcache.u6e6u6e0u6dfu6e4;
import com.kwad.sdk.core.imageloader.cache.disc._u6e7u6e4u6e2u6e8;
import com.kwad.sdk.widget.swipe._u6e3u6e8u6e2;
import com.qq.e.comm.listeners._u6dfu6e0u6e1u6e7u6e6;
import com.sigmob.sdk.base.db._u6dfu6e3u6e0u6dfu6e6;
import com.sigmob.sdk.videocache.headers._u6e4u6e3u6e4u6e4;
import com.ss.android.download.api.a._u6dfu6e3u6e2u6e6;
import com.ss.android.downloadad.api.download._u6dfu6e2u6dfu6e6u6e5;
import com.ss.android.downloadlib.addownload.x._u6dfu6e0u6e5u6e7u6e8;
import com.ss.android.socialbase.appdownloader.a.u6e6u6e4u6e0u6e3;
import com.ss.android.socialbase.appdownloader.t.u6e6u6e7u6e5u6e3;
import com.ss.android.socialbase.appdownloader.view._u6dfu6e6u6e5u6e4;
import com.umeng.commonsdk.statistics.common._u6dfu6e7u6e4u6e0u6e3;
import com.umeng.umzid._u6dfu6e3u6e2u6e5u6e6;
import com.wang.avi.AVLoadingIndicatorView;
import com.zui.deviceidservice._u6dfu6e7u6e5u6e6u6e8;
import java.util.Iterator;
import java.util.Set;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.controller.IControlComponent;

/*
 * Standard control view of the DK video player: selectors for the scale mode, the playback
 * speed, the options and the display mode, the time labels and the switch.
 */
public class StandardControlView extends GestureVideoController implements View.OnClickListener, IControlComponent {

    /**
     * Found in initView by an id built from a constant XORed with an idPart result, so it stays
     * null until initView has run.
     */
    protected ImageView coverImage;
    /**
     * Looked up in initView in the same way as coverImage, and null before that.
     */
    protected AVLoadingIndicatorView loadingView;

    private EditText durationEditText;
    private EditText editText;
    private Button actionButton;
    /**
     * The four time values are kept exactly as passed to setProgressTimes, including zero.
     */
    private long startTime;
    private long lastShownTime;
    private long lastUpdateTime;
    private long elapsedTime;
    /**
     * Holds the last stage passed to setAdStage and starts at 0.
     */
    private int adStage = 0;
    /**
     * This field and displayMode hold the raw arguments of setDisplayMode, even when they are
     * zero.
     */
    private int scaleMode;
    private int displayMode;
    private int selectedOption;
    private int optionState;
    /**
     * Holds the last speed passed to setSpeedState and starts at 1.0f. getSpeedState does not read
     * it.
     */
    private float playbackSpeed = 1.0f;
    private ProgressListener progressCallback;
    private DisplayModeListener modeListener;
    /**
     * Set by setOptions to the callback that receives the key of the selected button.
     */
    private ControlListener optionListener;
    private IconCallback iconCallback;

    /**
     * Creates one Button per key in the set's iteration order, hands each its position index and
     * registers this view as its click listener. The button whose position equals selectedIndex
     * gets -1, and its key is passed to the title view and, with callback, to another helper.
     * Every other button gets a value derived from getStringData. For example, keys {a, b, c} with
     * selectedIndex 1 give positions 0, 1 and 2, and b is the key handed on. A negative or too
     * large selectedIndex matches no button, so no key is handed to callback here.
     */
    @SuppressLint("ResourceType")
    public void setOptions(Set<String> keys, ControlListener callback, int selectedIndex) {
        optionListener = callback;
        TextView titleView = getTitleView(this);
        int index = 0;
        _u6e4u6e7u6e0u6e1._۟ۢ۟ۧۦ(titleView, 0);
        // view ids are derived at runtime
        FlexboxLayout options = (FlexboxLayout) _u6e4u6e5u6e7u6e8._۟ۦۨۧۢ(getSecondaryOptions(this),
                0x7f08da56 ^ 0x224a ^ 0x21a3 ^ idPart(_u6dfu6e5u6e0u6e8u6e0._ۣ۟۠۠ۤ()));
        _u6dfu6e7u6dfu6e7._۟۟ۦۨۥ(options);
        Iterator keyIterator = _u6e3u6e2u6e1u6e4._ۢۦۡۤ(keys);

        while (_u6e3u6e5u6e3u6e5._ۣ۟۟ۨۨ(keyIterator)) {
            String key = (String) _u6dfu6e3u6e0u6dfu6e6._۟ۡ۟ۤۦ(keyIterator);
            Button button = new Button(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(this));
            _u6dfu6e4u6e5u6e8u6e3._۟ۧۧۤۢ(button,
                    _u6e2u6e4u6e7u6e8._۟ۡۡۢ(_u6e3u6e6u6e8u6e0._ۡۡۦ۟(getStringData(), 269, 9, 2582)));
            _u6dfu6e1u6dfu6e5u6e2._۟۠ۨ۟ۧ(button, key);
            _u6e8u6e5u6dfu6e2._ۣۣۤ۠(button, 225588);
            _u6dfu6e7u6e4u6e0u6e3._۠ۥۤۧ(button, _u6dfu6e2u6e2u6e5u6e8._۠ۧۢۥ(index));
            _u6e3u6e5u6e3u6e5._۟ۧۢ۟ۧ(button, this);
            if (index == selectedIndex) {
                u6e6u6e0u6dfu6e4._۟ۦۢۧ(button, -1);
                _u6e0u6e0u6e8._۟۠ۡۥۧ(getTitleView(this), key);
                _u6dfu6e2u6dfu6e6u6e5._ۨ۠ۦۢ(callback, key);
            } else {
                u6e6u6e0u6dfu6e4._۟ۦۢۧ(button,
                        _u6e2u6e4u6e7u6e8._۟ۡۡۢ(_u6dfu6e6u6e5u6e4._ۣ۟ۤۢۨ(getStringData(), 278, 7, 2446)));
            }
            // The counter advances only after the button has received its position, so positions
            // start at 0 and use the same counting as selectedIndex.
            index++;
            u6e6u6e7u6e7u6e5._ۣ۟۠ۦۣ(options, button);
        }
    }

    @Override
    protected void initView() {
        // The superclass step runs before the lookups below, which search this view by id.
        super.initView();
        coverImage = (ImageView) _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                0x7f12d582 ^ 0x6d ^ 0x11db ^ idPart(_u6dfu6e0u6e7u6e2u6e4._۟ۤۢۡۦ()));
        _u6dfu6e5u6e0u6e7u6e8._ۡۨۨ۠(coverImage, false);
        _u6e4u6e3u6e4u6e4._ۣۡۡۤ(getActionView(this), this);
        loadingView = (AVLoadingIndicatorView) _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                0x7f12cf9f ^ 0xfee ^ idPart(_u6dfu6e0u6e5u6e7u6e8._ۨۥۥۨ()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_dkplayer_standard_controller;
    }

    /**
     * Left empty, so the ControlWrapper passed in is not stored anywhere.
     */
    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
    }

    @Override
    @Nullable
    public View getView() {
        // Returns null, so as a component this controller provides no view of its own.
        return null;
    }

    @Override
    public void hide() {
        // The superclass hide runs first. Then each of the four panel layouts is passed, together
        // with this view, to the same helper.
        super.hide();
        _u6dfu6e3u6e2u6e5u6e6.ۥۡ(this, getSettingsLayout(this));
        _u6dfu6e3u6e2u6e5u6e6.ۥۡ(this, getSecondaryOptions(this));
        _u6dfu6e3u6e2u6e5u6e6.ۥۡ(this, getTertiaryOptions(this));
        _u6dfu6e3u6e2u6e5u6e6.ۥۡ(this, getQuaternaryOptions(this));
    }

    public void onVideoStarted() {
        _u6e3u6dfu6e6u6e3._۟ۥۥۧۥ(getAnimatedView(this));
        // A ViewUpdateRunnable bound to this view is handed on only while isAdShowing reports
        // true. Otherwise only the animated-view step above runs.
        if (isAdShowing(this)) {
            u6e6u6e7u6e5u6e3._۟۟۠ۡۨ(_u6dfu6e3u6e2u6e6._۟ۥۥۣۤ(this),
                    new com.cyriro.hghkf.Widget.DKVideoPlayer.ViewUpdateRunnable(this));
        }
    }

    public void setProgressTimes(long startTime, long lastShownTime, long lastUpdateTime,
                                 long elapsedTime, ProgressListener callback) {
        // All fields and the callback are stored first, so passing zero still overwrites the
        // stored value even though its label is left alone.
        this.startTime = startTime;
        this.lastShownTime = lastShownTime;
        this.lastUpdateTime = lastUpdateTime;
        this.elapsedTime = elapsedTime;
        this.progressCallback = callback;

        // A zero time leaves its label as it was. For example, startTime 0 with elapsedTime 5000
        // changes only the elapsed label.
        if (startTime != 0L) {
            u6e5u6e3u6e5u6e7._۟۠ۦ۟ۥ(getStartTimeView(this), _u6dfu6e7u6e2u6e3u6e2._۟ۤۦ۟۟(startTime));
        }

        if (lastShownTime != 0L) {
            u6e5u6e3u6e5u6e7._۟۠ۦ۟ۥ(getLastShownView(this), _u6dfu6e7u6e2u6e3u6e2._۟ۤۦ۟۟(lastShownTime));
        }

        if (lastUpdateTime != 0L) {
            u6e5u6e3u6e5u6e7._۟۠ۦ۟ۥ(getLastUpdateView(this), _u6dfu6e7u6e2u6e3u6e2._۟ۤۦ۟۟(lastUpdateTime));
        }

        if (elapsedTime != 0L) {
            u6e5u6e3u6e5u6e7._۟۠ۦ۟ۥ(getElapsedView(this), _u6dfu6e7u6e2u6e3u6e2._۟ۤۦ۟۟(elapsedTime));
        }
    }

    public void setDisplayMode(int scaleType, int windowState, DisplayModeListener callback) {
        // Both values are stored unconditionally. A zero scaleType or windowState then skips its
        // label update below.
        this.scaleMode = scaleType;
        this.displayMode = windowState;
        this.modeListener = callback;

        if (scaleType != 0) {
            u6e5u6e3u6e5u6e7._۟۠ۦ۟ۥ(getScaleTextView(this), _u6dfu6e1u6e1u6e1u6e4._ۤۥ۟(scaleType));
        }

        if (windowState != 0) {
            u6e5u6e3u6e5u6e7._۟۠ۦ۟ۥ(getContainerView(this), _u6dfu6e1u6e1u6e1u6e4._ۤۥ۟(windowState));
        }
    }

    public void setAdStage(int stage) {
        // The row is found by a computed id inside the settings layout. Each child is cast to
        // Button, so every child in that row must be a Button.
        this.adStage = stage;
        FlexboxLayout container = (FlexboxLayout) _u6e4u6e5u6e7u6e8._۟ۦۨۧۢ(getSettingsLayout(this),
                0x7f081e5d ^ 0x17bc ^ idPart(u6e6u6e4u6e0u6e3._ۡ۠ۡ۠())
                ^ idPart(_u6e8u6e1u6e0u6e5.ۦۤۧ()));
        // The child at index stage gets -1 and all others get a getStringData value. With 4
        // children and stage 2, only child 2 is marked, and a stage outside 0..3 marks none.
        for (int i = 0; i < _u6dfu6e3u6e1u6e5u6e3._ۧۦ۠(container); i++) {
            Button child = (Button) _u6e8u6e5u6e1u6e0._ۤۧۢۨ(container, i);
            if (i == stage) {
                u6e6u6e0u6dfu6e4._۟ۦۢۧ(child, -1);
            } else {
                u6e6u6e0u6dfu6e4._۟ۦۢۧ(child,
                        _u6e2u6e4u6e7u6e8._۟ۡۡۢ(_u6dfu6e0u6e1u6e7u6e6._ۧۧۡ۟(getStringData(), 255, 7, 2294)));
            }
        }
    }

    public int getScaleState() {
        // Reads through getScaleStateOf rather than the scaleMode field that setDisplayMode
        // stores.
        return getScaleStateOf(this);
    }

    public void highlightByText(String text) {
        FlexboxLayout flexboxLayout = (FlexboxLayout) _u6e4u6e5u6e7u6e8._۟ۦۨۧۢ(getSettingsLayout(this),
                0x7f087f38 ^ 0x1b12 ^ 0xeb7 ^ 0x1c85 ^ idPart(_u6e8u6e4u6e6u6df._ۣ۠۟ۨ())
                ^ idPart(_u6dfu6e3u6e2u6e8u6e1._ۣۤ۠ۡ()));
        for (int i = 0; i < _u6dfu6e3u6e1u6e5u6e3._ۧۦ۠(flexboxLayout); i++) {
            Button child = (Button) _u6e8u6e5u6e1u6e0._ۤۧۢۨ(flexboxLayout, i);
            // Each child whose String value the helper reports as matching text gets -1. Nothing
            // stops several children from matching, and then all of them are marked.
            if (_u6dfu6e2u6dfu6e0u6df._ۣۢۢۦ((String) u6e6u6e4u6e1u6e1._ۧۥۡۦ(child), text)) {
                u6e6u6e0u6dfu6e4._۟ۦۢۧ(child, -1);
            } else {
                u6e6u6e0u6dfu6e4._۟ۦۢۧ(child,
                        _u6e2u6e4u6e7u6e8._۟ۡۡۢ(_u6e3u6e8u6e2.ۦۥۢۥ(getStringData(), 248, 7, 1332)));
            }
        }
    }

    public void updateScaleButtons(int scaleType) {
        LinearLayout settingsLayout = getSettingsLayout(this);
        // The computed id is used twice: once to find a view in the settings layout, and again
        // together with that view in the outer call.
        int layoutId = 0x7f12becf ^ 0x6b9 ^ 0x1f64 ^ 0x9ac ^ idPart(_u6e8u6e7u6e0u6e0._ۣ۠ۤۦ());
        FlexboxLayout flexboxLayout = (FlexboxLayout) _u6dfu6e1u6e1u6e1u6e4._۟ۤۡۤ(
                _u6e4u6e5u6e7u6e8._۟ۦۨۧۢ(settingsLayout, layoutId), layoutId);
        for (int i = 0; i < _u6dfu6e3u6e1u6e5u6e3._ۧۦ۠(flexboxLayout); i++) {
            Button child = (Button) _u6e8u6e5u6e1u6e0._ۤۧۢۨ(flexboxLayout, i);
            // A child whose Integer value differs from scaleType gets the getStringData value, and
            // the child equal to it gets -1. A scaleType that no child carries leaves every child
            // unmarked.
            if (scaleType != u6e5u6e3u6e1u6e7._۟۠ۥ۠۟((Integer) u6e6u6e4u6e1u6e1._ۧۥۡۦ(child))) {
                u6e6u6e0u6dfu6e4._۟ۦۢۧ(child,
                        _u6e2u6e4u6e7u6e8._۟ۡۡۢ(_u6e2u6e1u6e5u6e5._۟ۥۨۢۨ(getStringData(), 241, 7, 3200)));
            } else {
                u6e6u6e0u6dfu6e4._۟ۦۢۧ(child, -1);
            }
        }
    }

    public void setSpeedState(float speed) {
        // The field is updated before the loop, even if no child carries this speed.
        playbackSpeed = speed;
        FlexboxLayout flexboxLayout = (FlexboxLayout) _u6e4u6e5u6e7u6e8._۟ۦۨۧۢ(getSettingsLayout(this),
                0x7f086ddb ^ 0x9fa ^ 0x1d5a ^ 0xf5c ^ idPart(_u6dfu6e2u6e4u6e4u6e4._۟۟ۢۦۣ())
                ^ idPart(_u6dfu6e4u6e5u6e7u6df._ۢۦۨۦ()));
        for (int i = 0; i < _u6dfu6e3u6e1u6e5u6e3._ۧۦ۠(flexboxLayout); i++) {
            Button child = (Button) _u6e8u6e5u6e1u6e0._ۤۧۢۨ(flexboxLayout, i);
            // Uses exact float equality, so 1.25f matches only a child whose Float value is
            // exactly 1.25f. A value such as 1.2499999f matches nothing.
            if (_u6e0u6e0u6e8._ۣ۟۠ۨۦ((Float) u6e6u6e4u6e1u6e1._ۧۥۡۦ(child)) == speed) {
                u6e6u6e0u6dfu6e4._۟ۦۢۧ(child, -1);
            } else {
                u6e6u6e0u6dfu6e4._۟ۦۢۧ(child,
                        _u6e2u6e4u6e7u6e8._۟ۡۡۢ(_u6e3u6e5u6e3u6e5._ۤۧۤۤ(getStringData(), 262, 7, 2526)));
            }
        }
    }

    public float getSpeedState() {
        // Reads through getSpeedStateOf, not the playbackSpeed field that setSpeedState writes.
        return getSpeedStateOf(this);
    }

    public SwitchView getSwitchView() {
        return getSwitchViewOf(this);
    }

    public void setSwitchViewVisible(boolean visible, SwitchView.OnStateChangedListener listener) {
        // When visible is true and the view exists, the view gets 0 and the listener is attached
        // before returning. When the view is null, nothing happens and the listener is dropped.
        if (visible) {
            SwitchView view = getSwitchViewOf(this);
            if (view != null) {
                _u6dfu6e7u6e5u6e6u6e8._۟ۡۦۥ۠(view, 0);
                _u6e1u6e2u6e0u6e2._ۧۦۦۣ(getSwitchViewOf(this), listener);
                return;
            }
        }
        // This runs only when the first branch did not return. For false, the view gets 8 and its
        // listener is left unchanged.
        if (!visible) {
            SwitchView view = getSwitchViewOf(this);
            if (view != null) {
                _u6dfu6e7u6e5u6e6u6e8._۟ۡۦۥ۠(view, 8);
            }
        }
    }
}
