package binders;

import android.content.Context;

import playcore.ReviewServiceProxy;

/**
 * Stand-in for Play Core's factories that turn a bound Play Store service into its interface;
 * in-process, each makes the Store stand-in's service.
 */
public final class BinderFactories {

    public interface Factory {
        Object create(Context context);
    }

    public static final Factory REVIEW_SERVICE = ReviewServiceProxy::new;
}
