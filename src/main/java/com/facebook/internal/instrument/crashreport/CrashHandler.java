/*
 * Catches uncaught exceptions for the whole process, saves a JSON crash file when the throwable
 * chain has any com.facebook frame, and later uploads the saved files. enable first uploads what
 * earlier runs left, then installs a single handler that chains to the one it replaced. Crash
 * files are named crash_log_<seconds>.json so that CrashReportFileFilter selects them.
 * sendCrashReports reads them as CrashReportData, sends the five newest, and deletes the files
 * after a successful reply.
 */
package com.facebook.internal.instrument.crashreport;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import app.core.Utils;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Default uncaught-exception handler. It writes a crash file when any frame in the throwable or
 * its causes has a class name starting with com.facebook, then passes the crash to the handler it
 * replaced.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = CrashHandler.class.getCanonicalName();
    /**
     * Set once by enable, under the class lock, and checked there to refuse a second install.
     */
    public static CrashHandler instance;
    /**
     * Null when no default handler existed at install time, and then no chaining happens.
     */
    public final Thread.UncaughtExceptionHandler previousHandler;
    public boolean killProcess;

    /**
     * Sends pending crash reports first if FacebookSdk.isInitialized() holds, then installs the
     * handler only once; later calls just log a warning.
     */
    public static synchronized void enable() {
        if (FacebookSdk.isInitialized()) {
            // The upload waits for its reply, so enable blocks its caller while stored reports are
            // sent.
            sendCrashReports();
        }
        if (instance != null) {
            Log.w(TAG, "Already enabled!");
        } else {
            // The previous handler is kept so it still runs after this one.
            Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
            // The current default is read before it is replaced; reading it after
            // setDefaultUncaughtExceptionHandler would make the handler chain to itself.
            instance = new CrashHandler(currentHandler);
            Thread.setDefaultUncaughtExceptionHandler(instance);
        }
    }

    public CrashHandler(Thread.UncaughtExceptionHandler handler) {
        previousHandler = handler;
        killProcess = false;
    }

    public static void sendCrashReports() {
        File crashDir = Utils.getReportDir();
        File[] fileList = crashDir == null ? new File[0] : crashDir.listFiles(new CrashReportFileFilter());
        ArrayList crashReports = new ArrayList();
        for (File file : fileList) {
            // A file whose text is not JSON is deleted during this read, because CrashReportData
            // asks readReport to do so.
            CrashReportData entry = new CrashReportData(file);
            // Entries whose file gave no callstack or no timestamp are skipped.
            if (!(entry.callstack == null || entry.timestamp == null)) {
                // A file that was read always gets a timestamp, 0 at least. In practice, then,
                // entries drop out when their file could not be read or had no callstack.
                crashReports.add(entry);
            }
        }

        // Newest first: larger timestamps sort ahead, so the cap below keeps the latest reports.
        Collections.sort(crashReports, new Comparator<CrashReportData>() {
            @Override
            public int compare(CrashReportData o1, CrashReportData o2) {
                // Example: timestamps 100, 300 and 200 come out in the order 300, 200, 100.
                return o1.timestamp == null
                        ? -1
                        : (o2.timestamp == null
                                ? 1
                                : o2.timestamp.compareTo(o1.timestamp));
            }
        });

        JSONArray crashReportsJSONArray = new JSONArray();
        // At most 5 reports are sent per request.
        for (int i = 0; i < crashReports.size() && i < 5; i++) {
            // Example: with 8 stored reports, the 5 newest are sent, while the callback below
            // loops over all 8 entries.
            crashReportsJSONArray.put(crashReports.get(i));
        }

        Utils.sendReports(
                "crash_reports",
                crashReportsJSONArray,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        try {
                            // Files are deleted only when the response has no error and "success"
                            // is true. Otherwise they stay for a later call.
                            if (response.getError() == null && response.getJSONObject().getBoolean("success")) {
                                for (int i = 0; crashReports.size() > i; i++) {
                                    Utils.deleteReport(((CrashReportData) crashReports.get(i)).filename);
                                }
                            }
                        } catch (JSONException e) {
                        }
                    }
                });
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        boolean reportCrash = false;
        // Example: an exception thrown from app code whose cause has a frame in a com.facebook
        // class sets reportCrash, because every throwable of the chain is scanned.
        if (e != null) {
            Throwable cause = e;
            Throwable alreadySeen = null;
            // Stops at a null cause or at a throwable that is its own cause, which would otherwise
            // loop forever.
            while ((cause != null) && (cause != alreadySeen)) {
                for (StackTraceElement element : cause.getStackTrace()) {
                    if (element.getClassName().startsWith("com.facebook")) {
                        reportCrash = true;
                        // The break ends only the frame loop; the walk down the chain still goes
                        // on to its end.
                        break;
                    }
                }
                alreadySeen = cause;
                cause = cause.getCause();
            }
        }

        if (reportCrash) {
            Context context = FacebookSdk.getApplicationContext();
            String appVersion = null;
            // Without a context, or when the package lookup fails, appVersion stays null and the
            // file gets no app_version key.
            if (context != null) {
                String packageName = context.getPackageName();

                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = null;
                try {
                    packageInfo = packageManager.getPackageInfo(packageName, 0);
                    appVersion = packageInfo.versionName;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }

            // Uses the text of the direct cause, and the top throwable's own text only when it has
            // no cause.
            String reason = (e == null)
                    ? null
                    : (e.getCause() == null ? e.toString() : e.getCause().toString());
            String callstack = null;
            if (e != null) {
                JSONArray callstackJsonArray = new JSONArray();
                Throwable cause = e;
                Throwable alreadySeen = null;
                // Frames of the whole cause chain go into one flat array, outermost throwable
                // first.
                while ((cause != null) && (cause != alreadySeen)) {
                    for (StackTraceElement element : cause.getStackTrace()) {
                        callstackJsonArray.put(element.toString());
                    }
                    alreadySeen = cause;
                    cause = cause.getCause();
                }
                // The frames become a JSON array in text form, so the stored callstack field is a
                // string that holds an array, such as ["a.B.c(B.java:1)", ...].
                callstack = callstackJsonArray.toString();
            }
            // Whole seconds, e.g. 1700000000123 ms gives 1700000000 and crash_log_1700000000.json.
            // Two crashes in the same second map to the same file name.
            Long timestamp = System.currentTimeMillis() / 1000;
            String timestampStr = timestamp.toString();
            // This name matches CrashReportFileFilter, so the next sendCrashReports picks the file
            // up. A second crash in the same second overwrites the file, because writeReport
            // replaces existing files.
            String filename = "crash_log_" + timestampStr + ".json";

            if ((callstack != null) && (timestamp != null)) {
                JSONObject errorJson = new JSONObject();
                try {
                    // Device fields are read at crash time here, and CrashReportData.toString
                    // reads them again when the report is sent.
                    errorJson.put("device_os_version", Build.VERSION.RELEASE);
                    errorJson.put("device_model", Build.MODEL);
                    if (appVersion != null) {
                        errorJson.put("app_version", appVersion);
                    }
                    if (timestamp != null) {
                        errorJson.put("timestamp", timestamp);
                    }
                    if (reason != null) {
                        errorJson.put("reason", reason);
                    }
                    if (callstack != null) {
                        errorJson.put("callstack", callstack);
                    }
                } catch (JSONException jsonException) {
                    // If building the JSON fails, null is passed to Utils.writeReport in place of
                    // the text.
                    errorJson = null;
                }

                // writeReport returns without writing when the report folder is unavailable or the
                // text is null.
                Utils.writeReport(filename, errorJson == null ? null : errorJson.toString());
            }
        }

        // Chaining happens only after the write has been attempted.
        if (previousHandler != null) {
            previousHandler.uncaughtException(t, e);
        }

        // The process is killed only when killProcess is set, and the constructor leaves it false.
        if (killProcess) {
            try {
                // killProcess ends this process by its pid, System.exit(10) follows, and any
                // Throwable from either call is swallowed.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(10);
            } catch (Throwable throwable) {
            }
        }
    }
}
