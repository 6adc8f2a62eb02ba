/*
 * Opens Ring_setupring when a message arrives whose what is 1010, passing videoPlay.downloadedPath
 * as the "ringtone" extra; other messages are ignored.
 */
package app.ringtone.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quadalin.videoringtons.Ring_Videoplay;
import com.quadalin.videoringtons.Ring_setupring;

public class VideoPlayHandler extends Handler {

    public final Ring_Videoplay videoPlay;

    public VideoPlayHandler(Ring_Videoplay videoplay) {
        videoPlay = videoplay;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1010) {
            Intent intent = new Intent(videoPlay, Ring_setupring.class);
            // The path is read when the message arrives, not when the handler is built.
            intent.putExtra("ringtone", videoPlay.downloadedPath);
            videoPlay.startActivity(intent);
        }
    }
}
