// Stand-in for the ad service: the app-open ad's settings.
package com.google.android.gms.ads.internal.client;

public class AppOpenAdSettings {
    public AppOpenAdSettings(int orientation) {
    }
}
