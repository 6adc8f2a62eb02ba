/*
 * Shared helpers for the app's Robolectric tests. startContentServer sets the JVM's HTTP proxy
 * properties once so that the app's HTTP requests go to the content server. waitFor runs the main
 * looper until a condition holds or ten seconds pass. print dumps the visible view tree.
 */
package com.quadalin.videoringtons;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import contentserver.ContentServer;

import java.util.function.BooleanSupplier;

/**
 * Test support: the content-server stand-in behind the JVM's HTTP proxy setting, waiting on the
 * main looper, and a text dump of what a screen shows.
 */
public final class AppTestSupport {
    public static void startContentServer() {
        // The proxy port property doubles as the started flag, so only one server runs per JVM.
        if (System.getProperty("http.proxyPort") == null) {
            ContentServer server = ContentServer.start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            // With the proxy set, requests for plain http URLs such as content-server.example go
            // to the local server.
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten-second deadline; the assertion below fails the test with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling runs callbacks posted by background responses; the short sleep gives those
            // threads time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Prints each shown view that has an id or a text, indented by depth. */
    public static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            // Ids that are not resource entries make getResourceEntryName throw; such views are
            // printed without an id.
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException noName) {
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        // Children are printed two spaces deeper; hidden branches are skipped entirely by the
        // visibility check.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
