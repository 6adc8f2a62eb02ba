/*
 * Exercises the incoming-call path from end to end. Ring_CallReceiver registers a call-state
 * listener with the shadow TelephonyManager, and a ringing state makes that listener start
 * MyCallScreenService. The service, built here from the started intent, adds its view to the
 * window and plays the caller's video. setUp clears the receiver's static listener and seeds the
 * preferences with one contact slot and a default video, so every test starts from the same state.
 * hangUp drives the same listener to idle or off-hook, either of which must stop the service.
 */
package com.quadalin.videoringtons.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import app.core.VideoApplication;

import com.quadalin.videoringtons.FakeContacts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

/** Job J8: the call screen over a ringing call. */
@RunWith(RobolectricTestRunner.class)
public class CallScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TelephonyManager telephony;

    @Before
    public void setUp() {
        FakeContacts.install();
        // The receiver keeps its listener in a static field; clearing it lets the first broadcast
        // of each test register afresh instead of reusing one from an earlier test.
        Ring_CallReceiver.listener = null;
        telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // A device reports "" as the number outside ringing, where the host's telephony gives null.
        ReflectionHelpers.setField(shadowOf(telephony), "incomingPhoneNumber", "");
        // Sets up the static VideoApplication preferences for this application; it must come
        // before VideoApplication.editor is used just below.
        new VideoApplication(app);
        // As the set-up screen stores a contact's video and the default one.
        VideoApplication.editor.putInt("psize", 1).putString("pc0", "9876543210")
                .putString("ind0", "/sdcard/Videorington/ann.mp4").commit();
        app.getSharedPreferences("sp", 0).edit().putString("sels", "/sdcard/Videorington/all.mp4").commit();
    }

    private void hangUp(int state) {
        shadowOf(telephony).getListener().onCallStateChanged(state, "");
    }

    private MyCallScreenService ring(String number) {
        // Setting the ringing state notifies the registered listener, which must start the
        // call-screen service; the started intent is then used to create the service as the system
        // would.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, number);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(MyCallScreenService.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildService(MyCallScreenService.class, start).create().get();
    }

    @Test
    public void ringingShowsTheCallersVideoOverTheScreenAndIdleStopsIt() {
        new Ring_CallReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        new Ring_CallReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        MyCallScreenService screen = ring(FakeContacts.NUMBER);
        // Two broadcasts still leave one listener, so one ring starts one screen.
        assertNull(shadowOf(app).getNextStartedService());
        WindowManager windows = (WindowManager) screen.getSystemService(Context.WINDOW_SERVICE);
        // The root view must be the only view in the window manager, so exactly one overlay is
        // shown over the screen.
        assertEquals(List.of(screen.rootView), ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews());
        assertEquals("/sdcard/Videorington/ann.mp4", shadowOf(screen.videoView).getVideoPath());
        assertEquals(View.VISIBLE, screen.nameView.getVisibility());
        // The name comes from contacts for the ringing number, while the video comes from the
        // stored contact slot.
        assertEquals("Ann", screen.nameView.getText().toString());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Preparing the video switches the ringer to vibrate; destroying the service restores
        // normal mode below.
        shadowOf(screen.videoView).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        screen.endCallButton.performClick();
        // Ending the call logs "in try" under tag Y, which is the only trace of the attempt that
        // the test can read.
        assertEquals("in try", ShadowLog.getLogsForTag("Y").get(0).msg);

        hangUp(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(MyCallScreenService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Reading the stopped-service intent does not run onDestroy, so it is called by hand to
        // check that the view is removed and the ringer restored.
        screen.onDestroy();
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().isEmpty());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void unknownCallerGetsTheDefaultVideoWithoutAName() {
        new Ring_CallReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        // This number is in no slot, so the default video from the sels preference plays and no
        // name is shown.
        MyCallScreenService screen = ring("555 0100");
        assertEquals("/sdcard/Videorington/all.mp4", shadowOf(screen.videoView).getVideoPath());
        assertEquals(View.GONE, screen.nameView.getVisibility());
        // Answering the call ends the screen just as hanging up does.
        hangUp(TelephonyManager.CALL_STATE_OFFHOOK);
        assertEquals(MyCallScreenService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void blockedNumbersAreEndedAndNothingIsWatchedWhenSwitchedOff() {
        // Blocks this number, stored without separators; the ring below comes with a dash and must
        // still be matched and ended.
        VideoApplication.editor.putInt("csize", 1).putString("c0", "5550100").commit();
        new Ring_CallReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        ring("555-0100");
        assertEquals("in try", ShadowLog.getLogsForTag("Y").get(0).msg);

        // With the switch off, the next broadcast must leave no call-state listener, so a later
        // ring starts no service.
        VideoApplication.editor.putBoolean("onoff", false).commit();
        new Ring_CallReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        assertFalse(((Iterable<?>) ReflectionHelpers.callInstanceMethod(shadowOf(telephony), "getListenersForFlags",
                ClassParameter.from(int.class, PhoneStateListener.LISTEN_CALL_STATE))).iterator().hasNext());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "555 0100");
        assertNull(shadowOf(app).getNextStartedService());
    }
}
