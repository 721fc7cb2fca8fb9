package com.cyriro.hghkf.Widget.DKVideoPlayer;

import android.content.Context;
import android.widget.GridLayout;

import xyz.doikki.videocontroller.StandardVideoController;

/**
 * The player's controller: dkplayer-ui's standard controls plus the app's own (next episode,
 * episode menu, skip and jump times, sleep timer, rotate, small window, ad removal).
 */
public class MyStandardVideoController extends StandardVideoController {
    public interface onOpenItemMenuListener { void onSetItemMenu(GridLayout grid); }
    public interface OnJumpChangeListener { void onJumpChange(int time); }
    public interface OnTinyListener { void onTiny(); }
    public interface OnNextListener { void onNext(); }
    public interface OnFlitChangeListener { void onFlitChange(long time, long length); }
    public interface OnProgressChangeListener { void onProgressChange(int total, int current); }
    public interface OnRemoveM3u8AdListener { void onRemoveAdStateReplay(); }
    public interface OnTimeExitListener { void exitTime(int time); }
    public interface OnSkipChangeListener { void onSkipChange(int time); }
    public interface OnRotateScreenListener { void rotate(); }

    public MyStandardVideoController(Context context) {
        super(context);
    }
}
