/*
 * Opens videoCat's drawer from the start edge on click, an edge that follows layout direction; the
 * lint suppression covers passing Gravity.START to openDrawer.
 */
package app.ringtone.ui;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;

import com.quadalin.videoringtons.Ring_VideoandCat;

public class VideoCatDrawerListener implements View.OnClickListener {

    public final Ring_VideoandCat videoCat;

    public VideoCatDrawerListener(Ring_VideoandCat videoCat) {
        this.videoCat = videoCat;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        videoCat.drawerLayout.openDrawer(Gravity.START);
    }
}
