/*
 * Takes the video path passed as "ringtone", plays it in a loop and, once the slider is completed,
 * offers to make it the device ringtone or to tie it to one picked contact. The per-contact
 * mapping lives in VideoApplication's static prefs and editor as numbered slots: "psize" counts
 * them, "pc<n>" holds a phone number and "ind<n>" the video path for that number. onCreate loads
 * the stored numbers into phoneNumbers in slot order, and onActivityResult relies on that order to
 * turn a list index back into a slot. The player follows the activity's pause, resume and destroy
 * calls.
 */
package com.quadalin.videoringtons;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.core.VideoApplication;
import app.ringtone.ui.SetupRingClickListener;

import app.core.Utils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.ncorti.slidetoact.SlideToActView;

import java.util.ArrayList;

public class Ring_setupring extends AppCompatActivity {
    /**
     * The path received as the "ringtone" extra; used for playback, for the default ringtone Uri
     * and for every "ind<n>" value written here.
     */
    public String ringtonePath;
    /**
     * The stored numbers "pc0".."pc(psize-1)", then each contact picked here.
     */
    public ArrayList<String> phoneNumbers = new ArrayList();
    public SimpleExoPlayerView playerView;
    public SimpleExoPlayer player;
    public ExtractorMediaSource mediaSource;
    public SlideToActView slideButton;
    public Button startButton;
    public Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setrington);
        // VideoApplication is constructed with this activity before its static prefs are read
        // below.
        new VideoApplication(this);
        // A missing "pc<i>" gives an empty string, so the list still has exactly psize entries and
        // index i matches slot i; psize 0 leaves it empty.
        for (int i = 0; i < VideoApplication.prefs.getInt("psize", 0); i++) {
            this.phoneNumbers.add(VideoApplication.prefs.getString("pc" + i, ""));
        }


        // Same banner setup as the preview screen: built only when online and Ring_StartScreen has
        // a placement id.
        if (Utils.isNetworkAvailable(this) && Ring_StartScreen.bannerPlacementId != null) {

            com.facebook.ads.AdView adViewLarge = new com.facebook.ads.AdView(this, getResources().getString(R.string.facebook_banner_id), AdSize.BANNER_HEIGHT_50);

            // Find the Ad Container
            RelativeLayout adContainer = findViewById(R.id.admob);

            // Add the ad view to your activity layout
            adContainer.addView(adViewLarge);

            adViewLarge.setAdListener(new AdListener() {
                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("Banner Ads >>> ", ">>> 123 >>>" + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }
            });

            // Request an ad

            adViewLarge.loadAd();

        }


        this.ringtonePath = getIntent().getStringExtra("ringtone");

        // Uri.parse throws on null, so this screen needs the "ringtone" extra; Ring_Videoplay sets
        // it from downloadedPath.
        Uri selectedUri = Uri.parse(this.ringtonePath);

        this.slideButton = findViewById(R.id.example_gray_on_green);
        this.startButton = findViewById(R.id.btnStarts);
        this.startButton.setOnClickListener(new SetupRingClickListener(new SetupTask(this)));


        // A failure here is printed and player may stay null, which the lifecycle methods check.
        try {
            this.setFinishOnTouchOutside(false);

            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            TrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory(bandwidthMeter);

            DefaultTrackSelector trackSelector =
                    new DefaultTrackSelector(videoTrackSelectionFactory);

            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);

            DefaultLoadControl loadControl = new DefaultLoadControl();


            this.player = new SimpleExoPlayer(renderersFactory, trackSelector, loadControl);

            this.playerView = new SimpleExoPlayerView(this);
            this.playerView = findViewById(R.id.player_viewmain);

            this.playerView.setUseController(false);
            this.playerView.requestFocus();

            // Bind the player to the view.
            this.playerView.setPlayer(this.player);

            String userAgent = Util.getUserAgent(this, "exoplayer2example");
            new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter);
            getApplicationContext();
            DefaultBandwidthMeter bandwidthMeterObj = new DefaultBandwidthMeter();

            // Produces DataSource instances through which media data is loaded.
            DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(
                    this, Util.getUserAgent(this, "com.quadalin.videoringtons"), bandwidthMeterObj);

            DefaultExtractorsFactory extractorsFactory =
                    new DefaultExtractorsFactory();

            // Media source for the selected ringtone video
            this.mediaSource =
                    new ExtractorMediaSource(selectedUri, dataSourceFactory, extractorsFactory, null, null);
            // Loops the file without end until paused or released.
            LoopingMediaSource videoSource = new LoopingMediaSource(mediaSource);
            player.prepare(videoSource);
            player.setPlayWhenReady(true);
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // The choices appear only after the slider is completed.
        this.slideButton.setOnSlideCompleteListener(new SlideToActView.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete(SlideToActView slideToActView) {
                showDialog();
            }
        });


    }

    private void showDialog() {

        // A fresh dialog is built on each slide; the field keeps the latest so onDestroy can
        // dismiss it.
        dialog = new Dialog(this);
        // Window features must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.list_contact_select);
        // Full width and content height.
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        this.dialog.findViewById(R.id.play_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Playback is stopped before finishing so the clip does not keep sounding while
                // the screen closes.
                if (player != null) {
                    player.setPlayWhenReady(false);
                }

                Uri selectedUri = Uri.parse(ringtonePath);
                // The path is passed as a Uri as it stands; a plain file path gives a Uri with no
                // scheme.
                RingtoneManager.setActualDefaultRingtoneUri(Ring_setupring.this, RingtoneManager.TYPE_RINGTONE, selectedUri);
                // This "sel" goes to the "sp" preferences file through savePreference; the
                // returned boolean is not used here.
                savePreference("sel", ringtonePath);
                finish();

            }
        });

        this.dialog.findViewById(R.id.spinner1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 10 is what onActivityResult matches to handle the picked contact;
                // the dialog closes right after the picker is launched.
                startActivityForResult(new Intent("android.intent.action.PICK", Uri.parse("content://com.android.contacts/contacts")), 10);
                dialog.dismiss();
            }
        });

        this.dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request leaves everything unchanged.
        if (requestCode == 10 && resultCode == RESULT_OK && data != null) {
            Cursor cur = managedQuery(data.getData(), null, null, null, null);
            if (cur.moveToFirst()) {
                // The contact's _id links it to its rows in the phone table queried below.
                String id = cur.getString(cur.getColumnIndexOrThrow("_id"));
                // A contact with no phone number is ignored: nothing is saved and the screen stays
                // open.
                if (cur.getString(cur.getColumnIndex("has_phone_number")).equalsIgnoreCase("1")) {
                    String pNumber = "";
                    // Only the first phone row of the contact is read, from its "data1" column.
                    Cursor crs = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = " + id, null, null);
                    crs.moveToFirst();
                    // Separators are stripped before the length check, and a longer number keeps
                    // its last 10 digits. E.g. "+44 7700 900123" becomes "447700900123", 12
                    // digits, and then "7700900123".
                    pNumber = crs.getString(crs.getColumnIndex("data1")).replaceAll("[-+.^:,() ]", "");
                    crs.close();
                    if (pNumber.length() > 10) {
                        pNumber = pNumber.substring(pNumber.length() - 10);
                    }
                    // A number already stored reuses its slot. "ind<n>" holds the
                    // video path and "pc<n>" the number.
                    int index = this.phoneNumbers.indexOf(pNumber);
                    // The list index equals the slot because phoneNumbers keeps slot order; e.g.
                    // with pc0 = "7700900123", picking that number again rewrites only ind0.
                    if (index >= 0) {
                        VideoApplication.editor.putString("ind" + index, this.ringtonePath);
                    } else {
                        // A new number takes the next slot: with psize 1 it writes ind1 and pc1,
                        // then psize becomes 2 from the list size.
                        int slot = VideoApplication.prefs.getInt("psize", 0);
                        VideoApplication.editor.putString("ind" + slot, this.ringtonePath);
                        VideoApplication.editor.putString("pc" + slot, pNumber);
                        this.phoneNumbers.add(pNumber);
                        VideoApplication.editor.putInt("psize", this.phoneNumbers.size());
                    }
                    // The same "sel" key is written through VideoApplication.editor here, and
                    // commit writes all pending changes synchronously.
                    VideoApplication.editor.putString("sel", this.ringtonePath);
                    VideoApplication.editor.commit();
                    finish();
                    Toast.makeText(this, "Set For Individual Contact...", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startButton.setVisibility(View.VISIBLE);
        if (player != null) {
            player.setPlayWhenReady(false);
        }

        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.setPlayWhenReady(true);
        }

    }

    /**
     * Returns whether the write reached storage.
     */
    public boolean savePreference(String key, String value) {
        // MODE_PRIVATE makes the "sp" file readable only by this app.
        SharedPreferences.Editor editor = getSharedPreferences("sp", MODE_PRIVATE).edit();
        editor.putString(key, value);
        return editor.commit();
    }


    /**
     * Hands this screen to SetupRingClickListener for the start button.
     */
    public static class SetupTask {
        public final Ring_setupring setupRing;

        public SetupTask(Ring_setupring setupRing) {
            this.setupRing = setupRing;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();

        }
        // Dismissing any open dialog before the window goes avoids a leaked-window error.
        if (dialog != null) {
            dialog.dismiss();
        }

    }
}
