/*
 * Application subclass that keeps a private SharedPreferences store named after the package, plus
 * an editor for it, in static fields. Both are set when the Context-taking constructor runs. It
 * also offers a helper that scales a size given for a 1080x1920 reference screen to the real
 * display.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;

import androidx.multidex.MultiDexApplication;

public class VideoApplication extends MultiDexApplication {

    public static SharedPreferences.Editor editor;
    public static SharedPreferences prefs;

    /**
     * Every construction replaces both static fields, and the editor always belongs to the prefs
     * obtained here.
     */
    public VideoApplication(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    // Scales a size given for a 1080x1920 reference screen to the device's display.
    public static RelativeLayout.LayoutParams createScaledLayoutParams(int width, int height, Context context) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Example: on a 720-pixel-wide screen a width of 540 becomes 720*540/1080 = 360;
        // multiplying before dividing keeps the integer rounding to a single step.
        int scaledWidth = screenWidth * width / 1080;
        int scaledHeight = screenHeight * height / 1920;
        return new RelativeLayout.LayoutParams(scaledWidth, scaledHeight);
    }
}
