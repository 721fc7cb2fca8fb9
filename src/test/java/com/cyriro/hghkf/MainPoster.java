package com.cyriro.hghkf;

import android.os.Handler;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * Robolectric drops what is still queued on the main looper when a test ends. A delivery that EventBus's
 * main-thread poster had queued is lost with it, and the poster, still marked active, never posts again:
 * every later MAIN delivery in this JVM would wait for ever. Each test calls this first.
 */
final class MainPoster {
    private MainPoster() {
    }

    static void restart() throws Exception {
        Field field = EventBus.class.getDeclaredField("mainThreadPoster");
        field.setAccessible(true);
        Handler poster = (Handler) field.get(EventBus.getDefault());
        Field active = poster.getClass().getDeclaredField("handlerActive");
        active.setAccessible(true);
        if (active.getBoolean(poster)) {
            active.setBoolean(poster, false);
            poster.sendMessage(poster.obtainMessage());
        }
    }
}
