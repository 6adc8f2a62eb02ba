/*
 * Reads the chosen video's link, id, title, artist and download count from the launching intent
 * into fields, shows the text and starts an ExoPlayer on that link, and wires the two buttons. The
 * download button runs DownloadTask, which streams the file to storage on a worker thread, records
 * the saved path in downloadedPath and, on success, calls showInterstitialAd. That method either
 * covers the screen with a short dialog and then shows the interstitial shared through
 * Ring_StartScreen, or opens Ring_setupring with downloadedPath. The player is paused, resumed and
 * released along with the activity's lifecycle.
 */
package com.quadalin.videoringtons;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ringtone.ui.VideoPlayHandler;

import app.core.Utils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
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

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Plays the selected video on a loop with no on-screen controls. Download saves it to external
 * storage and then leads to Ring_setupring with the saved path. Share hands the "sel" path to the
 * media scanner and shares the content Uri it returns, or the link itself when none comes back.
 */
public class Ring_Videoplay extends AppCompatActivity {
    /**
     * Read from the same "sel" extra as selectedLink.
     */
    public String selectedPath;
    /**
     * videoDownload is the text shown as the download count; downloadedPath stays null until
     * DownloadTask has written the whole file.
     */
    public String videoDownload,downloadedPath;
    public SimpleExoPlayerView playerView;
    public SimpleExoPlayer player;
    public ExtractorMediaSource mediaSource;
    public ImageView download, share;
    public TextView songNameView, userNameView, downloadCountView;
    public String selectedLink, videoId, songName, artistName;
    /**
     * Static, so each onCreate replaces it with a VideoPlayHandler bound to the newest instance of
     * this screen.
     */
    public static Handler handler;

    public Dialog adDialog;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        // The Audience Network SDK is initialized here, before the banner view below is created.
        AudienceNetworkAds.initialize(this);
        handler = new VideoPlayHandler(this);


        // ADS

        if (Utils.isNetworkAvailable(this) && Ring_StartScreen.bannerPlacementId != null) {

            // The banner is built only when a network is available and Ring_StartScreen has a
            // placement id; the unit id it loads comes from the string resource, not from that
            // field.
            com.facebook.ads.AdView adViewLarge = new com.facebook.ads.AdView(this, getResources().getString(R.string.facebook_banner_id), AdSize.BANNER_HEIGHT_50);

            // Find the Ad Container
            RelativeLayout adContainer = findViewById(R.id.admob);

            // Add the ad view to your activity layout
            adContainer.addView(adViewLarge);

                // Only load errors are acted on, by logging them; the other callbacks are empty.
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



        // getExtras() is dereferenced directly, so the launching intent must carry extras.
        this.selectedPath = getIntent().getExtras().getString("sel");
        this.selectedLink = getIntent().getStringExtra("sel");
        this.videoId = getIntent().getStringExtra("ID");
        this.songName = getIntent().getStringExtra("songname");
        this.artistName = getIntent().getStringExtra("fname");
        this.videoDownload = getIntent().getStringExtra("videodownload");

        // Uri.parse throws on a null string, so a missing "sel" extra ends onCreate here, before
        // any view is set up.
        Uri selectedUri = Uri.parse(this.selectedLink);

        Utils.logDebug(" >>> Linkkk >>> " + this.selectedLink);
        Utils.logDebug(" >>> Videos ID  >>> " + this.videoId);
        // The parsed Uri is not stored; only a thrown exception would show here, and it is printed
        // and ignored.
        try {
            Uri.parse(this.selectedPath);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        this.download = findViewById(R.id.download);
        this.share = findViewById(R.id.share);
        this.songNameView = findViewById(R.id.songname);
        this.userNameView = findViewById(R.id.username);
        this.downloadCountView = findViewById(R.id.totaldow);


        this.songNameView.setText(this.songName);
        // Selecting the title view lets a marquee-ellipsized TextView scroll; the layout decides
        // whether it is one.
        this.songNameView.setSelected(true);
        this.userNameView.setText("By  "+this.artistName);
        this.downloadCountView.setText(this.videoDownload);

        // Any failure while building the player is printed and swallowed, leaving player null or
        // unprepared, which is why the lifecycle methods below check for null.
        try {
            this.setFinishOnTouchOutside(false);

            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            TrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory(bandwidthMeter);

            DefaultTrackSelector trackSelector =
                    new DefaultTrackSelector(videoTrackSelectionFactory);

            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);

            DefaultLoadControl loadControl = new DefaultLoadControl();


            player =  new SimpleExoPlayer(renderersFactory, trackSelector, loadControl);

            playerView = new SimpleExoPlayerView(this);
            playerView = findViewById(R.id.player_view);

            playerView.setUseController(false);
            playerView.requestFocus();

            // Bind the player to the view.
            playerView.setPlayer(player);

            String userAgent = Util.getUserAgent(this, "exoplayer2example");
            new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter);
            getApplicationContext();
            DefaultBandwidthMeter bandwidthMeterObj = new DefaultBandwidthMeter();

            // Produces DataSource instances through which media data is loaded.
            DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(
                    this, Util.getUserAgent(this, "com.quadalin.videoringtons"), bandwidthMeterObj);

            DefaultExtractorsFactory extractorsFactory =
                    new DefaultExtractorsFactory();

            // Media source for the selected video
            mediaSource =
                    new ExtractorMediaSource(selectedUri, dataSourceFactory, extractorsFactory, null, null);
            // LoopingMediaSource with no count repeats the clip without end.
            LoopingMediaSource videoSource = new LoopingMediaSource(mediaSource);
            // prepare starts loading; with playWhenReady true, playback begins as soon as enough
            // is buffered.
            player.prepare(videoSource);
            player.setPlayWhenReady(true);
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }

        this.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is passed as a String[] so that doInBackground receives that same array
                // as its Object[] and can cast it back.
                new DownloadTask().execute(new String[]{Ring_Videoplay.this.selectedLink});
            }
        });
        this.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // scanFile takes file-system paths. The callback's uri is null if the scan fails,
                // as it does for a network link, whose address is then shared as text.
                MediaScannerConnection.scanFile(Ring_Videoplay.this, new String[]{Ring_Videoplay.this.selectedLink}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    @SuppressLint("WrongConstant")
                    public void onScanCompleted(String str, Uri uri) {
                        android.content.Intent shareIntent = new android.content.Intent("android.intent.action.SEND");
                        shareIntent.setType("video/*");
                        shareIntent.putExtra("android.intent.extra.TEXT", getString(R.string.app_name));
                        shareIntent.putExtra("android.intent.extra.STREAM", uri);
                        // When uri is null the STREAM extra still holds null, and the app-name
                        // text set above is overwritten by the link.
                        if (uri == null) {
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra("android.intent.extra.TEXT", Ring_Videoplay.this.selectedLink);
                        }
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Ring_Videoplay.this.startActivity(android.content.Intent.createChooser(shareIntent, "Share Video"));
                    }
                });
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // player can be null if building it in onCreate threw.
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // A released player cannot be prepared again, so release belongs here and not in
            // onPause.
            player.release();
        }
    }


    /**
     * Raw AsyncTask: parameters, progress values and result are Objects that the methods cast back
     * to String[] and String. onPreExecute, onProgressUpdate and onPostExecute run on the main
     * thread and doInBackground on a worker thread.
     */
    public class DownloadTask extends AsyncTask {
        /**
         * Set in doInBackground to the timestamp-prefixed name of the saved file.
         */
        public String fileName;
        public ProgressDialog progressDialog;
        public String saveDirectory;

        public DownloadTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A new task is created for each click, so the dialog is null here and built fresh
            // each time.
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog( Ring_Videoplay.this);
                this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Not cancelable, so the user waits on this screen until onPostExecute dismisses
                // it.
                this.progressDialog.setCancelable(false);
            }
            // Showing a dialog on a finishing activity's window would fail, so it is skipped then;
            // onPostExecute still calls dismiss.
            if (!Ring_Videoplay.this.isFinishing()) {
                this.progressDialog.show();
            }
        }

        @Override
        public Object doInBackground(Object[] parameter) {
            int count;
            Exception e;
            // The cast works because execute was handed a String[], which arrives here as the
            // params array itself.
            String stringUrl = ((String[]) parameter)[0];
            try {
                // The length comes from this first connection, while the bytes below are read
                // through a second connection opened by openStream.
                URL url = new URL(stringUrl);
                URLConnection connection = url.openConnection();
                connection.connect();

                // Content length is -1 when the server sends none, and progress is then not shown.
                int fileLength = connection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                // The timestamp prefix keeps repeat downloads of the same link from writing to the
                // same file, as long as they start a second or more apart.
                String timestamp = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss").format(new Date());
                // The name is everything after the last '/', so a link ending in /clips/a.mp4
                // gives a.mp4 and the file becomes <timestamp>_a.mp4; any query string stays part
                // of the name.
                fileName = stringUrl.substring(stringUrl.lastIndexOf('/') + 1, stringUrl.length());
                fileName=timestamp+"_"+fileName;
                // The folder sits at the root of external storage; mkdirs creates it together with
                // any missing parents.
                saveDirectory = Environment.getExternalStorageDirectory()+File.separator+"Videorington/";
                File rootDir = new File(saveDirectory);
                if (!rootDir.exists()) {
                    rootDir.mkdirs();

                }
                // FileOutputStream creates or truncates the target; an exception anywhere in the
                // try goes to the catch, and the task returns the failure message.
                OutputStream output = new FileOutputStream(saveDirectory  +fileName);
                byte[] data = new byte[1024];
                // total is a long so total * 100 cannot overflow; e.g. 512000 of 1024000 bytes
                // gives 51200000 / 1024000 = 50 percent.
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // A zero length is skipped as well, which keeps the division below from
                    // dividing by zero.
                    if (fileLength > 0) {
                        // Each read of up to 1024 bytes publishes a value, wrapped in a String[]
                        // so onProgressUpdate can cast it back and parse the number.
                        publishProgress(new String[]{"" + (int) ((total * 100) / fileLength)});
                        Utils.logDebug("Progress: " + (int) ((total * 100) / fileLength));
                    }
                    output.write(data, 0, count);
                }
                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                // Built from the same parts as the write target, so it names the file just
                // written; showInterstitialAd reads it later.
                downloadedPath = Environment.getExternalStorageDirectory() + File.separator + "Videorington/" + fileName;
                Utils.logDebug("123456 >> "+ downloadedPath);
                // onPostExecute tells success from failure by this exact "Downloaded at: " prefix,
                // so the two strings must stay in step.
                return "Downloaded at: " + downloadedPath;
            } catch (Exception e2) {

                e = e2;
            }
            // Reached only through the catch, since the try returns on success.
            Log.e("Error: ", e.getMessage());
            return "Something went wrong";
        }

        @Override
        public void onProgressUpdate(Object[] progress) {
            // The value is already a whole percentage from 0 to 100, matching the dialog's default
            // maximum of 100.
            this.progressDialog.setProgress(Integer.parseInt(((String[]) progress)[0]));
        }

        @Override
        public void onPostExecute(Object result) {
            String resultMessage = (String) result;
            // Dismissed before branching so the dialog goes away on both success and failure.
            this.progressDialog.dismiss();
            // A failed download shows its message and stays on this screen.
            if (!resultMessage.startsWith("Downloaded at: ")) {
                Toast.makeText(Ring_Videoplay.this, resultMessage, Toast.LENGTH_SHORT).show();
                return;
            }
            // Set after every completed download.
            Ring_StartScreen.interstitialShown = true;

            showInterstitialAd();

        }
    }


    /**
     * If the shared interstitial held by Ring_StartScreen has loaded, shows a transparent dialog,
     * then after 2000 ms closes it and shows the interstitial while the app is in the foreground;
     * otherwise opens Ring_setupring with downloadedPath and finishes this screen.
     */
    public void showInterstitialAd(){
        if ((Ring_StartScreen.interstitialAd != null) && Ring_StartScreen.interstitialAd.isAdLoaded()) {

            try {
                // The dialog only covers the delay before the ad; being cancelable, it may already
                // be closed when the runnable runs, which is why isShowing is checked first.
                adDialog = new Dialog(this, R.style.Transparent);
                adDialog.setContentView(R.layout.ads_dilog);
                adDialog.setCancelable(true);

                if (!isFinishing()){

                    adDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }


            // Set timer to display interstitial

            Handler handler = new Handler();
            // The Handler is created on the main thread, since this runs from onPostExecute, so
            // the runnable also runs there, 2000 ms after posting.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {

                    try {
                        if (adDialog != null && adDialog.isShowing()) {
                            adDialog.dismiss();
                        }

                        Context context = Ring_Videoplay.this;
                        // Starts as true, so when the process list is null or holds no match the
                        // ad is not shown.
                        boolean isAppInBackground = true;
                        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
                        if (runningProcesses != null) {
                            String packageName = context.getPackageName();
                            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                                // Only a process that is both at IMPORTANCE_FOREGROUND and named
                                // after this package clears the flag; the same process at a lower
                                // importance does not.
                                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                                    if (processInfo.processName.equals(packageName)) {
                                        isAppInBackground = false;

                                        break;
                                    }
                                }
                            }
                        }

                        if (!isAppInBackground){ // show the interstitial only while the app is in the foreground
                            // Any exception from show lands in the catch below, so a failure just
                            // skips the ad.
                            Ring_StartScreen.interstitialAd.show();

                        }




                    }catch (Exception ex){

                        ex.printStackTrace();

                    }
                }
            };
            handler.postDelayed(runnable, 2000);

        }

        else {

            // Reached when there is no interstitial or it has not finished loading.
            Intent intent =new Intent(this, Ring_setupring.class);
            // downloadedPath is the file DownloadTask just wrote, so Ring_setupring receives a
            // local path to play and set.
            intent.putExtra("ringtone",downloadedPath);
            startActivity(intent);
            // Finishing removes this player screen, so going back from Ring_setupring does not
            // return here.
            finish();
        }
    }




}
