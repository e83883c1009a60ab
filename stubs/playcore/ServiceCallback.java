package playcore;

import android.os.Bundle;

/** Stand-in for Play Core's service callback: receives a Play Store service's answer. */
public abstract class ServiceCallback {

    public abstract void onResult(Bundle result);
}
