package com.quadalin.videoringtons;

import static com.quadalin.videoringtons.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import app.core.VideoApplication;

import com.facebook.ads.InterstitialAd;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.ncorti.slidetoact.SlideToActView;
import com.quadalin.videoringtons.Service.MyCallScreenService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Jobs J6 (player, download, share) and J7 (ringtone set-up). */
@RunWith(RobolectricTestRunner.class)
public class PlayerAndSetupTest {
    /**
     * download() expects the saved name to end in _source.mp4, which matches the last path segment
     * of this link.
     */
    private static final String LINK = "http://content-server.example/videos/forest_rain/source.mp4";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.startContentServer();
        // Static flags outlive a test in the same JVM, so they are reset here; otherwise
        // download() could see interstitialShown already true and return before anything was
        // saved.
        Ring_StartScreen.clicked = false;
        Ring_StartScreen.interstitialShown = false;
        // The start screen is built and set up first, as on a real launch; the second test calls
        // loadAd on Ring_StartScreen.interstitialAd right after this, so that field must be
        // non-null by then.
        Robolectric.buildActivity(Ring_StartScreen.class).setup();
    }

    private ActivityController<Ring_Videoplay> player(String link) {
        // The extras are what the player shows: songname fills the title, fname the By line,
        // videodownload the count, and sel is the video link that is played and downloaded.
        Intent intent = new Intent(app, Ring_Videoplay.class).putExtra("sel", link).putExtra("ID", "102")
                .putExtra("songname", "Forest Rain").putExtra("fname", "Ben Cole").putExtra("videodownload", "31");
        return Robolectric.buildActivity(Ring_Videoplay.class, intent).setup();
    }

    private String download(Ring_Videoplay play) throws Exception {
        play.download.performClick();
        // The interstitial step sets this flag whether or not an ad was loaded (the first test
        // nulls the ad, the second fills it), so it marks the point where the download has been
        // handed on.
        waitFor(() -> Ring_StartScreen.interstitialShown);
        File saved = new File(play.downloadedPath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Videorington"), saved.getParentFile());
        // The name must be four digits, then five groups of a dot and two digits, then
        // _source.mp4.
        assertTrue(saved.getName().matches("\\d{4}(\\.\\d\\d){5}_source\\.mp4"));
        // Equal lengths show that the whole response body was written, not just a first buffer of
        // it.
        assertEquals(Files.size(new File("stubs/contentserver/source.mp4").toPath()), saved.length());
        return saved.getPath();
    }

    @Test
    public void playerLoopsTheVideoAndDownloadLeadsToSetup() throws Exception {
        ActivityController<Ring_Videoplay> controller = player(LINK);
        Ring_Videoplay play = controller.get();
        assertEquals("Forest Rain", ((TextView) play.findViewById(R.id.songname)).getText().toString());
        // The expected text has two spaces after By, and the comparison is exact.
        assertEquals("By  Ben Cole", ((TextView) play.findViewById(R.id.username)).getText().toString());
        assertEquals("31", ((TextView) play.findViewById(R.id.totaldow)).getText().toString());
        // The player is prepared with the link wrapped in a looping source, which is what makes
        // the video repeat.
        LoopingMediaSource looping = (LoopingMediaSource) play.player.source;
        assertEquals(Uri.parse(LINK), ((ExtractorMediaSource) looping.source).uri);
        assertFalse(play.playerView.useController);
        assertTrue(play.player.playWhenReady);
        // Pausing the activity must stop playback and resuming it must restart it; the stub player
        // only records the flag, so the flag is what the test reads.
        controller.pause();
        assertFalse(play.player.playWhenReady);
        controller.resume();
        assertTrue(play.player.playWhenReady);

        // As after the app was restarted on this screen, without the start screen's interstitial.
        Ring_StartScreen.interstitialAd = null;
        String saved = download(play);
        // The set-up screen is started only after the download completes, so the test polls for it
        // instead of reading it at once.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The progress dialog reaching 100 shows the download reported full progress before set-up
        // opened.
        assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
        Intent setup = shadowOf(app).getNextStartedActivity();
        assertEquals(Ring_setupring.class.getName(), setup.getComponent().getClassName());
        // Set-up receives the saved local path, not the remote link.
        assertEquals(saved, setup.getStringExtra("ringtone"));
        assertTrue(play.isFinishing());

        // Sharing hands the link itself, not the downloaded file, to the media scanner, whose
        // shadow records the scanned paths.
        play.share.performClick();
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(LINK));
        controller.destroy();
        // The stub player only records release, so this flag is how the test sees that destroying
        // the activity releases the player.
        assertTrue(play.player.released);
    }

    @Test
    public void afterAFilledInterstitialIsDismissedTheDownloadOpensSetup() throws Exception {
        // The next load fills, so the start screen's interstitial is loaded before the player
        // opens; the stub reports displayed and then dismissed at once when it is shown.
        InterstitialAd.fillNextLoad();
        Ring_StartScreen.interstitialAd.loadAd();
        Ring_Videoplay play = player(LINK).get();
        String saved = download(play);
        // Advances the main looper by two seconds, so that delayed work queued after the dismissal
        // runs before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent setup = shadowOf(app).getNextStartedActivity();
        assertEquals(Ring_setupring.class.getName(), setup.getComponent().getClassName());
        assertEquals(saved, setup.getStringExtra("ringtone"));
    }

    @Test
    public void aFailedDownloadSaysSoAndStaysOnThePlayer() throws Exception {
        // This path is not served by the content server, so the download fails.
        Ring_Videoplay play = player("http://content-server.example/videos/missing/source.mp4").get();
        play.download.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(play.isFinishing());
    }

    private Ring_setupring setupScreen(String path) {
        Intent intent = new Intent(app, Ring_setupring.class).putExtra("ringtone", path);
        Ring_setupring setup = Robolectric.buildActivity(Ring_setupring.class, intent).setup().get();
        SlideToActView slide = setup.slideButton;
        long now = SystemClock.uptimeMillis();
        // A press at x 1 and a release at the full width drag the slider across its whole length,
        // which completes it.
        slide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 10, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, slide.getWidth(), 10, 0));
        // Lets delayed main-thread work from the completed slide run for 300 ms before the dialog
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(setup.dialog.isShowing());
        return setup;
    }

    @Test
    public void completedSlideSetsTheDefaultRingtone() {
        Ring_setupring setup = setupScreen("/sdcard/Videorington/clip.mp4");
        assertTrue(setup.player.playWhenReady);
        // play_dialog sets the path as the default ringtone Uri and also stores it under sel in
        // the sp preferences before closing the screen.
        setup.dialog.findViewById(R.id.play_dialog).performClick();
        assertEquals(Uri.parse("/sdcard/Videorington/clip.mp4"),
                RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        assertEquals("/sdcard/Videorington/clip.mp4", app.getSharedPreferences("sp", 0).getString("sel", ""));
        assertTrue(setup.isFinishing());
    }

    private void pickContact(String video, int contactId) {
        Ring_setupring setup = setupScreen(video);
        setup.dialog.findViewById(R.id.spinner1).performClick();
        // spinner1 starts the contacts picker for a result; the test answers it with a contact Uri
        // ending in the given id, and the set-up screen looks up that contact's number.
        Intent pick = shadowOf(setup).getNextStartedActivityForResult().intent;
        assertEquals(Uri.parse("content://com.android.contacts/contacts"), pick.getData());
        Intent contact = new Intent().setData(Uri.parse("content://com.android.contacts/contacts/" + contactId));
        shadowOf(setup).receiveResult(pick, Activity.RESULT_OK, contact);
        assertEquals("Set For Individual Contact...", ShadowToast.getTextOfLatestToast());
        assertTrue(setup.isFinishing());
    }

    private String videoOnACallFrom(String number) {
        // The service reads the caller's number from this static field when it is created, so the
        // field is set before create().
        MyCallScreenService.callerNumber = number;
        MyCallScreenService screen = Robolectric.buildService(MyCallScreenService.class).create().get();
        return shadowOf(screen.videoView).getVideoPath();
    }

    @Test
    public void eachPickedContactsCallsPlayItsNewestVideo() {
        FakeContacts.install();
        pickContact("/sdcard/Videorington/ann.mp4", 1);
        // Contact 1's number takes the first slot, pc0.
        assertEquals("9876543210", VideoApplication.prefs.getString("pc0", ""));
        pickContact("/sdcard/Videorington/ben.mp4", 2);
        // A stored number keeps its slot.
        pickContact("/sdcard/Videorington/ann2.mp4", 1);
        // Picking contact 1 again replaced its video rather than adding a third slot, so the count
        // stays at two.
        assertEquals(2, VideoApplication.prefs.getInt("psize", 0));
        assertEquals("/sdcard/Videorington/ann2.mp4", videoOnACallFrom(FakeContacts.NUMBER));
        // Ben's number is stored with its country code, and his call comes without it.
        assertEquals("/sdcard/Videorington/ben.mp4", videoOnACallFrom("555 010 0200"));
    }

    @Test
    public void startButtonSavesTheCallScreenVideo() {
        // Start stores the path under sels, the key the call screen falls back on for callers with
        // no video of their own.
        Intent intent = new Intent(app, Ring_setupring.class).putExtra("ringtone", "/sdcard/clip.mp4");
        Ring_setupring setup = Robolectric.buildActivity(Ring_setupring.class, intent).setup().get();
        setup.startButton.performClick();
        assertEquals("/sdcard/clip.mp4", app.getSharedPreferences("sp", 0).getString("sels", ""));
        assertTrue(setup.isFinishing());
    }
}
