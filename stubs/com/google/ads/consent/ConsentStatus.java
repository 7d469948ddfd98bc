// Stand-in for Google's consent library, which no registry here serves: the consent status.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, PERSONALIZED, NON_PERSONALIZED
}
