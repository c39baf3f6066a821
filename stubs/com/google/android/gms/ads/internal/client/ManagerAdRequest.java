// Stand-in for the ad service: a request as sent to the ad manager.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

public class ManagerAdRequest {
    public static ManagerAdRequest from(Context context, AdRequestParcel request) {
        return new ManagerAdRequest();
    }
}
