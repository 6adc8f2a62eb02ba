/*
 * Robolectric test of ErrorReportListener against a local GraphServer. Report files are written
 * with Utils.writeReport, then onCompleted is called with false and with true. Both the request
 * body the server captured and the files left in the report directory are checked.
 */
package com.facebook.internal.instrument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.core.Utils;
import com.facebook.FacebookSdk;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorReportListenerTest {
    /**
     * Sorted because File.list gives no order guarantee.
     */
    private static String files() {
        String[] names = Utils.getReportDir().list();
        Arrays.sort(names);
        return Arrays.toString(names);
    }

    @Test
    public void sendsValidReportsNewestFirstAndDeletesThemOnSuccess() throws Exception {
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        try (GraphServer server = new GraphServer()) {
            Utils.writeReport("error_log_1.json", "{\"timestamp\":1,\"error_message\":\"one\"}");
            Utils.writeReport("error_log_3.json", "{\"timestamp\":3,\"error_message\":\"three\"}");
            Utils.writeReport("error_log_2.json", "{\"timestamp\":2}");
            Utils.writeReport("error_log_4.json", "not json");
            // With false, nothing is sent, so the server never sees a body.
            new ErrorReportListener().onCompleted(false);
            assertNull(server.body);

            // Only reports with both a timestamp and an error_message are sent, newest first: 3
            // then 1. The server answers success false, so both files stay. The unparsable
            // error_log_4 is already gone by then.
            new ErrorReportListener().onCompleted(true);
            assertEquals("3,1", server.timestamps("error_reports"));
            assertEquals("[error_log_1.json, error_log_2.json, error_log_3.json]", files());

            server.success = true;
            // With success true the sent reports are deleted, leaving error_log_2, which was never
            // sent.
            new ErrorReportListener().onCompleted(true);
            assertEquals("[error_log_2.json]", files());
        }
    }
}
