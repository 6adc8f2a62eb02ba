/*
 * Runs the screen that the start screen opens. On creation it goes full screen, sets up push
 * notifications from the manifest meta-data, starts the Ring_ServiceOn service, and sends the user
 * to the overlay settings screen if drawing over other apps is not allowed. It then asks for six
 * runtime permissions in a single request and adds a Ring_VideoandCat fragment. The static overlay
 * check needs only a Context, so it can be called without this activity.
 */
package com.quadalin.videoringtons;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.InterstitialAd;
import com.quadalin.videoringtons.Service.Ring_ServiceOn;

import app.push.PushSetup;

public class Ring_Permission extends AppCompatActivity {
    /**
     * Passed whole to requestPermissions, so the request covers all six even when only one is
     * missing; it must match the list checked in onCreate.
     */
    public String[] REQUIRED_PERMISSIONS;
    /**
     * Nothing in this class assigns it; onDestroy releases it only if it is non-null.
     */
    public InterstitialAd interstitialAd;

    public Ring_Permission() {
        this.REQUIRED_PERMISSIONS =
                new String[]{
                        "android.permission.CALL_PHONE",
                        "android.permission.READ_PHONE_STATE",
                        "android.permission.READ_CONTACTS",
                        "android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                };
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() runs after the default back handling, so the activity closes even if that
        // handling did not end it.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);
        // Push notification setup, then initialisation with the ids from the manifest meta-data
        PushSetup.Builder builder = PushSetup.startInit(this);
        builder.displayOptionCarryOver = false;
        builder.displayOption = PushSetup.InFocusDisplayOption.Notification;
        builder.unsubscribeWhenNotificationsAreDisabled = true;
        PushSetup.Builder previousBuilder = PushSetup.initBuilder;
        // If the previous builder carries its display option over, it replaces the Notification
        // type set above.
        if (previousBuilder.displayOptionCarryOver) {
            builder.displayOption = previousBuilder.displayOption;
        }
        // The new builder becomes the shared initBuilder and is read straight back, so everything
        // below works on the shared instance.
        PushSetup.initBuilder = builder;
        PushSetup.Builder initBuilder = PushSetup.initBuilder;
        Context appContext = initBuilder.context;
        // The builder's context is cleared before use, so it is first copied to a local.
        initBuilder.context = null;
        try {
            // GET_META_DATA is needed or metaData comes back null; a null bundle would throw on
            // the next lines and land in the catch.
            ApplicationInfo applicationInfo = appContext
                    .getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            String googleProjectNumber = bundle.getString("onesignal_google_project_number");
            // Drops the first four characters when the value is longer than four. For example, a
            // nine-character value keeps its last five characters, while a null or short value is
            // passed on unchanged.
            String oneSignalProjectNumber = (googleProjectNumber != null
                    && googleProjectNumber.length() > 4)
                            ? googleProjectNumber.substring(4)
                            : googleProjectNumber;
            String oneSignalAppId = bundle.getString("onesignal_app_id");
            PushSetup.init(appContext, oneSignalProjectNumber, oneSignalAppId);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        this.startService(new Intent(Ring_Permission.this, Ring_ServiceOn.class));
        // Overlay settings are opened before the runtime permission dialog, so both can appear one
        // after the other on first launch.
        this.requestOverlayPermission();
        // Runtime permission checks exist only from Android 6.0 (API 23). On older versions the
        // permissions are granted at install and no request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If any of the six is not granted, one request for the whole list is made
            // with code 100.
            if (ContextCompat.checkSelfPermission(this, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(this.REQUIRED_PERMISSIONS, 100);
            }
        }

        // The fragment is added whatever the permission outcome, since the request result arrives
        // asynchronously in onRequestPermissionsResult.
        Ring_VideoandCat fragment = new Ring_VideoandCat();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.mainfgragment, fragment, "Frag_Top_tag");
        transaction.commit();
    }

    /**
     * Opens the system overlay settings only when the check fails, and returns without waiting for
     * the user's choice.
     */
    public void requestOverlayPermission() {
        if (!Ring_Permission.isOverlayPermissionGranted(this)) {
            Intent overlayPermIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            startActivity(overlayPermIntent);
        }
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * For request 100 it logs each permission with its result in order and stops at the first one
     * not granted. Neither path, nor any other request code, changes state.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                {
                    for (int i = 0; i < grantResults.length; i++) {
                        Log.e("Pr", permissions[i] + "  " + grantResults[i]);
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                    }
                    return;
                }
            default:
                {
                    break;
                }
        }
    }

    /**
     * Calls AppOpsManager.checkOp(int, int, String) through reflection with the calling uid and
     * the app's package name. Any exception, such as the method not being found or a null service,
     * makes it return false.
     */
    public static boolean isOverlayPermissionGranted(final Context context) {
        try {
            AppOpsManager appOpsManager =
                    (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // op 24 is the "draw over other apps" app-op
            int result =
                    ((Integer)
                            AppOpsManager.class
                                    .getMethod(
                                            "checkOp",
                                            Integer.TYPE,
                                            Integer.TYPE,
                                            String.class)
                                    .invoke(
                                            appOpsManager,
                                            Integer.valueOf(24),
                                            Integer.valueOf(Binder.getCallingUid()),
                                            context.getApplicationContext().getPackageName()))
                            .intValue();
            // A result of 0 is AppOpsManager.MODE_ALLOWED; any other mode, including default,
            // counts as not granted.
            if (result == 0) {
                return true;
            }
        } catch (Exception ex) {
        }
        return false;
    }
}
