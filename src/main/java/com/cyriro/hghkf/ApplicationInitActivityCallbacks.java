package com.cyriro.hghkf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Only onActivityResumed does any work: it checks the runtime environment again.
 */
class ApplicationInitActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    @VMP_Protected
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // 无事可做
    }
    @VMP_Protected
    @Override
    public void onActivityDestroyed(Activity activity) {
        // 无事可做
    }
    @VMP_Protected
    @Override
    public void onActivityPaused(Activity activity) {
        // 无事可做
    }
    @VMP_Protected
    @Override
    public void onActivityResumed(final Activity activity) {
        // Resume runs each time the activity returns to the foreground, not only once.
        // 每次回到前台都重新检查运行环境
        activity.getWindow().getDecorView().post(() -> APPApplication.checkOperationEnvironment(activity));
    }
    @VMP_Protected
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // Bundle is the state the platform keeps, so writes to it must finish before this returns.
        // 无事可做
    }
    @VMP_Protected
    @Override
    public void onActivityStarted(Activity activity) {
        // 无事可做
    }
    @VMP_Protected
    @Override
    public void onActivityStopped(Activity activity) {
        // Stop can be followed by destroy without another start.
        // 无事可做
    }
}
