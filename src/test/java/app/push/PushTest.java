/*
 * Robolectric tests for the push client. They check that NotificationBuilder draws its id only
 * once and prefers its set texts over the payload, and how NotificationTypesState derives
 * notification_types from a JSON state. They check that ActivityLayoutWatcher waits for exactly
 * one layout of the tracked activity. They also check that TimedTask issues a fresh request to the
 * push API on every run and reports success, an HTTP error or an unreachable server through its
 * ResponseHandler.
 */
package app.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void builderDrawsIdOnceAndTextsFallBackToPayload() throws Exception {
        NotificationBuilder builder = new NotificationBuilder(RuntimeEnvironment.getApplication());
        // No id has been drawn yet, so getId reports -1.
        assertEquals(-1, builder.getId());
        Integer id = builder.getOrCreateId();
        assertEquals(id, builder.getOrCreateId());
        assertEquals(id.intValue(), builder.getId());
        // With no alertText or titleText set, the body and title come from the payload's alert and
        // title keys.
        builder.payload = new JSONObject("{alert: 'from payload', title: 'payload title'}");
        assertEquals("from payload", builder.getBody());
        assertEquals("payload title", builder.getTitle());
        // Once set, the explicit texts win over the payload.
        builder.alertText = "text";
        builder.titleText = "title";
        assertEquals("text", builder.getBody());
        assertEquals("title", builder.getTitle());
    }

    @Test
    public void notificationTypesFollowStatusThenFlags() throws Exception {
        // An explicit subscribableStatus of -3 is kept even with permission off. With no status,
        // permission off gives 0 before the subscribe preference is looked at. A false preference
        // alone gives -2, and a status of -1 comes out as 1.
        assertEquals(-3, types("{subscribableStatus: -3, androidPermission: false}"));
        assertEquals(0, types("{androidPermission: false, userSubscribePref: false}"));
        assertEquals(-2, types("{userSubscribePref: false}"));
        assertEquals(1, types("{subscribableStatus: -1}"));
    }

    /**
     * Builds a state from the JSON, lets addDerivedValues fill in notification_types, then reads
     * that value back.
     */
    private static int types(String json) throws Exception {
        SyncState state = new NotificationTypesState(null, false).newState(json);
        state.addDerivedValues();
        return state.syncValues.getInt("notification_types");
    }

    @Test
    public void watcherWaitsOnceForTheTrackedActivitysLayout() {
        // Init runs before any activity is built; the assertion below checks that the resumed
        // activity becomes ActivityTracker.currentActivity.
        PushSetup.init(RuntimeEnvironment.getApplication(), "1234", "app-id");
        // calls[0] counts runs of watcher's callback and calls[1] counts runs of replaced's.
        int[] calls = {0, 0};
        ActivityLayoutWatcher replaced = new ActivityLayoutWatcher(() -> calls[1]++);
        ActivityLayoutWatcher watcher = new ActivityLayoutWatcher(() -> calls[0]++);
        ActivityController<Activity> controller =
                Robolectric.buildActivity(Activity.class).create().start().resume();
        assertSame(controller.get(), ActivityTracker.currentActivity);

        // A second registration while pending replaces the first: one callback, the latest's.
        assertFalse(replaced.registerLayoutListener());
        // Both calls return false because the activity has not been laid out yet, so each waits
        // for a layout.
        assertFalse(watcher.registerLayoutListener());
        assertEquals(1, ActivityTracker.layoutListeners.size());
        assertEquals(0, calls[0]);
        // visible() attaches the window; idling the main looper lets the layout pass run the
        // pending callback.
        controller.visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new int[] {1, 0}, calls);
        // After firing once, both the listener and the callback are removed from the tracker.
        assertTrue(ActivityTracker.layoutListeners.isEmpty());
        assertTrue(ActivityTracker.layoutCallbacks.isEmpty());
        // A later layout finds no listener, so the counts stay at {1, 0}.
        controller.get().getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new int[] {1, 0}, calls);

        // Now that a layout has happened, registration returns true at once.
        assertTrue(watcher.registerLayoutListener());
        controller.pause();
        // After pause there is no resumed activity to watch, so registration returns false and
        // adds no listener.
        assertFalse(watcher.registerLayoutListener());
        assertTrue(ActivityTracker.layoutListeners.isEmpty());
    }

    @Test
    public void timedTaskRequestsThePushApiEachRun() throws Exception {
        // Port 0 lets the system pick a free port, read back below for the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The reply echoes the method and URI so the assertions can see which request was
            // made.
            byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestURI()).getBytes();
            // Any path ending in "gone" gets a 404, to exercise onFailure.
            boolean gone = exchange.getRequestURI().getPath().endsWith("gone");
            exchange.sendResponseHeaders(gone ? 404 : 200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
        // TimedTask builds its URL from this property; with base ending in /api/, "apps/1" becomes
        // /api/apps/1.
        System.setProperty("push.api.url", base);
        LinkedBlockingQueue<String> heard = new LinkedBlockingQueue<>();
        ResponseHandler handler = new ResponseHandler() {
            public void onSuccess(int status, String response) {
                heard.add(status + " " + response);
            }

            public void onFailure(int status, String response, Throwable error) {
                heard.add("failed " + status + " " + response);
            }
        };
        try {
            TimedTask task = new TimedTask("apps/1", handler, "poll");
            task.run();
            assertEquals("200 GET /api/apps/1", heard.poll(10, TimeUnit.SECONDS));
            // Running the same task again sends a second request rather than reusing the first
            // answer.
            task.run();
            assertEquals("200 GET /api/apps/1", heard.poll(10, TimeUnit.SECONDS));
            new TimedTask("gone", handler, "poll").run();
            assertEquals("failed 404 GET /api/gone", heard.poll(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
        // With the server stopped, the request fails before any response, so onFailure sees status
        // 0 and a null body.
        new TimedTask("apps/1", handler, "poll").run();
        assertEquals("failed 0 null", heard.poll(10, TimeUnit.SECONDS));
        System.clearProperty("push.api.url");
    }
}
