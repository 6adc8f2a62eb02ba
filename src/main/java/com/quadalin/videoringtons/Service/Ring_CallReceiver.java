/*
 * Registers phone call-state listening each time a broadcast arrives. It keeps a single
 * CallStateListener for the process and registers it with TelephonyManager for call-state changes
 * when the "onoff" preference is true, which is the default. Otherwise it unregisters the listener
 * with LISTEN_NONE.
 */
package com.quadalin.videoringtons.Service;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.core.VideoApplication;

public class Ring_CallReceiver extends BroadcastReceiver {
    /**
     * The one listener of the process, so that repeated broadcasts register it again rather than
     * adding another, and switching off stops it.
     */
    public static PhoneStateListener listener;

    @Override
    @SuppressLint({"WrongConstant"})
    public void onReceive(Context context, Intent intent) {
        new VideoApplication(context);
        // The listener keeps the context of the first broadcast that created it.
        if (listener == null) {
            listener = new MyCallScreenService.CallStateListener(context);
        }
        if (VideoApplication.prefs.getBoolean("onoff", true)) {
            ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        } else {
            ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).listen(listener, PhoneStateListener.LISTEN_NONE);
        }
    }
}
