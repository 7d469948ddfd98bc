// Stand-in for Google's Mobile Ads SDK, which no registry here serves. No ad is fetched: the
// banner is a plain solid view, so its place on the screen shows, that keeps its last request.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    public AdSize adSize;
    public String adUnitId;
    public AdRequest request;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(60, 90, 160));
    }

    public void setAdSize(AdSize size) {
        adSize = size;
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.width * density));
        setMinimumHeight((int) (size.height * density));
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void loadAd(AdRequest adRequest) {
        request = adRequest;
    }
}
