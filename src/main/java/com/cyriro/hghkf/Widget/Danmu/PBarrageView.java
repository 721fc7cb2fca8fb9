package com.cyriro.hghkf.Widget.Danmu;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.youku.rrtoyewx.barragelibrary.BarrageView;

import ekan.pro;

import unnamed.VMP_Protected;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * As an IControlComponent, the player controller drives this view through the overrides below, and
 * only through them.
 */
public class PBarrageView extends BarrageView implements IControlComponent {
    public PBarrageView(Context context) {
        super(context);
    }

    @VMP_Protected
    public void addMyDanmu(Context context, String str, int num) {
        pro.VmVoid(3221, new Object[]{this, context, str, num});
    }

    @VMP_Protected
    @Override
    public void attach(ControlWrapper controlWrapper) {
        pro.VmVoid(3222, new Object[]{this, controlWrapper});
    }

    @VMP_Protected
    @Override
    public View getView() {
        return (View) pro.VmObject(3223, new Object[]{this});
    }

    @VMP_Protected
    @Override
    public void onLockStateChanged(boolean z) {
        pro.VmVoid(3224, new Object[]{this, z});
    }

    @VMP_Protected
    @Override
    public void onPlayStateChanged(int i) {
        pro.VmVoid(3225, new Object[]{this, i});
    }

    @VMP_Protected
    @Override
    public void onPlayerStateChanged(int i) {
        pro.VmVoid(3226, new Object[]{this, i});
    }

    @VMP_Protected
    @Override
    public void onVisibilityChanged(boolean z, Animation animation) {
        pro.VmVoid(3227, new Object[]{this, z, animation});
    }

    @VMP_Protected
    @Override
    public void setProgress(int i, int i2) {
        pro.VmVoid(3228, new Object[]{this, i, i2});
    }
}
