/*
 * Robolectric tests of CrashHandler. The first checks that enable installs one shared handler as
 * the default uncaught-exception handler and passes every crash on to the previous handler. It
 * also checks that a report file is written only when the crash chain has a com.facebook frame.
 * The second checks that sendCrashReports sends the five newest valid reports to a GraphServer and
 * deletes them only when the server reports success.
 */
package com.facebook.internal.instrument.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.core.Utils;
import com.facebook.internal.instrument.GraphServer;
import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    @Before
    public void init() {
        // Initialized before each test, as the handler and report code run against the SDK's
        // context.
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
    }

    /**
     * Gives the exception one stack frame named after frameClass, so the handler's frame check
     * sees only that class.
     */
    private static RuntimeException error(String frameClass, Throwable cause) {
        RuntimeException e = new RuntimeException(frameClass, cause);
        e.setStackTrace(new StackTraceElement[] {new StackTraceElement(frameClass, "run", "F.java", 1)});
        return e;
    }

    @Test
    public void installsOnceChainsAndWritesOnlyFacebookCrashes() throws Exception {
        // The global default handler is saved here and restored in finally, so other tests keep
        // it.
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> chained = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> chained.add(e));
        try {
            // The static instance is cleared so enable installs a fresh handler.
            CrashHandler.instance = null;
            CrashHandler.enable();
            CrashHandler handler = CrashHandler.instance;
            // A second enable leaves the installed handler in place.
            CrashHandler.enable();
            assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());

            // A crash with only an app.Main frame writes no report, yet it is still passed on.
            RuntimeException plain = error("app.Main", null);
            handler.uncaughtException(Thread.currentThread(), plain);
            assertEquals(0, Utils.getReportDir().list().length);

            long before = System.currentTimeMillis() / 1000;
            // The cause's frame is in com.facebook.ads, so this crash is written.
            RuntimeException sdk = error("app.Main", error("com.facebook.ads.AdView", null));
            handler.uncaughtException(Thread.currentThread(), sdk);
            String name = Utils.getReportDir().list()[0];
            JSONObject json = Utils.readReport(name, false);
            long seconds = json.getLong("timestamp");
            // The file name is built from the report's timestamp in seconds, as
            // crash_log_<seconds>.json.
            assertEquals("crash_log_" + seconds + ".json", name);
            assertTrue(seconds >= before && seconds <= System.currentTimeMillis() / 1000);
            // The report's reason is the toString of the cause, the exception carrying the
            // com.facebook frame.
            assertEquals(sdk.getCause().toString(), json.getString("reason"));
            // Both crashes reached the previous handler, in order.
            assertEquals(Arrays.asList(plain, sdk), chained);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
    }

    @Test
    public void sendsFiveNewestAndDeletesThemOnlyOnSuccess() throws Exception {
        // Six valid reports, plus crash_log_9, which lacks a callstack.
        try (GraphServer server = new GraphServer()) {
            for (int i = 1; i <= 6; i++) {
                Utils.writeReport("crash_log_" + i + ".json", "{\"timestamp\":" + i + ",\"callstack\":\"[]\"}");
            }
            Utils.writeReport("crash_log_9.json", "{\"timestamp\":9}");
            CrashHandler.sendCrashReports();
            // crash_log_9 is left out as invalid, and of the six valid reports only the five
            // newest, 6 down to 2, are sent.
            assertEquals("6,5,4,3,2", server.timestamps("crash_reports"));
            // The server said success false, so all seven files remain.
            assertEquals(7, Utils.getReportDir().list().length);

            server.success = true;
            CrashHandler.sendCrashReports();
            // After a successful send, exactly the five sent files are gone.
            for (int i = 2; i <= 6; i++) {
                assertNull(Utils.readReport("crash_log_" + i + ".json", false));
            }
        }
    }
}
