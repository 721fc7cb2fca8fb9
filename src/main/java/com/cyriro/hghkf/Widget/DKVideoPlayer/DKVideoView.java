/*
 * Extends the framework's VideoView so that each setUrl picks the playback engine from the stored
 * settings before loading and remembers the address. Local paths and loopback HTTP addresses count
 * as local sources, so no network warning is shown for them. A video size change goes to the base
 * view first and then to one optional listener set by the caller. createPlayerFactory maps a saved
 * engine name to a factory and is public, so other code can use the same mapping.
 */
package com.cyriro.hghkf.Widget.DKVideoPlayer;

import android.content.Context;
import android.util.AttributeSet;

import ekan.pro;

import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.Widget.DKVideoPlayer.AliPlayer.AliFactory;
import com.cyriro.hghkf.Widget.DKVideoPlayer.exo.MyExoMediaPlayerFactory;

import java.util.Map;

import unnamed.VMP_Protected;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.PlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.IRenderView;

/**
 * VideoView that takes its player engine from the settings and reports video size changes.
 */
public class DKVideoView extends VideoView {
    /** 设置文件和其中的播放内核（SettingActivity 的 playerBoot 选项）。 */
    public static final String SETTING = "setting";
    /**
     * Setting key that holds one of the engine names below; setUrl uses ExoPlayer when the key is
     * absent.
     */
    public static final String KEY_PLAYER_BOOT = "playerBoot";
    public static final String PLAYER_BOOT_EXO = "ExoPlayer";
    public static final String PLAYER_BOOT_IJK = "IjkPlayer";
    public static final String PLAYER_BOOT_IJK_MCC = "IjkMCCPlayer";
    public static final String PLAYER_BOOT_ALI = "AliPlayer";

    /**
     * 播放内核：Exo → MyExoMediaPlayer，阿里 → AliPlayer；Ijk（软解、硬解）不可用，
     * 由系统的 MediaPlayer 代替。
     */
    public static PlayerFactory createPlayerFactory(String playerBoot) {
        // Example: IjkMCCPlayer returns the Android MediaPlayer factory, while null or any unknown
        // name falls through to the Exo factory.
        if (PLAYER_BOOT_ALI.equals(playerBoot)) return AliFactory.create();
        if (PLAYER_BOOT_IJK.equals(playerBoot) || PLAYER_BOOT_IJK_MCC.equals(playerBoot)) return AndroidMediaPlayerFactory.create();
        return MyExoMediaPlayerFactory.create();
    }

    /**
     * The address last given to setUrl.
     */
    private String playUrl;
    /**
     * Only one listener is kept: setting a new one replaces the old, and null turns reporting off.
     */
    private OnVideoSizeChangedListener onVideoSizeChangedListener;

    public DKVideoView(Context context) {
        super(context);
    }
    public DKVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public DKVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both setUrl overloads override VideoView, so calls made through the base type also run the
     * overrides here.
     */
    @VMP_Protected
    @Override
    public void setUrl(String data) {
        // Delegates with null headers, so both overloads go through the engine choice in the
        // two-argument one.
        setUrl(data, null);
    }
    @VMP_Protected
    public String getPlayUrl() {
        return playUrl;
    }

    @VMP_Protected
    @Override
    public void setUrl(String data, Map<String, String> headers) {
        // Stored before loading; isLocalDataSource and getPlayUrl read it.
        playUrl = data;
        // The engine is chosen again on every call, so a changed setting applies to the next video
        // without recreating the view.
        setPlayerFactory(createPlayerFactory(SPSharedPreferences.getSharedPreferences(getContext(), SETTING)
                .getString(KEY_PLAYER_BOOT, PLAYER_BOOT_EXO)));
        super.setUrl(data, headers);
    }

    @VMP_Protected
    @Override
    public boolean isLocalDataSource() {
        //本地文件、本机服务（边下边播、去广告）都不走网络
        return super.isLocalDataSource() || playUrl != null && (playUrl.startsWith("/")
                || playUrl.startsWith("http://127.0.0.1") || playUrl.startsWith("http://localhost"));
    }
    @VMP_Protected
    @Override
    protected boolean showNetWarning() {
        // The warning is shown only when the base view would show it and the source is not local.
        return !isLocalDataSource() && super.showNetWarning();
    }
    @VMP_Protected
    @Override
    public void onVideoSizeChanged(int videoWidth, int videoHeight) {
        // The base view handles the change before the caller's listener is told.
        super.onVideoSizeChanged(videoWidth, videoHeight);
        if (onVideoSizeChangedListener != null) {
            onVideoSizeChangedListener.onSizeChange(videoWidth, videoHeight);
        }
    }

    @VMP_Protected
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.onVideoSizeChangedListener = listener;
    }

    public interface OnVideoSizeChangedListener {
        void onSizeChange(int w, int h);
    }

    @VMP_Protected
    public IRenderView getRenderView() {
        // Gives callers the base class's protected render view.
        return mRenderView;
    }
}
