/*
 * Copies the bundled images p1 to p5 from the asset folder "picture" into the app's data folder on
 * a background thread, and returns 1 on success or 0 otherwise. doInBackground makes sure the
 * folder exists and stores its current file count in AppUtils.sizeLevel. It then streams each
 * matching asset across and saves the exit time and the white list in Preferences. onPostExecute
 * turns a result of 1 into the IS_COPIED_ASSETS flag and an analytics event.
 */
package app.task;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Objects;

import app.prefs.EventTracker;
import app.prefs.Preferences;
import sa.AppUtils;

public final class AssetCopyTask extends AsyncTask<String, Integer, Integer> {
    /**
     * Held weakly so a pending task does not keep the Context alive; it is read once at the start
     * of doInBackground.
     */
    public final WeakReference<Context> contextRef;

    public AssetCopyTask(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public final Integer doInBackground(String... strings) {
        String[] path = null;

        Context context = this.contextRef.get();
        File folder = new File("/data/data/com.quanedor.dragon/files/data/");
        if (!folder.exists()) {
            try {
                folder.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Counted after the mkdir, so a newly made folder gives 0; listFiles returns null when the
        // folder can't be read, and then sizeLevel keeps its old value.
        File[] listFile = new File("/data/data/com.quanedor.dragon/files/data/").listFiles();
        if (listFile != null) {
            AppUtils.sizeLevel = listFile.length;
        }
        // context comes from a weak reference; a cleared context copies nothing and is retried at
        // the next start.
        if (context == null) {
            return 0;
        }
        AssetManager assets = context.getAssets();
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // If listing fails, path stays null, requireNonNull below throws into the catch, and
            // the task returns 0.
            path = assets.list("picture");
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        try {
            Objects.requireNonNull(path);
            for (String name : path) {
                // Only these five exact names are copied; any other asset in the folder is
                // skipped.
                if (name.equals("p1") || name.equals("p2") || name.equals("p3") || name.equals("p4")
                        || name.equals("p5")) {
                    inputStream = assets.open("picture/" + name);
                    outputStream = new FileOutputStream("/data/data/com.quanedor.dragon/files/data/"
                            + name);
                    // Copies in 1024-byte chunks and writes only the bytes read, so a last chunk
                    // of 300 bytes writes 300.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                    }
                    inputStream.close();
                    outputStream.close();
                }
            }
            // Both stay null when none of the five names was found, so these throw and the task
            // returns 0 without writing the preferences.
            Objects.requireNonNull(inputStream);
            Objects.requireNonNull(outputStream);
            Preferences instance = Preferences.getInstance();
            // Written only after every matching asset has been copied; LAST_TIME_EXIT holds the
            // current time in milliseconds as a string.
            instance.putString(
                    "LAST_TIME_EXIT",
                    System.currentTimeMillis() + ""
            );
            Preferences instance2 = Preferences.getInstance();
            instance2.putString(
                    "WHITE_LIST",
                    "p1,p2,p3,p4,p5"
            );
            return 1;
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return 0;
    }

    @Override
    public final void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // Set only when the copy went through (1); a failed copy is tried again at the next start.
        if (result != 1) {
            return;
        }
        Preferences instance = Preferences.getInstance();
        instance.putBoolean("IS_COPIED_ASSETS", true);
        EventTracker.getInstance().logEvent(EventTracker.AnalyticsEvent.IS_COPIED_ASSETS);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }
}
