package app.consent;

/**
 * Told when the consent form has closed and AppUtils.consentStatus holds the user's pick.
 */
public interface ConsentCallback {
    void onConsentResult();
}
