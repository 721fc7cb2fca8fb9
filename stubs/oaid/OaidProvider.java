// Stand-in for the OAID provider SDK (the device's advertising-identifier service): this host has no
// such service, so every request is answered with an empty identifier, as the SDK does on a device
// without support.
package oaid;

import android.content.Context;

public final class OaidProvider {
    public interface Callback {
        void onGetOaid(String oaid);
    }

    private OaidProvider() {
    }

    public static void request(Context context, Callback callback) {
        callback.onGetOaid("");
    }
}
