/*
 * Asks the ads consent library for the user's consent status from a background thread. The answer
 * goes to ConsentUpdateListener, which then calls back into the Splash activity. The task itself
 * always returns 0.
 */
package app.task;

import android.content.Context;
import android.os.AsyncTask;

import com.google.ads.consent.ConsentInformation;
import com.quanedor.jesus.Activity.Splash;

import java.lang.ref.WeakReference;

public final class ConsentCheckTask extends AsyncTask<String, Integer, Integer> {
    public final Splash activity;
    public final WeakReference<Context> contextRef;

    public ConsentCheckTask(Context context) {
        // The context must be a Splash, or this cast throws ClassCastException; the listener later
        // calls checkConsentStatus on it.
        this.activity = (Splash) context;
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public final Integer doInBackground(String... strings) {
        ConsentInformation.getInstance(this.contextRef.get()).requestConsentInfoUpdate(
                new String[]{"pub-0000000000000000"},
                new ConsentUpdateListener(this)
        );
        return 0;
    }

    @Override
    public final void onPostExecute(Integer result) {
        super.onPostExecute(result);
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
