package com.example.errandapp.config;

//全局配置：当前登录的账号和激励视频的广告位id
public class config {
    //登录时写入，注销账号时按它删除
    public static String account = "";
    //Layout3加载激励视频用的广告位id
    public static String mMediaId = "YOUR_REWARD_CODE_ID";
}
