/*
 * Static helpers used across the app: a connectivity check, log calls under one tag, and file and
 * network steps for stored reports. Every report helper first resolves the instrument folder
 * through getReportDir, so each does nothing or returns null until the Facebook SDK is
 * initialised. Report files are read and written whole as UTF-8 text. sendReports posts a batch
 * and waits for the reply before it returns.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers: network check, log lines, and the files of the Facebook crash and error reports (kept
 * in the "instrument" folder of the app's cache dir).
 */
public final class Utils {
    /**
     * Shared tag for logDebug and logInfo, so the app's messages can be filtered together in
     * logcat.
     */
    private static final String TAG = "VideoRingtone";

    /** True when the active network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like having no active network, so the method
        // then returns false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    /** The report folder, created if missing; null when the SDK is not initialised. */
    public static File getReportDir() {
        if (!FacebookSdk.isInitialized()) {
            return null;
        }
        File dir = new File(FacebookSdk.getApplicationContext().getCacheDir(), "instrument");
        // An existing folder is reused as it is. mkdirs runs only when the folder is missing, and
        // if it fails, for example because a plain file already has that name, callers get null.
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }

    /** Reads a report file as JSON; null on failure, deleting the file on a parse error if asked. */
    public static JSONObject readReport(String name, boolean deleteOnError) {
        File dir = getReportDir();
        if (dir == null) {
            return null;
        }
        File file = new File(dir, name);
        // A missing or unreadable file ends in the IOException branch, which returns null and
        // keeps the file. Only text that is not valid JSON can lead to deletion.
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        } catch (IOException e) {
            return null;
        } catch (JSONException e) {
            if (deleteOnError) {
                file.delete();
            }
            return null;
        }
    }

    /** Writes text to a report file; nothing is written for null text. */
    public static void writeReport(String name, String text) {
        File dir = getReportDir();
        if (dir == null || text == null) {
            return;
        }
        // FileOutputStream replaces any file already under this name, so writing the same name
        // twice keeps only the second text.
        try (OutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(text.getBytes("UTF-8"));
        } catch (IOException ignored) {
            // A report that cannot be written is lost, as the crash goes on to the next handler.
        }
    }

    public static void deleteReport(String name) {
        File dir = getReportDir();
        if (dir != null) {
            new File(dir, name).delete();
        }
    }

    /** Sends the reports under key as a graph request; nothing is sent for an empty array. */
    public static void sendReports(String key, JSONArray reports, GraphRequest.Callback callback) {
        if (reports.length() == 0) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            // The array goes in as its JSON text, so the request carries one string parameter. A
            // null key makes put throw, and then nothing is sent.
            params.put(key, reports.toString());
        } catch (JSONException e) {
            return;
        }
        // executeAndWait blocks the calling thread until the request completes, so callers such as
        // CrashHandler.enable wait for the upload.
        GraphRequest.newPostRequest("instruments", params, callback).executeAndWait();
    }
}
