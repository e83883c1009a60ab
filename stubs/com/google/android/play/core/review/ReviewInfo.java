package com.google.android.play.core.review;

import android.app.PendingIntent;

/**
 * Stand-in for Play Core's ReviewInfo: the confirmation intent of a review flow, a(), and whether
 * the flow is a no-op, b(), under the member names the project's AutoReviewInfo overrides.
 */
public abstract class ReviewInfo {

    public abstract PendingIntent a();

    public abstract boolean b();
}
