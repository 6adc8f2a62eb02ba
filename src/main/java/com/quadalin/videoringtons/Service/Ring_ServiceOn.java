/*
 * Runs a sticky service that opens Ring_ServiceTrance when created. START_STICKY asks the system
 * to recreate the service after it is killed, and onTaskRemoved starts it again when the app's
 * task is removed.
 */
package com.quadalin.videoringtons.Service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class Ring_ServiceOn extends Service {

    @Override
    @SuppressLint({"WrongConstant"})
    public void onCreate() {
        super.onCreate();
        Intent intent = new Intent(this, Ring_ServiceTrance.class);
        // A new task is needed because the activity is started from a service, not from another
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public int onStartCommand(Intent intent, int i, int i2) {
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        {
            Intent service = new Intent(this, Ring_ServiceOn.class);
            startService(service);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
