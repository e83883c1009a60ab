/*
 * Reads the package name and, when ServiceAvailability reports the review service present, builds
 * a ServiceClient bound to the in-app review service in the Play Store package.
 */
package review;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import playcore.PlayCoreLogger;

import binders.BinderFactories;
import playcore.ServiceAvailability;
import playcore.ServiceClient;

@SuppressLint("RestrictedApi")
public final class ReviewManager {

  public static final PlayCoreLogger LOGGER = new PlayCoreLogger("ReviewService");

  /**
   * Left null when the service is unavailable; ReviewHandlerHolder checks for that and fails the
   * request at once.
   */
  public ServiceClient serviceClient;

  public final String packageName;

  public ReviewManager(Context context) {
    this.packageName = context.getPackageName();
    if (ServiceAvailability.isAvailable(context)) {
      Intent intent = new Intent("com." + "google.android.finsky.BIND_IN_APP_REVIEW_SERVICE")
          .setPackage("com.android.vending");
      this.serviceClient = new ServiceClient(context, LOGGER,
          "com.google.android.finsky.inappreviewservice.InAppReviewService", intent,
          BinderFactories.REVIEW_SERVICE);
    }
  }
}
