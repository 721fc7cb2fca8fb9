// Stand-in for the barrage view library's BarrageView (not served): a layer over the video that
// danmaku items fly across.
package com.youku.rrtoyewx.barragelibrary;

import android.content.Context;
import android.widget.FrameLayout;

public class BarrageView extends FrameLayout {
    public BarrageView(Context context) {
        super(context);
    }
}
