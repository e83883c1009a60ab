// Stand-in for the Consent SDK's ConsentForm: no web page here. load() answers on the main looper;
// show() opens a plain dialog with one button per offered option, and the pick is stored as the
// consent status and reported when the dialog closes.
package com.google.ads.consent;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import java.net.URL;

public class ConsentForm {
    private final Builder builder;
    private boolean loaded;

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            builder.listener.onConsentFormLoaded();
        });
    }

    public void show() {
        if (!loaded) {
            builder.listener.onConsentFormError("Consent form is not ready to be displayed.");
            return;
        }
        Dialog dialog = new Dialog(builder.context);
        LinearLayout options = new LinearLayout(builder.context);
        options.setOrientation(LinearLayout.VERTICAL);
        if (builder.personalizedAdsOption) {
            options.addView(optionButton(dialog, "Personalized ads", ConsentStatus.PERSONALIZED));
        }
        if (builder.nonPersonalizedAdsOption) {
            options.addView(optionButton(dialog, "Non-personalized ads", ConsentStatus.NON_PERSONALIZED));
        }
        dialog.setContentView(options);
        dialog.setCancelable(false);
        dialog.show();
        builder.listener.onConsentFormOpened();
    }

    private Button optionButton(Dialog dialog, String text, ConsentStatus status) {
        Button button = new Button(builder.context);
        button.setText(text);
        button.setOnClickListener(v -> {
            ConsentInformation.getInstance(builder.context).setConsentStatus(status);
            dialog.dismiss();
            // userPrefersAdFree is always false here, since this stub offers no ad-free choice;
            // the Consent SDK's builder has withAdFreeOption and reports that pick.
            builder.listener.onConsentFormClosed(status, false);
        });
        return button;
    }

    public static class Builder {
        final Context context;
        /**
         * Stored but never read in this stub, while the Consent SDK's form shows a link to this
         * privacy policy.
         */
        final URL privacyUrl;
        ConsentFormListener listener = new ConsentFormListener() {
        };
        boolean personalizedAdsOption;
        boolean nonPersonalizedAdsOption;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            this.personalizedAdsOption = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            this.nonPersonalizedAdsOption = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
