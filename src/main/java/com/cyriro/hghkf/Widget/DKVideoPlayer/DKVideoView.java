package com.cyriro.hghkf.Widget.DKVideoPlayer;

import android.content.Context;
import android.util.AttributeSet;

import ekan.pro;

import java.util.Map;

import unnamed.VMP_Protected;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.IRenderView;

/**
 * Protected method bodies are executed by the protection VM through {@link pro}.
 */
public class DKVideoView extends VideoView {
    /**
     * Kept on this view; since the receiver is passed first in every argument array, pro can reach
     * this field through it.
     */
    private String playUrl;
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
     * pro body. The receiver goes first in the argument array, then the parameters in declared
     * order.
     */
    @VMP_Protected
    @Override
    public void setUrl(String data) {
        pro.VmVoid(1286, new Object[]{this, data});
    }
    @VMP_Protected
    public String getPlayUrl() {
        // The result is cast to String. Null passes through, and a value of any other type throws
        // ClassCastException.
        return (String) pro.VmObject(1281, new Object[]{this});
    }

    @VMP_Protected
    @Override
    public void setUrl(String data, Map<String, String> headers) {
        pro.VmVoid(1287, new Object[]{this, data, headers});
    }

    @VMP_Protected
    @Override
    public boolean isLocalDataSource() {
        return pro.VmBoolean(1283, new Object[]{this});
    }
    @VMP_Protected
    @Override
    protected boolean showNetWarning() {
        return pro.VmBoolean(1288, new Object[]{this});
    }
    @VMP_Protected
    @Override
    public void onVideoSizeChanged(int videoWidth, int videoHeight) {
        // Width and height are boxed to Integer for the argument array. This override replaces the
        // VideoView handling of size changes.
        pro.VmVoid(1284, new Object[]{this, videoWidth, videoHeight});
    }

    @VMP_Protected
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        pro.VmVoid(1285, new Object[]{this, listener});
    }

    /**
     * Has a single method, so a lambda can be passed to setOnVideoSizeChangedListener.
     */
    public interface OnVideoSizeChangedListener {
        void onSizeChange(int w, int h);
    }

    @VMP_Protected
    public IRenderView getRenderView() {
        // Same cast rule as getPlayUrl: null passes, and a result that is not an IRenderView
        // throws.
        return (IRenderView) pro.VmObject(1282, new Object[]{this});
    }
}
