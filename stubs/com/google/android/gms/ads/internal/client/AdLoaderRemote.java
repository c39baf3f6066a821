// Stand-in for the ad service: the empty remote behind a native ad loader.
package com.google.android.gms.ads.internal.client;

public class AdLoaderRemote {
}
