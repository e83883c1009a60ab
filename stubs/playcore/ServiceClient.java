package playcore;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import binders.BinderFactories;

/**
 * Stand-in for Play Core's connection to a Play Store service. The Store side answers in-process:
 * on first use the factory makes the service (no bind intent is sent), and calls run on the main
 * looper, where a bound service's answers would arrive.
 */
public final class ServiceClient {

    public final Context context;
    public final PlayCoreLogger logger;
    public final String serviceName;
    public final BinderFactories.Factory factory;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Object service;

    public ServiceClient(Context context, PlayCoreLogger logger, String serviceName, Intent bindIntent,
            BinderFactories.Factory factory) {
        this.context = context;
        this.logger = logger;
        this.serviceName = serviceName;
        this.factory = factory;
    }

    public final void run(RemoteTask task) {
        handler.post(() -> {
            if (service == null) {
                logger.i("connecting to %s", serviceName);
                service = factory.create(context);
            }
            task.run();
        });
    }
}
