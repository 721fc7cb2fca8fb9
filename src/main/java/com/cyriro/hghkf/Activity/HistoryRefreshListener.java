package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.Widget.SwipeView.SwipeRefreshLayout;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Refresh listener that holds only the activity. Each refresh calls onRefresh, which runs index
 * 412 with this listener.
 */
public final /* synthetic */ class HistoryActivity$$ExternalSyntheticLambda2
implements SwipeRefreshLayout.OnRefreshListener {
    public final /* synthetic */ HistoryActivity f$0;

    public /* synthetic */
    HistoryActivity$$ExternalSyntheticLambda2(HistoryActivity historyActivity) {
        this.f$0 = historyActivity;
    }

    @Override
    @VMP_Protected
    public final void onRefresh() {
        HistoryActivity.$r8$lambda$VgDB_wsDhMEJeCRO_7DQ2nisvjw(f$0);
    }
}
