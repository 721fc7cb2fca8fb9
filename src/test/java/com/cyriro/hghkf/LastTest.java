/*
 * Works only through reflection on private fields named by string (in EventBus, AppCompatDelegate
 * and the app's two getters), so renaming any of them makes forget throw NoSuchFieldException
 * before a test starts. It keeps no state of its own; every call reads the current values again.
 */
package com.cyriro.hghkf;

import android.os.Handler;

import androidx.appcompat.app.AppCompatDelegate;

import com.cyriro.hghkf.JsonTool.ConfigJson.ConfigJsonGetter;
import com.cyriro.hghkf.JsonTool.SubscribeJson.SubscribeGetter;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collection;

/**
 * What the last test in this JVM left behind, which a new process would not have. Each test calls this first.
 * - Robolectric drops what is still queued on the main looper when a test ends. A delivery that EventBus's
 *   main-thread poster had queued is lost with it, and the poster, still marked active, never posts again:
 *   every later MAIN delivery would wait for ever. It is started again.
 * - The app-wide config and subscription getters of the last test's application read that test's data: they
 *   go, so that this test's application makes its own.
 * - AppCompat's list of live activities still holds the last tests' activities: a night-mode change would
 *   recreate them. It is emptied.
 */
final class LastTest {
    private LastTest() {
    }

    static void forget() throws Exception {
        Field field = EventBus.class.getDeclaredField("mainThreadPoster");
        field.setAccessible(true);
        Handler poster = (Handler) field.get(EventBus.getDefault());
        Field active = poster.getClass().getDeclaredField("handlerActive");
        active.setAccessible(true);
        // An idle poster has handlerActive false and needs nothing. When the flag is still true,
        // it is cleared first, and then an empty message is sent so that the poster's own handler
        // runs again and takes up the deliveries it still holds.
        if (active.getBoolean(poster)) {
            active.setBoolean(poster, false);
            poster.sendMessage(poster.obtainMessage());
        }
        // Only an instance that stale returns is destroyed. A getter already made by this test's
        // application is left as it is.
        ConfigJsonGetter config = (ConfigJsonGetter) stale(ConfigJsonGetter.class, "configJsonGetter");
        if (config != null) config.onDestroy();
        SubscribeGetter subscribe = (SubscribeGetter) stale(SubscribeGetter.class, "subscribeGetter");
        if (subscribe != null) subscribe.onDestroy();
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        Field lock = AppCompatDelegate.class.getDeclaredField("sActivityDelegatesLock");
        lock.setAccessible(true);
        // The list is cleared under the lock object that AppCompatDelegate keeps beside it, never
        // under the class or this object.
        synchronized (lock.get(null)) {
            ((Collection<?>) delegates.get(null)).clear();
        }
    }

    /** The instance in owner's static field name, if another application than this test's made it. */
    private static Object stale(Class<?> owner, String name) throws Exception {
        // Both getter classes must declare a static field under the given name and an instance
        // field called context, or this throws.
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        Object instance = field.get(null);
        if (instance == null) return null;
        Field context = owner.getDeclaredField("context");
        context.setAccessible(true);
        // Identity, not equals, decides the match. The result is null both when the field is empty
        // and when the current Robolectric application owns the instance.
        return context.get(instance) == RuntimeEnvironment.getApplication() ? null : instance;
    }
}
