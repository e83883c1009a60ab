/*
 * Runs on a background thread to prepare remote config. It subscribes to the "topic_one" messaging
 * topic and initializes CoreApp with the held context. It then reads key and value pairs from the
 * config_default XML resource into a map, wraps that map in a ConfigSnapshot kept in the remote
 * config's defaults cache, and starts fetch-and-activate with a RemoteConfigListener that receives
 * this task. The static helpers stand apart from the task: recordEvent stores a value under an
 * event's name and logs the event, and drawableForStar maps a star number to a drawable.
 */
package app.task;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.quanedor.dragon.R;

import configstore.ConfigSnapshot;

import firebase.CoreApp;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;

import listeners.Callback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import remoteconfig.RemoteConfig;

import app.prefs.EventTracker;
import app.prefs.Preferences;

public final class RemoteConfigFetchTask extends AsyncTask {
    public final Callback<Boolean> listener;
    /**
     * Held weakly so a pending task does not keep the context alive; get() returns null once the
     * context has been collected.
     */
    public final WeakReference<Context> contextRef;

    public RemoteConfigFetchTask(Context context, Callback<Boolean> listener) {
        this.listener = listener;
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Stores the value in Preferences under the event's toString() key before logging the event,
     * so an earlier value stored for the same event is replaced.
     */
    public static void recordEvent(EventTracker.AnalyticsEvent event, String value) {
        Preferences.getInstance().putString(event.toString(), value);
        EventTracker.getInstance().logEvent(event);
    }

    /**
     * Numbers 1 and 3 to 10 have their own drawable; 2, 0, negatives and anything above 10 fall to
     * the default star, e.g. drawableForStar(2) returns R.drawable.star.
     */
    public static int drawableForStar(int star) {
        switch (star) {
            case 1:
                return R.drawable.star_rorate;
            case 3:
                return R.drawable.redtim;
            case 4:
                return R.drawable.butterfly;
            case 5:
                return R.drawable.flower_orchid;
            case 6:
                return R.drawable.flower_lotus;
            case 7:
                return R.drawable.flower_apricot;
            case 8:
                return R.drawable.flower_daisy;
            case 9:
                return R.drawable.flower_sakura;
            case 10:
                return R.drawable.snow;
            default:
                return R.drawable.star;
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        EventTracker.getInstance();
        FirebaseMessaging instance;
        synchronized (FirebaseMessaging.class) {
            instance = FirebaseMessaging.getInstance(CoreApp.getInstance());
        }
        instance.subscribeToTopic("topic_one");
        Context context = this.contextRef.get();
        CoreApp.initialize(context);
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        // Defaults are read from the resources of the remote config's own context, not from the
        // task's context.
        Context configContext = remoteConfig.context;
        HashMap defaults = new HashMap();
        try {
            Resources resources = configContext.getResources();
            if (resources != null) {
                XmlResourceParser xml = resources.getXml(R.xml.config_default);
                int eventType = xml.getEventType();
                String currentTag = null;
                String key = null;
                String value = null;
                // Walks the parser events: a start tag records its name, text inside a key or
                // value tag is kept, and the end of an entry commits the pair. Example: an entry
                // with key a and value b puts a to b, and a later entry with key a overwrites it
                // in the map.
                while (eventType != XmlResourceParser.END_DOCUMENT) {
                    if (eventType == XmlResourceParser.START_TAG) {
                        currentTag = xml.getName();
                    } else if (eventType == XmlResourceParser.END_TAG) {
                        // An entry missing its key or value is dropped with a warning, and both
                        // are reset either way so a half pair never joins the next entry.
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                                key = null;
                                value = null;
                            } else {
                                Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                                key = null;
                                value = null;
                            }
                        }
                        // Clearing the tag on every end tag makes whitespace text between elements
                        // skipped rather than taken as a key or value.
                        currentTag = null;
                    } else if (eventType == XmlResourceParser.TEXT && currentTag != null) {
                        // tagIndex starts at a value that is neither 0 nor 1, so only text under a
                        // tag that passes both the hash and the equals test for key or value is
                        // kept; text under any other tag logs a warning.
                        char tagIndex = 65535;
                        int hashCode = currentTag.hashCode();
                        if (hashCode != 106079) {
                            if (hashCode == 111972721 && currentTag.equals("value")) {
                                tagIndex = 1;
                            }
                        } else if (currentTag.equals("key")) {
                            tagIndex = 0;
                        }
                        if (tagIndex == 0) {
                            key = xml.getText();
                        } else if (tagIndex != 1) {
                            Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                        } else {
                            value = xml.getText();
                        }
                    }
                    eventType = xml.next();
                }
                xml.close();
            } else {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        ConfigSnapshot snapshot = null;
        try {
            new JSONObject();
            Date date = ConfigSnapshot.DEFAULT_FETCH_TIME;
            // The snapshot holds the defaults as a JSON object, with the default fetch time, an
            // empty array, an empty object and 0.
            snapshot = new ConfigSnapshot(new JSONObject(defaults), date, new JSONArray(), new JSONObject(), 0L);
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
        }
        // When the JSON conversion fails, the defaults cache is left as it was.
        if (snapshot != null) {
            remoteConfig.defaultsCache.put(snapshot);
        }
        try {
            // Any failure starting the fetch is printed and the task still returns 0.
            remoteConfig.fetchAndActivate().addOnCompleteListener(new RemoteConfigListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The 0 reaches onPostExecute as an Integer; the fetch result comes through the listener
        // instead of this value.
        return 0;
    }

    @Override
    public final void onPostExecute(Object obj) {
        // Only the Integer cast and the base call happen here; the task's listener is not invoked
        // from this method.
        super.onPostExecute((Integer) obj);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final void onProgressUpdate(Object[] objArr) {
        super.onProgressUpdate((Integer[]) objArr);
    }
}
