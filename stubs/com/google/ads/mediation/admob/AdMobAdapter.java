// Stand-in for Google's Mobile Ads SDK, which no registry here serves: names the network of a
// request's extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
