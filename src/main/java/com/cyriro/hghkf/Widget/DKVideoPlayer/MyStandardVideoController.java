/*
 * Adds to the library's standard controller a top bar and three panels: settings (sleep timer,
 * speed and scale rows built in code), the episode menu grid, and the time panel for skip, jump
 * and clip marks. Every button's click goes to onClick, which either toggles a panel or forwards
 * to one of the optional listeners. At most one panel is open at a time. Opening a panel stops the
 * controls' auto-hide, and closing one restarts it. Back closes an open panel before anything else
 * happens.
 */
package com.cyriro.hghkf.Widget.DKVideoPlayer;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyriro.hghkf.R;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * The player's controller: dkplayer-ui's standard controls plus the app's own (next episode,
 * episode menu, skip and jump times, sleep timer, rotate, small window, ad removal).
 * 每个按钮在设置了对应的监听后才显示。
 */
public class MyStandardVideoController extends StandardVideoController {
    /**
     * Handed the emptied menu grid each time the menu panel opens, to fill with its own views.
     */
    public interface OnOpenItemMenuListener { void onSetItemMenu(GridLayout grid); }
    /**
     * Receives duration minus position when jump is tapped, or 0 when the times are cleared.
     */
    public interface OnJumpChangeListener { void onJumpChange(int time); }
    public interface OnTinyListener { void onTiny(); }
    public interface OnNextListener { void onNext(); }
    /**
     * Receives the clip's start position and its length, or (0, 0) when the times are cleared.
     */
    public interface OnFlitChangeListener { void onFlitChange(long time, long length); }
    /**
     * Called with the duration and position on every setProgress the base class receives.
     */
    public interface OnProgressChangeListener { void onProgressChange(int total, int current); }
    /**
     * The controller never changes the ad label's text itself; callers update it through
     * setRemoveAdState.
     */
    public interface OnRemoveM3u8AdListener { void onRemoveAdStateReplay(); }
    /**
     * Receives one value of EXIT_TIMES: -30, 0, 30, 60 or 90.
     */
    public interface OnTimeExitListener { void exitTime(int time); }
    /**
     * Receives the current position when skip is tapped, or 0 when the times are cleared.
     */
    public interface OnSkipChangeListener { void onSkipChange(int time); }
    public interface OnRotateScreenListener { void rotate(); }

    //定时关闭的选项（分钟）：-30 关闭，0 播完本集
    private static final int[] EXIT_TIMES = {-30, 0, 30, 60, 90};
    /**
     * Indexes match EXIT_TIMES; the tapped choice's index picks the value passed to exitTime.
     */
    private static final String[] EXIT_NAMES = {"关", "播完本集", "30分钟", "60分钟", "90分钟"};
    /**
     * Labels are built as value plus "X": 1.25f becomes "1.25X" and 1.0f becomes "1.0X".
     */
    private static final float[] SPEEDS = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f, 3.0f};
    /**
     * The tapped index goes straight to setScreenScaleType, so the label at index i names scale
     * type i.
     */
    private static final String[] SCALE_NAMES = {"默认", "16:9", "4:3", "填充", "原始", "裁剪"};
    /**
     * Text color of the selected choice in each row; the other choices are white.
     */
    private static final int SELECTED_COLOR = 0xFFFF7043;

    private OnOpenItemMenuListener onOpenItemMenuListener;
    private OnJumpChangeListener onJumpChangeListener;
    private OnTinyListener onTinyListener;
    private OnNextListener onNextListener;
    private OnFlitChangeListener onFlitChangeListener;
    private OnProgressChangeListener onProgressChangeListener;
    private OnRemoveM3u8AdListener onRemoveM3u8AdListener;
    private OnTimeExitListener onTimeExitListener;
    private OnSkipChangeListener onSkipChangeListener;
    private OnRotateScreenListener onRotateScreenListener;

    //initView 在父类构造中调用，这些字段不能有初始值
    private View topBar, settingPanel, menuPanel, timePanel, exitRow;
    private TextView titleView, sizeView, flitStartView, removeAdView;
    private LinearLayout settingList;
    private GridLayout menuGrid;
    /**
     * -1 means no clip start is marked. The clip-start button sets it, and it is reset after a
     * clip is reported.
     */
    private long flitStart;

    public MyStandardVideoController(Context context) {
        // The base constructor calls initView, so every view field is assigned before this
        // constructor returns.
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_dkplayer_standard_controller;
    }

    @Override
    protected void initView() {
        // Runs the base setup first; the custom views looked up below come from the layout
        // returned by getLayoutId.
        super.initView();
        topBar = findViewById(R.id.controller_top);
        titleView = findViewById(R.id.controller_title);
        sizeView = findViewById(R.id.controller_size);
        removeAdView = findViewById(R.id.controller_ad);
        flitStartView = findViewById(R.id.controller_flit_start);
        settingPanel = findViewById(R.id.controller_setting_panel);
        settingList = findViewById(R.id.controller_setting_list);
        menuPanel = findViewById(R.id.controller_menu_panel);
        menuGrid = findViewById(R.id.controller_menu_grid);
        timePanel = findViewById(R.id.controller_time_panel);
        int[] ids = {R.id.controller_menu, R.id.controller_next, R.id.controller_time, R.id.controller_ad,
                R.id.controller_rotate, R.id.controller_tiny, R.id.controller_setting, R.id.controller_skip,
                R.id.controller_jump, R.id.controller_flit_start, R.id.controller_flit_end, R.id.controller_time_clear};
        // One listener, this controller, serves every button, and onClick tells them apart by id.
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        flitStart = -1;
        // Added first so it sits at the top of the list, but hidden until setOnTimeExitListener
        // makes it visible.
        exitRow = addChoiceRow("定时关闭", EXIT_NAMES, 0);
        exitRow.setVisibility(GONE);
        String[] speeds = new String[SPEEDS.length];
        for (int i = 0; i < SPEEDS.length; i++) speeds[i] = SPEEDS[i] + "X";
        // Index 2 preselects 1.0X.
        addChoiceRow("倍速", speeds, 2);
        addChoiceRow("画面", SCALE_NAMES, 0);
    }

    //一行选项：点击的选项着色，并交给 onChoice
    private View addChoiceRow(String name, String[] labels, int selected) {
        // Each row stacks its name label above a horizontally scrolling strip of choice labels.
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        TextView nameView = new TextView(getContext());
        nameView.setText(name);
        nameView.setTextColor(Color.LTGRAY);
        row.addView(nameView);
        HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
        LinearLayout choices = new LinearLayout(getContext());
        int padding = PlayerUtils.dp2px(getContext(), 8);
        for (int i = 0; i < labels.length; i++) {
            TextView choice = new TextView(getContext());
            choice.setText(labels[i]);
            choice.setTextColor(i == selected ? SELECTED_COLOR : Color.WHITE);
            choice.setPadding(padding, padding, padding, padding);
            // Copied to a final local so each click handler keeps its own index.
            final int index = i;
            choice.setOnClickListener(v -> {
                // Recolors the whole strip on each click, so exactly one choice stays highlighted.
                // The initial selection only colors a label and calls nothing.
                for (int j = 0; j < choices.getChildCount(); j++) {
                    ((TextView) choices.getChildAt(j)).setTextColor(j == index ? SELECTED_COLOR : Color.WHITE);
                }
                // The row name is the key onChoice dispatches on, so renaming a row changes which
                // action it triggers.
                onChoice(name, index);
            });
            choices.addView(choice);
        }
        scrollView.addView(choices);
        row.addView(scrollView);
        settingList.addView(row);
        // Returned so the caller can hide or show the row, as initView does for the sleep timer.
        return row;
    }

    /**
     * Any row that is neither speed nor scale counts as the sleep timer, and its taps are ignored
     * while no exit listener is set.
     */
    private void onChoice(String row, int index) {
        if (row.equals("倍速")) {
            mControlWrapper.setSpeed(SPEEDS[index]);
        } else if (row.equals("画面")) {
            mControlWrapper.setScreenScaleType(index);
        } else if (onTimeExitListener != null) {
            onTimeExitListener.exitTime(EXIT_TIMES[index]);
        }
    }

    /** dkplayer-ui 的默认组件（不含标题组件，标题在本控制器的顶栏）。 */
    @Override
    public void addDefaultControlComponent(String title, boolean isLive) {
        PrepareView prepareView = new PrepareView(getContext());
        // setClickStart lets a tap on the prepare view start playback.
        prepareView.setClickStart();
        addControlComponent(new CompleteView(getContext()), new ErrorView(getContext()), prepareView);
        addControlComponent(isLive ? new LiveControlView(getContext()) : new VodControlView(getContext()));
        addControlComponent(new GestureView(getContext()));
        // Seeking by gesture is turned off for live streams.
        setCanChangePosition(!isLive);
        setTitle(title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setVideoSize(String size) {
        sizeView.setText(size);
    }

    public void setLoading(boolean loading) {
        // Shows or hides the base class's loading indicator directly.
        mLoadingProgress.setVisibility(loading ? VISIBLE : GONE);
    }

    public void setRemoveAdState(boolean removeAd) {
        removeAdView.setText(removeAd ? "去广告：开" : "去广告：关");
    }

    public void setOnOpenItemMenuListener(OnOpenItemMenuListener listener) {
        onOpenItemMenuListener = listener;
        // Visibility follows the listener, so passing null hides the button again; the setters
        // below use the same rule.
        findViewById(R.id.controller_menu).setVisibility(listener == null ? GONE : VISIBLE);
    }

    public void setOnNextListener(OnNextListener listener) {
        onNextListener = listener;
        findViewById(R.id.controller_next).setVisibility(listener == null ? GONE : VISIBLE);
    }

    public void setOnSkipChangeListener(OnSkipChangeListener listener) {
        onSkipChangeListener = listener;
        // The time button is shared by three listeners and stays visible while any of them is set.
        showTimeView();
    }

    public void setOnJumpChangeListener(OnJumpChangeListener listener) {
        onJumpChangeListener = listener;
        showTimeView();
    }

    public void setOnFlitChangeListener(OnFlitChangeListener listener) {
        onFlitChangeListener = listener;
        showTimeView();
    }

    private void showTimeView() {
        boolean any = onSkipChangeListener != null || onJumpChangeListener != null || onFlitChangeListener != null;
        findViewById(R.id.controller_time).setVisibility(any ? VISIBLE : GONE);
    }

    public void setOnTimeExitListener(OnTimeExitListener listener) {
        onTimeExitListener = listener;
        // exitRow is built in initView during construction, so this works on any constructed
        // controller.
        exitRow.setVisibility(listener == null ? GONE : VISIBLE);
    }

    public void setOnRotateScreenListener(OnRotateScreenListener listener) {
        onRotateScreenListener = listener;
        findViewById(R.id.controller_rotate).setVisibility(listener == null ? GONE : VISIBLE);
    }

    public void setOnTinyListener(OnTinyListener listener) {
        onTinyListener = listener;
        findViewById(R.id.controller_tiny).setVisibility(listener == null ? GONE : VISIBLE);
    }

    public void setOnRemoveM3u8AdListener(OnRemoveM3u8AdListener listener) {
        onRemoveM3u8AdListener = listener;
        // The ad label doubles as the button; setRemoveAdState only changes its text.
        removeAdView.setVisibility(listener == null ? GONE : VISIBLE);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        onProgressChangeListener = listener;
    }

    @Override
    protected void setProgress(int duration, int position) {
        // The listener is told only after the base class has updated its own progress display.
        super.setProgress(duration, position);
        if (onProgressChangeListener != null) onProgressChangeListener.onProgressChange(duration, position);
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
        super.onVisibilityChanged(isVisible, anim);
        // The top bar follows the controls but stays hidden while the screen is locked. Hiding the
        // controls also closes any open panel.
        topBar.setVisibility(isVisible && !isLocked() ? VISIBLE : GONE);
        if (!isVisible) closePanel();
    }

    @Override
    protected void onLockStateChanged(boolean isLocked) {
        super.onLockStateChanged(isLocked);
        // Unlocking shows the bar only if the controls are currently showing.
        topBar.setVisibility(isLocked || !isShowing() ? GONE : VISIBLE);
    }

    private void openPanel(View panel) {
        // The state is read before closePanel hides everything. A second tap on the same button
        // therefore closes its panel, while a tap on another button swaps panels.
        boolean open = panel.getVisibility() == VISIBLE;
        closePanel();
        if (open) return;
        panel.setVisibility(VISIBLE);
        // Auto-hide is stopped so the controls do not fade while a panel is open.
        stopFadeOut();
    }

    /** 关闭打开的面板，返回是否有面板被关闭。 */
    public boolean closePanel() {
        boolean open = false;
        for (View panel : new View[]{settingPanel, menuPanel, timePanel}) {
            // |= records whether any panel was visible while all three are being hidden.
            open |= panel.getVisibility() == VISIBLE;
            panel.setVisibility(GONE);
        }
        // Fading restarts only if a panel was closed and the controls are showing, which undoes
        // the stop made in openPanel.
        if (open && isShowing()) startFadeOut();
        return open;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Read once before the branches. With no player attached both are 0, so skip reports 0 and
        // jump sends nothing.
        long position = mControlWrapper == null ? 0 : mControlWrapper.getCurrentPosition();
        long duration = mControlWrapper == null ? 0 : mControlWrapper.getDuration();
        if (id == R.id.controller_next) {
            if (onNextListener != null) onNextListener.onNext();
        } else if (id == R.id.controller_menu) {
            openPanel(menuPanel);
            // The grid is rebuilt each time the panel opens, so the listener always fills an empty
            // grid. A tap that closes the panel leaves the grid as it is.
            if (menuPanel.getVisibility() == VISIBLE && onOpenItemMenuListener != null) {
                menuGrid.removeAllViews();
                onOpenItemMenuListener.onSetItemMenu(menuGrid);
            }
        } else if (id == R.id.controller_setting) {
            openPanel(settingPanel);
        } else if (id == R.id.controller_time) {
            openPanel(timePanel);
        } else if (id == R.id.controller_ad) {
            if (onRemoveM3u8AdListener != null) onRemoveM3u8AdListener.onRemoveAdStateReplay();
        } else if (id == R.id.controller_rotate) {
            if (onRotateScreenListener != null) onRotateScreenListener.rotate();
        } else if (id == R.id.controller_tiny) {
            if (onTinyListener != null) onTinyListener.onTiny();
        } else if (id == R.id.controller_skip) {
            // The skip time is the current position itself.
            if (onSkipChangeListener != null) onSkipChangeListener.onSkipChange((int) position);
        } else if (id == R.id.controller_jump) {
            // The jump time is the time left: duration 2,700,000 and position 2,580,000 give
            // 120,000. An unknown duration of 0 sends nothing.
            if (onJumpChangeListener != null && duration > 0) onJumpChangeListener.onJumpChange((int) (duration - position));
        } else if (id == R.id.controller_flit_start) {
            // Tapping again simply moves the mark.
            flitStart = position;
            flitStartView.setText("片段起点 " + PlayerUtils.stringForTime((int) position));
        } else if (id == R.id.controller_flit_end) {
            // A clip needs a marked start and an end after it: start 60,000 and end 150,000 report
            // (60000, 90000). Otherwise the tap is ignored and the mark is kept.
            if (onFlitChangeListener != null && flitStart >= 0 && position > flitStart) {
                onFlitChangeListener.onFlitChange(flitStart, position - flitStart);
                // Clearing the mark means the next clip needs a fresh start tap.
                flitStart = -1;
                flitStartView.setText("片段起点");
            }
        } else if (id == R.id.controller_time_clear) {
            // Clear sends zero to every listener that is set, including (0, 0) for the clip.
            if (onSkipChangeListener != null) onSkipChangeListener.onSkipChange(0);
            if (onJumpChangeListener != null) onJumpChangeListener.onJumpChange(0);
            if (onFlitChangeListener != null) onFlitChangeListener.onFlitChange(0, 0);
        } else {
            super.onClick(v);
        }
    }

    @Override
    public boolean onBackPressed() {
        // An open panel consumes the back press by closing; only with no panel open does the base
        // class handle it.
        return closePanel() || super.onBackPressed();
    }
}
