/*
 * Sets up the control overlay of a gesture-driven video player. initControls takes a title and a
 * fullscreen flag. It attaches toolbar, speed, gesture, status and setting components through
 * addControls and stores the child views it fetches from them in fields. The flag selects one of
 * two layouts: a FullscreenComponent branch, or a LandscapeComponent branch that also builds
 * exit-time and speed button rows and may shrink one view from a stored preference. Both paths
 * then fill two further button rows from fixed tables and pass most views, with this object or one
 * of several small listener objects bound to it, to registration helpers. Taps therefore come back
 * into this class, which implements View.OnClickListener.
 */
package com.cyriro.hghkf.Widget.DKVideoPlayer;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyriro.hghkf.R;
import com.cyriro.hghkf.Widget.DKVideoPlayer.component.ComponentGroup;
import com.cyriro.hghkf.Widget.DKVideoPlayer.component.FullscreenComponent;
import com.cyriro.hghkf.Widget.DKVideoPlayer.component.GestureComponent;
import com.cyriro.hghkf.Widget.DKVideoPlayer.component.LandscapeComponent;
import com.cyriro.hghkf.Widget.DKVideoPlayer.component.PlayerStatusComponent;
import com.cyriro.hghkf.Widget.DKVideoPlayer.component.SettingComponent;
import com.cyriro.hghkf.Widget.DKVideoPlayer.component.SpeedControlComponent;
import com.cyriro.hghkf.Widget.DKVideoPlayer.component.ToolbarComponent;
import com.cyriro.hghkf.Widget.SwitchView.SwitchView;
import com.aliyun.liveshift._u6e0u6e8u6e8u6e8;
import com.aliyun.liveshift.request._u6dfu6e1u6dfu6e5u6e2;
import com.aliyun.player.bean._u6dfu6e0u6e2u6e5u6df;
import com.aliyun.player.videoview._u6e4u6dfu6e7u6e5;
import com.anythink.banner._u6e3u6e3u6e0u6e8;
import com.anythink.basead.f.a._u6dfu6e0u6e1u6e2u6e3;
import com.anythink.basead.handler._u6e2u6e2u6e4;
import com.anythink.china.a._u6dfu6e2u6e2u6e5u6e8;
import com.anythink.china.activity.u6e6u6e7u6e7u6e5;
import com.anythink.china.common.a._u6dfu6dfu6e0u6e2;
import com.anythink.core.common.j._u6e7u6e0u6dfu6e1;
import com.anythink.expressad.atsignalcommon.c._u6dfu6e3u6e7u6e8u6e8;
import com.anythink.expressad.exoplayer.g.a._u6e8u6e5u6e5u6e3;
import com.anythink.expressad.exoplayer.h._u6dfu6e2u6e2u6e1u6e7;
import com.anythink.expressad.foundation.c._u6dfu6e3u6dfu6e0u6e8;
import com.anythink.expressad.mbbanner.a._u6dfu6e0u6e0u6e6u6e5;
import com.anythink.expressad.out.u6e6u6e6u6e0u6e5;
import com.anythink.expressad.playercommon._u6dfu6e3u6e5u6dfu6e2;
import com.anythink.expressad.splash.b._u6dfu6e4u6e5u6e7u6df;
import com.anythink.expressad.video.dynview.g._u6dfu6e4u6e4u6e5u6e0;
import com.anythink.expressad.video.module.a._u6dfu6e3u6e7u6e0u6e8;
import com.anythink.expressad.videocommon.b._u6e2u6e4u6e7u6e8;
import com.anythink.interstitial._u6e3u6e6u6e1u6df;
import com.anythink.nativead._u6dfu6e5u6e0u6e8u6e0;
import com.asus.msa.sdid._u6dfu6e7u6e4u6dfu6e1;
import com.baidu.mobads.proxy._u6e7u6e4u6e1u6e4;
import com.baidu.mobads.sdk.api._u6dfu6e7u6e3u6e0u6e1;
import com.bun.miitmdid._u6dfu6e0u6e4u6e7u6e1;
import com.bytedance.pangle.activity._u6dfu6e0u6e1u6e6u6df;
import com.bytedance.pangle.dex._u6dfu6e6u6e0u6dfu6e5;
import com.bytedance.pangle.service._u6e4u6e5u6e7u6e8;
import com.bytedance.pangle.service.client._u6e8u6e5u6dfu6e2;
import com.bytedance.pangle.u6e5u6e7u6e2u6e5;
import com.bytedance.sdk.openadsdk.a._u6dfu6e4u6e4u6e0u6e1;
import com.bytedance.sdk.openadsdk.api.plugin._u6e3u6e2u6e2u6e7;
import com.cicada.player.utils.media._u6e7u6e8u6e5u6e2;
import com.czhj.sdk.common.exceptions._u6e1u6e8u6e1u6e3;
import com.czhj.sdk.common.json._u6dfu6e0u6e3u6e3u6e0;
import com.czhj.volley._u6dfu6e6u6e4u6e3u6e2;
import com.efs.sdk.base.core.controller._u6e3u6e4u6e3u6e4;
import com.efs.sdk.net.a._u6dfu6e1u6e6u6e0u6e0;
import com.efs.sdk.net.a._u6dfu6e5u6e0u6e2u6e0;
import com.google.android.exoplayer2.extractor.avi.u6e5u6e7u6e8u6df;
import com.google.android.exoplayer2.extractor.wav._u6dfu6e0u6e2u6e4u6e0;
import com.google.android.exoplayer2.metadata.vorbis._u6dfu6e5u6e2u6e1;
import com.google.android.exoplayer2.source.ads._u6e3u6e1u6e2u6e3;
import com.google.android.exoplayer2.source.dash.manifest._u6dfu6e2u6e7u6e5u6e8;
import com.google.android.exoplayer2.source.hls._u6dfu6e3u6e1u6e5u6e3;
import com.google.android.exoplayer2.source.hls.playlist._u6e8u6e4u6e4u6e6;
import com.google.android.exoplayer2.source.rtsp.reader._u6e3u6dfu6e0u6e6;
import com.google.android.exoplayer2.text.dvb._u6dfu6dfu6e2u6dfu6e0;
import com.google.android.exoplayer2.text.subrip._u6e2u6e3u6dfu6e6;
import com.google.android.exoplayer2.trackselection._u6dfu6e6u6e5u6e2u6e8;
import com.google.android.exoplayer2.upstream._u6e3u6e5u6e3u6e5;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar._u6e1u6e5u6e1u6e0;
import com.google.android.material.dialog._u6e1u6dfu6e1u6e6;
import com.google.android.material.drawable._u6e1u6e6u6e8u6e5;
import com.google.android.material.expandable._u6e1u6e0u6e1;
import com.google.android.material.motion._u6dfu6e1u6e5u6e7u6e4;
import com.google.android.material.motion._u6e4u6e0u6e2u6e8;
import com.google.android.material.tabs._u6e4u6e7u6e0u6e1;
import com.google.common.collect._u6e3u6e8u6e4u6e4;
import com.google.gson.annotations._u6dfu6e6u6e1u6e6u6e8;
import com.google.gson.internal.u6e6u6e1u6dfu6e7;
import com.hp.hpl.sparta.xpath._u6e3u6e3u6e1;
import com.huawei.hms.ads.identifier._u6dfu6e7u6e3u6e2u6e8;
import com.just.agentweb.filechooser._u6dfu6e5u6e0u6e8;
import com.kuaishou.weapon.p0._u6e4u6e3u6dfu6e5;
import com.kwad.components.ad.draw.a._u6dfu6e2u6e2u6e5u6e0;
import com.kwad.components.ad.draw.c._u6e1u6dfu6e6u6e2;
import com.kwad.components.ad.draw.view.playcard._u6dfu6e7u6e5u6e3u6e5;
import com.kwad.components.ad.draw.view.playend._u6dfu6e3u6e8u6e3u6e2;
import com.kwad.components.ad.f._u6e4u6e7u6e7u6e7;
import com.kwad.components.ad.f.a._u6e3u6e6u6e8u6e0;
import com.kwad.components.ad.j._u6e2u6e4u6e3u6df;
import com.kwad.components.ad.reward.b._u6dfu6e7u6e3u6dfu6e0;
import com.kwad.components.ad.reward.presenter.b._u6dfu6e1u6e0u6dfu6e0;
import com.kwad.components.ad.reward.presenter.platdetail._u6e3u6e6u6e7u6e3;
import com.kwad.components.ad.reward.widget.tailframe._u6dfu6e4u6e5u6e8u6e3;
import com.kwad.components.ad.reward.widget.tailframe._u6e8u6e4u6e6u6df;
import com.kwad.components.ad.splashscreen._u6dfu6e5u6e2u6e2;
import com.kwad.components.ad.splashscreen.monitor.u6e6u6e7u6e7u6e3;
import com.kwad.components.ad.widget.tailframe.appbar._u6e1u6e0u6e6u6e6;
import com.kwad.components.core.l._u6e8u6e2u6e6u6e2;
import com.kwad.components.core.r.u6e6u6dfu6e8u6e6;
import com.kwad.components.core.widget._u6dfu6e5u6e5u6e2u6e8;
import com.kwad.components.offline.api.core.soloader._u6e2u6e3u6e3u6e0;
import com.kwad.library.b.a._u6dfu6e3u6e5u6e6u6e4;
import com.kwad.sdk.api.loader._u6dfu6dfu6e3u6e3u6e4;
import com.kwad.sdk.components._u6e0u6e3u6e7u6e8;
import com.kwad.sdk.core.c._u6dfu6dfu6e7u6e8u6e7;
import com.kwad.sdk.core.diskcache.u6e6u6e0u6dfu6e4;
import com.kwad.sdk.core.e._u6dfu6e2u6e2u6e3u6e6;
import com.kwad.sdk.core.imageloader.cache.disc._u6e7u6e4u6e2u6e8;
import com.kwad.sdk.crash.online.monitor._u6dfu6e4u6e6u6e8u6e2;
import com.kwad.sdk.crash.utils._u6dfu6dfu6e7u6e1;
import com.kwai.adclient.kscommerciallogger.snapshot._u6e1u6e0u6e7u6df;
import com.qq.e.ads.interstitial2._u6dfu6dfu6e7u6e4u6e3;
import com.qq.e.comm.constants._u6dfu6e5u6e7u6dfu6e6;
import com.sigmob.sdk.videocache.headers._u6e4u6e3u6e4u6e4;
import com.ss.android.downloadlib.activity._u6e7u6dfu6e2u6e7;
import com.ss.android.downloadlib.addownload.a._u6dfu6e1u6e1u6dfu6e6;
import com.ss.android.downloadlib.addownload.x._u6dfu6e0u6e5u6e7u6e8;
import com.ss.android.downloadlib.t.a._u6dfu6dfu6e2u6e0u6e7;
import com.ss.android.downloadlib.x._u6dfu6e4u6e7u6e8u6e1;
import com.ss.android.socialbase.downloader.depend._u6e2u6e3u6e1u6e0;
import com.ss.android.socialbase.downloader.monitor._u6dfu6e2u6e6u6e7u6e5;
import com.ss.android.socialbase.downloader.monitor._u6e1u6e5u6e0u6e4;
import com.umeng.commonsdk._u6dfu6e5u6e0u6e6u6e6;
import com.umeng.commonsdk.statistics.common._u6dfu6e7u6e4u6e0u6e3;
import com.zui.deviceidservice._u6dfu6e7u6e5u6e6u6e8;
import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * Extends GestureVideoController and also implements IControlComponent, so the same object acts as
 * the controller and can be handed to helpers that expect a component or a click listener.
 */
public class DKVideoControls extends GestureVideoController implements View.OnClickListener, IControlComponent {

    /**
     * Set in initControls from the status component rather than from this controller's own view
     * tree.
     */
    private TextView timeText;
    private TextView durationText;

    private LinearLayout bottomLayout;
    /**
     * backIcon, lockIcon, speedText, divider, bottomBar and gestureLayout are assigned by
     * initControls only in the non-fullscreen branch; after a fullscreen call they keep their
     * prior value, which is null on a fresh object.
     */
    private ImageView backIcon;
    private ImageView lockIcon;
    private TextView speedText;
    private LinearLayout bottomBar;
    /**
     * Fetched from the landscape component only when fullscreen is false.
     */
    private LinearLayout gestureLayout;
    private View divider;


    private LinearLayout contentLayout;
    /**
     * Looked up on the status component, not on this controller, so it belongs to that component's
     * layout.
     */
    private SwitchView switchView;
    private View overlayView;
    private LinearLayout rateLayout;
    private GridLayout gridLayout;
    private ScrollView scrollView;

    private GestureListener gestureListener;
    private EditText amountInput;

    private EditText dayEdit;
    private EditText yearEdit;
    private EditText codeEdit;

    private EditText emailInput;
    private EditText keyInput;

    private EditText speedInput;
    private EditText refreshInput;
    private Button actionButton;
    /**
     * Assigned only in the non-fullscreen branch, like the other landscape views.
     */
    private ImageView closeButton;
    /**
     * Assigned only in the fullscreen branch, the reverse of backIcon and the other landscape
     * fields.
     */
    private TextView descText;
    /**
     * lockButton, messageText and maskView are public and are filled by initControls from this
     * controller's own tree, in both modes.
     */
    public ImageView lockButton;
    public TextView messageText;
    /**
     * Copied from the argument at the start of initControls and not changed later in that method.
     */
    private boolean isFullscreen;
    public View maskView;

    /**
     * Read from the shared preferences during initControls, with true passed as the last argument
     * of the read.
     */
    private boolean gestureEnabled;

    /**
     * The ResourceType and SetTextI18n lint checks are silenced because every view id here is
     * computed at run time instead of taken from an R constant, and button labels are built by
     * appending values to strings. The method has three stages. First, shared components are
     * created and their child views fetched; at that point it also reads the preferences and
     * branches on fullscreen. Next, it collects this controller's own views. Last, it builds the
     * generated button rows. Each generated button gets a label, a row constant, a per-button
     * value, a listener and a background before it is added to its layout.
     */
    @SuppressLint({"ResourceType", "SetTextI18n"})
    private void initControls(String title, boolean fullscreen) {
        isFullscreen = fullscreen;
        // Every component and every generated button below is constructed from this same value
        // returned for this controller.
        ToolbarComponent topToolbar = new ToolbarComponent(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(this));
        // Only the speed component also receives the fullscreen flag.
        SpeedControlComponent speedControls = new SpeedControlComponent(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(this), fullscreen);
        GestureComponent gestureComponent = new GestureComponent(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(this));
        // The gesture component goes through this helper before it is added with the others.
        _u6dfu6e1u6e1u6dfu6e6._۟ۤۦ۠ۥ(gestureComponent);
        PlayerStatusComponent error = new PlayerStatusComponent(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(this));
        // The title argument is handed over together with the status component, so the title goes
        // to that component and not to this class.
        _u6dfu6e7u6e3u6e0u6e1._۟ۧۧۦۦ(error, title);
        // The id is built by XOR-ing a base constant with smaller constants and the idMask of a
        // helper result. XOR is order-independent, so the terms can be regrouped, but changing or
        // dropping any one term yields a different id. The same scheme produces every computed id
        // in this method.
        View startPlayBtn = _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(error,
                0x7f129066 ^ 0x1b8b ^ 0x2472 ^ 0x58e ^ idMask(_u6dfu6e7u6e3u6e2u6e8._ۣ۟ۢۦ()));
        // The start button gets its own ControlListener bound to this instead of this object
        // directly.
        _u6dfu6e4u6e4u6e0u6e1._ۧۡۧۤ(startPlayBtn, new ControlListener(this));

        // Like startPlayBtn, this comes from the status component, so the component must already
        // be built here, even though addControls runs only afterwards.
        timeText = (TextView) _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(error,
                0x7f08018f ^ 0xb0a ^ idMask(_u6dfu6e2u6e2u6e5u6e0._ۣ۟ۤ۟۟())
                ^ idMask(_u6dfu6e7u6e3u6dfu6e0._۟۠ۧۦۢ()));
        overlayView = _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(error,
                0x7f08ca02 ^ 0x187c ^ 0x1a84 ^ 0x13e0 ^ idMask(_u6e1u6e6u6e8u6e5._ۣۥۢۨ()));
        durationText = (TextView) _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(error,
                0x7f086631 ^ 0xec0 ^ 0xff1 ^ 0x1317 ^ idMask(_u6e8u6e2u6e6u6e2._۟ۧ۠ۢ۠())
                ^ idMask(u6e6u6dfu6e8u6e6.ۦۢۢۦ()));


        // The four shared components are attached in one call after their child views were fetched
        // above.
        addControls(this, new IControlComponent[]{topToolbar, speedControls, gestureComponent, error});
        // Both the preference file name and the keys read from it are produced from appKey() by
        // helpers with fixed numeric arguments, so the same appKey() always selects the same file
        // and keys.
        SharedPreferences sharedPreferences = getPreferences(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(this),
                _u6dfu6e3u6e8u6e3u6e2._ۣۤۢۨ(appKey(), 121, 7, 1345));
        // The result is stored in gestureEnabled for both branches. It is read before the branch
        // because the branch code does not need it.
        gestureEnabled = _u6dfu6e1u6e6u6e0u6e0._ۡۥۣۤ(sharedPreferences,
                _u6e1u6dfu6e6u6e2._ۧۢۦۤ(appKey(), 128, 9, 1726), true);
        // Exactly one of the two mode components is added. Both contain a view with
        // R.id.fullscreen, so the fullscreen button is wired in either mode.
        if (fullscreen) {
            FullscreenComponent smallToolbar = new FullscreenComponent(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(this));
            addControls(this, new IControlComponent[]{smallToolbar});
            View fullscreenButton = _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(smallToolbar, R.id.fullscreen);
            // In the fullscreen layout, the fullscreen button reports to this object.
            _u6dfu6e4u6e4u6e0u6e1._ۧۡۧۤ(fullscreenButton, this);
            descText = (TextView) _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(smallToolbar,
                    0x7f12894c ^ 0x228f ^ 0x1153 ^ 0x549 ^ idMask(_u6dfu6e3u6e1u6e5u6e3._۟ۧ۟ۡۧ()));

            // descText goes to a different helper from the one used for click wiring; the same
            // helper is later used for the speed label and textView2.
            _u6dfu6e1u6e5u6e7u6e4._۟ۦۦۤۤ(descText, this);

        } else {
            LandscapeComponent controller = new LandscapeComponent(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(this));
            addControls(this, new IControlComponent[]{controller});
            // Same R.id.fullscreen as in the other branch, but looked up on the landscape
            // component.
            View fullscreenButton = _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(controller, R.id.fullscreen);
            _u6dfu6e4u6e4u6e0u6e1._ۧۡۧۤ(fullscreenButton, this);
            backIcon = (ImageView) _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(controller,
                    0x7f124515 ^ 0x25e9 ^ 0x1bfd ^ 0x79f ^ idMask(_u6dfu6e5u6e0u6e8u6e0._ۣ۟۠۠ۤ())
                    ^ idMask(u6e6u6e1u6dfu6e7._۟ۧ۠ۥۨ()));
            lockIcon = (ImageView) _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(controller,
                    0x7f12b5d9 ^ 0x1d96 ^ 0x1151 ^ idMask(_u6e3u6e4u6e3u6e4._۟ۦۣ۠ۦ()));
            closeButton = (ImageView) _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(controller,
                    0x7f12f0d2 ^ 0xca5 ^ 0x2611 ^ 0x1cae ^ idMask(_u6dfu6e5u6e5u6e2u6e8._ۣۤ۟ۥ()));
            speedText = (TextView) _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(controller,
                    0x7f12b4b2 ^ 0x1e75 ^ 0xf17 ^ idMask(_u6dfu6dfu6e0u6e2._۟ۧ۟۠()));

            // The speed, lock and close boxes are each passed with this to the same helper that
            // later receives the final imageView.
            _u6e4u6e3u6e4u6e4._ۣۡۡۤ(getSpeedBox(this), this);

            _u6e4u6e3u6e4u6e4._ۣۡۡۤ(getLockBox(this), this);

            _u6e4u6e3u6e4u6e4._ۣۡۡۤ(getCloseBox(this), this);
            _u6dfu6e1u6e5u6e7u6e4._۟ۦۦۤۤ(getSpeedLabel(this), this);

            // When the preference is set, this view is collapsed to zero size
            if (_u6dfu6e1u6e6u6e0u6e0._ۡۥۣۤ(sharedPreferences, _u6e3u6e6u6e1u6df._ۣ۟ۡ۟(appKey(), 137, 21, 737),
                    false)) {
                View collapsibleView = _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(controller,
                        0x7f08658b ^ 0x11b9 ^ 0x8a9 ^ 0x2c6 ^ idMask(_u6e8u6e4u6e4u6e6._ۣۣ۟ۧۨ())
                        ^ idMask(_u6dfu6dfu6e7u6e8u6e7._ۢ۠۟()));
                // The cast assumes the view's parent gives it FrameLayout.LayoutParams; other
                // params would raise ClassCastException here.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) _u6dfu6dfu6e2u6dfu6e0._ۤۥۥۢ(collapsibleView);
                layoutParams.height = 0;
                layoutParams.width = 0;
                // The modified params are handed back to the view, so the zero width and height
                // are applied on the next layout pass instead of only sitting in the object.
                _u6dfu6e3u6e7u6e8u6e8._ۣۥۦۣ(collapsibleView, layoutParams);
            }
            divider = _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(controller,
                    0x7f082d4e ^ 0x2351 ^ idMask(_u6e3u6e3u6e0u6e8._۟۟ۡۢ())
                    ^ idMask(_u6dfu6e5u6e0u6e8._۠ۧۢۥ()));
            bottomBar = (LinearLayout) _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(controller,
                    0x7f082597 ^ 0x1176 ^ 0x23f1 ^ 0xa9 ^ idMask(_u6dfu6e0u6e2u6e5u6df._ۣۣ۟ۢۨ())
                    ^ idMask(_u6e7u6e0u6dfu6e1._۟۠۟ۧۢ()));
            gestureLayout = (LinearLayout) _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(controller,
                    0x7f084b6c ^ 0xfc5 ^ 0x2368 ^ idMask(_u6dfu6e5u6e2u6e2.ۥۣۨۧ())
                    ^ idMask(_u6e1u6e0u6e6u6e6._۟ۧۤۡۡ()));
        }
        // The settings component is added in both modes, after the mode-specific component.
        SettingComponent operSetting = new SettingComponent(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(this));
        addControls(this, new IControlComponent[]{operSetting});
        // Hiding is enabled only outside fullscreen; for example, fullscreen true passes false.
        setHideEnabled(this, !fullscreen);

        // From here on, views are fetched from this controller's own tree. They therefore exist
        // whichever mode component was added.
        actionButton = (Button) _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                0x7f086e86 ^ 0xa2e ^ 0xe6b ^ idMask(_u6e4u6e7u6e7u6e7._۟۠ۥۣۨ())
                ^ idMask(_u6dfu6e0u6e1u6e6u6df._۟ۡ۟ۢۡ()));
        // The same helper wires every generated button below to this object.
        _u6e3u6e5u6e3u6e5._۟ۧۢ۟ۧ(actionButton, this);
        contentLayout = (LinearLayout) _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                0x7f12b71b ^ 0x3db ^ idMask(_u6e7u6dfu6e2u6e7._۟ۨۢۨ()));
        // Fetched from the status component like timeText and durationText, unlike the
        // neighbouring fields.
        switchView = (SwitchView) _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(error,
                0x7f12cb6b ^ 0x1510 ^ 0x1f65 ^ idMask(_u6dfu6e2u6e2u6e1u6e7._ۧ۟۠ۢ()));
        bottomLayout = (LinearLayout) _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                0x7f12ca62 ^ 0x1dfb ^ 0x147e ^ idMask(_u6e3u6e8u6e4u6e4._۟ۥۣۤۤ()));

        maskView = _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                0x7f08721d ^ 0x120e ^ 0x143a ^ idMask(_u6dfu6e0u6e2u6e4u6e0._ۢۥ())
                ^ idMask(_u6e2u6e2u6e4._ۧۡۢۡ()));
        messageText = (TextView) _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                0x7f083919 ^ 0x1a79 ^ 0x24aa ^ 0x75 ^ idMask(_u6e1u6e0u6e1._ۨۤۥۢ())
                ^ idMask(_u6e2u6e3u6dfu6e6._۟ۥۨ۟ۡ()));
        lockButton = (ImageView) _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                0x7f12d1e3 ^ 0xb17 ^ 0x1856 ^ idMask(_u6dfu6e0u6e5u6e7u6e8._ۨۥۥۨ()));





        // The next four text inputs are only stored in fields here; no listener is attached to
        // them in this method.
        amountInput = (EditText) _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                0x7f086f39 ^ 0x173b ^ idMask(_u6e3u6e6u6e7u6e3._۟ۦۣۡۢ())
                ^ idMask(_u6dfu6e4u6e6u6e8u6e2._ۣۣ۠ۤ()));

        dayEdit = (EditText) _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                0x7f080954 ^ 0x17f3 ^ 0x50d ^ idMask(_u6dfu6e6u6e5u6e2u6e8._ۣ۟ۢۢۥ())
                ^ idMask(_u6e4u6e7u6e0u6e1.ۥۧ۟ۨ()));
        yearEdit = (EditText) _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                0x7f129a75 ^ 0xc00 ^ 0x229e ^ idMask(_u6e0u6e8u6e8u6e8._۟۠ۦۢۡ()));
        codeEdit = (EditText) _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                0x7f087e6e ^ 0xbf7 ^ 0x11c7 ^ 0x41f ^ idMask(_u6dfu6e7u6e5u6e3u6e5._ۣۢۨۤ())
                ^ idMask(_u6dfu6dfu6e7u6e4u6e3._ۢۨۥۣ()));
        // The day button reports to a DayClickListener bound to this, so that listener can reach
        // this controller's fields.
        View dayButton = _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                0x7f081d42 ^ 0x967 ^ 0x13d8 ^ 0x1a5d ^ idMask(_u6dfu6dfu6e2u6e0u6e7._۟ۤۡۨ())
                ^ idMask(u6e6u6e6u6e0u6e5._۟۟ۦۤ۟()));
        _u6dfu6e4u6e4u6e0u6e1._ۧۡۧۤ(dayButton, new DayClickListener(this));

        View emailButton = _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                0x7f080a29 ^ 0x5d7 ^ 0xa21 ^ idMask(_u6dfu6e5u6e7u6dfu6e6.ۦۣۣۨ())
                ^ idMask(_u6e1u6e8u6e1u6e3._ۡۧ۟ۧ()));
        // The email button reports to a ParamClickListener bound to this, not to this directly.
        _u6dfu6e4u6e4u6e0u6e1._ۧۡۧۤ(emailButton, new ParamClickListener(this));

        emailInput = (EditText) _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                0x7f081a26 ^ 0x6cd ^ idMask(_u6e0u6e3u6e7u6e8._ۣ۟ۤۧۨ())
                ^ idMask(_u6e3u6dfu6e0u6e6._ۣ۟۟۟ۡ()));

        keyInput = (EditText) _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                0x7f121826 ^ 0x691 ^ 0x227 ^ 0x766 ^ idMask(_u6dfu6e2u6e7u6e5u6e8._ۨۨۡۨ())
                ^ idMask(_u6e1u6e0u6e1._ۨۤۥۢ()));
        // A view that is not kept in a field receives a TextListener bound to this.
        _u6dfu6e4u6e4u6e0u6e1._ۧۡۧۤ(_u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                0x7f085635 ^ 0x343 ^ 0x2367 ^ idMask(_u6dfu6e7u6e5u6e3u6e5._ۣۢۨۤ())
                ^ idMask(_u6e3u6e2u6e2u6e7._۠ۨۡ۠())), new TextListener(this));
        speedInput = (EditText) _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                0x7f0870bd ^ 0xbbc ^ 0x4b4 ^ 0x1f5f ^ idMask(_u6e8u6e5u6e5u6e3._۟۠ۡۨۨ())
                ^ idMask(_u6e1u6e5u6e1u6e0._۟ۤۥۢ()));

        refreshInput = (EditText) _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                0x7f12acaa ^ 0x1034 ^ idMask(_u6dfu6e0u6e2u6e5u6df._ۧۨ۟ۤ()));

        // Another unstored view receives a NextListener bound to this.
        _u6dfu6e4u6e4u6e0u6e1._ۧۡۧۤ(_u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                0x7f086ac2 ^ 0xdf3 ^ idMask(_u6dfu6e1u6e0u6dfu6e0._۟۟ۢ۠())
                ^ idMask(_u6e3u6e6u6e8u6e0.ۥۡ۠ۥ())), new NextListener(this));

        // Two more unstored views report straight to this object.
        _u6dfu6e4u6e4u6e0u6e1._ۧۡۧۤ(_u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                0x7f12c9df ^ 0x781 ^ 0x144 ^ idMask(_u6dfu6e5u6e5u6e2u6e8.ۥۡۨ۠())), this);
        _u6dfu6e4u6e4u6e0u6e1._ۧۡۧۤ(_u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                0x7f087c64 ^ 0x63d ^ idMask(_u6dfu6e1u6e1u6dfu6e6._۟ۧۢۥ())
                ^ idMask(_u6e3u6e3u6e1._ۤۤۥۨ())), this);

        // Both colour strings are fetched once. They are converted again by the same helper for
        // each button, in both the mode-specific rows and the shared rows.
        String bg_color = _u6e2u6e4u6e3u6df._ۣ۟ۤ۟(appKey(), 158, 7, 752);
        String text_color = _u6e3u6e1u6e2u6e3._۟۠۠ۡۡ(appKey(), 165, 9, 550);
        // The exit-time row, the speed row and the eight views passed with 0 are built only when
        // fullscreen is false.
        if (!fullscreen) {
            // Row containers come from a different helper, which takes contextOf(this) rather than
            // a view.
            FlexboxLayout exitTimeLayout = (FlexboxLayout) _u6e4u6e5u6e7u6e8._۟ۦۨۧۢ(contextOf(this),
                    0x7f128467 ^ 0x21d7 ^ 0x1e89 ^ idMask(_u6dfu6e2u6e2u6e3u6e6._۠ۢۥۢ()));
            // Non-fullscreen only. minutes takes -30, 0, 30, 60 and 90, which gives five buttons; 120
            // is excluded.
            for (int minutes = -30; minutes < 120; minutes += 30) {
                final Button exitTimeButton = new Button(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(this));
                _u6dfu6e4u6e5u6e8u6e3._۟ۧۧۤۢ(exitTimeButton, _u6e2u6e4u6e7u6e8._۟ۡۡۢ(text_color));
                StringBuilder exitLabel = new StringBuilder();
                // The label is the minutes value followed by a fixed suffix. For example, minutes
                // 60 yields "60" plus that suffix.
                _u6dfu6e5u6e2u6e1._ۣ۟ۤۤۡ(exitLabel, minutes);
                _u6e1u6e0u6e7u6df._ۣۡ۟ۧ(exitLabel, _u6dfu6e3u6e7u6e0u6e8._ۣ۟۠ۨ(appKey(), 174, 2, 3244));
                String text = _u6dfu6e4u6e4u6e5u6e0._۟۠۟ۧۥ(exitLabel);
                // The two lowest values get fixed labels in place of the number-and-suffix text,
                // so only 30, 60 and 90 show their numbers.
                if (minutes == -30) {
                    text = _u6dfu6e6u6e1u6e6u6e8._۟ۢۤۧ۠(appKey(), 176, 1, 3225);
                }
                if (minutes == 0) {
                    text = _u6dfu6e0u6e0u6e6u6e5._۟ۡۧ۟ۨ(appKey(), 177, 4, 2701);
                }
                _u6dfu6e1u6dfu6e5u6e2._۟۠ۨ۟ۧ(exitTimeButton, text);
                // Every exit button except the -30 one gets the parsed bg_color. The -30 button
                // gets -1, so it alone differs from its row.
                if (minutes != -30) {
                    u6e6u6e0u6dfu6e4._۟ۦۢۧ(exitTimeButton, _u6e2u6e4u6e7u6e8._۟ۡۡۢ(bg_color));
                } else {
                    u6e6u6e0u6dfu6e4._۟ۦۢۧ(exitTimeButton, -1);
                }
                // Every exit-time button gets 696969 in this call, speed buttons get 1212123, the
                // third row 232345 and the fourth 343456. Buttons in one row share the value, and
                // each row's value is different.
                _u6e8u6e5u6dfu6e2._ۣۣۤ۠(exitTimeButton, 696969);
                // Each button is given its own loop value, here derived from minutes.
                _u6dfu6e7u6e4u6e0u6e3._۠ۥۤۧ(exitTimeButton, _u6dfu6e2u6e2u6e5u6e8._۠ۧۢۥ(minutes));
                _u6e3u6e5u6e3u6e5._۟ۧۢ۟ۧ(exitTimeButton, this);
                // Buttons are added in loop order, so the row reads -30, 0, 30, 60, 90.
                u6e6u6e7u6e7u6e5._ۣ۟۠ۦۣ(exitTimeLayout, exitTimeButton);
            }
            // Seven views follow here and one more after the speed row. Each is passed with 0 to
            // the same helper, and only in this non-fullscreen block.
            _u6dfu6e7u6e5u6e6u6e8._۟ۡۦۥ۠(_u6e4u6e5u6e7u6e8._۟ۦۨۧۢ(contextOf(this),
                    0x7f12705b ^ 0x42b ^ 0x1431 ^ idMask(_u6e2u6e3u6e1u6e0._ۢۥۤۨ())
                    ^ idMask(_u6dfu6e2u6e2u6e3u6e6._ۣ۟ۨۢ())), 0);
            _u6dfu6e7u6e5u6e6u6e8._۟ۡۦۥ۠(_u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                    0x7f08d70d ^ 0x4b5 ^ 0x1cb2 ^ 0x1548 ^ idMask(_u6e7u6e4u6e1u6e4._۟ۤۦۣۣ())), 0);
            _u6dfu6e7u6e5u6e6u6e8._۟ۡۦۥ۠(_u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                    0x7f12d3a3 ^ 0x19f9 ^ idMask(_u6e8u6e5u6dfu6e2._ۤۨۧۨ())), 0);
            _u6dfu6e7u6e5u6e6u6e8._۟ۡۦۥ۠(_u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                    0x7f12af83 ^ 0x2bc ^ idMask(_u6e8u6e4u6e6u6df._ۤۢۥۢ())), 0);
            _u6dfu6e7u6e5u6e6u6e8._۟ۡۦۥ۠(_u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                    0x7f087598 ^ 0x76b ^ 0x71d ^ idMask(_u6dfu6dfu6e3u6e3u6e4._ۨۧۥ())
                    ^ idMask(_u6dfu6e0u6e1u6e2u6e3._ۣۥۣۨ())), 0);
            _u6dfu6e7u6e5u6e6u6e8._۟ۡۦۥ۠(_u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                    0x7f12c312 ^ 0x102a ^ 0x1bd7 ^ 0xf7b ^ idMask(_u6e4u6e3u6dfu6e5._ۢۦ۟ۥ())), 0);
            _u6dfu6e7u6e5u6e6u6e8._۟ۡۦۥ۠(_u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                    0x7f084c37 ^ 0x1d97 ^ 0x2101 ^ 0x18d9 ^ idMask(_u6dfu6dfu6e7u6e1._۟ۦۦۧۡ())
                    ^ idMask(_u6e4u6dfu6e7u6e5._ۣ۟۟ۧۦ())), 0);
            FlexboxLayout speedLayout = (FlexboxLayout) _u6e4u6e5u6e7u6e8._۟ۦۨۧۢ(contextOf(this),
                    0x7f126b78 ^ 0x8c4 ^ idMask(_u6e4u6e0u6e2u6e8._۟۟ۢۢ۠())
                    ^ idMask(_u6dfu6e0u6e2u6e4u6e0._ۢۥ()));
            // speedStep runs 0.5, 0.75, 1.0, 1.25, 1.5, 1.75, 2.0, 2.25, which makes eight buttons. Steps
            // of 0.25 are exact in binary float, so speedStep reaches exactly 2.25f and the == test below
            // holds.
            float speedStep = 0.5f;
            while (speedStep < 2.5f) {
                // 2.25 is shown as 3.0
                float speed;
                if (speedStep == 2.25f) {
                    speed = 3.0f;
                } else {
                    speed = speedStep;
                }
                final Button speedButton = new Button(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(this));
                _u6dfu6e4u6e5u6e8u6e3._۟ۧۧۤۢ(speedButton, _u6e2u6e4u6e7u6e8._۟ۡۡۢ(text_color));
                StringBuilder speedLabel = new StringBuilder();
                // The label is the displayed speed plus a one-character suffix, so the last button
                // shows 3.0, not 2.25.
                u6e5u6e7u6e8u6df._ۣ۟ۧ۟(speedLabel, speed);
                _u6e1u6e0u6e7u6df._ۣۡ۟ۧ(speedLabel, u6e5u6e7u6e2u6e5._۟ۦۢۤۧ(appKey(), 181, 1, 1286));
                _u6dfu6e1u6dfu6e5u6e2._۟۠ۨ۟ۧ(speedButton, _u6dfu6e4u6e4u6e5u6e0._۟۠۟ۧۥ(speedLabel));
                // The highlight uses exact float equality with currentSpeed(this). At speed 1.0,
                // the "1.0" button gets -1 and the other seven get bg_color. At speed 2.25, no
                // button matches, because that step is shown as 3.0.
                if (speed != currentSpeed(this)) {
                    u6e6u6e0u6dfu6e4._۟ۦۢۧ(speedButton, _u6e2u6e4u6e7u6e8._۟ۡۡۢ(bg_color));

                } else {
                    u6e6u6e0u6dfu6e4._۟ۦۢۧ(speedButton, -1);
                }
                // The row constant is shared by all eight speed buttons; the speed itself goes in
                // the next call.
                _u6e8u6e5u6dfu6e2._ۣۣۤ۠(speedButton, 1212123);
                // The value given to the button is speed, so the last button carries 3.0, not 2.25.
                _u6dfu6e7u6e4u6e0u6e3._۠ۥۤۧ(speedButton, _u6dfu6e0u6e3u6e3u6e0._ۣ۟۟ۡۥ(speed));
                _u6e3u6e5u6e3u6e5._۟ۧۢ۟ۧ(speedButton, this);
                u6e6u6e7u6e7u6e5._ۣ۟۠ۦۣ(speedLayout, speedButton);
                // The loop advances by step, not by the displayed speed, so replacing 2.25 with
                // 3.0 does not end the loop early.
                speedStep += 0.25f;
            }
            // This is the eighth and last view passed with 0, placed after the speed row is
            // filled.
            _u6dfu6e7u6e5u6e6u6e8._۟ۡۦۥ۠(_u6e4u6e5u6e7u6e8._۟ۦۨۧۢ(contextOf(this),
                    0x7f08de81 ^ 0x26e6 ^ 0x7c7 ^ 0x22ac ^ idMask(_u6dfu6e3u6dfu6e0u6e8._۟ۢ۠۠۠())), 0);
        }

        // The third row is built in both modes. Its six labels come from a string array that is
        // fetched again on every pass, so the array must hold at least six entries or indexing
        // throws ArrayIndexOutOfBoundsException.
        FlexboxLayout flex3 = (FlexboxLayout) _u6e4u6e5u6e7u6e8._۟ۦۨۧۢ(contextOf(this),
                0x7f12a514 ^ 0x9e5 ^ 0x1877 ^ 0x8ee ^ idMask(_u6dfu6e0u6e4u6e7u6e1._ۨ۟۟ۡ()));
        for (int i6 = 0; i6 < 6; i6++) {
            String string = _u6dfu6e7u6e4u6dfu6e1._۟ۢۦۣۡ()[i6];
            Button cb3 = new Button(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(this));
            _u6dfu6e4u6e5u6e8u6e3._۟ۧۧۤۢ(cb3, _u6e2u6e4u6e7u6e8._۟ۡۡۢ(text_color));
            _u6dfu6e1u6dfu6e5u6e2._۟۠ۨ۟ۧ(cb3, string);
            _u6e8u6e5u6dfu6e2._ۣۣۤ۠(cb3, 232345);
            // Each button in this row carries its index, 0 to 5, through the same helper used for
            // the exit-time minutes.
            _u6dfu6e7u6e4u6e0u6e3._۠ۥۤۧ(cb3, _u6dfu6e2u6e2u6e5u6e8._۠ۧۢۥ(i6));
            _u6e3u6e5u6e3u6e5._۟ۧۢ۟ۧ(cb3, this);
            // All six buttons get bg_color; unlike the exit-time and speed rows, none is singled
            // out with -1.
            u6e6u6e0u6dfu6e4._۟ۦۢۧ(cb3, _u6e2u6e4u6e7u6e8._۟ۡۡۢ(bg_color));
            u6e6u6e7u6e7u6e5._ۣ۟۠ۦۣ(flex3, cb3);
        }
        FlexboxLayout flex4 = (FlexboxLayout) _u6e4u6e5u6e7u6e8._۟ۦۨۧۢ(contextOf(this),
                0x7f12d04f ^ 0x1681 ^ 0x86c ^ 0x333 ^ idMask(_u6e1u6e5u6e0u6e4._ۡۧۨ۠()));
        // The fourth row gets one button per entry of the returned table, so an empty table gives
        // no buttons. Each entry must have at least two elements: element 0 is the label and
        // element 1 is the value attached to the button.
        for (String[] strArr : u6e6u6e7u6e7u6e3._۟ۧۡۤۥ()) {
            Button cb4 = new Button(_u6e7u6e8u6e5u6e2._ۣۤ۠ۦ(this));
            _u6dfu6e4u6e5u6e8u6e3._۟ۧۧۤۢ(cb4, _u6e2u6e4u6e7u6e8._۟ۡۡۢ(text_color));
            _u6dfu6e1u6dfu6e5u6e2._۟۠ۨ۟ۧ(cb4, strArr[0]);
            _u6e8u6e5u6dfu6e2._ۣۣۤ۠(cb4, 343456);
            _u6dfu6e7u6e4u6e0u6e3._۠ۥۤۧ(cb4, strArr[1]);
            _u6e3u6e5u6e3u6e5._۟ۧۢ۟ۧ(cb4, this);
            u6e6u6e0u6dfu6e4._۟ۦۢۧ(cb4, _u6e2u6e4u6e7u6e8._۟ۡۡۢ(bg_color));
            u6e6u6e7u6e7u6e5._ۣ۟۠ۦۣ(flex4, cb4);
        }
        // Fetched from the status component and passed to the same helper as descText and the
        // speed label.
        TextView textView2 = (TextView) _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(error,
                0x7f081407 ^ 0x729 ^ idMask(_u6e3u6e6u6e8u6e0.ۥۡ۠ۥ())
                ^ idMask(_u6dfu6e3u6e5u6e6u6e4._ۣ۟ۤۥ()));
        _u6dfu6e1u6e5u6e7u6e4._۟ۦۦۤۤ(textView2, this);
        rateLayout = (LinearLayout) _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                0x7f12ab61 ^ 0x13fa ^ idMask(_u6dfu6e6u6e4u6e3u6e2._ۤۥۢ()));
        gridLayout = (GridLayout) _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                0x7f12dd57 ^ 0x1da4 ^ idMask(_u6dfu6e6u6e0u6dfu6e5._۟ۡۨۤ()));
        // The listener is set through a static method of ComponentGroup, keyed by pairIndex(this),
        // so the registration is not held only by this view tree.
        ComponentGroup.setListener(pairIndex(this), this);
        // The view returned by viewOf(this) is passed with the number 4 to this helper once, near
        // the end of setup.
        _u6e2u6e3u6e3u6e0._ۧۡ۠ۥ(viewOf(this), 4);
        scrollView = (ScrollView) _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                0x7f0813e9 ^ 0x2673 ^ 0x208c ^ 0x1b8d ^ idMask(_u6dfu6e4u6e7u6e8u6e1.ۥۨۥۡ())
                ^ idMask(_u6e8u6e4u6e6u6df._ۤۢۥۢ()));
        View btn_content = _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                0x7f08713e ^ 0xc67 ^ idMask(_u6dfu6e5u6e0u6e6u6e6._ۨ۟ۡۦ())
                ^ idMask(_u6dfu6e0u6e5u6e7u6e8._ۨۥۥۨ()));
        // The content, lock, size and play-pause views that follow all report straight to this
        // object.
        _u6dfu6e4u6e4u6e0u6e1._ۧۡۧۤ(btn_content, this);

        View btn_lock = _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                0x7f080f34 ^ 0x1cd4 ^ idMask(_u6e1u6dfu6e1u6e6._ۨۡۡۥ())
                ^ idMask(_u6dfu6e3u6e5u6dfu6e2._ۧۨۡۤ()));
        _u6dfu6e4u6e4u6e0u6e1._ۧۡۧۤ(btn_lock, this);

        View sf_sz = _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                0x7f08097c ^ 0xe56 ^ 0x16b1 ^ 0x1b25 ^ idMask(_u6dfu6e5u6e0u6e2u6e0._۟۠۟ۨۨ())
                ^ idMask(_u6dfu6e4u6e5u6e7u6df._ۢۦۨۦ()));
        _u6dfu6e4u6e4u6e0u6e1._ۧۡۧۤ(sf_sz, this);

        View sf_play_pause = _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                0x7f12b06d ^ 0x2155 ^ 0x2586 ^ idMask(u6e6u6e7u6e7u6e5._۟ۤ۟۠ۤ()));
        _u6dfu6e4u6e4u6e0u6e1._ۧۡۧۤ(sf_play_pause, this);

        ImageView imageView = (ImageView) _u6e7u6e4u6e2u6e8._ۣۣ۟ۧ(this,
                0x7f12d9aa ^ 0x842 ^ 0x250 ^ 0x194e ^ idMask(_u6dfu6e2u6e6u6e7u6e5.ۦ۟۠ۦ()));
        // The last image view goes to the same helper as the speed, lock and close boxes, but
        // unlike them it is fetched in both modes.
        _u6e4u6e3u6e4u6e4._ۣۡۡۤ(imageView, this);
    }
}
