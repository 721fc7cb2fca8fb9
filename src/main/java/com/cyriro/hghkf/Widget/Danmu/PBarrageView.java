/*
 * Shows danmu comments as a player control component. Callers add each comment as a styled
 * TextView through addMyDanmu, and the player's play-state callbacks pause, resume or clear the
 * layer. The shown code stores the attached ControlWrapper but never reads it.
 */
package com.cyriro.hghkf.Widget.Danmu;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.youku.rrtoyewx.barragelibrary.BarrageView;

import ekan.pro;

import unnamed.VMP_Protected;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

public class PBarrageView extends BarrageView implements IControlComponent {
    private ControlWrapper controlWrapper;

    public PBarrageView(Context context) {
        super(context);
    }

    @VMP_Protected
    public void addMyDanmu(Context context, String str, int num) {
        //一条弹幕：文字，颜色 num 为 RGB（不透明）
        TextView item = new TextView(context);
        item.setText(str);
        // OR-ing in the alpha byte forces full opacity, so an RGB value of 0x336699 becomes
        // 0xFF336699; any alpha bits already in num are overwritten with FF.
        item.setTextColor(num | 0xFF000000);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setShadowLayer(2, 1, 1, Color.BLACK);
        item.setSingleLine();
        addBarrageItemView(item);
    }

    @VMP_Protected
    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @VMP_Protected
    @Override
    public View getView() {
        // Returning this makes the barrage layer itself the view that the player's controller
        // attaches.
        return this;
    }

    @VMP_Protected
    @Override
    public void onLockStateChanged(boolean isLocked) {
        //锁屏不影响弹幕
    }

    @VMP_Protected
    @Override
    public void onPlayStateChanged(int playState) {
        //弹幕随播放暂停、继续；停止、出错、播完时清空
        if (playState == VideoView.STATE_PLAYING) {
            resume();
        } else if (playState == VideoView.STATE_PAUSED || playState == VideoView.STATE_BUFFERING) {
            // Buffering is treated like a pause, so comments stop while playback stalls and resume
            // on the next STATE_PLAYING.
            pause();
        } else if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_ERROR || playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            // Play states not listed in these branches leave the layer as it is.
            clear();
        }
    }

    @VMP_Protected
    @Override
    public void onPlayerStateChanged(int playerState) {
        //全屏与否由控制器的大小决定，弹幕层随之铺满
    }

    @VMP_Protected
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation animation) {
        //控制条显示、隐藏时弹幕照常
    }

    @VMP_Protected
    @Override
    public void setProgress(int duration, int position) {
        //弹幕由播放器按进度加入（addMyDanmu）
    }
}
