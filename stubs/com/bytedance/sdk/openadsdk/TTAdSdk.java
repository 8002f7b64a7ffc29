// Stand-in for the ad SDK's entry point (an ad service that is not rebuilt here): init starts it,
// and ads are served only once it has started.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    static volatile boolean started;

    public static void init(Context context) {
        started = true;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
