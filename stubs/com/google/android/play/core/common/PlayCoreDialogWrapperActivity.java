package com.google.android.play.core.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Stand-in for Play Core's dialog wrapper activity: starts the Store's screen from the
 * "confirmation_intent" extra for a result, with the caller's "window_flags", and hands the
 * result code to the "result_receiver" extra when that screen returns (or cannot start).
 */
public class PlayCoreDialogWrapperActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(getIntent().getIntExtra("window_flags", 0));
        if (savedInstanceState == null) {
            PendingIntent confirmation = getIntent().getParcelableExtra("confirmation_intent");
            try {
                startIntentSenderForResult(confirmation.getIntentSender(), 0, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                finishWith(RESULT_CANCELED);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finishWith(resultCode);
    }

    private void finishWith(int resultCode) {
        ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
        receiver.send(resultCode, null);
        finish();
    }
}
