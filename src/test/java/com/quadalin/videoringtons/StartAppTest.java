package com.quadalin.videoringtons;

import static com.quadalin.videoringtons.AppTestSupport.print;
import static com.quadalin.videoringtons.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does, prints what the start screen shows, taps Start and prints
 * the home with the first page of videos from the content-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    @Test
    public void launcherStartOpensHomeWithFirstPage() throws Exception {
        // The grid's first page comes from this server, so it must be running before the home
        // screen is built.
        AppTestSupport.startContentServer();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.quadalin.videoringtons");
        assertEquals(Ring_StartScreen.class.getName(), launch.getComponent().getClassName());
        Ring_StartScreen start = Robolectric.buildActivity(Ring_StartScreen.class, launch).setup().get();
        System.out.println("== Start screen");
        print(start.getWindow().getDecorView(), "");

        start.findViewById(R.id.start).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(Ring_Permission.class.getName(), next.getComponent().getClassName());
        Ring_Permission home = Robolectric.buildActivity(Ring_Permission.class, next).setup().get();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.mainfgragment) instanceof Ring_VideoandCat);
        RecyclerView grid = home.findViewById(R.id.recyclerview);
        // The first page arrives asynchronously, so the test waits for items before it prints or
        // counts them.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        System.out.println("== Home");
        print(home.getWindow().getDecorView(), "");
        // 10 videos, the filler entry after a full page, and the load-more footer.
        assertEquals(12, grid.getAdapter().getItemCount());
    }
}
