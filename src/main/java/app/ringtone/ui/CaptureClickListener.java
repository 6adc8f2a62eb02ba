/*
 * Opens an app that handles video capture, started for a result, when the bound view is clicked.
 */
package app.ringtone.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.quadalin.videoringtons.Ring_VideoandCat;

public class CaptureClickListener implements View.OnClickListener {
    public final Ring_VideoandCat videoCat;

    public CaptureClickListener(Ring_VideoandCat videoCat) {
        this.videoCat = videoCat;
    }

    @Override
    public void onClick(View v) {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // The result reaches videoCat's onActivityResult with request code
        // Ring_VideoandCat.videoCaptureRequestCode.
        videoCat.startActivityForResult(takeVideoIntent, Ring_VideoandCat.videoCaptureRequestCode);
    }
}
