/*
 * Initialises the ad SDK with the application context, so the SDK holds no activity.
 */
package com.example.errandapp.utils;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;

//广告SDK的初始化：用户同意隐私政策后由SplashActivity调用，之后才能加载广告
public class TTAdManagerHolder {
    public static void init(Context context) {
        TTAdSdk.init(context.getApplicationContext());
    }
}
