/*
 * On click, stores the setup activity's ringtonePath under the preference key "sels" and then
 * finishes that activity; the path is read at click time.
 */
package app.ringtone.ui;

import android.view.View;

import com.quadalin.videoringtons.Ring_setupring;

public class SetupRingClickListener implements View.OnClickListener {

    public final Ring_setupring.SetupTask setupTask;

    public SetupRingClickListener(Ring_setupring.SetupTask task) {
        setupTask = task;
    }

    @Override
    public void onClick(View v) {
        setupTask.setupRing.savePreference("sels", setupTask.setupRing.ringtonePath);
        setupTask.setupRing.finish();
    }
}
