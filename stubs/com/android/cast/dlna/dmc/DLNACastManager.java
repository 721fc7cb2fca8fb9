// Stand-in for DLNA-Cast's DLNACastManager (not served): the DLNA service that finds the renderers
// (TVs) on the network and casts to them. The network here holds two stand-in renderers: a search
// reports each to the listeners from another thread, as answers from the network come; a cast hands
// the video to the chosen renderer, which keeps what it was asked to play.
package com.android.cast.dlna.dmc;

import com.android.cast.dlna.core.ICast;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DLNACastManager {
    public interface OnDeviceRegistryListener {
        void onDeviceAdded(Device<?, ?, ?> device);
    }

    /** A renderer on the network: it plays what it was last asked to. */
    public static class Renderer extends Device<Object, Object, Object> {
        private volatile ICast playing;

        public Renderer(String udn, String friendlyName, String modelNumber) {
            super(udn, friendlyName, modelNumber);
        }

        public ICast getPlaying() {
            return playing;
        }
    }

    private static final DLNACastManager INSTANCE = new DLNACastManager();
    private final List<Renderer> network = Arrays.asList(
            new Renderer("uuid:standin-tv-livingroom", "客厅电视", "TV-55"),
            new Renderer("uuid:standin-projector", "卧室投影", ""));
    private final List<OnDeviceRegistryListener> listeners = new ArrayList<>();

    public static DLNACastManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerDeviceListener(OnDeviceRegistryListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void unregisterDeviceListener(OnDeviceRegistryListener listener) {
        listeners.remove(listener);
    }

    /**
     * Each call reports both renderers again, even to listeners that already saw them, while a
     * cling registry reports a known device as added only once.
     */
    public void search() {
        new Thread(() -> {
            for (Renderer renderer : network) {
                List<OnDeviceRegistryListener> copy;
                synchronized (this) {
                    copy = new ArrayList<>(listeners);
                }
                for (OnDeviceRegistryListener listener : copy) listener.onDeviceAdded(renderer);
            }
        }, "dlna-search").start();
    }

    /** Returns whether the device took the video. */
    public boolean cast(Device<?, ?, ?> device, ICast video) {
        if (!(device instanceof Renderer)) return false;
        ((Renderer) device).playing = video;
        return true;
    }
}
