package playcore;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * Stand-in for the Play Store's in-app review service, answering in-process: the confirmation
 * intent opens the app's Store page, and the flow is a no-op while noOp is set.
 */
public final class ReviewServiceProxy {

    /** What the Store stand-in answers; false by default, set only by a test. */
    public static boolean noOp;

    public final Context context;

    public ReviewServiceProxy(Context context) {
        this.context = context;
    }

    public final void requestInAppReview(String packageName, Bundle extras, ServiceCallback callback)
            throws RemoteException {
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .setPackage("com.android.vending");
        Bundle answer = new Bundle();
        answer.putParcelable("confirmation_intent",
                PendingIntent.getActivity(context, 0, page, PendingIntent.FLAG_IMMUTABLE));
        answer.putBoolean("is_review_no_op", noOp);
        callback.onResult(answer);
    }
}
