/*
 * Receives a tapped push notification through the parent's onMessage callback, logs its body
 * extra, and then opens MainActivity as the root of a fresh task.
 */
package com.ralbelio.umeng;

import android.content.Intent;
import android.util.Log;

import com.umeng.message.UmengNotifyClickActivity;
import com.ralbelio.property.MainActivity;

/**
 * Activity继承UmengNotifyClickActivity, 弹出消息后,点击消息会传入到
 * UmengNotifyClickActivity,并由Event的回调传回
 */
public class MipushTestActivity extends UmengNotifyClickActivity {

    private static final String TAG = "MipushTestActivity";

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        Log.i(TAG, body);
        
        Intent intent2 = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the target task first, so MainActivity starts
        // alone instead of on top of older screens.
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent2);
    }
}
