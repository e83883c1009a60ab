// Stand-in for FirebaseRemoteConfig, under the name the project's code gives it: no server here.
// fetchAndActivate completes at once and makes the defaults (parsed by the app from
// config_default.xml) the active values; a key with no active value reads as "" or false.
package remoteconfig;

import android.content.Context;

import app.tasks.Task;
import app.tasks.TaskCompleter;
import configstore.ConfigCache;
import configstore.ConfigSnapshot;
import firebase.CoreApp;

public final class RemoteConfig {
    private static RemoteConfig instance;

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
        ConfigSnapshot defaults = defaultsCache.get();
        boolean changed = defaults != null && defaults != activatedCache.get();
        if (changed) {
            activatedCache.put(defaults);
        }
        TaskCompleter completer = new TaskCompleter();
        completer.trySetResult(changed);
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
