// Stand-in for Google's consent library, which no registry here serves. The form shows nothing:
// loading and showing it call the listener, and it closes at once with the stand-in's status.
package com.google.ads.consent;

import android.content.Context;
import java.net.URL;

public class ConsentForm {
    private final ConsentFormListener listener;

    ConsentForm(ConsentFormListener listener) {
        this.listener = listener;
    }

    /** Loads the form. */
    public void a() {
        listener.a();
    }

    /** Shows the form, which the user closes without a choice. */
    public void b() {
        listener.b();
        listener.onConsentFormClosed(ConsentInformation.status, false);
    }

    public static class Builder {
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyUrl) {
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** Offers personalized ads. */
        public Builder a() {
            return this;
        }

        /** Offers non-personalized ads. */
        public Builder b() {
            return this;
        }

        /** Builds the form. */
        public ConsentForm c() {
            return new ConsentForm(listener);
        }
    }
}
