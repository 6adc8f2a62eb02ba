/*
 * Opens Ring_Permission from the start screen when a message arrives whose what is 1010, the value
 * InterstitialDismissListener sends; other messages are ignored.
 */
package app.ringtone.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quadalin.videoringtons.Ring_Permission;
import com.quadalin.videoringtons.Ring_StartScreen;

public class StartScreenHandler extends Handler {

    public final Ring_StartScreen screen;

    public StartScreenHandler(Ring_StartScreen screen) {
        this.screen = screen;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1010) {
            screen.startActivity(new Intent(screen, Ring_Permission.class));
        }
    }
}
