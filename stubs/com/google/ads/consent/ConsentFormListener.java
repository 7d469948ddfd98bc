// Stand-in for Google's consent library, which no registry here serves: the consent form's callbacks.
package com.google.ads.consent;

public abstract class ConsentFormListener {
    /** The form has loaded. */
    public abstract void a();

    /** The form is showing. */
    public abstract void b();

    public abstract void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree);

    public abstract void onConsentFormError(String errorDescription);
}
