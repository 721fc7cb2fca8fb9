/*
 * Builds a gesture-driven video player controller that also acts as a control component and as a
 * click listener. Its three constructors chain down to the three-argument form, which opens a
 * named preference file and reads a base speed and an auto-rotate flag into final fields. The
 * static dispatch, access and setter helpers let other classes in the package reach private
 * handlers and private state, such as the hide timer, the seeking flag and the start Y value,
 * without widening field visibility. The preference file name, the preference keys and the string
 * tables all come from consecutive slices of one short array.
 */
package com.cyriro.hghkf.Widget.DKVideoPlayer;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cyriro.hghkf.SdcardData.SPSharedPreferences;
import com.cyriro.hghkf.Widget.SwitchView.SwitchView;
import com.anythink.core.common.i._u6dfu6e4u6e4u6e8u6e8;
import com.anythink.expressad.atsignalcommon.mraid._u6dfu6e2u6e4u6dfu6e7;
import com.anythink.expressad.exoplayer._u6dfu6e5u6e4u6dfu6e1;
import com.anythink.expressad.exoplayer.c._u6e3u6e7u6e8u6df;
import com.anythink.expressad.video.dynview.ordercamp.a._u6e2u6e8u6e6u6e5;
import com.baidu.mobads.sdk.api.annotation._u6dfu6e4u6e1u6e1u6e6;
import com.bytedance.pangle.receiver._u6dfu6e7u6e8u6e3;
import com.efs.sdk.base.core.d._u6dfu6e6u6e7u6e6u6e8;
import com.efs.sdk.base.processor.action._u6dfu6e5u6e6u6e3u6e8;
import com.efs.sdk.net.a._u6dfu6e1u6e6u6e0u6e0;
import com.google.android.material.color.u6e5u6e3u6e4u6e4;
import com.google.android.material.shape.u6e5u6e2u6e7u6df;
import com.kwad.components.ad.reward.m._u6e8u6e1u6e5u6e0;
import com.kwad.sdk.api.core.lifecycle._u6e0u6e3u6e0u6e7;
import com.sigmob.sdk.videoAd.u6e6u6e2u6e4u6e1;
import com.ss.android.download.api.model._u6dfu6e8u6e6u6e8;
import com.ss.android.downloadlib.t.a._u6dfu6dfu6e3u6e1u6e2;
import com.ss.android.socialbase.downloader.monitor._u6e1u6e5u6e0u6e4;
import com.wang.avi.AVLoadingIndicatorView;
import java.util.Timer;
import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * Extends GestureVideoController so touch gestures reach the player, and implements
 * IControlComponent and View.OnClickListener so one object can be attached as a component and also
 * handle clicks on its own child views.
 */
public class PlayerControlView extends GestureVideoController implements View.OnClickListener, IControlComponent {

    // Encoded string data; the tables below are decoded from slices of it.
    private static final short[] encodedData = {-24793, -30117, 27179, 20084, 2096, 2103, 2107, 2104, 1081, 1079, 1086,
            23136, 21326, 24132, 23646, 22281, 23901, 28482, 19229, 22012, 18324, -32392, 23507, 3273, 3316, 3299,
            23817, 25780, 2682, 2631, 2640, 2671, 2643, 2654, 2630, 2650, 2637, 2761, 2794, 2795, -31249, -31901, 1515,
            1480, 1481, 1522, 1486, 1475, 1499, 1479, 1488, 864, 835, 834, 31557, -30006, 3126, 3093, 3092, 3122, 3132,
            3132, 3119, 3091, 3102, 3078, 3098, 3085, -28410, -26891, 22204, 28417, 3130, 3095, 3090, 3115, 3095, 3098,
            3074, 3102, 3081, 1962, 1980, 1965, 1965, 1968, 1975, 1982, 3326, 3327, 3293, 3326, 3327, 3318, 3269, 3326,
            3300, 3314, 3321, 3266, 3297, 3316, 3316, 3317, 2810, 2801, 2795, 2812, 2802, 2811, 2762, 2815, 2798, 2761,
            2806, 2811, 2800, 2770, 2801, 2813, 2805, 1330, 1316, 1333, 1333, 1320, 1327, 1318, 1736, 1751, 1756, 1740,
            1759, 1738, 1751, 1745, 1744, 649, 648, 645, 644, 675, 654, 661, 661, 654, 652, 689, 659, 654, 646, 659,
            644, 658, 658, 675, 640, 659, 723, 713, 713, 713, 713, 713, 713, 517, 534, 534, 534, 534, 534, 534, 534,
            534, 24234, -26573, 27001, 21982, 22720, 29790, 28114, 21771, 2069, 922, 1480, 2734, 24036, 23343, 19689,
            -32231, 23491, 19562, 31799, 26043, -539, 25306, 23744, -30679, -30179, 1515, 1514, 22492, -28347, 29534,
            30621, 28271, -1317, 25446, 23932, -30315, -29791, 1111, 1110, 22112, -28423, 30241, 23890, -1177, 25882,
            23296, -28695, -29219, 25882, 22036, 555, 554, 20508, -27003, -741, 24987, 21719, -30367, 29095, -1046, 890,
            864, 864, 864, 864, 864, 864, 3235, 3257, 3257, 3257, 3257, 3257, 3257, 1303, 1293, 1293, 1293, 1293, 1293,
            1293, 2261, 2255, 2255, 2255, 2255, 2255, 2255, 2557, 2535, 2535, 2535, 2535, 2535, 2535, 2613, 2598, 2598,
            2598, 2598, 2598, 2598, 2598, 2598, 2477, 2487, 2487, 2487, 2487, 2487, 2487, 994, 1021, 1014, 998, 1013,
            992, 1019, 998, 22104, -29746, 1062, 1061, 32199, 22410, -27772, 951, 948, 31318, 22334, -27856, 769, 773,
            31458, 21523, -30331, 1647, 1643, 32652};
    /**
     * Each entry comes from a decoder call given the encoded array, a start offset, a length and a
     * per-entry integer. The six slices run back to back from index 0 to 22: 4 values from 0, 4
     * from 4, 3 from 8, then 4 each from 11, 15 and 19.
     */
    public static final String[] stringTable = {_u6dfu6e2u6e4u6dfu6e7._ۣ۟ۡۢۢ(getEncodedData(), 0, 4, 511),
            _u6e1u6e5u6e0u6e4.ۦ۟ۤۧ(getEncodedData(), 4, 4, 2049), _u6e3u6e7u6e8u6df._ۣ۟۟ۢ(getEncodedData(), 8, 3, 1037),
            u6e5u6e3u6e4u6e4._۟ۨۡۡ(getEncodedData(), 11, 4, 523),
            _u6e2u6e8u6e6u6e5._۟۟ۦ۟ۨ(getEncodedData(), 15, 4, 1174),
            u6e5u6e2u6e7u6df._۟ۦۥۧۧ(getEncodedData(), 19, 4, 2489)};
    /**
     * Four pairs continue from offset 23 with no gaps, for example 23 for 5 then 28 for 9, ending
     * at index 81. That is exactly where the constructor's preference-name slice begins, so
     * changing any length here shifts every later slice. Being static final, both tables are built
     * once, when the class is initialized.
     */
    public static final String[][] labelTable = {{_u6dfu6e4u6e4u6e8u6e8._ۣۥ۠۟(getEncodedData(), 23, 5, 3212),
            _u6e8u6e1u6e5u6e0._ۣ۟ۢۤۤ(getEncodedData(), 28, 9, 2623)},
            {_u6dfu6e5u6e4u6dfu6e1._۟ۡۦ۠ۡ(getEncodedData(), 37, 5, 2688),
            _u6dfu6e6u6e7u6e6u6e8._۟ۥۣ۠ۢ(getEncodedData(), 42, 9, 1442)},
            {u6e6u6e2u6e4u6e1.ۥۧۤ۠(getEncodedData(), 51, 5, 809),
            _u6dfu6e4u6e1u6e1u6e6._۟ۡ۟ۤ۠(getEncodedData(), 56, 12, 3199)},
            {_u6dfu6e7u6e8u6e3._۟ۤۡۢۧ(getEncodedData(), 68, 4, 1849),
            _u6e0u6e3u6e0u6e7._ۣۨۦۢ(getEncodedData(), 72, 9, 3195)}};
    private boolean enableOrientation;
    private boolean gestureEnabled;
    private SwitchView switchView;
    private TextView messageText;
    private TextView speedText;
    private LinearLayout topLayout;
    private ImageView backIcon;
    private ImageView closeButton;
    protected ImageView lockButton;
    protected AVLoadingIndicatorView loadingView;
    private ScrollView scrollView;
    private ControlListener controlListener;
    private DialogListener dialogListener;
    private EditText editText;
    private EditText codeInput;
    private EditText codeInput2;
    private long lastShownTime;
    private long lastUpdateTime;
    private EditText emailInput;
    private long elapsedTime;
    private AdCallback adCallback;
    private EditText amountInput;
    private long startTime;
    private EditText keyInput;
    private int displayMode;
    private int leftIconRes;
    private ControlHelper controlHelper;
    private EditText inputField;
    private int rightIconRes;
    private int scaleMode;
    private EditText dayEdit;
    private IconCallback iconCallback;
    private Button confirmButton;
    private LockListener lockListener;
    private TaskListener task;
    private LinearLayout gestureLayout;
    private TextView descText;
    private ViewUpdateRunnable viewUpdater;
    private ObjectBoundRunnable objectRunnable;
    private TextView timeText;
    private RateSelectListener rateSelectListener;
    private GridLayout gridLayout;
    private boolean isLocked;
    private LinearLayout contentLayout;
    private View overlayView;
    private LinearLayout bottomLayout;
    private LinearLayout bottomBar;
    private View divider;
    public View maskView;
    public ImageView lockIcon;
    public TextView durationText;
    private Timer clockTimer;
    private float startY;
    private boolean seeking;
    private float brightness;
    private float startX;
    private GestureListener gestureListener;
    private Timer hideTimer;
    private boolean isPlaying;
    private ImageView coverImage;
    /**
     * adStage and retryTimes are explicitly zeroed and initialized is explicitly false before any
     * constructor body runs.
     */
    private int adStage = 0;
    /**
     * Current playback speed starts at normal rate 1.0; it is a separate field from baseSpeed,
     * which is read from preferences.
     */
    private float playSpeed = 1.0F;
    private int retryTimes = 0;
    private boolean initialized = false;
    /**
     * Both final fields must be assigned exactly once on every constructor path. Only the
     * three-argument constructor assigns them, and the other two reach it through this(...).
     */
    private final float baseSpeed;
    private final boolean autoRotate;

    public PlayerControlView(@NonNull Context context) {
        // Delegates with null attributes so that the preference-backed final fields are set in one
        // place.
        this(context, null);
    }

    public PlayerControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes 0 as the default style attribute.
        this(context, attrs, 0);
    }

    public PlayerControlView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        // Java requires the super call first, so the view is fully constructed before preferences
        // are read.
        super(context, attrs, defStyleAttr);
        // Opens the preference file whose name is decoded from the 7 values at offsets 81 to 87.
        SharedPreferences preferences = getPreferences(context, _u6dfu6e8u6e6u6e8._۠ۦۦ(getEncodedData(), 81, 7, 2009));
        // The key is decoded from the 16 values at offsets 88 to 103, and 3.0F is passed as the
        // default value.
        baseSpeed = _u6e2u6e8u6e6u6e5._ۤۢۡۢ(preferences, _u6dfu6dfu6e3u6e1u6e2._ۣ۠۠ۤ(getEncodedData(), 88, 16, 3217), 3.0F);
        // The key is decoded from the 17 values at offsets 104 to 120, the last slice used here,
        // and true is passed as the default value.
        autoRotate = _u6dfu6e1u6e6u6e0u6e0._ۡۥۣۤ(preferences, _u6dfu6e5u6e6u6e3u6e8._ۣ۟ۧۢ۠(getEncodedData(), 104, 17, 2718), true);
    }

    /**
     * Public static bridge that forwards to handleViewClick with the controller passed explicitly.
     * dispatchResult and dispatchUpdate below follow the same pattern for handleResult and
     * performUpdate.
     */
    public static void dispatchViewClick(PlayerControlView controller, View view) {
        handleViewClick(controller, view);
    }

    public static void dispatchResult(PlayerControlView controller, Object result) {
        handleResult(controller, result);
    }

    public static void dispatchUpdate(PlayerControlView controller) {
        performUpdate(controller);
    }

    /**
     * Package-private readers. Which timer, flag or float each one returns is decided inside
     * readTimer, readBooleanValue and readFloatValue.
     */
    static Timer accessTimer(PlayerControlView controller) {
        return readTimer(controller);
    }

    static boolean accessBooleanValue(PlayerControlView controller) {
        return readBooleanValue(controller);
    }

    static float accessFloatValue(PlayerControlView controller) {
        return readFloatValue(controller);
    }

    /**
     * Only stores the new reference. Nothing here touches a Timer the controller held before, and
     * null is accepted as is.
     */
    static void setHideTimer(PlayerControlView controller, Timer hideTimer) {
        controller.hideTimer = hideTimer;
    }

    /**
     * Writes the flag directly, with no view refresh or callback triggered.
     */
    static void setSeeking(PlayerControlView controller, boolean seeking) {
        controller.seeking = seeking;
    }

    /**
     * Direct write with no checks, so any float, including NaN, is stored unchanged.
     */
    static void setStartY(PlayerControlView controller, float startY) {
        controller.startY = startY;
    }

    // The app keeps its preference files with SPSharedPreferences, where the settings screen writes them
    static SharedPreferences getPreferences(Context context, String name) {
        // Static, so the constructor can call it while the final fields are still unassigned.
        return SPSharedPreferences.getSharedPreferences(context, name);
    }
}
