/*
 * Receives the consent library's answer and stores the status and an EEA flag in AppUtils. It
 * shows the consent form when one is needed and then lets the Splash activity continue.
 */
package app.task;

import android.util.Log;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.quanedor.jesus.Activity.Splash;

import sa.AppUtils;

public final class ConsentUpdateListener implements ConsentInfoUpdateListener {
    public final ConsentCheckTask task;

    public ConsentUpdateListener(ConsentCheckTask task) {
        this.task = task;
    }

    @Override
    public final void onConsentInfoUpdated(ConsentStatus status) {
        AppUtils.consentStatus = status;
        Log.d("dev debug", "get user consent "+AppUtils.consentStatus);
        ConsentInformation consentInformation = ConsentInformation.getInstance(
                this.task.contextRef.get()
        );

        // npaEnabled mirrors isRequestLocationInEeaOrUnknown() each time this runs.
        if(consentInformation.isRequestLocationInEeaOrUnknown()){
            AppUtils.npaEnabled = true;
            Log.w("dev debug consent"," User in EEA");
        }else{
            AppUtils.npaEnabled = false;
            Log.w("dev debug consent"," User not in EEA");
        }


        // The form is shown only for a user in or possibly in the EEA whose status is still
        // UNKNOWN; checkConsentStatus below runs either way.
        if(AppUtils.npaEnabled && AppUtils.consentStatus== ConsentStatus.UNKNOWN) {
            AppUtils.showConsentForm(this.task.contextRef.get(),
                    (Splash) this.task.contextRef.get());
        }
        task.activity.checkConsentStatus();
    }

    @Override
    public final void onFailedToUpdateConsentInfo(String error) {
        Log.d("dev debug", "User's consent status failed to update." + error);
    }
}
