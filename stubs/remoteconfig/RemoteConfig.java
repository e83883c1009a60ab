// Stand-in for FirebaseRemoteConfig, under the name the project's code gives it. The server's side
// is serverValues, which holds nothing unless a test or a run puts values there. fetchAndActivate
// completes at once and makes the defaults (parsed by the app from config_default.xml), overlaid
// with serverValues, the active values; a key with no active value reads as "" or false.
package remoteconfig;

import android.content.Context;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.tasks.Task;
import app.tasks.TaskCompleter;
import configstore.ConfigCache;
import configstore.ConfigSnapshot;
import firebase.CoreApp;

public final class RemoteConfig {
    private static RemoteConfig instance;

    /** The server's side: key to value, as a test or a run gives them before a launch. */
    public static final Map<String, String> serverValues = new ConcurrentHashMap<>();

    public final Context context;
    public final ConfigCache defaultsCache = new ConfigCache();
    public final ConfigCache activatedCache = new ConfigCache();

    private RemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized RemoteConfig getInstance() {
        if (instance == null || instance.context != CoreApp.getInstance().context) {
            instance = new RemoteConfig(CoreApp.getInstance().context);
        }
        return instance;
    }

    public Task<Boolean> fetchAndActivate() {
        TaskCompleter completer = new TaskCompleter();
        try {
            ConfigSnapshot defaults = defaultsCache.get();
            JSONObject configs = defaults == null ? new JSONObject() : defaults.configs;
            ConfigSnapshot fetched = new ConfigSnapshot(configs, new Date(), new JSONArray(), new JSONObject(), 0L);
            for (Map.Entry<String, String> value : serverValues.entrySet()) {
                fetched.configs.put(value.getKey(), value.getValue());
            }
            ConfigSnapshot active = activatedCache.get();
            boolean changed = active == null || !active.configs.toString().equals(fetched.configs.toString());
            if (changed) {
                activatedCache.put(fetched);
            }
            completer.trySetResult(changed);
        } catch (JSONException e) {
            completer.trySetException(e);
        }
        return completer.task;
    }

    public String getString(String key) {
        ConfigSnapshot active = activatedCache.get();
        return active == null ? "" : active.configs.optString(key, "");
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }
}
