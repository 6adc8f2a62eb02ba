/*
 * Robolectric tests for the start screen's interstitial flow, the home screen's start-up work and
 * the upload dialog. All three run against the content server. The start screen's static flags are
 * reset before each test. Ad fills come from InterstitialAd.fillNextLoad, and started activities
 * and services are read off the application shadow in order.
 */
package com.quadalin.videoringtons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import app.push.ActivityTracker;
import app.push.PushSetup;

import com.facebook.ads.InterstitialAd;
import com.quadalin.videoringtons.Service.Ring_ServiceOn;
import com.quadalin.videoringtons.Service.Ring_ServiceTrance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Jobs J1 (start screen with a filled ad), J2 (home) and J5 (upload). */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.startContentServer();
        // These flags are static and would carry over between tests.
        Ring_StartScreen.clicked = false;
        Ring_StartScreen.interstitialShown = false;
    }

    @Test
    public void filledInterstitialShowsAfterTheDialogAndItsDismissalOpensHome() {
        Ring_StartScreen start = Robolectric.buildActivity(Ring_StartScreen.class).setup().get();
        // Makes the next interstitial load succeed, so a filled ad is waiting before the click.
        InterstitialAd.fillNextLoad();
        start.loadInterstitialAd();
        // The click shows the ad dialog first; no activity starts yet.
        start.findViewById(R.id.start).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Fills the load that the ad's dismissal triggers.
        InterstitialAd.fillNextLoad();
        // Two seconds of main-looper time let the delayed steps run: the dialog closes, the ad is
        // dismissed and home opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(start.adDialog.isShowing());
        assertEquals(Ring_Permission.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The dismissal loads the next ad.
        assertTrue(Ring_StartScreen.interstitialAd.isAdLoaded());
    }

    @Test
    public void homeInitialisesPushStartsServicesAsksPermissionsAndShowsVideos() {
        ActivityController<Ring_Permission> controller = Robolectric.buildActivity(Ring_Permission.class);
        // The overlay check fails: the app-op service is out of reach.
        ReflectionHelpers.setField(controller.get().getSystemService(AppOpsManager.class), "mService", null);
        Ring_Permission home = controller.setup().get();
        // Setup initializes push with the configured project number and app id, and the home
        // activity becomes the tracked current activity.
        assertEquals("000000000000", PushSetup.projectNumber);
        assertEquals("00000000-0000-0000-0000-000000000000", PushSetup.appId);
        assertEquals(home, ActivityTracker.currentActivity);
        // Runtime permissions are requested with request code 100.
        assertEquals(100, shadowOf(home).getLastRequestedPermission().requestCode);
        // The first started activity is skipped; the next one is the overlay-permission settings
        // screen.
        shadowOf(home).getNextStartedActivity();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                shadowOf(home).getNextStartedActivity().getAction());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.mainfgragment)
                instanceof Ring_VideoandCat);

        // Home also starts Ring_ServiceOn.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(Ring_ServiceOn.class.getName(), service.getComponent().getClassName());
        Ring_ServiceOn keepAlive = Robolectric.buildService(Ring_ServiceOn.class, service).create().get();
        // START_STICKY asks the system to restart the service if it is killed.
        assertEquals(Ring_ServiceOn.START_STICKY, keepAlive.onStartCommand(service, 0, 1));
        Intent trance = shadowOf(app).getNextStartedActivity();
        assertEquals(Ring_ServiceTrance.class.getName(), trance.getComponent().getClassName());
        // The service opens Ring_ServiceTrance, which finishes as soon as it is created.
        assertTrue(Robolectric.buildActivity(Ring_ServiceTrance.class, trance).create().get().isFinishing());
        // Removing the task starts Ring_ServiceOn again.
        keepAlive.onTaskRemoved(null);
        assertEquals(Ring_ServiceOn.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Back on home finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void uploadChecksNameThenDescriptionThenVideoAndSubmitsAPickedOrCapturedVideo() {
        Ring_Permission home = Robolectric.buildActivity(Ring_Permission.class).setup().get();
        Ring_VideoandCat videoCat = (Ring_VideoandCat) home.getSupportFragmentManager()
                .findFragmentById(R.id.mainfgragment);
        home.findViewById(R.id.upload).performClick();
        TextView name = videoCat.uploadDialog.view.findViewById(R.id.uploadname);
        TextView description = videoCat.uploadDialog.view.findViewById(R.id.uploaddes);
        // Checks run in order name, description, video; each failing check stops the submit.
        videoCat.uploadDialog.view.findViewById(R.id.submit).performClick();
        assertEquals("Videoname require", String.valueOf(name.getError()));
        name.setText("My clip");
        videoCat.uploadDialog.view.findViewById(R.id.submit).performClick();
        assertEquals("Description require", String.valueOf(description.getError()));
        // A description of only spaces is rejected like an empty one.
        description.setText("  ");
        videoCat.uploadDialog.view.findViewById(R.id.submit).performClick();
        assertEquals("Description require", String.valueOf(description.getError()));
        description.setText("A clip");
        videoCat.uploadDialog.view.findViewById(R.id.submit).performClick();
        assertEquals("Please upload the video", ShadowToast.getTextOfLatestToast());

        // Earlier starts are cleared so the next one read is the picker.
        shadowOf(home).clearNextStartedActivities();
        videoCat.uploadDialog.view.findViewById(R.id.selectvideo).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/video/media/7");
        // Delivering the pick result stores the URI and shows it in the dialog.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, videoCat.selectedVideo);
        assertEquals(picked.toString(), videoCat.selectedVideoUrlView.getText().toString());

        // With all three present, submit starts Ring_Upload, closes the dialog and shows the
        // review toast.
        videoCat.uploadDialog.view.findViewById(R.id.submit).performClick();
        assertEquals(Ring_Upload.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(videoCat.uploadDialog.dialog.isShowing());
        assertEquals("Your video under review once it will be approved we will notify you.",
                ShadowToast.getTextOfLatestToast());

        // The capture button uses the camera intent, and its result replaces the selected video.
        home.findViewById(R.id.capture).performClick();
        Intent capture = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        Uri captured = Uri.parse("file:///sdcard/DCIM/clip.mp4");
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(captured));
        assertEquals(captured, videoCat.selectedVideo);
    }
}
