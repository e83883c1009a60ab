package com.google.android.play.core.review;

import android.content.Context;

import review.ReviewHandlerHolder;
import review.ReviewManager;

/** Stand-in for Play Core's ReviewManagerFactory: builds the project's own review manager. */
public final class ReviewManagerFactory {

    public static ReviewHandlerHolder create(Context context) {
        return new ReviewHandlerHolder(new ReviewManager(context.getApplicationContext()));
    }
}
