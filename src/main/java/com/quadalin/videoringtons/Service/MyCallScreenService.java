/*
 * Shows a full-screen overlay window for an incoming call that plays a video and offers answer and
 * end buttons. CallStateListener normalises each number and hangs up numbers on the blocked list.
 * It also fills the static callerNumber and callerName from contacts, then starts this service on
 * ringing and stops it on idle or offhook. onCreate reads those statics, so they must be set
 * before startService. The video path is a default preference, replaced by a per-number entry when
 * the caller is in the saved list. The ringer mode is changed for playback and restored in
 * onDestroy, which also removes the overlay.
 */
package com.quadalin.videoringtons.Service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.quadalin.videoringtons.R;

import app.core.VideoApplication;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class MyCallScreenService extends Service {
    /**
     * Written by CallStateListener before the service starts; onCreate reads both to fill the
     * views and to pick the video.
     */
    public static String callerName = "";
    public static String callerNumber = "";
    public Context context;
    public View rootView;
    public View endCallButton;
    public View callReceivedButton;
    public WindowManager windowManager;
    public AudioManager audioManager;
    /**
     * Captured in onPrepared and put back by onDestroy; it only means something once audioManager
     * is non-null.
     */
    public int savedRingerMode;
    /**
     * Read by toggleFlash's runnable: while true the torch keeps blinking. CallStateListener sets
     * it true on every ringing state but clears it only when the flash setting is on.
     */
    public static boolean ringing = true;
    public TextView numberView;
    public TextView nameView;
    public VideoView videoView;
    public ImageView gifView;
    public String filePath;
    /**
     * Filled by loadSavedNumbers; an entry's position is the index used in the "ind" preference
     * key to pick that number's video.
     */
    public ArrayList<String> savedNumbers = new ArrayList<>();
    public ImageView receiveImage,endImage,profileImage;
    public String mediaType;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate() {
        super.onCreate();
        this.context = this;
        // The layout has to be inflated before bindViews, which looks up every view field in it.
        this.rootView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.my_call_screen, null);
        bindViews(this.rootView);
        this.windowManager = (WindowManager) getSystemService("window");
        int layoutType;

        // From Android O on, app overlays must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutType = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // Match-parent width and height make the overlay cover the whole screen.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                layoutType,
                17303296,
                PixelFormat.TRANSLUCENT);
        layoutParams.screenBrightness = 100.0f;
        this.rootView.setSystemUiVisibility(5122);
        // The overlay stays attached until onDestroy removes it; adding it needs the
        // draw-over-other-apps permission.
        this.windowManager.addView(this.rootView, layoutParams);
        // Both call buttons share one params object of 248 by 248 before scaling, and the profile
        // picture gets 262 by 262.
        RelativeLayout.LayoutParams  buttonParams = VideoApplication.createScaledLayoutParams(148+100,148+100,this.context);
        endImage.setLayoutParams(buttonParams);
        receiveImage.setLayoutParams(buttonParams);
        RelativeLayout.LayoutParams  profileParams = VideoApplication.createScaledLayoutParams(150+112,150+112,this.context);
        profileImage.setLayoutParams(profileParams);
        loadSavedNumbers();
        new VideoApplication(this.context);
        SharedPreferences sp = VideoApplication.prefs;
        // Default video path from the "sp" preferences file, kept unless the caller has an entry
        // of their own.
        filePath = this.getPreference("sels" , "");
        Log.e("Path",filePath);

        // Normalises the number the same way as CallStateListener, e.g. "+91 98765-43210" becomes
        // "919876543210". Being 12 characters, it keeps its last 10 and becomes "9876543210".
        String searchNumber = callerNumber.replaceAll("[-+.^:,() ]","");
        if(searchNumber.length()>10)
            searchNumber = searchNumber.substring(searchNumber.length()-10);

        // indexOf gives -1 for an unsaved number, which keeps the default path; a match at
        // position 2 reads the key "ind2", still falling back to the default if that key is
        // absent.
        int index = savedNumbers.indexOf(searchNumber);
        if (index >= 0){
            filePath = sp.getString("ind"+index, filePath);
        }

        mediaType = "mp4";

        if (mediaType.equalsIgnoreCase("mp4")){
            videoView.setVisibility(View.VISIBLE);
            gifView.setVisibility(View.GONE);
        }else {
            videoView.setVisibility(View.GONE);
            gifView.setVisibility(View.VISIBLE);
            endImage.setVisibility(View.GONE);
            receiveImage.setVisibility(View.GONE);
        }

        // When no contact matched, CallStateListener sets the name to the number itself, so the
        // duplicate name line is hidden.
        if (this.callerName.equalsIgnoreCase(this.callerNumber)) {
            this.nameView.setVisibility(View.GONE);
        }

        this.nameView.setText(this.callerName);
        this.numberView.setText(this.callerNumber);
        this.callReceivedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCallScreenService.this.answerCallByMediaKey();
            }
        });
        this.endCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // endCall is static and acts on the current call; the overlay goes away when the
                // listener sees the idle state and stops the service.
                MyCallScreenService.endCall();
            }
        });


                if (mediaType.equalsIgnoreCase("mp4")){
                    videoView.setVisibility(View.VISIBLE);
                    gifView.setVisibility(View.GONE);
                    endImage.bringToFront();
                    // Playback is not started here; it begins in onPrepared once the media is
                    // ready.
                    videoView.setVideoPath(filePath);
                    Log.e("vdo path",filePath);
                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Switches the ringer to vibrate so the system ringtone does not sound
                            // over the video. onDestroy sets the saved mode back.
                            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                            savedRingerMode = audioManager.getRingerMode();
                            audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                            float max = 10f;

                            mp.setVolume(max, max);
                            videoView.start();
                            /** Setting video for Loop */
                            mp.setLooping(true);

                            Log.e("VIDEO PREPARED","Video View Prepare.");

                        }
                    });
                }

                try {
                    getAssets().list("ddd");

                } catch (Exception e) {
                }


    }
    // Blinks the camera torch every 500 ms while the phone is ringing, then releases the camera.
    public static void toggleFlash() {

        final Camera cam = Camera.open();
        final Camera.Parameters p = cam.getParameters();
        // The Handler binds to the calling thread's Looper, so toggleFlash must be called from a
        // thread that has one.
        final Handler handler = new Handler();
        // Reschedules itself every 500 ms on the one opened camera, switching the torch between on
        // and off, until ringing becomes false.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ringing) {
                    try {
                        // The torch is switched together with the preview: startPreview after
                        // setting FLASH_MODE_TORCH and stopPreview after FLASH_MODE_OFF.
                        if (MyCallScreenService.torchOn) {
                            p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                            cam.setParameters(p);
                            cam.stopPreview();
                            MyCallScreenService.torchOn = false;
                        } else {
                            p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                            cam.setParameters(p);
                            cam.startPreview();
                            MyCallScreenService.torchOn = true;
                        }
                        // Rescheduled only after a successful toggle, so an exception ends the
                        // blinking.
                        handler.postDelayed(this, 500);
                    } catch (Exception e) {
                        e.toString();
                    }
                } else {
                    // Runs on the first tick after ringing turns false, so the camera stays open
                    // for up to 500 ms after the call is answered or ends.
                    cam.release();
                    MyCallScreenService.torchOn = false;
                }
            }
        }, 500);
    }
    /**
     * Registered by Ring_CallReceiver; turns each phone state change into blocking, a contact
     * lookup and starting or stopping the overlay service.
     */
    public static class CallStateListener extends PhoneStateListener {
        public Context context;
        /**
         * These match TelephonyManager's CALL_STATE_IDLE (0), CALL_STATE_RINGING (1) and
         * CALL_STATE_OFFHOOK (2).
         */
        public int stateIdle = 0;
        public int stateOffhook = 2;
        public int stateRinging = 1;

        public CallStateListener(Context context) {
            this.context = context;
        }

        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            ArrayList blockedNumbers = new ArrayList();
            // The blocked list is stored as a count under "csize" and entries under "c0" up to "c"
            // plus count minus one.
            int blockedSize = VideoApplication.prefs.getInt("csize", 0);
            new VideoApplication(this.context);
            boolean enabled = VideoApplication.prefs.getBoolean("onoff", true);
            boolean flashEnabled = VideoApplication.prefs.getBoolean("flash", false);
            // With the feature switched off, no state is handled at all, including blocking.
            if (enabled) {
                for (int i2 = 0; i2 < blockedSize; i2++) {
                    blockedNumbers.add(VideoApplication.prefs.getString("c" + i2, ""));
                }
                String searchNumber = phoneNumber.replaceAll("[-+.^:,() ]","");
                if(searchNumber.length()>10)
                    searchNumber = searchNumber.substring(searchNumber.length()-10);

                // Blocking does not return early; the lookup and the state handling below still
                // run for the same call.
                if (blockedNumbers.contains(searchNumber)) {
                    MyCallScreenService.endCall();
                }
                // The raw number is stored because the overlay shows it, and onCreate normalises
                // its own copy.
                MyCallScreenService.callerNumber = phoneNumber;

                try {
                    ContentResolver contentResolver;
                    String name;
                    Cursor query;
                    contentResolver = context.getContentResolver();
                    name = MyCallScreenService.callerNumber;
                    // PhoneLookup matches the number against contacts; the display_name of the
                    // first row is taken.
                    query = contentResolver.query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(name)), new String[]{"display_name"}, null, null, null);
                    if (query != null) {
                        if (query.moveToFirst()) {
                            name = query.getString(query.getColumnIndex("display_name"));
                        }
                        if (!query.isClosed()) {
                            query.close();
                        }
                    }
                    // If no contact matched, name is still the number, which makes onCreate hide
                    // the name view.
                    MyCallScreenService.callerName = name;
                }
                catch(Exception e)
                {
                    // A failed lookup, such as a SecurityException without contacts permission,
                    // falls back to showing the number.
                    MyCallScreenService.callerName = MyCallScreenService.callerNumber;
                }

                if (state == this.stateRinging) {
                    MyCallScreenService.ringing = true;
                    if (flashEnabled) {
                        toggleFlash();
                    }
                    // Starting the service while it already runs does not call onCreate again, so
                    // the overlay is built once per call.
                    this.context.startService(new Intent(this.context, MyCallScreenService.class));
                } else if (state == this.stateIdle) {
                    if (flashEnabled) {
                        MyCallScreenService.ringing = false;
                    }
                    this.context.stopService(new Intent(this.context, MyCallScreenService.class));
                } else if (state == this.stateOffhook) {
                    if (flashEnabled) {
                        MyCallScreenService.ringing = false;
                    }
                    this.context.stopService(new Intent(this.context, MyCallScreenService.class));
                }
            }
        }
    }

    // Ends the call through the hidden ITelephony interface via reflection.
    public static void endCall() {
        try {
            Log.e("Y","in try");
            // Gets the "phone" binder from ServiceManager, wraps it with ITelephony's nested stub,
            // taken as getClasses()[0], and invokes endCall on it. Any failure is only logged, so
            // callers cannot tell whether the call ended.
            Class<?> telephonyManagerClass = Class.forName("com.android.internal.telephony.ITelephony");
            Class<?> stubClass = telephonyManagerClass.getClasses()[0];
            Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
            Class<?> serviceManagerStubClass = Class.forName("android.os.ServiceManagerNative");
            Method getServiceMethod = serviceManagerClass.getMethod("getService", new Class[]{String.class});
            Method tempInterfaceMethod = serviceManagerStubClass.getMethod("asInterface", new Class[]{IBinder.class});
            Binder tmpBinder = new Binder();
            tmpBinder.attachInterface(null, "fake");
            IBinder retbinder = (IBinder) getServiceMethod.invoke(tempInterfaceMethod.invoke(null, new Object[]{null}), new Object[]{"phone"});
            Method endCallMethod = telephonyManagerClass.getMethod("endCall", new Class[0]);
            endCallMethod.invoke(stubClass.getMethod("asInterface", new Class[]{IBinder.class}).invoke(null, new Object[]{retbinder}), new Object[0]);
        } catch (Exception e) {
            Log.e("N","in catch");
            e.printStackTrace();
            Log.e("Err Call End", "Exception object: " + e);
        }
    }

    /**
     * Reads a string from the private preferences file "sp", returning def when the key is absent.
     */
    public String getPreference(String item , String def){
        SharedPreferences sharedPreferences = getSharedPreferences("sp",	Context.MODE_PRIVATE);
        return sharedPreferences.getString(item, def);
    }

    /**
     * From Android O on, a HEADSETHOOK down and up pair goes to telecom's media session; Lollipop
     * to N send only key up; older releases broadcast the pair as ordered MEDIA_BUTTON intents and
     * stop this service themselves. The two newer paths run on a new thread.
     */
    public void answerCallByMediaKey() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            new Thread(new AnswerCallRunnable(this)).start();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            new Thread(new AnswerCallKeyUpRunnable(this)).start();
        } else {
            Intent intent = new Intent("android.intent.action.MEDIA_BUTTON");
            intent.putExtra("android.intent.extra.KEY_EVENT", new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
            sendOrderedBroadcast(intent, "android.permission.CALL_PRIVILEGED");
            Intent intent2 = new Intent("android.intent.action.MEDIA_BUTTON");
            intent2.putExtra("android.intent.extra.KEY_EVENT", new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
            sendOrderedBroadcast(intent2, "android.permission.CALL_PRIVILEGED");
            stopService(new Intent(getApplicationContext(), MyCallScreenService.class));
        }
    }

    public class AnswerCallKeyUpRunnable implements Runnable {
        public final MyCallScreenService service;

        public AnswerCallKeyUpRunnable(MyCallScreenService myCallScreenService) {
            this.service = myCallScreenService;
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public void run() {
            try {
                MediaSessionManager manager = (MediaSessionManager) this.service.getApplicationContext().getSystemService("media_session");
                // getActiveSessions needs the given component to be an enabled notification
                // listener; otherwise the SecurityException is caught and logged.
                for (MediaController mediaController : manager.getActiveSessions(new ComponentName(this.service.getApplicationContext(), Ring_ServiceDemo.class))) {
                    // Only telecom's session gets the key event, and the loop stops after the
                    // first match.
                    if ("com.android.server.telecom".equals(mediaController.getPackageName())) {
                        mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
                        return;
                    }
                }
            } catch (SecurityException e) {
                Log.e("ErrCallACc", e.toString());
            }

        }
    }

    public class AnswerCallRunnable implements Runnable {
        public final MyCallScreenService service;

        public AnswerCallRunnable(MyCallScreenService myCallScreenService) {
            this.service = myCallScreenService;
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public void run() {
            try {
                MediaSessionManager manager = (MediaSessionManager) this.service.getApplicationContext().getSystemService("media_session");
                for (MediaController mediaController : manager.getActiveSessions(new ComponentName(this.service.getApplicationContext(), Ring_ServiceDemo.class))) {
                    if ("com.android.server.telecom".equals(mediaController.getPackageName())) {
                        mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
                        mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
                        return;
                    }
                }
            } catch (SecurityException e) {
                Log.e("ErrCallACc", e.toString());
            }

        }
    }

    /**
     * Shared torch state flipped by toggleFlash's runnable and reset to false when the camera is
     * released.
     */
    public static boolean torchOn = false;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // rootView is set in onCreate, so the overlay is removed whenever it was created.
        if (this.rootView != null) {
            this.windowManager.removeView(this.rootView);
        }
        if (this.audioManager != null) {
            // Only runs if onPrepared ran, so the ringer is restored only when the video actually
            // started.
            this.audioManager.setRingerMode(this.savedRingerMode);
        }
    }

    /**
     * Must run before any view field is used; every id comes from the my_call_screen layout.
     */
    public void bindViews(View view) {
        this.endCallButton = view.findViewById(R.id.btnendcall);
        this.numberView = view.findViewById(R.id.setnumber);
        this.nameView = view.findViewById(R.id.setName);
        this.callReceivedButton = view.findViewById(R.id.btncallreceived);
        this.gifView = view.findViewById(R.id.setgif);
        receiveImage = view.findViewById(R.id.imgrec);
        endImage = view.findViewById(R.id.imgend);
        profileImage = view.findViewById(R.id.imgprofile);
        videoView = view.findViewById(R.id.videoView);

    }

    /**
     * Clearing first means repeated calls rebuild the list instead of appending; the count is read
     * from "psize" and the entries from "pc0" onward, with absent ones read as "".
     */
    public  void loadSavedNumbers() {
        savedNumbers.clear();
        int prefSize = VideoApplication.prefs.getInt("psize", 0);
        for(int i = 0; i < prefSize; i++) {
            savedNumbers.add(VideoApplication.prefs.getString("pc" + i, ""));
        }
    }
}
