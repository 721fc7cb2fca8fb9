package com.cyriro.hghkf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Every callback forwards this first, then the activity, then the Bundle where the platform
 * supplies one.
 */
class ApplicationInitActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    @VMP_Protected
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        pro.VmVoid(4027, new Object[]{this, activity, bundle});
    }
    @VMP_Protected
    @Override
    public void onActivityDestroyed(Activity activity) {
        pro.VmVoid(4028, new Object[]{this, activity});
    }
    @VMP_Protected
    @Override
    public void onActivityPaused(Activity activity) {
        pro.VmVoid(4029, new Object[]{this, activity});
    }
    @VMP_Protected
    @Override
    public void onActivityResumed(final Activity activity) {
        // Resume runs each time the activity returns to the foreground, not only once.
        pro.VmVoid(4030, new Object[]{this, activity});
    }
    @VMP_Protected
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // Bundle is the state the platform keeps, so writes to it must finish before this returns.
        pro.VmVoid(4031, new Object[]{this, activity, bundle});
    }
    @VMP_Protected
    @Override
    public void onActivityStarted(Activity activity) {
        pro.VmVoid(4032, new Object[]{this, activity});
    }
    @VMP_Protected
    @Override
    public void onActivityStopped(Activity activity) {
        // Stop can be followed by destroy without another start.
        pro.VmVoid(4033, new Object[]{this, activity});
    }
}
