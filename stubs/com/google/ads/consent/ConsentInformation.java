// Stand-in for Google's consent library, which no registry here serves. There is no consent
// server: every request answers with the status held here, UNKNOWN unless a test sets it.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    private static final ConsentInformation instance = new ConsentInformation();

    /** The status that requests and closed forms answer with. */
    public static ConsentStatus status = ConsentStatus.UNKNOWN;

    public static ConsentInformation getInstance(Context context) {
        return instance;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onConsentInfoUpdated(status);
    }

    /** Whether the user is in the EEA or of unknown location: always so here. */
    public boolean e() {
        return true;
    }
}
