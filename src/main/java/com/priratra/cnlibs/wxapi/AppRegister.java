/*
 * Broadcast receiver that calls WxLoginManager.registerApp on every broadcast it receives, without
 * checking the intent's action or extras.
 */
package com.priratra.cnlibs.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import wechat.WxLoginManager;

/**
 * 微信注册广播接收器
 */
public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        WxLoginManager.registerApp();
    }
}
