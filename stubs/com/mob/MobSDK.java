// Stand-in for the SMS SDK's base library (the service can't be had here): it records the user's
// answer to the privacy policy, which the real library needs before any SMS is sent.
package com.mob;

import android.util.Log;

public class MobSDK {
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        Log.i("MobSDK", "privacy policy granted: " + granted);
    }
}
